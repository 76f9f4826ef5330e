package com.syrinia.blockchain.blockchains.bitcoin.network.blockchaininfo

import com.squareup.moshi.Json

/**
 * One entry of "unspent_outputs"; every field defaults to null.
 */
data class BlockchainInfoUtxo(
    @Json(name = "tx_hash_big_endian") val hash: String? = null,
    @Json(name = "tx_output_n") val outputIndex: Int? = null,
    @Json(name = "value") val amount: Long? = null,
    @Json(name = "script") val outputScript: String? = null,
)
