/*
 * Handles the card session opened for a scan and answers Flutter from it. When an error is
 * answered, the session is stopped and dismissed before the error is sent, and a device-lock error
 * first gets the reader uuid as its custom message. Without an error, it reads the environment's
 * card, stops the session and replies with a response built from the card.
 */
package com.rallato.card_coin.flutter

import com.jalrorix.common.core.CardSession
import com.jalrorix.common.core.SyriniaError
import com.jalrorix.common.core.SyriniaSdkError

internal suspend fun scanCardSessionHandler(
    error: SyriniaError?,
    session: CardSession,
    flutterResult: Messages.Result<Messages.CommandResponse>
) {
    if (error != null) {
        // 处理错误
        println("startSession-ndef-error3333:${session.reader.uuid}")
        // A cancel or a busy reader sends no reply; every other error answers Flutter.
        when (error) {
            is SyriniaSdkError.UserCancelled -> {}
            is SyriniaSdkError.DeviceLockError -> {
                error.customMessage = session.reader.uuid.toString()
                session.stopAndDismiss()
                flutterResult.error(error)
            }
            is SyriniaSdkError.Busy -> {}
            else -> {
                session.stopAndDismiss()
                flutterResult.error(error)
            }
        }
        println("startSession-ndef-error34444")
    } else {
        // 处理正常的会话事件
        val card = session.environment.card
        println("startSession-ndef:${card}")
        val appletVersionCode: String?
        val appletVersion: String
        appletVersionCode = if (card != null) {
            appletVersion = card.appletVersion ?: ""
            // toString() always returns a string, so appletVersionCode is null only when there is
            // no card.
            card.appletVersionCode.toString();
        } else {
            appletVersion = "";
            null
        }
        // The success path calls stop() rather than stopAndDismiss(), and does so before the reply
        // is built.
        session.stop()
        // A card whose resetCount is null reads as reset count 0, as in ScanCardCommand; no card
        // gets an unactivated response with reset count 0.
        val resp = if (appletVersionCode != null)
            if (card != null)
                Messages.CommandResponse.Builder()
                    .setCardId(session.uuid ?: "")
                    .setAppletVersionCode(appletVersionCode)
                    .setAppletVersion(appletVersion)
                    .setIsActivated(card.isActivated ?: false)
                    .setResetCount((card.resetCount ?: 0).toLong())
                    .build()
            else null
        else Messages.CommandResponse.Builder()
            .setCardId(session.uuid ?: "")
            .setIsActivated(false)
            .setResetCount(0L)
            .build()
        if (resp != null) {
            println("session.environment.build:${resp}")
            flutterResult.success(resp)
        }
    }
}
