/*
 * Signs hex-encoded text with the wallet's HD public key through the shared plugin signer, then
 * returns the hex signature or any thrown error to the Messages.Result callback on the main
 * thread.
 */
package com.rallato.card_coin.flutter

import com.jalrorix.common.CompletionResult
import com.jalrorix.common.extensions.hexToBytes
import com.jalrorix.common.extensions.toHexString
import com.syrinia.blockchain.common.TransactionSender
import com.syrinia.blockchain.common.WalletManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun signText(walletManager: WalletManager, text: String, chainId: Long?, result: Messages.Result<String>) {
    try {
        // The non-null assertion throws when the wallet lacks a derivation type or HD key, so such
        // wallets end in the catch block.
        val publicKey = walletManager.wallet.publicKey.derivationType?.hdKey?.extendedPublicKey?.publicKey!!
        val toSign = text.hexToBytes()
        // A manager that is not a TransactionSender fails the cast and is reported as an error.
        val signResult = (walletManager as TransactionSender).signText(signer = RallaToPlugin.signer, toSign, publicKey, chainId?.toInt())
        // The result is reported back on the main thread
        withContext(Dispatchers.Main) {
            when (signResult) {
                is CompletionResult.Failure -> result.error(signResult.error)
                is CompletionResult.Success -> result.success(signResult.data.toHexString())
            }
        }
    } catch (error: Throwable) {
        withContext(Dispatchers.Main) { result.error(error) }
    }
}
