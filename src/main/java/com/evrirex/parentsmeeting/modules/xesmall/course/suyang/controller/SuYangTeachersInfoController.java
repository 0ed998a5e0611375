/*
 * Shows a teacher section made of a title and a horizontal list of teacher cards. Each onBindData
 * builds a fresh layout manager and adapter with a single TeacherInfoItem delegate, then calls
 * buryShow. TeacherInfoItem fills the avatar, title and name on each card. Tapping a card opens
 * the teacher's jump URL and sends a click event whose params merge the section's public params
 * with the teacher's id and type.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.suyang.controller;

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

public class SuYangTeachersInfoController extends TemplateController<TeachersInfoEntity> {

    /**
     * Builds the controller from the context only; the entity, fragment and owner are not kept.
     */
    public static Factory FACTORY = new Factory<SuYangTeachersInfoController>() {

        @Override
        public SuYangTeachersInfoController get(Context context, CourseDetailMallEntity entity, Fragment fragment, LifecycleOwner owner) {
            return new SuYangTeachersInfoController(context, entity);
        }
    };
    private TextView tvTitle;
    private RecyclerView rvTeacherInfos;
    private LinearLayout llTeacherTitleMain;

    public SuYangTeachersInfoController(Context context, CourseDetailMallEntity entity) {
        super(context);
    }

    @Override
    public View onCreateView(Context context, ViewGroup container) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.controller_suyang_detail_teachers_info, container, false);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_course_detail_teachers_info_title);
        rvTeacherInfos = (RecyclerView) rootView.findViewById(R.id.rv_xesmall_detail_teacher_infos);
        setControllerRootView(rootView);
        return rootView;
    }

    @Override
    public void onBindData(View itemView, TeachersInfoEntity dataEntity, int position) {
        // An empty title leaves tvTitle unchanged, so it keeps the layout's text or the text from
        // an earlier bind.
        if (!TextUtils.isEmpty(dataEntity.getTitle())) {
            tvTitle.setText(dataEntity.getTitle());
        }
        // A new layout manager and adapter are created on every bind, replacing the previous ones
        // outright instead of updating them.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTeacherInfos.setLayoutManager(layoutManager);
        List<TeachersInfoEntity.TeacherItemEntity> teacherItems = dataEntity.getTeacherInfoList();
        RCommonAdapter<TeachersInfoEntity.TeacherItemEntity> adapter = new RCommonAdapter<>(mContext, teacherItems);
        // The entity's outPublicParams map is passed to the delegate as the base params for every
        // card's click event.
        TeacherInfoItem teacherInfoItem = new TeacherInfoItem(mContext, dataEntity.getOutPublicParams());
        adapter.addItemViewDelegate(teacherInfoItem);
        rvTeacherInfos.setAdapter(adapter);

        // Runs on every bind, after the adapter is attached.
        buryShow(dataEntity);
    }

    @Override
    public int getControllerId() {
        return 804;
    }

    /**
     * isShowView always returns true, so this delegate draws every row of the adapter.
     */
    public static class TeacherInfoItem implements RItemViewInterface<TeachersInfoEntity.TeacherItemEntity> {

        private Context mContext;
        /**
         * These view fields hold the views found by the most recent initView, and convert writes
         * into whatever they hold at that moment.
         */
        private CircleImageView civHeadImg;
        private TextView tvTeacherName;
        private TextView tvTeacherTitle;
        private Map<String, Object> publicBuryMap;

        public TeacherInfoItem(Context context, Map<String, Object> publicBuryMap) {
            this.mContext = context;
            this.publicBuryMap = publicBuryMap;
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.item_coursedetail_teacher_item_view;
        }

        @Override
        public void initView(ViewHolder holder, int position) {
            civHeadImg = (CircleImageView) holder.getConvertView().findViewById(R.id.civ_xesmall_detail_teacher_main_headimg);
            tvTeacherName = (TextView) holder.getConvertView().findViewById(R.id.tv_xesmall_detail_teacher_main_name);
            tvTeacherTitle = (TextView) holder.getConvertView().findViewById(R.id.tv_xesmall_detail_teacher_main_schedule);
        }

        @Override
        public void convert(ViewHolder holder, final TeachersInfoEntity.TeacherItemEntity teacherItemEntity, int position) {
            // The same color resource serves as both the loading placeholder and the error image
            // for the avatar.
            ImageLoader.with(ContextManager.getApplication()).load(teacherItemEntity.getImgUrl())
                    .placeHolder(R.color.avatar_placeholder)
                    .error(R.color.avatar_placeholder).into(civHeadImg);
            teacherItemEntity.getType();
            tvTeacherTitle.setText(teacherItemEntity.getTitle());

            // The name passes through SubjectUtil.subName before display rather than being shown
            // raw.
            String name = SubjectUtil.subName(teacherItemEntity.getName(), false);
            tvTeacherName.setText(name);

            final String jumpUrl = teacherItemEntity.getJumpUrl();
            // buryMap is a fresh map for each convert, so adding teacher keys never changes the
            // shared publicBuryMap.
            final Map<String, Object> buryMap = new HashMap<>();
            // Teacher id and type are added only when public params exist. With an empty
            // publicBuryMap, buryMap stays empty and buryClick sends nothing, even if the click id
            // is set.
            if (!XesEmptyUtils.isEmpty(publicBuryMap)) {
                buryMap.putAll(publicBuryMap);
                if (!TextUtils.isEmpty(teacherItemEntity.getClickTeacherId())) {
                    buryMap.put("click_teacher_id", teacherItemEntity.getClickTeacherId());
                }
                if (!TextUtils.isEmpty(teacherItemEntity.getClickTeacherType())) {
                    buryMap.put("click_teacher_type", teacherItemEntity.getClickTeacherType());
                }
            }

            // Set again on each convert, so a recycled card's listener is replaced with one that
            // captures this item's jumpUrl and buryMap.
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigation starts before the click event is sent.
                    SchemeUtils.openScheme((Activity) mContext, jumpUrl);
                    buryClick(teacherItemEntity, buryMap);
                }
            });
        }

        private void buryClick(TeachersInfoEntity.TeacherItemEntity teacherItemEntity, Map<String, Object> buryMap) {
            String clickid = teacherItemEntity.getClickId();
            // The event needs both a non-empty click id and a non-empty param map; if either is
            // missing, the click is not reported.
            if (!TextUtils.isEmpty(clickid) && !XesEmptyUtils.isEmpty(buryMap)) {
                XrsBury.clickBury4id(clickid, GSONUtil.GsonString(buryMap));
            }
        }

        @Override
        public boolean isShowView(TeachersInfoEntity.TeacherItemEntity item, int position) {
            return true;
        }
    }
}
