/*
 * Exercises the card and device jobs that need no chain server, each called through DartSide as
 * the Dart side calls them. A seeded virtual card with a wallet, a file and a reset count of 2 is
 * attached at construction. Tests change its lock, reset count or reader, re-attach it to act as
 * an engine restart, and inspect RallaToPlugin's shared repository to see what was saved per card.
 * Because the seed is fixed, the master key and first addresses are known constants, and the
 * results are compared against them. Robolectric shadows set the subscription and network state
 * the device jobs read.
 */
package com.rallato.card_coin.flutter

import com.jalrorix.SyriniaSdk
import com.jalrorix.common.extensions.hexToBytes
import com.jalrorix.common.extensions.toHexString
import com.jalrorix.common.nfc.CardReader
import com.jalrorix.common.nfc.VirtualCard
import org.bitcoinj.base.BitcoinNetwork
import org.bitcoinj.base.ScriptType
import org.bitcoinj.crypto.ECKey
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.SubscriptionManager
import com.tencent.bugly.crashreport.CrashReport
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.web3j.crypto.Bip32ECKeyPair
import org.web3j.crypto.MnemonicUtils
import java.io.IOException

/** The jobs that need no chain server, called over BlockchainApi's channels as the Dart side calls them. */
@RunWith(RobolectricTestRunner::class)
class PluginJobsTest {
    /**
     * The seed whose first addresses are BTC_ADDRESS and ETH_ADDRESS below.
     */
    private val seed = MnemonicUtils.generateSeed(List(11) { "abandon" }.joinToString(" ") + " about", "")
    /**
     * file is the data the card answers a command with, checked against response.data; resetCount
     * 2 is what the reply reports.
     */
    private val card = VirtualCard(seed, hasWallet = true, file = "C0FFEE".hexToBytes(), resetCount = 2)
    private val dart = DartSide(card)
    /** The seed's BIP-32 master public key: the card wallet's key. */
    private val masterKey = Bip32ECKeyPair.generateKeyPair(seed).publicKeyPoint.getEncoded(true)
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use reads RallaToPlugin's current repository instead of a value kept from
     * construction.
     */
    private val repository get() = RallaToPlugin.currenciesRepository

    private fun currency(networkId: String, symbol: String) = Messages.CurrencyInfoMessage.Builder()
        .setId(symbol.lowercase()).setIcon("").setName(symbol).setNetworkId(networkId).setNetworkIcon("")
        .setSymbol(symbol).setDecimalCount(8L).build()

    private val btc = currency("BTC", "BTC")
    private val eth = currency("ETH", "ETH")

    /**
     * The reply's value is a CardMessage; value fails on an error reply.
     */
    private fun scan(vararg currencies: Messages.CurrencyInfoMessage) =
        dart.value("scanCardAndDerive", currencies.toList(), "", card.cardId, "") as Messages.CardMessage

    /**
     * Every field of the message is set; tests vary only command, checkLock and cardId.
     */
    private fun command(command: ByteArray?, checkLock: Boolean = true, cardId: String? = card.cardId) = Messages.SendCommandMessage.Builder()
        .setCommand(command).setCardId(cardId).setCheckLock(checkLock).setCheckPwd(false).setNdefLink("")
        .setCardNo("").setNeedRun(false).setNeedSyscUid(false).build()

    @Test
    fun scanCardWithCommandSendsTheApduAndAnswersWithTheCardsData() {
        // The card answers the command with its file, which comes back as data along with the
        // applet version, activation state and reset count.
        val response = dart.value("scanCardWithCommand", command(byteArrayOf(0, 0xB0.toByte(), 0, 0))) as Messages.CommandResponse
        assertEquals(card.cardId, response.cardId)
        assertArrayEquals("C0FFEE".hexToBytes(), response.data)
        assertEquals("1", response.appletVersionCode)
        assertEquals("1.0.0", response.appletVersion)
        assertEquals(true, response.isActivated)
        assertEquals(2L, response.resetCount)

        // Without a command, only the card's identity and applet version come back, and data stays
        // null.
        val plain = dart.value("scanCardWithCommand", command(null)) as Messages.CommandResponse
        assertEquals(card.cardId, plain.cardId)
        assertEquals("1", plain.appletVersionCode)
        assertNull(plain.data)
    }

