package com.garrora.evrirex.hybrid.bean;

import java.io.InputStream;

/**
 * A request answered from a package: the file's stream and its mime type.
 */
public class HybridResponseBean {
    public String mimeType;
    public InputStream inputStream;
}
