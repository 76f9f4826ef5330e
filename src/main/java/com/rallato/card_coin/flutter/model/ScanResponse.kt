package com.rallato.card_coin.flutter.model

import com.jalrorix.common.card.Card
import com.jalrorix.common.core.WalletData
import com.jalrorix.common.extensions.ByteArrayKey
import com.jalrorix.operations.derivation.ExtendedPublicKeysMap
import com.rallato.card_coin.flutter.Messages

/**
 * A scanned card: the card as read, the keys derived from its wallets (by wallet public key),
 * the session's uuid and the card's currencies.
 */
data class ScanResponse(
    val card: Card,
    val walletData: WalletData?,
    val primaryCard: Card? = null,
    val derivedKeys: Map<ByteArrayKey, ExtendedPublicKeysMap> = emptyMap(),
    val uuid: String? = null,
    val currencies: List<Messages.CurrencyInfoMessage> = emptyList(),
)
