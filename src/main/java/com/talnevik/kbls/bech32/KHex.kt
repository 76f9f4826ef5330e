package com.talnevik.kbls.bech32

import com.ionspin.kotlin.bignum.integer.BigInteger

/** A hex text and the bytes it stands for; an odd-length text is read with a leading zero. */
class KHex(hex: String) {
    constructor(value: BigInteger) : this(value.toString(16))

    val hex: String = hex.removePrefix("0x").let { if (it.length % 2 == 0) it else "0$it" }

    val byteArray: UByteArray = UByteArray(this.hex.length / 2) { this.hex.substring(2 * it, 2 * it + 2).toInt(16).toUByte() }

    override fun toString(): String = hex
}

fun BigInteger.toHex(): KHex = KHex(this)
fun String.toHex(): KHex = KHex(this)
/**
 * Keeps only the first parsed byte; indexing throws if none parsed.
 */
fun String.toByte(): UByte = this.toHex().byteArray[0]
