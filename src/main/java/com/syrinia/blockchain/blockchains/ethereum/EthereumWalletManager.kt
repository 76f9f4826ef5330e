/*
 * Talks to an EVM node for balances, fee quotes and broadcasts, and signs through the card. getFee
 * and send build the same call through transfer and estimate gas for it. send then fills in the
 * gas price and nonce, has the builder hash the legacy EIP-155 transaction, gets r‖s from the
 * signer and re-encodes the transaction with the recovered v. signText and signTransaction use the
 * same builder to put the card's signature into Ethereum form without sending anything. Node calls
 * run on Dispatchers.IO.
 */
package com.syrinia.blockchain.blockchains.ethereum

import com.jalrorix.common.CompletionResult
import com.syrinia.blockchain.blockchains.ethereum.network.EthereumJsonRpcProvider
import com.syrinia.blockchain.common.Amount
import com.syrinia.blockchain.common.PaginationWrapper
import com.syrinia.blockchain.common.AmountType
import com.syrinia.blockchain.common.TransactionData
import com.syrinia.blockchain.common.TransactionSender
import com.syrinia.blockchain.common.TransactionSigner
import com.syrinia.blockchain.common.Wallet
import com.syrinia.blockchain.common.WalletManager
import com.syrinia.blockchain.common.toBlockchainSdkError
import com.syrinia.blockchain.common.transaction.Fee
import com.syrinia.blockchain.common.transaction.TransactionFee
import com.syrinia.blockchain.common.txhistory.TransactionHistoryItem
import com.syrinia.blockchain.common.txhistory.TransactionHistoryRequest
import com.syrinia.blockchain.extensions.Result
import com.syrinia.blockchain.extensions.SimpleResult
import com.syrinia.blockchain.network.blockbook.BlockbookNetworkProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.web3j.crypto.RawTransaction
import org.web3j.crypto.Sign
import org.web3j.crypto.TransactionDecoder
import org.web3j.utils.Numeric
import java.math.BigDecimal
import java.math.BigInteger

/**
 * Ethereum and the EVM chains, told apart by their blockchain's chain id, through the node's
 * JSON-RPC [networkProvider], and the transaction history through the [explorer]; without one,
 * its network calls fail with that error.
 */
