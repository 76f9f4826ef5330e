package com.rallato.card_coin.flutter.extensions

import com.jalrorix.common.extensions.toMapKey
import com.rallato.card_coin.flutter.model.ScanResponse
import com.syrinia.blockchain.common.Blockchain
import com.syrinia.blockchain.common.DerivationParams
import com.syrinia.blockchain.common.Wallet
import com.syrinia.blockchain.common.WalletManager
import com.syrinia.blockchain.common.WalletManagerFactory

/**
 * A manager for the chain from the card's wallet on the chain's curve and the key derived at the
 * chain's path; null when the card has no such wallet or key, or the chain is not served.
 */
fun WalletManagerFactory.makeWalletManagerForApp(
    scanResponse: ScanResponse,
    blockchain: Blockchain,
    derivationParams: DerivationParams?,
): WalletManager? {
    val curve = blockchain.getPrimaryCurve() ?: return null
    val cardWallet = scanResponse.card.wallets.firstOrNull { it.curve == curve } ?: return null
    val path = when (derivationParams) {
        is DerivationParams.Default -> blockchain.derivationPath(derivationParams.style)
        is DerivationParams.Custom -> derivationParams.path
        null -> null
    }
    // The keys are those of the card's wallet; after changeWallet they are another card's saved
    // keys, under that card's wallet key.
    val walletKey = cardWallet.publicKey.toMapKey().takeIf { it in scanResponse.derivedKeys }
        ?: scanResponse.derivedKeys.keys.firstOrNull() ?: cardWallet.publicKey.toMapKey()
    val derivationType = path?.let {
        val key = scanResponse.derivedKeys[walletKey]?.get(it) ?: return null
        Wallet.DerivationType(Wallet.HDKey(key, it))
    }
    return makeWalletManager(blockchain, Wallet.PublicKey(walletKey.bytes, derivationType))
}
