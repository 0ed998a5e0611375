/*
 * A settings panel that slides in from the right during a live session. Construction inflates the
 * layout and sizes the window to the activity's content height and a density-scaled width. It also
 * wires the help, chat-mode and sharpness entries to one listener that receives integer codes.
 * Callers register the listener with setOnListener, mark the current choices with setChecked and
 * pick which chat entries exist with setShowMessageType. They then open the panel with
 * showAtRight, which hides unused sections and animates the content in.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.widgets;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.base.live.framework.utils.MediaControlPadAdaptUtil;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.modules.livebasics.R;

public class PopupWindowRightSetting extends PopupWindow {
    /**
     * Inflated layout root; initView looks up every child from it, so initPopup must set it before
     * calling initView.
     */
    private View mContentView;
    private RelativeLayout mRlHelp;
    private RelativeLayout mRlMessage;
    private TextView mTvMessageGroup;
    private TextView mTvMessageTeacher;
    private TextView mTvMessageAll;
    private RelativeLayout mRlSharpness;
    private TextView mTvSharpnessHD;
    private TextView mIvSharpnessSD;
    /**
     * Receives every click; each handler checks it for null, so clicks before setOnListener do
     * nothing.
     */
    private OnPopupWindowRightSettingListener mOnPopupWindowRightSettingListener;

    /**
     * Every constructor funnels into initPopup, so each instance gets the same layout, sizing and
     * wiring.
     */
    public PopupWindowRightSetting(Context context) {
        super(context);
        initPopup(context);
    }

    public PopupWindowRightSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPopup(context);
    }

    public PopupWindowRightSetting(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPopup(context);
    }

    public PopupWindowRightSetting(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPopup(context);
    }

    private void initPopup(Context context) {
        mContentView = LayoutInflater.from(context).inflate(R.layout.layout_pop_right_more_settings, null);
        setContentView(mContentView);
        // The cast requires an Activity context; any other Context throws ClassCastException here.
        Activity activity = (Activity) context;
        // The height is read once, at construction, from the activity's content view; this class
        // does not re-read it later.
        int height = activity.findViewById(android.R.id.content).getHeight();
        float rate = MediaControlPadAdaptUtil.getRadio(activity);
        // A non-positive ratio falls back to 1, so widths stay at their base dp; with a ratio of
        // 0.8 the phone width becomes dp2px(400).
        rate = rate <= 0 ? 1 : rate;
        int singleWidth = XesDensityUtils.dp2px(context, 500 * rate);

        // Pads get 550 dp times the ratio instead of 500; the pad check uses the context from
        // ContextManager rather than the one passed in.
        int width = XesDeviceInfoUtils.isPad(ContextManager.getContext()) ? XesDensityUtils.dp2px(context, 550 * rate) : singleWidth;
        setWidth(width);
        setHeight(height);
        // Not focusable, so the activity keeps key focus; with outside touches enabled and a
        // background set, a touch outside the popup dismisses it.
        setFocusable(false);
        setOutsideTouchable(true);
        // A fully transparent drawable gives the window a background without changing how the
        // layout looks.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        initView(context);
    }

    private void initView(Context context) {
        mRlHelp = mContentView.findViewById(R.id.live_business_pop_rl_help);
        mRlMessage = mContentView.findViewById(R.id.live_business_pop_rl_message);
        mTvMessageGroup = mContentView.findViewById(R.id.live_business_pop_tv_message_group);
        mTvMessageTeacher = mContentView.findViewById(R.id.live_business_pop_tv_message_teacher);
        mTvMessageAll = mContentView.findViewById(R.id.live_business_pop_tv_message_all);
        mRlSharpness = mContentView.findViewById(R.id.live_business_pop_rl_sharpness);
        mTvSharpnessHD = mContentView.findViewById(R.id.live_business_pop_tv_sharpness_hd);
        mIvSharpnessSD = mContentView.findViewById(R.id.live_business_pop_tv_sharpness_sd);

        // Both dividers get the same tag before MediaControlPadAdaptUtil.adjust runs on the
        // content view at the end of initView.
        View view_divider_1 = mContentView.findViewById(R.id.view_divider_1);
        view_divider_1.setTag("view_divider");
        View view_divider_2 = mContentView.findViewById(R.id.view_divider_2);
        view_divider_2.setTag("view_divider");

        mRlHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks only notify the listener; highlight colors change only when the caller
                // calls setChecked again.
                if (mOnPopupWindowRightSettingListener != null) {
                    mOnPopupWindowRightSettingListener.onHelp();
                }
            }
        });
        // Chat-mode codes: group sends 2, teacher 1 and all 0; setChecked reads the same codes.
        mTvMessageGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPopupWindowRightSettingListener != null) {
                    mOnPopupWindowRightSettingListener.onMessageState(2);
                }
            }
        });
        mTvMessageTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPopupWindowRightSettingListener != null) {
                    mOnPopupWindowRightSettingListener.onMessageState(1);
                }
            }
        });
        mTvMessageAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPopupWindowRightSettingListener != null) {
                    mOnPopupWindowRightSettingListener.onMessageState(0);
                }
            }
        });
        // Sharpness codes: the HD entry sends 1 and the SD entry sends 0.
        mTvSharpnessHD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPopupWindowRightSettingListener != null) {
                    mOnPopupWindowRightSettingListener.onSharpnessState(1);
                }
            }
        });
        mIvSharpnessSD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPopupWindowRightSettingListener != null) {
                    mOnPopupWindowRightSettingListener.onSharpnessState(0);
                }
            }
        });
        // Runs only after every view is found and wired, on the whole content view.
        MediaControlPadAdaptUtil.adjust(mContentView);
    }

    /**
     * 设置清晰度和讲话模式
     */
    public void setChecked(String tvSwFlowText, int chatState) {
        // Only the entry whose code equals chatState gets the highlight color, and the others turn
        // white; a value other than 0, 1 or 2 leaves all three white. For example, chatState 2
        // highlights only the group entry.
        mTvMessageAll.setTextColor(chatState == 0 ? Color.parseColor("#FF5151") : Color.parseColor("#FFFFFF"));
        mTvMessageGroup.setTextColor(chatState == 2 ? Color.parseColor("#FF5151") : Color.parseColor("#FFFFFF"));
        mTvMessageTeacher.setTextColor(chatState == 1 ? Color.parseColor("#FF5151") : Color.parseColor("#FFFFFF"));
        // Sharpness is matched by comparing the label with the two literals; equals is called on
        // tvSwFlowText, so a null label throws.
        mTvSharpnessHD.setTextColor(tvSwFlowText.equals("高清") ? Color.parseColor("#FF5151") : Color.parseColor("#FFFFFF"));
        mIvSharpnessSD.setTextColor(tvSwFlowText.equals("标清") ? Color.parseColor("#FF5151") : Color.parseColor("#FFFFFF"));
    }

    /**
     * 设置显示的聊天类型
     */
    public void setShowMessageType(boolean isShowAll, boolean isShowTeacher, boolean isShowGroup) {
        // Each flag controls its own entry independently; GONE removes the entry from the layout
        // instead of leaving a gap.
        if (isShowAll) {
            mTvMessageAll.setVisibility(View.VISIBLE);
        } else {
            mTvMessageAll.setVisibility(View.GONE);
        }
        if (isShowTeacher) {
            mTvMessageTeacher.setVisibility(View.VISIBLE);
        } else {
            mTvMessageTeacher.setVisibility(View.GONE);
        }
        if (isShowGroup) {
            mTvMessageGroup.setVisibility(View.VISIBLE);
        } else {
            mTvMessageGroup.setVisibility(View.GONE);
        }
    }

    /**
     * @deprecated please use setShowMessageType
     */
    @Deprecated
    public void setShowMessageGroup(boolean isShowMessageGroup) {
        // Shows either the group entry or the all entry, never both, and leaves the teacher entry
        // unchanged.
        mTvMessageGroup.setVisibility(isShowMessageGroup ? View.VISIBLE : View.GONE);
        mTvMessageAll.setVisibility(isShowMessageGroup ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Because this override is used, every show call animates, not just showAtRight: the
        // content starts shifted right by the popup width and slides to 0 over 500 ms.
        super.showAtLocation(parent, gravity, x, y);
        ObjectAnimator.ofFloat(getContentView(), "translationX", getWidth(), 0).setDuration(500).start();
    }

    public void showAtRight(Activity activity, boolean isShowHelp, boolean isShowMessage, boolean isShowSharpness) {
        // Section visibility is applied before showing, so the popup opens with only the requested
        // sections.
        mRlHelp.setVisibility(isShowHelp ? View.VISIBLE : View.GONE);
        mRlMessage.setVisibility(isShowMessage ? View.VISIBLE : View.GONE);
        mRlSharpness.setVisibility(isShowSharpness ? View.VISIBLE : View.GONE);
        // Anchored to the decor view at bottom-right with no offset, so the panel sits against the
        // window's right edge.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
    }

    public void setOnListener(OnPopupWindowRightSettingListener onPopupWindowRightSettingListener) {
        mOnPopupWindowRightSettingListener = onPopupWindowRightSettingListener;
    }

    /**
     * Callbacks carry the integer codes set in initView.
     */
    public interface OnPopupWindowRightSettingListener {
        void onMessageState(int state);

        void onSharpnessState(int state);

        void onHelp();
    }
}
