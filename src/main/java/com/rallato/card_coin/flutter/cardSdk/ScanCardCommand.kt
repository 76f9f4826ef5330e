/*
 * Wraps raw APDU bytes as a card command: serialize splits them into header and payload,
 * deserialize pairs the reply's completion status with the session card's details, and run relays
 * the base command's result.
 */
package com.rallato.card_coin.flutter.cardSdk

import com.jalrorix.common.CompletionResult
import com.jalrorix.common.apdu.CommandApdu
import com.jalrorix.common.apdu.ResponseApdu
import com.jalrorix.common.apdu.StatusWord
import com.jalrorix.common.core.CardSession
import com.jalrorix.common.core.SessionEnvironment
import com.jalrorix.operations.Command

class ScanCardCommand(private val data: ByteArray, private val checkPwd: Boolean = false) : Command<ScanCardResponse>() {
    override fun requiresPasscode(): Boolean {
        return checkPwd
    }

    override fun run(session: CardSession, callback: (result: CompletionResult<ScanCardResponse>) -> Unit) {

        super.run(session) {
            when (it) {
                is CompletionResult.Success -> {
                    // Success is rewrapped around the same response, while failures pass through
                    // unchanged.
                    callback(CompletionResult.Success(it.data))
                }
                is CompletionResult.Failure -> {
                    callback(it)
                }
            }
        }
    }

    // data is laid out as CLA, INS, P1, P2 followed by the optional payload
    override fun serialize(environment: SessionEnvironment): CommandApdu {
        println("ScanCardCommand-serialize:cla:" + data[0] + ",ins:" + data[1])

        // Needs at least four bytes, e.g. 00 A4 04 00 0A gives CLA 00, INS A4, P1 04, P2 00 and
        // payload [0A], while exactly four bytes yields an empty payload.
        return CommandApdu(
            data[1], if (data.size > 4) data.copyOfRange(4, data.size) else ByteArray(0),
            data[2], data[3], 0, data[0])
    }

    override fun deserialize(environment: SessionEnvironment, apdu: ResponseApdu): ScanCardResponse {
        println("ScanCardCommand-deserialize:" + (apdu.statusWord == StatusWord.ProcessCompleted))
        val card = environment.card
        // Without a card, the id is empty, activation false and reset count zero.
        return ScanCardResponse(apdu.statusWord == StatusWord.ProcessCompleted, card?.cardId ?: "",
            card?.isActivated ?: false
            , card?.resetCount ?: 0, apdu.data)
    }
}
