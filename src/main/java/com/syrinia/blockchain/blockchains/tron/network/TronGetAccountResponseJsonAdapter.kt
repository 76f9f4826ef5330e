/*
 * Converts a TronGetAccountResponse to and from a JSON object with optional balance and address
 * fields, delegating each value to Moshi adapters for nullable Long and String. Reading matches
 * names against a prebuilt options table and collects values in locals before building the
 * response. Writing emits both names in a fixed order.
 */
package com.syrinia.blockchain.blockchains.tron.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class TronGetAccountResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TronGetAccountResponse>() {
  /**
   * Option indices 0 and 1 follow this name order and must match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("balance", "address")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "balance")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "address")

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("TronGetAccountResponse").append(')') }

  public override fun fromJson(reader: JsonReader): TronGetAccountResponse {
    var balance: Long? = null
    var address: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for names outside options. A missing field leaves its variable null,
      // and a repeated name keeps its last value.
      when (reader.selectName(options)) {
        0 -> balance = nullableLongAdapter.fromJson(reader)
        1 -> address = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TronGetAccountResponse(
        balance = balance,
        address = address
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TronGetAccountResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("balance")
    nullableLongAdapter.toJson(writer, value_.balance)
    writer.name("address")
    nullableStringAdapter.toJson(writer, value_.address)
    writer.endObject()
  }
}
