/*
 * Sends form POSTs, GETs and file downloads through one OkHttpClient, each queued asynchronously
 * with its outcome passed to a XesWebCacheLisener on an OkHttp background thread. POST and GET
 * replies both go through HttpCallBack, which expects a JSON body holding a "result" object whose
 * "status" of 1 means success and whose "data" string is handed on. Downloads use their own
 * callback, which streams the body to a file path and, when an MD5 is given, checks the file
 * before reporting that path.
 */
package com.elbevio.xeswebcache;

import android.text.TextUtils;

import com.evrirex.lib.framework.utils.string.MD5Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class XesWebCacheHttp {

    /**
     * Built once in the constructor and used by every request method, so all calls share its
     * connection pool and thread pool.
     */
    protected OkHttpClient mOkHttpClient;

    public XesWebCacheHttp(){
        mOkHttpClient = new OkHttpClient();
    }

    /**
     * Shared by sendPost and sendGet, so both report the same way.
     */
    private class HttpCallBack implements okhttp3.Callback{
        private XesWebCacheLisener mLisener;

        public HttpCallBack(XesWebCacheLisener lisener){
            mLisener = lisener;
        }

        @Override
        public void onFailure(@NotNull Call call, @NotNull IOException e) {
            // Code 1 marks a failure of the transport, the HTTP status or the body's parsing; other
            // codes come from the server's status field.
            mLisener.onFail(1,e.toString());
        }

        @Override
        public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
            // Non-200 replies and unparsable bodies are reported to mLisener as failures with
            // code 1.
            if (response.code() != 200) {
                response.close();
                mLisener.onFail(1,"code:"+response.code());
            } else {
                try{
                    // Example: {"result":{"status":1,"data":"ok"}} gives onSuccess("ok"), and a
                    // status of 3 gives onFail(3, data). A missing "result" throws and becomes
                    // onFail(1, ...). A missing "status" reads as 0, which is reported as a
                    // failure, and a missing "data" reads as "".
                    JSONObject result = new JSONObject(response.body().string()).getJSONObject("result");
                    int code = result.optInt("status");
                    String data = result.optString("data");
                    if(code == 1) {
                        mLisener.onSuccess(data);
                    }else{
                        mLisener.onFail(code,data);
                    }

                }catch (Exception e){
                    mLisener.onFail(1,e.toString());
                }
            }
        }
    }

    /**
     * A null map sends an empty form body. Fields are added in the map's iteration order.
     */
    public void sendPost(Map<String,String> respMap, String url, XesWebCacheLisener lisener){

        FormBody.Builder builder = new FormBody.Builder();
        //参数添加
        if(respMap != null) {
            for (Map.Entry<String, String> entry : respMap.entrySet()) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }

        Request mRequest = new Request.Builder()
                .url(url)
                .post(builder.build())
                .build();

        Call mCall = mOkHttpClient.newCall(mRequest);
        // Returns at once; the listener is called later, off the caller's thread.
        mCall.enqueue(new HttpCallBack(lisener));
    }

    public void sendGet(String url, XesWebCacheLisener lisener){
        Request mRequest = new Request.Builder()
                .url(url)
                .get()
                .build();

        Call mCall = mOkHttpClient.newCall(mRequest);
        mCall.enqueue(new HttpCallBack(lisener));
    }

    /**
     * 下载文件到本地
     * @param loadPath String 保存文件全路径
     * @param url String 下载的url地址
     * @param md5 String 校验的md5，为空不验证
     * @param lisener XesWebCacheLisener 下载结果回调
     */
    public void download(String loadPath, String url, String md5, XesWebCacheLisener lisener){
        Request mRequest = new Request.Builder()
                .url(url)
                .addHeader("Connection","close")
                .build();

        Call mCall = mOkHttpClient.newCall(mRequest);
        mCall.enqueue(new Callback(){
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                lisener.onFail(1,e.toString());
            }
            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    if (response.code() != 200) {
                        response.close();
                        // Here the failure code is the HTTP status itself, unlike HttpCallBack,
                        // which uses 1.
                        lisener.onFail(response.code(),"download fail");
                        return;
                    }
                    is = response.body().byteStream();
                    response.body().contentLength();

                    File file = new File(loadPath);
                    // Overwrites any file already at loadPath. A missing parent directory throws,
                    // which is reported as onFail(1, ...).
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    //验证下载成功
                    if (file.exists() && (TextUtils.isEmpty(md5) || md5.equals(MD5Utils.md5sum(loadPath)))) {
                        lisener.onSuccess(loadPath);
                    } else {
                        file.delete();
                        // Code 2 marks a file that was written but failed the check, and the bad
                        // file is removed first.
                        lisener.onFail(2,"file check fail");
                    }
                } catch (Exception e) {
                    lisener.onFail(1,e.toString());
                } finally {
                    // Close errors are swallowed so they cannot cause a second callback after
                    // success or failure has already been reported.
                    try {
                        if (is != null) is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null) fos.close();
                    } catch (IOException e) {
                    }
                }
            }

        });
    }

}
