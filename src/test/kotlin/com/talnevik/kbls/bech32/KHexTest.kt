/*
 * Checks two hex helpers: text gives its first byte as a UByte, and BigInteger 256 gives the two
 * bytes 01 00, high byte first.
 */
package com.talnevik.kbls.bech32

import com.ionspin.kotlin.bignum.integer.BigInteger
import org.junit.Assert.assertEquals
import org.junit.Test

class KHexTest {
    @Test
    fun hexTextGivesItsBytes() {
        assertEquals(0xA5.toUByte(), "a5ff".toByte())
        assertEquals(listOf(0x01.toUByte(), 0x00.toUByte()), BigInteger(256).toHex().byteArray.toList())
    }
}
