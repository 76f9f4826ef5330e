/*
 * Reads and writes CosmosTxResponse as a JSON object that nests a CosmosTxInfo under tx_response,
 * passing that inner object to an adapter taken from the Moshi instance. Reading ignores every
 * other key and succeeds only when tx_response is present and non-null. Writing emits just that
 * one key.
 */
package com.syrinia.blockchain.blockchains.cosmos.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CosmosTxResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CosmosTxResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tx_response")

    private val cosmosTxInfoAdapter: JsonAdapter<CosmosTxInfo> = moshi.adapter(
        CosmosTxInfo::class.java,
        emptySet(),
        "txInfo",
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(CosmosTxResponse)"
    }

    override fun fromJson(reader: JsonReader): CosmosTxResponse {
        var txInfo: CosmosTxInfo? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here raises an error naming both txInfo and tx_response; if the key
                // repeats, the later object replaces the earlier one.
                0 -> txInfo = cosmosTxInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "txInfo",
                    "tx_response",
                    reader,
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CosmosTxResponse(
            txInfo = txInfo ?: throw Util.missingProperty("txInfo", "tx_response", reader),
        )
    }

    /**
     * Writes {"tx_response": ...} with the inner object produced by cosmosTxInfoAdapter; a null
     * response throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: CosmosTxResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tx_response")
        cosmosTxInfoAdapter.toJson(writer, value_.txInfo)
        writer.endObject()
    }
}
