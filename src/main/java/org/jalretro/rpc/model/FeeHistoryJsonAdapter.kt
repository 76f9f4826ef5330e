/*
 * Maps the fee history result object between JSON and FeeHistory. oldestBlock, baseFeePerGas and
 * gasUsedRatio are required and non-null, while reward may be absent or null and then stays null.
 * fromJson collects values into nullable locals while scanning keys in any order, then checks the
 * required ones after endObject. toJson always writes all four keys in a fixed order.
 */
package org.jalretro.rpc.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FeeHistoryJsonAdapter(moshi: Moshi) : JsonAdapter<FeeHistory>() {
    private val options: JsonReader.Options = JsonReader.Options.of("oldestBlock", "baseFeePerGas", "gasUsedRatio",
        "reward")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "oldestBlock")
    /**
     * Types.newParameterizedType builds the List<String> type at runtime, so Moshi can supply a
     * list adapter whose element adapter is the String one.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "baseFeePerGas")
    private val listOfFloatAdapter: JsonAdapter<List<Float>> = moshi.adapter(Types.newParameterizedType(List::class.java, Float::class.javaObjectType), emptySet(), "gasUsedRatio")
    /**
     * A nested parameterized type: a list whose elements are themselves lists of strings, for
     * example [["0x1","0x2"],["0x3"]].
     */
    private val nullableListOfListOfStringAdapter: JsonAdapter<List<List<String>>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, String::class.java)), emptySet(), "reward")

    /**
     * 32 equals 21 for the prefix, 10 for FeeHistory and 1 for the bracket.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("FeeHistory").append(')')
    }

    override fun fromJson(reader: JsonReader): FeeHistory {
        var oldestBlock: String? = null
        var baseFeePerGas: List<String>? = null
        var gasUsedRatio: List<Float>? = null
        var reward: List<List<String>>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    oldestBlock = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oldestBlock", "oldestBlock",
                        reader)
                1 ->
                    baseFeePerGas = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("baseFeePerGas",
                        "baseFeePerGas", reader)
                2 ->
                    gasUsedRatio = listOfFloatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gasUsedRatio",
                        "gasUsedRatio", reader)
                // There is no null check here: a JSON null for reward is accepted and stored as
                // null, unlike the three required keys.
                3 ->
                    reward = nullableListOfListOfStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in declaration order, so when several keys are missing only the first,
        // starting with oldestBlock, is reported. reward is passed through without a check.
        return when {
            oldestBlock == null -> throw Util.missingProperty("oldestBlock", "oldestBlock", reader)
            baseFeePerGas == null -> throw Util.missingProperty("baseFeePerGas", "baseFeePerGas", reader)
            gasUsedRatio == null -> throw Util.missingProperty("gasUsedRatio", "gasUsedRatio", reader)
            else -> FeeHistory(oldestBlock = oldestBlock, baseFeePerGas = baseFeePerGas, gasUsedRatio =
                gasUsedRatio, reward = reward)
        }
    }

    override fun toJson(writer: JsonWriter, value: FeeHistory?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("oldestBlock")
        stringAdapter.toJson(writer, value.oldestBlock)
        writer.name("baseFeePerGas")
        listOfStringAdapter.toJson(writer, value.baseFeePerGas)
        writer.name("gasUsedRatio")
        listOfFloatAdapter.toJson(writer, value.gasUsedRatio)
        writer.name("reward")
        // writer.name is always called, so whether a null reward appears in the output depends on
        // the writer's null-serialization setting.
        nullableListOfListOfStringAdapter.toJson(writer, value.reward)
        writer.endObject()
    }
}
