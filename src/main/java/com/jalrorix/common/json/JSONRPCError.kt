/*
 * A JSON-RPC error value, its exception wrapper, and two standard error codes.
 */
package com.jalrorix.common.json

data class JSONRPCError(val code: Int, val message: String, val data: Any? = null) {
    fun asException(): JSONRPCException = JSONRPCException(this)
}

class JSONRPCException(val jsonRpcError: JSONRPCError) : Exception(jsonRpcError.toString())

enum class JSONRPCErrorType(val code: Int, val message: String) {
    ParseError(-32700, "Parse error"),
    InvalidRequest(-32600, "Invalid request");

    /**
     * The custom message goes into the data field; the code and message stay fixed.
     */
    fun toJSONRPCError(customMessage: String?): JSONRPCError = JSONRPCError(code, message, customMessage)
}
