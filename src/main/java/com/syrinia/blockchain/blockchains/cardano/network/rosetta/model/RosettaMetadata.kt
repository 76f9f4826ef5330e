/*
 * Wraps an optional map from string keys to lists of arbitrary JSON values.
 */
package com.syrinia.blockchain.blockchains.cardano.network.rosetta.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class RosettaMetadata(
    val metadata: Map<String, List<Any>>? = null,
)
