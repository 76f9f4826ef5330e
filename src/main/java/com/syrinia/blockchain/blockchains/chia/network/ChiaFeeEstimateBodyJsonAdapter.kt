/*
 * Converts ChiaFeeEstimateBody to and from a JSON object with the keys cost and target_times.
 * Reading collects each known key into a nullable local and skips the others. After the closing
 * brace it checks that both keys appeared. Writing emits cost before target_times. Cost uses
 * Moshi's adapter for the primitive long type, and the list uses one for boxed Int elements.
 */
package com.syrinia.blockchain.blockchains.chia.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ChiaFeeEstimateBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChiaFeeEstimateBody>() {
    /**
     * Position decides the branch in fromJson: 0 is cost and 1 is target_times.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cost", "target_times")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "cost")

    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
        emptySet(),
        "targetTimes",
    )

    /**
     * 41 equals 21 prefix characters, 19 for the type name and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(")
        append("ChiaFeeEstimateBody")
        append(')')
    }

    override fun fromJson(reader: JsonReader): ChiaFeeEstimateBody {
        var cost: Long? = null
        var targetTimes: List<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cost = longAdapter.fromJson(reader)
                    if (cost == null) {
                        throw Util.unexpectedNull("cost", "cost", reader)
                    }
                }

                1 -> {
                    targetTimes = listOfIntAdapter.fromJson(reader)
                    if (targetTimes == null) {
                        throw Util.unexpectedNull("targetTimes", "target_times", reader)
                    }
                }

                -1 -> {
                    // Unmatched keys are dropped together with their values, so extra fields in
                    // the JSON do not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChiaFeeEstimateBody(
            cost = cost ?: throw Util.missingProperty("cost", "cost", reader),
            targetTimes = targetTimes ?: throw Util.missingProperty("targetTimes", "target_times", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ChiaFeeEstimateBody?,
    ) {
        // Null cannot be written as an object here, so callers that need null output must wrap
        // this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cost")
        longAdapter.toJson(writer, value.cost)
        writer.name("target_times")
        listOfIntAdapter.toJson(writer, value.targetTimes)
        writer.endObject()
    }
}
