/*
 * Caches one subject's description JSON object, fetched through CourseDetailBll, and gives single
 * fields of it to callers without blocking them. setSubject clears the cache and starts a request.
 * Its success and failure callbacks, and the catch around the request, store a non-null object and
 * call notifyAll on the shared lock. getJson waits on that lock while the cache is null. setDesc
 * runs getJson on a one-thread executor, then posts the field it looked up to the main thread. An
 * empty subject leaves the cache null, so later readers wait until a non-empty setSubject
 * completes.
 */
package com.evrirex.parentsmeeting.modules.xesmall.utils;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseDetailBll;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

// 描述工具
public class MallDescUtil {
    /**
     * Null means "not loaded yet" and makes getJson wait. An empty JSONObject is the fallback
     * stored on failure, so waiters still wake.
     */
    private static AtomicReference<JSONObject> mjsonObject = new AtomicReference<>();
    public static AtomicReference<String> mSubjectId = new AtomicReference<>();
    /**
     * With a single thread, setDesc tasks run one at a time, and a task blocked in getJson holds
     * up every task submitted after it.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private static final Object lock = new Object();
    /**
     * subject 科目ID
     * 请求描述并唤醒等待 json 对象的线程
     */
    public static void setSubject(final String subjects, Context mContext){

        // 科目为空时重置字段
        if(TextUtils.isEmpty(subjects) ){
            mjsonObject.set(null);
            mSubjectId.set("");
        }else {
            try{
                // Cleared before the request so getJson callers wait for the new subject's data
                // instead of reading the previous subject's object.
                mjsonObject.set(null);
                CourseDetailBll mCourseDetailBll = new CourseDetailBll(mContext);
                mCourseDetailBll.getMallDesc(String.valueOf(subjects), new AbstractBusinessDataCallBack() {
                    @Override
                    public void onDataSucess(Object... objData) {
                        synchronized (lock) {
                             JSONObject object = (JSONObject) objData[0];
                            try {
                                // mSubjectId is set before the lookup, so it names this subject
                                // even when its key is missing and the fallback is stored.
                                mSubjectId.set(subjects);
                                // If the response has no key for this subject, getJSONObject
                                // throws and an empty object is stored. The finally block
                                // wakes waiters, and they re-check.
                                mjsonObject.set(object.getJSONObject(mSubjectId.get()));
                            }catch (Exception e){
                                // 防止崩溃 兜底方式
                                mjsonObject.set(new JSONObject());
                            }finally {
                                lock.notifyAll();
                            }

                        }

                    }

                    @Override
                    public void onDataFail(int errStatus, String failMsg) {
                        synchronized (lock) {
                            // The subject id is left unchanged here. Waiting setDesc tasks wake
                            // and resolve every key to an empty string.
                            mjsonObject.set(new JSONObject());
                            lock.notifyAll();
                        }

                    }
                });
            }catch (Exception e){
                // Reached if building CourseDetailBll or issuing the request throws. Waiters are
                // released the same way as on failure.
                synchronized (lock) {
                    mjsonObject.set(new JSONObject());
                    lock.notifyAll();
                }
            }

        }



    }


    //  阻塞等待，直到 json 可用
    public static JSONObject getJson() throws InterruptedException {
        synchronized (lock) {
            // The loop re-checks after each wake-up, so a spurious wake-up cannot return null.
            while (mjsonObject.get() == null) {
                lock.wait(); // 等待描述获取完成
            }
        return mjsonObject.get();
        }

    }

    //  获取字段 异步接口  获取不到时不回调
    public static void setDesc(final String descKey,final  OnDesc onDesc ){

        MallDescUtil.executor.submit(() -> {
            // An InterruptedException or any other failure is swallowed, and onDesc is then never
            // called.
            try {
                JSONObject josn = getJson();
                if(mjsonObject.get()!=null){
                    AppMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // optString yields "" when descKey is absent, so callers get an empty
                            // string for unknown keys.
                            onDesc.onCallback(josn.optString(descKey));
                        }
                    });
                }
            }catch (Exception e ){

            }


        });
    }

    //  异步回调
    public interface OnDesc{
        void onCallback(String desc);
    }



}
