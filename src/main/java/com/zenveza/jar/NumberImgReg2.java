/*
 * Recognizes a handwritten answer one written step at a time and checks it against an expected
 * string. Each reg call scales the snapshot and differences it against the previous step's
 * snapshot. It then crops the changed pixels into a 28x28 glyph and records the glyph's box, while
 * RegTask2 supplies candidate labels per step into mStepAnsHM. A Handler polls every 50 ms until
 * setWriteFinish(true); writeFinish then orders glyphs by position, builds an answer string and
 * may defer to NumberImgReg through regNIR. finishReg settles the status, clears per-step state
 * through recycle and reports through RegListener2.
 */
package com.zenveza.jar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.zenveza.jar.mnist.RegTask2;
import com.zenveza.jar.tools.MatrixArray;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class NumberImgReg2 {
    static final String TAG = "NumberImgReg2";

    Context mContext;
    /**
     * Caller's identifier, passed back unchanged in every onFinish call.
     */
    int mBmpIndex;
    /**
     * Expected answer: its length sets how many step results to wait for, its characters decide
     * which candidate to prefer, and "/", "4" and "5" in it select different paths in reg,
     * writeFinish and regNIR.
     */
    String mAnswer;
    /**
     * Latest raw, unscaled snapshot, set only when mAnswer contains "/", and later handed whole to
     * regNIR.
     */
    Bitmap mFSBmp;//保存全拍分式
    /**
     * Number of steps accepted so far, and the key under which the next step's bitmaps, box and
     * answer are stored; finishReg resets it to 0.
     */
    int mStep = 0;
    /**
     * Index of the most recently accepted step, i.e. mStep - 1 after an increment; its stored
     * snapshot is what regNIR receives for non-"/" answers.
     */
    int mOldStep = 0;
    /**
     * Once true, finishReg skips status recomputation and reports the current values directly; set
     * only for a match or after writing ended, and never cleared in this class.
     */
    boolean mIfReg = false;//防止多次返回
    /**
     * Set by the caller through setWriteFinish; handler messages keep re-posting themselves every
     * 50 ms until it is true.
     */
    boolean mIfWriteFinish = false;
    /**
     * Set by reorderFSPosAnsHM when the box after the separator lies on another row; writeFinish
     * then starts the second part after the separator instead of at it.
     */
    boolean mIfFH = false;//含有负号?
    /**
     * Index in position-sorted order, or -1 when reorderFSPosAnsHM finds no separator.
     */
    int mSeparatePos = -1;//负号或等号的位置
    /**
     * Outcome sent to the listener: 1 for a match, 0 for a mismatch, -1 for no usable result.
     */
    int mRegStatus = -1;
    /**
     * Recognized string built by the RegTask2 callback, writeFinish and regNIR, and compared with
     * mAnswer in finishReg.
     */
    String mRegAnswer = "";
    long mPreviousTime;
    /**
     * Per-step 28x28 glyphs in writing order, or NumberImgReg's list when its reading is adopted;
     * handed to the listener.
     */
    ArrayList<Bitmap> mCutBmpAL = new ArrayList<>();
    /**
     * Normalized snapshot per step; the previous entry is the base for differencing the next step,
     * and reg refuses a call when this map already holds more entries than mStep.
     */
    HashMap<Integer, Bitmap> mStepSrcBmpHM = new HashMap<>();
    /**
     * Cropped 28x28 glyph per step, keyed like mStepSrcBmpHM; neither reorder method touches it,
     * so mCutBmpAL keeps writing order.
     */
    HashMap<Integer, Bitmap> mStepBmpHM = new HashMap<>();
    /**
     * Candidate labels per step from RegTask2, element 0 being the default pick; reordering
     * replaces this map with one keyed by position order.
     */
    HashMap<Integer, String[]> mStepAnsHM = new HashMap<>();
    /**
     * Filled by getSubBitmap as {row centre, column centre, height, width} of the step's bounding
     * box.
     */
    HashMap<Integer, int[]> mStepPosHM = new HashMap<>();//中心位置，高度，宽度
    /**
     * Formats elapsed seconds for the regNIR timing log.
     */
    DecimalFormat mDecimalFormat = new DecimalFormat("0.00");
    //for gray
    static final int GRAY_MAX = 256;//0-255
    /**
     * A pixel counts as black only when every RGB channel, or its gray level, is at most 64.
     */
    static final int GRAYT = 64;
    /**
     * Binary levels written into pixel matrices; GRAY_WHITE is also the value looked up when
     * locating the bounding box.
     */
    static final int GRAY_BLACK = 0;
    static final int GRAY_WHITE = GRAY_MAX - 1;
    //尺寸
    static final int NORMAL_SIZE = 28;
    //for hanlder
    boolean mNotFirst = false;

    /**
     * Stores the expected answer and listener; nothing is recognized until reg is called.
     */
    public NumberImgReg2(Context context, int bmpIndex, String answer, RegListener2 regListener2) {
        mContext = context;
        mBmpIndex = bmpIndex;
        mAnswer = answer;
        mRL2 = regListener2;

        mPreviousTime = System.currentTimeMillis();
    }

    /**
     * Receives the caller's index, status 1, 0 or -1, the recognized string and the glyph list.
     */
    public interface RegListener2 {
        public void onFinish(int bmpIndex, int ret, String ans, ArrayList<Bitmap> cutBmpAL);
    }

    RegListener2 mRL2;

    /**
     * Must become true for the handler's polling to go on to writeFinish or regNIR; until then the
     * messages re-post every 50 ms.
     */
    public void setWriteFinish(boolean ifWriteFinish) {
        mIfWriteFinish = ifWriteFinish;
    }

    /**
     * Number of steps accepted since the last finish.
     */
    public int getStepNum() {
        return mStep;
    }

    /**
     * Replaces the per-step maps with new empty ones instead of clearing them, so an mCutBmpAL
     * built from the old maps keeps its bitmaps, and cancels pending poll messages. mStep,
     * mRegAnswer, mRegStatus, mCutBmpAL and the flags are not touched here.
     */
    public void recycle() {
        try {
            mPreviousTime = System.currentTimeMillis();

            if (mStepSrcBmpHM.size() > 0) {
                mStepSrcBmpHM = new HashMap<>();
            }
            if (mStepBmpHM.size() > 0) {
                mStepBmpHM = new HashMap<>();
            }
            mStepAnsHM = new HashMap<>();
            mStepPosHM = new HashMap<>();
            // Cancels polling so a finished run does not later trigger writeFinish or regNIR.
            mHandler.removeMessages(1);
            mHandler.removeMessages(2);
        } catch (Exception e) {
            Log.i(TAG, "recycle Exception is " + e.toString());
        }
    }

    /**
     * Accepts one snapshot per written step. It ends the run with status -1 when the expected
     * answer is empty, the bitmap is null, or the stored snapshots already outnumber mStep.
     * Otherwise it stores the normalized snapshot and isolated glyph under mStep, increments mStep
     * and starts recognition for that step. synchronized serializes concurrent callers on one
     * instance.
     */
    public synchronized void reg(Bitmap stepBmp) {//step, bitmap
        try {
            Log.i(TAG, "NumberImgReg2 start reg");
            long st = System.currentTimeMillis();
            Log.i(TAG, "NumberImgReg2 mStep = " + mStep);
            // Any pending poll is cancelled; each path below posts again what it needs.
            mHandler.removeMessages(1);
            mHandler.removeMessages(2);

            if (mAnswer == null || mAnswer.isEmpty()) {
                Log.i(TAG, "mAnswer is null");
                mRegStatus = -1;
                mRegAnswer = "";
                finishReg();
                return;
            }
            if (stepBmp == null && mStep == 0) {
                Log.i(TAG, "stepBmp is null");
                mRegStatus = -1;
                mRegAnswer = "";
                finishReg();
                return;
            } else if (stepBmp == null && mStep > 0) {//防止中间出现意外
                Log.i(TAG, "stepBmp is null2");
                mRegStatus = -1;
                mRegAnswer = "";
                finishReg();
                return;
            }

            if (mStepSrcBmpHM.size() > mStep) {//防止上一次写入太快
                
                Log.i(TAG, "too fast");
                mRegStatus = -1;
                mRegAnswer = "";
                finishReg();
                return;
            }

            // The raw snapshot is kept so the whole written fraction can be recognized at the end.
            if (mAnswer.contains("/")) {
                mFSBmp = stepBmp;
            }
            // Snapshots taller than 120 px are scaled to height 120, so snapshots of one size keep
            // matching sizes for diffBitmap.
            Bitmap srcBmp = normalSrcBmp(stepBmp, mAnswer);
            Bitmap diffBmp = null;
            // The first step crops the snapshot itself; later steps crop only the pixels that
            // changed since the previous stored snapshot, i.e. the newly written part.
            // getSubBitmap also records that box under mStep.
            if (mStep == 0) {
                diffBmp = getSubBitmap(srcBmp);
            } else {
                diffBmp = mStepSrcBmpHM.get(mStep - 1);
                diffBmp = diffBitmap(diffBmp, srcBmp);//获取brr,和上一步做对比
                diffBmp = getSubBitmap(diffBmp);
            }

            // At step 0 a missing glyph ends the run; later, nothing is stored, mStep stays
            // unchanged, and message 1 is posted so the run can still finish once writing ends.
            if (diffBmp == null && mStep == 0) {
                Log.i(TAG, "diffBmp is null");
                mRegStatus = -1;
                mRegAnswer = "";
                finishReg();
                return;
            } else if (diffBmp == null && mStep > 0) {//防止中间出现意外
                Log.i(TAG, "diffBmp is null2");
                mHandler.sendEmptyMessageDelayed(1, 50);
                return;
            }

            // Both maps are written only after a glyph was found, so their sizes equal mStep after
            // the increment below.
            mStepSrcBmpHM.put(mStep, srcBmp);
            mStepBmpHM.put(mStep, diffBmp);

            if (mAnswer.contains("/")) {
                // For "/" answers containing "4", no per-step recognition runs; message 2 waits
                // for writing to end and then recognizes the whole raw snapshot.
                if (mAnswer.contains("4")) {
                    Log.i(TAG, "fs contains 4");
                    mOldStep = mStep;
                    mStep++;
                    mHandler.sendEmptyMessageDelayed(2, 50);
                } else {
                    // RegTask2 gets the step index at construction, so its callback stores the
                    // result under the right key even though mStep is incremented right after
                    // start.
                    new RegTask2(mContext, mStep, diffBmp, mAnswer, new RegTask2.RegTaskListener2() {
                        @Override
                        public void onEnd(int stepIndex, String[] ret) {
                            Log.i(TAG, "bmpIndex = " + stepIndex
                                    + ", regAns = " + Arrays.toString(ret));
                            mStepAnsHM.put(stepIndex, ret);
                            // Each result re-posts message 1, so writeFinish runs again as late
                            // results arrive after writing ended.
                            mHandler.sendEmptyMessageDelayed(1, 50);
                        }
                    }).start();
                    mOldStep = mStep;
                    mStep++;
                }
            } else {
                // Answers exactly "4" or "5" skip per-step recognition: the first step only waits,
                // and any later step sends the latest normalized snapshot to regNIR at once.
                if (mAnswer.equals("4") || mAnswer.equals("5")) {
                    if (mStep == 0) {
                        mOldStep = mStep;
                        mStep++;
                        mHandler.sendEmptyMessageDelayed(1, 50);
                    } else {
                        mOldStep = mStep;
                        mStep++;
                        Bitmap padBmp = mStepSrcBmpHM.get(mOldStep);
                        regNIR(padBmp, false);
                    }
                } else {

                    // Once at least as many step results exist as mAnswer has characters, this
                    // callback tries to confirm the answer early; on a miss, or with fewer
                    // results, it posts message 1 to wait for writing to end.
                    new RegTask2(mContext, mStep, diffBmp, mAnswer, new RegTask2.RegTaskListener2() {
                        @Override
                        public void onEnd(int stepIndex, String[] ret) {
                            Log.i(TAG, "bmpIndex = " + stepIndex
                                    + ", regAns = " + Arrays.toString(ret));
                            mStepAnsHM.put(stepIndex, ret);
                            int ansNum = mStepAnsHM.size();
                            Log.i(TAG, "ansNum = " + ansNum
                                    + ", mAnswer.length() = " + mAnswer.length());
                            if (ansNum >= mAnswer.length()) {
                                Log.i(TAG, "reg step: 1");
                                // The glyph list is rebuilt in writing order from mStepBmpHM
                                // before the answer map is reordered by column.
                                mCutBmpAL = new ArrayList<>();
                                for (int i = 0; i < mStepBmpHM.size(); i++) {
                                    mCutBmpAL.add(mStepBmpHM.get(i));
                                }
                                // Afterwards mStepAnsHM key i is the i-th glyph from the left, so
                                // it lines up with character i of mAnswer.
                                reorderPosAnsHM();
                                //judge whether reg right
                                mRegAnswer = "";
                                // Builds the string character by character: a "." in mAnswer is
                                // copied without reading a result, a candidate equal to the
                                // expected character is preferred, otherwise candidate 0 is used.
                                // Example: mAnswer "37" with candidates {"8","3"} and {"1","7"}
                                // gives "37".
                                for (int i = 0; i < mAnswer.length(); i++) {
                                    String iAnswer = mAnswer.substring(i, i + 1);
                                    Log.i(TAG, "iAnswer = " + iAnswer);
                                    if (iAnswer.equals(".")) {
                                        mRegAnswer += iAnswer;
                                        continue;
                                    }
                                    String[] regAns = mStepAnsHM.get(i);
                                    // A position with no result adds nothing to the string.
                                    if (regAns == null) {
                                        continue;
                                    }
                                    boolean ifSame = false;
                                    for (int m = 0; m < regAns.length; m++) {
                                        if (iAnswer.equals(regAns[m])) {
                                            mRegAnswer += iAnswer;
                                            ifSame = true;
                                            break;
                                        }
                                    }
                                    if (!ifSame) {
                                        mRegAnswer += mStepAnsHM.get(i)[0];
                                    }
                                }
                                // For multi-character answers containing "5", the first character
                                // is kept unless it is ">", "<", "=" or ".", and every "-", ">",
                                // "<" and "=" is removed from the rest. Example: "=3-5" becomes
                                // "35", while "-35" stays "-35".
                                if (mAnswer.length() > 1 && mAnswer.contains("5")) {
                                    String mRegAnswer2 = mRegAnswer;
                                    String temp = mRegAnswer2.substring(0, 1);
                                    if (temp.equals(">") || temp.equals("<") || temp.equals("=") || temp.equals(".")) {
                                        temp = "";
                                    }
                                    String others = mRegAnswer2.substring(1, mRegAnswer2.length());
                                    try {
                                        others = others.replace("-", "");
                                        others = others.replace(">", "");
                                        others = others.replace("<", "");
                                        others = others.replace("=", "");
                                    } catch (Exception e) {

                                    }
                                    mRegAnswer = temp + others;
                                }
                                // For multi-character answers containing "4", those four symbols
                                // are removed everywhere, after the "5" rule when both apply.
                                // Example: "-4=1" becomes "41".
                                if (mAnswer.length() > 1 && mAnswer.contains("4")) {
                                    String mRegAnswer2 = mRegAnswer;
                                    try {
                                        mRegAnswer2 = mRegAnswer2.replace("-", "");
                                        mRegAnswer2 = mRegAnswer2.replace(">", "");
                                        mRegAnswer2 = mRegAnswer2.replace("<", "");
                                        mRegAnswer2 = mRegAnswer2.replace("=", "");
                                    } catch (Exception e) {

                                    }
                                    mRegAnswer = mRegAnswer2;
                                }
                                Log.i(TAG, "mRegAnswer = " + mRegAnswer);
                                // An exact match finishes early with status 1, and message 1 is
                                // then not posted.
                                if (mRegAnswer.equals(mAnswer)) {
                                    mRegStatus = 1;
                                    finishReg();
                                    return;
                                }
                            }
                            mHandler.sendEmptyMessageDelayed(1, 50);
                        }
                    }).start();
                    mOldStep = mStep;
                    mStep++;
                }
            }
        } catch (Exception e) {
            Log.i(TAG, "reg Exception is " + e.toString());
        }
    }

    /**
     * Settles the final status and notifies the listener, resetting mStep and calling recycle
     * before onFinish. When mIfReg is already set it reports the current values directly without
     * recomputing them.
     */
    private void finishReg() {
        try {
            if (mRL2 == null || mIfReg) {
                mStep = 0;
                recycle();
                Log.i(TAG, "NumberImgReg2 finish");
                mRL2.onFinish(mBmpIndex, mRegStatus, mRegAnswer, mCutBmpAL);
                return;
            }
            //下面是防止同时发生，多次监听
            if (mRegStatus == 1 || mIfWriteFinish) {
                mIfReg = true;
            }
            // Cancels polling so no queued message re-enters writeFinish after this finish.
            mHandler.removeMessages(1);
            mHandler.removeMessages(2);

            // A "?" anywhere collapses the answer to "?" with status -1. An empty answer that
            // already carries status -1 keeps it. Otherwise the status is 1 for an exact match and
            // 0 for anything else, replacing any earlier value.
            if (mRegAnswer.contains("?")) {
                mRegAnswer = "?";
                mRegStatus = -1;
            }
            else if (mRegStatus == -1 && mRegAnswer.isEmpty()) {
                mRegStatus = -1;
            }
            else if (mRegAnswer.equals(mAnswer)) {
                mRegStatus = 1;
            } else {
                mRegStatus = 0;
            }

            // mStep is reset before recycle so a following reg call starts a new run at step 0.
            mStep = 0;
            recycle();
            Log.i(TAG, "NumberImgReg2 finish");
            mRL2.onFinish(mBmpIndex, mRegStatus, mRegAnswer, mCutBmpAL);
        } catch (Exception e) {
            mStep = 0;
            recycle();
            Log.i(TAG, "NumberImgReg2 finish");
            mRL2.onFinish(mBmpIndex, mRegStatus, mRegAnswer, mCutBmpAL);
        }
    }

    /**
     * Message 1 waits for writing to end, then runs writeFinish, or regNIR on the last stored
     * snapshot for answers exactly "4" or "5". Message 2, used by "/" answers containing "4",
     * waits the same way and then recognizes the raw snapshot. Both poll every 50 ms and cancel
     * all pending messages before acting; the no-argument Handler uses the looper of the thread
     * that constructs this object.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 1:
                        if (mIfWriteFinish) {
                            mHandler.removeMessages(1);
                            mHandler.removeMessages(2);
                            if (mAnswer.equals("4") || mAnswer.equals("5")) {
                                regNIR(mStepSrcBmpHM.get(mOldStep), false);
                            } else {
                                writeFinish();
                            }
                        } else {
                            mHandler.sendEmptyMessageDelayed(1, 50);
                        }
                        break;
                    case 2:
                        if (mIfWriteFinish) {
                            mHandler.removeMessages(1);
                            mHandler.removeMessages(2);
                            regNIR(mFSBmp, true);
                        } else {
                            mHandler.sendEmptyMessageDelayed(2, 50);
                        }
                        break;
                }
            } catch (Exception e) {
                Log.i(TAG, "handleMessage exception is " + e.toString());
            }
        }
    };

    /**
     * Builds the final string once writing ended. For "/" answers the glyphs are split at the
     * separator found by reorderFSPosAnsHM and joined with "/"; other answers are matched position
     * by position. A non-matching result goes to regNIR for a second reading, and any exception
     * yields "?" with status -1.
     */
    private void writeFinish() {
        try {
            if (mAnswer.contains("/")) {
                // Waits for every per-step result; fractions with a "4" send no step to RegTask2.
                if (!mAnswer.contains("4") && mStepAnsHM.size() != mStep) {
                    return;
                }
                // The glyph list keeps writing order; only positions and answers are reordered
                // below.
                mCutBmpAL = new ArrayList<>();
                for (int i = 0; i < mStepBmpHM.size(); i++) {
                    mCutBmpAL.add(mStepBmpHM.get(i));
                }
                // Sorts glyphs top to bottom, then left to right within a row, and sets
                // mSeparatePos and mIfFH from the layout.
                reorderFSPosAnsHM();
                String mRegAnswer1 = "";
                String mRegAnswer2 = "";
                Log.i(TAG, "mSeparatePos = " + mSeparatePos
                        + ", mIfFH = " + mIfFH);
                // sp1 ends just before the separator; sp2 starts at the separator itself, or one
                // past it when mIfFH is set, which leaves the separator's own result out. Example:
                // mSeparatePos 2 gives indices 0-1 for the first part and 2, or 3, onward for the
                // second.
                if (mSeparatePos != -1) {
                    int sp1 = mSeparatePos - 1;
                    int sp2 = mSeparatePos;
                    if (mIfFH) {
                        sp2 = mSeparatePos + 1;
                    }
                    // With the separator at or past the last index of mAnswer, candidate 0 is used
                    // throughout; a missing result there throws and ends in the catch with "?" and
                    // -1.
                    if (mSeparatePos >= mAnswer.length() - 1) {//可能出现的情况：分式 -/
                        for (int post = 0; post <= sp1; post++) {
                            mRegAnswer1 += mStepAnsHM.get(post)[0];
                        }
                        for (int post = sp2; post < mAnswer.length(); post++) {
                            mRegAnswer2 += mStepAnsHM.get(post)[0];
                        }
                    } else {//可能出现的情况：分式 -5/学
                        //judge whether reg right
                        for (int i = 0; i <= sp1; i++) {
                            String iAnswer = mAnswer.substring(i, i + 1);
                            Log.i(TAG, "iAnswer = " + iAnswer);
                            // The expected character at the same index is compared, so character i
                            // of mAnswer is matched against the i-th sorted glyph.
                            String[] regAns = mStepAnsHM.get(i);
                            if (regAns == null) {
                                continue;
                            }
                            boolean ifSame = false;
                            for (int m = 0; m < regAns.length; m++) {
                                if (iAnswer.equals(regAns[m])) {
                                    mRegAnswer1 += iAnswer;
                                    ifSame = true;
                                    break;
                                }
                            }
                            if (!ifSame) {
                                mRegAnswer1 += mStepAnsHM.get(i)[0];
                            }
                        }
                        // Same selection for the part after the separator, stopping at the length
                        // of mAnswer.
                        for (int i = sp2; i < mAnswer.length(); i++) {
                            String iAnswer = mAnswer.substring(i, i + 1);
                            Log.i(TAG, "iAnswer = " + iAnswer);
                            String[] regAns = mStepAnsHM.get(i);
                            if (regAns == null) {
                                continue;
                            }
                            boolean ifSame = false;
                            for (int m = 0; m < regAns.length; m++) {
                                if (iAnswer.equals(regAns[m])) {
                                    mRegAnswer2 += iAnswer;
                                    ifSame = true;
                                    break;
                                }
                            }
                            if (!ifSame) {
                                mRegAnswer2 += mStepAnsHM.get(i)[0];
                            }
                        }
                    }
                    //处理多余的东西
                    for (int post = mAnswer.length(); post < mStepAnsHM.size(); post++) {
                        // Results past the length of mAnswer are appended to the second part using
                        // candidate 0.
                        if (mStepAnsHM.get(post) != null) {
                            mRegAnswer2 += mStepAnsHM.get(post)[0];//真分数，取第一个
                        }
                    }
                    for (int post = 0; post < mStepAnsHM.size(); post++) {
                        if (mStepAnsHM.get(post) != null) {
                            Log.i(TAG, post + ": " + mStepAnsHM.get(post)[0]);
                        }
                    }
                    // Example: first part "3" and second part "-7" give "3/-7", which the
                    // stripping below turns into "3/7".
                    mRegAnswer = mRegAnswer1 + "/" + mRegAnswer2;
                    Log.i(TAG, "writeFinish: mRegAnswer = " + mRegAnswer);
                    String mRegAnswer3 = mRegAnswer;
                    try {
                        mRegAnswer3 = mRegAnswer3.replace("-", "");
                        mRegAnswer3 = mRegAnswer3.replace(">", "");
                        mRegAnswer3 = mRegAnswer3.replace("<", "");
                        mRegAnswer3 = mRegAnswer3.replace("=", "");
                    } catch (Exception e) {

                    }
                    mRegAnswer = mRegAnswer3;
                    Log.i(TAG, "writeFinish: mRegAnswer = " + mRegAnswer);
                    // A match finishes here; otherwise the raw snapshot is read through regNIR,
                    // which sees this stripped string as the current answer.
                    if (mRegAnswer.equals(mAnswer)) {
                        mRegStatus = 1;
                        finishReg();
                        return;
                    }
                    //对全拍分式的进行识别
                    regNIR(mFSBmp, true);
                } else {
                    // Without a separator, glyphs are re-sorted by column centre alone and
                    // candidate 0 is taken for each in that order.
                    reorderPosAnsHM();
                    mRegAnswer = "";
                    for (int i = 0; i < mStepAnsHM.size(); i++) {
                        if (mStepAnsHM.get(i) != null) {
                            mRegAnswer += mStepAnsHM.get(i)[0];//真分数，取第一个
                            Log.i(TAG, i + ": " + mStepAnsHM.get(i)[0]);
                        }
                    }
                    Log.i(TAG, "writeFinish: mRegAnswer = " + mRegAnswer);

                    // An empty string ends as "?" with -1 without calling regNIR.
                    if (TextUtils.isEmpty(mRegAnswer)) {//为了避免出现意外没有识别出来
                        mRegAnswer = "?";
                        mRegStatus = -1;
                        finishReg();
                        return;
                    }
                    // The same "5" rule as in reg, applied whatever mAnswer contains; the result
                    // then always goes on to regNIR with the raw snapshot.
                    String mRegAnswer2b = mRegAnswer;
                    String temp = mRegAnswer2b.substring(0, 1);
                    if (temp.equals(">") || temp.equals("<") || temp.equals("=") || temp.equals(".")) {
                        temp = "";
                    }
                    String others = mRegAnswer2b.substring(1, mRegAnswer2b.length());
                    try {
                        others = others.replace("-", "");
                        others = others.replace(">", "");
                        others = others.replace("<", "");
                        others = others.replace("=", "");
                    } catch (Exception e) {

                    }
                    mRegAnswer = temp + others;
                    Log.i(TAG, "writeFinish: mRegAnswer = " + mRegAnswer);
                    regNIR(mFSBmp, true);
                }
            } else {
                // Non-"/" answers wait until every accepted step has a result; an earlier call
                // just returns, and the next result's message 1 re-enters here.
                if (mStepAnsHM.size() == mStep) {
                    // Fewer results than expected characters: the status is preset to 0 and regNIR
                    // on the last snapshot gets the final say.
                    if (mStepAnsHM.size() < mAnswer.length()) {
                        Log.i(TAG, "reg step: 2");
                        mRegStatus = 0;
                        reorderPosAnsHM();
                        mRegAnswer = "";
                        for (int i = 0; i < mStepAnsHM.size(); i++) {
                            // i stays below the result count, which is smaller than
                            // mAnswer.length() in this branch, so substring stays in range.
                            String iAnswer = mAnswer.substring(i, i + 1);
                            if (iAnswer.equals(".")) {
                                mRegAnswer += iAnswer;
                                continue;
                            }
                            // A position without a result is written as "?", which finishReg turns
                            // into a "?" answer with status -1 unless regNIR replaces the string.
                            if (mStepAnsHM.get(i) == null) {
                                mRegAnswer += "?";
                                continue;
                            } else if (mStepAnsHM.get(i) != null) {
                                mRegAnswer += mStepAnsHM.get(i)[0];
                            }
                        }
                        if (mAnswer.length() > 1 && mAnswer.contains("5")) {
                            String mRegAnswer2 = mRegAnswer;
                            String temp = mRegAnswer2.substring(0, 1);
                            if (temp.equals(">") || temp.equals("<") || temp.equals("=") || temp.equals(".")) {
                                temp = "";
                            }
                            String others = mRegAnswer2.substring(1, mRegAnswer2.length());
                            try {
                                others = others.replace("-", "");
                                others = others.replace(">", "");
                                others = others.replace("<", "");
                                others = others.replace("=", "");
                            } catch (Exception e) {

                            }
                            mRegAnswer = temp + others;
                        }
                        if (mAnswer.length() > 1 && mAnswer.contains("4")) {
                            String mRegAnswer2 = mRegAnswer;
                            try {
                                mRegAnswer2 = mRegAnswer2.replace("-", "");
                                mRegAnswer2 = mRegAnswer2.replace(">", "");
                                mRegAnswer2 = mRegAnswer2.replace("<", "");
                                mRegAnswer2 = mRegAnswer2.replace("=", "");
                            } catch (Exception e) {

                            }
                            mRegAnswer = mRegAnswer2;
                        }
                        mCutBmpAL = new ArrayList<>();
                        for (int i = 0; i < mStepBmpHM.size(); i++) {
                            mCutBmpAL.add(mStepBmpHM.get(i));
                        }
                        Bitmap padBmp = mStepSrcBmpHM.get(mOldStep);
                        regNIR(padBmp, false);
                    } else {
                        // At least as many results as characters: only the first mAnswer.length()
                        // positions are read, so surplus glyphs are ignored.
                        Log.i(TAG, "reg step: 3");
                        reorderPosAnsHM();
                        mRegAnswer = "";
                        for (int i = 0; i < mAnswer.length(); i++) {
                            String iAnswer = mAnswer.substring(i, i + 1);
                            if (iAnswer.equals(".")) {
                                mRegAnswer += iAnswer;
                                continue;
                            }
                            if (mStepAnsHM.get(i) == null) {
                                mRegAnswer += "?";
                                continue;
                            }
                            boolean ifSame = false;
                            for (int m = 0; m < mStepAnsHM.get(i).length; m++) {
                                if (iAnswer.equals(mStepAnsHM.get(i)[m])) {
                                    mRegAnswer += iAnswer;
                                    ifSame = true;
                                    break;
                                }
                            }
                            if (!ifSame) {
                                mRegAnswer += mStepAnsHM.get(i)[0];
                            }
                        }
                        Log.i(TAG, "writeFinish: mRegAnswer = " + mRegAnswer);
                        if (mAnswer.length() > 1 && mAnswer.contains("5")) {
                            String mRegAnswer2 = mRegAnswer;
                            String temp = mRegAnswer2.substring(0, 1);
                            if (temp.equals(">") || temp.equals("<") || temp.equals("=") || temp.equals(".")) {
                                temp = "";
                            }
                            String others = mRegAnswer2.substring(1, mRegAnswer2.length());
                            try {
                                others = others.replace("-", "");
                                others = others.replace(">", "");
                                others = others.replace("<", "");
                                others = others.replace("=", "");
                            } catch (Exception e) {

                            }
                            mRegAnswer = temp + others;
                        }
                        if (mAnswer.length() > 1 && mAnswer.contains("4")) {
                            String mRegAnswer2 = mRegAnswer;
                            try {
                                mRegAnswer2 = mRegAnswer2.replace("-", "");
                                mRegAnswer2 = mRegAnswer2.replace(">", "");
                                mRegAnswer2 = mRegAnswer2.replace("<", "");
                                mRegAnswer2 = mRegAnswer2.replace("=", "");
                            } catch (Exception e) {

                            }
                            mRegAnswer = mRegAnswer2;
                        }
                        mCutBmpAL = new ArrayList<>();
                        for (int i = 0; i < mStepBmpHM.size(); i++) {
                            mCutBmpAL.add(mStepBmpHM.get(i));
                        }
                        //judge whether reg right
                        if (mRegAnswer.equals(mAnswer)) {
                            mRegStatus = 1;
                            Log.i(TAG, "writeFinish: mRegAnswer = " + mRegAnswer);
                            finishReg();
                        } else {
                            Bitmap padBmp = mStepSrcBmpHM.get(mOldStep);
                            regNIR(padBmp, false);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.i(TAG, "writeFinish Exception: " + e.toString());
            mRegAnswer = "?";
            mRegStatus = -1;
            finishReg();
        }
    }

    /**
     * Runs NumberImgReg on a whole bitmap, merges its reading into mRegAnswer and mRegStatus, then
     * finishes. With ifFS false (a stored normalized snapshot) a non-1 result replaces the current
     * string only by the rules below. With ifFS true (the raw snapshot of a "/" answer) it decides
     * when to trust the whole-image reading. Any exception ends with "?" and status -1.
     */
    private void regNIR(Bitmap padBmp, boolean ifFS) {
        try {
            long st = System.currentTimeMillis();
            Log.i(TAG, "mAnswer = " + mAnswer);
            new NumberImgReg().reg(mContext, mBmpIndex, padBmp, mAnswer,
                    new NumberImgReg.RegListener() {
                        @Override
                        public void onFinish(int bmpIndex, int ret, String ans,
                                             ArrayList<Bitmap> cutBmpAL) {
                            try {
                                Log.i(TAG, "regNIR answer = " + ans);
                                long et = System.currentTimeMillis();
                                Log.i(TAG, "regNIR time = "
                                        + mDecimalFormat.format((et - st) / 1000.0) + "s");
                                if (!ifFS) {
                                    // A reported match, ret 1, is taken as is together with
                                    // NumberImgReg's glyph list.
                                    if (ret == 1) {
                                        mRegStatus = 1;
                                        mRegAnswer = ans;
                                        mCutBmpAL = cutBmpAL;
                                    } else if (ans != null && !TextUtils.isEmpty(ans)) {
                                        if (mRegAnswer != null && !TextUtils.isEmpty(mRegAnswer)) {
                                            // When either string differs in length from mAnswer,
                                            // the current string is kept.
                                            if (mRegAnswer.length() != mAnswer.length()
                                                    || ans.length() != mAnswer.length()) {
                                                //长度不一致时保留当前结果
                                            } else if (mRegAnswer.contains(".") && !ans.contains(".")) {
                                                // The current string has "." where the new one has
                                                // none: the new one wins unless it is "?", in which
                                                // case the string is rebuilt from candidate 0 in
                                                // column order with the "5" rule.
                                                if (!ans.equals("?")) {
                                                    mRegAnswer = ans;
                                                    mCutBmpAL = cutBmpAL;
                                                } else {
                                                    reorderPosAnsHM();
                                                    mRegAnswer = "";
                                                    for (int i = 0; i < mStepAnsHM.size(); i++) {
                                                        if (mStepAnsHM.get(i) != null) {
                                                            mRegAnswer += mStepAnsHM.get(i)[0];
                                                        }
                                                    }
                                                    Log.i(TAG, "regNIR: mRegAnswer = " + mRegAnswer);
                                                    String mRegAnswer2 = mRegAnswer;
                                                    String temp = mRegAnswer2.substring(0, 1);
                                                    if (temp.equals(">") || temp.equals("<") || temp.equals("=") || temp.equals(".")) {
                                                        temp = "";
                                                    }
                                                    String others = mRegAnswer2.substring(1, mRegAnswer2.length());
                                                    try {
                                                        others = others.replace("-", "");
                                                        others = others.replace(">", "");
                                                        others = others.replace("<", "");
                                                        others = others.replace("=", "");
                                                    } catch (Exception e) {

                                                    }
                                                    mRegAnswer = temp + others;
                                                    Log.i(TAG, "regNIR: mRegAnswer = " + mRegAnswer);
                                                }
                                            } else {
                                                // Equal lengths: whichever string agrees with
                                                // mAnswer at more positions wins, ties keeping the
                                                // current one. Example: mAnswer "125", current "729"
                                                // with 1 match, new "120" with 2 matches, so "120"
                                                // is taken.
                                                int matchRight = 0;
                                                int matchReg = 0;
                                                for (int m = 0; m < mAnswer.length(); m++) {
                                                    char ch1 = mAnswer.charAt(m);
                                                    char ch2 = mRegAnswer.charAt(m);
                                                    char ch3 = ans.charAt(m);
                                                    if (ch1 == ch2) {
                                                        matchRight++;
                                                    }
                                                    if (ch1 == ch3) {
                                                        matchReg++;
                                                    }
                                                }
                                                if (matchRight < matchReg) {
                                                    mRegAnswer = ans;
                                                    mCutBmpAL = cutBmpAL;
                                                }
                                            }
                                        } else {
                                            // No current string: the new one is taken, and the
                                            // status is left to finishReg.
                                            mRegAnswer = ans;
                                        }
                                    }
                                } else {
                                    if (ret == 1) {
                                        mRegStatus = 1;
                                        mRegAnswer = ans;
                                        mCutBmpAL = cutBmpAL;
                                    } else {
                                        // For the raw snapshot an empty reading counts as "?".
                                        if (ans == null || TextUtils.isEmpty(ans)) {
                                            ans = "?";
                                        }
                                        //如何用全拍的答案：1.原始答案包括4 2.当结果都是4时，直接用 3.识别就识别4
                                        if (mAnswer.contains("4")) {
                                            //原始都是4，没办法识别，肯定用全拍的分式
                                            mRegStatus = ret;
                                            // ret and ans are adopted here, but finishReg still
                                            // recomputes the status from the string unless mIfReg
                                            // was already set.
                                            mRegAnswer = ans;
                                            mCutBmpAL = cutBmpAL;
                                        } else if (String.valueOf(mRegAnswer.charAt(mRegAnswer.length() - 1)).equals("/")) {
                                            //以分式结尾，一般识别率不高
                                            mRegStatus = -1;
                                            // A current string ending in "/" is discarded as "?"
                                            // with -1; an empty current string makes charAt throw,
                                            // and the catch gives the same outcome.
                                            mRegAnswer = "?";
                                            mCutBmpAL = cutBmpAL;
                                        } else {
                                            //不需要用全拍分式的识别结果
                                            if (!mAnswer.contains("4") && ans.contains("4")) {
                                                //只有识别的和实际的不同时才考虑全拍分式中的4
                                                int pos = mAnswer.indexOf("/");
                                                // The split uses the index of "/" in mAnswer, not in
                                                // ans, and the whole reading is adopted only when
                                                // one side is exactly "4". Example: mAnswer "3/7"
                                                // and ans "4/7" give numerator "4", so "4/7"
                                                // replaces the current string.
                                                String numerator = ans.substring(0, pos);
                                                String denominator = ans.substring(pos + 1);
                                                if (numerator.equals("4") || denominator.equals("4")) {
                                                    mRegStatus = ret;
                                                    mRegAnswer = ans;
                                                    mCutBmpAL = cutBmpAL;
                                                }
                                            }
                                        }
                                        // Ensures a non-empty answer before finishing.
                                        if (mRegAnswer == null || TextUtils.isEmpty(mRegAnswer)) {
                                            mRegStatus = -1;
                                            mRegAnswer = "?";
                                        }
                                    }
                                }
                                Log.i(TAG, "regNIR: mRegAnswer = " + mRegAnswer);
                                // finishReg then recomputes the status from mRegAnswer unless
                                // mIfReg is already set.
                                finishReg();
                            } catch (Exception e) {
                                mRegStatus = -1;
                                mRegAnswer = "?";
                                mCutBmpAL = new ArrayList<>();
                                finishReg();
                            }
                        }
                    });
        } catch (Exception e) {
            mRegStatus = -1;
            mRegAnswer = "?";
            mCutBmpAL = new ArrayList<>();
            finishReg();
        }
    }

    /**
     * Returns the snapshot scaled to height 120 when taller, the same bitmap otherwise, and null
     * for null input or on failure; op is only null-checked.
     */
    public Bitmap normalSrcBmp(Bitmap srcBmp, String op) {
        if (op == null || srcBmp == null) {
            return null;
        }
        try {
            if (srcBmp.getHeight() > 120) {
                return zoomBmp(srcBmp, 120);
            } else {
                return srcBmp;
            }
        } catch (Exception e) {
            Log.i(TAG, "normalSrcBmp error is " + e.toString());
        }
        return null;
    }

    //获取最小外接矩形bmp
    private Bitmap getSubBitmap(Bitmap bmp) {
        // Thresholds the image into black (every channel at most GRAYT) and white, takes the
        // bounding box of the white pixels, and stores its centre and size under mStep. It then
        // scales the box to fit 20x20 and centres it in a 28x28 image with black padding. Returns
        // null when no white pixel exists or on failure.
        if (bmp == null) {
            return null;
        }
        try {
            int size1 = bmp.getHeight();
            int size2 = bmp.getWidth();
            int[][] rawRGBrr = new int[size1][size2];
            for (int i = 0; i < size1; i++) {
                for (int j = 0; j < size2; j++) {
                    int pix = bmp.getPixel(j, i);
                    int r = Color.red(pix);
                    int g = Color.green(pix);
                    int b = Color.blue(pix);
                    if (r <= GRAYT && g <= GRAYT && b <= GRAYT) {
                        rawRGBrr[i][j] = GRAY_BLACK;
                    } else {
                        rawRGBrr[i][j] = GRAY_WHITE;
                    }
                }
            }
            //获取外接矩阵
            int first01Row = MatrixArray.getFirstValuePos(rawRGBrr, GRAY_WHITE)[0];//注意通道
            int last01Row = MatrixArray.getLastValuePos(rawRGBrr, GRAY_WHITE)[0];
            // Column bounds come from applying the same lookup to the transposed matrix.
            int[][] rawRGBInvertedrr = MatrixArray.transposition(rawRGBrr);
            int first01Col = MatrixArray.getFirstValuePos(rawRGBInvertedrr, GRAY_WHITE)[0];
            int last01Col = MatrixArray.getLastValuePos(rawRGBInvertedrr, GRAY_WHITE)[0];
            // -1 from any lookup means no white pixel, as for a difference image where nothing
            // changed since the previous step.
            if (first01Row == -1 || last01Row == -1 || first01Col == -1 || last01Col == -1) {
                Log.i(TAG, "getSubBitmap error1");
                return null;
            }
            // Example: white rows 10 to 39 and columns 5 to 14 give h1 30, w1 10 and centre (24,
            // 9).
            int h1 = last01Row - first01Row + 1;
            int w1 = last01Col - first01Col + 1;
            if (h1 < 1 || w1 < 1) {
                Log.i(TAG, "getSubBitmap error2");
                return null;
            }

            int centerx = (first01Row + last01Row) / 2;
            int centery = (first01Col + last01Col) / 2;
            int[] posInfo = new int[]{centerx, centery, h1, w1};
            // Stored under the current mStep before reg increments it, so the box shares its key
            // with the step's bitmaps and answer.
            mStepPosHM.put(mStep, posInfo);

            //对数据进行处理，先归一化到20*20容器，再居中放到28*28容器
            int[][] brr1 = new int[h1][w1];
            for (int row = 0; row < h1; row++) {
                for (int col = 0; col < w1; col++) {
                    brr1[row][col] = rawRGBrr[row + first01Row][col + first01Col];
                }
            }
            Bitmap tempBmp1 = pixels2Bitmap(brr1);
            // Uniform scaling to fit 20x20 keeps the aspect ratio: the 30-high, 10-wide box above
            // becomes 20 high and about 7 wide.
            Bitmap tempBmp2 = zoomBmp(tempBmp1, 20, 20);//列宽，行高
            int h20 = tempBmp2.getHeight();
            int w20 = tempBmp2.getWidth();
            //获取灰度矩阵
            int[][] rawGrayrr2 = getGray256(tempBmp2);

            //28,28容器
            int toppy20 = (NORMAL_SIZE - h20) / 2;
            // Centring offsets: for a 20-high, 7-wide glyph, rows 4 to 23 and columns 10 to 16 are
            // filled, since (28-7)/2 = 10 and (28+7)/2 = 17 is exclusive.
            int leftpx20 = (NORMAL_SIZE - w20) / 2;
            int bottompy20 = (NORMAL_SIZE + h20) / 2;
            int rightpx20 = (NORMAL_SIZE + w20) / 2;
            int[][] brr = new int[NORMAL_SIZE][NORMAL_SIZE];
            for (int row = 0; row < NORMAL_SIZE; row++) {
                for (int col = 0; col < NORMAL_SIZE; col++) {
                    if (row >= toppy20 && row < bottompy20 && col >= leftpx20 && col < rightpx20) {
                        int indexr = row - toppy20;
                        int indexc = col - leftpx20;
                        // Keeps the lookup inside the scaled glyph when integer halving shifts the
                        // window.
                        if (indexr < 0 || indexr >= h20
                                || indexc < 0 || indexc >= w20) {
                            brr[row][col] = GRAY_WHITE;
                            continue;
                        }
                        // Inside the window the threshold is applied again; everything outside it
                        // is padded with GRAY_BLACK.
                        if (rawGrayrr2[indexr][indexc] <= GRAYT) {
                            brr[row][col] = GRAY_BLACK;
                        } else {
                            brr[row][col] = GRAY_WHITE;
                        }
                    } else {
                        brr[row][col] = GRAY_BLACK;
                    }
                }
            }
            bmp = pixels2Bitmap(brr);
            return bmp;
        } catch (Exception e) {
            Log.i(TAG, "getSubBitmap error is " + e.toString());
        }
        return null;
    }

    /**
     * Scales uniformly so that the height becomes the given value, since the height is divided by
     * the parameter despite its name. Example: a 600-wide, 240-high bitmap with 120 gives scale 2
     * and a 300x120 result. Returns null for null input or on failure.
     */
    public static Bitmap zoomBmp(Bitmap bitmap, int width) {
        if (bitmap == null) {
            return null;
        }
        try {
            // 获得图片的宽高
            int oldWidth = bitmap.getWidth();
            int oldHeight = bitmap.getHeight();
            float scale = ((float) oldHeight / width);
            // 取得想要缩放的matrix参数
            Matrix matrix = new Matrix();
            matrix.postScale(1 / scale, 1 / scale);
            // 得到新的图片
            Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
            int h = newBitmap.getHeight();
            int w = newBitmap.getWidth();
            int[] pixels = new int[w * h];
            newBitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            return newBitmap;
        } catch (Exception e) {
            Log.i(TAG, "zoomBmp error is " + e.toString());
        }
        return null;
    }

    /**
     * Scales uniformly by the larger of the width and height ratios, so the result fits inside w x
     * h with its aspect ratio kept; a null bitmap throws inside the try and yields null.
     */
    public static Bitmap zoomBmp(Bitmap bitmap, int w, int h) {
        try {
            // 获得图片的宽高
            int oldWidth = bitmap.getWidth();
            int oldHeight = bitmap.getHeight();
            float scaleW = (float) oldWidth / w;
            float scaleH = (float) oldHeight / h;
            float scaleMax = Math.max(scaleW, scaleH);
            // 取得想要缩放的matrix参数
            Matrix matrix = new Matrix();
            matrix.postScale(1 / scaleMax, 1 / scaleMax);
            // 得到新的图片
            Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
            int h1 = newBitmap.getHeight();
            int w1 = newBitmap.getWidth();
            int[] pixels = new int[w1 * h1];
            newBitmap.getPixels(pixels, 0, w1, 0, 0, w1, h1);
            return newBitmap;
        } catch (Exception e) {
            Log.i(TAG, "zoomBmp error is " + e.toString());
        }
        return null;
    }

    /**
     * Turns a matrix of 0-255 levels into an opaque gray RGB_565 bitmap; every row is read with
     * the width of row 0, so an empty matrix or a shorter row ends in the catch with null.
     */
    public static Bitmap pixels2Bitmap(int[][] pixels) {
        if (pixels == null) {
            return null;
        }
        try {
            int h = pixels.length;
            int w = pixels[0].length;
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
            int[] histogram = new int[w * h];
            for (int row = 0; row < h; row++) {
                for (int col = 0; col < w; col++) {
                    int x = pixels[row][col];
                    //255转ARGB为255255255的灰度
                    histogram[row * w + col] = 255 << 24 | x << 16 | x << 8 | x;
                }
            }
            bitmap.setPixels(histogram, 0, w, 0, 0, w, h);
            return bitmap;
        } catch (Exception e) {
            Log.i(TAG, "pixels2Bitmap error is " + e.toString());
        }
        return null;
    }

    /**
     * Per-pixel absolute difference of each RGB channel, so unchanged pixels become black and new
     * dark ink on a light background becomes bright. Example: paper at 255 against ink at 20 gives
     * 235 per channel, above GRAYT and thus white in getSubBitmap. Returns null when either input
     * is null or the sizes differ.
     */
    public static Bitmap diffBitmap(Bitmap bmp1, Bitmap bmp2) {
        if (bmp1 == null || bmp2 == null) {
            return null;
        }
        try {
            if (bmp1.getHeight() != bmp2.getHeight() || bmp1.getWidth() != bmp2.getWidth()) {
                Log.i(TAG, "h1 = " + bmp1.getHeight() + ", w1 = " + bmp1.getWidth()
                        + ", h2 = " + bmp2.getHeight() + ", w2 = " + bmp2.getWidth());
                return null;
            }
            int h = bmp1.getHeight();
            int w = bmp1.getWidth();
            Bitmap brrBmp = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
            int[] histogram = new int[w * h];
            for (int row = 0; row < h; row++) {
                for (int col = 0; col < w; col++) {
                    int pix = bmp1.getPixel(col, row);
                    int r1 = Color.red(pix);
                    int g1 = Color.green(pix);
                    int b1 = Color.blue(pix);
                    pix = bmp2.getPixel(col, row);
                    int r2 = Color.red(pix);
                    int g2 = Color.green(pix);
                    int b2 = Color.blue(pix);
                    histogram[row * w + col] = (255 << 24) | ((Math.abs(r2 - r1)) << 16)
                            | ((Math.abs(g2 - g1)) << 8) | Math.abs(b2 - b1);//注意别写错了
                }
            }
            brrBmp.setPixels(histogram, 0, w, 0, 0, w, h);
            return brrBmp;
        } catch (Exception e) {
            Log.i(TAG, "diffBitmap error is " + e.toString());
        }
        return null;
    }

    /**
     * Integer luminance with weights 30, 59 and 11 percent, rounded by adding 50 before dividing
     * by 100. Example: (200, 100, 50) gives (6000 + 5900 + 550 + 50) / 100 = 125.
     */
    private int[][] getGray256(Bitmap bitmap) {
        try {
            int h = bitmap.getHeight();
            int w = bitmap.getWidth();
            int[][] rawData = new int[h][w];
            for (int row = 0; row < h; row++) {
                for (int col = 0; col < w; col++) {
                    int pix = bitmap.getPixel(col, row);
                    int r = Color.red(pix);
                    int g = Color.green(pix);
                    int b = Color.blue(pix);
                    rawData[row][col] = (((r * 30) + (g * 59) + (b * 11) + 50) / 100);
                }
            }
            return rawData;
        } catch (Exception e) {
            Log.i(TAG, "getGray256 error is " + e.toString());
        }
        return null;
    }

    /**
     * Orders boxes for "/" answers and finds the separator. posX holds row centres, posY column
     * centres, posW heights and posH widths, all permuted together with posIndex so the answer map
     * can be rebuilt in the new order. The order is top to bottom, with neighbours on roughly one
     * row put left to right. mSeparatePos and mIfFH are reset and recomputed; on exception the
     * maps keep their previous order.
     */
    private void reorderFSPosAnsHM() {
        try {
            if (mStepPosHM == null || mStepPosHM.size() == 0) {
                return;
            }
            int size = mStepPosHM.size();
            for (int i = 0; i < size; i++) {
                if (mStepAnsHM.get(i) != null) {
                    Log.i(TAG, "order before " + i + ": " + mStepAnsHM.get(i)[0]);
                }
            }
            //注意结构不可以乱，postion、answer、bmp都要顺序联系起来
            int[] posX = new int[size];
            int[] posY = new int[size];
            int[] posIndex = new int[size];
            int[] posW = new int[size];
            int[] posH = new int[size];
            for (int i = 0; i < size; i++) {
                posX[i] = mStepPosHM.get(i)[0];
                posY[i] = mStepPosHM.get(i)[1];
                posIndex[i] = i;
                posW[i] = mStepPosHM.get(i)[2];
                posH[i] = mStepPosHM.get(i)[3];
            }
            //对pos进行排序，保存顺序名称
            for (int i = 1; i < posX.length; i++) {//低位排序
                for (int j = i - 1; j >= 0; j--) {
                    if (posX[j + 1] < posX[j]) {
                        int x = posX[j];
                        posX[j] = posX[j + 1];
                        posX[j + 1] = x;

                        int y = posY[j];
                        posY[j] = posY[j + 1];
                        posY[j + 1] = y;

                        int w = posW[j];
                        posW[j] = posW[j + 1];
                        posW[j + 1] = w;

                        int h = posH[j];
                        posH[j] = posH[j + 1];
                        posH[j + 1] = h;

                        int k = posIndex[j];
                        posIndex[j] = posIndex[j + 1];
                        posIndex[j + 1] = k;
                    } else {
                        break;
                    }
                }
            }
            // Adjacent boxes whose row centres differ by at most half the smaller height are
            // treated as one row and swapped into increasing column centre. Example: row centres
            // 40 and 45 with heights 20 and 30 are within 10 of each other, so the box further
            // left goes first.
            for (int i = 0; i < posX.length - 1; i++) {//上下排序
                for (int j = i; j < posX.length - 1; j++) {
                    int x0 = posX[j];
                    int y0 = posY[j];
                    int x1 = posX[j + 1];
                    int y1 = posY[j + 1];
                    // h0 and h1 take heights from posW here.
                    int h0 = posW[j];
                    int h1 = posW[j + 1];
                    if (Math.abs(x0 - x1) <= Math.min(h0, h1) / 2) {
                        if (y0 > y1) {
                            posX[j] = x1;
                            posX[j + 1] = x0;
                            posY[j] = y1;
                            posY[j + 1] = y0;

                            posW[j] = h1;
                            posW[j + 1] = h0;

                            int w = posH[j + 1];
                            posH[j + 1] = posH[j];
                            posH[j] = w;

                            int k = posIndex[j + 1];
                            posIndex[j + 1] = posIndex[j];
                            posIndex[j] = k;
                        }
                    }
                }
            }
            //获得负号
            mSeparatePos = -1;//负号或等号的位置
            mIfFH = false;
            double prio = 0;
            // Looks for a middle box whose row centre is more than half the smaller height away
            // from both neighbours and whose width (posH) is at least 2.5 times its height (posW);
            // the highest priority wins, ties keeping the earlier box.
            for (int j = 0; j < posX.length - 2; j++) {
                int x0 = posX[j];
                int x_1 = posX[j + 1];
                int x_2 = posX[j + 2];
                int w0 = posW[j];
                int w_1 = posW[j + 1];
                int w_2 = posW[j + 2];
                int h0 = posH[j];
                int h_1 = posH[j + 1];
                int h_2 = posH[j + 2];
                if (Math.abs(x0 - x_1) > Math.min(w0, w_1) / 2
                        && Math.abs(x_2 - x_1) > Math.min(w_2, w_1) / 2) {
                    // Both ratios and the halving are integer divisions, so priority is a whole
                    // number and must reach 1 to beat the initial 0. Example: distances 30 and 45
                    // with smaller heights 20 and 20 give (1 + 2) / 2 = 1.
                    double priority = (Math.abs(x0 - x_1) / Math.min(w0, w_1)
                            + Math.abs(x_2 - x_1) / Math.min(w_2, w_1)) / 2;
                    // Example: a box 8 high must be at least 20 wide, since (int)(5.0 * 8 / 2) =
                    // 20.
                    if (priority > prio && h_1 >= (int) (5.0 * w_1 / 2)) {
                        prio = priority;
                        mSeparatePos = j + 1;//中间的位置
                    }
                }
            }
            // mIfFH becomes false when the box after the separator shares its row, judged by half
            // the smaller height, and true when it lies on another row.
            if (mSeparatePos != -1
                    && mSeparatePos < (posX.length - 1)) {
                if (Math.abs(posX[mSeparatePos] - posX[mSeparatePos + 1])
                        <= Math.min(posW[mSeparatePos], posW[mSeparatePos + 1]) / 2) {
                    mIfFH = false;
                } else {
                    mIfFH = true;
                }
            } else if (mSeparatePos == -1) {
                //非法分数的区分，即先写分母
                for (int j = 0; j < posX.length - 1; j++) {
                    int y0 = posY[j];
                    int y_1 = posY[j + 1];
                    int w0 = posW[j];
                    int w_1 = posW[j + 1];
                    int h0 = posH[j];
                    int h_1 = posH[j + 1];
                    // Without such a box, the separator is placed before the last box whose column
                    // centre lies right of its predecessor's by more than two thirds of the larger
                    // height. Example: heights 30 and 24 need a gap over 20.
                    if (y_1 > y0 && y_1 - y0 > Math.max(w0, w_1) * 2 / 3) {
                        mSeparatePos = j + 1;
                        mIfFH = false;
                    }
                }
                if (mSeparatePos == -1) {
                    mIfFH = false;
                }
            }
            // Positions and answers are rebuilt under one permutation, so key i of both maps
            // refers to the same glyph, while mStepBmpHM keeps writing order.
            HashMap<Integer, int[]> sortedPosHM = new HashMap<>();
            HashMap<Integer, String[]> sortedAnsHM = new HashMap<>();
            for (int i = 0; i < size; i++) {
                sortedPosHM.put(i, mStepPosHM.get(posIndex[i]));//重新保存
                sortedAnsHM.put(i, mStepAnsHM.get(posIndex[i]));//同时保存对应的Answer
                if (mStepAnsHM.get(posIndex[i]) != null) {
                    Log.i(TAG, "order " + i + ": " + mStepAnsHM.get(posIndex[i])[0]);
                }
            }
            mStepPosHM = sortedPosHM;
            mStepAnsHM = sortedAnsHM;
        } catch (Exception e) {
            Log.i(TAG, "reorderFSPosAnsHM exception is " + e.toString());
        }
    }

    /**
     * Reorders positions and answers left to right by column centre with a stable insertion sort.
     * It does nothing when no boxes exist or when fewer answers than steps are stored, so callers
     * may then see the maps still in writing order.
     */
    private void reorderPosAnsHM() {
        try {
            if (mStepPosHM == null || mStepPosHM.size() == 0) {
                return;
            }
            if (mStepAnsHM.size() < mStep) {
                return;
            }
            int size = mStepPosHM.size();
            //注意结构不可以乱，postion、answer、bmp都要顺序联系起来
            int[] posY = new int[size];
            int[] posIndex = new int[size];
            for (int i = 0; i < size; i++) {
                posY[i] = mStepPosHM.get(i)[1];
                posIndex[i] = i;
            }
            //对pos进行排序，保存顺序名称
            for (int i = 1; i < posY.length; i++) {//低位排序
                for (int j = i - 1; j >= 0; j--) {
                    // Example: column centres 50, 10 and 30 for steps 0, 1 and 2 give posIndex 1,
                    // 2, 0, so answer key 0 becomes step 1's result.
                    if (posY[j + 1] < posY[j]) {

                        int y = posY[j];
                        posY[j] = posY[j + 1];
                        posY[j + 1] = y;

                        int k = posIndex[j];
                        posIndex[j] = posIndex[j + 1];
                        posIndex[j + 1] = k;
                    } else {
                        break;
                    }
                }
            }
            HashMap<Integer, int[]> sortedPosHM = new HashMap<>();
            HashMap<Integer, String[]> sortedAnsHM = new HashMap<>();
            for (int i = 0; i < size; i++) {
                sortedPosHM.put(i, mStepPosHM.get(posIndex[i]));//重新保存
                sortedAnsHM.put(i, mStepAnsHM.get(posIndex[i]));//同时保存对应的Answer
            }
            mStepPosHM = sortedPosHM;
            mStepAnsHM = sortedAnsHM;
        } catch (Exception e) {
            Log.i(TAG, "reorderPosAnsHM exception is " + e.toString());
        }
    }
}
