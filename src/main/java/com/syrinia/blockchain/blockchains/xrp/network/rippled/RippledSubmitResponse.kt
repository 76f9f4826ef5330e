package com.syrinia.blockchain.blockchains.xrp.network.rippled

import com.squareup.moshi.JsonClass

/**
 * The reply to rippled's "submit": the result object, null when absent.
 */
@JsonClass(generateAdapter = true)
data class RippledSubmitResponse(
    val result: RippledSubmitResult? = null,
)
