/*
 * Converts Vout to and from a JSON object with a required addresses list and optional hex and
 * value strings. Reading accepts keys in any order, skips unknown ones, and checks for a missing
 * addresses key only after endObject. Writing emits addresses, hex and value in that fixed order.
 * One nullable String adapter serves both hex and value.
 */
package com.syrinia.blockchain.network.blockbook.network.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class GetAddressResponse_Transaction_VoutJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetAddressResponse.Transaction.Vout>() {
  /**
   * Indices 0, 1 and 2 returned by selectName map to addresses, hex and value in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("addresses", "hex", "value")

  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "addresses")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "hex")

  public override fun toString(): String =
      buildString(57) {
          append("GeneratedJsonAdapter(").append("GetAddressResponse.Transaction.Vout").append(')')
      }

  public override fun fromJson(reader: JsonReader): GetAddressResponse.Transaction.Vout {
    var addresses: List<String>? = null
    var hex: String? = null
    var value: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null addresses value fails immediately, while [] is accepted as an empty list.
        0 -> addresses = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addresses", "addresses",
            reader)
        1 -> hex = nullableStringAdapter.fromJson(reader)
        2 -> value = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetAddressResponse.Transaction.Vout(addresses = addresses ?: throw Util.missingProperty("addresses",
        "addresses", reader), hex = hex, value = value)
  }

  public override fun toJson(writer: JsonWriter, value_: GetAddressResponse.Transaction.Vout?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("addresses")
    listOfStringAdapter.toJson(writer, value_.addresses)
    writer.name("hex")
    nullableStringAdapter.toJson(writer, value_.hex)
    writer.name("value")
    nullableStringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
