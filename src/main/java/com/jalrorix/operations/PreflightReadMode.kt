package com.jalrorix.operations

/**
 * Card reading mode of the operation preflight.
 */
sealed class PreflightReadMode {
    /**
     * Prints the bare object name, e.g. "ReadCardOnly", for logs.
     */
    override fun toString() = this::class.java.simpleName

    object None : PreflightReadMode()

    object ReadCardOnly : PreflightReadMode()

    object FullCardRead : PreflightReadMode()
}
