/*
 * Turns a wallet transaction-history result into a list of Flutter history messages and answers
 * the callback once. On success it keeps only transfer items. Each one becomes a message with its
 * amount, timestamp, numeric direction and status codes, the request's type and the amount's
 * decimals. On failure it forwards the library's error. The list loader calls it on the main
 * thread.
 */
package com.rallato.card_coin.flutter

import android.util.Log
import com.syrinia.blockchain.common.PaginationWrapper
import com.syrinia.blockchain.common.txhistory.TransactionHistoryItem

internal class BlockchainMethodLoadTransactionHistoryResult(
    private val transactionsResult: com.syrinia.blockchain.extensions.Result<*>,
    private val request: Messages.TransactionHistoryRequest,
    private val result: Messages.Result<List<Messages.TransactionsHistory>>,
) {
    operator fun invoke() {
        when (transactionsResult) {
            is com.syrinia.blockchain.extensions.Result.Success<*> -> {
                // Unchecked cast: a success carrying anything other than a pagination wrapper
                // throws ClassCastException here.
                val data = transactionsResult.data as PaginationWrapper<TransactionHistoryItem>
                val items = data.items
                val pageWrapper: ArrayList<Messages.TransactionsHistory> = ArrayList()
                for (i in items.indices) {
                    val item = items.get(i)
                    var type = false
                    if (item.type == TransactionHistoryItem.TransactionType.Transfer) {
                        type = true
                    }
                    if (!type) {
                        // Only transfers are reported; other types are skipped
                        Log.d("TransactionTAG", "type not right:${item.type}")
                    } else {
                        val res = Messages.TransactionsHistory()
                        // A null amount value throws here; when the list loader is the caller, its
                        // catch turns this into a Flutter error.
                        res.value = item.amount.value!!.toDouble()
                        res.time = item.timestamp
                        // 0 = incoming, 1 = outgoing
                        if (item.direction == TransactionHistoryItem.TransactionDirection.Incoming(item.direction.address)) {
                            res.direction = 0
                        } else {
                            res.direction = 1
                        }
                        // -1 = failed, 0 = unconfirmed, 1 = confirmed
                        if (item.status == TransactionHistoryItem.TransactionStatus.Failed) {
                            res.status = -1
                        } else if (item.status == TransactionHistoryItem.TransactionStatus.Unconfirmed) {
                            res.status = 0
                        } else {
                            res.status = 1
                        }

                        // The type comes from the Flutter request, not from the item, so every
                        // message in the list carries the same type.
                        res.type = request.type

                        res.decimals = item.amount.decimals.toLong()
                        pageWrapper.add(res)
                    }
                }
                Log.d("TransactionTAG", "data success")
                // If no item is a transfer, Flutter receives an empty list rather than an error.
                result.success(pageWrapper)
            }

            is com.syrinia.blockchain.extensions.Result.Failure<*> -> {
                result.error(transactionsResult.error)
            }
        }
    }
}
