/*
 * Checks the card's signing calls end to end: a seed is built from a fixed mnemonic, and the
 * virtual card holds its wallet. Each test first scans the card through the DartSide channel and
 * then switches to that wallet, so that signing has managers to use. Signatures that come back are
 * checked against public keys derived here, independently of the card, from the same seed. Error
 * replies are lists whose second element is the thrown type's simple name.
 */
package com.rallato.card_coin.flutter

import com.jalrorix.common.extensions.hexToBytes
import com.jalrorix.common.nfc.VirtualCard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.web3j.crypto.Bip32ECKeyPair
import org.web3j.crypto.ECDSASignature
import org.web3j.crypto.Hash
import org.web3j.crypto.Keys
import org.web3j.crypto.MnemonicUtils
import org.web3j.crypto.RawTransaction
import org.web3j.crypto.Sign
import org.web3j.crypto.SignedRawTransaction
import org.web3j.crypto.TransactionDecoder
import org.web3j.crypto.TransactionEncoder
import org.web3j.utils.Numeric
import java.math.BigInteger

/** signLightning, signText and signTransaction over BlockchainApi's channels, signed by the virtual card. */
@RunWith(RobolectricTestRunner::class)
class SigningTest {
    /**
     * The BIP-39 seed comes from eleven "abandon" words plus "about", with an empty passphrase;
     * cardKey derives from the same seed, so the expected keys match the card's only if both use
     * this value.
     */
    private val seed = MnemonicUtils.generateSeed(List(11) { "abandon" }.joinToString(" ") + " about", "")
    private val card = VirtualCard(seed, hasWallet = true)
    private val dart = DartSide(card)

    /** The card's public key (64 bytes as a number) at m/44'/[coin]'/0'/0/0, derived here from the seed. */
    private fun cardKey(coin: Int): BigInteger {
        // The hardened bit is ORed into the first three path levels, giving 44', coin' and 0',
        // while the last two levels stay unhardened, as in BIP-44.
        val hardened = Bip32ECKeyPair.HARDENED_BIT
        val path = intArrayOf(44 or hardened, coin or hardened, hardened, 0, 0)
        return Bip32ECKeyPair.deriveKeyPair(Bip32ECKeyPair.generateKeyPair(seed), path).publicKey
    }

    /** Reads the card, then makes the managers of BTC, ETH and ETH/test from its saved keys. */
    private fun scan() {
        // Each pair is a network and an isTest flag: BTC and ETH as live networks and ETH once
        // more as a test network. All three get 8 decimals, and the id is the lowercased network.
        val currencies = listOf("BTC" to 0L, "ETH" to 0L, "ETH" to 1L).map { (network, isTest) ->
            Messages.CurrencyInfoMessage.Builder().setId(network.lowercase()).setIcon("").setName(network)
                .setNetworkId(network).setNetworkIcon("").setSymbol(network).setDecimalCount(8L).setIsTest(isTest).build()
        }
        dart.value("scanCardAndDerive", currencies, "", card.cardId, "")
        dart.value("changeWallet", card.cardId, currencies)
    }

    /**
     * The card gives back only r and s, 64 bytes and no recovery id, so the test accepts the
     * signature if any recovery id recovers the expected key.
     */
    @Test
    fun signLightningSignsTheHashWithTheBitcoinOrTheEthereumTestnetKey() {
        scan()
        val hash = Hash.sha3("lightning".toByteArray())
        // isBtc true must sign with coin type 0 and false with coin type 1, the coin type used for
        // test networks.
        for ((isBtc, coin) in listOf(true to 0, false to 1)) {
            val signature = (dart.value("signLightning", Numeric.toHexStringNoPrefix(hash), isBtc) as String).hexToBytes()
            // BigInteger(1, …) reads the bytes as unsigned, so an r or s whose top bit is set
            // doesn't turn negative.
            val r = BigInteger(1, signature.copyOfRange(0, 32))
            val s = BigInteger(1, signature.copyOfRange(32, 64))
            // recoverFromSignature is tried with ids 0 through 3; ids that give no key or a
            // different key don't fail the check as long as one id matches.
            assertTrue("isBtc=$isBtc", (0..3).any { Sign.recoverFromSignature(it, ECDSASignature(r, s), hash) == cardKey(coin) })
        }
    }

