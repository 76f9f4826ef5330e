package com.syrinia.blockchain.blockchains.ducatus.network.bitcore

import com.squareup.moshi.JsonClass

/**
 * The id of a broadcast transaction; null when the node gave none.
 */
@JsonClass(generateAdapter = true)
data class BitcoreSendResponse(
    val txid: String? = null,
)
