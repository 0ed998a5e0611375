package com.evrirex.common.acc.annotation;

import com.evrirex.common.acc.data.convert.DefaultFetcherConvert;
import com.evrirex.common.acc.data.convert.FetcherConvert;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 开启app加速，加速域名 [host] 下的所有请求
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface DataAccelerated {

    /**
     * Values for strategy(). DataPreloadInterceptor records CACHE_STRATEGY_MEMORY on every cache
     * it prepares, whatever is set here.
     */
    int CACHE_STRATEGY_MEMORY = 0x01;
    int CACHE_STRATEGY_DISK = 0x02;

    /**
     * 请求方式
     */
    String POST = "POST";
    /**
     * Values for method(). Both are plain string constants so they can serve as annotation
     * defaults; POST is the default.
     */
    String GET = "GET";

    /**
     * 是否开启加速
     * @return true 开启，false 不开启
     */
    boolean enable() default true;

    /**
     * 接口请求的 host
     * @return 域名
     */
    String host();

    /**
     * 请求方法
     * @return 请求方式 {@link #GET} 或 {@link #POST}
     */
    String method() default POST;

    /**
     * 缓存策略
     * @return 缓存策略 {@link #CACHE_STRATEGY_MEMORY}
     */
    int strategy() default CACHE_STRATEGY_MEMORY;

    /**
     * body 参数中需要忽略的key [一般是请求的方法名]
     *
     * @return  key 的数组
     */
    String[] skipKeys() default {};

    /**
     * 业务参数中需要映射的key [key-value 对, 相似于类型匹配]
     * <p>
     *     例如 业务Fragment 请求参数为 <br/>
     *     Bundle params = new Bundle();
     *     params.putString("classId", "2");
     * <br/>
     *     业务请求方法为:
     *     Observable<Response<StudyCenterEntity>> studyCourseInfo(@FieldMap Map<String, String> params, @Field("user_did")  String userDid)
     * <br/>
     *     映射关系为 mapKeys = {"classId=class_id"} <br/>
     * </p>
     * @return <code>k-v</code> 对形式的Key数组
     */
    String[] mapKeys() default {};

    /**
     * 预加载数据的转换器
     */
    Class<? extends FetcherConvert> convert() default DefaultFetcherConvert.class;
}
