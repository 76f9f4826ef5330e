package com.rallato.card_coin.flutter

import android.app.Activity
import android.app.Application
import com.jalrorix.SyriniaSdk
import com.jalrorix.common.CompletionResult
import com.jalrorix.common.nfc.CardReader
import com.rallato.card_coin.flutter.tokens.CurrenciesRepository
import com.rallato.card_coin.flutter.wallet.WalletState
import com.rallato.card_coin.flutter.extensions.readJsonFileToString
import com.syrinia.blockchain.common.BlockchainSdkConfig
import com.syrinia.blockchain.common.TransactionSigner
import com.syrinia.blockchain.common.Wallet
import com.syrinia.blockchain.common.WalletManagerFactory
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The plug-in that Flutter's engine loads: on attach it answers BlockchainApi on the engine's
 * messenger and talks back through FlutterClientApi; the card SDK works on the host's [reader].
 */
class RallaToPlugin : FlutterPlugin, ActivityAware {
    var activity: Activity? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        instance = this
        currenciesRepository = CurrenciesRepository(binding.applicationContext as Application)
        walletState = WalletState()
        tapWalletManager = TapWalletManager(WalletManagerFactory(BlockchainSdkConfig.fromJson(
            binding.applicationContext.assets.readJsonFileToString("blockchain_settings"))))
        sdk = SyriniaSdk(reader)
        flutterClientApi = Messages.FlutterClientApi(binding.binaryMessenger)
        Messages.BlockchainApi.setUp(binding.binaryMessenger, BlockchainMethod())
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        Messages.BlockchainApi.setUp(binding.binaryMessenger, null)
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activity = binding.activity
    }

    override fun onDetachedFromActivityForConfigChanges() {
        activity = null
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        activity = binding.activity
    }

    override fun onDetachedFromActivity() {
        activity = null
    }

    /** Holds the factory that makes the wallet managers of the card's chains. */
    class TapWalletManager(val walletManagerFactory: WalletManagerFactory = WalletManagerFactory())

    /** Signs on the card: a session that signs the hash with the wallet's key at its path. */
    class CardSigner : TransactionSigner {
        override suspend fun sign(hash: ByteArray, publicKey: Wallet.PublicKey): CompletionResult<ByteArray> =
            suspendCoroutine { continuation ->
                sdk.sign(arrayOf(hash), publicKey.seedKey, publicKey.derivationType?.hdKey?.path, null) { result ->
                    continuation.resume(
                        when (result) {
                            is CompletionResult.Success -> CompletionResult.Success(result.data.signatures.first())
                            is CompletionResult.Failure -> CompletionResult.Failure(result.error)
                        }
                    )
                }
            }
    }

    companion object {
        /** This machine's card reader; the host sets it before the engine attaches the plug-in. */
        lateinit var reader: CardReader
        lateinit var instance: RallaToPlugin
        lateinit var sdk: SyriniaSdk
        lateinit var currenciesRepository: CurrenciesRepository
        lateinit var walletState: WalletState
        lateinit var flutterClientApi: Messages.FlutterClientApi
        lateinit var tapWalletManager: TapWalletManager
        val signer: TransactionSigner = CardSigner()
    }
}
