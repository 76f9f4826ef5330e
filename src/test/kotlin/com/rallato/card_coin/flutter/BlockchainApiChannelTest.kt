/*
 * Checks BlockchainApi's channel encoding with no Android runtime. A dynamic proxy implements
 * BlockchainApi and hands each call's raw arguments to a test lambda, and setUp registers it on
 * the peer of an in-memory messenger. call encodes an argument list with the API's codec, sends it
 * on the method's channel name and decodes the reply. Each test checks that fields survive the
 * round trip in both directions, and that an error arrives as a three-element list.
 */
package com.rallato.card_coin.flutter

import io.flutter.plugin.common.InMemoryBinaryMessenger
import java.lang.reflect.Proxy
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Calls cross the in-memory engine as bytes of BlockchainApi's codec, as the Dart side sends them. */
class BlockchainApiChannelTest {
    /**
     * Sends go out from this end, and setUp registers its handlers on the peer, so a send here
     * reaches the proxy.
     */
    private val dartSide = InMemoryBinaryMessenger()
    private val codec = Messages.BlockchainApi.getCodec()

    /** Sets up BlockchainApi on the plug-in's end with [answer] for the one method the test calls. */
    private fun setUpApi(answer: (args: Array<Any?>) -> Unit) {
        // Every method of the proxy runs answer with its raw arguments and returns null, so
        // results go back only through the Result found in args.
        val api = Proxy.newProxyInstance(
            javaClass.classLoader, arrayOf(Messages.BlockchainApi::class.java)
        ) { _, _, args -> answer(args); null } as Messages.BlockchainApi
        Messages.BlockchainApi.setUp(dartSide.peer, api)
    }

    /**
     * The cast on return assumes the callback has run by the time send returns; if it has not,
     * reply is still null and the cast throws.
     */
    private fun call(method: String, vararg args: Any?): List<*> {
        var reply: Any? = null
        dartSide.send(
            "dev.flutter.pigeon.card_coin.BlockchainApi.$method", codec.encodeMessage(args.toList())
        ) { reply = codec.decodeMessage(it) }
        return reply as List<*>
    }

    /**
     * The 300-character icon and an isTest of 5 000 000 000, past Int's 2 147 483 647, check that
     * long strings and Long values survive the codec.
     */
    private fun currency(publicKey: ByteArray?) = Messages.CurrencyInfoMessage.Builder()
        .setId("bitcoin").setIcon("i".repeat(300)).setName("Bitcoin").setNetworkId("bitcoin")
        .setNetworkIcon("n").setSymbol("BTC").setDecimalCount(8L).setPublicKey(publicKey)
        .setIsTest(5_000_000_000L).build()

    @Test
    fun scanCardAndDeriveSendsCurrenciesAndGetsTheCardBack() {
        // Bytes 0 to 32, so assertArrayEquals catches any reordering or truncation.
        val key = ByteArray(33) { it.toByte() }
        // args follow the order of the call: [0] currencies, [3] the card id, [4] the Result. The
        // handler echoes the id and the currencies back inside the card.
        setUpApi { args ->
            @Suppress("UNCHECKED_CAST")
            (args[4] as Messages.Result<Messages.CardMessage>).success(
                Messages.CardMessage.Builder().setUid(args[3] as String).setIsPasswordSet(true)
                    .setCurrencyList(args[0] as List<Messages.CurrencyInfoMessage>).build()
            )
        }

        // A successful reply is a one-element list holding the value, hence single().
        val card = call("scanCardAndDerive", listOf(currency(key)), "bitcoin", "ethereum", "CB01")
            .single() as Messages.CardMessage

        assertEquals("CB01", card.uid)
        assertEquals(true, card.isPasswordSet)
        // The card's publicKey is never set, so it must come back null rather than empty.
        assertNull(card.publicKey)
        val back = card.currencyList.single()
        assertEquals("i".repeat(300), back.icon)
        assertEquals(8L, back.decimalCount)
        assertEquals(5_000_000_000L, back.isTest)
        assertArrayEquals(key, back.publicKey)
        assertNull(back.amount)
    }

    @Test
    fun historyRepliesCarryDoublesAndErrorsComeBackAsThreeElements() {
        setUpApi { args ->
            val request = args[0] as Messages.TransactionHistoryRequest
            @Suppress("UNCHECKED_CAST")
            val result = args[1] as Messages.Result<List<Messages.TransactionsHistory>>
            // A null page takes the error path, so the second call can check how errors are
            // encoded.
            if (request.page == null) {
                result.error(Messages.FlutterError("no-page", "page missing", null))
                return@setUpApi
            }
            result.success(listOf(
                Messages.TransactionsHistory.Builder().setTime(1_700_000_000_000L).setDirection(1L)
                    .setStatus(2L).setType(request.type).setValue(0.125)
                    .setDecimals(request.currencyInfo.decimalCount).build()
            ))
        }
        // The handler echoes type 3 and decimals 8, the latter from currency(null), so the asserts
        // below trace request fields through to the reply.
        fun request(page: String?) = Messages.TransactionHistoryRequest.Builder().setAddress("bc1q")
            .setPage(page).setType(3L).setCurrencyInfo(currency(null)).build()

        @Suppress("UNCHECKED_CAST")
        val history = (call("loadTransactionHistoryList", request("1")).single()
            as List<Messages.TransactionsHistory>).single()
        assertEquals(1_700_000_000_000L, history.time)
        assertEquals(3L, history.type)
        // 0.125 is exact as a double, so a delta of 0.0 is enough.
        assertEquals(0.125, history.value, 0.0)
        assertEquals(8L, history.decimals)

        // An error reply is [code, message, details], not a one-element list, so the whole list is
        // compared.
        assertEquals(listOf("no-page", "page missing", null), call("loadTransactionHistoryList", request(null)))
    }
}
