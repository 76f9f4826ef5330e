/*
 * Reads and writes ChiaEstimateFeeResponse as a JSON object with the single key estimates.
 * fromJson keeps the list in a nullable local while it scans the object and skips unknown keys.
 * Only after the closing brace does it require that the key was seen. toJson rejects a null
 * response and writes the one key.
 */
package com.syrinia.blockchain.blockchains.chia.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ChiaEstimateFeeResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChiaEstimateFeeResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("estimates")

    /**
     * The element type is the boxed Long class because a generic List cannot hold primitives, and
     * the lookup happens once per adapter instance.
     */
    private val listOfLongAdapter: JsonAdapter<List<Long>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
        emptySet(),
        "estimates",
    )

    /**
     * 45 is the exact length: 21 prefix characters, 23 for the type name and 1 parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(")
        append("ChiaEstimateFeeResponse")
        append(')')
    }

    override fun fromJson(reader: JsonReader): ChiaEstimateFeeResponse {
        var estimates: List<Long>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    estimates = listOfLongAdapter.fromJson(reader)
                    if (estimates == null) {
                        throw Util.unexpectedNull("estimates", "estimates", reader)
                    }
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent estimates key throws here, while an empty JSON array is accepted as an empty
        // list.
        return ChiaEstimateFeeResponse(
            estimates = estimates ?: throw Util.missingProperty("estimates", "estimates", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ChiaEstimateFeeResponse?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("estimates")
        listOfLongAdapter.toJson(writer, value.estimates)
        writer.endObject()
    }
}
