/*
 * Turns JSON text into objects of a given Type, and objects into JSON, through the shared
 * INSTANCE.
 */
package com.jalrorix.common.json

import com.jalrorix.common.extensions.hexToBytes
import com.jalrorix.common.extensions.toHexString
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.lang.reflect.Type

/**
 * The SDK's one Moshi: byte arrays as hex strings; Kotlin classes through their generated adapter
 * where one exists, else by reflection.
 */
class MoshiJsonConverter {
    /**
     * The hex adapter is added before the reflective factory, so it claims ByteArray first.
     * nullSafe handles JSON null both ways, so toJson below never receives null.
     */
    val moshi: Moshi = Moshi.Builder()
        .add(ByteArray::class.java, ByteArrayHexAdapter().nullSafe())
        .add(KotlinJsonAdapterFactory())
        .build()

    fun <T> fromJson(json: String, type: Type): T? = moshi.adapter<T>(type).fromJson(json)

    fun toJson(any: Any?): String = moshi.adapter(Any::class.java).toJson(any)

    /**
     * Map<String, Any>, for decoding a JSON object into plain maps.
     */
    fun typedMap(): Type = Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)

    private class ByteArrayHexAdapter : JsonAdapter<ByteArray>() {
        // Two hex digits per byte: "0AFF" gives the bytes 0x0A and 0xFF.
        override fun fromJson(reader: JsonReader): ByteArray = reader.nextString().hexToBytes()

        override fun toJson(writer: JsonWriter, value: ByteArray?) {
            writer.value(value!!.toHexString())
        }
    }

    companion object {
        val INSTANCE = MoshiJsonConverter()
    }
}
