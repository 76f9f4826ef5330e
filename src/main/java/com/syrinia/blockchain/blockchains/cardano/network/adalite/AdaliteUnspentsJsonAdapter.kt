/*
 * Converts between AdaliteUnspents and a JSON object whose UTXO list sits under the single key
 * "Right". Reading walks the object and hands the "Right" value to a Moshi list adapter for
 * AdaliteUtxo. Every other key is skipped, and the result is built only after the object is
 * closed. Writing emits the same one-key object.
 */
package com.syrinia.blockchain.blockchains.cardano.network.adalite

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AdaliteUnspentsJsonAdapter(moshi: Moshi) : JsonAdapter<AdaliteUnspents>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Right")

  private val listOfAdaliteUtxoAdapter: JsonAdapter<List<AdaliteUtxo>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AdaliteUtxo::class.java),
      emptySet(), "data")

  override fun toString(): String = "GeneratedJsonAdapter(" + "AdaliteUnspents" + ")"

  override fun fromJson(reader: JsonReader): AdaliteUnspents {
    var data_: List<AdaliteUtxo>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null under "Right" fails here at once; if "Right" appears twice, the later list
        // replaces the earlier one.
        0 -> data_ = listOfAdaliteUtxoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
            "Right", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Only an absent "Right" key reaches this throw, since a present one has already set data_ or
    // failed above.
    return AdaliteUnspents(
        data = data_ ?: throw Util.missingProperty("data_", "Right", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AdaliteUnspents?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("Right")
    listOfAdaliteUtxoAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
