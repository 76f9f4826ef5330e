/*
 * What a completion callback receives: its data, or a SyriniaError.
 */
package com.jalrorix.common

import com.jalrorix.common.core.SyriniaError

sealed class CompletionResult<T> {
    class Success<T>(val data: T) : CompletionResult<T>()

    class Failure<T>(val error: SyriniaError) : CompletionResult<T>()
}
