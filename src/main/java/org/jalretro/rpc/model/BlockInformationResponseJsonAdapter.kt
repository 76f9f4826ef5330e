/*
 * Converts a JSON-RPC block information reply between JSON and BlockInformationResponse. Keys may
 * come in any order and are read into local variables; the object is built only after the whole
 * JSON object has been consumed. The nested adapters are looked up once from the shared Moshi
 * instance and reused on every call. A non-null result is required, while id, jsonrpc and error
 * may be absent.
 */
package org.jalretro.rpc.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.jalretro.rpc.model.rpc.BlockInformationRPC

class BlockInformationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BlockInformationResponse>() {
    /**
     * The index order here must match the when branches in fromJson: selectName returns 0 for
     * result, 1 for error, 2 for id, 3 for jsonrpc and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result", "error", "id", "jsonrpc")
    private val blockInformationRPCAdapter: JsonAdapter<BlockInformationRPC> = moshi.adapter(BlockInformationRPC::class.java, emptySet(), "result")
    private val nullableErrorAdapter: JsonAdapter<Error?> = moshi.adapter(Error::class.java, emptySet(), "error")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * The capacity 46 is the exact length of the text: 21 characters for the prefix, 24 for the
     * class name and 1 for the bracket.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("BlockInformationResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): BlockInformationResponse {
        var result: BlockInformationRPC? = null
        var error: Error? = null
        // Tells an error key that holds JSON null apart from no error key at all; only an error
        // key that is present overwrites the field.
        var hasError = false
        var id: String? = null
        var jsonrpc: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    result = blockInformationRPCAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result", reader)
                
                1 -> {
                    error = nullableErrorAdapter.fromJson(reader)
                    hasError = true
                }
                2 ->
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                
                3 ->
                    jsonrpc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jsonrpc", "jsonrpc", reader)
                
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (result != null) {
            BlockInformationResponse(result = result).apply {
                if (hasError) {
                    this.error = error
                }
                // When the key is absent, the value the object already had after construction is
                // kept.
                this.id = id ?: this.id
                this.jsonrpc = jsonrpc ?: this.jsonrpc
            }
        } else {
            throw Util.missingProperty("result", "result", reader)
        }
    }

    override fun toJson(writer: JsonWriter, value_: BlockInformationResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        blockInformationRPCAdapter.toJson(writer, value_.result)
        writer.name("error")
        nullableErrorAdapter.toJson(writer, value_.error)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("jsonrpc")
        stringAdapter.toJson(writer, value_.jsonrpc)
        writer.endObject()
    }
}
