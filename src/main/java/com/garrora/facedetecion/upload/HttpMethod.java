package com.garrora.facedetecion.upload;

public enum HttpMethod {
    GET,
    POST,
    PUT,
    PATCH,
    DELETE
}
