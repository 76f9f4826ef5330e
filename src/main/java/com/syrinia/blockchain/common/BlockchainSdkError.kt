package com.syrinia.blockchain.common

import com.jalrorix.common.core.SyriniaError

/**
 * The blockchain SDK's error: a card SDK error (code and message that the app passes on to
 * Flutter), so card results can carry it too.
 */
sealed class BlockchainSdkError(code: Int, message: String) : SyriniaError(code, message) {

    class CustomError(message: String) : BlockchainSdkError(1, message)

    class WrappedThrowable(throwable: Throwable) :
        BlockchainSdkError(2, throwable.message ?: throwable.toString()) {
        init {
            initCause(throwable)
        }
    }
}

fun Throwable.toBlockchainSdkError(): BlockchainSdkError =
    this as? BlockchainSdkError ?: BlockchainSdkError.WrappedThrowable(this)
