package com.syrinia.blockchain.network.blockbook.network.responses

/**
 * One unspent output of an address; value is in the chain's smallest unit.
 */
data class GetUtxoResponse(
    val txid: String,
    val vout: Int,
    val value: String,
    val confirmations: Int,
)
