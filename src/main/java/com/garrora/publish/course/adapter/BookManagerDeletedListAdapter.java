/*
 * Binds the deleted-course list into main_rcy_manage_item rows, one
 * StudyInfoBean.BookData.BookList per row, showing the cover, title, subject, grade, semester and
 * a study status badge. An edit-mode flag controls whether each row's checkbox is shown, and the
 * checkbox reflects the bean's isSelect field. setEdit switches the mode, clears isSelect on every
 * item and redraws the list, so entering or leaving edit mode always starts with nothing selected.
 * fillStudyBookStatus fills the badge from the item's is_expire and learn_status strings.
 */
package com.garrora.publish.course.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.common.utils.CommonUtil;
import com.garrora.publish.course.R;
import com.garrora.publish.course.bean.StudyInfoBean;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.utils.ScreenUtil;
import com.garrora.publish.lib.img.ImageLoadingUtil;

/**
 * @desc 删除的课程列表
 */
public class BookManagerDeletedListAdapter extends BaseRecycleViewAdapter{

    private Context context;
    /**
     * Read on every bind and changed only through setEdit, which redraws the list so that each row
     * picks up the new checkbox visibility.
     */
    private boolean isEdit = false;


    public BookManagerDeletedListAdapter(Context context) {
        this.context = context;
    }




    @Override
    public int getItemLayout(int viewType) {
        return R.layout.main_rcy_manage_item;
    }

    @Override
    public void onBindData(int position, ItemViewHolder viewHolder) {
        StudyInfoBean.BookData.BookList data = (StudyInfoBean.BookData.BookList) getItem(position);
        ImageView mImageView = viewHolder.findViewById(R.id.surfaceImg);
        ImageView imageStudyView = viewHolder.findViewById(R.id.image_study_status);
        TextView titleView = viewHolder.findViewById(R.id.item_title);
        TextView subjectView = viewHolder.findViewById(R.id.item_subject);
        TextView gradeView = viewHolder.findViewById(R.id.item_grade);
        TextView semesterView = viewHolder.findViewById(R.id.item_semester);
        TextView studyBookStatusView = viewHolder.findViewById(R.id.study_book_status);

        //编辑状态显示checkBox
        CheckBox checkBox = viewHolder.findViewById(R.id.checkBox);
        checkBox.setVisibility(isEdit?View.VISIBLE:View.GONE);
        // The checked state is taken from the bean on each bind, so a recycled row does not carry
        // over another item's selection.
        checkBox.setChecked(data.isSelect);

        // Requests the cover at the pixel size of a 90 by 120 dp slot, with main_list_default_icon
        // used as both the placeholder and the error image.
        ImageLoadingUtil.loadImg(context, CommonUtil.getAliPicUrl(data.column_img, ScreenUtil.dip2px(ContextManager.getContext(),90),ScreenUtil.dip2px(ContextManager.getContext(), 120)), R.drawable.main_list_default_icon, R.drawable.main_list_default_icon, mImageView);
        if (!TextUtils.isEmpty(data.column_title)) {
            titleView.setText(data.column_title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            // The title is hidden with INVISIBLE so it keeps its space, while the empty subject,
            // grade and semester tags below collapse with GONE.
            titleView.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(data.show_subject)) {
            subjectView.setVisibility(View.VISIBLE);
            subjectView.setText(data.show_subject);
        } else {
            subjectView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.show_grade)) {
            gradeView.setText(data.show_grade);
            gradeView.setVisibility(View.VISIBLE);
        } else {
            gradeView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.show_semester)) {
            semesterView.setVisibility(View.VISIBLE);
            semesterView.setText(data.show_semester);
        } else {
            semesterView.setVisibility(View.GONE);
        }

        // The badge and its icon appear only when both is_expire and learn_status are non-empty;
        // otherwise both are hidden.
        if (TextUtils.isEmpty(data.is_expire) || TextUtils.isEmpty(data.learn_status)) {
            studyBookStatusView.setVisibility(View.GONE);
            imageStudyView.setVisibility(View.GONE);
        } else {
            studyBookStatusView.setVisibility(View.VISIBLE);
            fillStudyBookStatus(studyBookStatusView, imageStudyView, data.is_expire, data.learn_status);
        }
    }


    /**
     * learn_status sets the badge text, color and background: "0" gives the start style, "1" the
     * continue style and "2" the strong style. With is_expire "0", the icon is hidden except for
     * status "2", which shows the complete icon. Any other is_expire shows the overdue icon
     * whatever the status. A learn_status outside 0 to 2 leaves the text and styling as the
     * recycled view already had them.
     */
    private void fillStudyBookStatus(TextView textView, ImageView imageStudyView, String is_expire, String learn_status) {
        if ("0".equals(is_expire)) {
            imageStudyView.setVisibility(View.GONE);
            if ("0".equals(learn_status)) {
                textView.setText(context.getResources().getString(R.string.main_start_study_content));
                textView.setTextColor(Color.parseColor("#EB3642"));
                textView.setBackground(context.getResources().getDrawable(R.drawable.main_study_book_status_eb3642_6));
            } else if ("1".equals(learn_status)) {
                textView.setText(context.getResources().getString(R.string.main_continue_study_content));
                textView.setTextColor(Color.parseColor("#ffffff"));
                textView.setBackground(context.getResources().getDrawable(R.drawable.main_study_book_status_4474f0_6));
            } else if ("2".equals(learn_status)) {
                textView.setText(context.getResources().getString(R.string.main_strong_study_content));
                imageStudyView.setVisibility(View.VISIBLE);
                imageStudyView.setImageDrawable(context.getResources().getDrawable(R.drawable.main_study_book_complete_icon));
                textView.setTextColor(Color.parseColor("#0F141A"));
                textView.setBackground(context.getResources().getDrawable(R.drawable.main_study_book_status_dbdcde_6));
            }
        } else {
            if ("0".equals(learn_status)) {
                textView.setText(context.getResources().getString(R.string.main_start_study_content));
                textView.setTextColor(Color.parseColor("#EB3642"));
                textView.setBackground(context.getResources().getDrawable(R.drawable.main_study_book_status_eb3642_6));
            } else if ("1".equals(learn_status)) {
                textView.setText(context.getResources().getString(R.string.main_continue_study_content));
                textView.setTextColor(Color.parseColor("#ffffff"));
                textView.setBackground(context.getResources().getDrawable(R.drawable.main_study_book_status_4474f0_6));
            } else if ("2".equals(learn_status)) {
                textView.setText(context.getResources().getString(R.string.main_strong_study_content));
                textView.setTextColor(Color.parseColor("#0F141A"));
                textView.setBackground(context.getResources().getDrawable(R.drawable.main_study_book_status_dbdcde_6));
            }
            imageStudyView.setVisibility(View.VISIBLE);
            imageStudyView.setImageDrawable(context.getResources().getDrawable(R.drawable.main_study_book_overdue_icon));
        }
    }

    /**
     * Clearing isSelect before notifyDataSetChanged makes every checkbox bound in onBindData start
     * unchecked. Each list element must be a BookList, or the cast throws ClassCastException.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        //首先刷新列表，isSelect = false
        for (Object bookList : getList()){
            ((StudyInfoBean.BookData.BookList) bookList).isSelect = false;
        }
        notifyDataSetChanged();
    }
}
