/*
 * Results of eth_getBlockByNumber and eth_getTransactionByHash; quantities stay hex strings.
 */
package org.jalretro.rpc.model.rpc

/**
 * Every field is nullable and defaults to null, so a block can be built or read with only the keys
 * at hand.
 */
data class BlockInformationRPC(
    val number: String? = null,
    val hash: String? = null,
    val baseFeePerGas: String? = null,
    val gasLimit: String? = null,
    val gasUsed: String? = null,
    val timestamp: String? = null,
)

/**
 * As with the block, any field may be null, so callers must check `hash`, `blockNumber` and the
 * rest before use.
 */
data class TransactionRPC(
    val hash: String? = null,
    val blockNumber: String? = null,
    val from: String? = null,
    val to: String? = null,
    val value: String? = null,
    val gas: String? = null,
    val gasPrice: String? = null,
    val nonce: String? = null,
    val input: String? = null,
)
