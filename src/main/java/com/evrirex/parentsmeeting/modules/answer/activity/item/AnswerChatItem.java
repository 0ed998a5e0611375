/*
 * Shared base for chat message row items. Subclasses call updateViews to store the bound message
 * and position, then use the helpers here to fill avatars, nicknames, timestamps, bubbles and
 * images. Images load through ImageLoader with a rounded-corner crop, and a Handler shows the
 * row's progress bar only if loading takes longer than 200 ms. The chat_img_glide_tag view tag is
 * used by several helpers: the image loaders store the loaded URL or resource id there, and
 * setBackgroundAndKeepPadding stores the view's original padding there. The tap-timing fields keep
 * their state across calls on the same item.
 */
package com.evrirex.parentsmeeting.modules.answer.activity.item;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evrirex.common.business.UserBll;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.TimeUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.framework.utils.string.StringUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.lib.imageloader.transformation.RoundedCornersTransformation;
import com.evrirex.parentsmeeting.modules.answer.R;
import com.evrirex.parentsmeeting.modules.answer.business.AnswerQuestionDetailBll;
import com.evrirex.parentsmeeting.modules.answer.entity.AnswerMessageEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.dialog.ChooseListAlertDialog;
import com.evrirex.ui.widget.CircleImageView;

public abstract class AnswerChatItem implements AdapterItemInterface<AnswerMessageEntity> {
    protected Context mContext;
    protected AnswerMessageEntity mEntity;
    protected int mPosition;
    protected ChooseListAlertDialog mChooseDialog;
    /**
     * 放大文字 点击标识
     */
    private boolean mIsFlag = true;

    /**
     * .放大文字 点击 记录
     */
    private long mFirstclicktime, mSecondclicktime;
    protected final float mBubbleWidth = 0.7f;

    public AnswerChatItem(Context mContext) {
        this.mContext = mContext;

    }

    @Override
    public void updateViews(AnswerMessageEntity answerMessageEntity, int position, Object o) {
        // mEntity must be set before showDealImg(int, ...) runs, because that overload reads
        // isComeMsg() from it.
        this.mEntity = answerMessageEntity;
        this.mPosition = position;
    }

    protected void updateUserHeadImage(CircleImageView iv, String headImgPath, String userName) {
        if (!StringUtils.isSpace(userName)) {
            // When the user name equals the signed-in student id, the head image from the local
            // profile replaces the path passed in.
            if (userName.equals(UserBll.getInstance().getMyUserInfoEntity().getStuId())) {
                headImgPath = UserBll.getInstance().getMyUserInfoEntity().getHeadImg();
            }
        }
        // Applies whether the passed-in path or the profile image is empty: the default head is
        // set directly and no load starts.
        if (TextUtils.isEmpty(headImgPath)) {
            iv.setImageResource(R.drawable.ic_default_head_square);
            return;
        }
        ImageLoader.with(ContextManager.getApplication())
                .load(headImgPath).error(R.drawable.ic_default_head_square).placeHolder(R.drawable.ic_default_head_square).into(iv);
    }

    protected void updateComeMsgOnPreExcute(TextView userName, CircleImageView rvHeader, AnswerMessageEntity answerMessageEntity) {
        // A message whose extra value is the signed-in student id takes the local chat name; in
        // this branch the userName label is not written.
        if (TextUtils.equals(UserBll.getInstance().getMyUserInfoEntity().getStuId(), answerMessageEntity.getExtraValue())) {
            answerMessageEntity.setNickName(UserBll.getInstance().getMyUserInfoEntity().getChatName());
        } else {
            if (TextUtils.isEmpty(answerMessageEntity.getNickName())) {
                // The default is written into the entity itself, so it remains on later binds of
                // the same message.
                answerMessageEntity.setNickName("未知用户");
            }
            if (userName != null) {
                userName.setText(answerMessageEntity.getNickName());
            }
        }
    }

    protected void copyText(String text) {
        // Any exception from getting the clipboard service or writing to it is shown as the
        // failure toast instead of escaping.
        try {
            ClipboardManager clipboardcopy = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardcopy.setText(text);
            XESToastUtils.showToast(mContext, "文本已经复制至剪贴板");

        } catch (Exception e) {
            XESToastUtils.showToast(mContext, "文本复制至剪贴板失败，请稍后重试");
            e.printStackTrace();
        }

    }

