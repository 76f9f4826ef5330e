/*
 * Converts a JSON-RPC fee history reply to and from FeeHistoryResponse. Here result is nullable,
 * so a missing or null result still yields a response, and a reply that carries only an error can
 * be read. Fields are gathered while keys are scanned in any order. The object is then built, and
 * the optional error, id and jsonrpc values are applied on top of the values set at construction.
 */
package org.jalretro.rpc.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FeeHistoryResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FeeHistoryResponse>() {
    /**
     * Option indexes 0 to 3 line up with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result", "error", "id", "jsonrpc")
    private val nullableFeeHistoryAdapter: JsonAdapter<FeeHistory?> = moshi.adapter(FeeHistory::class.java, emptySet(),
        "result")
    private val nullableErrorAdapter: JsonAdapter<Error?> = moshi.adapter(Error::class.java, emptySet(), "error")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * 40 is 21 for the prefix, 18 for FeeHistoryResponse and 1 for the bracket.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("FeeHistoryResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): FeeHistoryResponse {
        var result: FeeHistory? = null
        var error: Error? = null
        // Becomes true once an error key is seen, even if its value is null, so an explicit null
        // replaces the constructed value but an absent key leaves it.
        var hasError = false
        var id: String? = null
        var jsonrpc: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    result = nullableFeeHistoryAdapter.fromJson(reader)
                1 -> {
                    error = nullableErrorAdapter.fromJson(reader)
                    hasError = true
                }
                2 ->
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                3 ->
                    jsonrpc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jsonrpc", "jsonrpc", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return FeeHistoryResponse(result = result).apply {
            if (hasError) {
                this.error = error
            }
            // The Elvis operator keeps the value set at construction when the key was absent.
            this.id = id ?: this.id
            this.jsonrpc = jsonrpc ?: this.jsonrpc
        }
    }

    override fun toJson(writer: JsonWriter, value: FeeHistoryResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        nullableFeeHistoryAdapter.toJson(writer, value.result)
        writer.name("error")
        nullableErrorAdapter.toJson(writer, value.error)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("jsonrpc")
        stringAdapter.toJson(writer, value.jsonrpc)
        writer.endObject()
    }
}
