package com.syrinia.blockchain.blockchains.ethereum

import org.web3j.crypto.ECDSASignature
import org.web3j.crypto.Hash
import org.web3j.crypto.RawTransaction
import org.web3j.crypto.Sign
import org.web3j.crypto.TransactionEncoder
import org.web3j.utils.Numeric
import java.math.BigInteger

/**
 * Legacy transactions with the chain id (EIP-155): the hash the card signs, and the signed
 * transaction from the card's 64-byte r‖s signature, whose recovery id is found from the public key.
 */
class EthereumTransactionBuilder(private val chainId: Long) {

    fun hashToSign(transaction: RawTransaction): ByteArray = Hash.sha3(TransactionEncoder.encode(transaction, chainId))

    /** The signed transaction as 0x-hex; [publicKey] is the signing key, compressed or not. */
    fun encodeSigned(transaction: RawTransaction, signature: ByteArray, publicKey: ByteArray): String {
        val signatureData = signatureData(hashToSign(transaction), signature, publicKey)
        val eip155 = TransactionEncoder.createEip155SignatureData(signatureData, chainId)
        return Numeric.toHexString(TransactionEncoder.encode(transaction, eip155))
    }

    companion object {
        /** The card's r‖s signature of [hash] as (r, low s, v = 27 + the recovery id of [publicKey]). */
        fun signatureData(hash: ByteArray, signature: ByteArray, publicKey: ByteArray): Sign.SignatureData {
            val r = BigInteger(1, signature.copyOfRange(0, 32))
            var s = BigInteger(1, signature.copyOfRange(32, 64))
            // Ethereum takes only the lower of the two valid s values (EIP-2)
            val n = Sign.CURVE_PARAMS.n
            if (s > n.shiftRight(1)) s = n - s
            val point = Sign.CURVE_PARAMS.curve.decodePoint(publicKey).getEncoded(false)
            val key = BigInteger(1, point.copyOfRange(1, point.size))
            val recId = (0..3).firstOrNull { Sign.recoverFromSignature(it, ECDSASignature(r, s), hash) == key }
                ?: throw IllegalArgumentException("The signature is not of this key")
            return Sign.SignatureData(
                (27 + recId).toByte(),
                Numeric.toBytesPadded(r, 32),
                Numeric.toBytesPadded(s, 32),
            )
        }
    }
}
