/*
 * Holds three local directory paths and a packageVersion string.
 */
package com.evrirex.unitybridge.bean;

public class ModBaseInfoBean {

    public String localBaseResDir;
    public String localBundlesDir;
    public String localYooDir;
    public String packageVersion;

}
