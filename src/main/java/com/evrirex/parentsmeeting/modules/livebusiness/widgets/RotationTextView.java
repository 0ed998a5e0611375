/*
 * Shows a banner of purchase messages one at a time, each for 3 seconds. addMessage accepts JSON
 * messages of msgType 3 or 4 and keeps at most one pending message per type, merging newcomers
 * into it by adding their num counts. If the loop is idle, it starts a main-thread runnable. The
 * runnable takes a pending type-4 message first, otherwise a type-3 one, shows it with the
 * configured entrance animation and reschedules itself; when nothing is left it hides the view.
 * The instance lock guards the queues and the isposting flag between addMessage and the runnable,
 * and onDestory stops the loop.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.livebasics.R;

import java.util.concurrent.ArrayBlockingQueue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 轮播显示购买中/购买成功消息
 */

public class RotationTextView extends LinearLayout {
    private TextView mTextView;
    private ImageView mImageView;
    private Handler mHandler;

    private TranslateAnimation mInFromRight;
    private TranslateAnimation mInFromLeft;

    /**
     * True while the loop is scheduled or running with work; guarded by the instance lock so
     * addMessage never posts a second loop.
     */
    private boolean isposting = false;
    private Runnable mShowTextRunnable;
    /**
     * Capacity 1: at most one pending message per type; later messages of that type are merged
     * into it instead of queued.
     */
    private ArrayBlockingQueue<JSONObject> messageBuyingQueue;
    private ArrayBlockingQueue<JSONObject> messageBuySucQueue;
    private TranslateAnimation mAnimatiom;
    private LinearLayout mContentLayout;
    /**
     * Any value other than 0 behaves like 1.
     */
    private int mEmterStyle = 1; //1是>代表从右向左入场，0是<代表从左向右入场
    private boolean isShowIcon = false; //是否显示图标

    /**
     * This constructor skips initAttr, so the defaults apply: right entrance and no icon.
     */
    public RotationTextView(Context context) {
        super(context);
        initView(context);
    }

