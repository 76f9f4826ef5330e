/*
 * Converts OpenSessionResponse to and from a JSON object with two byte-array fields, sessionKeyB
 * and uid, reading and writing both through one ByteArray adapter taken from Moshi. fromJson
 * matches names by index, skips unknown names and rejects null or absent fields; toJson writes
 * both fields in a fixed order.
 */
package com.jalrorix.operations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated-style Moshi adapter for [OpenSessionResponse].
 */
class OpenSessionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OpenSessionResponse>() {
    /**
     * The order here sets the indices used below: "sessionKeyB" is 0 and "uid" is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sessionKeyB", "uid")
    private val byteArrayAdapter: JsonAdapter<ByteArray> =
        moshi.adapter(ByteArray::class.java, emptySet(), "sessionKeyB")

    override fun toString() = "GeneratedJsonAdapter(OpenSessionResponse)"

    override fun fromJson(reader: JsonReader): OpenSessionResponse {
        // If a key repeats, the later value replaces the earlier one.
        var sessionKeyB: ByteArray? = null
        var uid: ByteArray? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> sessionKeyB = byteArrayAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "sessionKeyB", "sessionKeyB", reader
                )
                1 -> uid = byteArrayAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "uid", "uid", reader
                )
                -1 -> {
                    // An unmatched name gives -1; skipping both its name and value puts the reader
                    // at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return OpenSessionResponse(
            sessionKeyB ?: throw Util.missingProperty("sessionKeyB", "sessionKeyB", reader),
            uid ?: throw Util.missingProperty("uid", "uid", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: OpenSessionResponse?) {
        // Null is rejected here, so nullable values need nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("sessionKeyB")
        byteArrayAdapter.toJson(writer, value.sessionKeyB)
        writer.name("uid")
        byteArrayAdapter.toJson(writer, value.uid)
        writer.endObject()
    }
}
