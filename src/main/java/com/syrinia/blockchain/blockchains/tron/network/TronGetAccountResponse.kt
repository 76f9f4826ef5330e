package com.syrinia.blockchain.blockchains.tron.network

import com.squareup.moshi.JsonClass

/**
 * An account's balance in sun and its address; both are null for an account not yet on chain.
 */
@JsonClass(generateAdapter = true)
data class TronGetAccountResponse(
    val balance: Long?,
    val address: String?,
)
