/*
 * Runs inside a card session: loads the card's saved currencies, or seeds and saves the defaults,
 * and gathers their blockchains. It turns those blockchains into derivation paths grouped by
 * wallet public key, asks the card to derive them, and passes a ScanResponse to the callback. The
 * work runs in a coroutine launched on the shared scope, so the callback fires after run returns.
 * run fills blockchainsToDerive before collectDerivations reads it through getBlockchainsToDerive.
 */
package com.rallato.card_coin.flutter.cardSdk

import com.jalrorix.common.CompletionResult
import com.jalrorix.common.card.Card
import com.jalrorix.common.core.CardSession
import com.jalrorix.common.core.CardSessionRunnable
import com.jalrorix.common.core.SyriniaSdkError
import com.jalrorix.common.extensions.ByteArrayKey
import com.jalrorix.common.extensions.toMapKey
import com.jalrorix.crypto.hdWallet.DerivationPath
import com.jalrorix.operations.derivation.DeriveMultipleWalletPublicKeysTask
import com.rallato.card_coin.flutter.Messages
import com.rallato.card_coin.flutter.extensions.getPrimaryCurve
import com.rallato.card_coin.flutter.extensions.useOldStyleDerivation
import com.rallato.card_coin.flutter.model.BlockchainNetwork
import com.rallato.card_coin.flutter.model.ScanResponse
import com.rallato.card_coin.flutter.scope
import com.rallato.card_coin.flutter.tokens.CurrenciesRepository
import com.syrinia.blockchain.common.Blockchain
import kotlinx.coroutines.launch

class ScanCardAndDerive(
        private val currenciesRepository: CurrenciesRepository,
        private val defaultCurrencies: List<Messages.CurrencyInfoMessage>,
    ) : CardSessionRunnable<ScanResponse> {

    /**
     * Filled by run with no duplicates and read by getBlockchainsToDerive. It is an instance
     * field, so its entries stay for later runs on the same object.
     */
    private var blockchainsToDerive: MutableList<Blockchain> = mutableListOf()

    override fun run(
        session: CardSession, callback: (result: CompletionResult<ScanResponse>) -> Unit
    ) {
        val card = session.environment.card
        // The card must already be read into the session environment. Without it the scan fails at
        // once and no coroutine starts.
        if (card == null) {
            callback(CompletionResult.Failure(SyriniaSdkError.MissingPreflightRead()))
            return
        }

        scope.launch {
            var currencies = currenciesRepository.loadCardCurrencies(session.uuid!!)

            // When no currencies are stored, the defaults are used and saved, so a later load for
            // the same uuid returns them.
            if (currencies.isEmpty()) {
                currencies = currencies + defaultCurrencies
                currenciesRepository.saveCardCurrencies(session.uuid!!, currencies)
            }

            currencies.forEach {
                println("ScanCardAndDerive:${it.networkId.uppercase()}")
                val blockchain = Blockchain.fromId(it.networkId)

                if (blockchainsToDerive.contains(blockchain).not()) {
                    blockchainsToDerive.add(blockchain)
                }
            }

            // Bitcoin, EthereumTestnet and Ethereum are added even when no stored currency names
            // them, and the contains checks keep each one from appearing twice.
            if (blockchainsToDerive.contains(Blockchain.Bitcoin).not()) {
                blockchainsToDerive.add(Blockchain.Bitcoin)
            }

            if (blockchainsToDerive.contains(Blockchain.EthereumTestnet).not()) {
                blockchainsToDerive.add(Blockchain.EthereumTestnet)
            }

            if (blockchainsToDerive.contains(Blockchain.Ethereum).not()) {
                blockchainsToDerive.add(Blockchain.Ethereum)
            }
            val derivations = collectDerivations(card)

            // Derivation needs at least one path and HD wallet support. Otherwise the response
            // carries no derived keys and no currency list.
            if (derivations.isNotEmpty() && card.settings.isHDWalletAllowed) {
                DeriveMultipleWalletPublicKeysTask(derivations).run(session) { result ->
                    when (result) {
                        is CompletionResult.Success -> {
                            // The derived keys are saved under the public key of the card's first
                            // wallet.
                            val primaryCardKey = card.wallets.first().publicKey
                            currenciesRepository.saveDerivedKeys(
                                session.uuid!!, result.data.entries, primaryCardKey
                            )

                            val response = ScanResponse(
                                card,
                                session.environment.walletData,
                                derivedKeys = result.data.entries,
                                primaryCard = null,
                                uuid = session.uuid,
                                currencies = currencies
                            )

                            callback(CompletionResult.Success(response))
                        }
                        is CompletionResult.Failure -> {
                            // The task's error is passed on unchanged, and nothing is saved.
                            callback(CompletionResult.Failure(result.error))
                        }
                    }
                }
            } else {
                val response = ScanResponse(
                    card,
                    session.environment.walletData,
                    null,
                    uuid = session.uuid
                )

                callback(CompletionResult.Success(response))
            }
        }
    }

    private suspend fun collectDerivations(card: Card): Map<ByteArrayKey, List<DerivationPath>> {
        val blockchains = getBlockchainsToDerive(card)
        val derivations = mutableMapOf<ByteArrayKey, List<DerivationPath>>()
        blockchains.forEach { blockchainNetwork ->
            val curve = blockchainNetwork.blockchain.getPrimaryCurve()
            val wallet = card.wallets.firstOrNull { it.curve == curve }
            // A key is made only for a wallet that has a chain code. A blockchain with no matching
            // wallet, or whose wallet lacks a chain code, adds no path.
            val mapKey = wallet?.chainCode?.let { wallet.publicKey.toMapKey() }
            if (mapKey != null) {
                blockchainNetwork.derivationPath?.let { rawPath ->
                    val path = DerivationPath(rawPath)
                    // Paths for the same wallet key are collected into one list. For example, two
                    // networks that resolve to one wallet give that key a list of two paths.
                    derivations[mapKey] = (derivations[mapKey] ?: emptyList()) + path
                }
            }
        }
        return derivations
    }

    private suspend fun getBlockchainsToDerive(card: Card): List<BlockchainNetwork> {
        val blockchains = mutableListOf<BlockchainNetwork>()

        // The list starts empty, so a card without HD wallet support gets no derivations.
        if (card.settings.isHDWalletAllowed == true) {
            blockchains += blockchainsToDerive.map { BlockchainNetwork(it, card) }
        }

        if (!card.useOldStyleDerivation) {
            val evmBlockchains = listOf(
                Blockchain.BSC,
                Blockchain.BSCTestnet,
                Blockchain.Polygon,
                Blockchain.PolygonTestnet,
                Blockchain.RSK,
                Blockchain.Fantom,
                Blockchain.FantomTestnet,
                Blockchain.Avalanche,
                Blockchain.AvalancheTestnet
            ).map {
                BlockchainNetwork(it, card)
            }
            // When the card does not use old-style derivation, entries equal to these EVM networks
            // built for this card are removed.
            blockchains.removeAll(evmBlockchains)
        }

        // Equal entries are collapsed here, so each network yields one path.
        return blockchains.distinct()
    }

}
