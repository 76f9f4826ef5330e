package com.syrinia.blockchain.common

import com.syrinia.blockchain.blockchains.bitcoin.BitcoinWalletManager
import com.syrinia.blockchain.blockchains.ethereum.EthereumWalletManager

class WalletManagerFactory {
    /** A manager for Bitcoin or an EVM chain (by its chain id); null for a chain not served. */
    fun makeWalletManager(blockchain: Blockchain, publicKey: Wallet.PublicKey): WalletManager? {
        val address = blockchain.addressService()?.makeAddress(publicKey.blockchainKey) ?: return null
        val wallet = Wallet(blockchain, address, publicKey)
        return when {
            blockchain == Blockchain.Bitcoin -> BitcoinWalletManager(wallet)
            blockchain.chainId != null -> EthereumWalletManager(wallet)
            else -> null
        }
    }
}
