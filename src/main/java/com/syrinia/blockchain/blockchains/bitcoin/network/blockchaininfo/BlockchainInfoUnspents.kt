/*
 * Holds the list read from the "unspent_outputs" key, or null when the key is absent.
 */
package com.syrinia.blockchain.blockchains.bitcoin.network.blockchaininfo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BlockchainInfoUnspents(
    @Json(name = "unspent_outputs") val unspentOutputs: List<BlockchainInfoUtxo>? = null,
)
