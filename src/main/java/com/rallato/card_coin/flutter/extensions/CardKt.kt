package com.rallato.card_coin.flutter.extensions

import com.jalrorix.common.card.Card
import com.jalrorix.crypto.hdWallet.DerivationPath
import com.syrinia.blockchain.common.DerivationParams
import com.syrinia.blockchain.common.DerivationStyle

/** Cards before firmware 4 derive each EVM chain at its own coin type; later ones at Ethereum's. */
val Card.useOldStyleDerivation: Boolean
    get() = firmwareVersion.major < 4

val Card.derivationStyle: DerivationStyle
    get() = if (useOldStyleDerivation) DerivationStyle.OLD else DerivationStyle.NEW

/**
 * The given path, else the card's own style; null when the card derives no keys.
 */
fun Card.derivationParams(derivationPath: DerivationPath?): DerivationParams? = when {
    derivationPath != null -> DerivationParams.Custom(derivationPath)
    settings.isHDWalletAllowed -> DerivationParams.Default(derivationStyle)
    else -> null
}
