/*
 * Two byte fields, sessionKeyB and uid, with a generated Moshi adapter.
 */
package com.jalrorix.operations

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class OpenSessionResponse(val sessionKeyB: ByteArray, val uid: ByteArray)
