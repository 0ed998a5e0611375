/*
 * Shows a list of course-card service entries in a pager built on CourseBlurPager. The base class
 * takes its layout from getLayoutId and its views from initViewImpl. The constructor then stores
 * the entity list and calls initData, which attaches an adapter whose rows are WelfareItem
 * instances, each showing one entry's name and status.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.page;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseServiceEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;

import java.util.List;

/**
 * 业务:课程卡
 */
public class CourseCardWelfarePager extends CourseBlurPager {

    private ListView lvWelfare;

    /**
     * Assigned only after the super constructor returns, so it is still null during anything done
     * inside super(activity).
     */
    private List<CourseServiceEntity> serviceEntities;

    public CourseCardWelfarePager(Activity activity, List<CourseServiceEntity> serviceEntities) {
        super(activity);
        this.serviceEntities = serviceEntities;
        // Needs lvWelfare already bound by initViewImpl and serviceEntities already set, because
        // the adapter is built from both here.
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pager_course_card_welfare;
    }

    @Override
    protected void initViewImpl(View view) {
        tvClose = view.findViewById(R.id.tv_xesmall_blur_pager_bottom_close);
        lvWelfare = view.findViewById(R.id.lv_xesmall_detail_blur_pager_welfare);
    }

    @Override
    public void initData() {
        lvWelfare.setAdapter(new CommonAdapter<CourseServiceEntity>(serviceEntities) {
            @Override
            public AdapterItemInterface getItemView(Object type) {
                // Every row uses the same item class, whatever view type the adapter passes in.
                return new WelfareItem();
            }
        });
    }

    public static class WelfareItem implements AdapterItemInterface<CourseServiceEntity> {

        TextView tvName;

        TextView tvStatus;

        @Override
        public int getLayoutResId() {
            return R.layout.item_order_course_card_welfare;
        }

        @Override
        public void initViews(View root) {
            tvName = root.findViewById(R.id.tv_order_course_item_welfare_name);
            tvStatus = root.findViewById(R.id.tv_order_course_item_welfare_status);
        }

        @Override
        public void updateViews(CourseServiceEntity entity, int position, Object objTag) {
            tvName.setText(entity.getServiceName());
            tvStatus.setText(entity.getStatus());
        }

        @Override
        public void bindListener() {

        }
    }
}
