/*
 * Binds one expired-course row in an adapter list. initViews looks up the views once, bindListener
 * wires the graduation button, and updateViews fills the views for each entity. The course name is
 * a spannable made of term badge images, then a subject badge taken from a cache, then the course
 * name text. The row also shows a validity date or an expired notice, shows the graduation area
 * only when a graduation URL exists, and for course type 6 shows an arrow and opens the course
 * detail screen when the title is tapped.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.common.util.BusinessUtils;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.image.configfile.VericalImageSpan;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.activity.CourseDetailActivity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.CourseOutOfEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;
import com.evrirex.ui.adapter.AdapterItemInterface;

public class StudyOutOfCourseItem implements AdapterItemInterface<CourseOutOfEntity> {
    Context mContext;
    private TextView tvCourseName;
    private RelativeLayout rrSubjectTitle;
    private RelativeLayout rlOverCourse;
    private Button btnFinishCourse;
    private TextView tvLastEndDate;
    private ImageView ivCrrow;
    /**
     * Entity from the latest updateViews call. The click listeners read it when clicked, so they
     * always act on the entity currently bound.
     */
    private CourseOutOfEntity mEntity;

    public StudyOutOfCourseItem(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_study_outof_course;
    }

    @Override
    public void initViews(View root) {
        tvCourseName = (TextView) root.findViewById(R.id.tv_study_outof_item_course_name);
        rrSubjectTitle = (RelativeLayout) root.findViewById(R.id.rl_study_outof_course_item_title_main);
        rlOverCourse = (RelativeLayout) root.findViewById(R.id.rl_study_outof_over_course);
        btnFinishCourse = (Button) root.findViewById(R.id.btn_study_outof_over_course_look);
        ivCrrow = (ImageView) root.findViewById(R.id.iv_study_outof_item_course_crrow);
        tvLastEndDate = (TextView) root.findViewById(R.id.tv_study_outof_item_last_enddate);
    }

    @Override
    public void bindListener() {

        // Set once, but it reads mEntity at click time, so updateViews must have run before any
        // click.
        btnFinishCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("url", mEntity.getGradurationUrl());
                EvriRexRouter.startModule(mContext, "/module/Browser", bundle);
            }
        });

    }

    @Override
    public void updateViews(final CourseOutOfEntity entity, int position, Object objTag) {
        mEntity = entity;
        // Cleared first, so the previous entity's text is not left showing while the new one is
        // built.
        tvCourseName.setText("");
        SpannableStringBuilder spannableStringBuilderTerm = new SpannableStringBuilder();
        // A whole-year course gets the single 年 badge. Otherwise each term flag that is set adds
        // its own badge, in the order spring, summer, autumn, winter, so several badges can appear
        // side by side.
        if (entity.isTermAll()) {
            Bitmap subjectBitmap = createTermDrawable("年");
            VericalImageSpan imgSpan = new VericalImageSpan(mContext, subjectBitmap);
            // The first two characters are drawn as the badge image, and the trailing space
            // separates it from whatever follows.
            SpannableString spannableString = new SpannableString("ni ");
            spannableString.setSpan(imgSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilderTerm = new SpannableStringBuilder(spannableString);
        } else {
            // Spring creates a new builder instead of appending. At this point the builder is
            // still empty, so the result is the same.
            if (entity.isTermSpring()) {
                Bitmap subjectBitmap = createTermDrawable("春");
                VericalImageSpan imgSpan = new VericalImageSpan(mContext, subjectBitmap);
                SpannableString spannableString = new SpannableString("cu ");
                spannableString.setSpan(imgSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilderTerm = new SpannableStringBuilder(spannableString);
            }

            if (entity.isTermSummer()) {
                Bitmap subjectBitmap = createTermDrawable("暑");
                VericalImageSpan imgSpan = new VericalImageSpan(mContext, subjectBitmap);
                SpannableString spannableString = new SpannableString("xi ");
                spannableString.setSpan(imgSpan, 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannableStringBuilderTerm.append(spannableString);
            }

            if (entity.isTermAutumn()) {
                Bitmap subjectBitmap = createTermDrawable("秋");
                VericalImageSpan imgSpan = new VericalImageSpan(mContext, subjectBitmap);
                SpannableString spannableString = new SpannableString("qi ");
                spannableString.setSpan(imgSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilderTerm.append(spannableString);
            }

            if (entity.isTermWinter()) {
                Bitmap subjectBitmap = createTermDrawable("寒");
                VericalImageSpan imgSpan = new VericalImageSpan(mContext, subjectBitmap);
                SpannableString spannableString = new SpannableString("ha ");
                spannableString.setSpan(imgSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilderTerm.append(spannableString);
            }
        }

        // The subject badge is added only when the cache returns a drawable; otherwise the name
        // follows the term badges directly.
        Drawable subjectDrawable = BusinessUtils.createSubjectDrawableFromCache(entity.getSubjectId());
        if (subjectDrawable != null) {
            VericalImageSpan imgSpan = new VericalImageSpan(subjectDrawable);
            SpannableString spannableString = new SpannableString("xi ");
            spannableString.setSpan(imgSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilderTerm.append(spannableString);
        }
        spannableStringBuilderTerm.append(entity.getCourseName());
        tvCourseName.setText(spannableStringBuilderTerm);
        // The expired notice is the default; a non-empty end date replaces it with the validity
        // line.
        tvLastEndDate.setText("此课程已过期");
        if (!TextUtils.isEmpty(entity.getLastEndDate())) {
            tvLastEndDate.setText("有效期至: " + entity.getLastEndDate());
        }

        // The graduation area, including its button, is visible only when there is a URL for the
        // button to open.
        if (TextUtils.isEmpty(entity.getGradurationUrl())) {
            rlOverCourse.setVisibility(View.GONE);
        } else {
            rlOverCourse.setVisibility(View.VISIBLE);
        }

        // Only course type 6 gets the arrow and a title tap that logs an analytics event and opens
        // course detail with the entity's ids and name.
        if (entity.getCourseType() == 6) {
            ivCrrow.setVisibility(View.VISIBLE);
            rrSubjectTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, UIUtil.getString(R.string.personal_1319002));
                    CourseDetailActivity.openCourseDetailActivity(mContext,
                            mEntity.getvStuCourseID(),
                            mEntity.getCourseId(),
                            null,
                            mEntity.getCourseName(),
                            "OutOfDate",
                            3
                    );
                }
            });
        } else {
            ivCrrow.setVisibility(View.GONE);
            // Both the arrow and the listener are reset here, so a row bound earlier to a type-6
            // entity does not keep them when bound to another type.
            rrSubjectTitle.setOnClickListener(null);
        }
    }


    /**
     * Draws the drawable at its intrinsic size onto a new bitmap. It uses RGB_565 only when the
     * drawable reports itself as opaque and ARGB_8888 otherwise, so transparency is kept. A zero
     * or negative intrinsic size makes Bitmap.createBitmap throw.
     */
    public Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * Turns the term badge drawable for one character into a bitmap, which is the form the term
     * image spans in updateViews are built from.
     */
    private Bitmap createTermDrawable(String word) {
        Drawable subjectDrawable = BusinessUtils.createTermDrawable(word);
        return drawableToBitmap(subjectDrawable);
    }
}
