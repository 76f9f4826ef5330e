/*
 * A token identified by its contract address, with display name, symbol, decimals and an optional
 * id.
 */
package com.syrinia.blockchain.common

data class Token(
    val name: String,
    val symbol: String,
    val contractAddress: String,
    val decimals: Int,
    val id: String? = null,
)
