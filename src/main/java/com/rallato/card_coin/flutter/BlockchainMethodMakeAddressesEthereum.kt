/*
 * Reads the Ethereum wallet's address in the calling coroutine. It then switches to the main
 * thread and hands the address to the result class, which answers Flutter.
 */
package com.rallato.card_coin.flutter

import com.syrinia.blockchain.blockchains.ethereum.EthereumWalletManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class BlockchainMethodMakeAddressesEthereum(
    private val ethWalletManager: EthereumWalletManager,
    private val result: Messages.Result<String>,
) {
    suspend operator fun invoke() {
        val address = ethWalletManager.wallet.address
        withContext(Dispatchers.Main) { BlockchainMethodMakeAddressesEthereumResult(result, address)() }
    }
}
