/*
 * Initializes ARouter on a lightweight thread pool and marks it ready. inject defers injection
 * until then by reposting itself every 100 ms.
 */
package com.evrirex.common.base;

import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evrirex.common.config.AppConfig;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.ThreadPoolExecutorUtil;
import com.evrirex.lib.log.Loger;

@Deprecated
public class XrsARouter {

    public static volatile boolean hasInit = false;

    public static void init() {
        if (AppConfig.DEBUG) {
            ARouter.openLog();
        }
        try {
            ThreadPoolExecutorUtil.init(BaseApplication.getContext(),
                    BaseApplication.isMainProcess(BaseApplication.getContext()));
            ARouter.setExecutor(ThreadPoolExecutorUtil.getLightThreadPoolExecutor());
            ARouter.init(ContextManager.getApplication());
        } catch (Exception e) {
            Loger.e(e.getMessage());
            ARouter.init(ContextManager.getApplication());
        }
        hasInit = true;
    }

    /**
     * 注入。未初始化时延迟重试。
     *
     * @param thiz
     */
    public static void inject(final Object thiz) {
        android.util.Log.d("XrsARouter", "inject:thiz=" + thiz + ",hasInit=" + hasInit);
        // Retries have no limit: until init completes, the target is reposted every 100 ms and
        // stays referenced.
        if (!hasInit) {
            AppMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    inject(thiz);
                }
            }, 100);
            return;
        }
        ARouter.getInstance().inject(thiz);
    }
}
