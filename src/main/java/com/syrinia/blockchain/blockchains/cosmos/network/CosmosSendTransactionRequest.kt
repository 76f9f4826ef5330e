package com.syrinia.blockchain.blockchains.cosmos.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The broadcast body: the mode and the signed transaction in base64.
 */
@JsonClass(generateAdapter = true)
data class CosmosSendTransactionRequest(
    val mode: String,
    @Json(name = "tx_bytes") val txBytes: String,
)

/**
 * The gas a simulation used (sent as a numeric string).
 */
data class CosmosGasInfo(
    @Json(name = "gas_used") val gasUsed: Long,
)
