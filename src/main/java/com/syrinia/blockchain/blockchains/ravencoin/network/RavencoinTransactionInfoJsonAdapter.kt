/*
 * Converts RavencoinTransactionInfo to and from a JSON object with six keys using Moshi. The
 * delegate adapters for strings, for lists of Vin and Vout, and for primitive longs are fetched
 * once from the Moshi instance at construction and reused by both directions. fromJson accepts the
 * keys in any order, rejects an explicit null as soon as it is read, and after the object closes
 * rejects any key that never appeared. toJson writes the same six keys in a fixed order. The JSON
 * key is "blockheight" in lowercase, while the Kotlin property is blockHeight.
 */
package com.syrinia.blockchain.blockchains.ravencoin.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class RavencoinTransactionInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RavencoinTransactionInfo>() {

    /**
     * The position of each name here is the number that selectName returns and fromJson's when
     * branches on, so reordering these names without renumbering the branches would store values
     * in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "txid",
        "vin",
        "vout",
        "blockheight",
        "confirmations",
        "time",
    )

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "txid")

    private val listOfVinAdapter =
        moshi.adapter<List<Vin>>(
            Types.newParameterizedType(List::class.java, Vin::class.java),
            emptySet(),
            "vin",
        )

    private val listOfVoutAdapter =
        moshi.adapter<List<Vout>>(
            Types.newParameterizedType(List::class.java, Vout::class.java),
            emptySet(),
            "vout",
        )

    /**
     * This single adapter is shared by blockheight, confirmations and time.
     */
    private val longAdapter = moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet(), "blockHeight")

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(")
            .append("RavencoinTransactionInfo")
            .append(")")
    }

    /**
     * Each field is held in a nullable local so that a key that never appeared can be told apart
     * from one that did. If a key occurs twice in the input, the later value overwrites the
     * earlier one.
     */
    override fun fromJson(reader: JsonReader): RavencoinTransactionInfo {
        reader.beginObject()
        var txid: String? = null
        var vin: List<Vin>? = null
        var vout: List<Vout>? = null
        var blockHeight: Long? = null
        var confirmations: Long? = null
        var time: Long? = null
        while (reader.hasNext()) {
            // A name not found in options yields -1, which sends it to the skip branch.
            when (reader.selectName(options)) {
                0 -> {
                    txid = stringAdapter.fromJson(reader)
                    if (txid == null) {
                        throw Util.unexpectedNull("txid", "txid", reader)
                    }
                }
                1 -> {
                    vin = listOfVinAdapter.fromJson(reader)
                    if (vin == null) {
                        throw Util.unexpectedNull("vin", "vin", reader)
                    }
                }
                2 -> {
                    vout = listOfVoutAdapter.fromJson(reader)
                    if (vout == null) {
                        throw Util.unexpectedNull("vout", "vout", reader)
                    }
                }
                3 -> {
                    blockHeight = longAdapter.fromJson(reader)
                    if (blockHeight == null) {
                        throw Util.unexpectedNull("blockHeight", "blockheight", reader)
                    }
                }
                4 -> {
                    confirmations = longAdapter.fromJson(reader)
                    if (confirmations == null) {
                        throw Util.unexpectedNull("confirmations", "confirmations", reader)
                    }
                }
                5 -> {
                    time = longAdapter.fromJson(reader)
                    if (time == null) {
                        throw Util.unexpectedNull("time", "time", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped along with its name, or the next loop pass would
                    // read that value where a name is expected.
                    reader.skipValue()
                }
            }
        }
        // The required-property checks run only after the whole object is consumed, so a missing
        // key is reported at the object's end. The message names both the Kotlin property and the
        // JSON key, for example blockHeight and blockheight.
        reader.endObject()
        if (txid == null) {
            throw Util.missingProperty("txid", "txid", reader)
        }
        if (vin == null) {
            throw Util.missingProperty("vin", "vin", reader)
        }
        if (vout == null) {
            throw Util.missingProperty("vout", "vout", reader)
        }
        if (blockHeight == null) {
            throw Util.missingProperty("blockHeight", "blockheight", reader)
        }
        if (confirmations == null) {
            throw Util.missingProperty("confirmations", "confirmations", reader)
        }
        if (time == null) {
            throw Util.missingProperty("time", "time", reader)
        }
        return RavencoinTransactionInfo(
            txid = txid,
            vin = vin,
            vout = vout,
            blockHeight = blockHeight,
            confirmations = confirmations,
            time = time,
        )
    }

    /**
     * Unknown keys dropped by fromJson are not written back, so a round trip yields only these six
     * keys, in this order.
     */
    override fun toJson(writer: JsonWriter, value_: RavencoinTransactionInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("txid")
        stringAdapter.toJson(writer, value_.txid)
        writer.name("vin")
        listOfVinAdapter.toJson(writer, value_.vin)
        writer.name("vout")
        listOfVoutAdapter.toJson(writer, value_.vout)
        writer.name("blockheight")
        longAdapter.toJson(writer, value_.blockHeight)
        writer.name("confirmations")
        longAdapter.toJson(writer, value_.confirmations)
        writer.name("time")
        longAdapter.toJson(writer, value_.time)
        writer.endObject()
    }
}
