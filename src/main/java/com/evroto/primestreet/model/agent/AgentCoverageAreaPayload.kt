/*
 * Carries a geo id and a radius, which toJson serializes through the shared Gson.
 */
package com.evroto.primestreet.model.agent

import com.google.gson.annotations.Expose
import com.evroto.primestreet.util.gson

class AgentCoverageAreaPayload(
	@field:Expose
	var geoId: String,
	@field:Expose
	var radius: Float
) {
	fun toJson(): String = gson.toJson(this)
}
