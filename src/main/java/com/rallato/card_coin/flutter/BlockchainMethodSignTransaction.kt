/*
 * Signs a hex-encoded transaction through the wallet manager cast to TransactionSender, using the
 * wallet's HD public key and the plugin signer, and reports the outcome on the main thread.
 */
package com.rallato.card_coin.flutter

import com.jalrorix.common.CompletionResult
import com.jalrorix.common.extensions.hexToBytes
import com.syrinia.blockchain.common.TransactionSender
import com.syrinia.blockchain.common.WalletManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun signTransaction(walletManager: WalletManager, text: String, chainId: Long?, result: Messages.Result<String>) {
    try {
        // Wallets without an HD extended public key throw here and reach the error branch.
        val publicKey = walletManager.wallet.publicKey.derivationType?.hdKey?.extendedPublicKey?.publicKey!!
        val toSign = text.hexToBytes()
        val signResult = (walletManager as TransactionSender).signTransaction(signer = RallaToPlugin.signer, toSign, publicKey, chainId?.toInt())
        // The result is reported back on the main thread
        withContext(Dispatchers.Main) {
            when (signResult) {
                is CompletionResult.Failure -> result.error(signResult.error)
                is CompletionResult.Success -> result.success(signResult.data)
            }
        }
    } catch (error: Throwable) {
        withContext(Dispatchers.Main) { result.error(error) }
    }
}
