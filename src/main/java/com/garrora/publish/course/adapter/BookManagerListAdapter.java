/*
 * Binds the normal course list into the same main_rcy_manage_item row as the deleted list, one
 * StudyInfoBean.BookData.BookList per row, and adds a recommendation line and a hot tag. This
 * adapter has no edit mode: the checkbox receives the bean's isSelect, but its visibility is left
 * to the layout. fillStudyBookStatus chooses the study badge from is_expire and learn_status.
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
import com.garrora.publish.framework.utils.ObjectUtils;
import com.garrora.publish.framework.utils.ScreenUtil;
import com.garrora.publish.lib.img.ImageLoadingUtil;

/**
 * @desc 正常的列表
 */
public class BookManagerListAdapter extends BaseRecycleViewAdapter{

    private Context context;


    public BookManagerListAdapter(Context context) {
        this.context = context;
    }


    @Override
    public int getItemLayout(int viewType) {
        return R.layout.main_rcy_manage_item;
    }

    @Override
    public void onBindData(int position, ItemViewHolder viewHolder) {
        // getItem is cast to BookList, so every list element must be of that type.
        StudyInfoBean.BookData.BookList data = (StudyInfoBean.BookData.BookList) getItem(position);
        ImageView mImageView = viewHolder.findViewById(R.id.surfaceImg);
        ImageView imageStudyView = viewHolder.findViewById(R.id.image_study_status);
        TextView titleView = viewHolder.findViewById(R.id.item_title);
        TextView subjectView = viewHolder.findViewById(R.id.item_subject);
        TextView gradeView = viewHolder.findViewById(R.id.item_grade);
        TextView semesterView = viewHolder.findViewById(R.id.item_semester);
        TextView studyBookStatusView = viewHolder.findViewById(R.id.study_book_status);

        CheckBox checkBox = viewHolder.findViewById(R.id.checkBox);
        // isSelect is rebound each time, so a recycled row shows the current item's selection and
        // not the previous one's.
        checkBox.setChecked(data.isSelect);

        TextView introduceText = viewHolder.findViewById(R.id.introduceText);
        TextView hotText = viewHolder.findViewById(R.id.hotText);
        // Both texts are set before their visibility is decided. Each view is shown only when
        // ObjectUtils.isNotEmpty accepts its value and collapses with GONE otherwise.
        introduceText.setText(data.recommendation);
        hotText.setText(data.recommend_tag);

        if (ObjectUtils.isNotEmpty(data.recommend_tag)) {
            hotText.setVisibility(View.VISIBLE);
        }else{
            hotText.setVisibility(View.GONE);
        }

        if (ObjectUtils.isNotEmpty(data.recommendation)) {
            introduceText.setVisibility(View.VISIBLE);
        }else{
            introduceText.setVisibility(View.GONE);
        }

        // The cover is requested at the pixel size of a 90 by 120 dp slot, falling back to
        // main_list_default_icon while loading and on failure.
        ImageLoadingUtil.loadImg(context, CommonUtil.getAliPicUrl(data.column_img, ScreenUtil.dip2px(ContextManager.getContext(),90),ScreenUtil.dip2px(ContextManager.getContext(), 120)), R.drawable.main_list_default_icon, R.drawable.main_list_default_icon, mImageView);
        if (!TextUtils.isEmpty(data.column_title)) {
            titleView.setText(data.column_title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the title's space in the row, whereas the tag views use GONE so that
            // empty ones take no room.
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

        // If either status string is missing, both the badge and its icon are hidden rather than
        // showing a partial state.
        if (TextUtils.isEmpty(data.is_expire) || TextUtils.isEmpty(data.learn_status)) {
            studyBookStatusView.setVisibility(View.GONE);
            imageStudyView.setVisibility(View.GONE);
        } else {
            studyBookStatusView.setVisibility(View.VISIBLE);
            fillStudyBookStatus(studyBookStatusView, imageStudyView, data.is_expire, data.learn_status);
        }
    }


    /**
     * learn_status chooses the badge: "0" gives the start text on the eb3642 drawable, "1" the
     * continue text on the 4474f0 drawable, and "2" the strong text on the dbdcde drawable. When
     * is_expire is "0", the icon is hidden unless the status is "2", which adds the complete icon.
     * Example: is_expire "1" with learn_status "1" gives the continue badge plus the overdue icon.
     * Any other learn_status sets no text, color or background.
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
            // Placed after the status branches so the overdue icon appears even when learn_status
            // matches none of them.
            imageStudyView.setVisibility(View.VISIBLE);
            imageStudyView.setImageDrawable(context.getResources().getDrawable(R.drawable.main_study_book_overdue_icon));
        }
    }
}
