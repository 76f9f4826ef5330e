package org.jalretro.model

/**
 * An uncompressed secp256k1 public key: the 64 coordinate bytes, without the 0x04 prefix.
 */
class PublicKey(val key: ByteArray)
