package com.evrirex.lib.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evrirex.lib.framework.concurrent.CancelListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 在主线程接收结果的 ResultNotifier：notifyXXX 可在任意线程调用，对应的 onXXX 在主线程执行，
 * 结束后调用一次 onFinish。创建后先在主线程调用 onStart，返回 false 时本次请求视为已取消。
 * 取消后不再回调结果。
 */
public abstract class ResultHandler<DataType> implements ResultNotifier<DataType>, CancelListener {
    private static final int MESSAGE_SUCCESS = 1;
    private static final int MESSAGE_FAILURE = 2;
    private static final int MESSAGE_INTERRUPT = 3;
    private static final int MESSAGE_SMS = 4;
    private static final int MESSAGE_WAITING = 5;
    private static final int MESSAGE_VERIFY_FAILURE = 6;
    private static final int MESSAGE_CANCEL = 7;
    private static final int MESSAGE_FINISH = 8;

    /** 未结束的 handler */
    private static final List<ResultHandler<?>> sRunning = new ArrayList<>();

    private volatile boolean mCanceled = false;
    /** 发起请求的页面，prepare 时绑定；未绑定的请求随任何页面的 cancel 一起取消 */
    private volatile Object mOwner;
    private boolean mFinished = false;

    protected final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            dispatch(msg);
        }
    };

    public ResultHandler() {
        synchronized (sRunning) {
            sRunning.add(this);
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mCanceled && !mFinished && !onStart()) {
                    onCancel(0);
                }
            }
        });
    }

    /**
     * 页面关闭或进度框被取消时调用：取消该页面发起的（及未绑定页面的）还没结束的请求
     *
     * @param owner 发起取消的页面
     */
    public static void cancel(Object owner) {
        List<ResultHandler<?>> running;
        synchronized (sRunning) {
            running = new ArrayList<>(sRunning);
        }
        for (ResultHandler<?> handler : running) {
            if (handler.mOwner == null || handler.mOwner == owner) {
                handler.onCancel(0);
            }
        }
    }

    /**
     * 请求开始时调用：把本次请求绑定到发起它的页面
     */
    public void prepare(Context context) {
        mOwner = context;
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    @SuppressWarnings("unchecked")
    private void dispatch(Message m) {
        if (mFinished) {
            return;
        }
        switch (m.what) {
            case MESSAGE_SUCCESS:
                if (!mCanceled) {
                    Object[] p = (Object[]) m.obj;
                    onSuccess((DataType) p[0], (String) p[1]);
                }
                break;
            case MESSAGE_FAILURE:
                if (!mCanceled) {
                    onFailure(m.arg1, (String) m.obj);
                }
                break;
            case MESSAGE_INTERRUPT:
                if (!mCanceled) {
                    onInterrupt(m.arg1, (String) m.obj);
                }
                break;
            case MESSAGE_SMS:
                if (!mCanceled) {
                    Object[] p = (Object[]) m.obj;
                    onSMS((DataType) p[0], (String) p[1]);
                }
                break;
            case MESSAGE_WAITING:
                if (!mCanceled) {
                    onWaiting((String) m.obj);
                }
                break;
            case MESSAGE_VERIFY_FAILURE:
                if (!mCanceled) {
                    onVerifyFailure((String) m.obj);
                }
                break;
            case MESSAGE_CANCEL:
                onCancel(0);
                break;
            case MESSAGE_FINISH:
                finish();
                break;
            default:
                if (!mCanceled) {
                    handleExternalMessage(m);
                }
                break;
        }
    }

    @Override
    public void notifySuccess(DataType data, String message) {
        mHandler.sendMessage(mHandler.obtainMessage(MESSAGE_SUCCESS, new Object[]{data, message}));
    }

    @Override
    public void notifyFailure(int errorCode, String message) {
        mHandler.sendMessage(mHandler.obtainMessage(MESSAGE_FAILURE, errorCode, 0, message));
    }

    @Override
    public void notifyInterrupt(int errorCode, String message) {
        mHandler.sendMessage(mHandler.obtainMessage(MESSAGE_INTERRUPT, errorCode, 0, message));
    }

    @Override
    public void notifySMS(DataType data, String message) {
        mHandler.sendMessage(mHandler.obtainMessage(MESSAGE_SMS, new Object[]{data, message}));
    }

    @Override
    public void notifyWaiting(String message) {
        mHandler.sendMessage(mHandler.obtainMessage(MESSAGE_WAITING, message));
    }

    @Override
    public void notifyVerifyFailure(String message) {
        mHandler.sendMessage(mHandler.obtainMessage(MESSAGE_VERIFY_FAILURE, message));
    }

    @Override
    public void notifyCancel() {
        mHandler.sendEmptyMessage(MESSAGE_CANCEL);
    }

    @Override
    public void notifyFinish() {
        mHandler.sendEmptyMessage(MESSAGE_FINISH);
    }

    /**
     * 取消：之后不再回调结果，并结束本次请求
     */
    @Override
    public void onCancel(int type) {
        mCanceled = true;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            finish();
        } else {
            notifyFinish();
        }
    }

    /**
     * 结束本次请求：只生效一次，调用 onFinish
     */
    protected void finish() {
        if (mFinished) {
            return;
        }
        mFinished = true;
        synchronized (sRunning) {
            sRunning.remove(this);
        }
        onFinish();
    }

    /**
     * 开始时在主线程调用，返回 false 表示不再继续
     */
    protected boolean onStart() {
        return true;
    }

    protected void onSuccess(DataType data, String message) {
    }

    protected void onFailure(int errorCode, String message) {
    }

    protected void onInterrupt(int errorCode, String message) {
        onFailure(errorCode, message);
    }

    protected void onSMS(DataType data, String message) {
    }

    protected void onWaiting(String message) {
    }

    /**
     * 校验失败，默认按 code 1 的失败处理
     */
    protected void onVerifyFailure(String message) {
        onFailure(1, message);
    }

    protected void onFinish() {
    }

    /**
     * 子类自定义的消息
     */
    protected void handleExternalMessage(Message msg) {
    }
}
