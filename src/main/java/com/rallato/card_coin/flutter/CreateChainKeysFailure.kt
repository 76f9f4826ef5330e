/*
 * Reports a failed chain-key creation to Flutter; it must only be built with a Failure result,
 * since invoke casts it before passing on its error.
 */
package com.rallato.card_coin.flutter

import com.jalrorix.common.CompletionResult
import com.rallato.card_coin.flutter.Messages.ChainKeyInfo
import com.rallato.card_coin.flutter.model.ScanResponse

class CreateChainKeysFailure(
    private val flutterResult: Messages.Result<ChainKeyInfo>,
    private val result: CompletionResult<ScanResponse>
) {
    operator fun invoke() {
        flutterResult.error((result as CompletionResult.Failure).error)
    }
}
