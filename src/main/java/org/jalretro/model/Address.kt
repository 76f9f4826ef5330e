package org.jalretro.model

/**
 * An Ethereum-style address, given with or without the 0x prefix; letter case is kept.
 */
data class Address(private val input: String) {
    val cleanHex: String = input.removePrefix("0x")
    val hex: String = "0x$cleanHex"
}
