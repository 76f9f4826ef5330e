/*
 * Reads and writes JSONRPCResponse with Moshi, one delegate adapter per field. fromJson records in
 * a bit mask which defaulted fields were present. When every defaulted field is present, it calls
 * the normal constructor. Otherwise it calls the synthetic defaults constructor, found by
 * reflection and cached, which fills in the missing values.
 */
package com.jalrorix.common.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JSONRPCResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<JSONRPCResponse>() {

    /**
     * The order here fixes the indices 0 to 3 that selectName returns below.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("result", "error", "id", "jsonrpc")

    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(
            Any::class.java, emptySet(), "result")

    private val nullableJSONRPCErrorAdapter: JsonAdapter<JSONRPCError?> =
            moshi.adapter(JSONRPCError::class.java, emptySet(), "error")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "jsonrpc")

    @Volatile
    private var constructorRef: Constructor<JSONRPCResponse>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("JSONRPCResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): JSONRPCResponse {
        var result: Any? = null
        var error: JSONRPCError? = null
        var id: Int? = null
        var jsonrpc: String? = null

        // Every bit starts set, meaning "use the default". Bit 2 covers id and bit 3 covers
        // jsonrpc. result and error have no defaults, so they are not tracked.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    result = nullableAnyAdapter.fromJson(reader)
                }
                1 -> {
                    error = nullableJSONRPCErrorAdapter.fromJson(reader)
                }
                2 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    // Clears bit 2 (value 4), so id is taken as read, even when it is null.
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    jsonrpc = stringAdapter.fromJson(reader)
                          ?: throw Util.unexpectedNull("jsonrpc", "jsonrpc", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }

        }
        reader.endObject()

        // -13 is -1 with bits 2 and 3 (4 + 8 = 12) cleared, so both id and jsonrpc appeared. If
        // jsonrpc is absent, mask is -5 and the defaults path supplies "2.0".
        if (mask == -13) {
            return JSONRPCResponse(
                result = result,
                error = error,
                id = id,
                jsonrpc = jsonrpc as String
            )
        } else {
            // The reflective lookup is stored in the volatile field, so later calls reuse it.
            val localConstructor = this.constructorRef ?:
                    JSONRPCResponse::class.java.getDeclaredConstructor(Any::class.java,
                    JSONRPCError::class.java, Int::class.javaObjectType, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }

            // The mask tells the synthetic constructor which arguments to replace with defaults,
            // and the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                result,
                error,
                id,
                jsonrpc,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: JSONRPCResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All four names are written in a fixed order, and the writer's null settings decide how
        // null values appear.
        writer.beginObject()
        writer.name("result")
        nullableAnyAdapter.toJson(writer, value_.result)
        writer.name("error")
        nullableJSONRPCErrorAdapter.toJson(writer, value_.error)
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("jsonrpc")
        stringAdapter.toJson(writer, value_.jsonrpc)
        writer.endObject()
    }
}