    /**
     * A personal message signature is 65 bytes, r, s and then v; recovering it through the
     * prefixed-message hash must give the key at coin type 60.
     */
    @Test
    fun signTextGivesThePersonalMessageSignatureOfTheCardsKey() {
        scan()
        val message = "Hello, card".toByteArray()
        val signature = (dart.value("signText", "ETH", Numeric.toHexStringNoPrefix(message), 1L) as String).hexToBytes()
        assertEquals(65, signature.size)
        val data = Sign.SignatureData(signature[64], signature.copyOfRange(0, 32), signature.copyOfRange(32, 64))
        assertEquals(cardKey(60), Sign.signedPrefixedMessageToKey(message, data))
    }

    @Test
    fun signTransactionGivesTheRawTransactionSignedByTheCardForTheChain() {
        scan()
        val unsigned = RawTransaction.createEtherTransaction(
            BigInteger.ONE, BigInteger.TEN.pow(9), BigInteger.valueOf(21_000),
            "0x000000000000000000000000000000000000dEaD", BigInteger.TEN.pow(15)
        )
        // The unsigned transaction (nonce 1, gas price 10^9, gas limit 21000, value 10^15) goes
        // out as unprefixed hex along with the chain id; the reply is the signed raw transaction.
        val raw = dart.value("signTransaction", "ETH/test", Numeric.toHexStringNoPrefix(TransactionEncoder.encode(unsigned)), 11155111L)
        // The cast fails if the reply decodes to an unsigned transaction.
        val signed = TransactionDecoder.decode(raw as String) as SignedRawTransaction
        // signed.from is recovered from the signature. Keys.getAddress gives 40 hex digits,
        // toChecksumAddress adds the 0x prefix, and lowercasing then matches the decoder's form.
        assertEquals(Keys.toChecksumAddress(Keys.getAddress(cardKey(1))).lowercase(), signed.from)
        // The chain id is read back from v, so this confirms the card signed for the chain id that
        // was passed in.
        assertEquals(11155111L, signed.chainId)
        assertEquals(unsigned.to.lowercase(), signed.to)
        assertEquals(unsigned.value, signed.value)
    }

    /**
     * "ZZ" is not hex, so each call must answer with a three-element error list whose second
     * element is NumberFormatException. The assertion message names the call that failed.
     */
    @Test
    fun badHexAnswersWithAnError() {
        scan()
        for (call in listOf(
            listOf("signLightning", "ZZ", true),
            listOf("signText", "ETH/test", "ZZ", 11155111L),
            listOf("signTransaction", "ETH/test", "ZZ", 11155111L),
        )) {
            // The first element is the method name and the rest are spread as its arguments; !!
            // fails the test if no reply comes back.
            val reply = dart.call(call[0] as String, *call.drop(1).toTypedArray())!!
            assertEquals(call.toString(), listOf(3, "NumberFormatException"), listOf(reply.size, reply[1]))
        }
    }

    @Test
    fun aChainWithNoManagerOrNoEthereumManagerAnswersWithAnError() {
        scan()
        for (method in listOf("signText", "signTransaction")) {
            // The scan made no manager for BSC, so both methods fail with this exact message and
            // type.
            assertEquals(listOf("java.lang.Throwable: Blockchain WalletManger haven't init", "Throwable"), dart.call(method, "BSC", "00", 56L)!!.take(2))
            // BTC has a manager but not an Ethereum one, and that is refused too, here with a null
            // chain id.
            assertEquals(method, "Throwable", dart.call(method, "BTC", "00", null)!![1])
        }
    }
}
