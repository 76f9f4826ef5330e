/*
 * Reports a scan's device-lock failure to Flutter after copying the card id into the error's
 * custom message, where a null id reads "null".
 */
package com.rallato.card_coin.flutter

import com.jalrorix.common.CompletionResult
import com.rallato.card_coin.flutter.cardSdk.ScanCardResponse

internal suspend fun scanCardDeviceLockError(
    result: CompletionResult.Failure<ScanCardResponse>,
    cardId: String?,
    flutterResult: Messages.Result<Messages.CommandResponse>
) {
    println("CompletionResult:sssss11")
    val error = result.error
    error.customMessage = cardId.toString()
    flutterResult.error(error)
}
