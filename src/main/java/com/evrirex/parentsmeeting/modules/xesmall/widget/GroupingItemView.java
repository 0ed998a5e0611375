/*
 * Shows one open group-buy entry: up to two member avatars, a title, a live countdown and a join
 * button. setData fills the views, replaces any running countdown with a new one driven by the
 * entry's remaining seconds, and wires the button to open group-buy order confirmation. A click
 * either hands the entry to an OnGroupingItemClickListener or, when there is none, sends this
 * view's own click event. The countdown keeps running after the data is shown, so the owner stops
 * it with onDestroy.
 */
package com.evrirex.parentsmeeting.modules.xesmall.widget;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrirex.common.util.BuryUtil;
import com.evrirex.common.util.LoginClickListener;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.time.XesSafeCountDownTimer;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.biz.trade.OrderConfirmActivity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.GroupingEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.CourseTypeConvert;
import com.evrirex.parentsmeeting.modules.xesmall.utils.FastDoubleClick;

import java.util.List;

public class GroupingItemView extends ConstraintLayout {

    private ImageView avatar1;
    private ImageView avatar2;
    private TextView left;
    private TextView surplus;
    private Button join;

    /**
     * Each view holds one countdown at a time. setData cancels the previous one before creating
     * the next.
     */
    private XesSafeCountDownTimer countDownTimer;

    public GroupingItemView(Context context) {
        this(context, null);
    }

    public GroupingItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_grouping_item, this, true);
        avatar1 = findViewById(R.id.iv_grouping_avatar1);
        avatar2 = findViewById(R.id.iv_grouping_avatar2);
        left = findViewById(R.id.tv_grouping_left);
        surplus = findViewById(R.id.tv_grouping_surplus);
        join = findViewById(R.id.btn_grouping_join);
    }

    public void setData(GroupingEntity.GroupingItem data, GroupingEntity grouponInfoEntity, String courseIds, int bizCourseType, String buryCourseId) {
        // Passing a null listener makes join clicks fall back to buryClick.
        setData(data, grouponInfoEntity, courseIds, bizCourseType, buryCourseId, null);
    }

    public void setData(GroupingEntity.GroupingItem data, GroupingEntity grouponInfoEntity, String courseIds, int bizCourseType, String buryCourseId, OnGroupingItemClickListener listener) {
        if (data == null) {
            return;
        }

        final List<GroupingEntity.User> userList = data.getUserList();
        // The first user's avatar goes to avatar1 and the second to avatar2, each with its own
        // placeholder. Users after the second are not shown.
        if (XesEmptyUtils.isNotEmpty(userList)) {
            if (userList.size() > 0) {
                ImageLoader.with(getContext())
                        .placeHolder(R.drawable.personal_default_head_img)
                        .error(R.drawable.personal_default_head_img)
                        .rectRoundCorner(100)
                        .load(userList.get(0).getAvatar())
                        .into(avatar1);
            }
            if (userList.size() > 1) {
                ImageLoader.with(getContext())
                        .placeHolder(R.drawable.ic_course_detail_grouping_avatar)
                        .error(R.drawable.ic_course_detail_grouping_avatar)
                        .rectRoundCorner(100)
                        .load(userList.get(1).getAvatar())
                        .into(avatar2);
            }
        }

        // The title is parsed as HTML, so any markup in it is rendered as styled text.
        left.setText(Html.fromHtml(data.getTitle()));

        // Cancelled first, so rebinding the same view leaves one timer writing to surplus instead
        // of two.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // getEndTimeLeft is in seconds and is converted to milliseconds. The timer ticks once a
        // second.
        countDownTimer = new XesSafeCountDownTimer(data.getEndTimeLeft() * 1000, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (surplus != null) {
                    // Each tick shows the entry's time text, a space, and the remaining time as
                    // HH:MM:SS.
                    surplus.setText(data.getTimeText() + " " + generateTime(millisUntilFinished));
                }
            }

            @Override
            public void onFinish() {
            }
        };
        countDownTimer.start();

        join.setText(data.getButtonText());

        join.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {

                // Rapid repeat taps are dropped before any other work is done.
                if (FastDoubleClick.isFastDoubleClick()) {
                    return;
                }

                // Without the group-buy info there is no new-student flag to pass on, so a toast
                // is shown instead of opening the order page.
                if (grouponInfoEntity == null) {
                    XesToastUtils.showToast("拼团信息有误，请重新进入该页面");
                    return;
                }

                int groupId = -1;

                // A group id that is not an integer leaves groupId at -1, and the order page still
                // opens.
                try {
                    groupId = Integer.parseInt(data.getGroupId());
                } catch (Exception e) {
                }

                OrderConfirmActivity.openGroupOnOrderConfirmActivity(getContext(), courseIds, 100, groupId,
                        data.getGrouponOrderNum(), grouponInfoEntity.getIsNewStu(), "coursedetail");

                // A listener replaces the default click event rather than adding to it.
                if (listener != null) {
                    listener.onGroupingItemClick(data);
                } else {
                    buryClick(buryCourseId, data.getGroupId() + "");
                }
            }
        });
    }

    private void buryClick(String courseId, String grouponId) {
        BuryUtil.click(R.string.xesmall_click_02_09_063, courseId, grouponId);
    }

    /**
     * Formats milliseconds as hours, minutes and seconds. For example, 3725000 ms is 3725 s, which
     * is 1 hour, 2 minutes and 5 seconds, giving "01:02:05". Hours are not wrapped, so 100 hours
     * or more prints three digits. Any fraction of a second is dropped.
     */
    private String generateTime(long time) {
        int newTime = (int) (time / 1000L);
        int second = newTime % 60;
        int minute = newTime / 60 % 60;
        int hour = newTime / 3600;
        return String.format("%02d:%02d:%02d", hour, minute, second);
    }

    private String getBizType(int courseType) {
        return CourseTypeConvert.getCourseTypeNameByCourseType(courseType + "");
    }

    /**
     * Stops the countdown started by setData. It does nothing if setData never created one.
     */
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public interface OnGroupingItemClickListener {
        void onGroupingItemClick(GroupingEntity.GroupingItem groupingItem);
    }
}
