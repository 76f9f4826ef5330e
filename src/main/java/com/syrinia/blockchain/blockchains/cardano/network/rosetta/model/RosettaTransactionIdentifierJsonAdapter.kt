/*
 * Serializes RosettaTransactionIdentifier as a JSON object with one optional hash string. fromJson
 * takes the same mask-and-cached-constructor path as the response adapter. It uses the direct
 * constructor when hash was present and a reflected, default-filling constructor otherwise.
 */
package com.syrinia.blockchain.blockchains.cardano.network.rosetta.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class RosettaTransactionIdentifierJsonAdapter(moshi: Moshi) : JsonAdapter<RosettaTransactionIdentifier>() {
    private val options: JsonReader.Options = JsonReader.Options.of("hash")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "hash",
    )

    @Volatile
    private var constructorRef: Constructor<RosettaTransactionIdentifier>? = null

    override fun toString(): String = "GeneratedJsonAdapter(RosettaTransactionIdentifier)"

    override fun fromJson(reader: JsonReader): RosettaTransactionIdentifier {
        var hash: String? = null
        // Bit 0 stays set while hash is absent, so mask0 still equal to -1 after the loop means
        // the object had no hash key.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for hash is accepted and still clears the bit, so it counts as
                    // supplied.
                    hash = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xfffffffe.toInt()) {
            RosettaTransactionIdentifier(hash)
        } else {
            // The constructor is cached after the first read that needs defaults, so later reads
            // skip the reflective lookup.
            val localConstructor: Constructor<RosettaTransactionIdentifier> = this.constructorRef ?: RosettaTransactionIdentifier::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            localConstructor.newInstance(
                hash,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RosettaTransactionIdentifier?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The hash name is always written; whether a null value appears in the output depends on
        // the writer's null-serialization setting.
        writer.name("hash")
        nullableStringAdapter.toJson(writer, value_.hash)
        writer.endObject()
    }
}
