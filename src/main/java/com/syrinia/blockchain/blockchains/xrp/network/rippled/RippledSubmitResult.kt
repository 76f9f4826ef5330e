/*
 * Holds the fields of a rippled submit result, each nullable and defaulting to null, mapped from
 * the JSON keys named in the @Json annotations.
 */
package com.syrinia.blockchain.blockchains.xrp.network.rippled

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RippledSubmitResult(
        @Json(name = "engine_result_code") var resultCode: Int? = null,
        @Json(name = "engine_result_message") var resultMessage: String? = null,
        @Json(name = "error") var error: String? = null,
        @Json(name = "error_exception") var errorException: String? = null,
)
