/*
 * Shows a course-detail section as a vertical RecyclerView list of introduction items, with one
 * item-view delegate registered for each kind of row, such as description, price, group buying,
 * coupon, service and declaration. The factory builds the controller from the parsed product
 * detail entity. onCreateView inflates the layout and keeps the RecyclerView, so it must run
 * before the first onBindData. The first bind creates the adapter, registers every delegate and
 * attaches it; each later bind only hands the adapter the new item list.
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
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.controller.service.SuYangPriceItem;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.controller.service.SuYangRepurchaseItem;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.controller.service.SuYangServiceItem;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateController;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseDetailMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseIntroductionEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.IntroductionItemBaseEntity;
import com.evrirex.ui.adapter.RCommonAdapter;

import java.util.List;

/**
 * 详情说明页面
 */
public class SuYangInstructionController extends TemplateController<CourseIntroductionEntity> {
    /**
     * Item list from the most recently bound entity; given to the adapter when it is created and
     * replaced on every bind.
     */
    private List<IntroductionItemBaseEntity> list;
    /**
     * 详情说明对应的控制器
     */
    public static TemplateController.Factory FACTORY = new TemplateController.Factory<SuYangInstructionController>() {

        /**
         *
         * @param context                       上下文
         * @param courseDetailMallEntity        商品详情数据解析后到实体
         * @param fragment                      父级fragment
         * @param lifecycle                     lifecycle
         * @return
         */
        @Override
        public SuYangInstructionController get(Context context, CourseDetailMallEntity courseDetailMallEntity, Fragment fragment, LifecycleOwner lifecycle) {
            // Only the context and the detail entity are passed on; the fragment and lifecycle
            // arguments are not used by this controller.
            return new SuYangInstructionController(context, courseDetailMallEntity);
        }
    };

    /**
     * Kept for the controller's whole life; onBindData reads its group id and several delegates
     * receive it, so it must not be null.
     */
    private CourseDetailMallEntity courseDetailMallEntity;
    /**
     * Stays null until the first onBindData; that null check is what chooses between building the
     * adapter and updating its data.
     */
    RCommonAdapter<IntroductionItemBaseEntity> rCommonAdapter;
    private RecyclerView recyclerView;

    public SuYangInstructionController(Context context, CourseDetailMallEntity courseDetailMallEntity) {
        super(context);
        this.courseDetailMallEntity = courseDetailMallEntity;
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        // Inflated with attachToRoot false, so the parent only supplies layout params and the
        // caller adds the returned view.
        View view = LayoutInflater.from(context).inflate(R.layout.controller_suyang_detail_instruction, parent, false);
        // Stored here because onBindData attaches the adapter to this RecyclerView on the first
        // bind.
        recyclerView = view.findViewById(R.id.rv_course_detail_controller_instruction);
        setControllerRootView(view);
        return view;
    }

    @Override
    public void onBindData(View rootView, CourseIntroductionEntity item, int position) {
        list = item.getItemList();
        // Defaults to -1 when the course message is missing, for example when getCourseMsg returns
        // null, and that -1 is what SuYangGroupCopyItem receives.
        int groupId = -1;
        if (courseDetailMallEntity.getCourseMsg() != null){
            groupId = courseDetailMallEntity.getCourseMsg().getGroupId();
        }
        // Delegates are registered only on the first bind, so the entity and the group id captured
        // at that moment stay with the delegates; a different group id on a later bind does not
        // reach SuYangGroupCopyItem.
        if (rCommonAdapter == null){
            rCommonAdapter = new RCommonAdapter<>(mContext, list);
            //添加课程描述
            rCommonAdapter.addItemViewDelegate(new SuYangCourseDescriptionItem(mContext, courseDetailMallEntity));
            //添加原价
            rCommonAdapter.addItemViewDelegate(new SuYangPriceItem(mContext));
            //添加优惠价
            rCommonAdapter.addItemViewDelegate(new SuYangDiscountPriceItem(mContext));
            //添加拼团
            rCommonAdapter.addItemViewDelegate(new SuYangGroupingItem(mContext, courseDetailMallEntity));
            //优惠券
            rCommonAdapter.addItemViewDelegate(new SuYangCouponItem(mContext, courseDetailMallEntity));
            //复购
            rCommonAdapter.addItemViewDelegate(new SuYangRepurchaseItem(mContext, courseDetailMallEntity));
            //服务说明
            rCommonAdapter.addItemViewDelegate(new SuYangServiceItem(mContext));
            //拼团拷贝
            rCommonAdapter.addItemViewDelegate(new SuYangGroupCopyItem(mContext, groupId));
            //勋章、任务、转发海报
            rCommonAdapter.addItemViewDelegate(new SuYangActivityItem(mContext));
            //声明
            rCommonAdapter.addItemViewDelegate(new SuYangDeclarationItem(mContext));
            //运营转化
            rCommonAdapter.addItemViewDelegate(new SuYangOperationItem(mContext));
            // The layout manager and the adapter are set once, together with the delegates, and
            // are not touched again on rebinds.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(rCommonAdapter);
        } else {
            // Later binds only pass the new list; the registered delegates and the RecyclerView
            // setup are reused as they are.
            rCommonAdapter.updateData(list);
        }
    }


    @Override
    public void onDestory() {
        super.onDestory();
    }

    @Override
    public int getControllerId() {
        // Fixed controller id; each controller in this package returns its own constant.
        return 803;
    }
}
