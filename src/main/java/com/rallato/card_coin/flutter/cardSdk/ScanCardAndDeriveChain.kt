/*
 * Runs inside a card session: it takes the card the session read and, for each requested chain,
 * picks the wallet on that chain's curve and the path the card's derivation style gives the chain.
 * Paths are grouped under the wallet's public key, so one derive task covers every chain in a
 * single session. The callback gets a ScanResponse: with the derived keys when there were paths,
 * or with just the card and wallet data when there were none.
 */
package com.rallato.card_coin.flutter.cardSdk

import com.jalrorix.common.CompletionResult
import com.jalrorix.common.core.CardSession
import com.jalrorix.common.core.CardSessionRunnable
import com.jalrorix.common.core.SyriniaSdkError
import com.jalrorix.common.extensions.ByteArrayKey
import com.jalrorix.common.extensions.toMapKey
import com.jalrorix.crypto.hdWallet.DerivationPath
import com.jalrorix.operations.derivation.DeriveMultipleWalletPublicKeysTask
import com.rallato.card_coin.flutter.extensions.getPrimaryCurve
import com.rallato.card_coin.flutter.model.BlockchainNetwork
import com.rallato.card_coin.flutter.model.ScanResponse
import com.syrinia.blockchain.common.Blockchain

/**
 * Derives the keys of the given chains, as ScanCardAndDerive does for a card's currencies, and
 * gives the ScanResponse; nothing is saved.
 */
class ScanCardAndDeriveChain(private val blockchains: List<Blockchain>) : CardSessionRunnable<ScanResponse> {

    /**
     * Each branch ends in one call of the callback: no card, nothing to derive, or the derive
     * task's result.
     */
    override fun run(session: CardSession, callback: (result: CompletionResult<ScanResponse>) -> Unit) {
        val card = session.environment.card
        // The card comes from the session's preflight read; without it there are no wallets to
        // derive from.
        if (card == null) {
            callback(CompletionResult.Failure(SyriniaSdkError.MissingPreflightRead()))
            return
        }
        val derivations = mutableMapOf<ByteArrayKey, List<DerivationPath>>()
        // A card that does not allow HD wallets gets no derivations and falls through to the plain
        // response below.
        if (card.settings.isHDWalletAllowed) {
            // distinct() keeps a chain that is listed twice from adding its path twice to the same
            // wallet's list.
            blockchains.distinct().forEach { blockchain ->
                val wallet = card.wallets.firstOrNull { it.curve == blockchain.getPrimaryCurve() }
                val path = BlockchainNetwork(blockchain, card).derivationPath
                // A wallet without a chain code cannot derive child keys, and a chain with no path
                // for this card is skipped. Two chains on the same curve land under one wallet
                // key, whose list then holds two paths.
                if (wallet?.chainCode != null && path != null) {
                    val key = wallet.publicKey.toMapKey()
                    derivations[key] = (derivations[key] ?: emptyList()) + DerivationPath(path)
                }
            }
        }
        // This happens, for example, when no chain had both a wallet with a chain code and a path.
        if (derivations.isEmpty()) {
            callback(CompletionResult.Success(ScanResponse(card, session.environment.walletData, uuid = session.uuid)))
            return
        }
        // One task derives every wallet's paths; its entries become derivedKeys, keyed by wallet
        // public key as built above.
        DeriveMultipleWalletPublicKeysTask(derivations).run(session) { result ->
            when (result) {
                is CompletionResult.Success -> callback(
                    CompletionResult.Success(
                        ScanResponse(
                            card, session.environment.walletData,
                            derivedKeys = result.data.entries, uuid = session.uuid,
                        )
                    )
                )
                is CompletionResult.Failure -> callback(CompletionResult.Failure(result.error))
            }
        }
    }
}
