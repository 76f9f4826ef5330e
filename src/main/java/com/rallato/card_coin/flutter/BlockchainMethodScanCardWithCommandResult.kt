package com.rallato.card_coin.flutter

internal class BlockchainMethodScanCardWithCommandResult(
    private val response: Messages.CommandResponse?,
    private val flutterResult: Messages.Result<Messages.CommandResponse>,
) {
    operator fun invoke() {
        // If the response is null, Flutter gets no reply at all.
        response?.let { flutterResult.success(it) }
    }
}
