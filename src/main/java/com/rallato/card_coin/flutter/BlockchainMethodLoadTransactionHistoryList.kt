/*
 * Fetches a wallet's transaction history and passes it to a result mapper on the main thread. The
 * fetch runs on whatever dispatcher invokes this suspend function. The mapper, not this class,
 * converts the items and answers Flutter. Any exception, including one from a null wallet manager,
 * is logged and sent to Flutter as an error on the main thread.
 */
package com.rallato.card_coin.flutter

import com.syrinia.blockchain.common.WalletManager
import com.syrinia.blockchain.common.txhistory.TransactionHistoryRequest
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class BlockchainMethodLoadTransactionHistoryList(
    private val walletManager: WalletManager?,
    private val historyRequest: TransactionHistoryRequest,
    private val result: Messages.Result<List<Messages.TransactionsHistory>>,
    private val request: Messages.TransactionHistoryRequest,
) {
    suspend operator fun invoke() {
        try {
            // A null wallet manager throws here and ends in the catch below, so Flutter gets an
            // error.
            val transactionsResult = walletManager!!.getTransactionsHistory(historyRequest)
            // The history is fetched on the caller's dispatcher, and only the replies to Flutter
            // move to the main thread.
            withContext(Dispatchers.Main) {
                BlockchainMethodLoadTransactionHistoryResult(
                    transactionsResult,
                    request,
                    result
                )()
            }
        } catch (e: Exception) {
            Log.d("TransactionTAG", "data error: $e")
            withContext(Dispatchers.Main) { result.error(e) }
        }
    }
}
