/*
 * Reads and writes a BlockcypherSendBody as a JSON object with one required string key, tx.
 * fromJson keeps the last tx value it sees and skips every other key. toJson always writes exactly
 * that one key.
 */
package com.syrinia.blockchain.network.blockcypher

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Blockcypher body request converter
 */
class BlockcypherSendBodyJsonAdapter(moshi: Moshi) : JsonAdapter<BlockcypherSendBody>() {

    private val options: JsonReader.Options = JsonReader.Options.of("tx")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "tx")

    override fun fromJson(reader: JsonReader): BlockcypherSendBody {
        var tx: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for any key not listed there.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for tx throws instead of being stored, and a repeated tx key
                // overwrites the earlier value.
                0 -> tx = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tx", "tx", reader)
            }
        }
        reader.endObject()
        // An object without a tx key, such as {}, throws here.
        return BlockcypherSendBody(
            tx ?: throw Util.missingProperty(
                "tx",
                "tx",
                reader,
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value_: BlockcypherSendBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tx")
        stringAdapter.toJson(writer, value_.tx)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BlockcypherSendBody)"
}
