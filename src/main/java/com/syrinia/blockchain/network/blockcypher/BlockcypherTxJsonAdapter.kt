/*
 * Converts BlockcypherTx to and from a JSON object with a single optional hex key. fromJson
 * records in a bitmask whether hex appeared. If it did, the plain constructor is called. If not,
 * Kotlin's default-arguments constructor is called through reflection, so the class applies its
 * own default for hex. That constructor is looked up once and cached in constructorRef.
 */
package com.syrinia.blockchain.network.blockcypher

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Blockcypher body response converter
 */
class BlockcypherTxJsonAdapter(moshi: Moshi) : JsonAdapter<BlockcypherTx>() {

    private val options: JsonReader.Options = JsonReader.Options.of("hex")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "hex")

    @Volatile
    private var constructorRef: Constructor<BlockcypherTx>? = null

    override fun fromJson(reader: JsonReader): BlockcypherTx {
        var hex: String? = null
        // All bits start set, and bit 0 is cleared once hex is read, even when its value is null.
        var mask = -1 /* 0xffffffff */
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    hex = nullableStringAdapter.fromJson(reader)
                    mask = mask and -2
                }
            }
        }
        reader.endObject()
        // -2 means only bit 0 was cleared, so hex was present. For {} the mask stays -1, and the
        // reflective path passes bit 0 set, which tells the constructor to use the default.
        if (mask == -2) {
            return BlockcypherTx(hex)
        } else {
            val localConstructor = constructorRef
                ?: BlockcypherTx::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                    .also { constructorRef = it }
            return localConstructor.newInstance(
                hex,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BlockcypherTx?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hex")
        nullableStringAdapter.toJson(writer, value_.hex)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BlockcypherTx)"
}
