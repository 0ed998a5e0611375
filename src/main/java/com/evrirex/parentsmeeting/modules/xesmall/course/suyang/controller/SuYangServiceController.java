/*
 * Shows the course introduction section as a vertical list whose rows are drawn by ten item
 * delegates. onCreateView inflates the layout and keeps its RecyclerView. onBindData then reads
 * the item list from the bound entity. The first bind builds the multi-delegate adapter and
 * attaches it, and later binds only hand the adapter a new list. onCreateView must therefore run
 * before the first onBindData, since that bind uses recyclerView.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.suyang.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.controller.service.SuYangActivityItem;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.controller.service.SuYangCouponItem;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.controller.service.SuYangCourseDescriptionItem;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.controller.service.SuYangDeclarationItem;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.controller.service.SuYangDiscountPriceItem;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.controller.service.SuYangGroupCopyItem;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.controller.service.SuYangGroupingItem;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.controller.service.SuYangOperationItem;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.controller.service.SuYangRepurchaseItem;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.controller.service.SuYangServiceItem;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateController;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseDetailMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseIntroductionEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.IntroductionItemBaseEntity;
import com.evrirex.ui.adapter.RCommonAdapter;

import java.util.List;

public class SuYangServiceController extends TemplateController<CourseIntroductionEntity> {

    /**
     * Creates the controller from the context and course detail entity; the fragment and lifecycle
     * owner arguments are not used.
     */
    public static Factory FACTORY = new Factory<SuYangServiceController>() {

        @Override
        public SuYangServiceController get(Context context, CourseDetailMallEntity entity, Fragment fragment, LifecycleOwner owner) {
            return new SuYangServiceController(context, entity);
        }
    };
    private RecyclerView recyclerView;
    private List<IntroductionItemBaseEntity> list;
    /**
     * Course detail shared with several row delegates, and read on each bind for the current group
     * id.
     */
    private CourseDetailMallEntity courseDetailMallEntity;
    /**
     * Stays null until the first onBindData, so a null value marks that the delegates and layout
     * manager are not set up yet.
     */
    RCommonAdapter<IntroductionItemBaseEntity> rCommonAdapter;

    public SuYangServiceController(Context context, CourseDetailMallEntity entity) {
        super(context);
        this.courseDetailMallEntity = entity;
    }

    @Override
    public View onCreateView(Context context, ViewGroup container) {
        // Inflated with attachToRoot false, so the container only supplies layout params and the
        // caller adds the returned view.
        View rootView = LayoutInflater.from(context).inflate(R.layout.controller_suyang_detail_instruction, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_course_detail_controller_instruction);
        setControllerRootView(rootView);
        return rootView;
    }

    @Override
    public void onBindData(View itemView, CourseIntroductionEntity dataEntity, int position) {
        // Replaced on every bind; this is the list handed to the adapter.
        list = dataEntity.getItemList();
        //拿到当前的Group id
        int groupId = -1;
        if (courseDetailMallEntity.getCourseMsg() != null) {
            groupId = courseDetailMallEntity.getCourseMsg().getGroupId();
        }
        // groupId is consumed only in this branch, so a group id that changes on the entity after
        // the first bind never reaches SuYangGroupCopyItem.
        if (null == rCommonAdapter) {
            rCommonAdapter = new RCommonAdapter<>(mContext, list);
            rCommonAdapter.addItemViewDelegate(new SuYangCourseDescriptionItem(mContext, courseDetailMallEntity));
            rCommonAdapter.addItemViewDelegate(new SuYangDiscountPriceItem(mContext));
            rCommonAdapter.addItemViewDelegate(new SuYangGroupingItem(mContext, courseDetailMallEntity));
            rCommonAdapter.addItemViewDelegate(new SuYangCouponItem(mContext, courseDetailMallEntity));
            rCommonAdapter.addItemViewDelegate(new SuYangRepurchaseItem(mContext, courseDetailMallEntity));
            rCommonAdapter.addItemViewDelegate(new SuYangServiceItem(mContext));
            rCommonAdapter.addItemViewDelegate(new SuYangGroupCopyItem(mContext, groupId));
            // This delegate receives the adapter it is being registered in.
            rCommonAdapter.addItemViewDelegate(new SuYangActivityItem(mContext, rCommonAdapter));
            rCommonAdapter.addItemViewDelegate(new SuYangDeclarationItem(mContext));
            rCommonAdapter.addItemViewDelegate(new SuYangOperationItem(mContext));

            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(rCommonAdapter);
        } else {
            // Later binds keep the existing delegates, layout manager and adapter and only swap
            // the row data.
            rCommonAdapter.updateData(list);
        }
    }

    @Override
    public void onDestory() {
        super.onDestory();
    }

    @Override
    public int getControllerId() {
        return 803;
    }
}
