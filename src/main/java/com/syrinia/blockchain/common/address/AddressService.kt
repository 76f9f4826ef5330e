/*
 * Derives a chain's address from a public key and validates address strings.
 */
package com.syrinia.blockchain.common.address

import com.jalrorix.common.card.EllipticCurve

abstract class AddressService {
    abstract fun makeAddress(walletPublicKey: ByteArray, curve: EllipticCurve = EllipticCurve.Secp256k1): String

    abstract fun validate(address: String): Boolean
}
