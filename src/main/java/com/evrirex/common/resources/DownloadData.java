/*
 * Holds what is needed to fetch and check one download: module and upgrade identifiers, two source
 * URLs, expected MD5 and length.
 */
package com.evrirex.common.resources;

/**
 *
 * 下载信息类
 *
 *
 */
public class DownloadData {
	String module;
	String upgrade;
	String ossurl;
	String xesurl;
	String filemd5;
	long filelen;
	long receive;

	public DownloadData(String module, String upgrade, String ossurl, String xesurl, String filemd5, long filelen) {
		this.module = module;
		this.upgrade = upgrade;
		this.ossurl = ossurl;
		this.xesurl = xesurl;
		this.filemd5 = filemd5;
		this.filelen = filelen;
		// The receive counter always starts at zero for a new instance.
		receive = 0;
	}
}
