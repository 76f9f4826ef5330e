/*
 * Drives the EVM jobs end to end over the plug-in's channels. Each test gets a fresh virtual card
 * and DartSide. loadFundedCard reads the card with an ETH coin entry and a TT token entry, asks
 * for its ETH address, funds it on the node, and waits for the balance push. The helpers build
 * FeeMessage and SendMessage as the Dart side does, and send takes gas limit, gas price and fee
 * from a FeeResponse, so getFee must run before each send. Balances after a send are read from the
 * node itself, not through the plug-in.
 */
package com.rallato.card_coin.flutter

import com.jalrorix.common.nfc.VirtualCard
import com.syrinia.blockchain.blockchains.ethereum.TestNode
import com.syrinia.blockchain.blockchains.ethereum.TestNode.ether
import com.syrinia.blockchain.blockchains.ethereum.TestNode.node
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
import kotlin.random.Random

/**
 * loadCurrencyInfoList, getFee and sendTransaction on ETH/test over BlockchainApi's channels,
 * against the local node (.ci/ganache). Each test has a card of its own, read and given 1 ETH and
 * 250 TT (the test token), whose balances loadCurrencyInfoList has pushed.
 */
@RunWith(RobolectricTestRunner::class)
class EvmJobsTest {
    /**
     * A random 16-byte seed per test instance, so each test's address starts unfunded and no
     * balance carries over between tests.
     */
    private val card = VirtualCard(Random.nextBytes(16), hasWallet = true)
    private val dart = DartSide(card)
    /**
     * A fresh random key on each run, so the receiver's balance starts at zero, as the failed-send
     * test checks.
     */
    private val receiver = "0x" + Keys.getAddress(Keys.createEcKeyPair())
    private val token = TestNode.tokenAddress
    /**
     * Set in loadFundedCard; every send uses it as the sending wallet.
     */
    private lateinit var address: String

    /**
     * isTest is 1 on every entry, and the pushes report the network as ETH/test.
     */
    private fun currency(symbol: String, contract: String?, decimals: Long) = Messages.CurrencyInfoMessage.Builder()
        .setId(symbol.lowercase()).setIcon("").setName(symbol).setNetworkId("ETH").setNetworkIcon("").setSymbol(symbol)
        .setContractAddress(contract).setDecimalCount(decimals).setIsTest(1L).build()

    @Before
    fun loadFundedCard() {
        val currencies = listOf(currency("ETH", null, 18), currency("TT", token, 6))
        // scanCardAndDerive must derive the keys before makeAddresses can give the address that
        // fund then credits.
        dart.value("scanCardAndDerive", currencies, "", card.cardId, "")
        address = dart.value("makeAddresses", "ETH", false) as String
        // 250000000 units at the token's 6 decimals is the 250 TT the tests expect.
        TestNode.fund(address, "1", BigInteger("250000000"))
        // The call answers [null] at once, and the balances arrive later through
        // updateCurrencyInfo, hence the wait on updates.
        assertEquals(listOf(null), dart.call("loadCurrencyInfoList", currencies))
        assertTrue(dart.idleUntil { dart.updates.isNotEmpty() })
    }

    /**
     * Returns the raw reply list, so callers see either [fees] or an error triple.
     */
    private fun getFee(symbol: String, type: String, sum: String, isTest: String = "1") = dart.call("getFee",
        Messages.FeeMessage.Builder().setSymbol(symbol).setBlockchain("ETH").setCurrencyType(type)
            .setReceiverAddress(receiver).setSumToSend(sum).setIsTest(isTest).build())!!

    /**
     * The reply's single value is the list of LOW, NORMAL and PRIORITY fees; callers take [1],
     * NORMAL.
     */
    @Suppress("UNCHECKED_CAST")
    private fun fees(symbol: String, type: String, sum: String) = getFee(symbol, type, sum).single() as List<Messages.FeeResponse>

    /**
     * sum is the total that leaves the wallet, so for the coin the caller adds the fee to it.
     */
    private fun send(symbol: String, type: String, sum: String, fee: Messages.FeeResponse, isTest: String = "1") =
        dart.call("sendTransaction", Messages.SendMessage.Builder().setSymbol(symbol).setBlockchainId("ETH")
            .setCurrencyType(type).setWalletAddress(address).setFee(fee.value).setSumToSend(sum).setReceiverAddress(receiver)
            .setGasLimit(fee.gasLimit).setGasPrice(fee.gasPrice).setIsTest(isTest).build())!!

    @Test
    fun loadCurrencyInfoListPushesTheCoinAndTokenBalances() {
        // One push of two entries, coin then token, in the order of the currencies list.
        val (coin, tokens) = dart.updates.single()
        assertEquals(listOf("ETH/test", "ETH", address), listOf(coin.data.networkId, coin.data.symbol, coin.data.address))
        // compareTo ignores scale, so "1" and "1.000000000000000000" both match.
        assertEquals(0, BigDecimal.ONE.compareTo(BigDecimal(coin.data.amount)))
        assertEquals(listOf("ETH/test", "TT", address), listOf(tokens.data.networkId, tokens.data.symbol, tokens.data.address))
        assertEquals(0, BigDecimal(250).compareTo(BigDecimal(tokens.data.amount)))
        assertNull(coin.errorMessage ?: tokens.errorMessage)
    }

