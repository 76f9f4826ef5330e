/*
 * Builds the completion callback for a card scan and routes its outcome to Flutter. A success
 * looks up the stored applet cap and cap code for the card id, then passes the built response, or
 * null, to BlockchainMethodScanCardWithCommandResult. A device-lock failure and any other failure
 * go to their own error helpers. All follow-up work runs in coroutines launched on scope, so the
 * callback itself returns at once.
 */
package com.rallato.card_coin.flutter

import com.jalrorix.common.CompletionResult
import com.jalrorix.common.core.SyriniaSdkError
import com.rallato.card_coin.flutter.cardSdk.ScanCardResponse
import kotlinx.coroutines.launch

internal fun scanCardResultHandler(
    cardId: String?,
    flutterResult: Messages.Result<Messages.CommandResponse>
): (CompletionResult<ScanCardResponse>) -> Unit {
    return { result ->
        if (result is CompletionResult.Success) {
            val appletVersionCode: String?
            val appletVersion: String
            // A null card id skips the repository: the version is empty and the code null.
            if (cardId != null) {
                appletVersionCode = RallaToPlugin.currenciesRepository.loadCardCapCode(cardId)
                appletVersion = RallaToPlugin.currenciesRepository.loadCardCap(cardId)
            } else {
                appletVersion = "";
                appletVersionCode = null;
            }
            println("session.environment.appleCap:${appletVersion}")
            // Without a stored cap code no response is built, and the result receives null.
            val resp = if (appletVersionCode != null)
                Messages.CommandResponse.Builder()
                    .setCardId(result.data.cardId)
                    .setData(result.data.data)
                    .setAppletVersionCode(appletVersionCode)
                    .setAppletVersion(appletVersion)
                    .setIsActivated(result.data.isActivated)
                    .setResetCount(result.data.resetCount.toLong())
                    .build()
            else null;
            scope.launch {
                BlockchainMethodScanCardWithCommandResult(resp, flutterResult)()
            }
        } else if (result is CompletionResult.Failure) {
            // A user cancel sends nothing back, so the Flutter call gets no reply from this
            // callback.
            when (result.error) {
                is SyriniaSdkError.UserCancelled -> {}
                is SyriniaSdkError.DeviceLockError -> {
                    scope.launch {
                        scanCardDeviceLockError(result, cardId, flutterResult)
                    }
                }

                else -> {
                    scope.launch {
                        scanCardOtherError(flutterResult, result)
                    }
                }
            }
        }
    }
}
