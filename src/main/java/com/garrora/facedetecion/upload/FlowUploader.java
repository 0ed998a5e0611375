package com.garrora.facedetecion.upload;

import android.util.Log;

import com.garrora.ailab.TalFaceLog;
import com.garrora.facedetecion.config.SdkConfig;
import com.garrora.facedetecion.config.UploadUrls;
import com.garrora.facedetecion.interfaces.TalHttpCallbackListener;
import com.garrora.facedetecion.util.RequestSigner;
import com.garrora.facedetecion.util.StreamUtils;
import com.garrora.facedetecion.util.UuidUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FlowUploader {

    private static String requestId;

    private static String buildFlowDataUrl(Map<String, Object> params) {
        String content = "";
        try {
            Map<String, String> header = new HashMap<>();
            header.put("businessId", "");
            final HttpMethod method = HttpMethod.POST;
            Date now = new Date();
            RequestSigner.sign(getAccessKey(), getAccessSecret(), now, header, params, method, "application/json");
            String url = RequestSigner.toQueryString(header);

            final String base = UploadUrls.getDataUploadUrl();
            content = base + url;
        } catch (Exception e) {
            Log.d("TalFlowClient", "getFlowDataUrl e:" + e);
        }
        return content;
    }

    public static void uploadFlowData(final Map<String, String> params, final TalHttpCallbackListener listener) {
        UuidUtils.clearUuid();
        requestId = UuidUtils.getUuid();

        TalFaceLog.i("TalFlowClient", "flow requestId:" + requestId);
        HttpURLConnection urlConnection = null;
        try {
            long sendTime = System.currentTimeMillis();
            Map<String, Object> requestMap = new HashMap<>();
            requestMap.put("apiName", "");
            requestMap.put("requestId", getRequestId());
            requestMap.put("businessId", "");
            requestMap.put("businessName", "");
            requestMap.put("businessKey", getAccessKey());
            requestMap.put("sdkVersion", "1.0");
            requestMap.put("deviceType", "Android");
            requestMap.put("appKey", getAppKey());
            requestMap.put("apiId", "103");
            requestMap.put("sendTime", sendTime);
            requestMap.put("code", "20000");
            if (!params.isEmpty()) {
                requestMap.putAll(params);
            }

            final URL url = new URL(buildFlowDataUrl(requestMap));
            urlConnection = (HttpURLConnection) url.openConnection();

            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);

            //设置请求方式
            urlConnection.setRequestMethod("POST");
            //设置URL接口获取是否使用缓存
            urlConnection.setUseCaches(false);
            urlConnection.setInstanceFollowRedirects(true);
            urlConnection.setRequestProperty("Content-Type", "application/json");
            //连接对象
            urlConnection.connect();

            final DataOutputStream out = new DataOutputStream(urlConnection.getOutputStream());
            byte[] data = new JSONObject(requestMap).toString().getBytes();
            out.write(data);
            out.flush();
            out.close();

            if (urlConnection.getResponseCode() == 200) {//表示请求成功
                //获取响应的输入流对象
                InputStream is = urlConnection.getInputStream();
                String body = StreamUtils.readString(is, "");
                final JSONObject responseObject = new JSONObject(body);
                listener.onFinish(responseObject.getInt("code"));

                TalFaceLog.i("TalFlowClient", "response result:" + body);
            }
            urlConnection.disconnect();
        } catch (MalformedURLException e) {
            listener.onError(e);
            Log.d("TalFlowClient", "" + e.getMessage());
        } catch (UnsupportedEncodingException e) {
            listener.onError(e);
            Log.d("TalFlowClient", "" + e.getMessage());
        } catch (IOException e) {
            listener.onError(e);
            Log.d("TalFlowClient", "" + e.getMessage());
        } catch (JSONException e) {
            listener.onError(e);
        }
    }

    public static void uploadFileAsync(final String filePath) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                FileInputStream fis = null;
                HttpURLConnection conn = null;
                try {
                    final String baseUrl = UploadUrls.getFileUploadUrl();
                    Map<String, String> params = new HashMap<>();
                    Date now = new Date();
                    final HttpMethod method = HttpMethod.POST;
                    RequestSigner.sign(getAccessKey(), getAccessSecret(), now, params, null, method, "multipart/form-data");
                    String url = RequestSigner.toQueryString(params);
                    url = baseUrl + url;

                    StringBuilder sb = new StringBuilder();
                    final URL URI = new URL(url);
                    conn = (HttpURLConnection) URI.openConnection();
                    conn.setConnectTimeout(30000);
                    conn.setReadTimeout(30000);
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("User-Agent", "Mozilla/5.0");

                    // 设置是否从httpUrlConnection读入，默认情况下是true
                    conn.setDoInput(true);
                    // 设置是否向httpUrlConnection输出
                    conn.setDoOutput(true);
                    //设置URL接口获取是否使用缓存
                    conn.setUseCaches(false);
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Connection", "Keep-Alive");
                    conn.setRequestProperty("Charset", "utf-8");
                    conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=*****");

                    DataOutputStream dos = new DataOutputStream(
                            conn.getOutputStream());
                    dos.writeBytes("");
                    dos.writeBytes("Content-Disposition: form-data; name=businessId" + "\r\n");
                    dos.writeBytes("\r\n");
                    dos.writeBytes(URLEncoder.encode("", "utf-8"));
                    dos.writeBytes("\r\n");

                    dos.writeBytes("");
                    dos.writeBytes("Content-Disposition: form-data; name=businessName" + "\r\n");
                    dos.writeBytes("\r\n");
                    dos.writeBytes(URLEncoder.encode("", "utf-8"));
                    dos.writeBytes("\r\n");

                    dos.writeBytes("");
                    dos.writeBytes("Content-Disposition: form-data; name=sdkVersion" + "\r\n");
                    dos.writeBytes("\r\n");
                    dos.writeBytes(URLEncoder.encode("1.0", "utf-8"));
                    dos.writeBytes("\r\n");

                    dos.writeBytes("");
                    dos.writeBytes("Content-Disposition: form-data; name=dataApiId" + "\r\n");
                    dos.writeBytes("\r\n");
                    dos.writeBytes(URLEncoder.encode("103", "utf-8"));
                    dos.writeBytes("\r\n");

                    dos.writeBytes("");
                    dos.writeBytes("Content-Disposition: form-data; name=dataRequestId" + "\r\n");
                    dos.writeBytes("\r\n");
                    dos.writeBytes(URLEncoder.encode(getRequestId(), "utf-8"));
                    dos.writeBytes("\r\n");

                    dos.writeBytes("");
                    dos.writeBytes("Content-Disposition: form-data; name=days" + "\r\n");
                    dos.writeBytes("\r\n");
                    dos.writeBytes(URLEncoder.encode("3", "utf-8"));
                    dos.writeBytes("\r\n");

                    dos.writeBytes("");
                    dos.writeBytes("Content-Disposition: form-data; name=sendTime" + "\r\n");
                    dos.writeBytes("\r\n");
                    dos.writeBytes(URLEncoder.encode(String.valueOf(System.currentTimeMillis()), "utf-8"));
                    dos.writeBytes("\r\n");

                    dos.writeBytes("");
                    dos.writeBytes("Content-Disposition: form-data; name=dataFlowFlag" + "\r\n");
                    dos.writeBytes("\r\n");
                    dos.writeBytes(URLEncoder.encode("0", "utf-8"));
                    dos.writeBytes("\r\n");

                    dos.writeBytes("");
                    dos.writeBytes("Content-Disposition: form-data; name=\"file\";filename=\""
                            + filePath + "\"" + "\r\n");
                    dos.writeBytes("\r\n");

                    fis = new FileInputStream(filePath);
                    byte[] buffer = new byte[1024];
                    int len = 0;
                    while ((len = fis.read(buffer)) != -1) {
                        dos.write(buffer, 0, len);
                    }

                    dos.writeBytes("\r\n");
                    fis.close();

                    dos.writeBytes("");
                    dos.flush();

                    TalFaceLog.i("TalFlowClient", "flow file code:" + conn.getResponseCode());
                    if (200 == conn.getResponseCode()) {
                        InputStream is = conn.getInputStream();
                        InputStreamReader isr = new InputStreamReader(is);
                        BufferedReader br = new BufferedReader(isr);
                        String line;
                        while ((line = br.readLine()) != null) {
                            sb.append(line).append("\n");
                        }
                        TalFaceLog.i("TalFlowClient", "flow file success:" + sb.toString());
                    } else {
                        TalFaceLog.i("TalFlowClient", "flow file fail:" + url);
                    }
                } catch (IOException e) {
                    Log.d("TalFlowClient", "flow file  ex:" + e.getMessage());
                } catch (Exception ex) {
                    Log.d("TalFlowClient", "flow file  ex1:" + ex.getMessage());
                } finally {
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (IOException e) {
                            Log.d("TalFlowClient", "flow file finally e:" + e);
                        }
                    }
                }
            }
        });
        thread.start();
    }

    private static String getAppKey() {
        return SdkConfig.getAppKey();
    }

    private static String getAccessKey() {
        return SdkConfig.getAccessKey();
    }

    private static String getAccessSecret() {
        return SdkConfig.getAccessSecret();
    }

    private static String getRequestId() {
        return requestId;
    }
}
