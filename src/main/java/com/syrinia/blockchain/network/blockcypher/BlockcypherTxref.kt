/*
 * Maps one transaction reference from JSON and renames keys such as tx_hash and tx_output_n. Every
 * field is nullable and defaults to null, and spent and received can be reassigned.
 */
package com.syrinia.blockchain.network.blockcypher

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BlockcypherTxref(
    @Json(name = "tx_hash")
    val hash: String? = null,
    @Json(name = "tx_output_n")
    val outputIndex: Int? = null,
    @Json(name = "value")
    val amount: Long? = null,
    @Json(name = "confirmations")
    val confirmations: Long? = null,
    @Json(name = "script")
    val outputScript: String? = null,
    @Json(name = "spent")
    var spent: Boolean? = null,
    @Json(name = "received")
    var received: String? = null

)
