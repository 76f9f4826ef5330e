package com.syrinia.blockchain.blockchains.cardano.network.adalite

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The UTXO list sits under "Right".
 */
@JsonClass(generateAdapter = true)
data class AdaliteUnspents(
    @Json(name = "Right") val data: List<AdaliteUtxo>,
)

/**
 * The lovelace amount of one UTXO, read from "getCoin" (a number or a numeric string).
 */
data class AdaliteBalance(
    @Json(name = "getCoin") val amount: Long,
)
