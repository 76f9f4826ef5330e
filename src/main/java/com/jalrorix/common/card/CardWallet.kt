package com.jalrorix.common.card

import com.jalrorix.operations.CommandResponse

/**
 * A key pair on the card: its public key and, for an HD wallet, the chain code of that key.
 */
data class CardWallet(
    val publicKey: ByteArray,
    val chainCode: ByteArray?,
    val curve: EllipticCurve,
) : CommandResponse
