/*
 * Builds a TransactionM's JSON tree with a fresh default Gson and always removes the status key,
 * so status is never sent, whatever its value.
 */
package com.telvanex.giro.api.serializer

import com.telvanex.giro.api.models.transaction.TransactionM
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class TransactionSerialize: JsonSerializer<TransactionM> {
    override fun serialize(src: TransactionM, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        val json = Gson().toJsonTree(src) as JsonObject
        json.remove("status")
        return json
    }
}
