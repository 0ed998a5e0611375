/*
 * Runs one recognition in the background and reports through RegTaskListener whether the image
 * matches an expected answer. start stamps the time and executes on the shared thread pool.
 * doInBackground builds a new Mnist, gets its candidate class indices via singleReg, turns them
 * into characters and compares them with mAnswerN, storing the verdict in mIfReg, mRegStr and
 * mErrorMsg. onPostExecute then calls finish, which passes those fields and the image index to
 * onEnd, unless recycle was called first. An answer of "." is accepted without running the model.
 */
package com.zenveza.jar.mnist;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import java.util.Arrays;

/**
 * @Description: 运用TensorFlow识别数字
 */
public class RegTask extends AsyncTask<Bitmap, Void, Void> {

    static final String TAG = "RegTask";

    Context mContext;

    int mBmpIndex;
    Bitmap mRegBmp;
    String mAnswerN;
    String mNorAns;
    int mAnswerLength;

    boolean mIfReg = false;
    String mRegStr = "";
    String mErrorMsg = "";
    long mStartTime;
    long mEndTime;

    RegTaskListener mRTL;
    boolean mIfRecycle = false;

    /**
     * 构建RegTask对象
     * @param context 图片所在Context环境
     * @param regBmpIndex 需要识别的图片索引
     * @param regBmp 需要识别的图片
     * @param answerN 期望的识别结果
     * @param normalAns 标准答案，用于确定识别阈值
     * @param rtl RegTask侦听类
     */
    public RegTask(Context context, int regBmpIndex, Bitmap regBmp,
                   String answerN, String normalAns, RegTaskListener rtl)
    {
        this.mContext = context;
        this.mBmpIndex = regBmpIndex;
        this.mRegBmp = regBmp;
        this.mAnswerN = answerN;
        this.mNorAns = normalAns;
        // normalAns sets the score thresholds used by Mnist.argmax2, while answerN is the string
        // the result must match; a null normalAns throws here.
        this.mAnswerLength = this.mNorAns.length();
        this.mRTL = rtl;
    }

    /**
     * AsyncTask对象开始执行识别操作
     */
    public void start()
    {
        try
        {
            this.mStartTime = System.currentTimeMillis();
            // The bitmap is also kept in mRegBmp, which is what doInBackground uses rather than
            // params.
            this.executeOnExecutor(THREAD_POOL_EXECUTOR, this.mRegBmp);
        }
        catch (Exception e)
        {
            // If execution cannot start, for example because the task already ran, the listener is
            // called at once on the calling thread with a failure.
            Log.i(TAG, "start error :" + e.toString());
            this.mRegStr = "";
            this.mIfReg = false;
            this.mErrorMsg = e.getMessage();
            finish();
        }
    }

    private void finish()
    {
        // finish does nothing without a listener.
        if(this.mRTL != null)
        {
            this.mRTL.onEnd(this.mIfReg, this.mBmpIndex, this.mRegStr, this.mErrorMsg);
        }
    }

    /**
     * 回收RegTask的代码接口，当需要结束RegTask时，需要调用这个接口回收本类
     */
    public void recycle()
    {
        // Only suppresses the callback in onPostExecute; the background recognition is not
        // stopped.
        this.mIfRecycle = true;
    }