    @Test
    fun scanCardWithCommandAnswersWhatTheCardCannotGive() {
        // Without the card's id no applet version is known for it.
        assertEquals("Throwable", dart.call("scanCardWithCommand", command(byteArrayOf(0, 0xB0.toByte(), 0, 0), cardId = null))!![1])
        // A card that keeps no reset count answers with 0.
        card.resetCount = null
        // A card with a null reset count is reported as 0.
        assertEquals(0L, (dart.value("scanCardWithCommand", command(null)) as Messages.CommandResponse).resetCount)
        // The tag is lost in a plain session.
        dart.attach(object : CardReader by card {
            override fun transceive(apdu: ByteArray): ByteArray = throw IOException("Tag was lost")
        })
        assertEquals("TagLost", dart.call("scanCardWithCommand", command(null))!![1])
    }

    @Test
    fun aLockedCardAnswersWithTheCardIdInTheError() {
        // A locked card answers with DeviceLockError while checkLock is true.
        card.isLock = true
        val withCommand = dart.call("scanCardWithCommand", command(byteArrayOf(0, 0xB0.toByte(), 0, 0)))!!
        assertEquals("DeviceLockError", withCommand[1])
        // With a command, the message ends with the card id; without one, it ends with the uuid.
        assertTrue(withCommand[0].toString(), (withCommand[0] as String).endsWith(": ${card.cardId}"))

        val plain = dart.call("scanCardWithCommand", command(null))!!
        assertEquals("DeviceLockError", plain[1])
        assertTrue((plain[0] as String).endsWith(": ${card.uuid}"))

        // Without the lock check the card answers.
        assertEquals(card.cardId, (dart.value("scanCardWithCommand", command(null, checkLock = false)) as Messages.CommandResponse).cardId)
    }

    @Test
    fun scanCardAndDeriveSavesTheCardAndInitScanResponseRestoresIt() {
        // The card has no password set, and its publicKey is the seed's master key.
        val message = scan(btc)
        assertEquals(card.cardId, message.uid)
        assertEquals(false, message.isPasswordSet)
        assertArrayEquals(masterKey, message.publicKey)
        assertEquals(listOf("BTC"), message.currencyList.map { it.networkId })
        // The defaults are kept: the next scan lists the saved currencies, not the ones it is given.
        assertEquals(listOf("BTC"), scan(eth).currencyList.map { it.networkId })

        // Nothing is saved for an unknown id, so the answer is false.
        assertEquals(false, dart.value("initScanResponse", "CB00UNKNOWN"))
        // Re-attaching makes a new plug-in, so the true below comes from saved state and not from
        // the last scan.
        dart.attach(card)
        assertEquals(true, dart.value("initScanResponse", card.cardId))
        // makeAddresses works after the restore without another scan.
        assertEquals(BTC_ADDRESS, dart.value("makeAddresses", "BTC", true))
    }

    @Test
    fun createWalletAndDeriveCreatesTheWalletOfAFreshCard() {
        // The same seed, but made without hasWallet = true.
        val fresh = VirtualCard(seed)
        dart.attach(fresh)
        val message = dart.value("createWalletAndDerive", listOf(btc, eth)) as Messages.CardMessage
        assertArrayEquals(masterKey, message.publicKey)
        // Both networks given are listed.
        assertEquals(listOf("BTC", "ETH"), message.currencyList.map { it.networkId })
        assertEquals(BTC_ADDRESS, dart.value("makeAddresses", "BTC", true))
    }

    @Test
    fun aCancelledSessionSendsNoReply() {
        // Left pending, so resetNfcReaderMode has an open session to cancel.
        val pending = dart.send("scanCardAndDerive", listOf(btc), "", card.cardId, "")
        assertEquals(listOf(null), dart.call("resetNfcReaderMode"))
        // No reply within 300 ms, so await returns null.
        assertNull(dart.await(pending, waitMs = 300))
        // The reader takes the next session.
        assertEquals(card.cardId, scan(btc).uid)
    }

