/*
 * Answers a Flutter chain-key request with a ChainKeyInfo built from the card id and the given
 * chain keys, and sends it through flutterResult.success.
 */
package com.rallato.card_coin.flutter

import com.rallato.card_coin.flutter.Messages.ChainKeyInfo
import com.rallato.card_coin.flutter.Messages.ChainKeyMessage

class CreateChainKeysSuccess(
    private val cardId: String,
    private val chainKeys: List<ChainKeyMessage>,
    private val flutterResult: Messages.Result<ChainKeyInfo>
) {
    operator fun invoke() {
        val builder = ChainKeyInfo.Builder()
        builder.setCardId(cardId)
        builder.setChainKeys(chainKeys)
        flutterResult.success(builder.build())
    }
}
