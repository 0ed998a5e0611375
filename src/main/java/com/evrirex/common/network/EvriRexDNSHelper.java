/*
 * Resolves a host to an IP string by delegating to TxHttpDns.
 */
package com.evrirex.common.network;

public class EvriRexDNSHelper {
	public static String getIpByHost(String host) {
		return TxHttpDns.getInstance().getTxEnterpriseDns(host);
	}

}
