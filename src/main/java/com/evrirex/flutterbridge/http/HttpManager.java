package com.evrirex.flutterbridge.http;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;

/**
 * Sends the requests that Flutter pages ask for over the "NetWork" event (see
 * FlutterEventReceiver): GET, form POST and JSON POST all go through the app's common http
 * business, so they carry the app's usual headers and response handling.
 */
public class HttpManager extends BaseHttpBusiness {

    public HttpManager(Context context) {
        super(context);
    }
}
