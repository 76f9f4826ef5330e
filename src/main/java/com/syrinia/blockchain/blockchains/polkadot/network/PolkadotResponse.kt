package com.syrinia.blockchain.blockchains.polkadot.network

import com.squareup.moshi.JsonClass

/**
 * A JSON-RPC 2.0 reply: a result object or an error.
 */
@JsonClass(generateAdapter = true)
data class PolkadotResponse(
    val jsonrpc: String = "2.0",
    val id: Int? = null,
    val result: Map<String, Any>? = null,
    val error: PolkadotError? = null,
)

data class PolkadotError(
    val code: Int? = null,
    val message: String? = null,
)
