/*
 * Holds one module's download details: upgrade, URL, MD5 and expected length, plus bytes received,
 * which starts at zero.
 */
package com.evrirex.common.resources.download;

public class DownloadData {

    public DownloadData(String module, String upgrade, String fileurl,
                 String filemd5, long filelen) {

        this.module = module;
        this.upgrade = upgrade;
        this.fileurl = fileurl;
        this.filemd5 = filemd5;
        this.filelen = filelen;

        this.receive = 0;

    }

    String module;

    String upgrade;

    String fileurl;

    String filemd5;

    long filelen;

    long receive;

}
