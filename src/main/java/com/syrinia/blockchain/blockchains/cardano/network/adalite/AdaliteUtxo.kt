/*
 * Holds one unspent output as read from the cuAddress, cuId, cuOutIndex and cuCoins JSON keys.
 */
package com.syrinia.blockchain.blockchains.cardano.network.adalite

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdaliteUtxo(
    @Json(name = "cuAddress") var address: String,
    @Json(name = "cuId") var hash: String,
    @Json(name = "cuOutIndex") var outputIndex: Int,
    @Json(name = "cuCoins") var amountData: AdaliteBalance
)
