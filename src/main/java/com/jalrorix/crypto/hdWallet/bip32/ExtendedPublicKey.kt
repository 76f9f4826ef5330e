package com.jalrorix.crypto.hdWallet.bip32

import com.jalrorix.operations.CommandResponse
import com.squareup.moshi.JsonClass

/**
 * A BIP-32 public key with its chain code; a master key has depth 0, a zero fingerprint and child 0.
 */
@JsonClass(generateAdapter = true)
class ExtendedPublicKey(
    val publicKey: ByteArray,
    val chainCode: ByteArray,
    val depth: Int = 0,
    val parentFingerprint: ByteArray = ByteArray(4),
    val childNumber: Long = 0,
) : CommandResponse
