/*
 * Adds nothing to WebChromeClient, so every callback keeps the SDK's default behaviour.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.cocosinteraction.web;

import com.tencent.smtt.sdk.WebChromeClient;

public class CocosWebChromeClient extends WebChromeClient {

}
