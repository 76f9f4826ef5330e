/*
 * Returns the first count words of WORDLIST_ENGLISH after a SecureRandom shuffle.
 */
package org.p2p.solanaj.utils.bip39

import java.security.SecureRandom

fun generateRandomSeedWords(count: Int): List<String> {
    return WORDLIST_ENGLISH.shuffled(SecureRandom()).take(count)
}
