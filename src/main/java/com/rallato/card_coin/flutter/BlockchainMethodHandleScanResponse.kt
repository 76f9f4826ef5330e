/*
 * Hands an already built card message straight to the Flutter result callback as a success.
 */
package com.rallato.card_coin.flutter

internal class BlockchainMethodHandleScanResponse(
    private val flutterResult: Messages.Result<Messages.CardMessage>,
    private val cardMessage: Messages.CardMessage,
) {
    operator fun invoke() {
        flutterResult.success(cardMessage)
    }
}
