/*
 * Gives implementers a toJson that serialises them via the shared converter.
 */
package com.jalrorix.common.json

interface JSONStringConvertible {
    fun toJson() = MoshiJsonConverter.INSTANCE.toJson(this)
}
