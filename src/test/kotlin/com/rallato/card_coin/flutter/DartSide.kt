package com.rallato.card_coin.flutter

import android.app.Activity
import android.os.Looper
import com.jalrorix.common.nfc.CardReader
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.InMemoryBinaryMessenger
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The host's part and the Dart end, under Robolectric: attaches RallaToPlugin to the in-memory
 * engine and an activity with [reader] as the card, calls BlockchainApi over its channels (bytes
 * of Messages' codec) and keeps what FlutterClientApi.updateCurrencyInfo sends.
 */
class DartSide(reader: CardReader) {
    private val engine = InMemoryBinaryMessenger()
    val updates = mutableListOf<List<Messages.BalanceResponse>>()

    init {
        BasicMessageChannel(
            engine, "dev.flutter.pigeon.card_coin.FlutterClientApi.updateCurrencyInfo",
            Messages.FlutterClientApi.getCodec()
        ).setMessageHandler { message, reply ->
            @Suppress("UNCHECKED_CAST")
            updates += (message as List<*>)[0] as List<Messages.BalanceResponse>
            reply.reply(listOf(true))
        }
        attach(reader)
    }

    /** What the engine does when it (re)starts: a new plug-in on the same messenger. */
    fun attach(reader: CardReader) {
        RallaToPlugin.reader = reader
        val plugin = RallaToPlugin()
        plugin.onAttachedToEngine(FlutterPlugin.FlutterPluginBinding(RuntimeEnvironment.getApplication(), engine.peer))
        plugin.onAttachedToActivity(ActivityPluginBinding(Robolectric.buildActivity(Activity::class.java).setup().get()))
    }

    /** A call on its way: [reply] is [value] or [code, message, details] once the plug-in answers. */
    class Pending {
        @Volatile var reply: List<*>? = null
        @Volatile var onMainThread = false
        @Volatile var replied = false
    }

    fun send(method: String, vararg args: Any?) = Pending().also { pending ->
        BasicMessageChannel(engine, "dev.flutter.pigeon.card_coin.BlockchainApi.$method", Messages.BlockchainApi.getCodec())
            .send(args.toList()) {
                pending.reply = it as List<*>?
                pending.onMainThread = Looper.myLooper() == Looper.getMainLooper()
                pending.replied = true
            }
    }

    /**
     * Runs the main looper until [pending] is answered; its reply, or null when none came within [waitMs].
     * The reply must come on the main thread, where Flutter's engine takes replies.
     */
    fun await(pending: Pending, waitMs: Long = 10_000): List<*>? {
        idleUntil(waitMs) { pending.replied }
        check(!pending.replied || pending.onMainThread) { "reply off the main thread: ${pending.reply}" }
        return pending.reply
    }

    /** Runs the main looper until [done] or for [waitMs]; whether it is done. */
    fun idleUntil(waitMs: Long = 10_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + waitMs
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (!done()) Thread.sleep(5)
        }
        return done()
    }

    fun call(method: String, vararg args: Any?): List<*>? = await(send(method, *args))

    /** The value of a successful reply. */
    fun value(method: String, vararg args: Any?): Any? =
        call(method, *args)!!.also { check(it.size == 1) { "$method: $it" } }[0]
}
