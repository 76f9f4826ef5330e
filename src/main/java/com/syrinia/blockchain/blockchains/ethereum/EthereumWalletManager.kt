package com.syrinia.blockchain.blockchains.ethereum

import com.jalrorix.common.CompletionResult
import com.syrinia.blockchain.common.Amount
import com.syrinia.blockchain.common.TransactionData
import com.syrinia.blockchain.common.TransactionSender
import com.syrinia.blockchain.common.TransactionSigner
import com.syrinia.blockchain.common.Wallet
import com.syrinia.blockchain.common.WalletManager
import com.syrinia.blockchain.common.transaction.TransactionFee
import com.syrinia.blockchain.extensions.Result
import com.syrinia.blockchain.extensions.SimpleResult
import org.web3j.crypto.Sign
import org.web3j.crypto.TransactionDecoder
import org.web3j.utils.Numeric

/**
 * Ethereum and the EVM chains, told apart by their blockchain's chain id. Its network provider
 * is not set up yet: network calls fail with that error.
 */
class EthereumWalletManager(wallet: Wallet) : WalletManager(wallet), TransactionSender {
    override suspend fun update() = throw noNetworkProvider()

    override suspend fun send(transactionData: TransactionData, signer: TransactionSigner): SimpleResult =
        SimpleResult.Failure(noNetworkProvider())

    override suspend fun getFee(amount: Amount, destination: String): Result<TransactionFee> =
        Result.Failure(noNetworkProvider())

    /** The personal-message (EIP-191) signature r‖s‖v of [data] with the card's key [publicKey]. */
    override suspend fun signText(
        signer: TransactionSigner, data: ByteArray, publicKey: ByteArray, chainId: Int?,
    ): CompletionResult<ByteArray> {
        val hash = Sign.getEthereumMessageHash(data)
        return when (val signed = sign(hash, signer)) {
            is CompletionResult.Success -> EthereumTransactionBuilder.signatureData(hash, signed.data, publicKey)
                .let { CompletionResult.Success(it.r + it.s + it.v) }
            is CompletionResult.Failure -> CompletionResult.Failure(signed.error)
        }
    }

    /**
     * Signs the unsigned RLP transaction [data] for [chainId] (EIP-155; this chain's when null) with
     * the card's key [publicKey], giving the signed raw transaction as 0x-hex.
     */
    override suspend fun signTransaction(
        signer: TransactionSigner, data: ByteArray, publicKey: ByteArray, chainId: Int?,
    ): CompletionResult<String> {
        val builder = EthereumTransactionBuilder((chainId ?: wallet.blockchain.chainId!!).toLong())
        val transaction = TransactionDecoder.decode(Numeric.toHexString(data))
        return when (val signed = sign(builder.hashToSign(transaction), signer)) {
            is CompletionResult.Success -> CompletionResult.Success(builder.encodeSigned(transaction, signed.data, publicKey))
            is CompletionResult.Failure -> CompletionResult.Failure(signed.error)
        }
    }
}
