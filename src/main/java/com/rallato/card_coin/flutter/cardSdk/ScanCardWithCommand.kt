/*
 * Runs a card scan inside a card session and reports its result through the callback. With needRun
 * unset, it first checks the card read before the session: a missing card or a locked one (when
 * checkLock is on) ends with a failure. Otherwise it stores the card's applet version and version
 * code in the repository, then launches ScanCardCommand on a coroutine scope. With needRun set,
 * all checks and saving are skipped and the command starts at once.
 */
package com.rallato.card_coin.flutter.cardSdk

import com.jalrorix.common.CompletionResult
import com.jalrorix.common.core.CardSession
import com.jalrorix.common.core.CardSessionRunnable
import com.jalrorix.common.core.SyriniaSdkError
import com.rallato.card_coin.flutter.scope
import com.rallato.card_coin.flutter.tokens.CurrenciesRepository
import kotlinx.coroutines.launch

class ScanCardWithCommand(
        private val currenciesRepository: CurrenciesRepository,
        private val data: ByteArray,
        private val checkPwd: Boolean = false,
        private val checkLock: Boolean = true,
        private var needRun: Boolean = false,
        private var needSysUid: Boolean = false
) : CardSessionRunnable<ScanCardResponse> {
    override fun run(session: CardSession, callback: (result: CompletionResult<ScanCardResponse>) -> Unit) {
        // This path never looks at the preflight card, so it neither rejects locked cards nor
        // saves version data.
        if (needRun) {
            scope.launch {
                val command = ScanCardCommand(data, checkPwd)
                command.run(session) { value -> callback(value) }
            }
            return
        }

        // A null card means no preflight read is available, which is reported as
        // MissingPreflightRead.
        val card = session.environment.card

        if (card == null) {
            callback(CompletionResult.Failure(SyriniaSdkError.MissingPreflightRead()))
            return
        }

        // Comparing with true treats a null isLock as unlocked.
        if (checkLock && card.isLock == true) {
            println("checklock:$checkLock, card:${card.isLock}")
            callback(CompletionResult.Failure(SyriniaSdkError.DeviceLockError()))
            return
        }
        if (card.appletVersion != null) {
            currenciesRepository.saveCardCap(cardId = card.cardId, cardCap = card.appletVersion!!);
        }
        if (card.appletVersionCode != null) {
            currenciesRepository.saveCardCapCode(cardId = card.cardId, cardCapCode = card.appletVersionCode.toString());
        }
        // The command's result reaches the callback later, from the coroutine, after run has
        // already returned.
        scope.launch {
            val command = ScanCardCommand(data, checkPwd)
            command.run(session) { value -> callback(value) }
        }
    }

}
