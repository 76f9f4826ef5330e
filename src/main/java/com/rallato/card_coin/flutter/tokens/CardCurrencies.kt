/*
 * Holds a list of tokens and a list of blockchains together as one value.
 */
package com.rallato.card_coin.flutter.tokens

import com.syrinia.blockchain.common.Blockchain
import com.syrinia.blockchain.common.Token

data class CardCurrencies(
    val tokens: List<Token>,
    val blockchains: List<Blockchain>
)
