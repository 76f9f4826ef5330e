/*
 * Model of a JSON request body pairing a cost with a list of target_times integers.
 */
package com.syrinia.blockchain.blockchains.chia.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChiaFeeEstimateBody(
    @Json(name = "cost")
    val cost: Long,
    @Json(name = "target_times")
    val targetTimes: List<Int>,
)
