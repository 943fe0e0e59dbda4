/*
 * Turns a JSON object whose keys are frame names into a FramesDefinition, building one
 * FrameDefinition per entry. A plain Gson instance maps each entry's nested size objects, while
 * the two flags are read directly as booleans. The resulting map is keyed by the same name that is
 * stored inside each definition.
 */
package pch.apps.pchsweeps.mvp.model.slot_machines.frames

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class FramesDefinitionDeserializer: JsonDeserializer<FramesDefinition> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): FramesDefinition {

        val hmFrames = HashMap<String, FrameDefinition>()

        // json must be a JSON object, because asJsonObject throws otherwise. An empty object
        // yields an empty map.
        for (entry in json.asJsonObject.entrySet()) {
            val frameName = entry.key
            val frameValue = entry.value

            // A default Gson without this deserializer registered, used only to map the nested
            // size objects by reflection.
            val gson = Gson()

            // The arguments follow FrameDefinition's constructor order. Swapping two of the size
            // blocks would still compile but would put those sizes into the wrong fields.
            val frameDefinition = FrameDefinition(
                frameName,

                if (frameValue.asJsonObject.has("spriteSourceSize")) {
                    val spriteSourceSizeElem = frameValue.asJsonObject.get("spriteSourceSize")
                    gson.fromJson(spriteSourceSizeElem!!.asJsonObject, SizeDefinition::class.java)
                } else {
                    null!!
                },

                if (frameValue.asJsonObject.has("pivot")) {
                    val spriteSourceSizeElem = frameValue.asJsonObject.get("pivot")
                    gson.fromJson(spriteSourceSizeElem!!.asJsonObject, SizeDefinition::class.java)
                } else {
                    null!!
                },

                if (frameValue.asJsonObject.has("rotated")) {
                    val spriteSourceSizeElem = frameValue.asJsonObject.get("rotated")
                    spriteSourceSizeElem!!.asBoolean
                } else {
                    // An entry with no rotated key is treated as not rotated, so a frame holding
                    // only size objects gets rotated = false.
                    false
                },

                if (frameValue.asJsonObject.has("sourceSize")) {
                    val spriteSourceSizeElem = frameValue.asJsonObject.get("sourceSize")
                    gson.fromJson(spriteSourceSizeElem!!.asJsonObject, SizeDefinition::class.java)
                } else {
                    null!!
                },

                if (frameValue.asJsonObject.has("trimmed")) {
                    val spriteSourceSizeElem = frameValue.asJsonObject.get("trimmed")
                    spriteSourceSizeElem!!.asBoolean
                } else {
                    // As with rotated, an absent trimmed key becomes false rather than failing the
                    // entry.
                    false
                },

                if (frameValue.asJsonObject.has("frame")) {
                    val spriteSourceSizeElem = frameValue.asJsonObject.get("frame")
                    gson.fromJson(spriteSourceSizeElem!!.asJsonObject, SizeDefinition::class.java)
                } else {
                    null!!
                }
            )

            hmFrames[frameName] = frameDefinition
        }

        return FramesDefinition(
            hmFrames = hmFrames
        )
    }
}
