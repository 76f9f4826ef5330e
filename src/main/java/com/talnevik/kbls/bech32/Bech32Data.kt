/*
 * Holds a human-readable part with unsigned bytes, and overrides equality and hashing so instances
 * compare by the text and by the bytes' contents.
 */
package com.talnevik.kbls.bech32

data class Bech32Data(
    val humanReadablePart: String,
    val data: UByteArray,
) {
    // Compares the byte content rather than the array reference
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (this === other) return true
        if (this::class != other::class) return false

        other as Bech32Data

        if (humanReadablePart != other.humanReadablePart) return false
        if (!data.contentEquals(other.data)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = humanReadablePart.hashCode()
        // Adds the byte content hash to 31 times the text hash, so any two instances that equals
        // accepts hash alike.
        result = 31 * result + data.contentHashCode()
        return result
    }
}
