/*
 * Holds a currency symbol and a decimal count, both optional and defaulting to null.
 */
package com.syrinia.blockchain.blockchains.cardano.network.rosetta.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class RosettaCurrency(
    val symbol: String? = null,
    val decimals: Int? = null,
)
