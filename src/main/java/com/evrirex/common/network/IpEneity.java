/*
 * Groups three package-private strings, domian, ipv4 and ipv6, with no behaviour.
 */
package com.evrirex.common.network;

public class IpEneity {
	String domian;
	String ipv4;
	String ipv6;
}
