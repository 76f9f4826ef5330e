package com.syrinia.blockchain.network.blockcypher

import com.squareup.moshi.JsonClass

/**
 * The body of Blockcypher's push call: the signed transaction in hex.
 */
@JsonClass(generateAdapter = true)
data class BlockcypherSendBody(
    val tx: String,
)
