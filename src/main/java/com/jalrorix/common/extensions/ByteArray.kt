package com.jalrorix.common.extensions

import org.bouncycastle.crypto.ec.CustomNamedCurves

/** Upper-case hex, two digits a byte. */
fun ByteArray.toHexString(): String = joinToString("") { "%02X".format(it) }

fun String.hexToBytes(): ByteArray = chunked(2).map { it.toInt(16).toByte() }.toByteArray()

/** A secp256k1 public key in its 65-byte uncompressed form (04, x, y); one already so stays. */
fun ByteArray.toDecompressedPublicKey(): ByteArray =
    if (size == 65) this else CustomNamedCurves.getByName("secp256k1").curve.decodePoint(this).getEncoded(false)

fun ByteArray.toMapKey(): ByteArrayKey = ByteArrayKey(this)

/** Bytes as a map key: equal when their contents are. */
class ByteArrayKey(val bytes: ByteArray) {
    override fun equals(other: Any?): Boolean = other is ByteArrayKey && bytes.contentEquals(other.bytes)

    override fun hashCode(): Int = bytes.contentHashCode()

    override fun toString(): String = bytes.toHexString()
}
