/*
 * Checks Blockchain.validateAddress for ids looked up through Blockchain.fromId. It covers Bitcoin
 * mainnet base58 and bech32 addresses, Ethereum's mixed-case checksum, RSK's own checksum, which
 * differs from Ethereum's for the same address, and an unknown id that refuses everything.
 */
package com.syrinia.blockchain.common

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ValidateAddressTest {
    private fun valid(id: String, address: String) = Blockchain.fromId(id).validateAddress(address)

    @Test
    fun bitcoinAcceptsMainnetAddressesAndRefusesOthers() {
        assertTrue(valid("BTC", "1LqBGSKuX5yYUonjxT5qGfpUsXKYYWeabA"))
        assertTrue(valid("BTC", "bc1qcr8te4kr609gcawutmrza0j4xv80jy8z306fyu"))
        assertFalse(valid("BTC", "1LqBGSKuX5yYUonjxT5qGfpUsXKYYWeabB")) // checksum
        assertFalse(valid("BTC", "mkpZhYtJu2r87Js3pDiWJDmPte2NRZ8bJV")) // testnet
        assertFalse(valid("BTC", "0x9858EfFD232B4033E47d90003D41EC34EcaEda94"))
    }

    @Test
    fun ethereumChecksEip55() {
        assertTrue(valid("ETH", "0x9858EfFD232B4033E47d90003D41EC34EcaEda94"))
        // An all-lowercase address carries no checksum and passes, and the id "eth/test" resolves
        // to a chain that accepts that form.
        assertTrue(valid("eth/test", "0x9858effd232b4033e47d90003d41ec34ecaeda94"))
        assertFalse(valid("ETH", "0x9858EfFD232B4033E47d90003D41EC34EcaEdA94")) // one letter's case
        // One hex digit short, with 39 after the 0x.
        assertFalse(valid("ETH", "0x9858EfFD232B4033E47d90003D41EC34EcaEda9"))
        // A Bitcoin address is refused on Ethereum, just as the Ethereum address is refused on
        // Bitcoin above.
        assertFalse(valid("ETH", "1LqBGSKuX5yYUonjxT5qGfpUsXKYYWeabA"))
    }

    @Test
    fun rskChecksItsChainIdChecksum() {
        assertTrue(valid("RSK", "0x5aaEB6053f3e94c9b9a09f33669435E7ef1bEAeD"))
        assertTrue(valid("RSK", "0x5aaeb6053f3e94c9b9a09f33669435e7ef1beaed"))
        // Ethereum's checksum of the same address is not RSK's
        assertFalse(valid("RSK", "0x5aAeb6053F3E94C9b9A09f33669435E7Ef1BeAed"))
        assertFalse(valid("RSK", "0x5aaEB6053f3e94c9b9a09f33669435E7ef1bEAe"))
    }

    @Test
    fun unknownIdRefusesAll() {
        // An id that fromId does not know maps to Unknown rather than throwing. Unknown then
        // refuses even a well-formed Ethereum address.
        assertEquals(Blockchain.Unknown, Blockchain.fromId("DOGE"))
        assertFalse(valid("DOGE", "0x9858effd232b4033e47d90003d41ec34ecaeda94"))
    }
}
