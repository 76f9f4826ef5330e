/*
 * A Moshi-generated adapter reads a reply whose result is a list of strings.
 */
package org.jalretro.rpc.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StringArrayResponse(
    val result: List<String>
) : BaseResponse()
