/*
 * Moshi models of Near's reply to a "tx" status call: the overall status, the transaction as
 * signed, the transaction's own outcome and one outcome for each receipt. Parts the code does not
 * model in detail (actions, logs, the outcome status and the failure) are kept as untyped Any
 * values, so callers must inspect their raw structure.
 */
package com.syrinia.blockchain.blockchains.near.network.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The result of Near's "tx" status call: the outcome of a sent transaction.
 */
@JsonClass(generateAdapter = true)
internal data class TransactionStatusResult(
    val status: Status,
    val transaction: Transaction,
    @Json(name = "transaction_outcome") val transactionOutcome: Outcome,
    @Json(name = "receipts_outcome") val receiptsOutcome: List<Outcome>,
) {
    /** Either "SuccessValue" (base64) or "Failure" is present. */
    data class Status(
        @Json(name = "SuccessValue") val successValue: String? = null,
        @Json(name = "Failure") val failure: Any? = null,
    )

    /**
     * The transaction as it was signed: the signer and its key, nonce, receiver, untyped actions,
     * signature and hash.
     */
    data class Transaction(
        @Json(name = "signer_id") val signerId: String,
        @Json(name = "public_key") val publicKey: String,
        val nonce: Long,
        @Json(name = "receiver_id") val receiverId: String,
        val actions: List<Any>,
        val signature: String,
        val hash: String,
    )

    /**
     * One execution outcome: its id, the block it ran in, its proof entries and its execution
     * data.
     */
    @JsonClass(generateAdapter = true)
    data class Outcome(
        val proof: List<Proof>,
        @Json(name = "block_hash") val blockHash: String,
        val id: String,
        val outcome: OutcomeData,
    )

    /**
     * gasBurnt is read as a Double, while tokensBurnt stays a string.
     */
    @JsonClass(generateAdapter = true)
    data class OutcomeData(
        val logs: List<Any>,
        @Json(name = "receipt_ids") val receiptIds: List<String>,
        @Json(name = "gas_burnt") val gasBurnt: Double,
        @Json(name = "tokens_burnt") val tokensBurnt: String,
        @Json(name = "executor_id") val executorId: String,
        val status: Any,
    )

    /**
     * One proof entry: a hash and a direction string.
     */
    data class Proof(val hash: String, val direction: String)
}
