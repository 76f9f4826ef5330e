package com.syrinia.blockchain.common

import com.syrinia.blockchain.blockchains.bitcoin.BitcoinWalletManager
import com.syrinia.blockchain.blockchains.ethereum.EthereumWalletManager
import com.syrinia.blockchain.blockchains.ethereum.network.EthereumJsonRpcProvider
import com.syrinia.blockchain.network.blockbook.BlockbookNetworkProvider

/** [config] tells where the networks are (the plug-in's settings). */
class WalletManagerFactory(private val config: BlockchainSdkConfig = BlockchainSdkConfig()) {
    /** A manager for Bitcoin or an EVM chain (by its chain id); null for a chain not served. */
    fun makeWalletManager(blockchain: Blockchain, publicKey: Wallet.PublicKey): WalletManager? {
        val address = blockchain.addressService()?.makeAddress(publicKey.blockchainKey) ?: return null
        val wallet = Wallet(blockchain, address, publicKey)
        val explorer = config.explorer?.let { BlockbookNetworkProvider(it) }
        return when {
            blockchain == Blockchain.Bitcoin -> BitcoinWalletManager(wallet, explorer)
            blockchain.chainId != null -> EthereumWalletManager(wallet, config.ethereumRpc?.let { EthereumJsonRpcProvider(it) }, explorer)
            else -> null
        }
    }
}
