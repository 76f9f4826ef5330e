package com.rallato.card_coin.flutter.model

import com.jalrorix.common.card.Card
import com.rallato.card_coin.flutter.extensions.derivationStyle
import com.syrinia.blockchain.common.Blockchain

/** A chain together with the path the card derives its key at (null: the chain has none). */
data class BlockchainNetwork(
    val blockchain: Blockchain,
    val derivationPath: String?,
) {
    constructor(blockchain: Blockchain, card: Card) :
        this(blockchain, blockchain.derivationPath(card.derivationStyle)?.rawPath)
}
