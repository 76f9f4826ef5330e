package org.jalretro.keccakshortcut

import org.bouncycastle.jcajce.provider.digest.Keccak

/** Keccak-256, as Ethereum hashes (not the NIST SHA3-256 padding). */
fun ByteArray.keccak(): ByteArray = Keccak.Digest256().digest(this)
