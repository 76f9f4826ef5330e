/*
 * JSON-RPC 2.0 request body where only method is required; params defaults to empty and id to 4.
 */
package com.syrinia.blockchain.blockchains.polkadot.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PolkadotBody(
    val method: String,
    val params: List<Any> = listOf(),
    val jsonrpc: String = "2.0",
    val id: Int = 4
)
