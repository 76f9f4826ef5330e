/*
 * Holds a contract call's constant results as strings and the energy the call used.
 */
package com.syrinia.blockchain.blockchains.tron.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class TronTriggerSmartContractResponse(
    @Json(name = "constant_result") val constantResult: List<String>,
    @Json(name = "energy_used") val energyUsed: Int,
)
