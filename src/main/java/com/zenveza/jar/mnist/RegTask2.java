/*
 * Recognizes one bitmap on a background thread and hands the resulting symbol strings to a
 * listener. start records the start time and submits the task; doInBackground calls singleReg,
 * which builds a Mnist from the context, takes its int array from getAddResult2 and maps each code
 * to a display string. onPostExecute runs on the main thread, logs the elapsed seconds and calls
 * finish unless recycle was called first. The listener receives null answers when submission
 * throws or recognition yields nothing.
 */
package com.zenveza.jar.mnist;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import java.util.Arrays;

//单图片识别
public class RegTask2 extends AsyncTask<Bitmap, Void, Void> {
    static final String TAG = "RegTask2";
    Context mContext;
    Bitmap mRegBmp;
    String mAnswer;
    int mBmpIndex;
    RegTaskListener2 mRTL;
    long mStartTime, mEndTime;
    /**
     * Written by doInBackground on the worker thread and read by finish; null means no result.
     */
    String[] mRegAnswers;
    /**
     * Checked only in onPostExecute, so the start-error path still notifies the listener.
     */
    boolean mIfRecycle = false;

    public interface RegTaskListener2 {
        public void onEnd(int index, String[] regAnswers);
    }

    public RegTask2(Context context, int bmpIndex, Bitmap regBmp, String answer, RegTaskListener2 listener) {
        mContext = context;
        mBmpIndex = bmpIndex;
        mRegBmp = regBmp;
        mAnswer = answer;
        mRTL = listener;
    }

    public void start() {
        try {
            mStartTime = System.currentTimeMillis();
            // The thread-pool executor lets several tasks run at once; the bitmap argument is
            // ignored because doInBackground reads mRegBmp directly.
            executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mRegBmp);
        } catch (Exception e) {
            Log.i(TAG, "start error :" + e.toString());
            mRegAnswers = null;
            // If submission throws, for example because this task was already executed, the
            // listener is called synchronously on the caller's thread with null answers.
            finish();
        }
    }

    private void finish() {
        if (mRTL != null)
            mRTL.onEnd(mBmpIndex, mRegAnswers);
    }

    // the listener is no longer notified once recycled
    public void recycle() {
        mIfRecycle = true;
    }

    @Override
    protected Void doInBackground(Bitmap... params) {
        try {
            // An exception here leaves mRegAnswers at its prior value, null on a fresh task.
            mRegAnswers = singleReg(mRegBmp, mAnswer);
        } catch (Exception e) {
            Log.i(TAG, "识别异常:" + e.toString());
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(Void v) {
        if (!mIfRecycle) {
            mEndTime = System.currentTimeMillis();
            // Milliseconds to seconds, e.g. a 1500 ms difference gives 1.5.
            double time = ((double) mEndTime - (double) mStartTime) / (double) 1000;
            Log.i(TAG, "RegTask2 time is " + time + "s.");
            finish();
        }
        super.onPostExecute(v);
    }

    private String[] singleReg(Bitmap bmp, String answer) {
        try {
            Mnist mnist = new Mnist(mContext);

            int[] resArr = mnist.getAddResult2(bmp, answer);
            if (resArr == null)
                return null;
            int resLength = resArr.length;
            String[] resArrStr = new String[resLength];
            for (int j = 0; j < resLength; j++) {
                // Codes 0–9 become digits and 10–13 become ">", "<", "=", "-", e.g. [3, 10, 5]
                // gives ["3", ">", "5"]; any other code becomes "?".
                if (resArr[j] <= 9 && resArr[j] >= 0)
                    resArrStr[j] = Integer.toString(resArr[j]);
                else if (resArr[j] == 10)
                    resArrStr[j] = ">";
                else if (resArr[j] == 11)
                    resArrStr[j] = "<";
                else if (resArr[j] == 12)
                    resArrStr[j] = "=";
                else if (resArr[j] == 13)
                    resArrStr[j] = "-";
                else
                    resArrStr[j] = "?";
            }
            Log.i(TAG, "regStrs = " + Arrays.toString(resArrStr));
            return resArrStr;
        } catch (Exception e) {
            Log.i(TAG, "识别异常:" + e.toString());
        }
        return null;
    }
}
