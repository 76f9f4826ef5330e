/*
 * Converts RosettaSubmitResponse to and from a JSON object with one optional field. fromJson uses
 * a bitmask to record whether transaction_identifier appeared. If it did, the plain constructor
 * runs. If not, a reflected synthetic constructor lets Kotlin apply the default. That constructor
 * is looked up once and kept in a volatile field shared across calls.
 */
package com.syrinia.blockchain.blockchains.cardano.network.rosetta.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class RosettaSubmitResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RosettaSubmitResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("transaction_identifier")

    private val nullableRosettaTransactionIdentifierAdapter: JsonAdapter<RosettaTransactionIdentifier?> =
        moshi.adapter(
            RosettaTransactionIdentifier::class.java,
            emptySet(),
            "transactionIdentifier",
        )

    @Volatile
    private var constructorRef: Constructor<RosettaSubmitResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(RosettaSubmitResponse)"

    override fun fromJson(reader: JsonReader): RosettaSubmitResponse {
        var transactionIdentifier: RosettaTransactionIdentifier? = null
        // All bits start set, meaning every parameter still takes its default. Clearing bit 0
        // records that the field was read, even when its value was null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    transactionIdentifier = nullableRosettaTransactionIdentifierAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: once the key is seen, -1 with bit 0 cleared is 0xfffffffe, so every parameter
        // is supplied and no reflection is needed.
        return if (mask0 == 0xfffffffe.toInt()) {
            RosettaSubmitResponse(transactionIdentifier)
        } else {
            // Concurrent first calls may each reflect and store the same constructor; volatile
            // makes the stored reference visible to other threads.
            val localConstructor: Constructor<RosettaSubmitResponse> = this.constructorRef ?: RosettaSubmitResponse::class.java.getDeclaredConstructor(
                RosettaTransactionIdentifier::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            // The arguments follow the synthetic constructor: the field value, then the mask
            // telling Kotlin which defaults to apply, then a null marker.
            localConstructor.newInstance(
                transactionIdentifier,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RosettaSubmitResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("transaction_identifier")
        nullableRosettaTransactionIdentifierAdapter.toJson(writer, value_.transactionIdentifier)
        writer.endObject()
    }
}
