/*
 * Prints each message to standard output after an SDK prefix.
 */
package com.jalrorix

object Log {
    fun info(message: () -> String) {
        println("SDK: ${message()}")
    }
}
