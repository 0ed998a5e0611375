package com.evrirex.common.network;

import android.content.Context;

import com.evrirex.lib.network.httpUtil.NetClient;

/**
 * NetClient subclass with no added behavior; it is the default client for EvriRexNetModle.
 */
public class EvriRexNetClient extends NetClient {

	public EvriRexNetClient(Context context) {
		super(context);
	}

}
