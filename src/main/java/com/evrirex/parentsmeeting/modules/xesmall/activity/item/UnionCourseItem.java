/*
 * Binds one selectable bundled-course row: a checkbox, a name with an optional subject badge, and
 * a price. initView keeps the row's views in fields and convert writes through them, so convert
 * must follow initView for the same holder. The enabled flag sets the row's opacity and
 * clickability, and the checked state comes from getChecked() == 1. Both the checkbox and the
 * whole row report the position to OnUnionCourseSelect, and this class leaves updating the entity
 * to that callback.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.RecommendDiscountEntity;
import com.evrirex.parentsmeeting.modules.xesmall.widget.CenterAlignImageSpan;
import com.evrirex.parentsmeeting.modules.xesmall.utils.DrawUtil;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class UnionCourseItem implements RItemViewInterface<RecommendDiscountEntity.UnionCourseItem> {

    /**
     * 上下文环境
     */
    private Context mContext;

    private View mRootView;

    private CheckBox mCb;

    private TextView mTvCourseName;

    private TextView mTvCoursePrice;

    private OnUnionCourseSelect mOnUnionCourseSelect;


    public UnionCourseItem(Context context, OnUnionCourseSelect onUnionCourseSelect) {
        this.mContext = context;
        this.mOnUnionCourseSelect = onUnionCourseSelect;
    }


    @Override
    public boolean isShowView(RecommendDiscountEntity.UnionCourseItem item, int position) {
        return true;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        mRootView = holder.getConvertView().findViewById(R.id.ll_root_union_course);
        mCb = holder.getConvertView().findViewById(R.id.cb_expand_course);
        mTvCourseName = holder.getConvertView().findViewById(R.id.tv_expand_course_name);
        mTvCoursePrice = holder.getConvertView().findViewById(R.id.tv_expand_course_price);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_union_course;
    }

    @Override
    public void convert(ViewHolder holder, RecommendDiscountEntity.UnionCourseItem unionCourseItem, int position) {
        // A disabled row drops to 40% opacity, and both root and checkbox are disabled, so taps on
        // them do not trigger the listeners bound below. Enabled rows restore full opacity and
        // enabled state, since the view may have been disabled by an earlier bind.
        if (unionCourseItem.isEnable()) {
            mRootView.setAlpha(1);
            mRootView.setEnabled(true);
            mCb.setEnabled(true);
        } else {
            mRootView.setAlpha(0.4f);
            mRootView.setEnabled(false);
            mCb.setEnabled(false);
        }
        // Only the value 1 counts as checked; any other value, such as 0 or 2, leaves the box
        // unchecked.
        mCb.setChecked(unionCourseItem.getChecked() == 1);
        setCourseName(mTvCourseName, unionCourseItem.getSubject(), unionCourseItem.getTitle());
        // The price is shown exactly as the entity returns it, after a yuan sign, with no
        // formatting.
        mTvCoursePrice.setText("￥" + unionCourseItem.getPrice());
        bindListener(position);
    }

    /**
     * Both listeners are set again on every bind, so each tap reports this bind's position.
     */
    private void bindListener(final int position) {
        mCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View View) {
                mOnUnionCourseSelect.onSelect(position);
            }
        });
        mRootView.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                mOnUnionCourseSelect.onSelect(position);
            }
        });
    }

    private void setCourseName(TextView tv, String subject, String title) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // With a subject, a badge drawable is drawn from its text. The image span covers the two
        // placeholder characters of "xk ", leaving the trailing space between badge and title.
        // With no subject, only the title is shown.
        if (!TextUtils.isEmpty(subject)) {
            Drawable drawable = DrawUtil.create(subject,
                    R.color.COLOR_5E617C, R.color.COLOR_FFFFFF);
            CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
            SpannableString ss = new SpannableString("xk ");
            ss.setSpan(imageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(ss);
        }
        builder.append(title);
        tv.setText(builder);
    }


    /**
     * Gets the row position from either the checkbox or the row itself.
     */
    public interface OnUnionCourseSelect {
        void onSelect(int position);
    }
}
