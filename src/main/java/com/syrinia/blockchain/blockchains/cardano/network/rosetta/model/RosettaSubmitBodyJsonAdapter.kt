/*
 * Reads and writes RosettaSubmitBody as a JSON object, handing each field to an adapter that Moshi
 * supplies at construction. fromJson collects both fields in any order and skips unknown names. It
 * builds the object only after endObject, once both fields are present. toJson always writes the
 * two names in a fixed order.
 */
package com.syrinia.blockchain.blockchains.cardano.network.rosetta.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RosettaSubmitBodyJsonAdapter(moshi: Moshi) : JsonAdapter<RosettaSubmitBody>() {
    /**
     * The index order here fixes what selectName returns: 0 is network_identifier and 1 is
     * signed_transaction.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("network_identifier", "signed_transaction")

    private val rosettaNetworkIdentifierAdapter: JsonAdapter<RosettaNetworkIdentifier> =
        moshi.adapter(
            RosettaNetworkIdentifier::class.java,
            emptySet(),
            "networkIdentifier",
        )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "signedTransaction",
    )

    override fun toString(): String = "GeneratedJsonAdapter(RosettaSubmitBody)"

    override fun fromJson(reader: JsonReader): RosettaSubmitBody {
        var networkIdentifier: RosettaNetworkIdentifier? = null
        var signedTransaction: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once, instead of reaching the
                // missing-property check.
                0 -> networkIdentifier = rosettaNetworkIdentifierAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("networkIdentifier", "network_identifier", reader)

                1 -> signedTransaction = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("signedTransaction", "signed_transaction", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName leaves the value unread; skipValue consumes it so that the next
                    // hasNext sees the following name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key appears twice, the last value read wins. A key that never appeared throws
        // missingProperty here.
        return RosettaSubmitBody(
            networkIdentifier = networkIdentifier ?: throw Util.missingProperty(
                "networkIdentifier",
                "network_identifier",
                reader,
            ),
            signedTransaction = signedTransaction ?: throw Util.missingProperty(
                "signedTransaction",
                "signed_transaction",
                reader,
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value_: RosettaSubmitBody?) {
        if (value_ == null) {
            // Null values are rejected here; callers write nulls by wrapping this adapter with
            // nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("network_identifier")
        rosettaNetworkIdentifierAdapter.toJson(writer, value_.networkIdentifier)
        writer.name("signed_transaction")
        stringAdapter.toJson(writer, value_.signedTransaction)
        writer.endObject()
    }
}
