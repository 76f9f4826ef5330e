package com.jalrorix.common.core

import com.jalrorix.common.CompletionResult
import com.jalrorix.common.apdu.CommandApdu
import com.jalrorix.common.apdu.ResponseApdu
import com.jalrorix.common.nfc.CardReader
import java.io.IOException

typealias CompletionCallback<T> = (result: CompletionResult<T>) -> Unit

interface CardSessionRunnable<T> {
    fun run(session: CardSession, callback: CompletionCallback<T>)
}

/**
 * One tap of the card on the reader. ndefLink, cardNo and needSysUid are the caller's, kept here.
 */
class CardSession(
    val reader: CardReader,
    val ndefLink: String? = null,
    val cardNo: String? = null,
    val needSysUid: Boolean = false,
) {
    val environment = SessionEnvironment()

    /** The id of the card read in this session; null before the read. */
    val uuid: String?
        get() = environment.card?.cardId

    @Volatile
    var isStopped = false
        private set

    fun send(apdu: CommandApdu, callback: CompletionCallback<ResponseApdu>) {
        if (isStopped) return callback(CompletionResult.Failure(SyriniaSdkError.UserCancelled()))
        val response = try {
            synchronized(reader) { reader.transceive(apdu.apduData) }
        } catch (e: IOException) {
            return callback(CompletionResult.Failure(SyriniaSdkError.TagLost()))
        }
        callback(CompletionResult.Success(ResponseApdu(response)))
    }

    fun stop() {
        isStopped = true
    }

    /** Ends the session; there is no NFC dialog here to dismiss. */
    fun stopAndDismiss() = stop()
}
