package com.garrora.http.convert;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;

/**
 * Gson converter whose responses go through {@link CustomGsonResponseBodyConverter}: the result
 * envelope is checked and a failed one becomes an ApiException naming the request path.
 */
public class CustomGsonConverterFactory extends Converter.Factory {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    private final Gson gson;

    private CustomGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static CustomGsonConverterFactory create() {
        return create(new Gson());
    }

    public static CustomGsonConverterFactory create(Gson gson) {
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        return new CustomGsonConverterFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new CustomGsonResponseBodyConverter<>(gson, adapter, pathOf(annotations));
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations, Retrofit retrofit) {
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new Converter<Object, RequestBody>() {
            @Override
            @SuppressWarnings("unchecked")
            public RequestBody convert(Object value) {
                String json = ((TypeAdapter<Object>) adapter).toJson(value);
                return RequestBody.create(json, MEDIA_TYPE);
            }
        };
    }

    /** The path of the request method's HTTP annotation, "" when it has none. */
    private static String pathOf(Annotation[] annotations) {
        if (annotations == null) {
            return "";
        }
        for (Annotation annotation : annotations) {
            if (annotation instanceof GET) {
                return ((GET) annotation).value();
            } else if (annotation instanceof POST) {
                return ((POST) annotation).value();
            } else if (annotation instanceof PUT) {
                return ((PUT) annotation).value();
            } else if (annotation instanceof DELETE) {
                return ((DELETE) annotation).value();
            }
        }
        return "";
    }
}
