/*
 * Context payload describing an opened deeplink by flow name, optional path and parameters.
 */
package app.analytics

class DeeplinkEvent(
        flowName: String,
        path: String?,
        parameters: String?
) : SchemaPayload("iglu:com.belronex/deeplink/jsonschema/1-0-0", mapOf(
        "flow_name" to flowName,
        "path" to path,
        "parameters" to parameters
))
