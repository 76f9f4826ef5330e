package com.syrinia.blockchain.common

import com.jalrorix.common.CompletionResult
import com.syrinia.blockchain.common.transaction.TransactionFee
import com.syrinia.blockchain.extensions.Result
import com.syrinia.blockchain.extensions.SimpleResult

interface TransactionSender {
    suspend fun send(transactionData: TransactionData, signer: TransactionSigner): SimpleResult

    suspend fun getFee(amount: Amount, destination: String): Result<TransactionFee>

    suspend fun signText(
        signer: TransactionSigner, data: ByteArray, publicKey: ByteArray, chainId: Int?,
    ): CompletionResult<ByteArray>

    suspend fun signTransaction(
        signer: TransactionSigner, data: ByteArray, publicKey: ByteArray, chainId: Int?,
    ): CompletionResult<String>
}

/** Has the card sign a hash with the key of the given wallet public key (its derivation path). */
interface TransactionSigner {
    suspend fun sign(hash: ByteArray, publicKey: Wallet.PublicKey): CompletionResult<ByteArray>
}
