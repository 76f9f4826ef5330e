/*
 * Checks that generateRandomSeedWords(12) gives twelve words with no repeats, each taken from the
 * English list of 2048 words.
 */
package org.p2p.solanaj.utils.bip39

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class RandomSeedWordsGeneratorTest {
    @Test
    fun givesDistinctWordsOfTheEnglishList() {
        val words = generateRandomSeedWords(12)
        assertEquals(12, words.toSet().size)
        assertTrue(WORDLIST_ENGLISH.containsAll(words))
        assertEquals(2048, WORDLIST_ENGLISH.size)
    }
}
