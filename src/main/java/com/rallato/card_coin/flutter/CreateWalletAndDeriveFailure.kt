/*
 * Passes the error of a failed wallet-creation result to Flutter; the result must be a Failure,
 * because invoke casts it without a check.
 */
package com.rallato.card_coin.flutter

import com.jalrorix.common.CompletionResult
import com.rallato.card_coin.flutter.model.ScanResponse

class CreateWalletAndDeriveFailure(
    private val flutterResult: Messages.Result<Messages.CardMessage>,
    private val result: CompletionResult<ScanResponse>
) {
    operator fun invoke() {
        flutterResult.error((result as CompletionResult.Failure).error)
    }
}
