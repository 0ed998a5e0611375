/*
 * Renders a course-detail section that lists teachers. onCreateView inflates the section layout
 * and keeps its title and RecyclerView, and onBindData fills them from a TeachersInfoEntity.
 * Binding sets the title, installs a horizontal layout manager and a new RCommonAdapter with one
 * TeacherInfoItem delegate, and that delegate picks one of two item layouts from the teacher
 * count. Each card loads an avatar, cycles through three background drawables, and on tap opens
 * the teacher's jump URL and, when the ids and shared tracking parameters exist, records a click.
 * onCreateView must run before onBindData, because binding writes to the views it stores.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.controller;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateController;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseDetailMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.TeachersInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.SchemeUtils;
import com.evrirex.parentsmeeting.modules.xesmall.utils.SubjectUtil;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;
import com.evrirex.ui.widget.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * Describe: 师资力量
 * </p>
 */
public class TeachersInfoController extends TemplateController<TeachersInfoEntity> {

    /**
     * Factory the template system can use to build this controller; it passes on only the context
     * and the course entity, and the constructor keeps only the context.
     */
    public static Factory FACTORY = new Factory<TeachersInfoController>() {
        @Override
        public TeachersInfoController get(Context context, CourseDetailMallEntity courseDetailMallEntity, Fragment fragment, LifecycleOwner lifecycle) {
            return new TeachersInfoController(context, courseDetailMallEntity);
        }
    };

    private LinearLayout llTeacherTitleMain;
    private TextView tvTitle;
    private RecyclerView rvTeacherInfos;

    public TeachersInfoController(Context context, CourseDetailMallEntity courseDetailMallEntity) {
        super(context);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        // Inflated with attachToRoot false, so the parent is used only for layout params and the
        // caller attaches the view; the root is also registered through setControllerRootView
        // before it is returned.
        View rootView = LayoutInflater.from(context).inflate(R.layout.controller_course_detail_teachers_info, parent, false);
        tvTitle = rootView.findViewById(R.id.tv_course_detail_teachers_info_title);
        rvTeacherInfos = rootView.findViewById(R.id.rv_xesmall_detail_teacher_infos);
        setControllerRootView(rootView);
        return rootView;
    }

    @Override
    public void onBindData(View view, TeachersInfoEntity entity, int position) {
        // A null or empty title leaves whatever text the title view already shows.
        if (!TextUtils.isEmpty(entity.getTitle())) {
            tvTitle.setText(entity.getTitle());
        }

        // Each bind builds a new layout manager and adapter, replacing any from an earlier bind
        // instead of updating them.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvTeacherInfos.setLayoutManager(layoutManager);
        // The list may be null; the isSingle check below treats null the same as a short list.
        List<TeachersInfoEntity.TeacherItemEntity> teacherInfoList = entity.getTeacherInfoList();
        RCommonAdapter<TeachersInfoEntity.TeacherItemEntity> rCommonAdapter = new RCommonAdapter(mContext, teacherInfoList);
        // fewer than three teachers: two-column layout instead of the scrolling list
        boolean isSingle = teacherInfoList == null || teacherInfoList.size() < 3;
        // isSingle is fixed per delegate, so every card in one bind uses the same layout: a list
        // of 2 gives true, 3 or more gives false, and null also gives true. Every card starts its
        // click map from the shared parameters returned by getOutPublicParams.
        rCommonAdapter.addItemViewDelegate(new TeacherInfoItem(mContext, entity.getOutPublicParams(), isSingle));
        rvTeacherInfos.setAdapter(rCommonAdapter);
        buryShow(entity);
    }

    @Override
    public int getControllerId() {
        return 804;
    }


    /**
     * Item delegate for one teacher card; it holds the layout choice, the three avatar backgrounds
     * and the page-level tracking parameters that each card's click map is built from.
     */
    public static class TeacherInfoItem implements RItemViewInterface<TeachersInfoEntity.TeacherItemEntity> {

        private Context mContext;
        /**
         * These views are set by initView and read by convert; because they are fields of the
         * delegate, convert fills whichever views initView stored last.
         */
        private CircleImageView civHeadImg;
        private TextView tvTeacherTitle;
        private TextView tvTeacherName;
        private final boolean isSingle;
        /**
         * Avatar backgrounds picked by position modulo three, so the colors repeat every three
         * cards.
         */
        private final int[] bgs;
        private Map<String, Object> publicBuryMap;

