/*
 * Reads and writes the fees JSON object, mapping its "regular" and "priority" keys to the two
 * nullable Int fields of BlockchainInfoFees. fromJson makes one pass over the object and clears a
 * mask bit for each key it recognises. The final mask then picks either the plain constructor or
 * the Kotlin defaults constructor. That defaults constructor is found by reflection once and
 * cached.
 */
package com.syrinia.blockchain.blockchains.bitcoin.network.blockchaininfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BlockchainInfoFeesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BlockchainInfoFees>() {

    private val options: JsonReader.Options = JsonReader.Options.of("regular", "priority")
    /**
     * Serves both fields; a JSON null yields null instead of an error.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "regularFeePerByte",
    )

    /**
     * Set on first use of the defaults path; a race between threads only repeats the lookup and
     * stores the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<BlockchainInfoFees>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("BlockchainInfoFees").append(')')
    }

    override fun fromJson(reader: JsonReader): BlockchainInfoFees {
        var regularFeePerByte: Int? = null
        var priorityFeePerByte: Int? = null
        // All bits start set. Bit 0 clears for "regular" and bit 1 for "priority", even when the
        // value is null.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so it must be skipped before its
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    regularFeePerByte = nullableIntAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    priorityFeePerByte = nullableIntAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 and 1 of -1 gives -4, so this branch means both keys were present. With
        // only "regular" the mask is -2, and the constructor below uses the default for
        // priorityFeePerByte.
        if (mask == -4) {
            return BlockchainInfoFees(
                regularFeePerByte = regularFeePerByte,
                priorityFeePerByte = priorityFeePerByte,
            )
        } else {
            val localConstructor: Constructor<BlockchainInfoFees> =
                constructorRef ?: BlockchainInfoFees::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            // The trailing null fills the marker parameter that the defaults constructor requires.
            return localConstructor.newInstance(
                regularFeePerByte,
                priorityFeePerByte,
                mask,
                null,
            )
        }
    }

    /**
     * Both keys are always named in this order; whether a null value appears in the output depends
     * on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, `value_`: BlockchainInfoFees?) {
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("regular")
        nullableIntAdapter.toJson(writer, `value_`.regularFeePerByte)
        writer.name("priority")
        nullableIntAdapter.toJson(writer, `value_`.priorityFeePerByte)
        writer.endObject()
    }
}
