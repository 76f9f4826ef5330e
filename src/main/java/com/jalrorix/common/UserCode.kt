/*
 * A user code of some type; a null value counts as not set.
 */
package com.jalrorix.common

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserCode(val type: UserCodeType, val value: ByteArray?)
