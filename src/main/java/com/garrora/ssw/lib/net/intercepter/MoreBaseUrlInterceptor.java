/*
 * Redirects a request to another server when it carries the header_host_url header. The header's
 * first value goes through HostUtils.getHostByType, and the resulting URL supplies the scheme,
 * host and port, with its path placed before the original path. The header is stripped before the
 * request goes on, and requests without it pass through untouched.
 */
package com.garrora.ssw.lib.net.intercepter;

import com.garrora.ssw.lib.net.HostUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

// 如果需要修改请求的 base url 可以使用这个


public class MoreBaseUrlInterceptor implements Interceptor {

    private static final String HOST_URL_HEADER = "header_host_url";


    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        HttpUrl originUrl = request.url();
        Request.Builder builder = request.newBuilder();

        List<String> headerValues = request.headers(HOST_URL_HEADER);

        // removeHeader drops every value of the header. If the value resolves to null, or to text
        // HttpUrl cannot parse, the request keeps its original URL.
        if (!headerValues.isEmpty()) {
            builder.removeHeader(HOST_URL_HEADER);
            String newUrl = headerValues.get(0);
            String hostUrl = HostUtils.getHostByType(newUrl);
            HttpUrl hostHttpUrl = null;
            if (null != hostUrl) {
                hostHttpUrl = HttpUrl.parse(hostUrl);
            }
            if (null == hostHttpUrl) {
                return chain.proceed(builder.build());
            }

            List<String> pathSegments = originUrl.encodedPathSegments();

            HttpUrl.Builder urlBuilder = originUrl.newBuilder();
            if (null != hostHttpUrl && hostHttpUrl.encodedPathSegments().size() > 0) {
                List<String> baseUrlPathSegments = hostHttpUrl.encodedPathSegments();
                for (int i = 0; i < pathSegments.size(); i++) {
                    urlBuilder.removePathSegment(0);
                }
                for (int i = 0; i < baseUrlPathSegments.size(); i++) {
                    urlBuilder.addPathSegments(baseUrlPathSegments.get(i));
                }
                for (int i = 0; i < pathSegments.size(); i++) {
                    urlBuilder.addPathSegments(pathSegments.get(i));
                }
            }

            HttpUrl newHttpUrl = urlBuilder.scheme(hostHttpUrl.scheme()).host(hostHttpUrl.host()).port(hostHttpUrl.port()).build();

            return chain.proceed(builder.url(newHttpUrl).build());
        } else {
            return chain.proceed(request);
        }
    }

}
