/*
 * Turns a key-derivation result into saved state and a reply to Flutter. On success, the keys
 * derived for one wallet are merged over the existing map and scanResponse is rebuilt from them
 * and the extended currency list. The repository then saves the currencies, the keys and the
 * response, in that order, before success(true) is sent. On failure, the error is sent to Flutter
 * from a coroutine launched on scope, unless the user cancelled, in which case nothing is sent.
 */
package com.rallato.card_coin.flutter

import com.jalrorix.common.CompletionResult
import com.jalrorix.common.card.CardWallet
import com.jalrorix.common.core.SyriniaSdkError
import com.jalrorix.common.extensions.ByteArrayKey
import com.jalrorix.operations.derivation.ExtendedPublicKeysMap
import com.rallato.card_coin.flutter.Messages.CurrencyInfoMessage
import com.rallato.card_coin.flutter.model.ScanResponse
import kotlinx.coroutines.launch

/**
 * Handles the derivation result by merging keys derived for walletPublicKey into
 * extendedPublicKeysMap, updating scanResponse (which the caller reads back), saving it with the
 * currencies and keys, then reporting true.
 */
class AddCurrencyListCallback(
    private val extendedPublicKeysMap: ExtendedPublicKeysMap,
    private val flutterResult: Messages.Result<Boolean>,
    private val walletPublicKey: ByteArrayKey,
    var scanResponse: ScanResponse,
    private val currencies: List<CurrencyInfoMessage>,
    private val currencyList: List<CurrencyInfoMessage>,
    private val uuid: String,
    private val cardWallet: CardWallet
) :
    (CompletionResult<Map<ByteArrayKey, ExtendedPublicKeysMap>>) -> Unit {
    override fun invoke(it: CompletionResult<Map<ByteArrayKey, ExtendedPublicKeysMap>>) {
        if (it is CompletionResult.Success) {
            // Copying first leaves extendedPublicKeysMap unchanged, and new keys overwrite
            // existing ones: existing {a, b} plus new {b, c} gives {a, b, c}, with b taken from
            // the new map.
            val mergedKeys = extendedPublicKeysMap.toMutableMap()
            val data = it.data
            if (data == null) {
                flutterResult.error(Exception("scan data null"))
                return
            }
            // Throws NullPointerException if the result has no entry for walletPublicKey, and then
            // nothing is saved or reported.
            val newKeys = data[walletPublicKey]!!
            for (key in newKeys.keys) {
                mergedKeys[key] = newKeys[key]!!
            }
            val derivedKeys = mapOf(
                Pair(
                    walletPublicKey,
                    ExtendedPublicKeysMap(mergedKeys)
                )
            )
            // Currencies become the old list followed by currencyList.
            scanResponse = scanResponse.copy(
                derivedKeys = derivedKeys,
                currencies = currencies + currencyList
            )
            RallaToPlugin.currenciesRepository.saveCardCurrencies(
                uuid,
                currencyList
            )
            // This save is keyed by scanResponse.uuid, which must be non-null, while the other two
            // saves use the uuid argument.
            RallaToPlugin.currenciesRepository.saveDerivedKeys(
                scanResponse.uuid!!,
                derivedKeys,
                cardWallet.publicKey,
            )
            RallaToPlugin.currenciesRepository.saveScanResponse(uuid, scanResponse)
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
