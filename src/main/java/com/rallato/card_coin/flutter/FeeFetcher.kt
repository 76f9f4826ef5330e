/*
 * Requests a fee for sending an amount to the message's receiver address and hands the outcome to
 * publishFeeResult on the main thread.
 */
package com.rallato.card_coin.flutter

import com.syrinia.blockchain.common.Amount
import com.syrinia.blockchain.common.TransactionSender
import com.syrinia.blockchain.common.WalletManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun fetchFee(
    walletManager: WalletManager?,
    amountToSend: Amount,
    feeMessage: Messages.FeeMessage,
    result: Messages.Result<MutableList<Messages.FeeResponse>>,
) {
    try {
        // A null manager, or one that is not a TransactionSender, fails this cast; that exception,
        // like any thrown by getFee, reaches result.error.
        val feeResult = (walletManager as TransactionSender).getFee(
            amountToSend,
            feeMessage.receiverAddress,
        )

        withContext(Dispatchers.Main) {
            publishFeeResult(feeResult, result)
        }
    } catch (e: Exception) {
        result.error(e)
    }
}
