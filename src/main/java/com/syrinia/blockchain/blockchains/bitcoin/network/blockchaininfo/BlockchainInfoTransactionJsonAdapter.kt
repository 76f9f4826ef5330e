/*
 * Converts a JSON transaction object to and from BlockchainInfoTransaction using three shared
 * value adapters for String, Long and Int. fromJson reads keys in any order, skips unknown ones
 * and clears one mask bit per recognised key. The mask then decides between a direct constructor
 * call and the reflective defaults constructor, which is cached after its first lookup. toJson
 * always writes all five keys in the order of the options list.
 */
package com.syrinia.blockchain.blockchains.bitcoin.network.blockchaininfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BlockchainInfoTransactionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BlockchainInfoTransaction>() {

    /**
     * Indexes 0 to 4 returned by selectName map to hash, block_height, result, vin_sz and time.
     * These correspond to mask bits 1, 2, 4, 8 and 0x10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "hash",
        "block_height",
        "result",
        "vin_sz",
        "time",
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "hash",
    )
    /**
     * Used for blockHeight, balanceDif and time alike.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "blockHeight",
    )
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "inputCount",
    )

    @Volatile
    private var constructorRef: Constructor<BlockchainInfoTransaction>? = null

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("BlockchainInfoTransaction").append(')')
    }

    override fun fromJson(reader: JsonReader): BlockchainInfoTransaction {
        var hash: String? = null
        var blockHeight: Long? = null
        var balanceDif: Long? = null
        var inputCount: Int? = null
        var time: Long? = null
        // Starts as -1, with every bit set. A field's bit is cleared as soon as its key is read,
        // so an explicit null still counts as present. A repeated key overwrites the earlier
        // value.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched name is not consumed by selectName, so both the name and its
                    // value must be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    hash = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    blockHeight = nullableLongAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    balanceDif = nullableLongAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    inputCount = nullableIntAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    time = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // Clearing the five low bits of -1 gives -32, so every key must be present to reach this
        // branch. For JSON with only hash and time the mask is -18: bits 1, 2 and 3 stay set, and
        // blockHeight, balanceDif and inputCount get their null defaults.
        if (mask == -32) {
            return BlockchainInfoTransaction(
                hash = hash,
                blockHeight = blockHeight,
                balanceDif = balanceDif,
                inputCount = inputCount,
                time = time,
            )
        } else {
            // The parameter types must match the defaults constructor exactly: boxed types for the
            // nullable fields, a primitive int for the mask, then the marker type.
            val localConstructor: Constructor<BlockchainInfoTransaction> =
                constructorRef ?: BlockchainInfoTransaction::class.java.getDeclaredConstructor(
                    String::class.java,
                    Long::class.javaObjectType,
                    Long::class.javaObjectType,
                    Int::class.javaObjectType,
                    Long::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            return localConstructor.newInstance(
                hash,
                blockHeight,
                balanceDif,
                inputCount,
                time,
                mask,
                null,
            )
        }
    }

    /**
     * A null value is rejected here rather than written as JSON null. Callers that need null must
     * wrap this adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, `value_`: BlockchainInfoTransaction?) {
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("hash")
        nullableStringAdapter.toJson(writer, `value_`.hash)
        writer.name("block_height")
        nullableLongAdapter.toJson(writer, `value_`.blockHeight)
        writer.name("result")
        nullableLongAdapter.toJson(writer, `value_`.balanceDif)
        writer.name("vin_sz")
        nullableIntAdapter.toJson(writer, `value_`.inputCount)
        writer.name("time")
        nullableLongAdapter.toJson(writer, `value_`.time)
        writer.endObject()
    }
}
