/*
 * Captures JsonObject as a Gson type; only this module constructs it.
 */
package com.evroto.primestreet.api

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class JsonObjectTypeToken internal constructor() : TypeToken<JsonObject>() {

}
