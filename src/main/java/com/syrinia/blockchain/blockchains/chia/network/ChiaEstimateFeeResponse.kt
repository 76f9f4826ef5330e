/*
 * Model of a JSON reply whose estimates key holds a list of whole numbers.
 */
package com.syrinia.blockchain.blockchains.chia.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChiaEstimateFeeResponse(
    @Json(name = "estimates")
    val estimates: List<Long>,
)
