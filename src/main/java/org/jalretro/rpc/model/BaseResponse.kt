/*
 * The JSON-RPC 2.0 reply envelope that every response model extends, and its error object.
 */
package org.jalretro.rpc.model

import com.squareup.moshi.JsonClass
import org.jalretro.rpc.model.rpc.BlockInformationRPC
import org.jalretro.rpc.model.rpc.TransactionRPC

abstract class BaseResponse {
    var error: Error? = null
    var id: String = "1"
    var jsonrpc: String = "2.0"
}

@JsonClass(generateAdapter = true)
data class Error(
    val message: String,
    val code: Int,
)

@JsonClass(generateAdapter = true)
data class StringResultResponse(
    val result: String?
) : BaseResponse()

@JsonClass(generateAdapter = true)
data class TransactionResponse(
    val result: TransactionRPC
) : BaseResponse()

@JsonClass(generateAdapter = true)
data class BlockInformationResponse(
    val result: BlockInformationRPC
) : BaseResponse()

@JsonClass(generateAdapter = true)
data class FeeHistoryResponse(
    val result: FeeHistory?
) : BaseResponse()

/**
 * eth_feeHistory's result: hex block number and base fees, used ratios and, if asked, rewards.
 */
@JsonClass(generateAdapter = true)
data class FeeHistory(
    val oldestBlock: String,
    val baseFeePerGas: List<String>,
    val gasUsedRatio: List<Float>,
    val reward: List<List<String>>?,
)
