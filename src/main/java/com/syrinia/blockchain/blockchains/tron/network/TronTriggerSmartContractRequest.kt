package com.syrinia.blockchain.blockchains.tron.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The body of triggersmartcontract / triggerconstantcontract; fee_limit may be left out.
 */
@JsonClass(generateAdapter = true)
internal data class TronTriggerSmartContractRequest(
    @Json(name = "owner_address") val ownerAddress: String,
    @Json(name = "contract_address") val contractAddress: String,
    @Json(name = "function_selector") val functionSelector: String,
    @Json(name = "fee_limit") val feeLimit: Long? = null,
    val parameter: String,
    val visible: Boolean,
)
