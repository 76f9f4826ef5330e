/*
 * Reads and writes a Vout.ScriptPubKey as a JSON object with the keys hex, asm, addresses and
 * type. Only addresses is required. The three text fields share one nullable String adapter and
 * stay null when they are absent or null. Values are gathered in a loop in any key order, then
 * checked and assembled once the object has been closed.
 */
package com.syrinia.blockchain.blockchains.ravencoin.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [Vout.ScriptPubKey].
 * This adapter is NOT null-safe. You must call [JsonAdapter.nullSafe] or [JsonAdapter.nonNull] on
 * this adapter.
 */
class Vout_ScriptPubKeyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Vout.ScriptPubKey>() {
  /**
   * Index order used by selectName below: 0 hex, 1 asm, 2 addresses, 3 type.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("hex", "asm", "addresses", "type")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "hex")
  /**
   * Built from a parameterized List<String> type so that Moshi supplies an adapter for the whole
   * list.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "addresses")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("Vout.ScriptPubKey").append(')') }

  override fun fromJson(reader: JsonReader): Vout.ScriptPubKey {
    var hex: String? = null
    var asm: String? = null
    var addresses: List<String>? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> hex = nullableStringAdapter.fromJson(reader)
        1 -> asm = nullableStringAdapter.fromJson(reader)
        // An explicit null for addresses fails here, while an empty array [] is accepted as an
        // empty list.
        2 -> addresses = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addresses",
            "addresses", reader)
        3 -> type = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped with their whole value so that extra fields are tolerated.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing addresses key fails only here, so {"hex":"ab"} throws a missing-property error
    // while {"addresses":[]} yields a ScriptPubKey with an empty list and all text fields null.
    return Vout.ScriptPubKey(
        hex = hex,
        asm = asm,
        addresses = addresses ?: throw Util.missingProperty("addresses", "addresses", reader),
        type = type
    )
  }

  override fun toJson(writer: JsonWriter, value_: Vout.ScriptPubKey?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options list, and null text fields are passed to
    // the nullable adapter rather than skipped here.
    writer.beginObject()
    writer.name("hex")
    nullableStringAdapter.toJson(writer, value_.hex)
    writer.name("asm")
    nullableStringAdapter.toJson(writer, value_.asm)
    writer.name("addresses")
    listOfStringAdapter.toJson(writer, value_.addresses)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
