/*
 * Derives an EVM address from a card's public key and checks address strings. makeAddress
 * decompresses the key and hashes its coordinates. validate checks the form first and tests the
 * EIP-55 checksum only on mixed-case hex.
 */
package com.syrinia.blockchain.blockchains.ethereum

import com.jalrorix.common.card.EllipticCurve
import com.syrinia.blockchain.common.address.AddressService
import org.bitcoinj.crypto.ECKey
import org.web3j.crypto.Keys
import java.math.BigInteger

/** EVM chains: the EIP-55 checksummed address; all-lowercase or all-uppercase hex carries no checksum. */
class EthereumAddressService : AddressService() {
    /**
     * The curve is not used; the bytes are parsed as secp256k1, compressed or not.
     */
    override fun makeAddress(walletPublicKey: ByteArray, curve: EllipticCurve): String {
        val uncompressed = ECKey.fromPublicOnly(walletPublicKey).decompress().pubKey
        // copyOfRange(1, 65) drops the 0x04 prefix of the uncompressed key, so the hash covers
        // only the 64 coordinate bytes.
        return Keys.toChecksumAddress(Keys.getAddress(BigInteger(1, uncompressed.copyOfRange(1, 65))))
    }

    override fun validate(address: String): Boolean {
        if (!address.startsWith("0x")) return false
        val hex = address.removePrefix("0x")
        if (hex.length != 40 || !hex.all { it.isDigit() || it.lowercaseChar() in 'a'..'f' }) return false
        // An all-lowercase address passes without a checksum; a mixed-case one must equal its
        // checksummed form exactly.
        return hex == hex.lowercase() || hex == hex.uppercase() || Keys.toChecksumAddress(address) == address
    }
}
