/*
 * Maps a Bitcore UTXO JSON object (mintTxid, mintIndex, value, script) onto BitcoreUtxo and back
 * with Moshi. The init block creates the nullable String, Int and Long adapters once, and both
 * directions reuse them. fromJson collects each known key into a local variable, skips unknown
 * keys, then builds the object from all four locals. toJson writes all four keys in a fixed order.
 */
package com.syrinia.blockchain.blockchains.ducatus.network.bitcore

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BitcoreUtxoJsonAdapter(moshi: Moshi) : JsonAdapter<BitcoreUtxo>() {

    /**
     * The position in this list is the index selectName returns: 0 mintTxid, 1 mintIndex, 2 value,
     * 3 script. Reordering it requires changing the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "mintTxid", "mintIndex",
        "value", "script"
    )

    private val nullableStringAdapter: JsonAdapter<String?>
    private val nullableIntAdapter: JsonAdapter<Int?>
    private val nullableLongAdapter: JsonAdapter<Long?>

    init {
        nullableStringAdapter = moshi.adapter(
            String::class.java, emptySet(),
            "transactionHash"
        )
        // javaObjectType requests the boxed Integer adapter, so a JSON null reads as null instead
        // of failing as a primitive int.
        nullableIntAdapter = moshi.adapter(
            Int::class.javaObjectType,
            emptySet(), "index"
        )
        nullableLongAdapter = moshi.adapter(
            Long::class.javaObjectType,
            emptySet(), "amount"
        )
    }

    override fun toString(): String {
        return buildString(33) {
            append("GeneratedJsonAdapter(")
            append("BitcoreUtxo")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): BitcoreUtxo {
        var transactionHash: String? = null
        var index: Int? = null
        var amount: Long? = null
        var script: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key appears more than once, the later value replaces the earlier one.
                0 -> transactionHash = nullableStringAdapter.fromJson(reader)
                1 -> index = nullableIntAdapter.fromJson(reader)
                2 -> amount = nullableLongAdapter.fromJson(reader)
                // script reuses the String adapter created for transactionHash, since both fields
                // are nullable strings.
                3 -> script = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key leaves its local null, which matches the data class defaults. That is why
        // no presence flags are needed here, unlike the send-response adapter.
        return BitcoreUtxo(
            transactionHash = transactionHash,
            index = index,
            amount = amount,
            script = script,
        )
    }

    override fun toJson(writer: JsonWriter, value_: BitcoreUtxo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written, including null ones, in the same key order that the options
        // table uses.
        writer.beginObject()
        writer.name("mintTxid")
        nullableStringAdapter.toJson(writer, value_.transactionHash)
        writer.name("mintIndex")
        nullableIntAdapter.toJson(writer, value_.index)
        writer.name("value")
        nullableLongAdapter.toJson(writer, value_.amount)
        writer.name("script")
        nullableStringAdapter.toJson(writer, value_.script)
        writer.endObject()
    }
}
