/*
 * Dispatches a url to an IRouter that opens the matching page. Every public routerTo overload ends
 * in _routerTo. That method resolves an Activity, then takes one of two paths: it asks a
 * caller-supplied factory for a router, or it derives a scheme with SchemeParser. In the second
 * case it reuses a cached router from routerMap, or builds one with DefaultRouterFactory from
 * classMap. Both maps are static and shared by all calls, and the static block fills classMap
 * before any routing.
 */
package com.garrora.ssw.lib.route;

import android.app.Activity;
import android.text.TextUtils;

import com.socks.library.KLog;
import com.garrora.ssw.lib.route.i.IRouter;
import com.garrora.ssw.lib.route.impl.NoScheme;
import com.garrora.ssw.lib.route.impl.PlayerPageRouter;
import com.garrora.ssw.lib.route.impl.PlayerPageRouter2;
import com.garrora.ssw.lib.route.impl.SearchDetailRoute;
import com.garrora.ssw.lib.route.impl.TakePhotoPageRouter;
import com.garrora.ssw.lib.route.impl.WebPageRouter;
import com.garrora.tiku.utils.AppManagerUtil;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import static com.garrora.ssw.lib.route.Scheme.*;

/**
 * 路由
 */
@SuppressWarnings("unchecked")
public class SSWRouter {
    /**
     * 需要跳转的页面映射类
     */
    private static Map<String,Class<? extends IRouter>> classMap = new HashMap<>();
    /**
     * 跳转实现类生成的真实类
     */
    private static Map<String,SoftReference<IRouter>> routerMap = new HashMap<>();
    /**
     * 默认跳转实现生成工厂类
     */
    private static final IRouter.IFactory DEFAULT_FACTORY = new DefaultRouterFactory();
    static {
        classMap.put(ROUTER_HTTP, WebPageRouter.class);
        classMap.put(ROUTER_HTTPS, WebPageRouter.class);
        classMap.put(ROUTER_TAKE_PHOTO, TakePhotoPageRouter.class);
        classMap.put(ROUTE_PLAYER_PAGE, PlayerPageRouter.class);
        classMap.put(ROUTE_PLAYER_PAGE2, PlayerPageRouter2.class);
        classMap.put(ROUTE_SEARCH_DETAIL, SearchDetailRoute.class);
    }

    /**
     * 跳转
     *
     * @param activity 当前页面
     * @param url 跳转url
     */
    public static void routerTo(Activity activity, String url) {
        routerTo(activity,url,null,null);
    }

    /**
     * 跳转
     *
     * @param activity 当前页面
     * @param url 跳转url
     * @param data 除了url中携带的数据
     */
    public static void routerTo(Activity activity, String url,String data) {
        routerTo(activity,url,data,null);
    }

    /**
     * 跳转
     *
     * @param activity 当前页面
     * @param url 跳转url
     * @param data 除了url中携带的数据
     */
    public static void routerTo(Activity activity, String url, String data, IRouter.IFactory factory) {
        _routerTo(activity,url,data,factory);
    }

    private static void _routerTo(Activity activity, String url, String data, IRouter.IFactory factory) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (activity == null) {
            // A null activity falls back to the current one from AppManagerUtil; if that is also
            // null, the url is dropped with a warning.
            activity = AppManagerUtil.currentActivity();
        }
        if (activity == null) {
            KLog.w("TtSy","_routerTo activity is null");
            return;
        }
        // A caller factory bypasses scheme parsing and the cache entirely, and its router is used
        // for this one call only.
        if (factory != null) {
            IRouter router = factory.createRouter(url);
            if (router == null) {
                throw new NullPointerException(factory.getClass() + ".createRouter() cannot null");
            }
            router.schemeTo(activity,url,data);
            return;
        }
        String scheme = SchemeParser.parseScheme(url);
        // An empty scheme occurs when the decoded url starts with '?', e.g. "?a=1" yields "".
        if (TextUtils.isEmpty(scheme)) {
            return;
        }
        // Cached routers are held by soft references, so the garbage collector may clear them; a
        // cleared entry falls through, and a new router is built and cached again.
        SoftReference<IRouter> softRouter = routerMap.get(scheme);
        if (softRouter != null) {
            IRouter cached = softRouter.get();
            if (cached != null) {
                cached.schemeTo(activity,url,data);
                return;
            }
        }
        IRouter router = DEFAULT_FACTORY.createRouter(url);
        // Fallback routers are stored under "no_scheme" rather than the parsed scheme, so an
        // unmatched scheme finds no cache entry under its own key and each such url goes through
        // the factory again.
        if (router instanceof NoScheme) {
            routerMap.put("no_scheme",new SoftReference<>(router));
        } else {
            routerMap.put(scheme,new SoftReference<>(router));
        }
        router.schemeTo(activity,url,data);
    }

    /**
     * 默认构建工厂，可以自己重写注册成自己的处理方式
     */
    public static class DefaultRouterFactory implements IRouter.IFactory {

        @Override
        public IRouter createRouter(String url) {
            // Instantiates the registered class reflectively, which needs an accessible
            // no-argument constructor. Unknown schemes and IllegalAccess or Instantiation failures
            // both yield a NoScheme, so this never returns null.
            try {
                String scheme = SchemeParser.parseScheme(url);
                KLog.d("TtSy","scheme:"+scheme);
                Class<? extends IRouter> clazz = classMap.get(scheme);
                if (clazz != null) {
                    return clazz.newInstance();
                }
            } catch (IllegalAccessException | InstantiationException e) {
                e.printStackTrace();
            }
            return new NoScheme();
        }
    }

}
