/*
 * Binds a selectable course row in a recommend-discount list. initView caches the root, the
 * checkbox and two text views. convert fills them and then attaches click listeners to both the
 * checkbox and the whole row. Both listeners report the row position and the check-all state to
 * the OnExpandCourseSelect given to the constructor. No entity field is changed here.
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

public class ExpandCourseItem implements RItemViewInterface<RecommendDiscountEntity.ExpandCourseItem> {

    private Context mContext;
    private View mRootView;
    private CheckBox mCb;
    private TextView mTvCourseName;
    private TextView mTvCoursePrice;
    /**
     * Set on every convert and read by the listeners at click time, so a click reports the value
     * from the latest convert on this instance, while position is captured separately for each
     * bind.
     */
    private boolean isCheckAll;
    private OnExpandCourseSelect mOnExpandCourseSelect;

    public ExpandCourseItem(Context context, OnExpandCourseSelect onExpandCourseSelect) {
        mContext = context;
        mOnExpandCourseSelect = onExpandCourseSelect;
    }


    @Override
    public void initView(ViewHolder holder, int position) {
        mRootView = holder.getConvertView().findViewById(R.id.ll_root_expand_course);
        mCb = holder.getConvertView().findViewById(R.id.cb_expand_course);
        mTvCourseName = holder.getConvertView().findViewById(R.id.tv_expand_course_name);
        mTvCoursePrice = holder.getConvertView().findViewById(R.id.tv_expand_course_price);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_expand_course;
    }

    @Override
    public void convert(ViewHolder holder, RecommendDiscountEntity.ExpandCourseItem expandCourseItem, int position) {
        isCheckAll = expandCourseItem.isCheckAll();
        // In check-all mode the checkbox is hidden. Otherwise it is shown and checked only when
        // getChecked() equals 1, so a value of 0 or 2 leaves it unchecked.
        if (!isCheckAll) {
            mCb.setVisibility(View.VISIBLE);
            mCb.setChecked(expandCourseItem.getChecked() == 1);
        } else {
            mCb.setVisibility(View.GONE);
        }
        setCourseName(mTvCourseName, expandCourseItem.getSubject(), expandCourseItem.getTitle());
        // A price of 199 shows as "￥199".
        mTvCoursePrice.setText("￥" + expandCourseItem.getPrice());
        bindListener(position);
    }

    private void bindListener(final int position) {
        // The checkbox and the row send the same callback, so tapping either one reports the same
        // event.
        mCb.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                mOnExpandCourseSelect.onSelect(position, isCheckAll);
            }
        });
        mRootView.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                mOnExpandCourseSelect.onSelect(position, isCheckAll);
            }
        });
    }

    /**
     * 设置标题内容
     */
    private void setCourseName(TextView tv, String subjectName, String courseName) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(subjectName)) {
            // A non-empty subject becomes a badge drawable that DrawUtil draws from the subject
            // text and two color resources.
            Drawable create = DrawUtil.create(subjectName, R.color.COLOR_5E617C, R.color.COLOR_FFFFFF);
            CenterAlignImageSpan span = new CenterAlignImageSpan(create);
            SpannableString spannableString = new SpannableString("xk ");
            // The span covers indexes 0 to 2, the two placeholder letters, so the badge replaces
            // them and the trailing space separates it from the title. EXCLUSIVE_EXCLUSIVE keeps
            // text added at either edge outside the span. For example, subject "Math" and title
            // "Algebra" give the badge, a space, then "Algebra", while an empty subject gives only
            // "Algebra".
            spannableString.setSpan(span, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //插入学科标签
            spannableStringBuilder.append(spannableString);
        }
        //插入标题文字
        spannableStringBuilder.append(courseName);
        tv.setText(spannableStringBuilder);
    }

    @Override
    public boolean isShowView(RecommendDiscountEntity.ExpandCourseItem item, int position) {
        return true;
    }

    /**
     * Receives each tap on a row as that row's bound position and the check-all flag.
     */
    public interface OnExpandCourseSelect {
        void onSelect(int position, boolean isCheckAll);
    }
}
