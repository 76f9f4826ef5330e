/*
 * Wallet curves; CreateWalletCommand sends the ordinal, so order counts.
 */
package com.jalrorix.common.card

enum class EllipticCurve { Secp256k1, Ed25519 }
