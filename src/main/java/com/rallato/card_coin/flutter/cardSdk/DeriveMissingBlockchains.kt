/*
 * Derives extended public keys on a card for the networks of a set of currencies, as one step of a
 * card session. The run method checks the session's card and uuid, then on a coroutine maps each
 * currency's network id to a blockchain. For each blockchain it collects a derivation path,
 * grouped under the public key of the first card wallet on that blockchain's primary curve. That
 * map goes to a multi-key derivation task, whose result or error reaches the callback. The
 * blockchain list is a field filled in run and read later by getBlockchainsToDerive, so run must
 * fill it first.
 */
package com.rallato.card_coin.flutter.cardSdk

import com.jalrorix.common.CompletionResult
import com.jalrorix.common.card.Card
import com.jalrorix.common.core.CardSession
import com.jalrorix.common.core.CardSessionRunnable
import com.jalrorix.common.core.CompletionCallback
import com.jalrorix.common.core.SyriniaSdkError
import com.jalrorix.common.extensions.ByteArrayKey
import com.jalrorix.common.extensions.toMapKey
import com.jalrorix.crypto.hdWallet.DerivationPath
import com.jalrorix.operations.derivation.DeriveMultipleWalletPublicKeysTask
import com.jalrorix.operations.derivation.ExtendedPublicKeysMap
import com.rallato.card_coin.flutter.Messages
import com.rallato.card_coin.flutter.extensions.getPrimaryCurve
import com.rallato.card_coin.flutter.extensions.useOldStyleDerivation
import com.rallato.card_coin.flutter.model.BlockchainNetwork
import com.rallato.card_coin.flutter.scope
import com.syrinia.blockchain.common.Blockchain
import kotlinx.coroutines.launch

class DeriveMissingBlockchains(
    private var uuid: String = "",
    private val currencies: List<Messages.CurrencyInfoMessage>,
) : CardSessionRunnable<Map<ByteArrayKey, ExtendedPublicKeysMap>>{

    /**
     * Filled in run without duplicates and never cleared, so running the same instance again keeps
     * earlier entries.
     */
    private val blockchainsToDerive: MutableList<Blockchain>  = mutableListOf()

    override fun run(session: CardSession, callback: CompletionCallback<Map<ByteArrayKey, ExtendedPublicKeysMap>>) {

        val card = session.environment.card
        if (card == null) {
            callback(CompletionResult.Failure(SyriniaSdkError.MissingPreflightRead()))
            return
        }

        // A session whose uuid differs from the one given fails with WalletNotFound before any key
        // is derived.
        if (uuid != null && session.uuid != uuid) {
            callback(CompletionResult.Failure(SyriniaSdkError.WalletNotFound()))
            return
        }
        scope.launch {

            currencies.forEach {
                // Network ids are uppercased before lookup, so an id "bitcoin" is looked up as
                // "BITCOIN".
                val blockchain=Blockchain.fromId(it.networkId.uppercase())
                if (!blockchainsToDerive.contains(blockchain)){
                    blockchainsToDerive.add(blockchain)
                }
            }

            val derivations = collectDerivations(card)

            DeriveMultipleWalletPublicKeysTask(derivations).run(session) {
                when (it) {
                    is CompletionResult.Success -> {
                        // Only the entries of the task's result are forwarded, keyed by wallet
                        // public key.
                        callback(CompletionResult.Success(it.data.entries))
                    }
                    is CompletionResult.Failure -> {
                        callback(CompletionResult.Failure(it.error))
                    }
                }
            }
        }

    }

    private suspend fun collectDerivations(card: Card): Map<ByteArrayKey, List<DerivationPath>> {
        val blockchainsToDerive = getBlockchainsToDerive(card)
        val derivations = mutableMapOf<ByteArrayKey, List<DerivationPath>>()
        blockchainsToDerive.forEach {
            val curve = it.blockchain.getPrimaryCurve()
            // Only the first wallet on the primary curve is tried; if it lacks a chain code, the
            // blockchain is skipped rather than another wallet on that curve being used.
            val keyToDerive =
                card.wallets.firstOrNull { it.curve == curve }
            if (keyToDerive != null && keyToDerive.chainCode != null) {
                val key =keyToDerive.publicKey.toMapKey()
                // A network without a derivation path is skipped by leaving just this forEach
                // iteration.
                val path = it.derivationPath?.let { DerivationPath(it) } ?: return@forEach

                // Paths accumulate per wallet key in order, so two blockchains on one curve give
                // that key a list of two paths.
                if (derivations.containsKey(key)) {
                    derivations[key] = derivations[key]!! + path
                } else {
                    derivations[key] = listOf(path)
                }
            }
        }
        return derivations
    }

    private suspend fun getBlockchainsToDerive(card: Card): List<BlockchainNetwork> {
        val result = mutableListOf<BlockchainNetwork>()
        // If the card disallows HD wallets, the result stays empty and no derivation is requested.
        if (card.settings.isHDWalletAllowed) {
            val newStyleBlockchains = blockchainsToDerive.map {
                BlockchainNetwork(it, card)
            }
            result.addAll(newStyleBlockchains)
        }
        // These networks are dropped when the card does not use old-style derivation, matched by
        // equality with values built from the same card.
        if (!card.useOldStyleDerivation) {
            val oldBlockchains = listOf(
                Blockchain.BSC,
                Blockchain.BSCTestnet,
                Blockchain.Polygon,
                Blockchain.PolygonTestnet,
                Blockchain.RSK,
                Blockchain.Fantom,
                Blockchain.FantomTestnet,
                Blockchain.Avalanche,
                Blockchain.AvalancheTestnet,
            ).map {
                BlockchainNetwork(it, card)
            }
            result.removeAll(oldBlockchains)
        }
        // Repeated BlockchainNetwork values are removed, keeping first occurrences in order.
        return result.distinct()
    }
}
