/*
 * Loads the mall description JSON for a subject in the background and lets other code block until
 * it arrives. setSubject clears the cached object to null and starts a CreatorDetailBll request.
 * Its callbacks store either the subject's sub-object or an empty JSONObject under the shared
 * lock, then notifyAll. getJson waits on that lock until the cache is non-null. setDesc runs
 * getJson on a single background thread and then posts the looked-up string through
 * AppMainHandler. Because an empty subject id also clears the cache to null, a getJson call waits
 * until a later setSubject stores a result.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.util;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.CreatorDetailBll;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

public class MallDescUtil {
    /**
     * Null means a request is pending or nothing has been loaded yet. Any non-null value,
     * including an empty object, means a result is ready.
     */
    private static AtomicReference<JSONObject> mjsonObject = new AtomicReference<>();
    /**
     * Holds the subject id of the last successful response, and "" after an empty id.
     */
    public static AtomicReference<String> mSubjectId = new AtomicReference<>();
    /**
     * With a single thread, queued setDesc tasks wait one at a time. One blocked task holds back
     * all the later ones.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Guards every wait and notifyAll on mjsonObject, so a result stored between the null check
     * and the wait cannot be missed.
     */
    private static final Object lock = new Object();

    public static void setSubject(String subjectId, Context context) {
        if (TextUtils.isEmpty(subjectId)) {
            mjsonObject.set(null);
            mSubjectId.set("");
            return;
        }

        try {
            // Cleared before the request so that getJson waits for the new subject instead of
            // returning the previous subject's data.
            mjsonObject.set(null);
            CreatorDetailBll bll = new CreatorDetailBll(context);
            bll.getMallDesc(String.valueOf(subjectId), new AbstractBusinessDataCallBack() {
                @Override
                public void onDataSucess(Object... objData) {
                    synchronized (lock){
                        JSONObject object = (JSONObject) objData[0];
                        try {
                            // The response is keyed by subject id. A missing key stores an empty
                            // object, as a failure does, and waiters are woken.
                            mSubjectId.set(subjectId);
                            mjsonObject.set(object.getJSONObject(mSubjectId.get()));
                        } catch (Exception e) {
                            mjsonObject.set(new JSONObject());
                        } finally {
                            lock.notifyAll();
                        }
                    }

                }

                @Override
                public void onDataFail(int errStatus, String failMsg) {
                    synchronized (lock) {
                        // A failed request stores an empty object so waiters wake. optString on
                        // that object then returns "".
                        mjsonObject.set(new JSONObject());
                        lock.notifyAll();
                    }
                }
            });
        } catch (Exception e) {
            synchronized (lock) {
                // An exception while starting the request also unblocks waiters with an empty
                // object.
                mjsonObject.set(new JSONObject());
                lock.notifyAll();
            }
        }
    }

    public static JSONObject getJson() throws InterruptedException {
        // Throws InterruptedException if the executor thread is interrupted while waiting. setDesc
        // silently swallows that exception.
        synchronized (lock) {
            // Loops because the wait may wake before a result is stored.
            while (mjsonObject.get() == null) {
                lock.wait();
            }
            return mjsonObject.get();
        }
    }

    public static void setDesc(String desc, OnDesc onDesc) {
        // Runs off the caller's thread because getJson may block indefinitely.
        executor.submit(() -> {
            try {
                JSONObject josn = MallDescUtil.getJson();
                if(mjsonObject.get() != null){
                    AppMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Uses the object captured when getJson returned, even if setSubject
                            // has cleared the cache since then. A missing key yields "".
                            onDesc.onCallback(josn.optString(desc));


                        }
                    });
                }
            } catch (Exception ignored) {

            }
        });
    }

    public interface OnDesc {
        void onCallback(String desc);
    }
}
