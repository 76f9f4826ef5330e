/*
 * Models one transaction entry, with every field nullable and null by default.
 */
package com.syrinia.blockchain.blockchains.bitcoin.network.blockchaininfo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The "result" key is stored as balanceDif and "vin_sz" as inputCount.
 */
@JsonClass(generateAdapter = true)
data class BlockchainInfoTransaction(
    val hash: String? = null,
    @Json(name = "block_height") val blockHeight: Long? = null,
    @Json(name = "result") val balanceDif: Long? = null,
    @Json(name = "vin_sz") val inputCount: Int? = null,
    val time: Long? = null,
)