    /**
     * 放大文字
     *
     * @param ansChatEntity
     */
    protected void amplificationText(AnswerMessageEntity ansChatEntity) {
        // Tracks a pair of calls within a 1000 ms window. With calls at t=0 and t=400, the second
        // call sees a gap of 400, which lies in (0, 1000), so all three fields reset for the next
        // pair. A second call at t=1500 instead clears the stale first time here and becomes the
        // new first call.
        if (!mIsFlag) {
            if ((System.currentTimeMillis() - mFirstclicktime) > 1000) {
                mIsFlag = true;
                mFirstclicktime = 0;
                mSecondclicktime = 0;
            }
        }
        if (mIsFlag) {
            mFirstclicktime = System.currentTimeMillis();
            mIsFlag = false;
        } else {
            mSecondclicktime = System.currentTimeMillis();
            if ((mSecondclicktime - mFirstclicktime) > 1000) {
                mIsFlag = true;
                mFirstclicktime = 0;
                mSecondclicktime = 0;
            }
        }
        // A gap of exactly 0, from two calls in the same millisecond, fails the > 0 test, so the
        // state stays waiting.
        if ((mSecondclicktime - mFirstclicktime) < 1000 && (mSecondclicktime - mFirstclicktime) > 0) {
            mIsFlag = true;
            mFirstclicktime = 0;
            mSecondclicktime = 0;
        }
    }

    /**
     * 隐藏时间
     */

    protected void hideOrDisplayTime(AnswerMessageEntity answerMessageEntity, TextView time) {
        // A send time of 0 hides the label regardless of isHideTime.
        if (answerMessageEntity.getSendTime() == 0) {
            time.setVisibility(View.GONE);
            return;
        }
        if (answerMessageEntity.isHideTime()) {
            time.setVisibility(View.GONE);
        } else {
            String Time = TimeUtils.long2String(answerMessageEntity.getSendTime(), TimeUtils.dateFormatyyyyMMddHHmm);
            String showTime = TimeUtils.string2String(Time, TimeUtils.dateFormatyyyyMMddHHmm, TimeUtils.dateFormatMMddHHmm);
            // If the shorter format cannot be produced, the full date-and-time string is shown.
            if (showTime == null) {
                showTime = Time;
            }
            String today = TimeUtils.getToday(TimeUtils.dateFormatyyyyMMddHHmmss);
            String[] todays = today.split(" ");
            String dataTime = Time;
            String[] dataTimes = dataTime.split(" ");
            // Only the text before the first space is compared. A message from today's date shows
            // 今天 plus the part after the space, and the length check prevents an index error when
            // the formatted time has no space.
            if (todays[0].equals(dataTimes[0]) && dataTimes.length > 1) {
                showTime = "今天 " + dataTimes[1];
            }
            time.setText(showTime);
            time.setVisibility(View.VISIBLE);
        }
    }

