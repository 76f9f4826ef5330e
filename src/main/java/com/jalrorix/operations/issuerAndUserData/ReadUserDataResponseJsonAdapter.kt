/*
 * Maps ReadUserDataResponse to and from a JSON object with five keys, all of them required.
 * fromJson collects values into nullable locals while it scans the keys, and builds the response
 * only after the object closes. toJson writes the keys back in the same fixed order. One
 * byte-array adapter serves both data fields, and one Int adapter serves both counters.
 */
package com.jalrorix.operations.issuerAndUserData

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [ReadUserDataResponse].
 */
class ReadUserDataResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReadUserDataResponse>() {
  /**
   * selectName returns positions in this list, from 0 for cardId to 4 for userProtectedCounter,
   * and the when branches below depend on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cardId", "userData",
      "userProtectedData", "userCounter", "userProtectedCounter")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cardId")

  private val byteArrayAdapter: JsonAdapter<ByteArray> =
      moshi.adapter(ByteArray::class.java, emptySet(), "userData")

  /**
   * This adapter is looked up with Int::class.java rather than the boxed type, because both
   * counters are non-null.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "userCounter")

  /**
   * 42 = 21 for the prefix + 20 for the type name + 1 for the parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ReadUserDataResponse").append(')') }

  override fun fromJson(reader: JsonReader): ReadUserDataResponse {
    var cardId: String? = null
    var userData: ByteArray? = null
    var userProtectedData: ByteArray? = null
    var userCounter: Int? = null
    var userProtectedCounter: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> cardId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardId", "cardId",
            reader)
        1 -> userData = byteArrayAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("userData", "userData", reader)
        2 -> userProtectedData = byteArrayAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("userProtectedData", "userProtectedData", reader)
        // A JSON null for either counter throws unexpectedNull at once rather than leaving the
        // local unset.
        3 -> userCounter = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userCounter",
            "userCounter", reader)
        4 -> userProtectedCounter = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("userProtectedCounter", "userProtectedCounter", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue drops a nested object or array whole, so the reader stays on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, and the first such field in this order
    // throws missingProperty. For example, an object that lacks userCounter fails there even when
    // cardId and both data fields are present.
    return ReadUserDataResponse(
        cardId = cardId ?: throw Util.missingProperty("cardId", "cardId", reader),
        userData = userData ?: throw Util.missingProperty("userData", "userData", reader),
        userProtectedData = userProtectedData ?: throw Util.missingProperty("userProtectedData",
            "userProtectedData", reader),
        userCounter = userCounter ?: throw Util.missingProperty("userCounter", "userCounter",
            reader),
        userProtectedCounter = userProtectedCounter ?: throw
            Util.missingProperty("userProtectedCounter", "userProtectedCounter", reader)
    )
  }

  /**
   * Throws on a null value; callers wrap with nullSafe() to allow it.
   */
  override fun toJson(writer: JsonWriter, value_: ReadUserDataResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cardId")
    stringAdapter.toJson(writer, value_.cardId)
    writer.name("userData")
    byteArrayAdapter.toJson(writer, value_.userData)
    writer.name("userProtectedData")
    byteArrayAdapter.toJson(writer, value_.userProtectedData)
    writer.name("userCounter")
    intAdapter.toJson(writer, value_.userCounter)
    writer.name("userProtectedCounter")
    intAdapter.toJson(writer, value_.userProtectedCounter)
    writer.endObject()
  }
}
