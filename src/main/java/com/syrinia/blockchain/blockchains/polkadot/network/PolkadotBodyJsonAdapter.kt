/*
 * Moshi adapter that reads and writes PolkadotBody JSON objects field by field. fromJson collects
 * the four fields and tracks in a bit mask which defaulted ones appeared. When all of them
 * appeared it calls the primary constructor; otherwise it calls the defaults-filling constructor,
 * found by reflection and cached in constructorRef. toJson writes all four fields in a fixed
 * order.
 */
package com.syrinia.blockchain.blockchains.polkadot.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PolkadotBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PolkadotBody>() {
    /**
     * The position of each name here is the index selectName returns in fromJson: 0 method, 1
     * params, 2 jsonrpc, 3 id.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("method", "params", "jsonrpc", "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "method",
    )

    private val listOfAnyAdapter: JsonAdapter<List<Any>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Any::class.java,
        ),
        emptySet(),
        "params",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "id",
    )

    /**
     * Volatile so a constructor looked up on one thread is visible to the others.
     */
    @Volatile
    private var constructorRef: Constructor<PolkadotBody>? = null

    override fun fromJson(reader: JsonReader): PolkadotBody? {
        var id = 0
        // Starts as all ones; bits 2, 4 and 8 are cleared as params, jsonrpc and id are read, so
        // any bit still set marks a parameter whose default the constructor must supply.
        var mask = -1
        var method: String? = null
        var params: List<Any>? = null
        var jsonrpc: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // method has no default, so it has no mask bit; if it is absent, that is reported
                // after the loop.
                0 -> method = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("method", "method", reader)
                1 -> {
                    params = listOfAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("params", "params", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    jsonrpc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jsonrpc", "jsonrpc", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -15: every property that has a default value was present in the JSON
        if (mask == -15) {
            return PolkadotBody(
                method = method ?: throw Util.missingProperty("method", "method", reader),
                params = params!!,
                jsonrpc = jsonrpc!!,
                id = id,
            )
        }
        // Signature of Kotlin's synthetic defaults constructor: the four properties, an Int mask
        // of absent defaulted parameters, then the marker type.
        val constructor: Constructor<PolkadotBody> =
            constructorRef ?: PolkadotBody::class.java.getDeclaredConstructor(
                String::class.java,
                List::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
        // Example: JSON holding only method leaves mask at -1, so params, jsonrpc and id take
        // their defaults of an empty list, "2.0" and 4, and null is passed for the marker.
        return constructor.newInstance(
            method ?: throw Util.missingProperty("method", "method", reader),
            params,
            jsonrpc,
            id,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: PolkadotBody?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // Every key is written, default values included.
        writer.beginObject()
        writer.name("method")
        stringAdapter.toJson(writer, value_.method)

        writer.name("params")
        listOfAnyAdapter.toJson(writer, value_.params)

        writer.name("jsonrpc")
        stringAdapter.toJson(writer, value_.jsonrpc)

        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PolkadotBody)"
}
