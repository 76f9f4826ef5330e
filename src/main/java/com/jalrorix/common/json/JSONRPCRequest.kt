/*
 * Builds a JSON-RPC request from a JSON string or an already parsed map. The string form parses
 * into a map and then hands it to the map form. Failures surface as JSONRPCException: bad JSON
 * becomes a ParseError, and a missing or wrongly typed "jsonrpc" or "method" becomes an
 * InvalidRequest.
 */
package com.jalrorix.common.json

class JSONRPCRequest(
    val method: String,
    val params: Map<String, Any>,
    val id: Int?,
    val jsonrpc: String = "2.0"
) : JSONStringConvertible {

    companion object {
        @Throws(JSONRPCException::class)
        operator fun invoke(jsonString: String): JSONRPCRequest {
            val instance = MoshiJsonConverter.INSTANCE
            val jsonMap = try {
                // A JSON "null" document parses to null, so the !! throws, and the catch reports
                // it as a ParseError.
                instance.fromJson<Map<String, Any>>(jsonString, instance.typedMap())!!
            } catch (e: Exception) {
                throw JSONRPCErrorType.ParseError.toJSONRPCError(e.localizedMessage).asException()
            }

            return invoke(jsonMap)
        }

        @Throws(JSONRPCException::class)
        operator fun invoke(map: Map<String, Any>): JSONRPCRequest {
            try {
                // "id" arrives as a JSON number (Double) and is truncated to an Int
                val id = if (map.containsKey("id")) {
                    (map["id"] as? Double)?.toInt()
                } else {
                    null
                }
                val params =
                    if (map.containsKey("params")) extract<Map<String, Any>>("params", map) else mapOf()
                val jsonrpc = extract<String>("jsonrpc", map)
                val method = extract<String>("method", map)

                return JSONRPCRequest(method, params, id, jsonrpc)
            } catch (e: Exception) {
                // Rethrow as-is so an InvalidRequest from extract is not rewrapped as a
                // ParseError.
                if (e is JSONRPCException) {
                    throw e
                } else {
                    throw JSONRPCErrorType.ParseError.toJSONRPCError(e.localizedMessage).asException()
                }
            }
        }

        @Throws(IllegalArgumentException::class, JSONRPCException::class)
        private inline fun <reified T : Any> extract(name: String, jsonMap: Map<String, Any>): T {
            return try {
                // A missing key yields null, and casting null to a non-null T throws, which lands
                // in the catch.
                jsonMap[name] as T
            } catch (e: Exception) {
                throw JSONRPCErrorType.InvalidRequest
                    .toJSONRPCError("The field is missing or an unsupported value is used: $name")
                    .asException()
            }
        }
    }
}
