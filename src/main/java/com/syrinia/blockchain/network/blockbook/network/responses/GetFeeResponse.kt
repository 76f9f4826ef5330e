/*
 * Holds a fee reply: an id plus a result with a block count and a fee rate.
 */
package com.syrinia.blockchain.network.blockbook.network.responses

data class GetFeeResponse(
    val id: String,
    val result: Result
) {
    data class Result(
        val blocks: Int,
        val feerate: Double
    )
}
