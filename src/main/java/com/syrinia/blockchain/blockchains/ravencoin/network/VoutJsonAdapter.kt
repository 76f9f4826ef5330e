/*
 * Reads and writes a Vout as a JSON object with the keys value, scriptPubKey and spentTxId, using
 * adapters obtained from the Moshi instance at construction. The scriptPubKey field is delegated
 * to whatever adapter Moshi resolves for Vout.ScriptPubKey. Reading collects fields in any key
 * order and builds the Vout only after the object closes, so required keys can be checked for
 * presence at that point.
 */
package com.syrinia.blockchain.blockchains.ravencoin.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [Vout].
 * This adapter is NOT null-safe. You must call [JsonAdapter.nullSafe] or [JsonAdapter.nonNull] on
 * this adapter.
 */
class VoutJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Vout>() {
  /**
   * Key order here fixes the indexes selectName returns below (0 value, 1 scriptPubKey, 2
   * spentTxId), so any reordering must be matched in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "value", "scriptPubKey", "spentTxId")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "value")
  private val scriptPubKeyAdapter: JsonAdapter<Vout.ScriptPubKey> =
      moshi.adapter(Vout.ScriptPubKey::class.java, emptySet(), "scriptPubKey")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "spentTxId")

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Vout").append(')') }

  override fun fromJson(reader: JsonReader): Vout {
    var value_: String? = null
    var scriptPubKey: Vout.ScriptPubKey? = null
    var spentTxId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for value throws at once, while an absent key is caught only after the loop,
        // so {"value":null} and {} both fail but with different errors.
        0 -> value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
            "value", reader)
        1 -> scriptPubKey = scriptPubKeyAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("scriptPubKey", "scriptPubKey", reader)
        // spentTxId may be null or absent, and both cases leave it null.
        2 -> spentTxId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped along with their whole value, so extra fields, even nested
          // objects, do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked here, after endObject, because keys may arrive in any order; if
    // a key repeats, the last value read wins.
    return Vout(
        value = value_ ?: throw Util.missingProperty("value__", "value", reader),
        scriptPubKey = scriptPubKey ?: throw Util.missingProperty("scriptPubKey", "scriptPubKey",
            reader),
        spentTxId = spentTxId
    )
  }

  override fun toJson(writer: JsonWriter, value_: Vout?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.name("scriptPubKey")
    scriptPubKeyAdapter.toJson(writer, value_.scriptPubKey)
    writer.name("spentTxId")
    // spentTxId is always handed to the writer, even when null; whether a null is emitted or the
    // key dropped depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.spentTxId)
    writer.endObject()
  }
}
