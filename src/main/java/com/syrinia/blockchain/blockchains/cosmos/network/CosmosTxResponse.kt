/*
 * Wraps the JSON tx_response object, exposing it as txInfo of type CosmosTxInfo.
 */
package com.syrinia.blockchain.blockchains.cosmos.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Suppress("PropertyName")
@JsonClass(generateAdapter = true)
data class CosmosTxResponse(
    @Json(name = "tx_response")
    val txInfo: CosmosTxInfo,
)
