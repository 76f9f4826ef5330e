/*
 * Reads and writes CosmosSimulateResponse as a JSON object whose only key is gas_info, passing
 * that key's nested object to a CosmosGasInfo adapter taken from the Moshi instance. Reading skips
 * any other key and fails unless gas_info appears with a non-null value.
 */
package com.syrinia.blockchain.blockchains.cosmos.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CosmosSimulateResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CosmosSimulateResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("gas_info")

    /**
     * This is looked up once at construction, so every parse reuses the same nested adapter, which
     * alone decides how the inner gas_info object is read.
     */
    private val cosmosGasInfoAdapter: JsonAdapter<CosmosGasInfo> = moshi.adapter(
        CosmosGasInfo::class.java,
        emptySet(),
        "gasInfo",
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(CosmosSimulateResponse)"
    }

    override fun fromJson(reader: JsonReader): CosmosSimulateResponse {
        var gasInfo: CosmosGasInfo? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated gas_info keeps its last value, and a JSON null there throws rather than
            // leaving gasInfo unset.
            when (reader.selectName(options)) {
                0 -> gasInfo = cosmosGasInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "gasInfo",
                    "gas_info",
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
        // For {"gas_info":{...},"other":1} the loop stores gasInfo and skips other, and the
        // response is built here; if gas_info never appeared, this throws a missing-property
        // error.
        return CosmosSimulateResponse(
            gasInfo = gasInfo ?: throw Util.missingProperty("gasInfo", "gas_info", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: CosmosSimulateResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gas_info")
        cosmosGasInfoAdapter.toJson(writer, value_.gasInfo)
        writer.endObject()
    }
}
