/*
 * A card's user data and protected user data, each with a counter, mapped by Moshi.
 */
package com.jalrorix.operations.issuerAndUserData

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ReadUserDataResponse(
    val cardId: String,
    val userData: ByteArray,
    val userProtectedData: ByteArray,
    val userCounter: Int,
    val userProtectedCounter: Int,
)
