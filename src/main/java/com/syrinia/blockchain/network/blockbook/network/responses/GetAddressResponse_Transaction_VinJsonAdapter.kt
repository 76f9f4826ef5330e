/*
 * Converts Vin to and from a JSON object holding a required addresses list of strings and an
 * optional value string. fromJson walks the keys in any order and skips unknown ones. It
 * constructs Vin only after endObject, so a missing addresses key fails only after the whole
 * object has been read. toJson writes addresses, then value.
 */
package com.syrinia.blockchain.network.blockbook.network.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class GetAddressResponse_Transaction_VinJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetAddressResponse.Transaction.Vin>() {
  private val options: JsonReader.Options = JsonReader.Options.of("addresses", "value")

  /**
   * Built from the parameterized List<String> type so that Moshi supplies a collection adapter
   * whose elements are read as strings.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "addresses")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "value")

  public override fun toString(): String =
      buildString(56) {
          append("GeneratedJsonAdapter(").append("GetAddressResponse.Transaction.Vin").append(')')
      }

  public override fun fromJson(reader: JsonReader): GetAddressResponse.Transaction.Vin {
    var addresses: List<String>? = null
    var value: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null array throws unexpectedNull, while an empty array [] is accepted and
        // yields an empty list.
        0 -> addresses = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addresses", "addresses",
            reader)
        // value may be null or absent, and both yield null.
        1 -> value = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetAddressResponse.Transaction.Vin(addresses = addresses ?: throw
        Util.missingProperty("addresses", "addresses", reader), value = value)
  }

  public override fun toJson(writer: JsonWriter, value_: GetAddressResponse.Transaction.Vin?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("addresses")
    listOfStringAdapter.toJson(writer, value_.addresses)
    writer.name("value")
    nullableStringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
