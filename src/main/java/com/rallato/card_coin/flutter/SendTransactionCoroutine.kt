/*
 * Sends a transaction through the wallet manager with the plugin's signer and hands the outcome to
 * sendTransactionResultHandler on the main dispatcher.
 */
package com.rallato.card_coin.flutter

import com.syrinia.blockchain.common.TransactionData
import com.syrinia.blockchain.common.TransactionSender
import com.syrinia.blockchain.common.WalletManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun sendTransactionCoroutine(
    walletManager: WalletManager,
    transactionData: TransactionData,
    result: Messages.Result<Messages.SendTransactionResponse>
) {
    try {
        val transactionSender = walletManager as TransactionSender
        val signer = RallaToPlugin.signer
        val sendResult = transactionSender.send(transactionData, signer)

        withContext(Dispatchers.Main) {
            sendTransactionResultHandler(sendResult, result)
        }
    } catch (error: Throwable) {
        println("method_channel_blockchain")
        result.error(error)
    }
}
