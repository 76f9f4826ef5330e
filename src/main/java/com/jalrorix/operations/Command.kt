/*
 * The base for card commands that subclasses complete with serialize and deserialize, while run
 * drives one exchange and calls the callback once. Both hooks read the session environment, and
 * deserialize may also write to it, as ReadCommand stores the card there. Each stage that fails
 * ends run with its own SyriniaSdkError.
 */
package com.jalrorix.operations

import com.jalrorix.common.CompletionResult
import com.jalrorix.common.UserCodeType
import com.jalrorix.common.apdu.CommandApdu
import com.jalrorix.common.apdu.ResponseApdu
import com.jalrorix.common.apdu.StatusWord
import com.jalrorix.common.core.CardSession
import com.jalrorix.common.core.CardSessionRunnable
import com.jalrorix.common.core.CompletionCallback
import com.jalrorix.common.core.SessionEnvironment
import com.jalrorix.common.core.SyriniaSdkError

/**
 * Marker for anything a Command may return.
 */
interface CommandResponse

/**
 * One APDU exchange: serialize, send, check the status word, deserialize.
 */
abstract class Command<T : CommandResponse> : CardSessionRunnable<T> {
    abstract fun serialize(environment: SessionEnvironment): CommandApdu

    abstract fun deserialize(environment: SessionEnvironment, apdu: ResponseApdu): T

    open fun requiresPasscode(): Boolean = false

    override fun run(session: CardSession, callback: CompletionCallback<T>) {
        val environment = session.environment
        // Blocks only when the card read says a passcode is set. With no card read yet,
        // isPasscodeSet is null and the command goes out.
        if (requiresPasscode() && environment.card?.isPasscodeSet == true &&
            !environment.isUserCodeSet(UserCodeType.Passcode)
        ) {
            return callback(CompletionResult.Failure(SyriniaSdkError.PasscodeRequired()))
        }
        // Any exception from serialize, such as SignHashesCommand's require, becomes
        // SerializeCommandError.
        val apdu = try {
            serialize(environment)
        } catch (e: Exception) {
            return callback(CompletionResult.Failure(SyriniaSdkError.SerializeCommandError()))
        }
        session.send(apdu) { result ->
            when (result) {
                is CompletionResult.Failure -> callback(CompletionResult.Failure(result.error))
                is CompletionResult.Success -> {
                    val response = result.data
                    // Any other word, listed or Unknown, fails with the raw sw, for example
                    // 0x6A86.
                    if (response.statusWord != StatusWord.ProcessCompleted) {
                        return@send callback(CompletionResult.Failure(SyriniaSdkError.StatusWordError(response.sw)))
                    }
                    val data = try {
                        deserialize(environment, response)
                    } catch (e: Exception) {
                        return@send callback(CompletionResult.Failure(SyriniaSdkError.DeserializeApduFailed()))
                    }
                    callback(CompletionResult.Success(data))
                }
            }
        }
    }
}
