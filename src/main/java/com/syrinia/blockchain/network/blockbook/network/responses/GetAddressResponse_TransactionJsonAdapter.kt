/*
 * Reads and writes GetAddressResponse.Transaction as a JSON object with nine named keys. fromJson
 * walks the object once, matching each key by its index in options and storing its value in a
 * local. For each of the four parameters that have defaults it also clears one bit of mask0. After
 * the object closes, the mask decides whether the constructor is called directly or through a
 * reflective constructor, cached in constructorRef, that fills in missing defaults. toJson writes
 * all nine keys back in a fixed order through the same per-type adapters.
 */
package com.syrinia.blockchain.network.blockbook.network.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GetAddressResponse_TransactionJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetAddressResponse.Transaction>() {
  /**
   * Key order fixes the indexes that selectName returns to the when branches in fromJson, and
   * those indexes also match the constructor parameter positions used as mask bits, so reordering
   * names means renumbering both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("txid", "vout", "confirmations",
      "blockTime", "value", "vin", "fees", "tokenTransfers", "ethereumSpecific")

  /**
   * Shared by txid, value and fees, which are all required and non-null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "txid")

  private val listOfVoutAdapter: JsonAdapter<List<GetAddressResponse.Transaction.Vout>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      GetAddressResponse.Transaction.Vout::class.java), emptySet(), "vout")

  /**
   * Shared by confirmations and blockTime; both are required, so a JSON null for either is
   * rejected in fromJson rather than stored.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "confirmations")

  private val listOfVinAdapter: JsonAdapter<List<GetAddressResponse.Transaction.Vin>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      GetAddressResponse.Transaction.Vin::class.java), emptySet(), "vin")

  private val listOfTokenTransferAdapter:
      JsonAdapter<List<GetAddressResponse.Transaction.TokenTransfer>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      GetAddressResponse.Transaction.TokenTransfer::class.java), emptySet(), "tokenTransfers")

  private val nullableEthereumSpecificAdapter:
      JsonAdapter<GetAddressResponse.Transaction.EthereumSpecific?> =
      moshi.adapter(GetAddressResponse.Transaction.EthereumSpecific::class.java, emptySet(),
      "ethereumSpecific")

  @Volatile
  private var constructorRef: Constructor<GetAddressResponse.Transaction>? = null

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("GetAddressResponse.Transaction").append(')') }

  /**
   * Required keys (txid, confirmations, blockTime, value, fees) fail with missingProperty when
   * absent and with unexpectedNull when present as null. The four defaulted keys may be absent. A
   * repeated key overwrites the earlier value, and its mask bit stays cleared.
   */
  override fun fromJson(reader: JsonReader): GetAddressResponse.Transaction {
    var txid: String? = null
    var vout: List<GetAddressResponse.Transaction.Vout>? = null
    var confirmations: Int? = null
    var blockTime: Int? = null
    var value: String? = null
    var vin: List<GetAddressResponse.Transaction.Vin>? = null
    var fees: String? = null
    var tokenTransfers: List<GetAddressResponse.Transaction.TokenTransfer>? = null
    var ethereumSpecific: GetAddressResponse.Transaction.EthereumSpecific? = null
    // Each cleared bit marks a parameter with a default value that was read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> txid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("txid", "txid",
            reader)
        1 -> {
          vout = listOfVoutAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vout",
              "vout", reader)
          // Bit 1 matches vout's position as the second constructor parameter; the bit is cleared
          // only after a non-null list is stored, which is what makes the casts in the direct
          // branch hold.
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> confirmations = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "confirmations", "confirmations", reader)
        3 -> blockTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("blockTime",
            "blockTime", reader)
        4 -> value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
            "value", reader)
        5 -> {
          vin = listOfVinAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vin", "vin",
              reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> fees = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fees", "fees",
            reader)
        7 -> {
          tokenTransfers = listOfTokenTransferAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("tokenTransfers", "tokenTransfers", reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          // Unlike the other defaulted keys, an explicit JSON null is accepted here and still
          // clears bit 8, so the result holds null rather than the default.
          ethereumSpecific = nullableEthereumSpecificAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader aligned, so keys the model does
          // not know about don't fail the read.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffe5d is -1 with bits 1, 5, 7 and 8 cleared (2+32+128+256 = 0x1A2 removed), meaning
    // every defaulted key was read. A response lacking only vin leaves bit 5 set, giving
    // 0xfffffe7d, and takes the reflective path.
    if (mask0 == 0xfffffe5d.toInt()) {
      // All parameters with default values are present, call the constructor directly.
      return GetAddressResponse.Transaction(
          txid = txid ?: throw Util.missingProperty("txid", "txid", reader),
          vout = vout as List<GetAddressResponse.Transaction.Vout>,
          confirmations = confirmations ?: throw Util.missingProperty("confirmations",
              "confirmations", reader),
          blockTime = blockTime ?: throw Util.missingProperty("blockTime", "blockTime", reader),
          value = value ?: throw Util.missingProperty("value__", "value", reader),
          vin = vin as List<GetAddressResponse.Transaction.Vin>,
          fees = fees ?: throw Util.missingProperty("fees", "fees", reader),
          tokenTransfers = tokenTransfers as List<GetAddressResponse.Transaction.TokenTransfer>,
          ethereumSpecific = ethereumSpecific
      )
    } else {
      // Use the synthetic defaults constructor so missing parameters get their default values.
      val localConstructor: Constructor<GetAddressResponse.Transaction> = this.constructorRef ?:
          GetAddressResponse.Transaction::class.java.getDeclaredConstructor(String::class.java,
          List::class.java, Int::class.java, Int::class.java, String::class.java, List::class.java,
          String::class.java, List::class.java,
          GetAddressResponse.Transaction.EthereumSpecific::class.java, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask goes in as the extra Int argument, so the constructor fills a default wherever a
      // bit is still set, while absent defaulted values are passed as null placeholders; required
      // values are still checked first.
      return localConstructor.newInstance(
          txid ?: throw Util.missingProperty("txid", "txid", reader),
          vout,
          confirmations ?: throw Util.missingProperty("confirmations", "confirmations", reader),
          blockTime ?: throw Util.missingProperty("blockTime", "blockTime", reader),
          value ?: throw Util.missingProperty("value__", "value", reader),
          vin,
          fees ?: throw Util.missingProperty("fees", "fees", reader),
          tokenTransfers,
          ethereumSpecific,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Writes all nine keys in constructor order, sending ethereumSpecific through its nullable
   * adapter; a null root value is refused, so callers needing that must use nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: GetAddressResponse.Transaction?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("txid")
    stringAdapter.toJson(writer, value_.txid)
    writer.name("vout")
    listOfVoutAdapter.toJson(writer, value_.vout)
    writer.name("confirmations")
    intAdapter.toJson(writer, value_.confirmations)
    writer.name("blockTime")
    intAdapter.toJson(writer, value_.blockTime)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.name("vin")
    listOfVinAdapter.toJson(writer, value_.vin)
    writer.name("fees")
    stringAdapter.toJson(writer, value_.fees)
    writer.name("tokenTransfers")
    listOfTokenTransferAdapter.toJson(writer, value_.tokenTransfers)
    writer.name("ethereumSpecific")
    nullableEthereumSpecificAdapter.toJson(writer, value_.ethereumSpecific)
    writer.endObject()
  }
}
