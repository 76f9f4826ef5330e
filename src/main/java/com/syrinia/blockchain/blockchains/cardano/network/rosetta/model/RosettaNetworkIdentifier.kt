/*
 * Names a blockchain and one of its networks; both fields are optional strings.
 */
package com.syrinia.blockchain.blockchains.cardano.network.rosetta.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class RosettaNetworkIdentifier(
    val blockchain: String? = null,
    val network: String? = null,
)
