package com.rallato.card_coin.flutter

import com.jalrorix.common.extensions.toHexString
import com.jalrorix.common.nfc.VirtualCard
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.web3j.crypto.MnemonicUtils
import org.web3j.crypto.RawTransaction
import org.web3j.crypto.TransactionEncoder
import java.math.BigInteger

/**
 * The start, under Robolectric as the Android host: attaches the plug-in to the in-memory engine
 * and an activity, seeds the virtual card, and calls BlockchainApi as the Dart side would, printing
 * each reply and each updateCurrencyInfo. Run: mvn -B test -Dtest=HostExample -Dsurefire.failIfNoSpecifiedTests=false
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

        call("scanCardWithCommand", Messages.SendCommandMessage.Builder().setCheckLock(true).build())
        call("createWalletAndDerive", currencies)
        call("initScanResponse", "CB79000000000001")
        call("makeAddresses", "BTC", true)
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
        // No reply comes for this one; the balances arrive through updateCurrencyInfo.
        dart.await(dart.send("loadCurrencyInfoList", currencies), waitMs = 2_000)
        dart.updates.forEach { println(">> updateCurrencyInfo: ${show(it)}") }
        // signText and signTransaction sign with the managers that loadCurrencyInfoList made.
        call("signText", "ETH", "Hello, card".toByteArray().toHexString(), 1L)
        val unsigned = RawTransaction.createEtherTransaction(BigInteger.ZERO, BigInteger.TEN.pow(9), BigInteger.valueOf(21_000),
            "0x000000000000000000000000000000000000dEaD", BigInteger.TEN.pow(15))
        call("signTransaction", "ETH", TransactionEncoder.encode(unsigned).toHexString(), 1L)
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
