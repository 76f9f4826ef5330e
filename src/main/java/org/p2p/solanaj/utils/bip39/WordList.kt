package org.p2p.solanaj.utils.bip39

import org.web3j.crypto.MnemonicUtils

/** The BIP-39 English word list, as web3j's crypto module ships it. */
val WORDLIST_ENGLISH: List<String> = MnemonicUtils.getWords()
