package com.jalrorix.crypto.hdWallet

/**
 * A BIP-32 path such as m/44'/0'/0'/0/0; a ' marks a hardened step.
 */
class DerivationPath(val rawPath: String) {
    val nodes: List<DerivationNode> = rawPath.trim().split("/").let { parts ->
        require(parts.first().equals("m", ignoreCase = true)) { "Not a derivation path: $rawPath" }
        parts.drop(1).map { part ->
            val hardened = part.endsWith("'")
            val index = part.removeSuffix("'").toLong()
            require(index in 0 until DerivationNode.HARDENED) { "Bad index in $rawPath" }
            DerivationNode(index, hardened)
        }
    }

    override fun equals(other: Any?): Boolean = other is DerivationPath && nodes == other.nodes

    override fun hashCode(): Int = nodes.hashCode()

    override fun toString(): String = rawPath
}

data class DerivationNode(val index: Long, val isHardened: Boolean) {
    /** The index as BIP-32 writes it, with 2^31 added for a hardened step. */
    val rawIndex: Long
        get() = if (isHardened) index + HARDENED else index

    companion object {
        const val HARDENED = 0x80000000L
    }
}
