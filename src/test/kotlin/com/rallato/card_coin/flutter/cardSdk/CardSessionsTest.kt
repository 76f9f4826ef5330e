/*
 * Runs the app's card sessions against a virtual card built from a fixed mnemonic and a fixed
 * file, waiting for each session synchronously. Scans are checked through the wallet addresses
 * that WalletManagerFactory builds from the response, and through what CurrenciesRepository saved
 * for the card id. The repository is backed by the Robolectric application, so saved state is
 * visible to later calls in the same test. Locked-card handling and derivation for chains missing
 * on a card are covered as well.
 */
package com.rallato.card_coin.flutter.cardSdk

import android.os.Looper
import com.jalrorix.SyriniaSdk
import com.jalrorix.common.CompletionResult
import com.jalrorix.common.core.CardSessionRunnable
import com.jalrorix.common.core.SyriniaSdkError
import com.jalrorix.common.extensions.hexToBytes
import com.jalrorix.common.extensions.toHexString
import com.jalrorix.common.nfc.VirtualCard
import com.rallato.card_coin.flutter.Messages
import com.rallato.card_coin.flutter.extensions.derivationParams
import com.rallato.card_coin.flutter.extensions.makeWalletManagerForApp
import com.rallato.card_coin.flutter.model.ScanResponse
import com.rallato.card_coin.flutter.tokens.CurrenciesRepository
import com.syrinia.blockchain.blockchains.bitcoin.BitcoinWalletManager
import com.syrinia.blockchain.blockchains.ethereum.EthereumWalletManager
import com.syrinia.blockchain.common.Blockchain
import com.syrinia.blockchain.common.WalletManagerFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.web3j.crypto.MnemonicUtils

@RunWith(RobolectricTestRunner::class)
class CardSessionsTest {
    private val words = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about"
    /**
     * The file bytes are what the read command in the locked-card test gets back.
     */
    private val card = VirtualCard(MnemonicUtils.generateSeed(words, ""), file = "C0FFEE".hexToBytes())
    private val sdk = SyriniaSdk(card)
    private val repository = CurrenciesRepository(RuntimeEnvironment.getApplication())
    private val factory = WalletManagerFactory()

    /** Runs a session; the app's sessions answer from the main thread's scope, so that runs too. */
    private fun <T> run(runnable: CardSessionRunnable<T>): CompletionResult<T> {
        // The completion callback sets this; it stays null if the session never completes.
        var result: CompletionResult<T>? = null
        // needWalletCreation is always true here, so every session in this class runs with that
        // option.
        sdk.startSessionWithRunnable(runnable, needWalletCreation = true) { result = it }
        // Idling the main looper runs the callbacks the sessions post there, so result is set
        // before this returns.
        shadowOf(Looper.getMainLooper()).idle()
        // !! turns a session that never completed into a test failure.
        return result!!
    }

    /**
     * No decimal count or test flag is set, so these currencies use the builder's defaults.
     */
    private fun currency(networkId: String) = Messages.CurrencyInfoMessage.Builder()
        .setId(networkId).setIcon("").setName(networkId).setNetworkId(networkId).setNetworkIcon("")
        .setSymbol(networkId).build()

    /**
     * Casting to Success makes a failed scan throw a ClassCastException instead of returning.
     */
    private fun scan(): ScanResponse =
        (run(ScanCardAndDerive(repository, listOf(currency("BTC"), currency("ETH")))) as CompletionResult.Success).data

    /**
     * !! fails the test if the factory has no manager for the blockchain in this response.
     */
    private fun address(response: ScanResponse, blockchain: Blockchain) =
        factory.makeWalletManagerForApp(response, blockchain, response.card.derivationParams(null))!!.wallet.address

    /**
     * The Bitcoin and Ethereum managers must be the expected types and give the expected addresses
     * for the seed. The scan must also save the card's currencies, derived keys and main public
     * key under the card id.
     */
    @Test
    fun scanCardAndDeriveGivesTheSeedsPublishedAddressesAndSavesTheCard() {
        val response = scan()
        val bitcoin = factory.makeWalletManagerForApp(response, Blockchain.Bitcoin, response.card.derivationParams(null))
        assertTrue(bitcoin is BitcoinWalletManager)
        assertEquals("1LqBGSKuX5yYUonjxT5qGfpUsXKYYWeabA", bitcoin!!.wallet.address)
        val ethereum = factory.makeWalletManagerForApp(response, Blockchain.Ethereum, response.card.derivationParams(null))
        assertTrue(ethereum is EthereumWalletManager)
        assertEquals("0x9858EfFD232B4033E47d90003D41EC34EcaEda94", ethereum!!.wallet.address)

        assertEquals(card.cardId, response.uuid)
        assertEquals(listOf("BTC", "ETH"), response.currencies.map { it.id })
        assertEquals(listOf("BTC", "ETH"), repository.loadCardCurrencies(card.cardId).map { it.id })
        // Two currencies give three saved paths: Bitcoin at coin type 0, Ethereum at 60, and coin
        // type 1 as well.
        assertEquals(
            setOf("m/44'/0'/0'/0/0", "m/44'/1'/0'/0/0", "m/44'/60'/0'/0/0"),
            repository.loadCardDerivedKeys(card.cardId)!!.keys,
        )
        // The main public key is stored as the hex of the first wallet's public key.
        assertEquals(response.card.wallets.first().publicKey.toHexString(), repository.loadCardMainPublicKey(card.cardId))
    }

