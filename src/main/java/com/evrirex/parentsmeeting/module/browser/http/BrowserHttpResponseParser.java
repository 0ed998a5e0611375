/*
 * Browser-module HttpResponseParser that adds no members and keeps all inherited parsing as is.
 */
package com.evrirex.parentsmeeting.module.browser.http;

import com.evrirex.common.http.HttpResponseParser;

public class BrowserHttpResponseParser extends HttpResponseParser {
}
