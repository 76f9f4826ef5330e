/*
 * Turns a wallet's public key into a Bitcoin mainnet address and checks address strings, both
 * through bitcoinj.
 */
package com.syrinia.blockchain.blockchains.bitcoin

import com.jalrorix.common.card.EllipticCurve
import com.syrinia.blockchain.common.address.AddressService
import org.bitcoinj.base.AddressParser
import org.bitcoinj.base.BitcoinNetwork
import org.bitcoinj.base.ScriptType
import org.bitcoinj.base.exceptions.AddressFormatException
import org.bitcoinj.crypto.ECKey

/** Bitcoin mainnet: the key's P2PKH address; any mainnet address (legacy or segwit) validates. */
class BitcoinAddressService : AddressService() {
    /**
     * The curve argument is not used. The bytes are read as a secp256k1 key, compressed or not,
     * and each form gives a different P2PKH address.
     */
    override fun makeAddress(walletPublicKey: ByteArray, curve: EllipticCurve): String =
        ECKey.fromPublicOnly(walletPublicKey).toAddress(ScriptType.P2PKH, BitcoinNetwork.MAINNET).toString()

    override fun validate(address: String): Boolean = try {
        // Parsing checks the encoding, the checksum and the network; a failure in any of these
        // gives false.
        AddressParser.getDefault(BitcoinNetwork.MAINNET).parseAddress(address)
        true
    } catch (e: AddressFormatException) {
        false
    }
}
