package com.syrinia.blockchain.common

import com.squareup.moshi.Moshi

/**
 * Where the blockchain SDK reaches the networks: [ethereumRpc] is the JSON-RPC address of the
 * node the EVM chains use, [explorer] the explorer (Blockbook's API) that serves Bitcoin and the
 * chains' transaction history (null: none, and their network calls fail).
 */
data class BlockchainSdkConfig(val ethereumRpc: String? = null, val explorer: String? = null) {
    companion object {
        /** From the settings JSON (the plug-in's assets/blockchain_settings.json), e.g. {"ethereum_rpc": "http://..."}. */
        fun fromJson(json: String): BlockchainSdkConfig {
            val settings = Moshi.Builder().build().adapter(Map::class.java).fromJson(json).orEmpty()
            return BlockchainSdkConfig(settings["ethereum_rpc"] as String?, settings["explorer"] as String?)
        }
    }
}
