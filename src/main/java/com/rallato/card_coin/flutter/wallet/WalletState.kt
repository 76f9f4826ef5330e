/*
 * Keeps a list of wallet managers and finds one by its wallet's blockchain or by a token it holds.
 * addWalletManagers appends only managers whose blockchain is not yet present, so a lookup by
 * blockchain returns the earliest added match.
 */
package com.rallato.card_coin.flutter.wallet

import com.syrinia.blockchain.common.Blockchain
import com.syrinia.blockchain.common.Token
import com.syrinia.blockchain.common.WalletManager

data class WalletState(
    var walletManagers: List<WalletManager> = emptyList()
) {
    /**
     * Collects each manager's blockchain in list order, keeping duplicates.
     */
    private fun getBlockchains(): List<Blockchain> {
        val list = arrayListOf<Blockchain>()
        walletManagers.forEach {
            list.add(it.wallet.blockchain)
        }
        return list
    }

    /**
     * A linear scan that returns the first match, or null for an empty list or no match.
     */
    fun getWalletManager(blockchain: Blockchain): WalletManager? {
        walletManagers.forEach {
            if (it.wallet.blockchain == blockchain) {
                return it
            }
        }
        return null
    }

    fun clearWalletManager() {
        walletManagers = emptyList()
    }

    /**
     * Returns the first manager that holds this token, or null if none does.
     */
    fun getWalletManager(token: Token): WalletManager? {
        walletManagers.forEach {
            if (token in it.cardTokens) {
                return it
            }
        }
        return null
    }

    fun addWalletManagers(list: List<WalletManager>) {
        // Existing blockchains are read before appending, so several incoming managers sharing one
        // new blockchain are all kept.
        walletManagers = walletManagers.plus(list.filter {
            it.wallet.blockchain !in (getBlockchains())
        })
    }
}
