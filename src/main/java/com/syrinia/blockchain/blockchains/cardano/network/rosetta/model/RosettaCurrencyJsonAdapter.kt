/*
 * Reads and writes RosettaCurrency as a JSON object with "symbol" and "decimals", each handled by
 * a nullable String or Int adapter from Moshi. fromJson tracks in mask0 which keys appeared. If
 * both appeared it calls the two-argument constructor; if either was missing it uses the Kotlin
 * defaults constructor, found once by reflection and kept in constructorRef.
 */
package com.syrinia.blockchain.blockchains.cardano.network.rosetta.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class RosettaCurrencyJsonAdapter(moshi: Moshi) : JsonAdapter<RosettaCurrency>() {
    private val options: JsonReader.Options = JsonReader.Options.of("symbol", "decimals")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "symbol",
        )

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "decimals",
        )

    @Volatile
    private var constructorRef: Constructor<RosettaCurrency>? = null

    /**
     * The capacity 37 is the exact length of the result: a 21-character prefix, the 15-character
     * type name and the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("RosettaCurrency").append(')')
    }

    override fun fromJson(reader: JsonReader): RosettaCurrency {
        var symbol: String? = null
        var decimals: Int? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // An unmatched name returns -1 without being consumed, which is why that branch calls
            // skipName before skipValue. A repeated key simply overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    symbol = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    decimals = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With both bit 0 and bit 1 cleared, mask0 is 0xfffffffc. For input with only "decimals",
        // mask0 is 0xfffffffd, bit 0 is still set and the else branch runs.
        if (mask0 == 0xfffffffc.toInt()) {
            return RosettaCurrency(
                symbol = symbol,
                decimals = decimals,
            )
        } else {
            val localConstructor: Constructor<RosettaCurrency> = this.constructorRef ?: RosettaCurrency::
            class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also {
                                this.constructorRef = it
                            }
            // mask0 is passed as Kotlin's defaults bitmask: a set bit makes the constructor ignore
            // the passed argument and use that parameter's default. The trailing null fills the
            // marker parameter.
            return localConstructor.newInstance(
                symbol,
                decimals,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RosettaCurrency?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("symbol")
        nullableStringAdapter.toJson(writer, value_.symbol)
        writer.name("decimals")
        nullableIntAdapter.toJson(writer, value_.decimals)
        writer.endObject()
    }
}
