package com.pririrex.minimed.data.utilities

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Field
import java.lang.reflect.Type

/**
 * Set all the fields to null that do not appear in the json for this object.
 */

class NullAbsentFieldsDeserializer<T> : JsonDeserializer<T> {

    /**
     * Uses each field's SerializedName, or else its name, as its JSON key. A field whose key is absent from the
     * object is set to null, overwriting any default.
     */
    private fun clearAbsentFields(fields: Array<Field>, o: Any, jsonObject: JsonObject) {
        for (field in fields) {
            val serializedName = field.getAnnotation(SerializedName::class.java)
            val name = serializedName?.value ?: field.name
            try {
                field.isAccessible = true
                if (jsonObject.has(name)) {
                    val value = field.get(o)
                    if (value != null) {
                        val element = jsonObject.get(name)
                        // Nested objects inside lists get the same treatment.
                        if (value is List<*> && element.isJsonArray) {
                            mergeListElements(value, element.asJsonArray)
                        }
                    }
                } else {
                    field.set(o, null)
                }
            } catch (ignored: Throwable) {
                // A reflection failure skips only that field. It keeps the value Gson gave it.
                continue
            }
        }
    }


    private fun mergeListElements(
        listOfType: List<*>,
        listOfJson: JsonArray
    ) {
        // Elements are paired by index, so a list whose length differs from the JSON array is left
        // unchanged.
        if (listOfType.size != listOfJson.size())
            return

        for (i in listOfType.indices) {
            if (listOfJson.get(i).isJsonObject && listOfType[i] != null) {
                clearAbsentFields(
                    listOfType[i]!!::class.java.declaredFields, listOfType[i]!!, listOfJson.get(i).asJsonObject
                )
            }
        }
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): T {
        // A plain Gson with no custom adapters, so this deserializer is not entered again for T.
        val o = Gson().fromJson<T>(json, typeOfT)
        // The input must be a JSON object. A JSON null fails on the non-null assertion.
        clearAbsentFields(o!!::class.java.declaredFields, o, json.asJsonObject)
        return o
    }
}
