package com.talnevik.kbls.bech32

import com.ionspin.kotlin.bignum.integer.BigInteger

fun BigInteger.toHex(): KHex = KHex(this)
fun String.toHex(): KHex = KHex(this)
/**
 * Keeps only the first parsed byte; indexing throws if none parsed.
 */
fun String.toByte(): UByte = this.toHex().byteArray[0]
