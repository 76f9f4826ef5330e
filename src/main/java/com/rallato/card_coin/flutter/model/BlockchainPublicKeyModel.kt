package com.rallato.card_coin.flutter.model

/** A derived extended public key as the repository stores it: byte arrays as hex. */
data class BlockchainPublicKeyModel(
    val publicKey: String,
    val chainCode: String,
    val depth: Int,
    val parentFingerprint: String,
    val childNumber: Long,
)
