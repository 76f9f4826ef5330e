/*
 * Carries a command reply's completion flag, card details and raw response bytes.
 */
package com.rallato.card_coin.flutter.cardSdk

import com.jalrorix.operations.CommandResponse

class ScanCardResponse(
    val isSuccess: Boolean,
    val cardId: String,
    val isActivated: Boolean,
    var resetCount: Int,
    val data: ByteArray
) : CommandResponse
