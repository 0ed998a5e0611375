/*
 * Manual check of the test/sign endpoint. runTest schedules testSignGet after 3000 ms and
 * testSignPost after 5000 ms. Each sends the same four constant values through TestApi, once as
 * query parameters and once as a form body. Outcomes are only logged through BookLogger: success
 * with the returned object, failure with the exception text.
 */
package com.garrora.publish.business.main.Test;

import android.os.Handler;

import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.network.Api;

public class TestUtil {
    private static final String TAG = "CommonHeaderInterceptor";
    private static final String q_string = "q_string";
    private static final int q_int = 1;
    /**
     * This is non-ASCII text, so both requests exercise percent-encoding of Chinese characters, in
     * the query string and in the form body.
     */
    private static final String q_url = "我是汉字url";
    private static final float q_float = 12.33f;

    public static void runTest() {
        // new Handler() binds to the calling thread's Looper, so runTest must be called on a
        // thread that has one, usually the main thread; both delays count from this call.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                testSignGet();
            }
        }, 3000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                testSignPost();
            }
        }, 5000);
    }

    public static void testSignPost() {
        BookLogger.e(TAG, "Post");
        Api.service(TestApi.class).getTestSignForPost(q_string, q_int, q_url, q_float)
                .compose(new BaseChTranformer<>())
                .subscribe(new BookCallback<Object>() {
                    @Override
                    public void onSuccess(Object updateAllBean) {
                        BookLogger.e(TAG, "testSignPost-onSuccess--updateAllBean== " + updateAllBean);
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        BookLogger.e(TAG, "testSignPost-onBookFailure--bookException== " + bookException.toString());
                    }
                });
    }


    public static void testSignGet() {
        BookLogger.e(TAG, "Get");

        // Same chain as testSignPost, differing only in sending the values with GET.
        Api.service(TestApi.class).getTestSignForGet(q_string, q_int, q_url, q_float)
                .compose(new BaseChTranformer<>())
                .subscribe(new BookCallback<Object>() {
                    @Override
                    public void onSuccess(Object updateAllBean) {
                        BookLogger.e(TAG, "testSignGet-onSuccess--updateAllBean== " + updateAllBean);
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        BookLogger.e(TAG, "testSignGet-onBookFailure--bookException== " + bookException.toString());
                    }
                });
    }
}
