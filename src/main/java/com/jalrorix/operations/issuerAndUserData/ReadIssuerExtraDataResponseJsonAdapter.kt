/*
 * Converts ReadIssuerExtraDataResponse to and from a JSON object with five keys, using child
 * adapters fetched once from the given Moshi instance. fromJson matches each key by its index in
 * options, holds values in locals, and builds the response only after the object closes. toJson
 * writes the same keys in a fixed order. cardId and issuerData are required, while the other three
 * fields may be absent or null.
 */
package com.jalrorix.operations.issuerAndUserData

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [ReadIssuerExtraDataResponse].
 */
class ReadIssuerExtraDataResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReadIssuerExtraDataResponse>() {
  /**
   * The order here must match the when branches in fromJson, because selectName returns the
   * matched key's position: "cardId" gives 0 and "issuerDataCounter" gives 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cardId", "size", "issuerData",
      "issuerDataSignature", "issuerDataCounter")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cardId")

  /**
   * Both size and issuerDataCounter use this adapter, and the boxed Int type lets a JSON null
   * decode to null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "size")

  private val byteArrayAdapter: JsonAdapter<ByteArray> =
      moshi.adapter(ByteArray::class.java, emptySet(), "issuerData")

  private val nullableByteArrayAdapter: JsonAdapter<ByteArray?> =
      moshi.adapter(ByteArray::class.java, emptySet(), "issuerDataSignature")

  /**
   * The capacity of 49 is the exact length: 21 for the prefix, 27 for the type name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ReadIssuerExtraDataResponse").append(')') }

  override fun fromJson(reader: JsonReader): ReadIssuerExtraDataResponse {
    var cardId: String? = null
    var size: Int? = null
    var issuerData: ByteArray? = null
    var issuerDataSignature: ByteArray? = null
    var issuerDataCounter: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // An explicit JSON null for a required field fails here with unexpectedNull. An absent key
        // is caught later by missingProperty. If a key repeats, the last value wins.
        0 -> cardId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardId", "cardId",
            reader)
        1 -> size = nullableIntAdapter.fromJson(reader)
        2 -> issuerData = byteArrayAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("issuerData", "issuerData", reader)
        3 -> issuerDataSignature = nullableByteArrayAdapter.fromJson(reader)
        4 -> issuerDataCounter = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only cardId and issuerData are checked here, so the optional fields stay null when absent.
    return ReadIssuerExtraDataResponse(
        cardId = cardId ?: throw Util.missingProperty("cardId", "cardId", reader),
        size = size,
        issuerData = issuerData ?: throw Util.missingProperty("issuerData", "issuerData", reader),
        issuerDataSignature = issuerDataSignature,
        issuerDataCounter = issuerDataCounter
    )
  }

  /**
   * Throws on a null value; callers wrap with nullSafe() to write null.
   */
  override fun toJson(writer: JsonWriter, value_: ReadIssuerExtraDataResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cardId")
    stringAdapter.toJson(writer, value_.cardId)
    writer.name("size")
    nullableIntAdapter.toJson(writer, value_.size)
    writer.name("issuerData")
    byteArrayAdapter.toJson(writer, value_.issuerData)
    writer.name("issuerDataSignature")
    nullableByteArrayAdapter.toJson(writer, value_.issuerDataSignature)
    writer.name("issuerDataCounter")
    nullableIntAdapter.toJson(writer, value_.issuerDataCounter)
    writer.endObject()
  }
}
