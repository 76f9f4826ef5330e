/*
 * Converts the outcome data of a Near Protocol transaction status response between JSON and
 * TransactionStatusResult.OutcomeData. A selector of six JSON names drives a read loop that fills
 * a nullable local per field. That loop skips unrecognised keys and rejects explicit nulls, and
 * after the object closes, any field that never arrived raises a missing-property error. Writing
 * mirrors this with the same snake_case names in a fixed order. One string adapter serves two
 * fields, while logs and status go through Moshi's untyped object handling.
 */
package com.syrinia.blockchain.blockchains.near.network.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [TransactionStatusResult.OutcomeData] of Near Protocol RPC responses
 */
internal class TransactionStatusResult_OutcomeDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TransactionStatusResult.OutcomeData>() {

    /**
     * Indices 0 to 5 follow this order and must stay in step with the when branches in fromJson;
     * for example "executor_id" is 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "logs",
        "receipt_ids",
        "gas_burnt",
        "tokens_burnt",
        "executor_id",
        "status",
    )

    /**
     * With Any as the element type, Moshi reads each log entry into a plain structure: a string, a
     * Double for any number, a Boolean, a list or a map.
     */
    private val listOfAnyAdapter: JsonAdapter<List<Any>> = moshi.adapter<List<Any>>(
        Types.newParameterizedType(List::class.java, Any::class.java),
        emptySet(),
        "logs",
    )

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "receiptIds",
    )

    /**
     * A JSON number such as 2428135649664 is read as the Double 2.428135649664E12; whole numbers
     * stay exact up to 2^53 and beyond that are rounded.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(
        Double::class.java,
        emptySet(),
        "gasBurnt",
    )

    /**
     * Also reused for executor_id, since both fields are plain strings; the "tokensBurnt" label
     * only names the field in Moshi's lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "tokensBurnt",
    )

    /**
     * Status is kept untyped, so an object arrives as a Map, an array as a List and a scalar as a
     * String, Double or Boolean, leaving its interpretation to the caller.
     */
    private val anyAdapter: JsonAdapter<Any> = moshi.adapter<Any>(
        Any::class.java,
        emptySet(),
        "status",
    )

    override fun toString(): String = "GeneratedJsonAdapter(TransactionStatusResult.OutcomeData)"

    /**
     * Locals start as null so the code after the loop can tell an absent key apart; if a key
     * occurs twice, the later value wins.
     */
    override fun fromJson(reader: JsonReader): TransactionStatusResult.OutcomeData {
        reader.beginObject()
        var logs: List<Any>? = null
        var receiptIds: List<String>? = null
        var gasBurnt: Double? = null
        var tokensBurnt: String? = null
        var executorId: String? = null
        var status: Any? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Skipping the value as well as the name keeps the reader positioned on the
                    // next key, even when the unknown value is a nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    logs = listOfAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "logs",
                        "logs",
                        reader,
                    )
                }
                1 -> {
                    receiptIds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "receiptIds",
                        "receipt_ids",
                        reader,
                    )
                }
                2 -> {
                    // A quoted or non-numeric value fails inside the double adapter, and a JSON
                    // null fails either there or at the unexpectedNull throw.
                    gasBurnt = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "gasBurnt",
                        "gas_burnt",
                        reader,
                    )
                }
                3 -> {
                    tokensBurnt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "tokensBurnt",
                        "tokens_burnt",
                        reader,
                    )
                }
                4 -> {
                    // Same shared string adapter as tokens_burnt; only the names in the error
                    // differ, so a null executor_id is reported as executorId/executor_id.
                    executorId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "executorId",
                        "executor_id",
                        reader,
                    )
                }
                5 -> {
                    status = anyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "status",
                        "status",
                        reader,
                    )
                }
            }
        }
        reader.endObject()

        // All six fields are required; an empty logs or receipt_ids array is accepted because only
        // absence or null is rejected, while a missing executor_id throws with the names
        // executorId and executor_id.
        return TransactionStatusResult.OutcomeData(
            logs = logs ?: throw Util.missingProperty("logs", "logs", reader),
            receiptIds = receiptIds ?: throw Util.missingProperty("receiptIds", "receipt_ids", reader),
            gasBurnt = gasBurnt ?: throw Util.missingProperty("gasBurnt", "gas_burnt", reader),
            tokensBurnt = tokensBurnt ?: throw Util.missingProperty("tokensBurnt", "tokens_burnt", reader),
            executorId = executorId ?: throw Util.missingProperty("executorId", "executor_id", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
        )
    }

    /**
     * Rejects a null value instead of writing JSON null, then writes the six keys in a fixed
     * snake_case order, with logs and status written back from whatever maps, lists or scalars
     * they hold.
     */
    override fun toJson(writer: JsonWriter, value_: TransactionStatusResult.OutcomeData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("logs")
        listOfAnyAdapter.toJson(writer, value_.logs)
        writer.name("receipt_ids")
        listOfStringAdapter.toJson(writer, value_.receiptIds)
        writer.name("gas_burnt")
        doubleAdapter.toJson(writer, value_.gasBurnt)
        writer.name("tokens_burnt")
        stringAdapter.toJson(writer, value_.tokensBurnt)
        writer.name("executor_id")
        stringAdapter.toJson(writer, value_.executorId)
        writer.name("status")
        anyAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
