package com.rallato.card_coin.flutter

internal class BlockchainMethodScanCardWithCommandResult(
    private val response: Messages.CommandResponse?,
    private val flutterResult: Messages.Result<Messages.CommandResponse>,
) {
    operator fun invoke() {
        // A null response, with no applet version known for the card, is answered with an error.
        response?.let { flutterResult.success(it) } ?: flutterResult.error(Throwable("The card's applet version is not known"))
    }
}
