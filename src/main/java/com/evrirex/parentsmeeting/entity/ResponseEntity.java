package com.evrirex.parentsmeeting.entity;

/**
 * The older shell's name for a parsed server reply: the same result as the app's
 * {@link com.evrirex.common.http.ResponseEntity} (status, error message, data part), filled by
 * {@code core.http.HttpResponseParser.baseParser}.
 */
public class ResponseEntity extends com.evrirex.common.http.ResponseEntity {
}
