package com.rallato.card_coin.flutter

import com.jalrorix.common.extensions.toHexString
import com.jalrorix.common.nfc.VirtualCard
import com.syrinia.blockchain.blockchains.ethereum.TestNode
import com.syrinia.blockchain.network.blockbook.BlockbookStandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.web3j.crypto.MnemonicUtils
import org.web3j.crypto.RawTransaction
import org.web3j.crypto.TransactionEncoder
import java.math.BigDecimal
import java.math.BigInteger
import java.net.URI

/**
 * The start, under Robolectric as the Android host: attaches the plug-in to the in-memory engine
 * and an activity, seeds the virtual card, and calls BlockchainApi as the Dart side would, printing
 * each reply and each updateCurrencyInfo. The explorer stand-in answers at the settings' address, its
 * ledger crediting the card's Bitcoin address with 150 000 satoshis. Run: mvn -B test -Dtest=HostExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class HostExample {
    @Test
    fun start() {
        val seed = MnemonicUtils.generateSeed(List(11) { "abandon" }.joinToString(" ") + " about", "")
        val dart = DartSide(VirtualCard(seed))
        fun call(method: String, vararg args: Any?) = println("<< $method: ${show(dart.call(method, *args))}")
        fun currency(networkId: String, symbol: String) = Messages.CurrencyInfoMessage.Builder().setId(symbol.lowercase())
            .setIcon("").setName(symbol).setNetworkId(networkId).setNetworkIcon("").setSymbol(symbol).setDecimalCount(8L).build()
        val currencies = listOf(currency("BTC", "BTC"), currency("ETH", "ETH"))
        val explorer = BlockbookStandIn(ethereumRpc = TestNode.config.ethereumRpc)
        URI(TestNode.config.explorer!!).let { explorer.start(it.host, it.port) }
        /** getFee, then sendTransaction of [sum] at the normal fee (a coin's sumToSend holds its fee). */
        fun feeAndSend(network: String, symbol: String, type: String, sum: String, isTest: String, from: String, to: String) {
            val feeMessage = Messages.FeeMessage.Builder().setSymbol(symbol).setBlockchain(network).setCurrencyType(type)
                .setReceiverAddress(to).setSumToSend(sum).setIsTest(isTest).build()
            val fees = dart.call("getFee", feeMessage)!!.also { println("<< getFee $symbol: ${show(it)}") }
            val fee = (fees[0] as List<*>)[1] as Messages.FeeResponse
            val total = if (type == "token") sum else (BigDecimal(sum) + BigDecimal(fee.value)).toPlainString()
            call("sendTransaction", Messages.SendMessage.Builder().setSymbol(symbol).setBlockchainId(network).setCurrencyType(type)
                .setWalletAddress(from).setFee(fee.value).setSumToSend(total).setReceiverAddress(to)
                .setGasLimit(fee.gasLimit).setGasPrice(fee.gasPrice).setIsTest(isTest).build())
        }
        fun history(info: Messages.CurrencyInfoMessage) = call("loadTransactionHistoryList",
            Messages.TransactionHistoryRequest.Builder().setAddress(info.address!!).setPage("1").setType(0L).setCurrencyInfo(info).build())

        call("scanCardWithCommand", Messages.SendCommandMessage.Builder().setCheckLock(true).build())
        call("createWalletAndDerive", currencies)
        call("initScanResponse", "CB79000000000001")
        val btcAddress = dart.value("makeAddresses", "BTC", true) as String
        println("<< makeAddresses BTC: $btcAddress")
        explorer.receive("1BoatSLRHtKNngkdXEeobR76b53LETtpyT", btcAddress, 150_000)
        call("makeAddresses", "ETH", false)
        call("getBitcoinPublicKey")
        call("getEthPublicKey")
        call("signLightning", "00".repeat(32), true)
        call("validateAddress", Messages.ValidateAddressMessage.Builder().setBlockchain("BTC")
            .setAddress("1LqBGSKuX5yYUonjxT5qGfpUsXKYYWeabA").setIsTest("0").build())
        call("createChainKeys", listOf("ETH", "BTC"))
        call("getChainKeys", "CB79000000000001", listOf("ETH"))
        call("isVpnActive")
        call("isDualSim")
        // The reply comes once the refresh starts; the balances arrive through updateCurrencyInfo.
        call("loadCurrencyInfoList", currencies)
        dart.idleUntil(2_000) { dart.updates.size == currencies.size }
        dart.updates.forEach { println(">> updateCurrencyInfo: ${show(it)}") }
        // Bitcoin through the explorer: a send, then the history lists it (unconfirmed) and the payment received.
        feeAndSend("BTC", "BTC", "blockchain", "0.001", "0", btcAddress, BTC_RECEIVER)
        println("explorer: $BTC_RECEIVER has ${explorer.balance(BTC_RECEIVER)} sats, the card ${explorer.balance(btcAddress)}")
        history(dart.updates.flatten().first { it.data.networkId == "BTC" }.data)
        // signText and signTransaction sign with the managers that loadCurrencyInfoList made.
        call("signText", "ETH", "Hello, card".toByteArray().toHexString(), 1L)
        val unsigned = RawTransaction.createEtherTransaction(BigInteger.ZERO, BigInteger.TEN.pow(9), BigInteger.valueOf(21_000),
            DEAD, BigInteger.TEN.pow(15))
        call("signTransaction", "ETH", TransactionEncoder.encode(unsigned).toHexString(), 1L)

        // ETH/test on the local node (.ci/ganache, at the settings' address) when it answers: the card is
        // read again, its address gets 1 ETH and 250 TT (the test token), then balances, fees and sends of both.
        if (runCatching { TestNode.node.getGasPrice() }.isSuccess) {
            fun evm(symbol: String, contract: String?, decimals: Long) = Messages.CurrencyInfoMessage.Builder().setId(symbol.lowercase())
                .setIcon("").setName(symbol).setNetworkId("ETH").setNetworkIcon("").setSymbol(symbol).setContractAddress(contract)
                .setDecimalCount(decimals).setIsTest(1L).build()
            val evm = listOf(evm("ETH", null, 18), evm("TT", TestNode.tokenAddress, 6))
            call("scanCardAndDerive", evm, "", "CB79000000000001", "")
            val address = dart.value("makeAddresses", "ETH", false) as String
            TestNode.fund(address, "1", BigInteger("250000000"))
            dart.updates.clear()
            dart.send("loadCurrencyInfoList", evm)
            dart.idleUntil { dart.updates.isNotEmpty() }
            dart.updates.forEach { println(">> updateCurrencyInfo: ${show(it)}") }
            feeAndSend("ETH", "ETH", "blockchain", "0.1", "1", address, DEAD)
            feeAndSend("ETH", "TT", "token", "100", "1", address, DEAD)
            println("node: $DEAD has ${TestNode.node.getBalance(DEAD)} wei and ${TestNode.node.getTokenBalance(DEAD, TestNode.tokenAddress)} TT units")
            // History from the explorer, which reads the node: the coin's transfers, then the token's by its contract.
            val (coin, token) = dart.updates.single().map { it.data }
            history(coin)
            history(token.apply { contractAddress = TestNode.tokenAddress })
        }
        explorer.stop()
    }

    private companion object {
        const val DEAD = "0x000000000000000000000000000000000000dEaD"
        const val BTC_RECEIVER = "1BgGZ9tcN4rm9KBzDn7KprQz87SZ26SAMH"
    }

    /** A reply as text: the messages by their fields, bytes as hex. */
    private fun show(value: Any?): String = when (value) {
        null -> "null"
        is ByteArray -> value.toHexString()
        is List<*> -> value.joinToString(", ", "[", "]") { show(it) }
        is String, is Number, is Boolean -> value.toString()
        else -> value.javaClass.getDeclaredMethod("toList").let { toList ->
            toList.isAccessible = true
            value.javaClass.simpleName + show(toList.invoke(value))
        }
    }
}
