/*
 * Names the two user code kinds, each with a default string, and reports a wrong PIN when the
 * session environment lacks that kind's code.
 */
package com.jalrorix.common

import com.jalrorix.common.core.SessionEnvironment

enum class UserCodeType(val defaultValue: String) {
    AccessCode("000000"),
    Passcode("000");

    fun isWrongPinEntered(environment: SessionEnvironment?): Boolean {
        // Without an environment, no wrong PIN is reported.
        if (environment == null) return false
        return when (this) {
            AccessCode -> !environment.isUserCodeSet(AccessCode)
            Passcode -> !environment.isUserCodeSet(Passcode)
        }
    }
}