        public TeacherInfoItem(Context context, Map<String, Object> publicBuryMap, boolean isSingle) {
            this.mContext = context;
            this.publicBuryMap = publicBuryMap;
            this.isSingle = isSingle;
            bgs = new int[]{
                    R.drawable.bg_teacher_avatar_feebea,
                    R.drawable.bg_teacher_avatar_ebf4ff,
                    R.drawable.bg_teacher_avatar_fff3e5,
            };
        }

        @Override
        public int getItemLayoutId() {
            if (isSingle) {
                return R.layout.item_coursedetail_teacher_item_view;
            }
            return R.layout.item_coursedetail_teacher_muti_item;
        }

        @Override
        public boolean isShowView(TeachersInfoEntity.TeacherItemEntity teacherItemEntity, int position) {
            // Every teacher entry uses this delegate; no item is filtered out.
            return true;
        }

        @Override
        public void initView(ViewHolder holder, int position) {
            // Both item layouts need these three ids; otherwise findViewById returns null and the
            // calls in convert fail.
            civHeadImg = holder.getConvertView().findViewById(R.id.civ_xesmall_detail_teacher_main_headimg);

            tvTeacherName = holder.getConvertView().findViewById(R.id.tv_xesmall_detail_teacher_main_name);
            tvTeacherTitle = holder.getConvertView().findViewById(R.id.tv_xesmall_detail_teacher_main_schedule);
        }

        @Override
        public void convert(ViewHolder holder, TeachersInfoEntity.TeacherItemEntity teacherItemEntity, int position) {
            if (isSingle) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
                // Each card gets half the width left after 56dp of spacing, e.g. a 1080px screen
                // at density 3 gives (1080 - 168) / 2 = 456px; the cast relies on RecyclerView
                // item params extending MarginLayoutParams.
                layoutParams.width = (XesScreenUtils.getScreenWidth() - XesDensityUtils.dp2px(56.0F)) / 2;
                // Only the first card gets an 8dp right margin, which separates it from the
                // second.
                if (position == 0) {
                    layoutParams.rightMargin = XesDensityUtils.dp2px(8.0F);
                } else {
                    // Reset to 0 because a recycled view that was bound at position 0 would
                    // otherwise keep its 8dp margin.
                    layoutParams.rightMargin = 0;
                }
            }
            // The image is loaded with the application context, not the item's context.
            ImageLoader.with(ContextManager.getApplication())
                    .load(teacherItemEntity.getImgUrl())
                    .into(civHeadImg);
            // Position 4, for example, uses 4 % 3 = 1, the second drawable.
            civHeadImg.setBackgroundResource(bgs[position % 3]);
            teacherItemEntity.getType();
            tvTeacherTitle.setText(teacherItemEntity.getTitle());
            String name = SubjectUtil.subName(teacherItemEntity.getName(), false);
            tvTeacherName.setText(name);
            // jumpUrl and buryMap are captured by the listener below, so each card's click uses
            // the values from its own convert call.
            String jumpUrl = teacherItemEntity.getJumpUrl();

            // The click map stays empty unless shared parameters exist, and then buryClick sends
            // nothing; teacher id and type are added after the shared entries and replace any keys
            // with the same name.
            Map<String, Object> buryMap = new HashMap<>();
            if (!XesEmptyUtils.isEmpty(publicBuryMap)) {
                buryMap.putAll(publicBuryMap);
                if (!TextUtils.isEmpty(teacherItemEntity.getClickTeacherId())) {
                    buryMap.put("click_teacher_id", teacherItemEntity.getClickTeacherId());
                }
                if (!TextUtils.isEmpty(teacherItemEntity.getClickTeacherType())) {
                    buryMap.put("click_teacher_type", teacherItemEntity.getClickTeacherType());
                }
            }
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Navigation runs before the click is recorded, and the cast requires the
                    // delegate's context to be an Activity.
                    SchemeUtils.openScheme((Activity) mContext, jumpUrl);
                    buryClick(teacherItemEntity, buryMap);

                }
            });
        }

        /**
         * Records a click only when the teacher has a click id and the assembled map is not empty;
         * the map is converted to JSON with GSONUtil before sending.
         */
        private void buryClick(TeachersInfoEntity.TeacherItemEntity entity, Map<String, Object> buryMap) {
            String clickId = entity.getClickId();
            if (!TextUtils.isEmpty(clickId) && !XesEmptyUtils.isEmpty(buryMap)) {
                XrsBury.clickBury4id(clickId, GSONUtil.GsonString(buryMap));
            }
        }
    }
}
