/*
 * Reads and writes GetAddressResponse.Transaction.EthereumSpecific as a JSON object whose seven
 * keys are all optional and nullable. fromJson collects each recognised key into a local and skips
 * unknown ones, then builds the object directly once the object closes. An absent key and an
 * explicit null both end up as null. toJson writes all seven keys in the same order as options.
 */
package com.syrinia.blockchain.network.blockbook.network.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class GetAddressResponse_Transaction_EthereumSpecificJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetAddressResponse.Transaction.EthereumSpecific>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status", "nonce", "gasLimit",
      "gasUsed", "gasPrice", "data", "parsedData")

  /**
   * One adapter per value type is shared: status and nonce use this one, gasLimit and gasUsed the
   * Long one, and gasPrice and data the String one.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "status")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "gasLimit")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "gasPrice")

  private val nullableParsedDataAdapter:
      JsonAdapter<GetAddressResponse.Transaction.EthereumSpecific.ParsedData?> =
      moshi.adapter(GetAddressResponse.Transaction.EthereumSpecific.ParsedData::class.java,
      emptySet(), "parsedData")

  override fun toString(): String = buildString(69) {
      append("GeneratedJsonAdapter(").append("GetAddressResponse.Transaction.EthereumSpecific")
      append(')') }

  /**
   * Every constructor parameter is passed explicitly, so no mask or reflective constructor is
   * needed and missing keys simply become null; a repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): GetAddressResponse.Transaction.EthereumSpecific {
    var status: Int? = null
    var nonce: Int? = null
    var gasLimit: Long? = null
    var gasUsed: Long? = null
    var gasPrice: String? = null
    var data: String? = null
    var parsedData: GetAddressResponse.Transaction.EthereumSpecific.ParsedData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> status = nullableIntAdapter.fromJson(reader)
        1 -> nonce = nullableIntAdapter.fromJson(reader)
        // gasLimit and gasUsed are read as Long, unlike status and nonce, so values beyond Int
        // range are accepted here.
        2 -> gasLimit = nullableLongAdapter.fromJson(reader)
        3 -> gasUsed = nullableLongAdapter.fromJson(reader)
        4 -> gasPrice = nullableStringAdapter.fromJson(reader)
        5 -> data = nullableStringAdapter.fromJson(reader)
        // parsedData is parsed by the ParsedData adapter obtained from the same Moshi instance, so
        // its nested rules live there.
        6 -> parsedData = nullableParsedDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetAddressResponse.Transaction.EthereumSpecific(
        status = status,
        nonce = nonce,
        gasLimit = gasLimit,
        gasUsed = gasUsed,
        gasPrice = gasPrice,
        data = data,
        parsedData = parsedData
    )
  }

  /**
   * Like the Transaction adapter, this refuses a null root value, while null fields are handed to
   * the nullable adapters rather than rejected.
   */
  override fun toJson(writer: JsonWriter, value_: GetAddressResponse.Transaction.EthereumSpecific?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    nullableIntAdapter.toJson(writer, value_.status)
    writer.name("nonce")
    nullableIntAdapter.toJson(writer, value_.nonce)
    writer.name("gasLimit")
    nullableLongAdapter.toJson(writer, value_.gasLimit)
    writer.name("gasUsed")
    nullableLongAdapter.toJson(writer, value_.gasUsed)
    writer.name("gasPrice")
    nullableStringAdapter.toJson(writer, value_.gasPrice)
    writer.name("data")
    nullableStringAdapter.toJson(writer, value_.data)
    writer.name("parsedData")
    nullableParsedDataAdapter.toJson(writer, value_.parsedData)
    writer.endObject()
  }
}
