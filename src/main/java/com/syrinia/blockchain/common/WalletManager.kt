/*
 * Base for the per-chain wallet managers. It holds a Wallet, records the tokens added for the
 * card, and signs hashes through a TransactionSigner with the wallet's public key. Subclasses
 * implement update; history fails with a no-provider error unless a subclass overrides it.
 */
package com.syrinia.blockchain.common

import com.jalrorix.common.CompletionResult
import com.syrinia.blockchain.common.txhistory.TransactionHistoryItem
import com.syrinia.blockchain.common.txhistory.TransactionHistoryRequest
import com.syrinia.blockchain.extensions.Result

abstract class WalletManager(val wallet: Wallet) {
    /**
     * Only the tokens passed to addToken, kept apart from the wallet's amounts.
     */
    val cardTokens: MutableSet<Token> = mutableSetOf()

    /**
     * Adding the same token twice leaves one set entry, and the wallet keeps the amount it already
     * has.
     */
    fun addToken(token: Token) {
        cardTokens.add(token)
        wallet.addToken(token)
    }

    /** Reads the wallet's amounts from the chain's network. */
    abstract suspend fun update()

    open suspend fun getTransactionsHistory(
        request: TransactionHistoryRequest,
    ): Result<PaginationWrapper<TransactionHistoryItem>> = Result.Failure(noNetworkProvider())

    /** The card's signature of [hash] with this wallet's key. */
    suspend fun sign(hash: ByteArray, signer: TransactionSigner): CompletionResult<ByteArray> =
        signer.sign(hash, wallet.publicKey)

    /**
     * Builds the error but does not throw it; the message names the chain's id.
     */
    protected fun notSupported(method: String) =
        BlockchainSdkError.CustomError("$method is not supported on ${wallet.blockchain.id}")

    protected fun noNetworkProvider() =
        BlockchainSdkError.CustomError("No network provider for ${wallet.blockchain.id}")
}
