/*
 * Issuer data of a card, with optional size, signature and counter, mapped by Moshi.
 */
package com.jalrorix.operations.issuerAndUserData

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ReadIssuerExtraDataResponse(
    val cardId: String,
    val size: Int?,
    val issuerData: ByteArray,
    val issuerDataSignature: ByteArray?,
    val issuerDataCounter: Int?,
)
