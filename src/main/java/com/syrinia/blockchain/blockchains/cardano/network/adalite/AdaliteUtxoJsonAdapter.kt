/*
 * Reads and writes AdaliteUtxo as a JSON object with the keys cuAddress, cuId, cuOutIndex and
 * cuCoins. fromJson collects each matched key into a nullable local and skips any other key. Only
 * after endObject does it check that all four were seen, then builds the object. toJson writes the
 * four keys in a fixed order through the same per-type adapters.
 */
package com.syrinia.blockchain.blockchains.cardano.network.adalite

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AdaliteUtxoJsonAdapter(moshi: Moshi) : JsonAdapter<AdaliteUtxo>() {
  /**
   * The order here sets the indices that selectName returns, so the branches 0 to 3 in fromJson
   * must stay aligned with it; for example, "cuOutIndex" yields 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cuAddress", "cuId", "cuOutIndex",
      "cuCoins")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "address")

  /**
   * javaPrimitiveType asks Moshi for the primitive int adapter, matching the non-null Int
   * property.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "outputIndex")

  private val adaliteBalanceAdapter: JsonAdapter<AdaliteBalance> =
      moshi.adapter(AdaliteBalance::class.java, emptySet(), "amountData")

  override fun toString(): String = "GeneratedJsonAdapter(" + "AdaliteUtxo" + ")"

  override fun fromJson(reader: JsonReader): AdaliteUtxo {
    var address: String? = null
    var hash: String? = null
    // Each local starts null so that a missing key can be told apart from a read one; a repeated
    // key overwrites the earlier value.
    var outputIndex: Int? = null
    var amountData: AdaliteBalance? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address",
            "cuAddress", reader)
        1 -> hash = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hash", "cuId",
            reader)
        2 -> outputIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("outputIndex",
            "cuOutIndex", reader)
        3 -> amountData = adaliteBalanceAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "amountData", "cuCoins", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Any of the four keys not seen raises missingProperty, naming both the property and the JSON
    // key; for example, an object lacking cuCoins fails on amountData.
    return AdaliteUtxo(
        address = address ?: throw Util.missingProperty("address", "cuAddress", reader),
        hash = hash ?: throw Util.missingProperty("hash", "cuId", reader),
        outputIndex = outputIndex ?: throw Util.missingProperty("outputIndex", "cuOutIndex",
            reader),
        amountData = amountData ?: throw Util.missingProperty("amountData", "cuCoins", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AdaliteUtxo?) {
    // A null value is refused rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("cuAddress")
    stringAdapter.toJson(writer, value_.address)
    writer.name("cuId")
    stringAdapter.toJson(writer, value_.hash)
    writer.name("cuOutIndex")
    intAdapter.toJson(writer, value_.outputIndex)
    writer.name("cuCoins")
    adaliteBalanceAdapter.toJson(writer, value_.amountData)
    writer.endObject()
  }
}
