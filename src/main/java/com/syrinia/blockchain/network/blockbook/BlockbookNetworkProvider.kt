/*
 * Calls an explorer's REST endpoints through Retrofit. Balances and unspent outputs come back raw,
 * in smallest units. A refused broadcast becomes a CustomError. History pages become
 * TransactionHistoryItems: each transaction takes either an EVM path (account-style, optionally
 * limited to one token contract) or a UTXO path (summing outputs). Every instance shares one
 * OkHttpClient.
 */
package com.syrinia.blockchain.network.blockbook

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.syrinia.blockchain.common.Amount
import com.syrinia.blockchain.common.Blockchain
import com.syrinia.blockchain.common.BlockchainSdkError
import com.syrinia.blockchain.common.PaginationWrapper
import com.syrinia.blockchain.common.Token
import com.syrinia.blockchain.common.txhistory.TransactionHistoryItem
import com.syrinia.blockchain.common.txhistory.TransactionHistoryItem.TransactionDirection
import com.syrinia.blockchain.common.txhistory.TransactionHistoryItem.TransactionStatus
import com.syrinia.blockchain.common.txhistory.TransactionHistoryRequest
import com.syrinia.blockchain.network.blockbook.network.BlockbookApi
import com.syrinia.blockchain.network.blockbook.network.requests.GetFeeRequest
import com.syrinia.blockchain.network.blockbook.network.responses.GetAddressResponse
import com.syrinia.blockchain.network.blockbook.network.responses.GetUtxoResponse
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.math.BigDecimal

/**
 * An explorer (Blockbook's API) at [baseUrl]: balances, unspent outputs, fee rates, sending and
 * address history. Amounts come back in the chain's smallest unit unless said otherwise.
 */
class BlockbookNetworkProvider(baseUrl: String) {
    /**
     * KotlinJsonAdapterFactory lets Moshi map the response classes by reflection; the same
     * instance also parses the error bodies in sendTransaction.
     */
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    /**
     * Retrofit rejects a base URL that does not end in "/", so one is added when it is missing.
     */
    private val api = Retrofit.Builder()
        .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
        .client(client)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()
        .create(BlockbookApi::class.java)

    /**
     * The balance stays in the chain's smallest unit; no decimals are applied here.
     */
    suspend fun getBalance(address: String): BigDecimal =
        BigDecimal(api.getAddress(address, details = "basic").balance)

    suspend fun getUtxos(address: String): List<GetUtxoResponse> = api.getUtxo(address)

    /** The node's fee rate, in coins per 1000 bytes, to be mined within [blocks] blocks. */
    suspend fun getFeeRate(blocks: Int): BigDecimal =
        BigDecimal.valueOf(api.getFee(GetFeeRequest.getFee(blocks)).result.feerate)

    /** Broadcasts a raw transaction; the explorer's refusal becomes the error's message. */
    suspend fun sendTransaction(hex: String): String = try {
        // On success the reply map's "result" entry is returned; getValue throws
        // NoSuchElementException when that key is absent.
        api.sendTransaction(hex.toRequestBody("text/plain".toMediaType())).getValue("result")
    } catch (e: HttpException) {
        // A non-2xx reply lands here, and its raw error body is read as text.
        val body = e.response()?.errorBody()?.string()
        // Takes the "error" field of a JSON object body; it is null when the body is empty or the
        // field is absent.
        val message = body?.let { moshi.adapter(Map::class.java).fromJson(it)?.get("error") }
        // Falls back to the HTTP status message when no error text was found.
        throw BlockchainSdkError.CustomError(message?.toString() ?: e.message())
    }

    suspend fun getTransactionHistory(
        request: TransactionHistoryRequest,
        blockchain: Blockchain,
    ): PaginationWrapper<TransactionHistoryItem> {
        // Only a Contract filter gives an address; with the Coin filter contract stays null and
        // the query is not narrowed to a token.
        val contract = (request.filterType as? TransactionHistoryRequest.FilterType.Contract)?.address
        // The arguments are, in order: detail level "txs", page number, page size and an optional
        // contract.
        val response = api.getAddress(request.walletAddress, "txs", request.page.number, PAGE_SIZE, contract)
        // A missing transactions list gives an empty page; mapNotNull drops EVM transactions that
        // have no matching token transfer.
        val items = response.transactions.orEmpty().mapNotNull {
            // The presence of ethereumSpecific marks an EVM transaction; without it the UTXO
            // conversion is used.
            if (it.ethereumSpecific == null) {
                it.toUtxoHistoryItem(request.walletAddress, blockchain)
            } else {
                it.toEvmHistoryItem(request.walletAddress, blockchain, contract)
            }
        }
        // The page number and page count come from the response, not from the request.
        return PaginationWrapper(response.page, response.totalPages, items)
    }

