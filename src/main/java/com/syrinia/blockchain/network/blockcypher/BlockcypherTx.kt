/*
 * Holds the optional hex string of a transaction read from JSON.
 */
package com.syrinia.blockchain.network.blockcypher

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BlockcypherTx(
    @Json(name = "hex")
    val hex: String? = null

)
