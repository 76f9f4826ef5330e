/*
 * Serializes RosettaMetadata as a JSON object whose "metadata" entry is a map from string keys to
 * lists of untyped values, decoded by a nested parameterized adapter built from Moshi. fromJson
 * skips unknown keys and uses mask0 to tell whether "metadata" was present. It then picks the
 * direct constructor or the reflective defaults constructor; toJson always emits the one key.
 */
package com.syrinia.blockchain.blockchains.cardano.network.rosetta.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class RosettaMetadataJsonAdapter(moshi: Moshi) : JsonAdapter<RosettaMetadata>() {
    private val options: JsonReader.Options = JsonReader.Options.of("metadata")

    /**
     * The element type Any makes Moshi decode list items with its general object adapter, so
     * numbers arrive as Double, objects as maps and arrays as lists.
     */
    private val nullableMapOfStringListOfAnyAdapter: JsonAdapter<Map<String, List<Any>>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Types.newParameterizedType(
                    List::class.java,
                    Any::class.java,
                ),
            ),
            emptySet(),
            "metadata",
        )

    /**
     * Cached after the first lookup. Concurrent first calls may each look the constructor up, and
     * the volatile write lets other threads see whichever equivalent constructor was stored last.
     */
    @Volatile
    private var constructorRef: Constructor<RosettaMetadata>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("RosettaMetadata").append(')')
    }

    override fun fromJson(reader: JsonReader): RosettaMetadata {
        var metadata: Map<String, List<Any>>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    metadata = nullableMapOfStringListOfAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // For an empty object, mask0 stays -1. The constructor below then receives metadata as
        // null with bit 0 set, and applies the parameter default instead.
        reader.endObject()
        if (mask0 == 0xfffffffe.toInt()) {
            return RosettaMetadata(
                metadata = metadata,
            )
        } else {
            val localConstructor: Constructor<RosettaMetadata> = this.constructorRef ?: RosettaMetadata::
            class.java.getDeclaredConstructor(
                Map::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also {
                                this.constructorRef = it
                            }
            return localConstructor.newInstance(
                metadata,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RosettaMetadata?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("metadata")
        nullableMapOfStringListOfAnyAdapter.toJson(writer, value_.metadata)
        writer.endObject()
    }
}
