/*
 * Adds Blockchain helpers: listing every value except Unknown, and picking a primary elliptic
 * curve.
 */
package com.rallato.card_coin.flutter.extensions

import com.jalrorix.common.card.EllipticCurve
import com.syrinia.blockchain.common.Blockchain

fun Blockchain.Companion.valuesWithoutUnknown(): List<Blockchain> {
  return Blockchain.values().toMutableList().also { it.remove(Blockchain.Unknown) }.toList()
}

/**
 * Secp256k1 wins when a chain supports both curves. The result is null when the chain supports
 * neither.
 */
fun Blockchain.getPrimaryCurve(): EllipticCurve? = when {
  getSupportedCurves().contains(EllipticCurve.Secp256k1) -> EllipticCurve.Secp256k1
  getSupportedCurves().contains(EllipticCurve.Ed25519) -> EllipticCurve.Ed25519
  else -> null
}
