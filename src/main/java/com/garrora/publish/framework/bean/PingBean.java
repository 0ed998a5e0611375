/*
 * Holds one ping result, and initMsg turns its raw successStr into a PingNativeBean of display
 * text. successStr must be set before initMsg is called, or nativeSuccessBean stays null. The
 * string is split on "######" into two halves. The first half's "###" fields become pingIp and
 * pingPg_1..4 after word replacement. In the second half, field 1 is split by commas into the
 * send, received, loss and time values, and field 2 becomes pgRttTime.
 */
package com.garrora.publish.framework.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class PingBean implements Serializable {
    public String code;
    public String successStr;
    /**
     * Separates fields inside each half; the doubled form "######" separates the halves
     * themselves.
     */
    public static final String SPLIT_DIVISION = "###";
    /**
     * ping成功
     */
    public static final String PING_CODE_SUCCESS = "ping成功";
    /**
     * ping网络失败
     */
    public static final String PING_CODE_ERROR_NET = "ping 失败--网络失败";
    /**
     * ping异常
     */
    public static final String PING_CODE_ERROR_EXCEPTION = "ping 失败--异常情况";
    public String ipAdrress;
    public Exception exception;

    public PingNativeBean nativeSuccessBean;


    public void initMsg() {
        String successStr = this.successStr;
        if (!TextUtils.isEmpty(successStr)) {
            // Parsing happens only for exactly two halves. String.split drops trailing empty
            // strings, so "a######" yields one element and nothing is parsed; a separator
            // appearing twice also skips parsing. In both cases nativeSuccessBean keeps its
            // earlier value.
            String[] split = successStr.split("######");
            if (split.length == 2) {
                nativeSuccessBean = new PingNativeBean();
                String s = split[0];
                String s1 = split[1];

                if (!TextUtils.isEmpty(s)) {
                    // Fields after the fifth are ignored, and empty fields become null through
                    // replaceStr.
                    String[] split1 = s.split(SPLIT_DIVISION);
                    if (split1.length > 0) {
                        for (int i = 0; i < split1.length; i++) {
                            String s2 = replaceStr(split1[i]);
                            switch (i) {
                                case 0:
                                    //IP
                                    nativeSuccessBean.pingIp = s2;
                                    break;
                                case 1:
                                    //第二个
                                    nativeSuccessBean.pingPg_1 = s2;
                                    break;
                                case 2:
                                    //第三个
                                    nativeSuccessBean.pingPg_2 = s2;
                                    break;
                                case 3:
                                    //第四个
                                    nativeSuccessBean.pingPg_3 = s2;
                                    break;
                                case 4:
                                    //第五个
                                    nativeSuccessBean.pingPg_4 = s2;
                                    break;
                            }
                        }
                    }
                }

                if (!TextUtils.isEmpty(s1)) {
                    String[] split1 = s1.split(SPLIT_DIVISION);
                    if (split1.length > 0) {
                        for (int i = 0; i < split1.length; i++) {
                            String s2 = replaceStr(split1[i]);
                            switch (i) {
                                // Field 0 of the second half is skipped. For example, "3 packets
                                // transmitted, 3 received, 0% packet loss, time 2003ms" becomes "3
                                // packets 发送, 3 packets 接收, 0% 丢包率, 网络波动 2003ms" and then splits
                                // into four pieces, where every piece after the first keeps its
                                // leading space.
                                case 1:
                                    replaceStrForComma(s2);
                                    break;
                                case 2:
                                    //第三个
                                    nativeSuccessBean.pgRttTime = s2;
                                    break;
                            }
                        }
                    }
                }

            }
        }

    }

    /**
     * Replacements run in order and each one sees the earlier output. Because "time " is handled
     * before bare "time", "time 2003ms" becomes "网络波动 2003ms", while "time=1.2 ms" becomes
     * "传输耗时=1.2 ms". The "rtt" replacement inserts a comma into the text. Null or empty input
     * returns null.
     */
    private String replaceStr(String nativeSuccessStr) {
        if (!TextUtils.isEmpty(nativeSuccessStr)) {
            if (nativeSuccessStr.contains("icmp_seq")) {
                nativeSuccessStr = nativeSuccessStr.replace("icmp_seq", "发送包数量");
            }

            if (nativeSuccessStr.contains("ttl")) {
                nativeSuccessStr = nativeSuccessStr.replace("ttl", "经过节点数量");
            }

            if (nativeSuccessStr.contains("packet loss")) {
                nativeSuccessStr = nativeSuccessStr.replace("packet loss", "丢包率");
            }
            if (nativeSuccessStr.contains("time ")) {
                nativeSuccessStr = nativeSuccessStr.replace("time ", "网络波动 ");
            }
            if(nativeSuccessStr.contains("rtt")){
                nativeSuccessStr = nativeSuccessStr.replace("rtt", ", 波动值");
            }
            if (nativeSuccessStr.contains("time")) {
                nativeSuccessStr = nativeSuccessStr.replace("time", "传输耗时");
            }
            if (nativeSuccessStr.contains("statistics")) {
                nativeSuccessStr = nativeSuccessStr.replace("statistics", "统计");
            }
            if (nativeSuccessStr.contains("transmitted")) {
                nativeSuccessStr = nativeSuccessStr.replace("transmitted", "发送");
            }
            if (nativeSuccessStr.contains("received")) {
                nativeSuccessStr = nativeSuccessStr.replace("received", "packets 接收");
            }
        } else {
            nativeSuccessStr = null;
        }
        return nativeSuccessStr;
    }


    /**
     * Writes the first four comma pieces into nativeSuccessBean without trimming and ignores any
     * further pieces. It does nothing when the bean is null or str is empty.
     */
    private void replaceStrForComma(String str) {
        if (nativeSuccessBean != null) {
            if (!TextUtils.isEmpty(str)) {
                String[] split = str.split(",");
                if (split.length > 0) {
                    for (int i = 0; i < split.length; i++) {
                        switch (i) {
                            case 0:
                                nativeSuccessBean.pgTfSend = split[i];
                                break;
                            case 1:
                                nativeSuccessBean.pgTfReceived = split[i];
                                break;
                            case 2:
                                nativeSuccessBean.pgLoss = split[i];
                                break;
                            case 3:
                                nativeSuccessBean.pgNetTime = split[i];
                                break;
                        }
                    }
                }
            }
        }
    }


}
