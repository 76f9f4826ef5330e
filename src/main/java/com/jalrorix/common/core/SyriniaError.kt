package com.jalrorix.common.core

/**
 * An error of the card SDK (and of what builds on it). customMessage is what callers show and may
 * replace.
 */
open class SyriniaError(val code: Int, var customMessage: String) : Exception() {
    override val message: String
        get() = customMessage
}

sealed class SyriniaSdkError(code: Int) : SyriniaError(code, "") {
    init {
        customMessage = "${javaClass.simpleName} ($code)"
    }

    /** The session was ended (the reader reset) before the command went out. */
    class UserCancelled : SyriniaSdkError(50001)

    /** Another session holds the reader. */
    class Busy : SyriniaSdkError(50002)

    /** No card answered on the reader. */
    class TagLost : SyriniaSdkError(50003)

    /** The card was not read before the operation. */
    class MissingPreflightRead : SyriniaSdkError(50004)

    /** The tapped card is not the one asked for. */
    class WrongCardNumber(cardId: String) : SyriniaSdkError(50005) {
        init {
            customMessage = "The card is not $cardId"
        }
    }

    class DeviceLockError : SyriniaSdkError(50006)

    class WalletNotFound : SyriniaSdkError(50007)

    /** The card has a passcode and none was entered in the session. */
    class PasscodeRequired : SyriniaSdkError(50008)

    class SerializeCommandError : SyriniaSdkError(50009)

    class DeserializeApduFailed : SyriniaSdkError(50010)

    /** The card answered with a status word other than ProcessCompleted. */
    class StatusWordError(val statusWord: Int) : SyriniaSdkError(statusWord) {
        init {
            customMessage = "The card answered %04X".format(statusWord)
        }
    }
}