    protected void showDisplayTime(AnswerMessageEntity answerMessageEntity, TextView time) {
        if (answerMessageEntity.getSendTime() == 0) {
            time.setVisibility(View.GONE);
        }else{
            // sendTime is multiplied by 1000 before formatting, and this format includes seconds.
            String Time = TimeUtils.long2String(answerMessageEntity.getSendTime() * 1000, TimeUtils.dateFormatyyyyMMddHHmmss);
            time.setText(Time);
            time.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The no-argument Handler constructor binds it to the Looper of the thread that constructs the
     * item. Each message carries the ProgressBar to reveal.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            Object obj = msg.obj;
            if (obj instanceof ProgressBar) {
                ((ProgressBar) obj).setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * 加载图片
     */
    protected void showDealImg(final String imgUrl, final ImageView ivImg, final ProgressBar imgProgress, int heandImg, final boolean setBorder) {
        long time = System.currentTimeMillis();
        // The placeholder is set at once so a reused ImageView does not keep showing its previous
        // picture while the new one loads.
        ivImg.setScaleType(ImageView.ScaleType.FIT_XY);
        ivImg.setImageResource(heandImg);
        if (imgProgress != null) {
            // Message.obtain() leaves the what code at 0, which the removeMessages(0) calls in the
            // callbacks cancel, so a load that finishes within 200 ms never shows the bar.
            android.os.Message message = android.os.Message.obtain();
            message.obj = imgProgress;
            // 延迟显示加载进度
            handler.sendMessageDelayed(message, 200L);
        }
        ImageLoader.with(ContextManager.getApplication()).load(imgUrl)// 此处为图片路径
                .placeHolder(heandImg) // 预览图
                .error(heandImg)  //错误占位图
                .rectRoundCorner((int) AnswerQuestionDetailBll.IMG_ROUND) //圆角裁剪，参数为圆角半径
                .into(ivImg, new SingleConfig.BitmapListener() {

                    @Override
                    public void onSuccess(Drawable resource) {
                        if (imgProgress != null) {
                            // removeMessages(0) drops every pending what-0 message on this
                            // handler, including spinner messages queued by other loads on the
                            // same item.
                            handler.removeMessages(0);
                            imgProgress.setVisibility(View.GONE);
                        }
                        if (imgUrl != null) {
                            // The URL is stored under the same tag key that
                            // setBackgroundAndKeepPadding reads back as a Rect.
                            ivImg.setTag(R.id.chat_img_glide_tag, imgUrl);
                        }
                    }

                    @Override
                    public void onFail() {
                        if (imgProgress != null) {
                            handler.removeMessages(0);
                            imgProgress.setVisibility(View.GONE);
                        }
                    }
                });
    }

    protected void showDealImg(final int resId, final ImageView ivImg, final ProgressBar imgProgress, int heandImg, final boolean setBorder) {
        ivImg.setScaleType(ImageView.ScaleType.FIT_XY);
        ivImg.setImageResource(heandImg);
        if (imgProgress != null) {
            android.os.Message message = android.os.Message.obtain();
            message.obj = imgProgress;
            // 延迟显示加载进度
            handler.sendMessageDelayed(message, 200L);
        }
        RoundedCornersTransformation.CornerType cornerType;
        // Incoming messages are cropped with OTHER_TOP_LEFT and outgoing ones with
        // OTHER_TOP_RIGHT; the URL overload passes no corner type.
        if (mEntity.isComeMsg()) {
            cornerType = RoundedCornersTransformation.CornerType.OTHER_TOP_LEFT;
        } else {
            cornerType = RoundedCornersTransformation.CornerType.OTHER_TOP_RIGHT;
        }
        ImageLoader.with(ContextManager.getApplication()).load(resId)// 此处为图片资源
                .placeHolder(heandImg) // 预览图
                .error(heandImg)  //错误占位图
                .rectRoundCorner((int) AnswerQuestionDetailBll.IMG_ROUND, cornerType) //圆角裁剪，参数为圆角半径
                .into(ivImg, new SingleConfig.BitmapListener() {

                    @Override
                    public void onSuccess(Drawable resource) {
                        if (imgProgress != null) {
                            handler.removeMessages(0);
                            imgProgress.setVisibility(View.GONE);
                        }
                        if (resId != 0) {
                            ivImg.setTag(R.id.chat_img_glide_tag, resId);
                        }
                    }

                    @Override
                    public void onFail() {
                        if (imgProgress != null) {
                            handler.removeMessages(0);
                            imgProgress.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * 获得图片的最大高度
     *
     * @param mContext
     * @return 屏幕高度的 1/4
     */
    public static float getMaxHeight(Context mContext) {
        // Integer division happens before the float conversion, so a 1922-pixel-high screen gives
        // 480, not 480.5.
        return (mContext.getResources().getDisplayMetrics().heightPixels / 4);
    }

    /**
     * 获得图片的最大宽度
     *
     * @param mContext
     * @return 屏幕宽度的 1/3
     */
    public static float getMaxWidth(Context mContext) {
        return (mContext.getResources().getDisplayMetrics().widthPixels / 3);
    }

    /**
     * 获得图片的最小高度
     *
     * @param mContext
     */
    public static float getMinHeight(Context mContext) {
        // Divides before multiplying, so the fraction is dropped first: 1922 / 4 = 480, and times
        // 3 gives 1440 rather than 1441.5. Width works the same way below.
        return (mContext.getResources().getDisplayMetrics().heightPixels / 4 * 3);
    }

    /**
     * 获得图片的最小宽度
     *
     * @param mContext
     */
    public static float getMinWidth(Context mContext) {
        return (mContext.getResources().getDisplayMetrics().widthPixels / 4 * 3);
    }

    protected void updateTeacherBackGround(AnswerMessageEntity answerMessageEntity, TextView msgText) {
        // Teacher messages set the red bubble directly, so their padding is not adjusted. Other
        // messages keep their base padding plus the white bubble's padding.
        if (answerMessageEntity.isTeacherMessage()) {
            msgText.setBackgroundResource(R.drawable.bg_bubble_chat_left_red);
        } else {
            setBackgroundAndKeepPadding(msgText, R.drawable.bg_chat_bubble_left_white);
        }
    }

    protected void setBackgroundAndKeepPadding(View view, int resId) {
        Drawable drawable = view.getContext().getResources()
                .getDrawable(resId);
        Rect rect = new Rect();
        drawable.getPadding(rect);
        Rect old = null;
        try {
            // The original padding is cached on first use so repeated calls on a recycled view do
            // not stack the drawable padding. With base left 10 and drawable left 20, every call
            // gives 30 instead of 30, 50, 70.
            if (view.getTag(R.id.chat_img_glide_tag) == null) {
                old = new Rect(view.getPaddingLeft(), view.getPaddingTop(),
                        view.getPaddingRight(), view.getPaddingBottom());
                view.setTag(R.id.chat_img_glide_tag, old);

            } else {
                old = (Rect) view.getTag(R.id.chat_img_glide_tag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // In that case the drawable padding is added on top of whatever padding the view currently
        // has.
        if (old == null) {
            old = new Rect(view.getPaddingLeft(), view.getPaddingTop(),
                    view.getPaddingRight(), view.getPaddingBottom());
        }
        int paddingTop = old.top + rect.top;
        int paddingLeft = old.left + rect.left;
        int paddingRight = old.right + rect.right;
        int paddingBottom = old.bottom + rect.bottom;

        view.setBackgroundDrawable(drawable);
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }
}
