/*
 * Reports a failed card scan to Flutter as an error. The result is cast to Failure, so passing a
 * success throws ClassCastException.
 */
package com.rallato.card_coin.flutter

import com.jalrorix.common.CompletionResult
import com.rallato.card_coin.flutter.model.ScanResponse

internal class BlockchainMethodScanCardAndDeriveResult(
    private val flutterResult: Messages.Result<Messages.CardMessage>,
    private val result: CompletionResult<ScanResponse>,
) {
    operator fun invoke() {
        flutterResult.error((result as CompletionResult.Failure).error)
    }
}
