/*
 * Resolves host names for OkHttp with the system resolver and uses a single IP string from
 * EvriRexDNSHelper only when that lookup throws. If neither path yields addresses, including a
 * system lookup that returns an empty list, lookup throws UnknownHostException.
 */
package com.evrirex.common.http;

import com.evrirex.common.network.EvriRexDNSHelper;
import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

/**
 * OkHttp resolver that tries system DNS first and falls back to an IP from EvriRexDNSHelper only
 * when the system lookup throws.
 */
public class OkHttpDns implements Dns {

	private static Logger logger = LoggerFactory.getLogger("OkHttpDns");

	private static final Dns SYSTEM = Dns.SYSTEM;

	@Override public List<InetAddress> lookup(String hostname) throws UnknownHostException {

		List<InetAddress> inetAddresses = null;
		try {
			//在此进行域名解析
			inetAddresses = SYSTEM.lookup(hostname);
		} catch (Exception e) {
			// The fallback needs a host name, so a null host fails here.
			if (hostname == null) throw new UnknownHostException("hostname == null");
			logger.e("lookup hostname:" + hostname);
			//备份线路使用httpdns
			String ip = EvriRexDNSHelper.getIpByHost(hostname);
			//腾讯云错误不加入备份
			if (ip != null && !ip.equals("")) {
				// getAllByName on an IP literal only parses it, so no second DNS query is made.
				inetAddresses = Arrays.asList(InetAddress.getAllByName(ip));
				logger.e("inetAddresses:" + inetAddresses);
			}
		}
		if (ListUtil.isEmpty(inetAddresses)) {
			throw new UnknownHostException("Broken system behaviour for dns lookup of " + hostname);
		}
		return inetAddresses;
	}
}
