package com.syrinia.blockchain.blockchains.chia.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A coin with the puzzle and solution that spend it; all three are required.
 */
@JsonClass(generateAdapter = true)
data class ChiaCoinSpend(
    val coin: ChiaCoin,
    @Json(name = "puzzle_reveal") val puzzleReveal: String,
    val solution: String,
)

data class ChiaCoin(
    val amount: Long,
    @Json(name = "parent_coin_info") val parentCoinInfo: String,
    @Json(name = "puzzle_hash") val puzzleHash: String,
)