    /**
     * A saved scan response comes back with the same id and the same addresses. An unknown id
     * gives null.
     */
    @Test
    fun currenciesRepositoryGivesBackWhatItSaved() {
        val response = scan()
        repository.saveScanResponse(card.cardId, response)
        val restored = repository.getScanResponse(card.cardId)!!
        assertEquals(card.cardId, restored.uuid)
        assertEquals("0x9858EfFD232B4033E47d90003D41EC34EcaEda94", address(restored, Blockchain.Ethereum))
        assertEquals("1LqBGSKuX5yYUonjxT5qGfpUsXKYYWeabA", address(restored, Blockchain.Bitcoin))
        assertNull(repository.getScanResponse("another card"))

        // Removing the lowercase "eth" drops the currency with id "ETH", so the match here ignores
        // case, and the call reports true.
        assertTrue(repository.removeCurrencies(card.cardId, listOf("eth")))
        assertEquals(listOf("BTC"), repository.loadCardCurrencies(card.cardId).map { it.id })
        // Clearing the currencies also removes the derived keys, as the next two checks show.
        repository.clearCardCurrencies(card.cardId)
        assertEquals(emptyList<Any>(), repository.loadCardCurrencies(card.cardId))
        assertNull(repository.loadCardDerivedKeys(card.cardId))
    }

    @Test
    fun scanCardWithCommandRefusesALockedCardAndNeedRunSkipsTheChecks() {
        // The bytes are passed unchanged as the command, and the card answers with its stored
        // file.
        val readFile = byteArrayOf(0, 0xB0.toByte(), 0, 0)
        card.isLock = true
        // While the card is locked, the default run fails with DeviceLockError.
        val refused = run(ScanCardWithCommand(repository, readFile)) as CompletionResult.Failure
        assertTrue(refused.error is SyriniaSdkError.DeviceLockError)

        // needRun = true skips the checks, so the command runs on a locked card. The cap is then
        // saved as an empty string, not the applet version.
        val ran = run(ScanCardWithCommand(repository, readFile, needRun = true)) as CompletionResult.Success
        assertEquals("C0FFEE", ran.data.data.toHexString())
        assertEquals("", repository.loadCardCap(card.cardId))

        // Once the card is unlocked, a normal run succeeds and saves the applet version as the cap
        // and its code as a decimal string.
        card.isLock = false
        assertTrue(run(ScanCardWithCommand(repository, readFile)) is CompletionResult.Success)
        assertEquals(card.appletVersion, repository.loadCardCap(card.cardId))
        assertEquals(card.appletVersionCode.toString(), repository.loadCardCapCode(card.cardId))
    }

    @Test
    fun deriveMissingBlockchainsAndScanCardAndDeriveChainDeriveTheGivenNetworks() {
        // Deriving for a card id that has nothing saved fails with WalletNotFound.
        val refused = run(DeriveMissingBlockchains("another card", listOf(currency("BSC"))))
        assertTrue((refused as CompletionResult.Failure).error is SyriniaSdkError.WalletNotFound)

        // This card (firmware 1) derives each EVM chain at its own coin type
        val derived = run(DeriveMissingBlockchains(card.cardId, listOf(currency("BSC")))) as CompletionResult.Success
        // The result is a map with one entry, and that entry holds a single derived key; only its
        // raw path is checked.
        assertEquals(listOf("m/44'/9006'/0'/0/0"), derived.data.values.single().keys.map { it.rawPath })

        // Only Polygon is derived, so it gets an Ethereum-type manager while Bitcoin gets none.
        val chains = (run(ScanCardAndDeriveChain(listOf(Blockchain.Polygon))) as CompletionResult.Success).data
        assertTrue(factory.makeWalletManagerForApp(chains, Blockchain.Polygon, chains.card.derivationParams(null)) is EthereumWalletManager)
        assertNull(factory.makeWalletManagerForApp(chains, Blockchain.Bitcoin, chains.card.derivationParams(null)))
    }
}
