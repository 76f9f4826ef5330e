/*
 * Result carries data or an SDK error; SimpleResult reports only success or that error.
 */
package com.syrinia.blockchain.extensions

import com.syrinia.blockchain.common.BlockchainSdkError

sealed class Result<out T> {
    data class Success<T>(val data: T) : Result<T>()
    data class Failure<T>(val error: BlockchainSdkError) : Result<T>()
}

sealed class SimpleResult {
    object Success : SimpleResult()
    data class Failure(val error: BlockchainSdkError) : SimpleResult()
}