    public RotationTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
        initView(context);
    }

    public RotationTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
        initView(context);
    }

    public RotationTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttr(context, attrs);
        initView(context);
    }

    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RotationTextView);
        mEmterStyle = a.getInt(R.styleable.RotationTextView_enterstyle, 1);
        isShowIcon = a.getBoolean(R.styleable.RotationTextView_showicon, false);
        a.recycle();
    }


    private void initView(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.livebusiness_view_rotation_tv, this, true);
        mContentLayout = inflate.findViewById(R.id.rotatiron_content);
        mTextView = inflate.findViewById(R.id.rotatiron_tv);
        mImageView = inflate.findViewById(R.id.rotatiron_iv);
        // Slides in from one full own width to the right to the resting place over 500 ms;
        // fillAfter keeps the view at the end position.
        mInFromRight = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        mInFromRight.setDuration(500);
        mInFromRight.setInterpolator(context,
                android.R.anim.decelerate_interpolator);
        mInFromRight.setFillAfter(true);

        mInFromLeft = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        mInFromLeft.setDuration(500);
        mInFromLeft.setInterpolator(context,
                android.R.anim.decelerate_interpolator);
        mInFromLeft.setFillAfter(true);
        // Only one of the two animations is used, fixed at construction by the entrance style.
        mAnimatiom = mEmterStyle == 0 ? mInFromLeft : mInFromRight;
        // The cast requires LinearLayout params on the content view. Style 0 wraps the content
        // with a rounded background and a 24 dp icon; the other style fills the width, centers the
        // content and uses a 16 dp icon.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContentLayout.getLayoutParams();
        params.width = mEmterStyle == 0 ? LinearLayout.LayoutParams.WRAP_CONTENT : LinearLayout.LayoutParams.MATCH_PARENT;
        mContentLayout.setLayoutParams(params);
        mContentLayout.setGravity(mEmterStyle == 0 ? Gravity.LEFT | Gravity.CENTER_VERTICAL : Gravity.CENTER);
        mContentLayout.setBackgroundResource(mEmterStyle == 0 ? R.drawable.live_business_shape_rotationtv_roundbg : R.drawable.live_business_shape_rotationtv_bg);
        mContentLayout.setPadding(XesDensityUtils.dp2px(mEmterStyle == 0 ? 2f : 6f), 0, XesDensityUtils.dp2px(mEmterStyle == 0 ? 8f : 0f), 0);
        ViewGroup.LayoutParams ivParams = mImageView.getLayoutParams();
        ivParams.height = XesDensityUtils.dp2px(mEmterStyle == 0 ? 24f : 16f);
        ivParams.width = XesDensityUtils.dp2px(mEmterStyle == 0 ? 24f : 16f);
        mImageView.setLayoutParams(ivParams);
        messageBuyingQueue = new ArrayBlockingQueue<JSONObject>(1);
        messageBuySucQueue = new ArrayBlockingQueue<>(1);
        // Uses the main-looper handler, so the runnable touches views on the UI thread even when
        // addMessage is called from another thread.
        mHandler = new Handler(Looper.getMainLooper());
        mShowTextRunnable = new Runnable() {
            @Override
            public void run() {
                JSONObject object;
                // Taking the message and updating isposting under one lock means addMessage either
                // sees the loop still active and only merges, or sees it stopped and posts a new
                // run.
                synchronized (RotationTextView.this) {
                    object = getMessage();
                    isposting = object != null;
                }
                if (object != null) {
                    ShowText(object);
                    // Reschedules itself after 3000 ms; the next run shows the next message or,
                    // finding both queues empty, hides the view and ends the loop.
                    mHandler.postDelayed(this, 3000);
                } else {
                    setVisibility(View.GONE);
                }
            }
        };
        // Stays hidden until the first message is shown.
        setVisibility(View.GONE);


    }


    private void ShowText(final JSONObject msg) {


        try {
            // Expects msgContent with from, num, content and icon; a missing key throws
            // JSONException, which is only printed, so that message is not shown but the loop
            // still waits 3 s.
            JSONObject jsonObject = msg.getJSONObject("msgContent");
            String nickname = jsonObject.getString("from");
            int count = jsonObject.getInt("num");
            // A num of 1 or less shows the name alone; for num 5 the suffix is 等5人.
            nickname = nickname + (count <= 1 ? "" : "等" + count + "人");
            String content = " " + jsonObject.getString("content");
            String iconUrl = jsonObject.getString("icon");
            String display = nickname + content;
            // Made visible before the animation starts so the entrance can be seen; the same
            // animation object restarts for each message.
            setVisibility(View.VISIBLE);
            mContentLayout.startAnimation(mAnimatiom);
            mTextView.setText(display);
            // The icon shows only when the showicon attribute is set and the URL is non-empty;
            // otherwise it is hidden so an earlier message's icon does not linger.
            if (isShowIcon && !TextUtils.isEmpty(iconUrl)) {
                //加载iconurl
                Glide.with(this)
                        .load(iconUrl)
                        .into(mImageView);

                mImageView.setVisibility(View.VISIBLE);
            } else {
                mImageView.setVisibility(View.GONE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when the message was queued or merged, and false for null input, any other
     * msgType or a JSON error.
     */
    public boolean addMessage(JSONObject newmsgContent) {
        synchronized (this) {
            if (newmsgContent != null) {
                try {
                    // For example, a pending type-3 message with num 2 plus a new one with num 3
                    // leaves one pending message with num 5, keeping the first message's from,
                    // content and icon.
                    if (newmsgContent.getInt("msgType") == 3) {
                        if (messageBuyingQueue.peek() != null) {
                            JSONObject jsonObject = messageBuyingQueue.peek();
                            int oldnum = jsonObject.getJSONObject("msgContent").getInt("num");
                            int newnum = newmsgContent.getJSONObject("msgContent").getInt("num");
                            jsonObject.getJSONObject("msgContent").put("num", oldnum + newnum);
                        } else {
                            messageBuyingQueue.offer(newmsgContent);
                        }
                    } else if (newmsgContent.getInt("msgType") == 4) {
                        if (messageBuySucQueue.peek() != null) {
                            JSONObject jsonObject = messageBuySucQueue.peek();
                            int oldnum = jsonObject.getJSONObject("msgContent").getInt("num");
                            int newnum = newmsgContent.getJSONObject("msgContent").getInt("num");
                            jsonObject.getJSONObject("msgContent").put("num", oldnum + newnum);
                        } else {
                            messageBuySucQueue.offer(newmsgContent);
                        }
                    } else {
                        return false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return false;
                }
                // Starts the loop only when idle; setting the flag here, under the lock, keeps a
                // burst of calls from posting several runnables.
                if (!isposting) {
                    mHandler.post(mShowTextRunnable);
                    isposting = true;
                }
                return true;
            } else {
                return false;
            }
        }

    }


    /**
     * Called only from the runnable under the instance lock; a type-4 message goes first whenever
     * both types are pending.
     */
    private JSONObject getMessage() {
        if (messageBuySucQueue.peek() != null) {
            return messageBuySucQueue.poll();
        } else if (messageBuyingQueue.peek() != null) {
            return messageBuyingQueue.poll();
        } else {
            return null;
        }
    }


    /**
     * Removes any scheduled run of the loop; the queues and isposting are left as they are.
     */
    public void onDestory() {
        mHandler.removeCallbacks(mShowTextRunnable);
    }
}
