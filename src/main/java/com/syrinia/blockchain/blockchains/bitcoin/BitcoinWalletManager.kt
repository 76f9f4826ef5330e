/*
 * Keeps a Bitcoin wallet's balance, fee quotes and history from a Blockbook explorer and sends
 * payments that the card signs. send reads the UTXOs and builds the transaction with bitcoinj. It
 * then asks the signer once per input for a signature over that input's sighash and puts it into
 * the input script before it broadcasts the serialized hex. getFee sizes the transaction from the
 * same UTXO count, so the quote fits the transaction send will build while the UTXO set stays the
 * same. Amounts move between coins and satoshi by the blockchain's decimals.
 */
package com.syrinia.blockchain.blockchains.bitcoin

import com.jalrorix.common.CompletionResult
import com.syrinia.blockchain.common.Amount
import com.syrinia.blockchain.common.BlockchainSdkError
import com.syrinia.blockchain.common.TransactionData
import com.syrinia.blockchain.common.TransactionSender
import com.syrinia.blockchain.common.TransactionSigner
import com.syrinia.blockchain.common.Wallet
import com.syrinia.blockchain.common.WalletManager
import com.syrinia.blockchain.common.PaginationWrapper
import com.syrinia.blockchain.common.toBlockchainSdkError
import com.syrinia.blockchain.common.transaction.Fee
import com.syrinia.blockchain.common.transaction.TransactionFee
import com.syrinia.blockchain.common.txhistory.TransactionHistoryItem
import com.syrinia.blockchain.common.txhistory.TransactionHistoryRequest
import com.syrinia.blockchain.extensions.Result
import com.syrinia.blockchain.extensions.SimpleResult
import com.syrinia.blockchain.network.blockbook.BlockbookNetworkProvider
import org.bitcoinj.base.AddressParser
import org.bitcoinj.base.BitcoinNetwork
import org.bitcoinj.base.Coin
import org.bitcoinj.base.Sha256Hash
import org.bitcoinj.core.Transaction
import org.bitcoinj.core.TransactionInput
import org.bitcoinj.core.TransactionOutPoint
import org.bitcoinj.crypto.ECKey
import org.bitcoinj.crypto.TransactionSignature
import org.bitcoinj.script.ScriptBuilder
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode

/**
 * Bitcoin mainnet through an explorer. A send spends all the wallet's unspent outputs (P2PKH),
 * pays the amount to the destination and the change back, the fee on top. Without a network
 * provider, network calls fail with that error.
 */
