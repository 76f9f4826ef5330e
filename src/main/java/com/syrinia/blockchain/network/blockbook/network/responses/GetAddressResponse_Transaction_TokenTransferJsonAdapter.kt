/*
 * Converts TokenTransfer to and from a JSON object with eight members. Reading collects each
 * member into a local variable in whatever order the keys arrive and ignores keys not in the
 * options table. It then builds the object, failing if from, to, contract or decimals never
 * appeared. Writing always emits all eight keys in the fixed options order, including the optional
 * fields when they are null. Three delegate adapters are fetched once from Moshi at construction
 * and reused for every call.
 */
package com.syrinia.blockchain.network.blockbook.network.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class GetAddressResponse_Transaction_TokenTransferJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetAddressResponse.Transaction.TokenTransfer>() {
  /**
   * The position of each name is the index selectName returns, so reordering this list requires
   * renumbering the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "from", "to", "contract", "name", "symbol",
      "decimals", "value")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "from")

  /**
   * Reads a JSON number into an Int, so a fractional or out-of-range number such as 1.5 makes
   * Moshi throw rather than round.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "decimals")

  public override fun toString(): String =
      buildString(66) {
          append("GeneratedJsonAdapter(").append("GetAddressResponse.Transaction.TokenTransfer").append(')')
      }

  public override fun fromJson(reader: JsonReader): GetAddressResponse.Transaction.TokenTransfer {
    var type: String? = null
    var from: String? = null
    var to: String? = null
    var contract: String? = null
    var name: String? = null
    var symbol: String? = null
    var decimals: Int? = null
    var value: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // type, name, symbol and value accept both a JSON null and a missing key, and end up null
        // either way.
        0 -> type = nullableStringAdapter.fromJson(reader)
        1 -> from = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from", "from", reader)
        2 -> to = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("to", "to", reader)
        3 -> contract = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contract", "contract", reader)
        4 -> name = nullableStringAdapter.fromJson(reader)
        5 -> symbol = nullableStringAdapter.fromJson(reader)
        // decimals must be a non-null number: for example, "decimals": null throws unexpectedNull
        // here, while omitting the key throws missingProperty below.
        6 -> decimals = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("decimals", "decimals", reader)
        7 -> value = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetAddressResponse.Transaction.TokenTransfer(
        type = type,
        from = from ?: throw Util.missingProperty("from", "from", reader),
        to = to ?: throw Util.missingProperty("to", "to", reader),
        contract = contract ?: throw Util.missingProperty("contract", "contract", reader),
        name = name,
        symbol = symbol,
        decimals = decimals ?: throw Util.missingProperty("decimals", "decimals", reader),
        value = value
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GetAddressResponse.Transaction.TokenTransfer?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("from")
    stringAdapter.toJson(writer, value_.from)
    writer.name("to")
    stringAdapter.toJson(writer, value_.to)
    writer.name("contract")
    stringAdapter.toJson(writer, value_.contract)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("symbol")
    nullableStringAdapter.toJson(writer, value_.symbol)
    writer.name("decimals")
    intAdapter.toJson(writer, value_.decimals)
    // Nullable fields are written even when null; whether a null is emitted or the key is dropped
    // depends on the writer's serializeNulls setting.
    writer.name("value")
    nullableStringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
