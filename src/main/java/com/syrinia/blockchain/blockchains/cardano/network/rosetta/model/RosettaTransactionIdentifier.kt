/*
 * Transaction identifier with an optional hash, null when absent.
 */
package com.syrinia.blockchain.blockchains.cardano.network.rosetta.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class RosettaTransactionIdentifier(
  val hash: String? = null,
)
