/*
 * Helpers for showing community comments: the like icon and count, the reply prefix, shortened
 * like counts, relative comment times and a login check. setPraise drives a Lottie animation over
 * a static icon and uses the deprecated setPraiseFormat for its count text. All methods are static
 * and keep no state.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.community.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.community.entity.CommentListEntity;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CommentUtil {
    public static void setPraise(final LottieAnimationView livLikeIcon, final ImageView ivLikeIcon, TextView praiseCount, int isLike, long likeNum, boolean isNeedPlayLottie) {
        // Old listeners are removed first so repeated calls on a reused view don't stack end
        // callbacks. The listener added here swaps the animation back to the static icon when it
        // finishes.
        livLikeIcon.removeAllAnimatorListeners();
        livLikeIcon.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                livLikeIcon.setVisibility(View.GONE);
                ivLikeIcon.setVisibility(View.VISIBLE);
            }
        });
        if (1 == isLike) {
            //hasPraise
            ivLikeIcon.setImageResource(R.drawable.icon_community_comment_like);
            if (isNeedPlayLottie) {
                // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift
                // while the animation plays in its place.
                ivLikeIcon.setVisibility(View.INVISIBLE);
                livLikeIcon.setVisibility(View.VISIBLE);
                livLikeIcon.playAnimation();
            } else {
                ivLikeIcon.setVisibility(View.VISIBLE);
            }
        } else {
            //no
            ivLikeIcon.setImageResource(R.drawable.icon_community_comment_not_like);
            ivLikeIcon.setVisibility(View.VISIBLE);
            // Cancelling and resetting progress to 0 makes a later like play the animation from
            // its start.
            livLikeIcon.cancelAnimation();
            livLikeIcon.setProgress(0.0f);
        }
        // INVISIBLE keeps the count's space; for a zero count setPraiseFormat also returns an
        // empty string.
        praiseCount.setVisibility(likeNum > 0 ? View.VISIBLE : View.INVISIBLE);
        praiseCount.setText(setPraiseFormat(likeNum));
    }

    /**
     * 构建回复文本 "回复 ***"
     */
    public static SpannableStringBuilder setReplyEachOther(CommentListEntity.CommentEntity.UserInfoEntity userInfoEntity) {
        // Returns an empty builder when the user or name is missing; otherwise only the name and
        // the colon after it are grey, not the "回复 " prefix.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (userInfoEntity != null && !TextUtils.isEmpty(userInfoEntity.getUserName())) {
            String replyStart = "回复 ";
            builder.append(replyStart);
            int start = builder.length();
            builder.append(userInfoEntity.getUserName());
            builder.append(": ");
            int end = builder.length();
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    @Deprecated
    public static String setPraiseFormat(long realPraiseNum) {

        String praiseNumText = "";
        String countStr = "" + realPraiseNum;
        // Example: 12345 gives 1.2345, truncated to one decimal as "1.2万"; 10000 gives "1万";
        // anything above 90000 becomes "9万+"; 1 to 9999 print as plain digits; zero or negative
        // give an empty string.
        if (realPraiseNum >= 10000 && realPraiseNum <= 90000) {
            boolean isMore = false;
            if (realPraiseNum > 99999999) {
                realPraiseNum = 99999999;
                isMore = true;
            }
            double doubleWan = (double) realPraiseNum / 10000;

            DecimalFormat df = new DecimalFormat("#.#");
            df.setRoundingMode(RoundingMode.DOWN);           // 不进行四舍五入
            praiseNumText = df.format(doubleWan) + "万";
            if (isMore) {
                praiseNumText += "+";
            }

        } else if (realPraiseNum > 90000) {
            praiseNumText = "9" + "万" + "+";
        } else if (realPraiseNum > 0) {
            praiseNumText = countStr;

        }

        return praiseNumText;
    }

    /**
     * Same as the deprecated version except for zero or negative counts: scene 0 shows the label
     * "赞", any other scene an empty string.
     */
    public static String setPraiseFormat(long realPraiseNum, int sence) {

        String praiseNumText = "";
        String countStr = "" + realPraiseNum;
        if (realPraiseNum >= 10000 && realPraiseNum <= 90000) {
            boolean isMore = false;
            if (realPraiseNum > 99999999) {
                realPraiseNum = 99999999;
                isMore = true;
            }
            double doubleWan = (double) realPraiseNum / 10000;

            DecimalFormat df = new DecimalFormat("#.#");
            df.setRoundingMode(RoundingMode.DOWN);           // 不进行四舍五入
            praiseNumText = df.format(doubleWan) + "万";
            if (isMore) {
                praiseNumText += "+";
            }

        } else if (realPraiseNum > 90000) {
            praiseNumText = "9" + "万" + "+";
        } else if (realPraiseNum > 0) {
            praiseNumText = countStr;

        } else {
            if (sence == 0) {
                praiseNumText = "赞";
            } else {
                praiseNumText = "";
            }

        }

        return praiseNumText;
    }

    public static String setCommentTimeFormat(long longTime) {
        // The argument is in seconds; it is turned into milliseconds for the Calendar and date
        // formatting, while the elapsed-time math stays in seconds.
        long time = longTime * 1000;
        Calendar nowCalendar = Calendar.getInstance();//当前时间
        Calendar time_ca = Calendar.getInstance();//转换后的时间
        time_ca.setTimeInMillis(time);
        long currentTime = System.currentTimeMillis() / 1000;
        long curTime = currentTime;//当前时间
        long aimTime = time / 1000;//目标时间
        long timePan = curTime - aimTime;
        long minuteTime = timePan / 60;
        long hourTime = timePan / 3600;

        //小于1分钟 刚刚；1-60分钟 N分钟前；1-24小时 N小时前；24-48小时 昨天；
        //更早：同年 M月d日，不同年 yyyy年M月d日
        String currentTimeFormat = "";
        // Example: 90 s elapsed gives minuteTime 1, "1分钟前"; 10800 s gives minuteTime 180 and
        // hourTime 3, "3小时前"; 30 hours gives "昨天", counted by elapsed hours, not calendar day. A
        // future timestamp makes timePan negative and also yields "刚刚".
        if (minuteTime < 1) {
            currentTimeFormat = "刚刚";
        } else if (minuteTime >= 1 && minuteTime < 60) {
            currentTimeFormat = minuteTime + "分钟前";
        } else if (hourTime >= 1 && hourTime < 24) {
            currentTimeFormat = hourTime + "小时前";
        } else if (hourTime >= 24 && hourTime < 48) {
            currentTimeFormat = "昨天";
        } else {
            // Only the year is compared, so a comment from late last year seen early this year
            // gets the full yyyy年 format.
            if ((nowCalendar.get(Calendar.YEAR) - time_ca.get(Calendar.YEAR)) != 0) {
                currentTimeFormat = getTime(time, "yyyy年M月d日");
            } else {
                currentTimeFormat = getTime(time, "M月d日");
            }
        }
        return currentTimeFormat;
    }

    public static String getTime(long date, String format) {

        // A new SimpleDateFormat is made on each call, using the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(date));

    }

    /**
     * 判断用户是否登录, 未登录调起登录页面
     */
    public static boolean isLogin() {
        // When the user is not logged in, this opens the login page before returning false.
        if (!AppBll.getInstance().isAlreadyLogin()) {
            LoginEnter.openLogin(ContextManager.getContext(), false, null);
            return false;
        }
        return true;
    }
}
