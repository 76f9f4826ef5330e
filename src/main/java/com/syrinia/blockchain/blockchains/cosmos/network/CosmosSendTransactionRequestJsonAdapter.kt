/*
 * Converts CosmosSendTransactionRequest to and from a JSON object with the keys mode and tx_bytes.
 * It reads and writes both keys as strings through one shared string adapter. fromJson builds the
 * request only after the whole object is consumed, and both directions reject nulls.
 */
package com.syrinia.blockchain.blockchains.cosmos.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CosmosSendTransactionRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CosmosSendTransactionRequest>() {
    /**
     * selectName returns a key's position in this list, so mode is branch 0 and tx_bytes is branch
     * 1; reordering these names means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mode", "tx_bytes")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "mode")

    override fun toString(): String {
        return "GeneratedJsonAdapter(CosmosSendTransactionRequest)"
    }

    override fun fromJson(reader: JsonReader): CosmosSendTransactionRequest {
        var mode: String? = null
        var txBytes: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may come in any order; a repeated key keeps its last value, and an explicit
            // JSON null throws instead of clearing the field.
            when (reader.selectName(options)) {
                0 -> mode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "mode",
                    "mode",
                    reader,
                )
                1 -> txBytes = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "txBytes",
                    "tx_bytes",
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
        // A key absent from the object leaves its local null, which throws a missing-property
        // error naming both the Kotlin and JSON names.
        return CosmosSendTransactionRequest(
            mode = mode ?: throw Util.missingProperty("mode", "mode", reader),
            txBytes = txBytes ?: throw Util.missingProperty("txBytes", "tx_bytes", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: CosmosSendTransactionRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mode")
        stringAdapter.toJson(writer, value_.mode)
        writer.name("tx_bytes")
        stringAdapter.toJson(writer, value_.txBytes)
        writer.endObject()
    }
}
