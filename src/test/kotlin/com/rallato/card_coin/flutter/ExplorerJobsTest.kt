/*
 * Runs the jobs that go through the block explorer. setUp starts a local explorer at the host and
 * port in the plug-in's settings, reads the card for BTC, asks for its Bitcoin address, and
 * credits it twice on the explorer's ledger. load clears earlier pushes, starts
 * loadCurrencyInfoList without waiting for its reply, and returns the single push. send fetches
 * getFee first and pays the NORMAL fee, adding it to a coin's sum. The explorer stops after each
 * test; one test stops it early to check how a refresh and the history answer when it cannot be
 * reached.
 */
package com.rallato.card_coin.flutter

import com.jalrorix.common.nfc.VirtualCard
import com.syrinia.blockchain.blockchains.ethereum.TestNode
import com.syrinia.blockchain.network.blockbook.BlockbookStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.web3j.crypto.Keys
import java.math.BigDecimal
import java.math.BigInteger
import java.net.URI
import kotlin.random.Random

/**
 * Bitcoin's balance, fees and sends, and the history of BTC and ETH/test, over BlockchainApi's
 * channels. The explorer stand-in listens where the plug-in's settings point (reading the local
 * node, .ci/ganache, for ETH/test); each test has a card of its own, read, whose Bitcoin address
 * the ledger credits with 50 000 and 70 000 satoshis.
 */
@RunWith(RobolectricTestRunner::class)
class ExplorerJobsTest {
    /**
     * The explorer reads Ethereum history from the local node's RPC address.
     */
    private val explorer = BlockbookStandIn(ethereumRpc = TestNode.config.ethereumRpc)
    private val card = VirtualCard(Random.nextBytes(16), hasWallet = true)
    private val dart = DartSide(card)
    /**
     * isTest 0, the default of fees and send, so Bitcoin runs on its main network.
     */
    private val btc = listOf(currency("BTC", "BTC", null, 8, 0))
    private lateinit var address: String

    private fun currency(network: String, symbol: String, contract: String?, decimals: Long, isTest: Long) =
        Messages.CurrencyInfoMessage.Builder().setId(symbol.lowercase()).setIcon("").setName(symbol).setNetworkId(network)
            .setNetworkIcon("").setSymbol(symbol).setContractAddress(contract).setDecimalCount(decimals).setIsTest(isTest).build()

    @Before
    fun setUp() {
        // Must start before any call that reaches the explorer, at the address the plug-in reads
        // from the same settings.
        URI(TestNode.config.explorer!!).let { explorer.start(it.host, it.port) }
        dart.value("scanCardAndDerive", btc, "", card.cardId, "")
        address = dart.value("makeAddresses", "BTC", true) as String
        // 50 000 + 70 000 = 120 000 satoshis, the 0.0012 BTC the balance test expects.
        explorer.receive(PAYER, address, 50_000)
        explorer.receive(PAYER, address, 70_000)
    }

    @After
    fun tearDown() = explorer.stop()

    /**
     * send rather than call: the reply comes once the refresh starts, and the push carries the
     * balances.
     */
    private fun load(currencies: List<Messages.CurrencyInfoMessage>): List<Messages.BalanceResponse> {
        dart.updates.clear()
        dart.send("loadCurrencyInfoList", currencies)
        assertTrue(dart.idleUntil { dart.updates.isNotEmpty() })
        return dart.updates.single()
    }

    /**
     * isTest defaults to "0", the main network; the ETH/test test passes "1".
     */
    private fun fees(network: String, symbol: String, type: String, sum: String, to: String, isTest: String = "0") =
        dart.call("getFee", Messages.FeeMessage.Builder().setSymbol(symbol).setBlockchain(network).setCurrencyType(type)
            .setReceiverAddress(to).setSumToSend(sum).setIsTest(isTest).build())!!

    /** A send of [sum] (a coin's holds its fee) at the normal fee. */
    private fun send(network: String, symbol: String, type: String, sum: String, from: String, to: String, isTest: String = "0"): List<*> {
        // [1] is the NORMAL entry of the LOW, NORMAL, PRIORITY list.
        @Suppress("UNCHECKED_CAST")
        val fee = (fees(network, symbol, type, sum, to, isTest).single() as List<Messages.FeeResponse>)[1]
        // A coin's sumToSend holds its fee, so the receiver gets exactly sum: for 0.0008 BTC the
        // total is 0.0008 plus the fee. A token's sum is sent as is.
        val total = if (type == "token") sum else (BigDecimal(sum) + BigDecimal(fee.value)).toPlainString()
        return dart.call("sendTransaction", Messages.SendMessage.Builder().setSymbol(symbol).setBlockchainId(network)
            .setCurrencyType(type).setWalletAddress(from).setFee(fee.value).setSumToSend(total).setReceiverAddress(to)
            .setGasLimit(fee.gasLimit).setGasPrice(fee.gasPrice).setIsTest(isTest).build())!!
    }

    /** [value, direction, status, decimals] of each transfer on the first page. */
    private fun history(info: Messages.CurrencyInfoMessage): List<List<Any>> {
        // Page 1 and type 0 on every request. The address comes from info, so info must be pushed
        // data from a load.
        val request = Messages.TransactionHistoryRequest.Builder().setAddress(info.address!!).setPage("1").setType(0L)
            .setCurrencyInfo(info).build()
        // value fails unless the reply is a one-element success list.
        return (dart.value("loadTransactionHistoryList", request) as List<*>).map {
            (it as Messages.TransactionsHistory).let { t -> listOf(t.value, t.direction, t.status, t.decimals) }
        }
    }