    /**
     * For a coin, the transaction's own value (a call with data is a contract method); for a
     * token, its transfer of [contract] to or from the address (null when it has none).
     */
    private fun GetAddressResponse.Transaction.toEvmHistoryItem(
        address: String,
        blockchain: Blockchain,
        contract: String?,
    ): TransactionHistoryItem? {
        // ethereumSpecific status 0 means Failed and -1 means Unconfirmed, as do 0 confirmations;
        // anything else is Confirmed.
        val status = when {
            ethereumSpecific?.status == 0 -> TransactionStatus.Failed
            ethereumSpecific?.status == -1 || confirmations == 0 -> TransactionStatus.Unconfirmed
            else -> TransactionStatus.Confirmed
        }
        val from: String
        val to: String
        val type: TransactionHistoryItem.TransactionType
        val amount: Amount
        if (contract == null) {
            // For a coin transaction, the sender and receiver are the first address of the first
            // input and of the first output; each is empty when absent.
            from = vin.firstOrNull()?.addresses?.firstOrNull().orEmpty()
            to = vout.firstOrNull()?.addresses?.firstOrNull().orEmpty()
            // An empty call data (after the 0x prefix is removed) means a plain value transfer.
            val data = ethereumSpecific?.data.orEmpty().removePrefix("0x")
            type = if (data.isEmpty()) {
                TransactionHistoryItem.TransactionType.Transfer
            } else {
                // Otherwise the first 8 hex digits name the method; for example, data
                // 0x1234abcd00… gives ContractMethod("0x1234abcd").
                TransactionHistoryItem.TransactionType.ContractMethod("0x" + data.take(8))
            }
            // The value is in the smallest unit; moving the point left by decimals gives coins.
            // For example, 1500000000000000000 with 18 decimals becomes 1.5.
            amount = Amount(blockchain, BigDecimal(value).movePointLeft(blockchain.decimals))
        } else {
            // Takes the first transfer of the requested contract that involves the wallet.
            // Comparisons ignore case, since hex addresses can differ in case. If none matches,
            // the transaction is skipped.
            val transfer = tokenTransfers.firstOrNull {
                it.contract.equals(contract, ignoreCase = true) &&
                    (it.from.equals(address, ignoreCase = true) || it.to.equals(address, ignoreCase = true))
            } ?: return null
            from = transfer.from
            to = transfer.to
            type = TransactionHistoryItem.TransactionType.Transfer
            // The token is rebuilt from the transfer's own data; a missing name or symbol becomes
            // empty.
            val token = Token(transfer.name.orEmpty(), transfer.symbol.orEmpty(), transfer.contract, transfer.decimals)
            // A missing value counts as 0; for example, 2500000 with 6 decimals gives 2.5.
            amount = Amount(token, BigDecimal(transfer.value ?: "0").movePointLeft(transfer.decimals))
        }
        // Outgoing, recording the recipient, when the wallet is the sender, so a self-transfer
        // counts as outgoing; otherwise incoming, recording the sender.
        val direction = if (from.equals(address, ignoreCase = true)) {
            TransactionDirection.Outgoing(to)
        } else {
            TransactionDirection.Incoming(from)
        }
        // blockTime is in seconds; multiplying by 1000 gives milliseconds.
        return TransactionHistoryItem(blockTime * 1000L, direction, status, type, amount)
    }

    /** Outgoing when the address pays in; the amount is what leaves it, or what reaches it. */
    private fun GetAddressResponse.Transaction.toUtxoHistoryItem(
        address: String,
        blockchain: Blockchain,
    ): TransactionHistoryItem {
        // Any input spent from the address makes the transaction outgoing.
        val outgoing = vin.any { address in it.addresses }
        // Splits the outputs into those paying the address and those paying others.
        val (own, others) = vout.partition { address in it.addresses }
        val direction = if (outgoing) {
            // Uses the first other recipient; when every output pays back to the address, the
            // address itself.
            TransactionDirection.Outgoing(others.firstOrNull()?.addresses?.firstOrNull() ?: address)
        } else {
            TransactionDirection.Incoming(vin.firstOrNull()?.addresses?.firstOrNull() ?: "")
        }
        // Outgoing sums what went to others, leaving out change; incoming sums what reached the
        // address. For example, an input from A with outputs of 30 to B and 60 back to A gives 30
        // outgoing. A missing value counts as 0.
        val value = (if (outgoing) others else own).sumOf { BigDecimal(it.value ?: "0") }
        return TransactionHistoryItem(
            timestamp = blockTime * 1000L,
            direction = direction,
            status = if (confirmations > 0) TransactionStatus.Confirmed else TransactionStatus.Unconfirmed,
            type = TransactionHistoryItem.TransactionType.Transfer,
            amount = Amount(blockchain, value.movePointLeft(blockchain.decimals)),
        )
    }

    private companion object {
        /**
         * The page size sent with every history request.
         */
        const val PAGE_SIZE = 20

        /** One HTTP client (its connections and threads) for every chain's provider. */
        val client = OkHttpClient()
    }
}
