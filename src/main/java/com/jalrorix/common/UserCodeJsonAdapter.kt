/*
 * Converts UserCode objects to and from JSON objects with "type" and "value" keys, handing each
 * field to an adapter taken from the given Moshi instance. Reading requires a non-null type, while
 * value may be null or absent.
 */
package com.jalrorix.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserCodeJsonAdapter(moshi: Moshi) : JsonAdapter<UserCode>() {
    /**
     * Key order matters: selectName returns 0 for "type" and 1 for "value", matching the branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "value")
    private val userCodeTypeAdapter: JsonAdapter<UserCodeType> = moshi.adapter(
        UserCodeType::class.java,
        emptySet(),
        "type"
    )
    private val nullableByteArrayAdapter: JsonAdapter<ByteArray?> = moshi.adapter(
        ByteArray::class.java,
        emptySet(),
        "value"
    )
    override fun toString(): String {
        return buildString(30) {
            append("GeneratedJsonAdapter(").append("UserCode").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): UserCode {
        var type_: UserCodeType? = null
        var value_: ByteArray? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> type_ = userCodeTypeAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("type", "type", reader)
                // A null or absent value leaves value_ null.
                1 -> value_ = nullableByteArrayAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A type key that never appeared fails here, only after the whole object has been read.
        return UserCode(
            type = type_ ?: throw Util.missingProperty("type", "type", reader),
            value = value_
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserCode?) {
        // Null input is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        userCodeTypeAdapter.toJson(writer, value_.type)
        writer.name("value")
        nullableByteArrayAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
