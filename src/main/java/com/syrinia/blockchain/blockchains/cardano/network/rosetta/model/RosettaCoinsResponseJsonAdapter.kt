/*
 * Converts RosettaCoinsResponse to and from a JSON object with one key, "coins", and hands the
 * list itself to a List<RosettaCoin> adapter obtained from the Moshi instance. fromJson reads the
 * key into a local and records in mask0 whether the key was seen. It then builds the object
 * through the plain constructor, or through a cached reflective constructor that fills in
 * defaults. toJson always writes the key back.
 */
package com.syrinia.blockchain.blockchains.cardano.network.rosetta.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class RosettaCoinsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RosettaCoinsResponse>() {
    /**
     * selectName returns 0 for "coins" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("coins")

    private val nullableListOfRosettaCoinAdapter: JsonAdapter<List<RosettaCoin>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                RosettaCoin::class.java,
            ),
            emptySet(),
            "coins",
        )

    @Volatile
    private var constructorRef: Constructor<RosettaCoinsResponse>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("RosettaCoinsResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): RosettaCoinsResponse {
        var coins: List<RosettaCoin>? = null
        // All 32 bits start set. Bit 0 is cleared once "coins" is read, even when its value is
        // JSON null, so a bit that is still set means the key was absent and its default should
        // apply.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    coins = nullableListOfRosettaCoinAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"coins": []} leaves mask0 at 0xfffffffe, so the plain constructor is used; {}
        // keeps mask0 at -1 and takes the reflective path.
        if (mask0 == 0xfffffffe.toInt()) {
            return RosettaCoinsResponse(
                coins = coins,
            )
        } else {
            val localConstructor: Constructor<RosettaCoinsResponse> = this.constructorRef ?: RosettaCoinsResponse::
            class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).
            also {
                                this.constructorRef = it
                            }
            return localConstructor.newInstance(
                coins,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RosettaCoinsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coins")
        nullableListOfRosettaCoinAdapter.toJson(writer, value_.coins)
        writer.endObject()
    }
}
