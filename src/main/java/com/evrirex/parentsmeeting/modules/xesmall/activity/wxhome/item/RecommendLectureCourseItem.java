/*
 * Renders one row in a list of recommended public-lecture courses and routes its three tap
 * targets. updateViews stores the course entity and position, then fills the text and images. It
 * derives the count suffix and the action button's text, colour and background from the integer
 * status through the private helper methods. The listeners set in bindListener read the stored
 * entity when tapped, so updateViews must have run before any tap. The teacher avatar opens a
 * browser page. The action button and the row body each choose between a series screen and the
 * live detail screen, each testing its own entity field against "2".
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.wxhome.item;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.publiclive.activity.PublicLiveDetailActivity;
import com.evrirex.parentsmeeting.modules.publiclive.activity.PublicLiveSeriesReserveActivity;
import com.evrirex.parentsmeeting.modules.publiclive.entity.PublicLiveCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.wxhome.PublicLectureSeriesActivity;
import com.evrirex.parentsmeeting.modules.xesmall.business.WxHomeBll;
import com.evrirex.ui.adapter.AdapterItemInterface;

public class RecommendLectureCourseItem implements AdapterItemInterface<PublicLiveCourseEntity> {

    private Activity activity;

    private View vItem;

    private ImageView ivCourseImg;

    private TextView tvSubPersonNum;

    private TextView tvCourseName;

    private TextView tvClassTime;

    private ImageView ivTeacherHeader;

    private TextView tvTeacherName;

    private TextView tvOrder;

    private PublicLiveCourseEntity publicLiveCourseEntity;

    private AbstractBusinessDataCallBack dataCallBack;

    private WxHomeBll wxHomeBll;

    /**
     * Adapter position from the last updateViews. It is passed to the live detail screen as a
     * string, so position 3 becomes "3".
     */
    private int position;

    public RecommendLectureCourseItem(Activity activity, AbstractBusinessDataCallBack callBack) {
        this.activity = activity;
        dataCallBack = callBack;
        wxHomeBll = new WxHomeBll(activity);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_wxhome_recommend_lecutre_course_list;
    }

    @Override
    public void initViews(final View rootView) {
        vItem = rootView;
        ivCourseImg = (ImageView) vItem.findViewById(R.id.iv_lecture_course_img);
        ivTeacherHeader = (ImageView) vItem.findViewById(R.id.iv_lecture_course_teacher_img);
        tvSubPersonNum = (TextView) vItem.findViewById(R.id.tv_lecture_course_sub_or_watch_persons);
        tvCourseName = (TextView) vItem.findViewById(R.id.tv_lecture_course_name);
        tvTeacherName = (TextView) vItem.findViewById(R.id.tv_lecture_course_teacher_name);
        tvClassTime = (TextView) vItem.findViewById(R.id.tv_lecture_course_class_time);
        tvOrder = (TextView) vItem.findViewById(R.id.tv_lecture_course_order_action);
    }

    @Override
    public void bindListener() {
        // Avatar tap opens the teacher description URL in the browser module with isToken true.
        ivTeacherHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle1 = new Bundle();
                bundle1.putBoolean("isToken", true);
                bundle1.putString("url", publicLiveCourseEntity.getTeacherDescriptionUrl());
                EvriRexRouter.startModule(activity, "/module/Browser", bundle1);
            }
        });
        // The action button routes on getIsBelongToSeries, which is stored here as businessId.
        tvOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String courseId = publicLiveCourseEntity.getCourseId();
                int status = publicLiveCourseEntity.getStatus();
                String businessId = publicLiveCourseEntity.getIsBelongToSeries();
                String businessName = publicLiveCourseEntity.getCourseName();
                String scheduleTime = publicLiveCourseEntity.getScheduleTime();
                String instructions = publicLiveCourseEntity.getInstructions();
                String teacherId = publicLiveCourseEntity.getTeacherId();
                int subPerson = publicLiveCourseEntity.getLiveNum();
                String reservationNum = publicLiveCourseEntity.getReservationNum();
                // A value of "2" opens the series reservation screen with the small image and
                // active URL. Any other value, null included, opens the detail screen with the big
                // image, class time, series fields and report URL.
                if ("2".equals(businessId)) { //系列课直播间
                    String imageUrl = publicLiveCourseEntity.getImageUrl();
                    String activeUrl = publicLiveCourseEntity.getActiveUrl();
                    PublicLiveSeriesReserveActivity.intentTo(activity, null, 0,
                            businessName, imageUrl, scheduleTime, status, courseId, teacherId,
                            publicLiveCourseEntity.getTeacherHeadUrl(), publicLiveCourseEntity.getTeacherName(),
                            instructions, activeUrl, subPerson, reservationNum, publicLiveCourseEntity.getOfficialAccount(),
                            publicLiveCourseEntity.getLiveRoomType());
                } else {
                    String bigImageUrl = publicLiveCourseEntity.getBigImageUrl();
                    long gotoClassTime = publicLiveCourseEntity.getGotoClassTime();
                    String isBelongToSeries = publicLiveCourseEntity.getIsBelongToSeries();
                    String seriesId = publicLiveCourseEntity.getSeriesId();
                    String studyreportUrl = publicLiveCourseEntity.getStudyreportUrl();
                    int isNeedLogin = publicLiveCourseEntity.getIsNeedLogin();
                    String officialAccount = publicLiveCourseEntity.getOfficialAccount();
                    PublicLiveDetailActivity.intentTo(activity, null, 0,
                            businessName, bigImageUrl, scheduleTime, status, courseId, teacherId,
                            publicLiveCourseEntity.getTeacherHeadUrl(), publicLiveCourseEntity.getTeacherName(),
                            instructions, gotoClassTime, isBelongToSeries, seriesId, subPerson, reservationNum, studyreportUrl,
                            publicLiveCourseEntity.getTeacherDescriptionUrl(), position + "", isNeedLogin, officialAccount,
                            publicLiveCourseEntity.getLiveRoomType());
                }
            }
        });
        // The row body routes on getLiveType instead of the series field the action button uses.
        vItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String businessName = publicLiveCourseEntity.getCourseName();
                String scheduleTime = publicLiveCourseEntity.getScheduleTime();
                int status = publicLiveCourseEntity.getStatus();
                String courseId = publicLiveCourseEntity.getCourseId();
                String instructions = publicLiveCourseEntity.getInstructions();
                String teacherId = publicLiveCourseEntity.getTeacherId();
                int subPerson = publicLiveCourseEntity.getLiveNum();
                String reservationNum = publicLiveCourseEntity.getReservationNum();
                // A live type of "2" opens the series list screen with only the course name and
                // id. Any other value opens the same detail screen as the button's non-series
                // branch.
                if ("2".equals(publicLiveCourseEntity.getLiveType())) {
                    String imageUrl = publicLiveCourseEntity.getImageUrl();
                    String activeUrl = publicLiveCourseEntity.getActiveUrl();
                    PublicLectureSeriesActivity.start(activity, businessName, courseId);
                } else {
                    String bigImageUrl = publicLiveCourseEntity.getBigImageUrl();
                    long gotoClassTime = publicLiveCourseEntity.getGotoClassTime();
                    String isBelongToSeries = publicLiveCourseEntity.getIsBelongToSeries();
                    String seriesId = publicLiveCourseEntity.getSeriesId();
                    String studyreportUrl = publicLiveCourseEntity.getStudyreportUrl();
                    int isNeedLogin = publicLiveCourseEntity.getIsNeedLogin();
                    String officialAccount = publicLiveCourseEntity.getOfficialAccount();
                    PublicLiveDetailActivity.intentTo(activity, null, 0,
                            businessName, bigImageUrl, scheduleTime, status, courseId, teacherId,
                            publicLiveCourseEntity.getTeacherHeadUrl(), publicLiveCourseEntity.getTeacherName(),
                            instructions, gotoClassTime, isBelongToSeries, seriesId, subPerson, reservationNum, studyreportUrl,
                            publicLiveCourseEntity.getTeacherDescriptionUrl(), position + "", isNeedLogin, officialAccount,
                            publicLiveCourseEntity.getLiveRoomType());
                }
            }
        });
    }

    @Override
    public void updateViews(PublicLiveCourseEntity data, int position, Object obj) {
        this.publicLiveCourseEntity = data;
        this.position = position;
        int status = data.getStatus();
        // The course image has no placeholder or error drawable, while the teacher avatar below
        // falls back to the default head image on both.
        ImageLoader.with(ivCourseImg.getContext()).load(data.getImageUrl()).into(ivCourseImg);
        // The count shown is the live number for every status except 1 and 2, where the reservation
        // number string is used instead. For example, status 1 with reservationNum "120" shows
        // "120人已预约", and status 3 with liveNum 45 shows "45人正在学".
        String subPerson = data.getLiveNum() + "";
        if (isReserve(status)) {
            subPerson = data.getReservationNum();
        }
        // The count string is joined directly to the status suffix. For example, status 4 with
        // liveNum 10 gives "10人已学完".
        tvSubPersonNum.setText(subPerson + getSubPersonDesc(status));
        tvCourseName.setText(data.getCourseName());
        ImageLoader.with(ivTeacherHeader.getContext()).
                error(R.drawable.bg_main_default_head_image).
                placeHolder(R.drawable.bg_main_default_head_image).
                load(data.getTeacherHeadUrl()).into(ivTeacherHeader);
        tvTeacherName.setText(data.getTeacherName());
        tvClassTime.setText(data.getScheduleTime());
        // getStatusBtnTextColor returns a colour resource id, which getColor turns into the colour
        // value setTextColor needs.
        tvOrder.setTextColor(activity.getResources().getColor(getStatusBtnTextColor(status)));
        tvOrder.setText(getStatusBtnName(status));
        tvOrder.setBackgroundResource(getStatusBtnBg(status));
    }

    /**
     * Only status 2 gets the grey COLOR_999999. Statuses 1, 3 and 4, and any unlisted status such
     * as 0, all get COLOR_F13232.
     */
    private int getStatusBtnTextColor(int status) {
        int bgId = R.color.COLOR_F13232;
        if (status == 4) {
            bgId = R.color.COLOR_F13232;
        } else if (status == 3) {
            bgId = R.color.COLOR_F13232;
        } else if (status == 2) {
            bgId = R.color.COLOR_999999;
        } else if (status == 1) {
            bgId = R.color.COLOR_F13232;
        }
        return bgId;
    }

    /**
     * Matches the text colour: status 2 gets the dcdcdc border and every other status, listed or
     * not, gets the f13232 border.
     */
    private int getStatusBtnBg(int status) {
        int bgId = R.drawable.shape_corners_4dp_border_f13232;
        if (status == 4) {
            bgId = R.drawable.shape_corners_4dp_border_f13232;
        } else if (status == 3) {
            bgId = R.drawable.shape_corners_4dp_border_f13232;
        } else if (status == 2) {
            bgId = R.drawable.shape_corners_4dp_border_dcdcdc;
        } else if (status == 1) {
            bgId = R.drawable.shape_corners_4dp_border_f13232;
        }
        return bgId;
    }

    /**
     * Status 1 shows "预约" and status 2 shows "已预约". Statuses 3 and 4, and any other value such as
     * 0 or 5, fall through to "观看".
     */
    private String getStatusBtnName(int status) {
        String name = "观看";
        if (status == 4) {
            name = "观看";
        } else if (status == 3) {
            name = "观看";
        } else if (status == 2) {
            name = "已预约";
        } else if (status == 1) {
            name = "预约";
        }
        return name;
    }

    /**
     * These are the statuses whose count comes from getReservationNum rather than getLiveNum.
     */
    private boolean isReserve(int status) {
        return status == 1 || status == 2;
    }

    /**
     * Status 3 gives "人正在学", and statuses 1 and 2 give "人已预约". Status 4 and any unlisted status
     * give "人已学完", so status 0 with liveNum 7 reads "7人已学完".
     */
    private String getSubPersonDesc(int status) {
        String name = "人已学完";
        if (status == 4) {
            name = "人已学完";
        } else if (status == 3) {
            name = "人正在学";
        } else if (status == 2) {
            name = "人已预约";
        } else if (status == 1) {
            name = "人已预约";
        }
        return name;
    }

}
