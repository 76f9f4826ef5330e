package com.syrinia.blockchain.network.blockbook.network.requests

class GetFeeRequest private constructor(
    val jsonrpc : String,
    val id : String,
    val method : String,
    val params : List<Int>
) {
    companion object {
        /**
         * JSON-RPC 2.0 estimatesmartfee call with [blocks] as its only positional argument.
         */
        fun getFee(blocks: Int): GetFeeRequest =
                GetFeeRequest("2.0","id", "estimatesmartfee", listOf(blocks))
    }
}
