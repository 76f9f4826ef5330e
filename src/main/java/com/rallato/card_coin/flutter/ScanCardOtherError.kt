/*
 * Forwards a failed card scan's error to the Flutter result unchanged, after printing a marker
 * line.
 */
package com.rallato.card_coin.flutter

import com.jalrorix.common.CompletionResult
import com.rallato.card_coin.flutter.cardSdk.ScanCardResponse

internal suspend fun scanCardOtherError(
    flutterResult: Messages.Result<Messages.CommandResponse>,
    result: CompletionResult.Failure<ScanCardResponse>
) {
    println("CompletionResult:sssss")
    flutterResult.error(result.error)
}
