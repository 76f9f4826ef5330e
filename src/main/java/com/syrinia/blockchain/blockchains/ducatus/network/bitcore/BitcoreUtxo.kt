package com.syrinia.blockchain.blockchains.ducatus.network.bitcore

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data class for UTXO from Bitcore-based blockchains
 *
 * @property transactionHash transaction hash of Bitcoin unspent transaction output
 * @property index output index
 * @property amount output amount
 * @property script output script
 */
@JsonClass(generateAdapter = true)
data class BitcoreUtxo(
    @Json(name = "mintTxid")
    var transactionHash: String? = null,
    @Json(name = "mintIndex")
    var index: Int? = null,
    @Json(name = "value")
    var amount: Long? = null,
    @Json(name = "script")
    var script: String? = null,
)
