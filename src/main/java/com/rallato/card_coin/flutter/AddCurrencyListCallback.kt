package com.rallato.card_coin.flutter

import com.jalrorix.common.CompletionResult
import com.jalrorix.common.card.CardWallet
import com.jalrorix.common.core.SyriniaSdkError
import com.jalrorix.common.extensions.ByteArrayKey
import com.jalrorix.operations.derivation.ExtendedPublicKeysMap
import com.rallato.card_coin.flutter.Messages.CurrencyInfoMessage
import com.rallato.card_coin.flutter.model.ScanResponse
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Handles the derivation result by merging keys derived for walletPublicKey into
 * extendedPublicKeysMap, updating the shared scanResponse, saving it with the currencies and
 * keys, then reporting true.
 */
class AddCurrencyListCallback(
    private val extendedPublicKeysMap: ExtendedPublicKeysMap,
    private val flutterResult: Messages.Result<Boolean>,
    private val walletPublicKey: ByteArrayKey,
    private val scanResponse: Ref.ObjectRef<ScanResponse>,
    private val currencies: List<CurrencyInfoMessage>,
    private val currencyList: List<CurrencyInfoMessage>,
    private val uuid: String,
    private val cardWallet: Ref.ObjectRef<CardWallet>
) :
    (CompletionResult<Map<ByteArrayKey, ExtendedPublicKeysMap>>) -> Unit {
    override fun invoke(it: CompletionResult<Map<ByteArrayKey, ExtendedPublicKeysMap>>) {
        if (it is CompletionResult.Success) {
            // Works on a copy, so the constructor's map stays unchanged; derived keys replace
            // entries under the same key.
            val map = extendedPublicKeysMap.toMutableMap()
            val data = it.data
            if (data == null) {
                val throwable = Exception("scan data null")
                flutterResult.error(throwable)
                return
            }
            // Throws if the result holds no keys for walletPublicKey.
            val extendedPublicKeysMap = data[walletPublicKey]!!
            for (key in extendedPublicKeysMap.keys) {
                map[key] = extendedPublicKeysMap[key]!!
            }
            val map1 = mapOf(
                Pair(
                    walletPublicKey,
                    ExtendedPublicKeysMap(map)
                )
            )
            // Written through the Ref so its holder sees the new response; currencies become the
            // old list followed by currencyList.
            scanResponse.element = scanResponse.element.copy(
                derivedKeys = map1,
                currencies = currencies + currencyList
            )
            // Only currencyList, not the combined list, is saved under uuid.
            RallaToPlugin.currenciesRepository.saveCardCurrencies(
                uuid,
                currencyList
            )
            RallaToPlugin.currenciesRepository.saveDerivedKeys(
                scanResponse.element.uuid!!,
                map1,
                cardWallet.element.publicKey,
            )
            RallaToPlugin.currenciesRepository.saveScanResponse(uuid, scanResponse.element)
            flutterResult.success(true)
        } else if (it is CompletionResult.Failure) {
            // A cancelled operation is not reported back to Flutter
            if (it.error is SyriniaSdkError.UserCancelled) {
                return
            }
            scope.launch {
                flutterResult.error(it.error)
            }
        }
    }

}