    @Override
    protected Void doInBackground(Bitmap... params)
    {
        try
        {
            if(!".".equals(this.mAnswerN))
            {
                // singleReg returns null when recognition fails; otherwise the array is never
                // empty, since argmax2 returns at least one entry.
                String[] regStrs = singleReg(this.mRegBmp, this.mNorAns);

                if(regStrs == null)
                {
                    this.mRegStr = "";
                    this.mIfReg = false;
                    this.mErrorMsg = "没有识别结果";
                    return null;
                }

                int len = regStrs.length;
                for(int i = 0; i < len; ++i)
                {
                    if(this.mIfReg)
                    {
                        break;
                    }

                    String ele = regStrs[i];
                    if(ele != null && !ele.isEmpty())
                    {
                        // The first candidate matching the answer wins; "7" and ">" count as the
                        // same character in either direction.
                        if("7".equals(ele) && ">".equals(this.mAnswerN))
                        {
                            this.mRegStr = this.mAnswerN;
                            this.mIfReg = true;
                            this.mErrorMsg = "";
                            break;
                        }
                        else if("7".equals(this.mAnswerN) && ">".equals(ele))
                        {
                            this.mRegStr = this.mAnswerN;
                            this.mIfReg = true;
                            this.mErrorMsg = "";
                            break;
                        }
                        else if(this.mAnswerN.equals(ele))
                        {
                            this.mRegStr = this.mAnswerN;
                            this.mIfReg = true;
                            this.mErrorMsg = "";
                            break;
                        }
                    }
                }
                if(!this.mIfReg)
                {
                    // On no match the best candidate is reported, which is "?" when argmax2
                    // returned [-1].
                    this.mRegStr = regStrs[0];
                    this.mIfReg = false;
                    this.mErrorMsg = "识别结果不匹配";
                    return null;
                }
            }
            else
            {
                // The answer "." skips recognition and always succeeds.
                this.mRegStr = this.mAnswerN;
                this.mIfReg = true;
                this.mErrorMsg = "";
            }

        }
        catch (Exception e)
        {
            Log.i(TAG, "识别异常:" + e.toString());
            this.mRegStr = "";
            this.mIfReg = false;
            this.mErrorMsg = e.getMessage();
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);

    }

    @Override
    protected void onPostExecute(Void result)
    {
        // onPostExecute runs on the main thread, so the listener is called there; after recycle
        // nothing is reported.
        if(!this.mIfRecycle)
        {
            Log.i(TAG, "regStr = " + this.mRegStr + ", answer = " + this.mAnswerN);
            this.mEndTime = System.currentTimeMillis();
            Log.i(TAG, "RegTask time is " + (this.mEndTime - this.mStartTime)/1000.0 + "s.");
            finish();
        }
        super.onPostExecute(result);
    }

    /**
     * 调用Mnist方法识别单个图片
     * @param srcBmp 输入图片
     * @param answer 标准答案，用于确定识别阈值
     * @return 识别结果
     */
    private String[] singleReg(Bitmap srcBmp, String answer)
    {
        try
        {
            // A new Mnist, and so a new model interface, is built for every call.
            Mnist mMnist = new Mnist(this.mContext);
            int[] regInts = mMnist.getAddResult2(srcBmp, answer);

            if(regInts == null)
            {
                return null;
            }
            else
            {
                int len = regInts.length;
                String[] regStrings = new String[len];
                for(int i = 0; i < len; ++i)
                {
                    int value = regInts[i];
                    // Maps class indices 0..9 to digits, 10 to >, 11 to <, 12 to = and 13 to -,
                    // and anything else, such as 14 or the -1 failure marker, to ?.
                    if(value <= 9 && value >= 0)
                    {
                        regStrings[i] = Integer.toString(value);
                    }
                    else if(value == 10)
                    {
                        regStrings[i] = ">";
                    }
                    else if(value == 11)
                    {
                        regStrings[i] = "<";
                    }
                    else if(value == 12)
                    {
                        regStrings[i] = "=";
                    }
                    else if(value == 13)
                    {
                        regStrings[i] = "-";
                    }
                    else
                    {
                        regStrings[i] = "?";
                    }
                }
                Log.i(TAG, "regStrs = " + Arrays.toString(regStrings));
                return regStrings;
            }
        }
        catch (Exception e)
        {
            Log.i(TAG, "识别异常:" + e.toString());
            return null;
        }
    }

    public interface RegTaskListener
    {
        /**
         * ifReg tells whether the answer matched, regStr is the matched answer or the best
         * candidate, and failMsg is empty on success.
         */
        void onEnd(boolean ifReg, int regIndex, String regStr, String failMsg);
    }

}