    @Test
    fun aTokenLeftOutOfTheListIsLeftOutOfThePush() {
        // Drops the push from loadFundedCard, so the next push is the only one.
        dart.updates.clear()
        dart.call("loadCurrencyInfoList", listOf(currency("ETH", null, 18)))
        assertTrue(dart.idleUntil { dart.updates.isNotEmpty() })
        // One push, holding only the coin's entry.
        val coin = dart.updates.single().single()
        assertEquals(0, BigDecimal.ONE.compareTo(BigDecimal(coin.data.amount)))
        assertNull(coin.errorMessage)
    }

    @Test
    fun getFeeGivesLowNormalAndPriorityWithGasLimitAndPrice() {
        val fees = fees("ETH", "blockchain", "0.1")
        assertEquals(listOf(Messages.FeeType.LOW, Messages.FeeType.NORMAL, Messages.FeeType.PRIORITY), fees.map { it.type })
        for (fee in fees) {
            // Every level shares the 21000 limit of a plain coin transfer; the token call must
            // need more, as the last assert checks.
            assertEquals("21000", fee.gasLimit)
            // Scale 18 turns wei into ether: 21000 gas at 1 gwei is 21000 × 10^9 wei, or 0.000021
            // ETH, which must equal fee.value.
            assertEquals(0, BigDecimal(BigInteger(fee.gasLimit) * BigInteger(fee.gasPrice), 18).compareTo(BigDecimal(fee.value)))
        }
        // Sorting and dropping duplicates leaves the list unchanged only if gas prices strictly
        // rise from LOW to PRIORITY.
        assertEquals(fees.map { BigInteger(it.gasPrice) }.sorted().distinct(), fees.map { BigInteger(it.gasPrice) })
        assertTrue(BigInteger(fees("TT", "token", "10")[1].gasLimit) > BigInteger.valueOf(21_000))
    }

    @Test
    fun sendTransactionSendsTheCoinLessItsFeeAndTheToken() {
        val fee = fees("ETH", "blockchain", "0.25")[1]
        // For the coin, sumToSend includes the fee: the receiver gets 0.25, and the sender loses
        // 0.25 plus the fee, as the two balance asserts check.
        val sum = BigDecimal("0.25") + BigDecimal(fee.value)
        assertEquals(true, (send("ETH", "blockchain", sum.toPlainString(), fee).single() as Messages.SendTransactionResponse).isSuccess)
        assertEquals(ether("0.25"), node.getBalance(receiver))
        // Exact equality holds only if the node charged exactly the quoted fee.
        assertEquals(ether("1") - ether(sum.toPlainString()), node.getBalance(address))

        // A token's sum holds no fee, so exactly 100 TT moves.
        val tokenFee = fees("TT", "token", "100")[1]
        assertEquals(true, (send("TT", "token", "100", tokenFee).single() as Messages.SendTransactionResponse).isSuccess)
        // 100 TT at 6 decimals is 100000000 units, and 250 minus 100 leaves 150000000.
        assertEquals(BigInteger("100000000"), node.getTokenBalance(receiver, token))
        assertEquals(BigInteger("150000000"), node.getTokenBalance(address, token))
    }

    @Test
    fun anAmountPastTheBalanceAnswersWithTheNodesError() {
        val fee = fees("ETH", "blockchain", "0.1")[1]
        // 2 ETH is past the 1 ETH balance; the node's error text comes back as the reply's first
        // element.
        assertTrue(send("ETH", "blockchain", "2", fee)[0].toString().contains("insufficient funds"))
        // 251 TT is past the 250 held, and the reply carries the node's revert text.
        assertTrue(send("TT", "token", "251", fee)[0].toString().contains("revert"))
        // For the same amount getFee answers with an error triple rather than fees.
        assertEquals(3, getFee("TT", "token", "251").size)
        // Neither failed send moved any coin.
        assertEquals(BigInteger.ZERO, node.getBalance(receiver))
        assertEquals(ether("1"), node.getBalance(address))
    }

    @Test
    fun aChainWhoseManagerIsNotMadeAnswersSo() {
        // Only ETH/test's manager is made; "ETH" without isTest is Ethereum's main network.
        val fee = fees("ETH", "blockchain", "0.1")[1]
        // isTest 0 selects a network with no manager, so getFee and sendTransaction both answer
        // with the same error: [0] carries the text and [1] the exception's simple name.
        for (reply in listOf(getFee("ETH", "blockchain", "0.1", isTest = "0"), send("ETH", "blockchain", "0.2", fee, isTest = "0"))) {
            assertEquals(listOf("java.lang.Throwable: Blockchain WalletManger haven't init", "Throwable"), reply.take(2))
        }
    }
}
