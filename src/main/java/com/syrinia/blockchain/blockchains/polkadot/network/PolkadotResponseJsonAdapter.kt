/*
 * Converts JSON-RPC response objects with the keys jsonrpc, id, result and error to and from
 * PolkadotResponse using Moshi. Each field gets its own adapter, built once in the constructor.
 * fromJson accepts the keys in any order, sends each value to that field's adapter, and records
 * which keys appeared in a bit mask. That mask picks the direct constructor or a reflective one
 * that fills in defaults. toJson writes the same four keys back.
 */
package com.syrinia.blockchain.blockchains.polkadot.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PolkadotResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PolkadotResponse>() {
    /**
     * selectName returns the position of a key in this list, so the order must match the when
     * branches in fromJson and the mask bits they clear.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("jsonrpc", "id", "result", "error")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "jsonrpc")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> = moshi.adapter(Types.newParameterizedType(Map::class.java,
        String::class.java, Any::class.java), emptySet(), "result")

    private val nullablePolkadotErrorAdapter: JsonAdapter<PolkadotError?> = moshi.adapter(PolkadotError::class.java,
        emptySet(), "error")

    @Volatile
    private var constructorRef: Constructor<PolkadotResponse>? = null

    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("PolkadotResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): PolkadotResponse {
        var jsonrpc: String? = null
        var id: Int? = null
        var result: Map<String, Any>? = null
        var error: PolkadotError? = null
        // Each property read clears its bit; the remaining bits tell the defaults constructor which values to fill in
        var mask = -1 
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not listed in options are dropped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> 
                    {
                        // A jsonrpc key whose value is null fails here, while a missing jsonrpc
                        // key is passed to the constructor as null.
                        jsonrpc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jsonrpc", "jsonrpc", reader)
                        mask = mask and 0xfffffffe.toInt()
                    }
                1 -> 
                    {
                        id = nullableIntAdapter.fromJson(reader)
                        mask = mask and 0xfffffffd.toInt()
                    }
                2 -> 
                    {
                        result = nullableMapOfStringAnyAdapter.fromJson(reader)
                        mask = mask and 0xfffffffb.toInt()
                    }
                3 -> 
                    {
                        error = nullablePolkadotErrorAdapter.fromJson(reader)
                        mask = mask and 0xfffffff7.toInt()
                    }
            }
        }
        reader.endObject()
        // Clearing all four low bits leaves exactly 0xfffffff0, which means every key was present,
        // so the plain constructor is used without reflection.
        if (mask == 0xfffffff0.toInt()) {
            @Suppress("UNCHECKED_CAST") 
            return PolkadotResponse(
                jsonrpc = jsonrpc as String,
                id = id,
                result = result,
                error = error
            )
        } else {
            // For an object with only jsonrpc and result, the mask ends as 0xfffffffa; bits 1 and
            // 3 stay set, so the constructor supplies defaults for id and error, and the trailing
            // null fills the marker parameter.
            val localConstructor: Constructor<PolkadotResponse> = this.constructorRef ?:
                PolkadotResponse::class.java.getDeclaredConstructor(String::class.java, Int::class.javaObjectType,
                Map::class.java, PolkadotError::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            return localConstructor.newInstance(jsonrpc, id, result, error, mask, null)
        }
    }

    /**
     * Writes all four keys in a fixed order, including a null id, result or error, through the
     * same adapters used for reading.
     */
    override fun toJson(writer: JsonWriter, value_: PolkadotResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("jsonrpc")
        stringAdapter.toJson(writer, value_.jsonrpc)
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("result")
        nullableMapOfStringAnyAdapter.toJson(writer, value_.result)
        writer.name("error")
        nullablePolkadotErrorAdapter.toJson(writer, value_.error)
        writer.endObject()
    }
}