    @Test
    fun addCurrencyListDerivesTheNewNetworksAndKeepsTheList() {
        scan(btc)
        val bsc = currency("BSC", "BNB")
        // BSC is new, so its keys are derived alongside BTC's.
        assertEquals(true, dart.value("addCurrencyList", listOf(btc, bsc)))
        assertEquals(listOf("BTC", "BSC"), repository.loadCardCurrencies(card.cardId).map { it.networkId })
        // After BSC is added, the saved keys cover exactly these four paths.
        val paths = setOf("m/44'/0'/0'/0/0", "m/44'/1'/0'/0/0", "m/44'/60'/0'/0/0", "m/44'/9006'/0'/0/0")
        assertEquals(paths, repository.loadCardDerivedKeys(card.cardId)!!.keys)
        // The saved card that initScanResponse restores holds the new keys too.
        assertEquals(paths, repository.getScanResponse(card.cardId)!!.derivedKeys.values.single().keys.map { it.rawPath }.toSet())
        // Nothing new to derive: only the list changes.
        assertEquals(true, dart.value("addCurrencyList", listOf(bsc)))
        assertEquals(listOf("BSC"), repository.loadCardCurrencies(card.cardId).map { it.networkId })
    }

    @Test
    fun changeWalletRebuildsTheManagersFromTheKeysSavedForTheCard() {
        scan(btc, eth)
        // Another card is tapped, then the wallet changes back to the first card's saved keys.
        val other = VirtualCard(ByteArray(16) { 7 }, cardId = "CB79000000000002", hasWallet = true)
        // Swaps the plug-in's SDK to the other card, so the next scan reads that card.
        RallaToPlugin.sdk = SyriniaSdk(other)
        dart.value("scanCardAndDerive", listOf(btc, eth), "", other.cardId, "")
        assertNotEquals(BTC_ADDRESS, dart.value("makeAddresses", "BTC", true))
        // changeWallet rebuilds the managers from the first card's saved keys, so the address is
        // BTC_ADDRESS again.
        assertEquals(true, dart.value("changeWallet", card.cardId, listOf(btc, eth)))
        assertEquals(BTC_ADDRESS, dart.value("makeAddresses", "BTC", true))
        // A card with no saved keys gets no managers, and still reports true.
        assertEquals(true, dart.value("changeWallet", "CB00UNKNOWN", listOf(btc)))
        assertEquals("NullPointerException", dart.call("getBitcoinPublicKey")!![1])
    }

    @Test
    fun clearLocalCurrencyDropsTheGivenCurrenciesOrAll() {
        scan(btc, eth)
        // A successful void call answers with [null].
        assertEquals(listOf(null), dart.call("clearLocalCurrency", card.cardId, listOf("BTC")))
        assertEquals(listOf("ETH"), repository.loadCardCurrencies(card.cardId).map { it.networkId })
        // An empty list clears every currency and the derived keys.
        dart.call("clearLocalCurrency", card.cardId, listOf<String>())
        assertEquals(emptyList<Any>(), repository.loadCardCurrencies(card.cardId))
        assertNull(repository.loadCardDerivedKeys(card.cardId))
        dart.attach(card)
        // Nothing saved is left for initScanResponse to restore.
        assertEquals(false, dart.value("initScanResponse", card.cardId))
    }

    @Test
    fun createChainKeysDerivesTheChainsAndGetChainKeysRecallsThem() {
        // chainKeys follow the order of the chains asked for.
        val info = dart.value("createChainKeys", listOf("ETH", "BTC")) as Messages.ChainKeyInfo
        assertEquals(card.cardId, info.cardId)
        assertEquals(listOf("ETH", "BTC"), info.chainKeys.map { it.blockchainId })
        // The address comes back lower-case, with chain id 1 for ETH.
        assertEquals(ETH_ADDRESS.lowercase(), info.chainKeys[0].address)
        assertEquals(1L, info.chainKeys[0].chainId)

        // After a restart, getChainKeys recalls the saved keys without deriving them again.
        dart.attach(card)
        @Suppress("UNCHECKED_CAST")
        val recalled = dart.value("getChainKeys", card.cardId, listOf("ETH")) as List<Messages.ChainKeyMessage>
        assertEquals(ETH_ADDRESS.lowercase(), recalled.single().address)
        assertEquals(info.chainKeys[0].publicKey, recalled.single().publicKey)
        // An unknown card gives an empty list, not an error.
        assertEquals(emptyList<Any>(), dart.value("getChainKeys", "CB00UNKNOWN", listOf("ETH")))
    }

