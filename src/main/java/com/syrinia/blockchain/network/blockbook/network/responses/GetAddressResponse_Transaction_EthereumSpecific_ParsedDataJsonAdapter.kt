/*
 * Converts ParsedData to and from a JSON object with two required string members, methodId and
 * name, using Moshi's streaming reader and writer. fromJson matches each key against the options
 * table and reads both values through one shared String adapter. It skips unknown keys and builds
 * the object only after the whole object has been consumed, so key order in the input does not
 * matter. toJson writes both keys in a fixed order.
 */
package com.syrinia.blockchain.network.blockbook.network.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class GetAddressResponse_Transaction_EthereumSpecific_ParsedDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetAddressResponse.Transaction.EthereumSpecific.ParsedData>() {
  /**
   * Index order here fixes the when branches in fromJson: selectName returns 0 for methodId and 1
   * for name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("methodId", "name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "methodId")

  public override fun toString(): String =
      buildString(80) {
          append("GeneratedJsonAdapter(").append("GetAddressResponse.Transaction.EthereumSpecific.ParsedData")
              .append(')')
      }

  public override fun fromJson(reader: JsonReader): GetAddressResponse.Transaction.EthereumSpecific.ParsedData {
    var methodId: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once, while an absent key is caught later by
        // missingProperty.
        0 -> methodId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("methodId", "methodId", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetAddressResponse.Transaction.EthereumSpecific.ParsedData(
        methodId = methodId ?: throw Util.missingProperty("methodId", "methodId", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: GetAddressResponse.Transaction.EthereumSpecific.ParsedData?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("methodId")
    stringAdapter.toJson(writer, value_.methodId)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
