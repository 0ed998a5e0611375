package com.evrirex.parentsmeeting.modules.contentcenter.template.coursepager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.ui.entity.coursecard.CourseListItemEntity;
import com.evrirex.ui.widget.CourseCard;

import java.util.List;

/**
 * Course cards of the course pager. The pages repeat the list without end (position modulo the
 * list size); a tap opens the course's jump address.
 */
public class CoursePagerItemAdapter extends PagerAdapter {
    private final Context mContext;
    private List<CourseListItemEntity> mList;

    CoursePagerItemAdapter(Context context) {
        mContext = context;
    }

    public void setCourseItemList(List<CourseListItemEntity> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return XesEmptyUtils.isEmpty(mList) ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        CourseCard courseCard = new CourseCard(mContext);
        container.addView(courseCard);
        final CourseListItemEntity entity = mList.get(position % mList.size());
        courseCard.updateViews(entity, position % mList.size());
        if (entity != null) {
            courseCard.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
                @Override
                public void onUnDoubleClick(View v) {
                    if (!TextUtils.isEmpty(entity.getJumpUrl()) && mContext instanceof Activity) {
                        TemplateUtil.jumpScheme((Activity) mContext, entity.getJumpUrl());
                    }
                }
            });
        }
        return courseCard;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
