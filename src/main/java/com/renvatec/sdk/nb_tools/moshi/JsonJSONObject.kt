package com.renvatec.sdk.nb_tools.moshi

import com.squareup.moshi.JsonQualifier

/**
 * Marks a bean field that holds a raw JSON object (org.json.JSONObject) rather than a bean,
 * so that Moshi reads and writes it through an adapter for that qualifier.
 */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY)
annotation class JsonJSONObject
