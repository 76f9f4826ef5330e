package com.rallato.card_coin.flutter

import com.jalrorix.common.CompletionResult
import com.jalrorix.common.extensions.hexToBytes
import com.jalrorix.common.extensions.toHexString
import com.syrinia.blockchain.blockchains.ethereum.EthereumWalletManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Signs a hex-encoded hash with the card signer and reports the signature as hex. Bad hex input or
 * a thrown sign error ends in result.error.
 */
suspend fun signLightningEthereum(ethereumWalletManager: EthereumWalletManager, signText: String, result: Messages.Result<String>) {
    try {
        val toSign = signText.hexToBytes()
        val signResult = ethereumWalletManager.sign(hash = toSign, signer = RallaToPlugin.signer)
        // The result is reported back on the main thread
        withContext(Dispatchers.Main) {
            when (signResult) {
                is CompletionResult.Failure -> result.error(signResult.error)
                is CompletionResult.Success -> result.success(signResult.data.toHexString())
            }
        }
    } catch (error: Throwable) {
        // Parse or signing exceptions are reported on the main thread as well.
        withContext(Dispatchers.Main) { result.error(error) }
    }
}
