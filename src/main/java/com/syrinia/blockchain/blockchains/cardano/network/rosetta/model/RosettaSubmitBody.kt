/*
 * Request body that pairs a network identifier with a signed transaction string; both fields are
 * required and use snake_case JSON names.
 */
package com.syrinia.blockchain.blockchains.cardano.network.rosetta.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class RosettaSubmitBody(
  @Json(name = "network_identifier")
  val networkIdentifier: RosettaNetworkIdentifier,
  @Json(name = "signed_transaction")
  val signedTransaction: String,
)
