/*
 * Answers a Lightning signing request: signed bytes go back to Flutter as a hex string, and a
 * failure forwards its error unchanged.
 */
package com.rallato.card_coin.flutter

import com.jalrorix.common.CompletionResult
import com.jalrorix.common.extensions.toHexString

internal suspend fun signLightningResultHandler(
    signResult: CompletionResult<ByteArray>,
    result: Messages.Result<String>
) {
    when (signResult) {
        is CompletionResult.Success -> {
            val data = signResult.data.toHexString()
            result.success(data)
        }

        is CompletionResult.Failure -> {
            result.error(signResult.error)
        }
    }
}
