package com.garrora.evrirex.hybrid.bean;

/**
 * A change to apply to the local cache ("update" or "delete"), kept until no web view is open:
 * the package description and the folder it was unzipped to.
 */
public class HybridActionBean {
    public String action;
    public String folderName;
    public HybridReqBean reqBean;
}
