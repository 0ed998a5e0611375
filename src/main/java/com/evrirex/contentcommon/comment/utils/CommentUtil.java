/*
 * Static helpers for comment list and detail screens. They map user level, user type and pin state
 * to drawable ids, and format relative times, like counts and durations. sellGoods and isNickName
 * build the SpannableStringBuilders for a comment row with colour, click and image spans, and
 * sellGoods hands the finished text on through a callback after emoji replacement. Other helpers
 * route jump links into the app or a browser screen, drive the like animation, send the user to
 * login when needed, and open the badge and share dialogs, reporting exposure and click events
 * through XrsBury. The only shared state is the last-click timestamp used by doubleClick.
 */
package com.evrirex.contentcommon.comment.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.common.widget.textView.CenterImageSpan;
import com.evrirex.contentcommon.R;
import com.evrirex.contentcommon.Utils.BrowserTextUtil;
import com.evrirex.contentcommon.Utils.EmojiUtils;
import com.evrirex.contentcommon.comment.entity.CommentListBean;
import com.evrirex.contentcommon.comment.entity.SellInfo;
import com.evrirex.contentcommon.comment.entity.UserListBean;
import com.evrirex.contentcommon.comment.view.GoodLinkedMovementMethod;
import com.evrirex.contentcommon.dialog.DeclaimerShareDialog;
import com.evrirex.contentcommon.view.CustomImageSpan;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.config.AppSchemeInfo;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import java.lang.ref.WeakReference;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CommentUtil {
    /**
     * Timestamp in milliseconds of the last click that doubleClick accepted. It is static, so
     * every caller in the process shares one debounce window. It starts at 0, so the first call is
     * always accepted.
     */
    private static long time;

    /**
     * 防止快速点击
     *
     * @return 是否快速点击
     */
    public static boolean doubleClick() {
        long nowTime = System.currentTimeMillis();
        // A click is accepted only if more than 500 ms have passed since the last accepted one.
        // Rejected clicks do not move the timestamp, so taps at 0, 200, 400 and 600 ms accept only
        // the first and the last.
        if (nowTime - time > 500) {
            time = nowTime;
            return false;
        }
        return true;
    }

    /**
     * 用户等级图标
     */
    public static int isLevel(int level) {
        int userLevelIcon;
        // Levels 0 to 15 each get their own icon. Any other value, including negatives and levels
        // above 15, falls back to the level 15 icon.
        switch (level) {
            case 0:
                userLevelIcon = R.drawable.icon_comment_lv0;
                break;
            case 1:
                userLevelIcon = R.drawable.icon_comment_lv1;
                break;
            case 2:
                userLevelIcon = R.drawable.icon_comment_lv2;
                break;
            case 3:
                userLevelIcon = R.drawable.icon_comment_lv3;
                break;
            case 4:
                userLevelIcon = R.drawable.icon_comment_lv4;
                break;
            case 5:
                userLevelIcon = R.drawable.icon_comment_lv5;
                break;
            case 6:
                userLevelIcon = R.drawable.icon_comment_lv6;
                break;
            case 7:
                userLevelIcon = R.drawable.icon_comment_lv7;
                break;
            case 8:
                userLevelIcon = R.drawable.icon_comment_lv8;
                break;
            case 9:
                userLevelIcon = R.drawable.icon_comment_lv9;
                break;
            case 10:
                userLevelIcon = R.drawable.icon_comment_lv10;
                break;
            case 11:
                userLevelIcon = R.drawable.icon_comment_lv11;
                break;
            case 12:
                userLevelIcon = R.drawable.icon_comment_lv12;
                break;
            case 13:
                userLevelIcon = R.drawable.icon_comment_lv13;
                break;
            case 14:
                userLevelIcon = R.drawable.icon_comment_lv14;
                break;
            case 15:
                userLevelIcon = R.drawable.icon_comment_lv15;
                break;
            default:
                userLevelIcon = R.drawable.icon_comment_lv15;
        }
        return userLevelIcon;
    }

    /**
     * 用户类型图标
     */
    public static int isUserType(int userType) {
        int uTypeIcon;
        // Types 2 and 3 share the teacher icon. Every other type returns 0, which isNickName
        // treats as meaning no icon.
        switch (userType) {
            case 2:
            case 3:
                uTypeIcon = R.drawable.icon_comment_detail_teacher;
                break;
            case 4:
                uTypeIcon = R.drawable.icon_comment_detail_official;
                break;
            case 5:
                uTypeIcon = R.drawable.icon_comment_detail_author;
                break;
            default:
                uTypeIcon = 0;
                break;
        }
        return uTypeIcon;
    }

    /**
     * 评论类型
     */
    public static int isCommentType(int isTop, int isPin) {
        int resId;
        // The pinned-to-top flag wins over the featured flag when both are 1, and a result of 0
        // means no badge.
        if (isTop == 1) {
            resId = R.drawable.icon_comment_top;
        } else if (isPin == 1) {
            resId = R.drawable.icon_comment_boutique;
        } else {
            resId = 0;
        }
        return resId;
    }

    /**
     * 评论时间
     */
    public static String setCommentTimeFormat(long time) {
        // The input is in seconds. It is converted to milliseconds for the Calendar and for
        // getTime, while the difference below is taken in whole seconds.
        time = time * 1000L;
        Calendar calendar = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(time);
        long nowDateTime = System.currentTimeMillis() / 1000L;
        long startDateTime = time / 1000L;
        //计算相差分
        long minute = (nowDateTime - startDateTime) / 60L;
        //计算相差小时时
        long h = (nowDateTime - startDateTime) / 3600L;
        String commentTime;
        // The branches are checked in order. A gap under one minute gives "刚刚", and so does any
        // future timestamp, whose difference is negative. Then come minutes up to 59, hours up to
        // 23, and 24 to 47 hours as "昨天". For example, a 90-minute gap gives minute 90 and h 1, so
        // the result is "1小时前".
        if (minute < 1) {
            commentTime = "刚刚";
        } else if (minute >= 1 && minute < 60) {
            commentTime = minute + "分钟前";
        } else if (h >= 1 && h < 24) {
            commentTime = h + "小时前";
        } else if (h >= 24 && h < 48) {
            commentTime = "昨天";
        } else {
            // Older comments show month and day when they fall in the current calendar year, and
            // the year as well otherwise. Both calendars use the device's default time zone.
            if (calendar.get(Calendar.YEAR) - calendar2.get(Calendar.YEAR) == 0) {
                commentTime = getTime(time, "M月d日");
            } else {
                commentTime = getTime(time, "yyyy年M月d日");
            }
        }
        return commentTime;
    }

    /**
     * 点赞数
     */
    public static String setPraiseFormat(int addLikes) {
        String likeText = addLikes + "";
        // Counts up to and including 10000 are shown as plain digits. Larger counts are divided by
        // 10000 and shown in units of 万 with at most one decimal.
        if (addLikes > 10000) {
            boolean carry = false;
            // Counts above 99999999 are capped there and get a trailing "+". So 123456789 becomes
            // 9999.9999 and prints as "9999.9万+".
            if (addLikes > 99999999) {
                addLikes = 99999999;
                carry = true;
            }
            double likes = (double) addLikes / 10000;
            DecimalFormat decimalFormat = new DecimalFormat("#.#");
            // Rounding down never rounds a count up. 12345 gives 1.2345 and prints "1.2万", 19999
            // prints "1.9万", and 20000 prints "2万" because "#.#" drops a trailing zero.
            decimalFormat.setRoundingMode(RoundingMode.DOWN);
            likeText = decimalFormat.format(likes) + "万";
            if (carry) {
                likeText = likeText + "+";
            }
        }
        return likeText;
    }

    /**
     * 跳转路由
     */
    public static void setActionReport(Context context, String jumpPath) {
        try {
            // App-scheme links go to the in-app router. Anything else opens the browser activity,
            // which is looked up by class name at runtime.
            if (AppSchemeInfo.isAppScheme(jumpPath)) {
                JumpBll.getInstance(context).startMoudle(Uri.parse(jumpPath));
            } else {
                Intent intent = new Intent();
                intent.setClass(context, Class.forName("com.evrirex.parentsmeeting.module.browser.activity.BrowserActivity"));
                // The new-task flag lets this start an activity from a non-Activity context such
                // as the application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(Uri.decode(jumpPath)));
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点赞
     */
    public static void setPraise(boolean isOwn, LottieAnimationView imageView, TextView tvPraiseNum, int like, int count) {
        // Clearing the previous animation and listeners first matters for recycled list rows. Such
        // a view may still hold a playing animation or listener from another comment.
        imageView.clearAnimation();
        imageView.removeAllAnimatorListeners();
        // A like value of 1 means liked. Only when isOwn is true does the Lottie animation play,
        // starting at 30% progress and playing once; other liked rows show the static liked icon.
        if (1 == like) {
            if (isOwn) {
                imageView.setImageAssetsFolder("comment/praise/images");
                imageView.setAnimation("comment/praise/data.json");
                imageView.setMinProgress(0.3f);
                imageView.setRepeatCount(0);
                imageView.playAnimation();
            } else {
                imageView.setImageResource(R.drawable.icon_comment_praise);
            }
            tvPraiseNum.setTextColor(0xFFE02727);
        } else {
            imageView.setImageResource(R.drawable.icon_comment_praise_no);
            tvPraiseNum.setTextColor(0xFF999999);
        }
        // INVISIBLE rather than GONE keeps the count's space in the layout when it is zero or
        // negative, so the icon does not shift.
        tvPraiseNum.setVisibility(count <= 0 ? View.INVISIBLE : View.VISIBLE);
        tvPraiseNum.setText(setPraiseFormat(count));
    }

    /**
     * 时间转换
     */
    public static String getTime(long date, String template) {
        // The date is in milliseconds and is formatted in the device's default locale and time
        // zone. A new formatter is created on each call.
        SimpleDateFormat sdf = new SimpleDateFormat(template);
        Date dt = new Date(date);
        return sdf.format(dt);
    }

    /**
     * 品牌店铺
     */
    public static void sellGoods(final String itemId, final boolean isDetail, final SpannableStringBuilder stringBuilder, Activity activity,
                                 final TextView textView, final CommentListBean item, final EmojiUtils.EmojiCallBack callBack) {
        // The click span below holds the activity only weakly, so a span kept by the TextView does
        // not keep a finished activity reachable. Clicks after the activity is gone only log the
        // event.
        WeakReference<Activity> weakReference = new WeakReference<>(activity);
        SellInfo sellInfo = item.sellInfo;
        String content = item.content;
        // The position of the shop icon placeholder is captured before anything is appended, so
        // the asynchronous image callback can still find it.
        int index = stringBuilder.length();
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#CC9961"));
        //店铺商标
        if (sellInfo != null) {
            if (!TextUtils.isEmpty(sellInfo.sellIcon)) {
                // "*" is a one-character placeholder. The loaded icon is drawn over it through an
                // image span on index..index+1; until the load succeeds, or if it fails, the
                // asterisk itself is shown.
                stringBuilder.append("*");
                stringBuilder.append(" ");
                ImageLoader.with(ContextManager.getContext()).load(sellInfo.sellIcon).asBitmap(new SingleConfig.BitmapListener() {
                    @Override
                    public void onSuccess(Drawable drawable) {
                        int intrinsicWidth = drawable.getIntrinsicWidth();
                        int intrinsicHeight = drawable.getIntrinsicHeight();
                        drawable.setBounds(0, 0, Math.max(intrinsicWidth, 0), Math.max(intrinsicHeight, 0));
                        CenterImageSpan imageSpan = new CenterImageSpan(drawable);
                        // The span goes onto the shared builder and the text is set again. So the
                        // icon appears whenever the bitmap arrives, possibly after the full text
                        // has already been shown.
                        stringBuilder.setSpan(imageSpan, index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textView.setText(stringBuilder);
                    }

                    @Override
                    public void onFail() {

                    }
                });
            }
            //店铺标题
            if (!TextUtils.isEmpty(sellInfo.sellName)) {
                // Names longer than 30 characters are cut to 30 plus "...", and this writes back
                // into the SellInfo bean. If this runs again, the 33-character result is cut to
                // the same text.
                if (sellInfo.sellName.length() > 30) {
                    sellInfo.sellName = sellInfo.sellName.substring(0, 30) + "...";
                }
                stringBuilder.append(sellInfo.sellName);
                // Both spans cover exactly the name just appended, found as the builder length
                // minus the name length.
                stringBuilder.setSpan(colorSpan, stringBuilder.length() - sellInfo.sellName.length(), stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // The click event is reported before the activity check, so it is logged
                        // even if the activity is gone. isDetail selects 3 for one of the logged
                        // values, and 1 otherwise.
                        XrsBury.clickBury(ContextManager.getContext().getString(R.string.click_12_08_006),
                                itemId, 2, isDetail ? 3 : 1, item.commentId, sellInfo.sellType, sellInfo.sellUrl);
                        if (null == weakReference.get()) {
                            return;
                        }
                        // Type 1 links open only if they use the app scheme and are ignored
                        // otherwise. Other types go through setActionReport, which also handles
                        // web links.
                        if (sellInfo.sellType == 1) {
                            if (!TextUtils.isEmpty(sellInfo.sellUrl) && AppSchemeInfo.isAppScheme(sellInfo.sellUrl)) {
                                JumpBll.getInstance(weakReference.get()).startMoudle(Uri.parse(Uri.decode(sellInfo.sellUrl)));
                            }
                        } else {
                            setActionReport(weakReference.get(), sellInfo.sellUrl);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Turning off the underline keeps the shop name looking like coloured text
                        // rather than a standard link.
                        ds.setUnderlineText(false);
                    }
                }, stringBuilder.length() - sellInfo.sellName.length(), stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Without a link movement method, the TextView would not deliver touches to the
                // ClickableSpan.
                textView.setMovementMethod(GoodLinkedMovementMethod.getInstance());
                stringBuilder.append(" ");
            }
        }
        //评论内容
        stringBuilder.append(content);
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),
                stringBuilder.length() - content.length(), stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Emoji replacement runs over the whole builder. When EmojiUtils calls back, the caller's
        // callback is handed stringBuilder itself.
        EmojiUtils.getEmojiText(ContextManager.getContext(), stringBuilder, null, new EmojiUtils.EmojiCallBack() {
            @Override
            public void callBack(SpannableStringBuilder emojiStringBuilder) {
                callBack.callBack(stringBuilder);
            }
        });
    }

    /**
     * 获取昵称
     */
    public static SpannableStringBuilder isNickName(Context mContext, boolean isTop, CommentListBean item) {
        UserListBean userList = item.userList;
        UserListBean replyUserList = item.replyUserList;
        SpannableStringBuilder userStringBuilder = new SpannableStringBuilder();
        // Top-level comments get only the author's nickname, or an empty builder when there is no
        // author. Replies get the "回复 " prefix followed by the replied-to user's name.
        if (isTop) {
            if (userList != null) {
                userStringBuilder.append(userList.nickName);
            }
        } else {
            if (!TextUtils.isEmpty(replyUserList.nickName)) {
                userStringBuilder.append("回复 ");
                int startSpan = userStringBuilder.length();
                userStringBuilder.append(replyUserList.nickName);
                //被回复用户类型图标
                if (isUserType(item.replyUserType) != 0) {
                    // The icon span covers the two asterisks inside " ** ", leaving a space on
                    // each side. For a name "Ann", startSpan is 3, startSpace is 6, and the icon
                    // covers offsets 7 to 9.
                    int startSpace = userStringBuilder.length();
                    userStringBuilder.append(" ** ");
                    Drawable teacherType = mContext.getResources().getDrawable(isUserType(item.replyUserType));
                    int intrinsicWidth = teacherType.getIntrinsicWidth();
                    int intrinsicHeight = teacherType.getIntrinsicHeight();
                    // Negative intrinsic sizes, which a drawable reports as -1 when it has no
                    // intrinsic size, are clamped to 0 for the bounds.
                    teacherType.setBounds(0, 0, intrinsicWidth <= 0 ? 0 : intrinsicWidth,
                            intrinsicHeight <= 0 ? 0 : intrinsicHeight);
                    CenterImageSpan imageSpan = new CenterImageSpan(teacherType);
                    userStringBuilder.setSpan(imageSpan, startSpace + 1, startSpace + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                userStringBuilder.append(": ");
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#666666"));
                // The grey colour runs from the start of the name through the trailing ": ". The
                // "回复 " prefix therefore keeps the TextView's own colour.
                userStringBuilder.setSpan(foregroundColorSpan, startSpan, userStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return userStringBuilder;
    }

    /**
     * 是否是我的评论
     */
    public static boolean isOwn(String userId) {
        // userId must not be null, since equals is called on it. It is compared with the logged-in
        // user's student id.
        if (userId.equals(UserBll.getInstance().getMyUserInfoEntity().getStuId())) {
            return true;
        }
        return false;
    }

    /**
     * 是否登录
     */
    public static boolean isLogin() {
        // Besides returning false, this opens the login screen when no user is logged in, so
        // callers can simply stop on false.
        if (!AppBll.getInstance().isAlreadyLogin()) {
            LoginEnter.openLogin(ContextManager.getContext(), false, null);
            return false;
        }
        return true;
    }

    /**
     * 获取标签
     */
    public static SpannableString getLabelString(CommentListBean item) {
        String pkLoser;
        int winningIconWidth = 0;
        // A viewPoint of 1 selects the red side with red text and fill. Any other value selects
        // the blue side.
        int pkWaiting = item.pkInfo.viewPoint;
        pkLoser = pkWaiting == (1) ? "红方" : "蓝方";
        int labelColor = Color.parseColor(pkWaiting == (1) ? "#E02727" : "#3E8DFF");
        int labelFillColor = Color.parseColor(pkWaiting == (1) ? "#FBE9E9" : "#EBF3FF");
        Drawable drawable = BrowserTextUtil.createVoteDrawable(pkLoser, labelColor, labelFillColor);
        CustomImageSpan imageSpan = new CustomImageSpan(drawable, 2);
        // The two-character placeholder "xl" is fully covered by the vote label image span at
        // offsets 0 to 2, so the placeholder characters are not drawn as text.
        SpannableString labelStr = new SpannableString("xl");
        labelStr.setSpan(imageSpan, winningIconWidth, winningIconWidth + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return labelStr;
    }

    /**
     * 设置时长格式
     */
    public static String setDeclaimerTimeFormat(long duration) {
        // Duration is in seconds. Minutes are taken modulo 60, so whole hours are not shown; 125
        // gives "2m5s" and 45 gives "45s".
        int total_duration = (int) duration;
        int second = total_duration % 60;
        int min = total_duration / 60 % 60;
        String durationStr = "";
        if (min != 0) {
            durationStr = min + "m";
        }
        durationStr = durationStr + second + "s";
        return durationStr;
    }


    /**
     * 展示徽章弹窗
     */
    public static boolean showBadgeDialog(final Context mContext, final Drawable drawable, String htmlString, String creator_activity_id, String item_id, String topic_id,String con_type,final Listener listener) {
        boolean isShow = true;
        // The dialog is shown before its message is set. The text is filled in afterwards on the
        // same dialog object.
        ConfirmAlertDialog messageDialog = new ConfirmAlertDialog(mContext, (Application) mContext.getApplicationContext(), false, 4);
        messageDialog.initInfo("提交成功");
        messageDialog.setVerifyShowText("好的");
        messageDialog.showDialog(false, false);
        // Every image tag in the HTML resolves to the same drawable passed in, sized to a 15 dp
        // square whatever its source.
        Html.ImageGetter imageGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                int mWidth = drawable.getIntrinsicWidth();
                int mHeight = drawable.getIntrinsicHeight();
                drawable.setBounds(0, 0, CtScreenUtils.dpToPxInt(mContext, 15), CtScreenUtils.dpToPxInt(mContext, 15));
                return drawable;
            }
        };
        Spanned spanned = Html.fromHtml(htmlString, imageGetter, null);
        // The result of Html.fromHtml is changed in place only when it is a
        // SpannableStringBuilder. Each ImageSpan is replaced by a CenterImageSpan over the same
        // range with the same drawable.
        if (spanned instanceof SpannableStringBuilder) {
            ImageSpan[] imageSpans = spanned.getSpans(0, spanned.length(), ImageSpan.class);
            if (imageSpans != null && imageSpans.length > 0) {
                for (ImageSpan imageSpan : imageSpans) {
                    int start = spanned.getSpanStart(imageSpan);
                    int end = spanned.getSpanEnd(imageSpan);
                    Drawable spanDrawable = imageSpan.getDrawable();
                    CenterImageSpan centerImageSpan = new CenterImageSpan(spanDrawable);
                    ((SpannableStringBuilder) spanned).setSpan(centerImageSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    ((SpannableStringBuilder) spanned).removeSpan(imageSpan);
                }
            }
        }
        messageDialog.getMessageWidget().setText(spanned);
        messageDialog.setContentTextColor(mContext.getResources().getColor(R.color.COLOR_333333));
        // Dismissing the dialog in any way calls the listener's cancel, when a listener was given.
        messageDialog.setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (null != listener) {
                    listener.cancel();
                }
            }
        });
        // The exposure event carries the creator activity, item, topic and content type ids as
        // given by the caller.
        Map<String, String> mPageMaps = new HashMap<>();
        mPageMaps.put("creator_activity_id", creator_activity_id);
        mPageMaps.put("item_id", item_id);
        mPageMaps.put("topic_id", topic_id);
        mPageMaps.put("con_type",con_type);
        XrsBury.showBury4id("show_12_05_029", mPageMaps);
        // The method always returns true.
        return isShow;
    }

    /**
     * 展示分享弹窗
     */
    public static boolean showShareDialog(Context mContext, String htmlString, String content, final Listener listener) {
        boolean isShow = true;
        DeclaimerShareDialog shareEntryDialog = new DeclaimerShareDialog(mContext, null, false, 4);
        shareEntryDialog.initInfo(htmlString, content);
        shareEntryDialog.setVerifyShowText("立即查看");
        // Each button first notifies the listener, if one was given, then logs the same click
        // event. readpopup_type is 0 for the confirm button and 1 for the cancel button.
        shareEntryDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.verify();
                }
                Map<String, String> mPageMaps = new HashMap<>();
                mPageMaps.put("readpopup_type", "0");
                XrsBury.clickBury4id("click_12_08_025", mPageMaps);
            }
        });
        shareEntryDialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.cancel();
                }
                Map<String, String> mPageMaps = new HashMap<>();
                mPageMaps.put("readpopup_type", "1");
                XrsBury.clickBury4id("click_12_08_025", mPageMaps);
            }
        });
        // Exposure is reported just before the dialog is shown, and the method always returns
        // true.
        XrsBury.showBury4id("show_12_08_025", "");
        shareEntryDialog.showDialog(false, false);
        return isShow;
    }

    /**
     * Callbacks for the share dialog's confirm and cancel buttons. The badge dialog uses only
     * cancel, which it calls on dismiss.
     */
    public interface Listener {
        void verify();

        void cancel();
    }

}
