/*
 * Builds a CardM's JSON tree with a fresh default Gson, then prunes some integer keys before
 * returning it.
 */
package com.telvanex.giro.api.serializer

import com.telvanex.giro.api.models.emisor.CardM
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class CardSerialize: JsonSerializer<CardM> {
    override fun serialize(src: CardM, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        // A fresh Gson, not context, avoids calling back into this serializer. Nested fields then
        // follow default Gson rules, not adapters registered elsewhere.
        val json = Gson().toJsonTree(src) as JsonObject
        // Unset (zero) values are left out of the JSON
        if (src.type == 0) {
            json.remove("type")
        }
        if (src.id == 0) {
            json.remove("id")
        }
        if (src.status == 0) {
            json.remove("status")
        }
        return json
    }
}
