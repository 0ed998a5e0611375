/*
 * Converts a Retrofit response body in two passes over the same text. It first parses the body as
 * a ResultEntity envelope, records the server time, and rejects a missing or unsuccessful result
 * as ApiException. It then reads the full text with the type adapter into T. Error details carry
 * the traceId and valuePath.
 */
package com.garrora.http.convert;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.garrora.http.entity.ResultEntity;
import com.garrora.http.exception.ApiException;
import com.garrora.http.util.ServerTimeUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Converter;

public class CustomGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Gson gson;
    private final TypeAdapter<T> adapter;
    /**
     * Used only to fill urlPath in error details.
     */
    private final String valuePath;

    CustomGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter, String valuePath) {
        this.gson = gson;
        this.adapter = adapter;
        this.valuePath = valuePath;
    }

    @Override public T convert(ResponseBody value) throws IOException {
        // Reads the whole body into memory so it can be parsed twice.
        String response = value.string();
        ResultEntity resultBean = gson.fromJson(response, ResultEntity.class);
        // Gson yields null for an empty body, which maps to error code -1.
        if(resultBean == null){
            value.close();
            throw new ApiException("数据错误", -1, "", "unknown");
        }
        // Recorded before the success check, so failed results also update the server time.
        ServerTimeUtils.setServerTime(resultBean.getServerTime());
        if (!resultBean.isSuccess()) {
            value.close();
            String extMsg = String.format("traceId=%s,urlPath=%s",resultBean.getTraceId(),this.valuePath);
            throw new ApiException(resultBean.getError_msg(), 2000, extMsg, resultBean.getError_reason());
        }
        MediaType mediaType = value.contentType();
        Charset charset = mediaType != null ? mediaType.charset(UTF_8) : UTF_8;
        // Re-encoded with the content-type charset, or UTF-8 if none is given, and parsed as the
        // whole envelope rather than a sub-field.
        ByteArrayInputStream inputStream = new ByteArrayInputStream(response.getBytes(charset));
        InputStreamReader inputReader = new InputStreamReader(inputStream, charset);
        JsonReader jsonReader = gson.newJsonReader(inputReader);
        try {
            return adapter.read(jsonReader);
        } catch (JsonParseException e) {
            String extMsg = String.format("traceId=%s,urlPath=%s",resultBean.getTraceId(),this.valuePath);
            throw new ApiException("数据解析异常", 1001, extMsg, "parse_error");
        } finally {
            value.close();
        }
    }
}
