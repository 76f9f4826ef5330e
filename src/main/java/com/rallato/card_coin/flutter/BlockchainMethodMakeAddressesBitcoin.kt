/*
 * Reads the Bitcoin wallet's address and sends it to Flutter through the result class on the main
 * thread. There is no catch here, so any exception reaches the caller.
 */
package com.rallato.card_coin.flutter

import com.syrinia.blockchain.blockchains.bitcoin.BitcoinWalletManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class BlockchainMethodMakeAddressesBitcoin(
    private val bitcoinWalletManager: BitcoinWalletManager,
    private val result: Messages.Result<String>,
) {
    suspend operator fun invoke() {
        val address = bitcoinWalletManager.wallet.address
        withContext(Dispatchers.Main) { BlockchainMethodMakeAddressesBitcoinResult(result, address)() }
    }
}
