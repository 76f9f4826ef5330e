/*
 * Converts one outcome object from Near Protocol transaction status responses to and from JSON. It
 * reads proof, block_hash, id and outcome by name in any order and skips other keys. Explicit
 * nulls and absent keys both raise errors. The nested outcome object is delegated to the
 * OutcomeData adapter obtained from the same Moshi instance, so parsing recurses one level down.
 * Writing emits the four keys in a fixed order.
 */
package com.syrinia.blockchain.blockchains.near.network.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [TransactionStatusResult.Outcome] of Near Protocol RPC responses
 */
internal class TransactionStatusResult_OutcomeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TransactionStatusResult.Outcome>() {

    /**
     * selectName returns the position of the matched name here (proof 0, block_hash 1, id 2,
     * outcome 3), which the when branches in fromJson rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("proof", "block_hash", "id", "outcome")

    private val listOfProofAdapter: JsonAdapter<List<TransactionStatusResult.Proof>> =
        moshi.adapter<List<TransactionStatusResult.Proof>>(
            Types.newParameterizedType(List::class.java, TransactionStatusResult.Proof::class.java),
            emptySet(),
            "proof",
        )

    /**
     * Shared by block_hash and id; each call passes its own names to unexpectedNull, so errors
     * still identify the right field.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "blockHash",
    )

    /**
     * Resolved through the supplied Moshi, so any failure in the nested object surfaces while
     * parsing this outcome and aborts the whole read.
     */
    private val outcomeDataAdapter: JsonAdapter<TransactionStatusResult.OutcomeData> =
        moshi.adapter<TransactionStatusResult.OutcomeData>(
            TransactionStatusResult.OutcomeData::class.java,
            emptySet(),
            "outcome",
        )

    override fun toString(): String = "GeneratedJsonAdapter(TransactionStatusResult.Outcome)"

    /**
     * A key seen twice keeps its last value; a key never seen leaves its local null for the checks
     * after endObject.
     */
    override fun fromJson(reader: JsonReader): TransactionStatusResult.Outcome {
        reader.beginObject()
        var proof: List<TransactionStatusResult.Proof>? = null
        var blockHash: String? = null
        var id: String? = null
        var outcome: TransactionStatusResult.OutcomeData? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Dropping both the name and its complete value keeps the reader on the next
                    // key, so extra keys do not break the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    proof = this.listOfProofAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "proof",
                        "proof",
                        reader,
                    )
                }
                1 -> {
                    blockHash = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "blockHash",
                        "block_hash",
                        reader,
                    )
                }
                2 -> {
                    // An explicit null id is rejected here, while an empty string passes this
                    // check.
                    id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                3 -> {
                    outcome = this.outcomeDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "outcome",
                        "outcome",
                        reader,
                    )
                }
            }
        }
        reader.endObject()

        // The checks run in argument order, so input missing both proof and id reports proof; an
        // empty proof array passes because only absence or null is rejected.
        return TransactionStatusResult.Outcome(
            proof = proof ?: throw Util.missingProperty("proof", "proof", reader),
            blockHash = blockHash ?: throw Util.missingProperty("blockHash", "block_hash", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            outcome = outcome ?: throw Util.missingProperty("outcome", "outcome", reader),
        )
    }

    /**
     * Rejects null rather than writing JSON null, then writes the keys in a fixed order whatever
     * order they had on input.
     */
    override fun toJson(writer: JsonWriter, value_: TransactionStatusResult.Outcome?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("proof")
        listOfProofAdapter.toJson(writer, value_.proof)
        writer.name("block_hash")
        stringAdapter.toJson(writer, value_.blockHash)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("outcome")
        outcomeDataAdapter.toJson(writer, value_.outcome)
        writer.endObject()
    }
}
