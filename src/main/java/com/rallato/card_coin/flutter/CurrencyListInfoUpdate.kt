/*
 * Pushes a list of balance responses to the Flutter client, whose reply is only logged by
 * CurrencyInfoUpdateLogger.
 */
package com.rallato.card_coin.flutter

import com.rallato.card_coin.flutter.Messages.BalanceResponse

class CurrencyListInfoUpdate(val currencyInfoList: List<BalanceResponse>) {

    operator fun invoke() {
        RallaToPlugin.flutterClientApi.updateCurrencyInfo(
            currencyInfoList,
            CurrencyInfoUpdateLogger()
        )
    }
}
