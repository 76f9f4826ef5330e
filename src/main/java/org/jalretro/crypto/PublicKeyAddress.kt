package org.jalretro.crypto

import org.jalretro.keccakshortcut.keccak
import org.jalretro.model.Address
import org.jalretro.model.PublicKey

/** The address is the last 20 bytes of the Keccak-256 hash of the 64 key bytes, in lowercase hex. */
fun PublicKey.toAddress(): Address =
    Address(key.keccak().takeLast(20).joinToString("") { "%02x".format(it) })