    @Test
    fun loadCurrencyInfoListPushesTheBitcoinBalance() {
        val coin = load(btc).single()
        assertEquals(listOf("BTC", "BTC", address), listOf(coin.data.networkId, coin.data.symbol, coin.data.address))
        // 120 000 satoshis at 8 decimals is 0.0012 BTC.
        assertEquals(0, BigDecimal("0.0012").compareTo(BigDecimal(coin.data.amount)))
        assertNull(coin.errorMessage)
    }

    @Test
    fun getFeeGivesRisingChoices() {
        load(btc)
        @Suppress("UNCHECKED_CAST")
        val fees = fees("BTC", "BTC", "blockchain", "0.0005", RECEIVER).single() as List<Messages.FeeResponse>
        assertEquals(listOf(Messages.FeeType.LOW, Messages.FeeType.NORMAL, Messages.FeeType.PRIORITY), fees.map { it.type })
        val values = fees.map { BigDecimal(it.value) }
        // Positive and strictly rising from LOW to PRIORITY.
        assertTrue("$values", BigDecimal.ZERO < values[0] && values[0] < values[1] && values[1] < values[2])
    }

    @Test
    fun sendTransactionSpendsTheCardsOutputs() {
        load(btc)
        val reply = send("BTC", "BTC", "blockchain", "0.0008", address, RECEIVER)
        assertEquals(true, (reply.single() as Messages.SendTransactionResponse).isSuccess)
        // 80 000 satoshis is the 0.0008 sent; the fee was added to sumToSend and does not come out
        // of the receiver's share.
        assertEquals(80_000L, explorer.balance(RECEIVER))
        // 120 000 − 80 000 leaves 40 000. The fee comes out of that change, so the rest must fall
        // below 40 000 and stay above 0.
        assertTrue(explorer.balance(address) in 1 until 40_000L)
    }

    @Test
    fun bitcoinHistoryListsTheSentAndReceivedTransfers() {
        val info = load(btc).single().data
        // The send is the newest entry, outgoing (1) and unconfirmed (0). The two credits follow
        // as incoming and confirmed, with 0.0007 before 0.0005.
        send("BTC", "BTC", "blockchain", "0.0008", address, RECEIVER)
        // value, direction (0 in, 1 out), status (0 unconfirmed, 1 confirmed), decimals; newest first
        assertEquals(listOf(listOf(0.0008, 1L, 0L, 8L), listOf(0.0007, 0L, 1L, 8L), listOf(0.0005, 0L, 1L, 8L)), history(info))
    }

    @Test
    fun ethereumHistoryListsCoinAndTokenTransfersByTheRequestsContract() {
        // isTest 1 on both entries: ETH/test on the local node.
        val evm = listOf(currency("ETH", "ETH", null, 18, 1), currency("ETH", "TT", TestNode.tokenAddress, 6, 1))
        // The same card is read again with the EVM list, so makeAddresses can give its ETH
        // address.
        dart.value("scanCardAndDerive", evm, "", card.cardId, "")
        val eth = dart.value("makeAddresses", "ETH", false) as String
        TestNode.fund(eth, "1", BigInteger("250000000"))
        // The pushes name the network (ETH/test); the request gives the token's contract.
        val (coin, token) = load(evm).map { it.data }
        // The history request reads the contract from this data to pick the token's transfers.
        token.contractAddress = TestNode.tokenAddress
        val receiver = "0x" + Keys.getAddress(Keys.createEcKeyPair())
        // isTest "1" sends on ETH/test, where the funds are.
        send("ETH", "ETH", "blockchain", "0.25", eth, receiver, isTest = "1")
        send("ETH", "TT", "token", "100", eth, receiver, isTest = "1")
        // The token transactions are contract calls in the coin's history, which lists transfers only.
        assertEquals(listOf(listOf(0.25, 1L, 1L, 18L), listOf(1.0, 0L, 1L, 18L)), history(coin))
        // Values are whole tokens: 100 sent out and 250 received from the funding, both confirmed.
        assertEquals(listOf(listOf(100.0, 1L, 1L, 6L), listOf(250.0, 0L, 1L, 6L)), history(token))
    }

    @Test
    fun aSendPastTheBalanceAnswersWithAnErrorAndSpendsNothing() {
        load(btc)
        // 0.0012 plus the fee is more than the 0.0012 held, so the send is refused and the ledger
        // keeps 120 000 satoshis.
        val reply = send("BTC", "BTC", "blockchain", "0.0012", address, RECEIVER)
        assertTrue("$reply", reply[0].toString().contains("exceed the balance"))
        assertEquals(120_000L, explorer.balance(address))
    }

    @Test
    fun withTheExplorerDownTheRefreshPushesTheErrorEntryAndHistoryAnswersWithAnError() {
        val info = load(btc).single().data
        // From here the explorer cannot be reached.
        explorer.stop()
        val coin = load(btc).single()
        // The error entry keeps the network and address but has no amount.
        assertEquals(listOf("BTC", address, null), listOf(coin.data.networkId, coin.data.address, coin.data.amount))
        assertTrue(coin.errorMessage!!.customMessage.isNotEmpty())
        val request = Messages.TransactionHistoryRequest.Builder().setAddress(address).setPage("1").setType(0L).setCurrencyInfo(info).build()
        // Three elements: the history answers with an error triple.
        assertEquals(3, dart.call("loadTransactionHistoryList", request)!!.size)
        // A chain with no manager answers with an error as well.
        info.networkId = "BSC"
        assertEquals("NullPointerException", dart.call("loadTransactionHistoryList", request)!![1])
    }

    /**
     * The explorer is made anew for each test instance, so RECEIVER's balance starts at zero in
     * every test.
     */
    private companion object {
        const val PAYER = "1BoatSLRHtKNngkdXEeobR76b53LETtpyT"
        const val RECEIVER = "1BgGZ9tcN4rm9KBzDn7KprQz87SZ26SAMH"
    }
}
