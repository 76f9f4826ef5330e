package com.jalrorix.common.apdu

/**
 * A card's answer: its data, then the status word SW1 SW2.
 */
class ResponseApdu(private val raw: ByteArray) {
    val sw: Int = ((raw[raw.size - 2].toInt() and 0xFF) shl 8) or (raw[raw.size - 1].toInt() and 0xFF)

    val statusWord: StatusWord = StatusWord.byCode(sw)

    val data: ByteArray = raw.copyOfRange(0, raw.size - 2)
}
