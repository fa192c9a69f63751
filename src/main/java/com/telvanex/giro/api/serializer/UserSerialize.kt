package com.telvanex.giro.api.serializer

import com.telvanex.giro.api.models.user.UserM
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Builds a UserM's JSON tree with a fresh default Gson and leaves out the id key only when id is
 * exactly the empty string.
 */
class UserSerialize: JsonSerializer<UserM> {
    override fun serialize(src: UserM, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        val json = Gson().toJsonTree(src) as JsonObject
        if (src.id == "") {
            json.remove("id")
        }
        return json
    }
}
