/*
 * Converts between a JSON object with a "txid" key and BitcoreSendResponse using Moshi. fromJson
 * walks the object's names, reads "txid" through a nullable String adapter, skips every other
 * name, and picks the constructor call depending on whether the key appeared. toJson writes the
 * single "txid" entry and rejects a null response.
 */
package com.syrinia.blockchain.blockchains.ducatus.network.bitcore

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BitcoreSendResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BitcoreSendResponse>() {
    /**
     * selectName returns 0 for "txid" and -1 for any name not in this table.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("txid")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "txid")

    override fun toString(): String = "GeneratedJsonAdapter(BitcoreSendResponse)"

    override fun fromJson(reader: JsonReader): BitcoreSendResponse {
        var txid: String? = null
        // Presence is tracked apart from the value, because an explicit JSON null and a missing
        // key both leave txid null but lead to different constructor calls.
        var txidSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    txid = nullableStringAdapter.fromJson(reader)
                    // A repeated "txid" key overwrites the earlier value, so the last one wins.
                    txidSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent field keeps the constructor's default value.
        return if (txidSet) {
            BitcoreSendResponse(
                txid = txid
            )
        } else {
            BitcoreSendResponse()
        }
    }

    override fun toJson(writer: JsonWriter, value_: BitcoreSendResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("txid")
        nullableStringAdapter.toJson(writer, value_.txid)
        writer.endObject()
    }
}
