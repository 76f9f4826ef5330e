package com.syrinia.blockchain.network.blockbook.network

import com.syrinia.blockchain.network.blockbook.network.requests.GetFeeRequest
import com.syrinia.blockchain.network.blockbook.network.responses.GetAddressResponse
import com.syrinia.blockchain.network.blockbook.network.responses.GetFeeResponse
import com.syrinia.blockchain.network.blockbook.network.responses.GetUtxoResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The explorer's REST API (v2), and the JSON-RPC of the node behind it at the root. */
interface BlockbookApi {
    @GET("api/v2/address/{address}")
    suspend fun getAddress(
        @Path("address") address: String,
        @Query("details") details: String,
        @Query("page") page: Int? = null,
        @Query("pageSize") pageSize: Int? = null,
        @Query("contract") contract: String? = null,
    ): GetAddressResponse

    @GET("api/v2/utxo/{address}")
    suspend fun getUtxo(@Path("address") address: String): List<GetUtxoResponse>

    /** The raw transaction in hex as the body; the reply holds its txid. */
    @POST("api/v2/sendtx/")
    suspend fun sendTransaction(@Body hex: RequestBody): Map<String, String>

    @POST(".")
    suspend fun getFee(@Body request: GetFeeRequest): GetFeeResponse
}
