/*
 * Moshi models of an explorer's transaction record: the transaction, its inputs (vin) and its
 * outputs (vout), and each output's locking script. Every input field is optional with a null
 * default, while an output requires its value, its script and an addresses list; amounts stay
 * strings.
 */
package com.syrinia.blockchain.blockchains.ravencoin.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A transaction as the Ravencoin explorer gives it; every field is required.
 */
@JsonClass(generateAdapter = true)
internal data class RavencoinTransactionInfo(
    val txid: String,
    val vin: List<Vin>,
    val vout: List<Vout>,
    @Json(name = "blockheight") val blockHeight: Long,
    val confirmations: Long,
    val time: Long,
)

data class Vin(
    val txid: String? = null,
    val vout: Int? = null,
    val addr: String? = null,
    val value: String? = null,
)

@JsonClass(generateAdapter = true)
data class Vout(
    val value: String,
    val scriptPubKey: ScriptPubKey,
    val spentTxId: String?,
) {
    /**
     * addresses must be present, though it may be empty; hex, asm and type may be null.
     */
    @JsonClass(generateAdapter = true)
    data class ScriptPubKey(
        val hex: String?,
        val asm: String?,
        val addresses: List<String>,
        val type: String?,
    )
}
