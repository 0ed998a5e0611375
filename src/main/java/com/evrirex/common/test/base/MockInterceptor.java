package com.evrirex.common.test.base;

import android.content.Context;

import com.evrirex.common.base.EvriRexRunningEnvironment;
import com.evrirex.lib.framework.are.ContextManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * mock功能（正式包没有）：BaseHttp 在非正式包里加上它。只有打开 EvriRexRunningEnvironment.mock 时，
 * 最后一段路径为 "mock" 的请求才从 assets/mock/ 下的 json 文件返回；其它请求照常走网络。
 */
public class MockInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!EvriRexRunningEnvironment.mock) {
            return chain.proceed(request);
        }
        List<String> paths = request.url().pathSegments();
        if (paths.isEmpty() || !"mock".equals(paths.get(paths.size() - 1))) {
            return chain.proceed(request);
        }
        // Drops the first two segments and the trailing "mock" and joins the rest: /a/b/user/info/mock
        // loads assets/mock/userinfo.json.
        StringBuilder fileName = new StringBuilder();
        for (int i = 2; i < paths.size() - 1; i++) {
            fileName.append(paths.get(i));
        }
        String responseString = getResponseString(fileName.toString());
        // A missing or empty file falls through to the real network call.
        if (responseString == null || responseString.isEmpty()) {
            return chain.proceed(request);
        }
        return new Response.Builder()
                .code(200)
                .message(responseString)
                .request(request)
                .protocol(Protocol.HTTP_1_0)
                .body(ResponseBody.create(MediaType.parse("application/json"), responseString))
                .addHeader("content-type", "application/json")
                .build();
    }

    /**
     * 获取json文件text数据, null when the asset is missing.
     */
    private String getResponseString(String fileName) {
        Context context = ContextManager.getContext();
        if (context == null) {
            return null;
        }
        try (InputStream is = context.getAssets().open("mock/" + fileName + ".json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = is.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
