package com.garrora.evrirex.hybrid.download.zip;

/**
 * Start and end of one package unzip.
 */
public interface HybridZipCallback {
    void zipStart(String unZipName);

    void zipFinish(boolean success, String unZipName);
}
