/*
 * Reads and writes CosmosTxInfo as a flat JSON object with height, txhash and code, using one
 * adapter for each value type: Long, String and Int. fromJson keeps each value in a nullable local
 * as it appears and skips unknown keys. It builds the result only after the whole object is
 * consumed.
 */
package com.syrinia.blockchain.blockchains.cosmos.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CosmosTxInfoJsonAdapter(moshi: Moshi) : JsonAdapter<CosmosTxInfo>() {
    /**
     * Branch numbers in fromJson follow this order: height is 0, txhash is 1 and code is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("height", "txhash", "code")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "height")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "txhash")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    override fun toString(): String {
        return "GeneratedJsonAdapter(CosmosTxInfo)"
    }

    override fun fromJson(reader: JsonReader): CosmosTxInfo {
        var height: Long? = null
        var txhash: String? = null
        var code: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may come in any order; a repeated key keeps its last value, and a JSON null for
            // any of the three throws.
            when (reader.selectName(options)) {
                0 -> height = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height", reader)
                1 -> txhash = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("txhash", "txhash", reader)
                2 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three values are required, and the first one found missing, checked as height, then
        // txhash, then code, is the one reported.
        return CosmosTxInfo(
            height = height ?: throw Util.missingProperty("height", "height", reader),
            txhash = txhash ?: throw Util.missingProperty("txhash", "txhash", reader),
            code = code ?: throw Util.missingProperty("code", "code", reader),
        )
    }

    /**
     * Keys are always written as height, txhash, code, whatever order they had on input, and a
     * null value throws.
     */
    override fun toJson(writer: JsonWriter, value_: CosmosTxInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("height")
        longAdapter.toJson(writer, value_.height)
        writer.name("txhash")
        stringAdapter.toJson(writer, value_.txhash)
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.endObject()
    }
}
