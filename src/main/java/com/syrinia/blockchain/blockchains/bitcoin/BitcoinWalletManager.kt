package com.syrinia.blockchain.blockchains.bitcoin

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

/** Bitcoin mainnet. Its network provider is not set up yet: network calls fail with that error. */
class BitcoinWalletManager(wallet: Wallet) : WalletManager(wallet), TransactionSender {
    override suspend fun update() = throw noNetworkProvider()

    override suspend fun send(transactionData: TransactionData, signer: TransactionSigner): SimpleResult =
        SimpleResult.Failure(noNetworkProvider())

    override suspend fun getFee(amount: Amount, destination: String): Result<TransactionFee> =
        Result.Failure(noNetworkProvider())

    override suspend fun signText(
        signer: TransactionSigner, data: ByteArray, publicKey: ByteArray, chainId: Int?,
    ): CompletionResult<ByteArray> = CompletionResult.Failure(notSupported("signText"))

    override suspend fun signTransaction(
        signer: TransactionSigner, data: ByteArray, publicKey: ByteArray, chainId: Int?,
    ): CompletionResult<String> = CompletionResult.Failure(notSupported("signTransaction"))
}
