/*
 * Retrofit interface that POSTs a PolkadotBody as JSON to the path "." relative to the base URL
 * and decodes a PolkadotResponse.
 */
package com.syrinia.blockchain.blockchains.polkadot.network

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface PolkadotApi {
    @Headers("Content-Type: application/json")
    @POST(".")
    suspend fun post(@Body body: PolkadotBody): PolkadotResponse
}
