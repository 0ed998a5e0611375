/*
 * Lists the course names of one sub-account, each in a single TextView. When the subject names are
 * non-empty, the name is prefixed with a drawable badge built from them. AccountUserListAdapter
 * creates one of these per student row, calls setData, and notifies on its own when it swaps
 * between the short and full lists.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.adpter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.util.BusinessUtils;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.entity.account.AccountInfoEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.RealVericalImageSpanImageSpan;

import java.util.List;

public class AccountCourseAdapter extends RecyclerView.Adapter<AccountCourseAdapter.MyViewHolder> {
    private Context mContext;
    private List<AccountInfoEntity.SubList.CourseList> courseList;

    public AccountCourseAdapter(Context context) {
        mContext = context;
    }

    /**
     * Stores the list by reference and does not notify; the caller must refresh, as
     * AccountUserListAdapter's expand toggle does.
     */
    public void setData(List<AccountInfoEntity.SubList.CourseList> courseList) {
        this.courseList = courseList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(mContext).inflate(R.layout.item_account_course, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        SpannableStringBuilder spanString = null;
        // A badge is built only when subject names are present; otherwise spanString stays null
        // and the plain name is shown.
        if (!TextUtils.isEmpty(courseList.get(position).getCourseInfo().getSubjectNames())) {
            spanString = new SpannableStringBuilder();
            //根据字符串内容，创建Drawable对象
            Drawable drawable = BusinessUtils.createDrawable(courseList.get(position).getCourseInfo().getSubjectNames(), Color.parseColor("#DCAF80"), Color.parseColor("#FFFFFF"));
            //一.使RealVericalImageSpanImageSpan控制图片垂直居中（参数：Drawable 对象 或者 ImageSpan 对象）
            RealVericalImageSpanImageSpan imageSpan = new RealVericalImageSpanImageSpan(drawable);
            // The two placeholder characters at [0, 2) are covered on screen by the image span,
            // and the trailing space separates the badge from the course name.
            SpannableString spannable = new SpannableString("xk ");
            ///设置图文混排（参数：0.你想要设置的图片 1.开始位置 2.结束位置  3.对齐方式）
            spannable.setSpan(imageSpan, 0, "xk".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            //最终结果（拼接图片与文字）
            spanString.append(spannable);
        }

        if (spanString == null) {
            holder.tvAccountCouresName.setText(courseList.get(position).getCourseInfo().getName());
        } else {
            // With an empty name the row shows the badge alone.
            if (!TextUtils.isEmpty(courseList.get(position).getCourseInfo().getName())) {
                spanString.append(courseList.get(position).getCourseInfo().getName());
            }
            holder.tvAccountCouresName.setText(spanString);
        }


        //设置倍行间距
        holder.tvAccountCouresName.setLineSpacing(3.0f, 1.1f);

    }

    @Override
    public int getItemCount() {
        // There is no null guard, so setData must run before the adapter is attached.
        return courseList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvAccountCouresName;

        public MyViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            tvAccountCouresName = itemView.findViewById(R.id.tv_account_coures_name);
        }
    }
}
