/*
 * Holds a JSON-RPC reply: a result or an error, an id and a version.
 */
package com.jalrorix.common.json

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JSONRPCResponse(
    val result: Any?,
    val error: JSONRPCError?,
    val id: Int? = null,
    val jsonrpc: String = "2.0"
) : JSONStringConvertible {
}
