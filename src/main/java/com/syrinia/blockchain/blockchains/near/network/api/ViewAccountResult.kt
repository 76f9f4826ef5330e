package com.syrinia.blockchain.blockchains.near.network.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The result of Near's "view_account" query; amounts are yoctoNEAR strings.
 */
@JsonClass(generateAdapter = true)
data class ViewAccountResult(
    val amount: String,
    val locked: String,
    @Json(name = "code_hash") val codeHash: String,
    @Json(name = "storage_usage") val storageUsage: Int,
    @Json(name = "storage_paid_at") val storagePaidAt: Int,
    @Json(name = "block_height") val blockHeight: Long,
    @Json(name = "block_hash") val blockHash: String,
)