class BitcoinWalletManager(
    wallet: Wallet,
    private val networkProvider: BlockbookNetworkProvider? = null,
) : WalletManager(wallet), TransactionSender {
    /**
     * The number of decimal places between satoshi and coins; every conversion in this class uses
     * it.
     */
    private val decimals = wallet.blockchain.decimals

    /**
     * This is a getter, so the missing-provider error is thrown at the first network call. Inside
     * a try it becomes a Failure; update has no try and passes it to the caller.
     */
    private val provider get() = networkProvider ?: throw noNetworkProvider()

    override suspend fun update() {
        // The explorer gives satoshi, and movePointLeft turns them into coins: 150000 with 8
        // decimals is 0.0015.
        val balance = provider.getBalance(wallet.address)
        wallet.setAmount(Amount(wallet.blockchain, balance.movePointLeft(decimals)))
    }

    override suspend fun getTransactionsHistory(
        request: TransactionHistoryRequest,
    ): Result<PaginationWrapper<TransactionHistoryItem>> = try {
        // Any exception from the explorer becomes a Failure, never a throw.
        Result.Success(provider.getTransactionHistory(request, wallet.blockchain))
    } catch (e: Exception) {
        Result.Failure(e.toBlockchainSdkError())
    }

    /** Slow, normal and fast: the node's rates for 6, 3 and 1 blocks, times the transaction's size. */
    override suspend fun getFee(amount: Amount, destination: String): Result<TransactionFee> = try {
        // The size grows with every UTXO, because send spends all of them: 2 UTXOs give 10 + 296 +
        // 68 = 374 bytes.
        val size = transactionSize(provider.getUtxos(wallet.address).size)
        // Each rate is per thousand bytes, so it is scaled by size / 1000. Rounding up keeps a fee
        // from being cut below the rate at the coin's precision.
        val (minimum, normal, priority) = listOf(6, 3, 1).map { blocks ->
            val fee = provider.getFeeRate(blocks) * BigDecimal(size) / BigDecimal(1000)
            Fee.Common(Amount(wallet.blockchain, fee.setScale(decimals, RoundingMode.UP)))
        }
        Result.Success(TransactionFee.Choosable(minimum, normal, priority))
    } catch (e: Exception) {
        Result.Failure(e.toBlockchainSdkError())
    }

    override suspend fun send(transactionData: TransactionData, signer: TransactionSigner): SimpleResult = try {
        // All UTXOs are spent, so the whole balance goes in, and whatever is not amount or fee
        // goes back as change.
        val utxos = provider.getUtxos(wallet.address)
        // toSatoshi rounds up, and longValueExact throws on overflow; the catch below turns that
        // into a Failure.
        val amount = transactionData.amount.value!!.toSatoshi()
        val fee = transactionData.fee?.amount?.value?.toSatoshi()
            ?: throw BlockchainSdkError.CustomError("No fee given")
        // Example: UTXOs of 100000 and 50000, with an amount of 120000 and a fee of 2000, give a
        // change of 28000.
        val change = utxos.sumOf { it.value.toLong() } - amount - fee
        if (change < 0) throw BlockchainSdkError.CustomError("Amount and fee exceed the balance")

        // The inputs start with empty scripts; the signing loop fills them in.
        val transaction = Transaction()
        for (utxo in utxos) {
            val outPoint = TransactionOutPoint(utxo.vout.toLong(), Sha256Hash.wrap(utxo.txid))
            transaction.addInput(TransactionInput(transaction, ByteArray(0), outPoint, Coin.valueOf(utxo.value.toLong())))
        }
        transaction.addOutput(Coin.valueOf(amount), parseAddress(transactionData.destinationAddress))
        // Change below DUST is left out and so adds to the fee: a change of 500 goes to the miner.
        if (change >= DUST) transaction.addOutput(Coin.valueOf(change), parseAddress(wallet.address))

        val publicKey = ECKey.fromPublicOnly(wallet.publicKey.blockchainKey)
        // Every UTXO sits at wallet.address, so every input spends this same P2PKH script, and its
        // hash covers that script.
        val outputScript = ScriptBuilder.createOutputScript(parseAddress(wallet.address))
        for (index in transaction.inputs.indices) {
            // Each input is signed over its own SIGHASH_ALL hash, so one send calls the signer
            // once per UTXO.
            val hash = transaction.hashForSignature(index, outputScript, Transaction.SigHash.ALL, false).bytes
            // A failed signature throws; the catch turns it into the send's Failure, and nothing
            // is broadcast.
            val signature = when (val signed = sign(hash, signer)) {
                is CompletionResult.Success -> signed.data
                is CompletionResult.Failure -> throw signed.error
            }
            // The card gives r and s (32 bytes each); the script takes them DER-encoded with low s.
            val ecdsa = ECKey.ECDSASignature(
                BigInteger(1, signature.copyOfRange(0, 32)),
                BigInteger(1, signature.copyOfRange(32, 64)),
            ).toCanonicalised()
            // A P2PKH input script is the signature with its hash-type byte, followed by the
            // public key.
            val scriptSig = ScriptBuilder.createInputScript(
                TransactionSignature(ecdsa, Transaction.SigHash.ALL, false),
                publicKey,
            )
            // withScriptSig returns a copy, so the signed input replaces the old one at the same
            // index.
            transaction.replaceInput(index, transaction.getInput(index.toLong()).withScriptSig(scriptSig))
        }
        // The broadcast happens only after every input has been signed.
        provider.sendTransaction(transaction.serialize().toHexString())
        SimpleResult.Success
    } catch (e: Exception) {
        SimpleResult.Failure(e.toBlockchainSdkError())
    }

    /**
     * Message signing and raw transaction signing are refused with a notSupported Failure rather
     * than a throw.
     */
    override suspend fun signText(
        signer: TransactionSigner, data: ByteArray, publicKey: ByteArray, chainId: Int?,
    ): CompletionResult<ByteArray> = CompletionResult.Failure(notSupported("signText"))

    override suspend fun signTransaction(
        signer: TransactionSigner, data: ByteArray, publicKey: ByteArray, chainId: Int?,
    ): CompletionResult<String> = CompletionResult.Failure(notSupported("signTransaction"))

    /**
     * Rounds up to whole satoshi: 0.000000015 with 8 decimals becomes 2.
     */
    private fun BigDecimal.toSatoshi(): Long = movePointRight(decimals).setScale(0, RoundingMode.UP).longValueExact()

    /**
     * Mainnet only: a testnet or malformed address throws AddressFormatException, which send
     * reports as a Failure.
     */
    private fun parseAddress(address: String) = AddressParser.getDefault(BitcoinNetwork.MAINNET).parseAddress(address)

    /**
     * Size constants: 10 bytes of overhead, 148 for each signed P2PKH input and 34 for each
     * output.
     */
    private companion object {
        /** Outputs below this are not relayed; such change goes to the fee. */
        const val DUST = 546L

        /** A P2PKH transaction's size in bytes, with a payment and a change output. */
        fun transactionSize(inputs: Int) = 10 + 148 * inputs + 34 * 2
    }
}
