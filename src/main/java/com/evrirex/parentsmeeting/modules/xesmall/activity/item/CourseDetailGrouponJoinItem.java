/*
 * Binds one open group-buy that the user can join from the course detail page. The row shows the
 * member's name and avatar, how many people are still missing and the time left, and it sends a
 * show analytics event on each bind. Course, class, live and course-type values come from the
 * constructor and are shared by every row, while updateViews stores the row's own
 * RelateGrouponInfo. The join listener, set once in bindListener, reads that stored entity at tap
 * time to fill an OrderConfirmActivity request and start it.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.time.XesTimerUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.biz.trade.OrderConfirmActivity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseGrouponInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderPayEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;

import java.util.Calendar;

import org.json.JSONObject;

public class CourseDetailGrouponJoinItem implements AdapterItemInterface<CourseGrouponInfoEntity.RelateGrouponInfo> {

    private static final String TAG = "CourseDetailGrouponJoin";
    private static final Logger LOGGER = LoggerFactory.getLogger(TAG);

    private Context context;
    /**
     * Fixed for every row built by this item; courseId and classsId form the order request's
     * course IDs, and courseId is also sent with both analytics events.
     */
    private String courseId, classsId, grouponId;

    private TextView tvJoinStuName;
    private ImageView ivJoinHeader;
    private TextView tvJoinNow;
    private TextView tvJoinLastTime;
    private TextView tvJoinLastStuNum;
    private String courseType;
    private String isLive;//是否直播课
    /**
     * Set by updateViews and read when the join button is tapped, so the order uses whichever
     * group-buy was last bound to this row.
     */
    private CourseGrouponInfoEntity.RelateGrouponInfo relateGrouponInfo;

    public CourseDetailGrouponJoinItem(Context context, String courseId, String classsId,
                                       String grouponId, String isLive, String courseType) {
        this.context = context;
        this.courseId = courseId;
        this.classsId = classsId;
        this.grouponId = grouponId;
        this.isLive = isLive;
        this.courseType = courseType;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_course_detail_join_groupon;
    }

    @Override
    public void initViews(View view) {
        tvJoinStuName = view.findViewById(R.id.tv_groupon_join_stu_name);
        ivJoinHeader = view.findViewById(R.id.iv_groupon_join_stu_head_image);
        tvJoinNow = view.findViewById(R.id.tv_groupon_join_now);
        tvJoinLastTime = view.findViewById(R.id.tv_groupon_join_last_time);
        tvJoinLastStuNum = view.findViewById(R.id.tv_groupon_join_last_stu_num);
    }

    @Override
    public void bindListener() {
        tvJoinNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs a business event, then a click event carrying the row's student ID, before
                // building the order request.
                UmsAgentManager.umsAgentCustomerBusiness(context,
                        context.getResources().getString(R.string.xesmall_1003024));
                buryClickGrouponJoin("" + relateGrouponInfo.getStuId());
                // The request joins courseId and classsId through OrderPayEntity and fixes
                // productType 100 and source coursedetail. It takes the groupon ID, order number
                // and new-student type from the bound entity, turning numbers into strings by
                // concatenating with an empty string.
                JSONObject builder = new OrderConfirmActivity.Builder()
                        .setCourseIds(OrderPayEntity.getRequestOrderCourseIds(courseId, classsId))
                        .setProductType("100")
                        .setGrouponId("" + relateGrouponInfo.getGrouponId())
                        .setGrouponOrderNum(relateGrouponInfo.getGrouponOrderNum())
                        .setIsNewStuType("" + relateGrouponInfo.getIsNewStuType())
                        .setCourseType(courseType)
                        .setWhereFrom("coursedetail")
                        .build();
                OrderConfirmActivity.start(context, builder);
            }
        });
    }

    @Override
    public void updateViews(CourseGrouponInfoEntity.RelateGrouponInfo t, int position, Object objTag) {
        relateGrouponInfo = t;
        tvJoinStuName.setText(t.getName());
        ImageLoader.with(ivJoinHeader.getContext())
                .load(t.getAvatarPath())
                .placeHolder(R.drawable.bg_main_default_head_image)
                .into(ivJoinHeader);
        // A remaining count above zero shows 还差N人 with only N colored red; otherwise the view
        // becomes INVISIBLE and keeps its space. Example: for N=12 the span runs from index 2 to 4
        // and covers 12.
        if (t.getRemainingNum() > 0) {
            String num = String.valueOf(t.getRemainingNum());
            String contents = "还差" + num + "人";

            SpannableString spannableString = new SpannableString(contents);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.COLOR_F13232));
            spannableString.setSpan(foregroundColorSpan, 2, 2 + num.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvJoinLastStuNum.setText(spannableString);
            tvJoinLastStuNum.setVisibility(View.VISIBLE);
        } else {
            tvJoinLastStuNum.setVisibility(View.INVISIBLE);
        }

        // Today's local midnight serves as the zero point, so endTime, taken as seconds left, can
        // be formatted as an HH:mm:ss duration.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long time = t.getEndTime();
        String lastTime = XesTimerUtils.long2String(calendar.getTimeInMillis() + time * 1000, XesTimerUtils.dateFormatHHmmss);
        // The formatted time wraps after 24 hours, so whole days are added back into the hour
        // field. Example: 90061 seconds formats as 01:01:01, lastDay is 1, and the shown text
        // becomes 25:01:01.
        long lastDay = time / (3600 * 24);
        if (lastDay > 0) {
            String[] lastTimeTmp = lastTime.split(":");
            lastTime = (Long.parseLong(lastTimeTmp[0]) + lastDay * 24) + ":" + lastTimeTmp[1] + ":" + lastTimeTmp[2];
        }
        tvJoinLastTime.setText("剩余：" + lastTime);

        //课详拼团加入拼团曝光
        buryShowGrouponing(relateGrouponInfo.getStuId(), relateGrouponInfo.getGrouponId() + "");

    }

    /**
     * 课详拼团加入拼团曝光
     */
    private void buryShowGrouponing(String partId, String grouponId) {
        // Show event sent with course ID, groupon ID, student ID, course type and live flag, in
        // that order.
        BuryUtil.show(R.string.xesmall_show_02_06_006, courseId, grouponId, partId,courseType,isLive);
    }

    /**
     * 课详拼团加入拼团点击
     */
    private void buryClickGrouponJoin(String partId) {
        // Click event sent with course ID, student ID, course type and live flag; no groupon ID
        // goes with it.
        BuryUtil.click(R.string.xesmall_click_02_06_023, courseId, partId,courseType,isLive);
    }
}