class EthereumWalletManager(
    wallet: Wallet,
    private val networkProvider: EthereumJsonRpcProvider?,
    private val explorer: BlockbookNetworkProvider? = null,
) : WalletManager(wallet), TransactionSender {
    /**
     * chainId!! makes a blockchain without a chain id fail when the manager is built, not at the
     * first send.
     */
    private val transactionBuilder = EthereumTransactionBuilder(wallet.blockchain.chainId!!.toLong())

    /** Reads the coin's and the tokens' balances. */
    override suspend fun update() = withContext(Dispatchers.IO) {
        // update has no try, so a missing provider or a failed read reaches the caller. Token
        // balances are set after the coin's, each as its own Amount.
        val provider = provider()
        val balance = provider.getBalance(wallet.address)
        // BigDecimal(balance, decimals) reads the wei integer at that scale: 1500000000000000000
        // with 18 decimals gives 1.5.
        wallet.setAmount(Amount(wallet.blockchain, BigDecimal(balance, wallet.blockchain.decimals)))
        for (token in wallet.tokens) {
            val tokenBalance = provider.getTokenBalance(wallet.address, token.contractAddress)
            wallet.setAmount(Amount(token, BigDecimal(tokenBalance, token.decimals)))
        }
    }

    /** Low, normal and priority gas prices (the node's price, +20 %, +50 %) with the estimated gas limit. */
    override suspend fun getFee(amount: Amount, destination: String): Result<TransactionFee> = try {
        withContext(Dispatchers.IO) {
            val provider = provider()
            val call = transfer(amount, destination)
            // The estimate is for the exact call send will make, so a transfer the node would
            // refuse shows up here as a Failure.
            val gasLimit = provider.estimateGas(wallet.address, call.to, call.value, call.data)
            val gasPrice = provider.getGasPrice()
            // Multiplies the price by tenths and divides by ten, truncating: a price of 20 gwei
            // gives 20, 24 and 30 gwei.
            val (low, normal, priority) = listOf(10, 12, 15).map { tenths ->
                val price = gasPrice * BigInteger.valueOf(tenths.toLong()) / BigInteger.TEN
                // The fee in coins is limit times price: 21000 gas at 30 gwei is 0.00063 with 18
                // decimals.
                Fee.Ethereum(Amount(wallet.blockchain, BigDecimal(gasLimit * price, wallet.blockchain.decimals)), gasLimit, price)
            }
            Result.Success(TransactionFee.Choosable(low, normal, priority))
        }
    } catch (e: Exception) {
        Result.Failure(e.toBlockchainSdkError())
    }

    /**
     * Signs with the card and sends. A Fee.Ethereum gives gas limit and price; another fee's
     * amount is spread over the estimated gas limit. The estimate also stops a transfer the
     * node would refuse or revert.
     */
    override suspend fun send(transactionData: TransactionData, signer: TransactionSigner): SimpleResult = try {
        val provider = provider()
        val call = transfer(transactionData.amount, transactionData.destinationAddress)
        val fee = transactionData.fee
        val transaction = withContext(Dispatchers.IO) {
            // The estimate runs even when the fee already gives a gas limit, so a reverting call
            // fails before any signing.
            val estimate = provider.estimateGas(wallet.address, call.to, call.value, call.data)
            val gasLimit = (fee as? Fee.Ethereum)?.gasLimit ?: estimate
            // A plain fee amount is turned into wei and divided by the limit: 0.00063 over 21000
            // gives 30 gwei. Both toBigInteger and divide truncate.
            val gasPrice = (fee as? Fee.Ethereum)?.gasPrice
                ?: fee?.amount?.value?.movePointRight(wallet.blockchain.decimals)?.toBigInteger()?.divide(gasLimit)
                ?: provider.getGasPrice()
            val nonce = provider.getTransactionCount(wallet.address)
            RawTransaction.createTransaction(nonce, gasPrice, gasLimit, call.to, call.value, call.data)
        }
        // The signed hash is the EIP-155 one; encodeSigned recomputes it to find v, so the
        // transaction must stay unchanged between these two calls.
        when (val signed = sign(transactionBuilder.hashToSign(transaction), signer)) {
            is CompletionResult.Success -> {
                // The wallet's key is used to pick the recovery id; a signature from another key
                // throws and is caught below.
                val raw = transactionBuilder.encodeSigned(transaction, signed.data, wallet.publicKey.blockchainKey)
                withContext(Dispatchers.IO) { provider.sendRawTransaction(raw) }
                SimpleResult.Success
            }
            is CompletionResult.Failure -> SimpleResult.Failure(signed.error.toBlockchainSdkError())
        }
    } catch (e: Exception) {
        SimpleResult.Failure(e.toBlockchainSdkError())
    }

    override suspend fun getTransactionsHistory(
        request: TransactionHistoryRequest,
    ): Result<PaginationWrapper<TransactionHistoryItem>> = try {
        // Without an explorer, history fails with the no-provider error even when a node provider
        // is set.
        Result.Success((explorer ?: throw noNetworkProvider()).getTransactionHistory(request, wallet.blockchain))
    } catch (e: Exception) {
        Result.Failure(e.toBlockchainSdkError())
    }

    /**
     * Called inside each method, so a missing provider becomes a Failure wherever there is a try.
     */
    private fun provider() = networkProvider ?: throw noNetworkProvider()

    private class Call(val to: String, val value: BigInteger, val data: String)

    /** A coin goes to [destination]; a token is the contract's transfer(destination, amount). */
    private fun transfer(amount: Amount, destination: String): Call {
        // value!! throws on a null amount. toBigIntegerExact throws when the amount has more
        // fraction digits than decimals: 1.0000001 with 6 decimals throws. getFee and send catch
        // both.
        val units = amount.value!!.movePointRight(amount.decimals).toBigIntegerExact()
        // A token call sends zero value to the contract with the amount in the calldata; a coin
        // call sends the value to the destination with empty data.
        return when (val type = amount.type) {
            is AmountType.Token -> Call(type.token.contractAddress, BigInteger.ZERO, EthereumJsonRpcProvider.transferData(destination, units))
            AmountType.Coin -> Call(destination, units, "0x")
        }
    }

    /** The personal-message (EIP-191) signature r‖s‖v of [data] with the card's key [publicKey]. */
    override suspend fun signText(
        signer: TransactionSigner, data: ByteArray, publicKey: ByteArray, chainId: Int?,
    ): CompletionResult<ByteArray> {
        // web3j prefixes the data with the Ethereum signed-message header and its length before
        // the Keccak hash.
        val hash = Sign.getEthereumMessageHash(data)
        // The result is 65 bytes: r, the low s, and v as 27 or 28.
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
        // A given chainId replaces the wallet's, so the transaction can be signed for another EVM
        // chain.
        val builder = EthereumTransactionBuilder((chainId ?: wallet.blockchain.chainId!!).toLong())
        // The unsigned RLP is decoded, then re-hashed by this builder, so the signature commits to
        // the chosen chain id.
        val transaction = TransactionDecoder.decode(Numeric.toHexString(data))
        return when (val signed = sign(builder.hashToSign(transaction), signer)) {
            is CompletionResult.Success -> CompletionResult.Success(builder.encodeSigned(transaction, signed.data, publicKey))
            is CompletionResult.Failure -> CompletionResult.Failure(signed.error)
        }
    }
}
