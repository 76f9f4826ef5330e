/*
 * Builds the card-session callback, which launches scanCardSessionHandler on scope for each
 * session and optional error, so the callback returns at once.
 */
package com.rallato.card_coin.flutter

import com.jalrorix.common.core.CardSession
import com.jalrorix.common.core.SyriniaError
import kotlinx.coroutines.launch

internal fun scanCardSessionCallback(
    flutterResult: Messages.Result<Messages.CommandResponse>
): (CardSession, SyriniaError?) -> Unit {
    return { session, error ->
        scope.launch {
            scanCardSessionHandler(error, session, flutterResult)
        }
    }
}
