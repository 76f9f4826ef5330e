/*
 * Derives and checks RSK account addresses using a mixed-case checksum that also depends on the
 * chain id. makeAddress turns a wallet public key into an address and then applies the checksum
 * casing. validate accepts a well-formed address whose casing either matches that checksum or is
 * entirely one case. Both paths share withChecksum, so the casing rule is defined in one place.
 */
package com.syrinia.blockchain.blockchains.rsk

import com.jalrorix.common.card.EllipticCurve
import com.jalrorix.common.extensions.toDecompressedPublicKey
import com.jalrorix.common.extensions.toHexString
import com.syrinia.blockchain.common.Blockchain
import com.syrinia.blockchain.common.address.AddressService
import org.jalretro.crypto.toAddress
import org.jalretro.erc55.isValid
import org.jalretro.keccakshortcut.keccak
import org.jalretro.model.Address
import org.jalretro.model.PublicKey

class RskAddressService : AddressService() {
    override fun makeAddress(walletPublicKey: ByteArray, curve: EllipticCurve): String {
        // Keeps bytes 1 through 64 of the decompressed key, dropping its first byte, before the
        // key is turned into an address.
        val pubKey = walletPublicKey.toDecompressedPublicKey().sliceArray(1..64)
        val address = PublicKey(pubKey).toAddress()
        val addressWithChecksum = withChecksum(address)
        return addressWithChecksum.hex
    }

    override fun validate(address: String): Boolean {
        return hasValidChecksumOrNoChecksum(Address(address))
    }

    // The checksum hash is taken over the chain id prefixed to the address
    private fun withChecksum(address: Address): Address {
        val chainId = Blockchain.RSK.chainId
        val chainIdAndAddress = "$chainId${address.hex}"
        // The joined text is lowercased before hashing, so the letter case of the input never
        // changes the checksum.
        val hash = chainIdAndAddress.lowercase().toByteArray().keccak().toHexString()

        return Address(
            buildString {
                // Each hex character's case is set by the hash character at the same index: a
                // letter 'a' becomes 'A' when that hash character is '9' and stays 'a' when it is
                // '3', and digits are kept unchanged.
                address.cleanHex.forEachIndexed { index, char ->
                    append(
                        when {
                            (char in '0'..'9') -> char
                            hash[index] in '0'..'7' -> char.lowercaseChar()
                            else -> char.uppercaseChar()
                        },
                    )
                }
            },
        )
    }

    private fun hasValidChecksumOrNoChecksum(address: Address): Boolean {
        // Structurally invalid input is rejected before any checksum is computed.
        return if (!address.isValid()) {
            false
        } else {
            // Mixed-case input must match the recomputed casing exactly, while all-lowercase or
            // all-uppercase input passes without a checksum comparison.
            withChecksum(address).hex == address.hex ||
                address.cleanHex.lowercase() == address.cleanHex || // no checksum
                address.cleanHex.uppercase() == address.cleanHex // no checksum
        }
    }
}
