/*
 * Moshi models with generated adapters for a Blockbook v2 address reply. The outer class carries
 * the balance, the transaction counts and the paging fields, and `transactions` is null when the
 * reply has no list. Each `Transaction` nests its inputs, outputs, token transfers and optional
 * Ethereum details. Amounts such as `balance`, `value` and `fees` stay strings for callers to
 * parse.
 */
package com.syrinia.blockchain.network.blockbook.network.responses

import com.squareup.moshi.JsonClass

/**
 * A Blockbook address page: the balance, the counts and, when asked for, the transactions.
 */
@JsonClass(generateAdapter = true)
data class GetAddressResponse(
    val balance: String,
    val unconfirmedTxs: Int,
    val txs: Int,
    val transactions: List<Transaction>?,
    val page: Int,
    val totalPages: Int,
    val itemsOnPage: Int,
) {
    /**
     * `vout`, `vin` and `tokenTransfers` default to empty lists and `ethereumSpecific` defaults to
     * null, so a reply that lacks these keys still decodes.
     */
    @JsonClass(generateAdapter = true)
    data class Transaction(
        val txid: String,
        val vout: List<Vout> = emptyList(),
        val confirmations: Int,
        val blockTime: Int,
        val value: String,
        val vin: List<Vin> = emptyList(),
        val fees: String,
        val tokenTransfers: List<TokenTransfer> = emptyList(),
        val ethereumSpecific: EthereumSpecific? = null,
    ) {
        @JsonClass(generateAdapter = true)
        data class Vin(val addresses: List<String>, val value: String?)

        @JsonClass(generateAdapter = true)
        data class Vout(val addresses: List<String>, val hex: String?, val value: String?)

        @JsonClass(generateAdapter = true)
        data class TokenTransfer(
            val type: String?,
            val from: String,
            val to: String,
            val contract: String,
            val name: String?,
            val symbol: String?,
            val decimals: Int,
            val value: String?,
        )

        /**
         * Every field is nullable, so a transaction missing any of these keys still decodes.
         */
        @JsonClass(generateAdapter = true)
        data class EthereumSpecific(
            val status: Int?,
            val nonce: Int?,
            val gasLimit: Long?,
            val gasUsed: Long?,
            val gasPrice: String?,
            val data: String?,
            val parsedData: ParsedData?,
        ) {
            @JsonClass(generateAdapter = true)
            data class ParsedData(val methodId: String, val name: String)
        }
    }
}
