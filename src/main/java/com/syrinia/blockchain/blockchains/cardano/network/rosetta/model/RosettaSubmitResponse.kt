/*
 * Submit result with an optional transaction identifier, which is null when the JSON key is
 * absent.
 */
package com.syrinia.blockchain.blockchains.cardano.network.rosetta.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class RosettaSubmitResponse(
  @Json(name = "transaction_identifier")
  val transactionIdentifier: RosettaTransactionIdentifier? = null,
)