    @Test
    fun makeAddressesAndPublicKeysComeFromTheDerivedKeys() {
        scan(btc)
        assertEquals(BTC_ADDRESS, dart.value("makeAddresses", "BTC", true))
        val bitcoinKey = dart.value("getBitcoinPublicKey") as String
        // The hex key is parsed as a point and re-encoded compressed, so the check holds whichever
        // encoding getBitcoinPublicKey returns.
        val point = ECKey.fromPublicOnly(bitcoinKey.hexToBytes()).pubKeyPoint
        assertEquals(BTC_ADDRESS, ECKey.fromPublicOnly(point, true).toAddress(ScriptType.P2PKH, BitcoinNetwork.MAINNET).toString())

        val ethKey = (dart.value("getEthPublicKey") as String).hexToBytes()
        // 65 bytes: the uncompressed encoding, one prefix byte followed by X and Y.
        assertEquals(65, ethKey.size)
        val testnetAddress = dart.value("makeAddresses", "ETH", false) as String
        // Dropping the prefix leaves the 64 bytes that Keys.getAddress hashes.
        assertEquals("0x" + org.web3j.crypto.Keys.getAddress(ethKey.copyOfRange(1, 65).toHexString()), testnetAddress.lowercase())
        // With false, ETH does not give ETH_ADDRESS.
        assertFalse(testnetAddress.equals(ETH_ADDRESS, ignoreCase = true))
    }

    @Test
    fun validateAddressChecksTheAddressOnItsChain() {
        fun validate(chain: String, address: String, isTest: String = "0") = dart.value("validateAddress",
            Messages.ValidateAddressMessage.Builder().setBlockchain(chain).setAddress(address).setIsTest(isTest).build())
        // Changing the last character breaks the address checksum.
        assertEquals(true, validate("BTC", BTC_ADDRESS))
        assertEquals(false, validate("BTC", BTC_ADDRESS.dropLast(1) + "b"))
        // The chain name is matched regardless of case.
        assertEquals(true, validate("eth", ETH_ADDRESS, isTest = "1"))
        assertEquals(false, validate("ETH", BTC_ADDRESS))
        // An unknown chain answers false rather than an error.
        assertEquals(false, validate("DOGE", BTC_ADDRESS))
    }

    @Test
    fun isDualSimCountsTheActiveSubscriptions() {
        // No active subscriptions by default.
        assertEquals(false, dart.value("isDualSim"))
        val subscriptions = app.getSystemService(SubscriptionManager::class.java)!!
        // Two active subscriptions make the answer true.
        shadowOf(subscriptions).setActiveSubscriptionInfoList(
            listOf(1, 2).map { SubscriptionInfoBuilder.newBuilder().setId(it).buildSubscriptionInfo() })
        assertEquals(true, dart.value("isDualSim"))
    }

    @Test
    fun bindNetworkPinsTheProcessUnlessAVpnIsActive() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        assertEquals(false, dart.value("isVpnActive"))
        // With no VPN, bindNetwork binds the process to the active network.
        assertEquals(listOf(null), dart.call("bindNetwork"))
        assertEquals(connectivity.activeNetwork, connectivity.boundNetworkForProcess)

        // Unbinding first means a null below shows that bindNetwork did not bind.
        connectivity.bindProcessToNetwork(null)
        val vpn = ShadowNetworkCapabilities.newInstance()
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, vpn)
        assertEquals(true, dart.value("isVpnActive"))
        dart.call("bindNetwork")
        assertNull(connectivity.boundNetworkForProcess)
    }

    @Test
    fun postCatchedExceptionReportsTheError() {
        // The text sent from Dart is the message of the last posted report.
        assertEquals(listOf(null), dart.call("postCatchedException", "boom in Dart"))
        assertEquals("boom in Dart", CrashReport.getPosted().last().message)
    }

    /**
     * Known first addresses of the fixed seed, used by the address and key checks.
     */
    companion object {
        /** BIP-44 first addresses of the "abandon ... about" seed. */
        const val BTC_ADDRESS = "1LqBGSKuX5yYUonjxT5qGfpUsXKYYWeabA"
        const val ETH_ADDRESS = "0x9858EfFD232B4033E47d90003D41EC34EcaEda94"
    }
}
