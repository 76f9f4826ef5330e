package com.syrinia.blockchain.blockchains.bitcoin.network.blockchaininfo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Fee rates in satoshi per byte; an absent key stays null.
 */
@JsonClass(generateAdapter = true)
data class BlockchainInfoFees(
    @Json(name = "regular") val regularFeePerByte: Int? = null,
    @Json(name = "priority") val priorityFeePerByte: Int? = null,
)
