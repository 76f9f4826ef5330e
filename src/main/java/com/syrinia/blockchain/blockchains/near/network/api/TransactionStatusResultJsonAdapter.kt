/*
 * Converts one transaction status object from Near Protocol RPC responses to and from JSON. Each
 * of its four fields is handed to a child adapter fetched once from the supplied Moshi. Reading
 * accepts the keys in any order and keeps each known field in a local. It skips unknown keys and
 * builds the result only after the object is closed. Writing emits the four keys in a fixed order,
 * and the instance keeps no per-call state between reads or writes.
 */
package com.syrinia.blockchain.blockchains.near.network.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [TransactionStatusResult] of Near Protocol RPC responses
 */
internal class TransactionStatusResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TransactionStatusResult>() {

    /**
     * The position of each name is the index that selectName returns in fromJson, so any
     * reordering or insertion here must be matched in the when branches; for example
     * "transaction_outcome" is index 2 and lands in the branch that fills transactionOutcome.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "status",
        "transaction",
        "transaction_outcome",
        "receipts_outcome",
    )

    /**
     * Child adapters are resolved once in the constructor, so a type that the supplied Moshi
     * cannot adapt fails when this adapter is built rather than on the first parse; the last
     * argument only labels the field in Moshi's lookup errors.
     */
    private val statusAdapter: JsonAdapter<TransactionStatusResult.Status> = moshi.adapter<TransactionStatusResult.Status>(
        TransactionStatusResult.Status::class.java,
        emptySet(),
        "status",
    )

    private val transactionAdapter: JsonAdapter<TransactionStatusResult.Transaction> =
        moshi.adapter<TransactionStatusResult.Transaction>(
            TransactionStatusResult.Transaction::class.java,
            emptySet(),
            "transaction",
        )

    /**
     * transaction_outcome is a single Outcome object; receipts_outcome is an array of them.
     */
    private val outcomeAdapter: JsonAdapter<TransactionStatusResult.Outcome> =
        moshi.adapter<TransactionStatusResult.Outcome>(
            TransactionStatusResult.Outcome::class.java,
            emptySet(),
            "transactionOutcome",
        )

    /**
     * Asking for the parameterized List<Outcome> type makes Moshi supply its collection adapter,
     * which reads each array element as an Outcome; an empty array yields an empty list, which
     * still passes the missing-property check in fromJson.
     */
    private val listOfOutcomeAdapter: JsonAdapter<List<TransactionStatusResult.Outcome>> =
        moshi.adapter<List<TransactionStatusResult.Outcome>>(
            Types.newParameterizedType(List::class.java, TransactionStatusResult.Outcome::class.java),
            emptySet(),
            "receiptsOutcome",
        )

    override fun toString(): String = "GeneratedJsonAdapter(TransactionStatusResult)"

    /**
     * The reader must sit at the start of an object, or beginObject throws; each local stays null
     * until its key is seen, and a repeated key simply overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): TransactionStatusResult {
        reader.beginObject()
        var status: TransactionStatusResult.Status? = null
        var transaction: TransactionStatusResult.Transaction? = null
        var transactionOutcome: TransactionStatusResult.Outcome? = null
        var receiptsOutcome: List<TransactionStatusResult.Outcome>? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Both the name and its whole value, nested objects included, are skipped so
                    // that the reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails here with both the Kotlin and the JSON name,
                    // which keeps it distinct from an absent key, caught only after the loop.
                    status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "status",
                        "status",
                        reader,
                    )
                }
                1 -> {
                    transaction = transactionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "transaction",
                        "transaction",
                        reader,
                    )
                }
                2 -> {
                    transactionOutcome = outcomeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "transactionOutcome",
                        "transaction_outcome",
                        reader,
                    )
                }
                3 -> {
                    receiptsOutcome = listOfOutcomeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "receiptsOutcome",
                        "receipts_outcome",
                        reader,
                    )
                }
            }
        }
        reader.endObject()

        // Each absent key throws a missing-property error, checked in argument order; for example,
        // input holding only status and transaction fails on transactionOutcome first.
        return TransactionStatusResult(
            status = status ?: throw Util.missingProperty("status", "status", reader),
            transaction = transaction ?: throw Util.missingProperty("transaction", "transaction", reader),
            transactionOutcome = transactionOutcome ?: throw Util.missingProperty(
                "transactionOutcome",
                "transaction_outcome",
                reader,
            ),
            receiptsOutcome = receiptsOutcome ?: throw Util.missingProperty(
                "receiptsOutcome",
                "receipts_outcome",
                reader,
            ),
        )
    }

    /**
     * Keys are written in snake_case and in this fixed order whatever order they were read in, so
     * a round trip can reorder keys and drops any that were skipped.
     */
    override fun toJson(writer: JsonWriter, value_: TransactionStatusResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.name("transaction")
        transactionAdapter.toJson(writer, value_.transaction)
        writer.name("transaction_outcome")
        outcomeAdapter.toJson(writer, value_.transactionOutcome)
        writer.name("receipts_outcome")
        listOfOutcomeAdapter.toJson(writer, value_.receiptsOutcome)
        writer.endObject()
    }
}
