/*
 * Converts TronTriggerSmartContractResponse to and from JSON with Moshi. fromJson collects
 * constant_result and energy_used in any order and skips any other key. It rejects an explicit
 * null for either field. Once the object is closed, it throws if either key was absent. Neither
 * field has a default, so the constructor is called directly with no mask. toJson writes both
 * keys.
 */
package com.syrinia.blockchain.blockchains.tron.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class TronTriggerSmartContractResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TronTriggerSmartContractResponse>() {

    /**
     * Index 0 is constant_result and index 1 is energy_used; the when branches in fromJson rely on
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "constant_result",
        "energy_used",
    )

    /**
     * The parameterized List<String> type makes Moshi read each array element as a string.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "constantResult",
    )

    /**
     * A primitive Int adapter, so a JSON null or a missing value cannot become a default of zero.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "energyUsed",
    )

    override fun toString(): String {
        // The capacity of 54 is 21 characters of prefix, plus 32 of the class name, plus 1 for the
        // closing parenthesis.
        return buildString(54) {
            append("GeneratedJsonAdapter(")
            append("TronTriggerSmartContractResponse")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): TronTriggerSmartContractResponse {
        var constantResult: List<String>? = null
        var energyUsed: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for unrecognized keys, which are skipped together with their
            // values.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // constant_result
                0 -> {
                    // An explicit null list raises an error naming constantResult and
                    // constant_result, while an empty array is accepted.
                    constantResult = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "constantResult",
                        "constant_result",
                        reader,
                    )
                }
                // energy_used
                1 -> {
                    energyUsed = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "energyUsed",
                        "energy_used",
                        reader,
                    )
                }
            }
        }
        // Missing-key checks run only after endObject, so an absent field is reported only once
        // the whole object has been consumed.
        reader.endObject()

        return TronTriggerSmartContractResponse(
            constantResult = constantResult ?: throw Util.missingProperty(
                "constantResult",
                "constant_result",
                reader,
            ),
            energyUsed = energyUsed ?: throw Util.missingProperty(
                "energyUsed",
                "energy_used",
                reader,
            ),
        )
    }

    /**
     * A null value is refused; callers must use nullSafe() to write null.
     */
    override fun toJson(writer: JsonWriter, value_: TronTriggerSmartContractResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("constant_result")
        listOfStringAdapter.toJson(writer, value_.constantResult)
        writer.name("energy_used")
        intAdapter.toJson(writer, value_.energyUsed)
        writer.endObject()
    }
}
