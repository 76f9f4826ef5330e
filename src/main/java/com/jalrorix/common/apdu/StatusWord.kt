/*
 * The card's status words by name; unlisted codes map to Unknown.
 */
package com.jalrorix.common.apdu

enum class StatusWord(val code: Int) {
    ProcessCompleted(0x9000),
    WrongLength(0x6700),
    InvalidState(0x6985),
    InvalidParams(0x6A86),
    NotFound(0x6A88),
    InsNotSupported(0x6D00),
    ClaNotSupported(0x6E00),
    Unknown(0);

    companion object {
        /**
         * For example, 0x6A82 is unlisted, so it gives Unknown.
         */
        fun byCode(code: Int): StatusWord = entries.firstOrNull { it.code == code } ?: Unknown
    }
}
