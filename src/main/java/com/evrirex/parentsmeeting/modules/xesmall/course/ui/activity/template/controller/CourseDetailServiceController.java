/*
 * Shows the course service section as a vertical list of introduction items taken from the bound
 * entity. The factory passes the course detail entity in at construction, and several of the
 * list's ten item delegates receive it. The group copy delegate receives the course message's
 * group id, or -1 when there is no course message. The adapter is built and attached on the first
 * bind only; later binds just replace its data, so the delegates keep the entity and group id they
 * got on that first bind. Each bind also sizes the group background view to the screen width at a
 * 351:70 aspect ratio.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateController;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseDetailMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseIntroductionEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.IntroductionItemBaseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.item.ActivityItem;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.item.CourseDescriptionItem;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.item.DeclarationItem;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.item.DiscountPriceItem;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.item.GroupCopyItem;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.item.GroupingItem;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.item.OperationItem;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.item.RepurchaseItem;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.item.ServiceItem;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.item.TryStudyItem;
import com.evrirex.ui.adapter.RCommonAdapter;

import java.util.List;

/**
 * 课程服务
 */
public class CourseDetailServiceController extends TemplateController<CourseIntroductionEntity> {

    /**
     * Read once in the constructor, so a later change in screen width is not picked up.
     */
    private final int screenWidth;
    public static Factory FACTORY = new Factory<CourseDetailServiceController>() {

        @Override
        public CourseDetailServiceController get(Context context, CourseDetailMallEntity courseDetailMallEntity, Fragment fragment, LifecycleOwner lifecycle) {
            return new CourseDetailServiceController(context, courseDetailMallEntity);
        }
    };
    private RecyclerView recyclerView;
    /**
     * Replaced on every bind with the entity's item list.
     */
    private List<IntroductionItemBaseEntity> list;
    private CourseDetailMallEntity courseDetailMallEntity;

    public CourseDetailServiceController(Context context, CourseDetailMallEntity courseDetailMallEntity) {
        super(context);
        this.courseDetailMallEntity = courseDetailMallEntity;
        screenWidth = XesScreenUtils.getScreenWidth();
    }

    RCommonAdapter<IntroductionItemBaseEntity> rCommonAdapter;
    private View ivGroupBg;

    @Override
    public View onCreateView(Context context, ViewGroup parentView) {
        //创建view，记得用parent rootview去创建！！
        View rootView = LayoutInflater.from(context).inflate(R.layout.controller_course_detail_service, parentView, false);
        recyclerView = rootView.findViewById(R.id.rv_course_detail_controller_instruction);
        ivGroupBg = rootView.findViewById(R.id.iv_group_bg);
        setControllerRootView(rootView);
        return rootView;
    }

    @Override
    public void onBindData(View rootView, CourseIntroductionEntity introEntity, int position) {
        list = introEntity.getItemList();
        // -1 stands for "no group" when the course message is absent.
        int groupId = courseDetailMallEntity.getCourseMsg() != null ? courseDetailMallEntity.getCourseMsg().getGroupId() : -1;
        // The first bind registers every delegate and attaches the adapter; the adapter presumably
        // picks a delegate for each item by its type.
        if (rCommonAdapter == null) {
            rCommonAdapter = new RCommonAdapter<>(mContext, list);
            rCommonAdapter.addItemViewDelegate(new CourseDescriptionItem(mContext, courseDetailMallEntity));
            rCommonAdapter.addItemViewDelegate(new DiscountPriceItem(mContext));
            rCommonAdapter.addItemViewDelegate(new GroupingItem(mContext, courseDetailMallEntity));
            rCommonAdapter.addItemViewDelegate(new TryStudyItem(mContext, courseDetailMallEntity));
            rCommonAdapter.addItemViewDelegate(new RepurchaseItem(mContext, courseDetailMallEntity));
            rCommonAdapter.addItemViewDelegate(new ServiceItem(mContext));
            rCommonAdapter.addItemViewDelegate(new GroupCopyItem(mContext, groupId));
            rCommonAdapter.addItemViewDelegate(new ActivityItem(mContext));
            rCommonAdapter.addItemViewDelegate(new DeclarationItem(mContext));
            rCommonAdapter.addItemViewDelegate(new OperationItem(mContext));
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(rCommonAdapter);
        } else {
            // Later binds only pass the new list; the delegates and the group id from the first
            // bind stay in place.
            rCommonAdapter.updateData(list);
        }
        int width = screenWidth;
        // Integer math truncates: a 1080 px width gives 1080 * 70 / 351 = 75600 / 351 = 215 px.
        int height = width * 70 / 351;
        // The existing layout params object is changed in place rather than replaced.
        ViewGroup.LayoutParams layoutParams = ivGroupBg.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
    }

    @Override
    public int getControllerId() {
        // Fixed identifier for this section type.
        return 803;
    }

    @Override
    public void onDestory() {
        // Only the base cleanup runs; the adapter and list stay referenced.
        super.onDestory();
    }
}
