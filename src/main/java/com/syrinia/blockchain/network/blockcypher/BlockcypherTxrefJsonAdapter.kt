/*
 * Converts BlockcypherTxref to and from JSON, mapping seven snake_case keys onto its seven
 * nullable properties. fromJson reads each listed key with an adapter shared per value type, skips
 * unknown keys, and clears one mask bit for each key it sees. If all seven keys were seen, it
 * calls the normal constructor. Otherwise it calls the default-arguments constructor through
 * reflection and passes the mask, so missing properties take their declared defaults. toJson
 * writes every key in a fixed order.
 */
package com.syrinia.blockchain.network.blockcypher

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BlockcypherTxrefJsonAdapter(moshi: Moshi) : JsonAdapter<BlockcypherTxref>() {

    /**
     * The order of these names fixes the indices matched in fromJson: 0 is tx_hash and 6 is
     * received.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "tx_hash",
        "tx_output_n",
        "value",
        "confirmations",
        "script",
        "spent",
        "received",
    )
    /**
     * This one adapter serves all three string properties: hash, outputScript and received.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "hash")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "outputIndex")
    /**
     * Shared by amount and confirmations.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "amount")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "spent")

    @Volatile
    private var constructorRef: Constructor<BlockcypherTxref>? = null

    override fun fromJson(reader: JsonReader): BlockcypherTxref {
        var hash: String? = null
        var outputIndex: Int? = null
        var amount: Long? = null
        var confirmations: Long? = null
        var outputScript: String? = null
        var spent: Boolean? = null
        var received: String? = null
        // Bit i stays set until the key at options index i is read. A JSON null still clears the
        // bit, so a key that is present but null differs from one that is absent.
        var mask = -1 /* 0xffffffff */
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    hash = nullableStringAdapter.fromJson(reader)
                    mask = mask and -2
                }
                1 -> {
                    outputIndex = nullableIntAdapter.fromJson(reader)
                    mask = mask and -3
                }
                2 -> {
                    amount = nullableLongAdapter.fromJson(reader)
                    mask = mask and -5
                }
                3 -> {
                    confirmations = nullableLongAdapter.fromJson(reader)
                    mask = mask and -9
                }
                4 -> {
                    outputScript = nullableStringAdapter.fromJson(reader)
                    mask = mask and -17
                }
                5 -> {
                    spent = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and -33
                }
                6 -> {
                    received = nullableStringAdapter.fromJson(reader)
                    mask = mask and -65
                }
            }
        }
        reader.endObject()
        // -128 is -1 with bits 0 to 6 cleared, which means all seven keys appeared.
        if (mask == -128) {
            return BlockcypherTxref(
                hash = hash,
                outputIndex = outputIndex,
                amount = amount,
                confirmations = confirmations,
                outputScript = outputScript,
                spent = spent,
                received = received,
            )
        } else {
            // These parameter types must match the data class constructor in order, followed by
            // the Int mask and the marker. Adding or reordering properties means updating this
            // list and the mask bits together.
            val localConstructor = constructorRef
                ?: BlockcypherTxref::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaObjectType,
                    Long::class.javaObjectType,
                    Long::class.javaObjectType,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                    .also { constructorRef = it }
            // Example: with only tx_hash and value present, the mask is -1 and -2 and -5 = -6.
            // Bits 1, 3, 4, 5 and 6 stay set, so those five properties take their defaults.
            return localConstructor.newInstance(
                hash,
                outputIndex,
                amount,
                confirmations,
                outputScript,
                spent,
                received,
                mask,
                null,
            )
        }
    }

    /**
     * Each key is written in the same order as options, even when its value is null. Whether a
     * null actually appears in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: BlockcypherTxref?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tx_hash")
        nullableStringAdapter.toJson(writer, value_.hash)
        writer.name("tx_output_n")
        nullableIntAdapter.toJson(writer, value_.outputIndex)
        writer.name("value")
        nullableLongAdapter.toJson(writer, value_.amount)
        writer.name("confirmations")
        nullableLongAdapter.toJson(writer, value_.confirmations)
        writer.name("script")
        nullableStringAdapter.toJson(writer, value_.outputScript)
        writer.name("spent")
        nullableBooleanAdapter.toJson(writer, value_.spent)
        writer.name("received")
        nullableStringAdapter.toJson(writer, value_.received)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BlockcypherTxref)"
}
