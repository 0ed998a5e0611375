/*
 * Looks up the device's public IP, its location text and the DNS server with two HTTP GETs. A
 * fixed page is fetched first, and getUrlStr pulls the iframe src out of it; only when exactly one
 * distinct URL is found is that page fetched and split by parseResult. getIpAndDns runs this on a
 * new thread and reports through Callback, while getIpAndDnsBySync runs it on the calling thread
 * and returns the result. A null result means the first page gave zero or several URLs, or an
 * exception was thrown. Otherwise the fields of the returned object are null wherever the text
 * lacked the expected shape.
 */
package com.evrirex.lib.monitor;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * ip 和 dns 服务器
 *
 */
public class IpAndDnsUtils {

    private static final String TAG = "IpAndDnsUtils";

    /**
     * Receives the result on the worker thread, not on the caller's thread.
     */
    public interface Callback {
        void onFinish(AddressDndInfo addressDndInfo);
    }

    public static void getIpAndDns(final Callback cb) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                String s = sendGet("http://xx.nstool.netease.com/");
                System.out.println("请求结果：" + s);
                try {
                    AddressDndInfo addressDndInfo = null;
                    Set<String> urlSet = IpAndDnsUtils.getUrlStr(s);
                    // With zero or several distinct URLs the callback still runs, with null.
                    if (urlSet.size() == 1) {
                        String url = urlSet.iterator().next();
                        url = url.replace("", "");
                        String content = IpAndDnsUtils.sendGet(url);
                        System.out.println(content);
                        addressDndInfo = parseResult(content);
                        cb.onFinish(addressDndInfo);
                    } else {
                        cb.onFinish(addressDndInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // This catch also covers the onFinish calls above, so a callback that throws
                    // is called a second time, with null.
                    cb.onFinish(null);
                }
            }
        }).start();
    }

    /**
     * Blocks on two network round trips. On the Android main thread the connection throws, sendGet
     * returns an empty string and the result is null.
     */
    public static AddressDndInfo getIpAndDnsBySync() {
        AddressDndInfo addressDndInfo = null;

        String s = sendGet("http://xx.nstool.netease.com/");
        System.out.println("请求结果：" + s);
        try {

            Set<String> urlSet = IpAndDnsUtils.getUrlStr(s);
            if (urlSet.size() == 1) {
                String url = urlSet.iterator().next();
                url = url.replace("", "");
                String content = IpAndDnsUtils.sendGet(url);
                System.out.println(content);
                addressDndInfo = parseResult(content);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return addressDndInfo;
    }

    /**
     * Expects exactly four parts around "<br>". Part 1 must be three space-separated tokens,
     * giving ip from token 1 and address from token 2; part 2 must be three tokens, giving dns
     * from token 1. Example: "h<br>k A B<br>k D x<br>t" yields ip A, address B and dns D.
     * String.split drops trailing empty parts, so text ending in "<br>" yields three parts and
     * leaves every field null.
     */
    private static AddressDndInfo parseResult(String content) {

        AddressDndInfo addressDndInfo = new AddressDndInfo();


        if (!TextUtils.isEmpty(content)) {
            String[] split = content.split("<br>");
            System.out.println(split);
            if (split.length == 4) {

                String ipStr = split[1];
                String dnsStr = split[2];

                if (!TextUtils.isEmpty(ipStr)) {
                    // Splits on single spaces, so a doubled space adds an empty token and fails
                    // the count of three.
                    String[] split1 = ipStr.split(" ");
                    if (split1.length == 3) {

                        addressDndInfo.address = split1[2];
                        addressDndInfo.ip = split1[1];

                    }
                }

                if (!TextUtils.isEmpty(dnsStr)) {
                    String[] split1 = dnsStr.split(" ");
                    if (split1.length == 3) {

                        addressDndInfo.dns = split1[1];
                    }
                }

            }
        }
        System.out.println(addressDndInfo);
        return addressDndInfo;
    }


    /**
     * Lines are appended without a separator, so the returned body has no line breaks. Any
     * exception gives an empty string. The body is decoded as GB2312 whatever charset the response
     * declares.
     */
    private static String sendGet(String url) {
        String result = "";
        BufferedReader in = null;
        try {
            URL realUrl = new URL(url);
            // 打开和URL之间的连接
            URLConnection connection = realUrl.openConnection();
            // 设置通用的请求属性
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("charset", "utf-8");
            connection.setRequestProperty("user-agent",
                    "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)");
            // 建立实际的连接
            connection.connect();
            // 获取所有响应头字段
            Map<String, List<String>> map = connection.getHeaderFields();
            // 遍历所有的响应头字段
            for (String key : map.keySet()) {
                // Headers are only logged and do not affect the result.
                Log.d(TAG, key + "---->" + map.get(key));
            }
            // 定义 BufferedReader输入流来读取URL的响应
            in = new BufferedReader(new InputStreamReader(connection.getInputStream(), "gb2312"));
            String line;
            while ((line = in.readLine()) != null) {
                result += line;
            }
        } catch (Exception e) {
            Log.d(TAG, "发送GET请求出现异常！" + e);
            e.printStackTrace();
        }
        // 使用finally块来关闭输入流
        finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return result;
    }

    //通过正则表达式提取网址
    public static Set<String> getUrlStr(String hefUrl) {
        // A HashSet keeps the values distinct, so a URL that appears in two iframes counts once
        // toward the single-URL check in the callers.
        Set<String> webStr = new HashSet<>();
        String regex = "<iframe.*src\\s*=\\s*(.*?)[^>]*?>";
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcherSite = pattern.matcher(hefUrl);
        while (matcherSite.find()) {
            String tempUrl = matcherSite.group();
            // Within each iframe match, only a src written as src=' (optionally followed by a
            // double quote) is captured. Capture stops before the first double quote, > or
            // whitespace, so a closing single quote just before > stays part of the captured URL.
            String regex1 = "src\\s*='\\s*\"?(.*?)(\"|>|\\s+)";
            pattern = Pattern.compile(regex1);
            Matcher matchersrc = pattern.matcher(tempUrl);
            while (matchersrc.find()) {
                webStr.add(matchersrc.group(1));
            }
        }
        return webStr;
    }

    /**
     * Result holder whose fields stay null when parseResult cannot find them.
     */
    static class AddressDndInfo {

        public String address;
        public String ip;
        public String dns;

        @Override
        public String toString() {
            return "AddressDndInfo{" +
                    "address='" + address + '\'' +
                    ", ip='" + ip + '\'' +
                    ", dns='" + dns + '\'' +
                    '}';
        }
    }
}
