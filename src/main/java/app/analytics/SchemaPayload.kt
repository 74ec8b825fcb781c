package app.analytics

/**
 * Simple class that allows defining different kinds of payloads for the different schema keys
 * out there. [SchemaPayload] assumes there is an inherent payload within the [schemaKey], thus
 * allows simple implementation through a [data] map of [Any]. For more sophisticated classes
 * one can extend this class.
 */
open class SchemaPayload(open val schemaKey: String, open val data: Map<String, Any?>)
