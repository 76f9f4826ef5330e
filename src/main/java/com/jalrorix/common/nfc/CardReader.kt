package com.jalrorix.common.nfc

import java.io.IOException

/**
 * The NFC reader with the card on it.
 */
interface CardReader {
    /** The uid of the card on the reader (hex), null while none is there. */
    val uuid: String?

    /** Sends one command APDU and gives the card's response APDU (data, then SW1 SW2). */
    @Throws(IOException::class)
    fun transceive(apdu: ByteArray): ByteArray

    /** Ends the card's session; the reader waits for the next tap. */
    fun reset()
}
