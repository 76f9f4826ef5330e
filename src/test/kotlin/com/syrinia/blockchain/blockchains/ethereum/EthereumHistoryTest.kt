package com.syrinia.blockchain.blockchains.ethereum

import com.jalrorix.common.CompletionResult
import com.rallato.card_coin.flutter.extensions.readJsonFileToString
import com.squareup.moshi.Moshi
import com.syrinia.blockchain.blockchains.ethereum.network.EthereumJsonRpcProvider
import com.syrinia.blockchain.common.Amount
import com.syrinia.blockchain.common.Blockchain
import com.syrinia.blockchain.common.BlockchainSdkConfig
import com.syrinia.blockchain.common.TransactionData
import com.syrinia.blockchain.common.TransactionSigner
import com.syrinia.blockchain.common.Wallet
import com.syrinia.blockchain.common.WalletManagerFactory
import com.syrinia.blockchain.common.txhistory.TransactionHistoryItem.TransactionDirection
import com.syrinia.blockchain.common.txhistory.TransactionHistoryItem.TransactionStatus
import com.syrinia.blockchain.common.txhistory.TransactionHistoryItem.TransactionType
import com.syrinia.blockchain.common.txhistory.TransactionHistoryRequest
import com.syrinia.blockchain.common.txhistory.TransactionHistoryRequest.FilterType
import com.syrinia.blockchain.extensions.Result
import com.syrinia.blockchain.extensions.SimpleResult
import com.syrinia.blockchain.network.blockbook.BlockbookStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.web3j.crypto.Keys
import org.web3j.crypto.Sign
import java.math.BigDecimal
import java.math.BigInteger
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL

/** History of an EVM wallet through the explorer stand-in, which reads the local node (ganache). */
@RunWith(RobolectricTestRunner::class)
class EthereumHistoryTest {
    private val config = BlockchainSdkConfig.fromJson(
        RuntimeEnvironment.getApplication().assets.readJsonFileToString("blockchain_settings"))
    private val explorer = BlockbookStandIn(ethereumRpc = config.ethereumRpc)
    private val cardKey = Keys.createEcKeyPair()
    private val signer = object : TransactionSigner {
        override suspend fun sign(hash: ByteArray, publicKey: Wallet.PublicKey): CompletionResult<ByteArray> =
            Sign.signMessage(hash, cardKey, false).let { CompletionResult.Success(it.r + it.s) }
    }
    private val manager = WalletManagerFactory(config.copy(explorer = explorer.start(URI(config.explorer!!).host)))
        .makeWalletManager(
            Blockchain.EthereumTestnet,
            Wallet.PublicKey(Sign.publicPointFromPrivate(cardKey.privateKey).getEncoded(true), null),
        ) as EthereumWalletManager
    private val card = manager.wallet.address
    private val receiver = "0x" + Keys.getAddress(Keys.createEcKeyPair())
    private val dev = (rpc("eth_accounts") as List<*>)[1] as String

    @After
    fun tearDown() = explorer.stop()

    @Test
    fun coinHistoryListsReceivedAndSentTransfers() = runBlocking {
        devSend(card, BigInteger.TEN.pow(18), "0x")
        val amount = Amount(Blockchain.EthereumTestnet, BigDecimal("0.25"))
        val fee = (manager.getFee(amount, receiver) as Result.Success).data.normal
        assertEquals(SimpleResult.Success, manager.send(TransactionData(amount, fee, card, receiver), signer))

        val (sent, received) = history(FilterType.Coin)
        assertEquals(TransactionDirection.Outgoing(receiver), sent.direction)
        assertEquals(0, BigDecimal("0.25").compareTo(sent.amount.value))
        assertEquals(TransactionDirection.Incoming(dev), received.direction)
        assertEquals(0, BigDecimal.ONE.compareTo(received.amount.value))
        assertEquals(listOf(TransactionStatus.Confirmed, TransactionStatus.Confirmed), listOf(sent.status, received.status))
        assertEquals(listOf(TransactionType.Transfer, TransactionType.Transfer), listOf(sent.type, received.type))
        assertEquals(18, sent.amount.decimals)
    }

    @Test
    fun tokenHistoryListsTheContractsTransfers() = runBlocking {
        val bin = "0x" + javaClass.getResource("/evm/TestToken.bin")!!.readText().trim()
        val token = devSend(null, BigInteger.ZERO, bin)["contractAddress"] as String
        devSend(token, BigInteger.ZERO, EthereumJsonRpcProvider.transferData(card, BigInteger("250000000")))

        val (received) = history(FilterType.Contract(token))
        assertEquals(TransactionDirection.Incoming(dev), received.direction)
        assertEquals(0, BigDecimal("250").compareTo(received.amount.value))
        assertEquals(6, received.amount.decimals)
        assertEquals(TransactionType.Transfer, received.type)
        // The same transaction seen as a coin's is a contract call, which the app leaves out
        assertEquals(TransactionType.ContractMethod("0xa9059cbb"), history(FilterType.Coin).single().type)
    }

    private suspend fun history(filter: FilterType) = (manager.getTransactionsHistory(
        TransactionHistoryRequest(card, TransactionHistoryRequest.Page(1), filter),
    ) as Result.Success).data.items

    /** From one of the node's unlocked accounts; a null [to] deploys [data]. Gives the receipt. */
    private fun devSend(to: String?, value: BigInteger, data: String): Map<*, *> {
        val tx = mapOf("from" to dev, "value" to "0x" + value.toString(16), "data" to data, "gas" to "0x2dc6c0")
        val hash = rpc("eth_sendTransaction", if (to == null) tx else tx + ("to" to to))
        return rpc("eth_getTransactionReceipt", hash!!) as Map<*, *>
    }

    private fun rpc(method: String, vararg params: Any): Any? {
        val connection = URL(config.ethereumRpc).openConnection() as HttpURLConnection
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        val adapter = Moshi.Builder().build().adapter(Map::class.java)
        connection.outputStream.use {
            it.write(adapter.toJson(mapOf("jsonrpc" to "2.0", "id" to 1, "method" to method, "params" to params.toList())).toByteArray())
        }
        return connection.inputStream.use { adapter.fromJson(it.readBytes().decodeToString())!!["result"] }
    }
}
