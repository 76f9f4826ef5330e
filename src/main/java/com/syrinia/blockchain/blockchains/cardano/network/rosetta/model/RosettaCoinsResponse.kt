package com.syrinia.blockchain.blockchains.cardano.network.rosetta.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The unspent coins of an account; an absent "coins" key gives null.
 */
@JsonClass(generateAdapter = true)
internal data class RosettaCoinsResponse(
    val coins: List<RosettaCoin>? = null,
)

/**
 * One coin: its "hash:index" identifier, its amount and its token metadata.
 */
internal data class RosettaCoin(
    @Json(name = "coin_identifier") val coinIdentifier: RosettaCoinIdentifier? = null,
    val amount: RosettaAmount? = null,
    val metadata: Map<String, List<Any>>? = null,
)

internal data class RosettaCoinIdentifier(
    val identifier: String? = null,
)

internal data class RosettaAmount(
    val value: String? = null,
    val currency: RosettaCurrency? = null,
)
