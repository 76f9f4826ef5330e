/*
 * Holds a transaction's height, hash and integer code, read from the JSON keys height, txhash and
 * code.
 */
package com.syrinia.blockchain.blockchains.cosmos.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Suppress("PropertyName")
@JsonClass(generateAdapter = true)
data class CosmosTxInfo(
    @Json(name = "height")
    val height: Long,
    @Json(name = "txhash")
    val txhash: String,
    @Json(name = "code")
    val code: Int,
)
