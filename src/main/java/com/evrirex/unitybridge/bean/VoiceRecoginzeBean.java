package com.evrirex.unitybridge.bean;

public class VoiceRecoginzeBean {

    /**
     * type : 0
     * isChinese : true
     * discardResult : true
     * timeOutLength : 2000
     * content : abc_gre02_1_1
     */

    public int type;
    public boolean isChinese;
    public boolean discardResult;
    /**
     * timeOutLength is a plain int, 2000 in the sample above.
     */
    public int timeOutLength;
    public String content;

}
