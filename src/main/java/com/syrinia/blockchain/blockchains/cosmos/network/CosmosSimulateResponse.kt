/*
 * Wraps the single gas_info JSON object as gasInfo, which may not be null.
 */
package com.syrinia.blockchain.blockchains.cosmos.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Suppress("PropertyName")
@JsonClass(generateAdapter = true)
data class CosmosSimulateResponse(
    @Json(name = "gas_info")
    val gasInfo: CosmosGasInfo,
)
