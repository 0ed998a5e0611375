/*
 * Binds a recommended-course entity into a list row: a title with an optional label badge, the
 * teacher name, a struck-through original price, the sold price and a buy button. Tapping buy
 * builds a callback that parses the course href into a Uri, opens it through JumpBll and then
 * records a click with the course id, the formatted href and the current live id. Inside the live
 * or playback video activity, that callback is handed to the activity's showVideoFloatLayout; in
 * any other context the same steps run at once. getCourseName is static, so the badge-plus-title
 * text can be built without a holder.
 */
package com.evrirex.parentsmeeting.modules.livepublic.business.lightlive.viewholder;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.JumpBll;
import com.evrirex.lib.frameutils.os.floatpermission.FloatPermissionManager;
import com.evrirex.parentsmeeting.modules.livepublic.R;
import com.evrirex.parentsmeeting.modules.livepublic.business.lightlive.bll.LightLiveBury;
import com.evrirex.parentsmeeting.modules.livepublic.business.lightlive.entity.RecommendCourse;
import com.evrirex.parentsmeeting.modules.livepublic.fragment.LightLiveVideoActivity;
import com.evrirex.parentsmeeting.modules.livepublic.fragment.LightlivePlaybackVideoActivity;
import com.evrirex.parentsmeeting.modules.livepublic.utils.BuryUtil;
import com.evrirex.parentsmeeting.modules.livepublic.utils.DrawUtil;
import com.evrirex.parentsmeeting.modules.livepublic.utils.JsonFormatUtil;
import com.evrirex.parentsmeeting.widget.VericalImageSpan;

public class RecommendCourseViewHolder extends RecyclerView.ViewHolder {
    private TextView mCourseName;
    private TextView mCourseTeacher;
    private TextView mCourseOriginalPrice;
    private TextView mCourseSoldPrice;
    private TextView mBuyBtn;

    /**
     * singleCourse lets the course name wrap to two lines; otherwise the name is held to one line.
     */
    public RecommendCourseViewHolder(View itemView, boolean singleCourse) {
        super(itemView);
        mCourseName = itemView.findViewById(R.id.livepublic_lightlive_recommend_course_name);
        mCourseTeacher = itemView.findViewById(R.id.livepublic_lightlive_recommend_course_teacher_name);
        mCourseOriginalPrice = itemView.findViewById(R.id.livepublic_lightlive_recommend_course_original_price);
        mCourseSoldPrice = itemView.findViewById(R.id.livepublic_lightlive_recommend_course_sold_price);
        mBuyBtn = itemView.findViewById(R.id.livepublic_lightlive_recommend_course_buy);
        mCourseName.setMaxLines(singleCourse ? 2 : 1);
    }

    /**
     * A null course returns before any view is touched.
     */
    public void bindView(final RecommendCourse data, int position) {
        if (data == null) {
            return;
        }
        mCourseName.setText(getCourseName(data));
        mCourseTeacher.setText(itemView.getContext().getResources().getString(R.string.teacher_name_ext, data.teacherName));
        mCourseOriginalPrice.setText(itemView.getContext().getResources().getString(R.string.price_ext, String.valueOf(data.oldPrice)));
        // ORing the strike-through flag into the existing paint flags keeps any flags already set,
        // and repeating it on each rebind leaves the flags unchanged.
        mCourseOriginalPrice.getPaint().setFlags(mCourseOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mCourseSoldPrice.setText(itemView.getContext().getResources().getString(R.string.price_ext, String.valueOf(data.newPrice)));
        mBuyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // This callback runs the jump and the click record only when the receiving
                // activity calls confirmResult.
                FloatPermissionManager.OnBusinessConfirmResult onOpenResult = new FloatPermissionManager.OnBusinessConfirmResult() {
                    @Override
                    public void confirmResult() {
                        // Any exception from parsing, jumping or recording is caught and printed,
                        // so a bad href does not crash the click. Because the click record comes
                        // after the jump, a failed jump is not recorded.
                        try {
                            Uri uri = Uri.parse(data.href);
                            JumpBll.getInstance(BaseApplication.getContext()).startMoudle(uri);
                            BuryUtil.click(R.string.click_08_10_010, data.id, JsonFormatUtil.formatJson(data.href), LightLiveBury.liveId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                Context context = itemView.getContext();
                if (context instanceof LightLiveVideoActivity) {
                    ((LightLiveVideoActivity) context).showVideoFloatLayout(onOpenResult);
                } else if (context instanceof LightlivePlaybackVideoActivity) {
                    ((LightlivePlaybackVideoActivity) context).showVideoFloatLayout(onOpenResult);
                } else {
                    // In a host that is neither video activity, the jump and the click record run
                    // at once, with the same exception handling as the callback.
                    try {
                        Uri uri = Uri.parse(data.href);
                        JumpBll.getInstance(BaseApplication.getContext()).startMoudle(uri);
                        BuryUtil.click(R.string.click_08_10_010, data.id, JsonFormatUtil.formatJson(data.href), LightLiveBury.liveId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Click tracking runs on every branch, after the jump or the hand-off to the
                // activity.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public static Spannable getCourseName(RecommendCourse courseList) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // publishLabel takes priority, and label is used only when publishLabel is null or empty.
        String label = courseList.publishLabel;
        if (TextUtils.isEmpty(label)) {
            label = courseList.label;
        }
        if (!TextUtils.isEmpty(label)) {
            Drawable drawable = DrawUtil.create(label,
                    R.color.COLOR_33EB002A, R.color.COLOR_EB002A);
            VericalImageSpan imageSpan = new VericalImageSpan(drawable);
            // The image span covers indices 0 to 2 of this four-character string, so the drawable
            // replaces "sl " and the last space stays visible as a gap before the title. For
            // example, a label "Hot" with the title "Math" shows the badge, then a space, then
            // "Math".
            SpannableString span2 = new SpannableString("sl  ");
            span2.setSpan(imageSpan, 0, 3, Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(span2);
        }
        if (!TextUtils.isEmpty(courseList.title)) {
            spannableStringBuilder.append(courseList.title);
        }
        // If the label and the title are both empty, the returned text is empty.
        return spannableStringBuilder;
    }
}
