/*
 * Renders the course-selection card of the mixed course detail page. onCreateView inflates the
 * layout and wires a horizontal teacher list, so it must run before onBindData, which writes into
 * those views. onBindData fills the header, time and seat-count texts and the teacher adapter from
 * the first item of a SelectCourseEntity. Tapping the subtitle or the time row posts an event on
 * the default EventBus rather than acting here. A hint bubble is drawn in the root view's overlay
 * until a stored flag under tipKey turns false, and each attach to the window reports an exposure
 * through XrsBury.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.controller;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.adapter.MixtureKnowTeacherAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.adapter.MixtureTemplateController;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.MixtureDetailMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.MixtureOpenMenuEventEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.bean.SelectCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.bean.SelectCourseEntity.ItemBeanEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.DensityUtil;

/**
 *  混合课程
 */
public class MixtureSelectCourseController extends MixtureTemplateController<SelectCourseEntity> {
    /**
     * Ignores the fragment and owner arguments and hands the entity to the teacher adapter.
     */
    public static Factory<MixtureSelectCourseController> FACTORY = (context, entity, fragment, owner) ->
            new MixtureSelectCourseController(context, entity);

    private final Context mContext;

    private LinearLayout ll_time;
    private TextView tv_head_title;
    private TextView tv_head_sub_title;
    private TextView tv_time;
    private TextView tv_count;
    private TextView try_tip;
    private TextView tv_know_teacher;
    private TextView tv_time_selected;

    /**
     * Built once in the constructor and reused for every bind, so each bind replaces its data
     * rather than creating a new adapter.
     */
    private final MixtureKnowTeacherAdapter adapter;
    private final LinearLayoutManager layoutManager;
    private final Drawable drawable_2;
    private final int dp_4;
    /**
     * The hint bubble is created a single time here and is later added to and removed from the
     * root overlay by reference.
     */
    private final TextView popTxt;
    private View rootView;

    /**
     * Stored preference key whose value decides whether the hint bubble is still shown; it is read
     * with a default of true and written false once the bubble is removed.
     */
    private final String tipKey = "select_course_time_tip_show";
    protected ShareDataManager mShareDataManager;

    public MixtureSelectCourseController(Context context, MixtureDetailMallEntity courseDetailMallEntity) {
        super(context);
        mContext = context;
        adapter = new MixtureKnowTeacherAdapter(context, courseDetailMallEntity);
        layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        drawable_2 = ContextCompat.getDrawable(context, R.drawable.icon_cart_right_arr);
        dp_4 = DensityUtil.dip2px(4);
        popTxt= new TextView(context);
        popTxt.setTextSize(13);
        popTxt.setTextColor(context.getResources().getColor(R.color.white));
        popTxt.setBackgroundResource(R.drawable.icon_suyang_detail_pop_bg);
        popTxt.setText("点击这里选择时间和老师");
        popTxt.setIncludeFontPadding(false);
        // The text is centered horizontally and kept 7dp above the bottom edge of the bubble's
        // background.
        popTxt.setPadding(0,0,0, DensityUtil.dip2px(7f));
        popTxt.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
        mShareDataManager = ShareDataManager.getInstance();
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        rootView = LayoutInflater.from(context).inflate(R.layout.controller_mixture_select_course_container, parent,false);
        setControllerRootView(rootView);
        try_tip = rootView.findViewById(R.id.try_tip);
        tv_head_title = rootView.findViewById(R.id.tv_head_title);
        ll_time = rootView.findViewById(R.id.ll_time);
        tv_head_sub_title = rootView.findViewById(R.id.tv_head_sub_title);
        tv_time = rootView.findViewById(R.id.tv_time);
        tv_time_selected = rootView.findViewById(R.id.tv_time_selected);
        tv_count = rootView.findViewById(R.id.tv_count);
        tv_know_teacher = rootView.findViewById(R.id.tv_know_teacher);
        RecyclerView valueListView = rootView.findViewById(R.id.teacher_list);
        valueListView.setLayoutManager(layoutManager);
        valueListView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onBindData(View convertView, SelectCourseEntity mixtureEntity, int position) {
        // Only the first element of the item list is read; a null entity or an empty list skips
        // straight to the hint check.
        if(null!=mixtureEntity && null!=mixtureEntity.getItemList() && !mixtureEntity.getItemList().isEmpty()){
            ItemBeanEntity.ItemMsgDTO item = mixtureEntity.getItemList().get(0).getItemMsg();
            if (item != null) {
                ItemBeanEntity.ItemMsgDTO.TeacherInfoDTO teacherInfo = item.getTeacherInfo();
                if (teacherInfo != null) {
                    tv_know_teacher.setText(teacherInfo.getTitle());
                    List<ItemBeanEntity.ItemMsgDTO.TeacherInfoDTO.ListDTO> list = teacherInfo.getList();
                    if (null!=list && !list.isEmpty()) {
                        // The trial tip is hidden first and shown only if any teacher entry has a
                        // non-empty planId; an empty list leaves its previous visibility.
                        try_tip.setVisibility(View.GONE);
                        for (int i = 0; i <list.size(); i++) {
                            if (!TextUtils.isEmpty(list.get(i).getPlanId())) {
                                try_tip.setVisibility(View.VISIBLE);
                                break;
                            }
                        }
                        // Every entry is marked 1 when the list holds exactly one teacher and 0
                        // otherwise, and the flag travels with the entries into the adapter.
                        if (list.size() == 1) {
                            for (ItemBeanEntity.ItemMsgDTO.TeacherInfoDTO.ListDTO dto : list) {
                                dto.localItemType = 1;
                            }
                        }else{
                            for (ItemBeanEntity.ItemMsgDTO.TeacherInfoDTO.ListDTO dto : list) {
                                dto.localItemType = 0;
                            }
                        }
                        adapter.setData(list);
                        adapter.notifyDataSetChanged();
                    }
                }

                ItemBeanEntity.ItemMsgDTO.ChooseDTO choose = item.getChoose();
                if (null != choose) {
                    tv_head_title.setText(choose.getTitle());
                    tv_head_sub_title.setText(choose.getChooseText());
                    // setCompoundDrawables uses the drawable's current bounds, so they are set to
                    // its intrinsic size here; without them the arrow would draw with whatever
                    // bounds it already had.
                    if (null != drawable_2) {
                        drawable_2.setBounds(0, 0, drawable_2.getIntrinsicWidth(), drawable_2.getIntrinsicHeight());
                    }
                    tv_head_sub_title.setCompoundDrawablePadding(dp_4);
                    tv_head_sub_title.setCompoundDrawables(null, null, drawable_2, null);
                    tv_time.setText(choose.getTimeDesc());
                    // The seat count is only updated when both text and highlight are non-empty;
                    // otherwise tv_count keeps its previous content.
                    if (!TextUtils.isEmpty(choose.getText()) && !TextUtils.isEmpty(choose.getHighlighted())) {
                        SpannableString sp = new SpannableString(choose.getText());
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color._F93834));
                        // Example: text "Only 12 seats left" with highlight "12" gives start 5 and
                        // a red span over [5, 7); if the highlight is not found, indexOf returns
                        // -1 and the text is shown uncolored.
                        int start = choose.getText().indexOf(choose.getHighlighted());
                        if (start >= 0) {
                            sp.setSpan(foregroundColorSpan, start, start + choose.getHighlighted().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        tv_count.setText(sp);
                    }
                    // A selected state shows the chosen time with a prefix and hides the count and
                    // time rows; the unselected state reverses all three.
                    if(choose.isHasSelected()){
                        tv_time_selected.setText("已选："+choose.getTimeDesc());
                        tv_time_selected.setVisibility(View.VISIBLE);
                        tv_count.setVisibility(View.GONE);
                        tv_time.setVisibility(View.GONE);
                    }else{
                        tv_time_selected.setVisibility(View.GONE);
                        tv_count.setVisibility(View.VISIBLE);
                        tv_time.setVisibility(View.VISIBLE);
                    }

                    tv_head_sub_title.setOnClickListener(new OnUnDoubleClickListener() {
                        @Override
                        public void onUnDoubleClick(View v) {
                            showPop();
                        }
                    });

                    ll_time.setOnClickListener(new OnUnDoubleClickListener() {
                        @Override
                        public void onUnDoubleClick(View v) {
                            showPop();
                        }
                    });
                }
            }

        }

        // The posted runnable is queued behind the current work, so the overlay is changed after
        // this binding finishes.
        if(mShareDataManager.getBoolean(tipKey,true,2)){
            rootView.post(()->{
                int[] xy = new int[2];
                rootView.getLocationInWindow(xy);
                addTips(popTxt,xy);
            });
        }

    }

    /**
     * Posts an empty event on the default EventBus; whatever subscriber handles it decides what
     * opens.
     */
    private void showPop() {
        MixtureOpenMenuEventEntity eventEntity = new MixtureOpenMenuEventEntity();
        EventBus.getDefault().post(eventEntity);
    }

    @Override
    public int getControllerId() {
        return 811;
    }

    /**
     * Views in a ViewGroup overlay are not laid out by their parent, so the bubble is measured
     * with exact 170x34dp specs here and positioned by hand in layoutContent.
     */
    private void addTips(TextView message,int[] location){
        ViewGroup viewGroup = ((ViewGroup) rootView);
        viewGroup.getOverlay().add(message);
        message.measure(
                View.MeasureSpec.makeMeasureSpec(DensityUtil.dip2px(170f), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(DensityUtil.dip2px(34f), View.MeasureSpec.EXACTLY));
        int messageWidth = DensityUtil.dip2px(200f);
        int messageHeight = DensityUtil.dip2px(31f);
        int toastX2 = messageWidth;
        int toastY2 =  messageHeight;
        layoutContent(message, toastX2, toastY2);
    }

    /**
     * The bubble's left edge is the screen width minus toastX2 and its top is toastY2, with a
     * fixed 170x34dp size. Example: on a 1080px screen at density 3, toastX2 is 600px and toastY2
     * is 93px, so the bubble spans x 480 to 990 and y 93 to 195.
     */
    private void layoutContent(View view, int toastX2, int toastY2) {
        int toastWidth = DensityUtil.dip2px(170f);
        int toastX3 = XesScreenUtils.getScreenWidth() - toastX2;
        int toastHeight = DensityUtil.dip2px(34f);
        int toastY3 = toastY2;

        view.layout(toastX3, toastY3,
                toastX3 + toastWidth,
                toastY3 + toastHeight);

        //延时移除提示
        view.postDelayed(() -> {
                    ((ViewGroup) rootView).getOverlay().remove(popTxt);
                    // Storing false under the same key and mode that onBindData reads stops the
                    // bubble from being added on later binds.
                    mShareDataManager.put(tipKey,false,2);
                },
                2000);
    }

    @Override
    public void onViewAttachedToWindow(SelectCourseEntity mixtureEntity,int position,int status) {
        super.onViewAttachedToWindow(mixtureEntity, position, status);
        // The public params are copied into a fresh map before being serialized to JSON, and the
        // exposure is reported with the entity's showId each time the view is attached.
        if(null != mixtureEntity){
            Map<String, Object> outPublicParams = mixtureEntity.getOutPublicParams();
            Map<String,Object> map = new HashMap<>();
            if(!XesEmptyUtils.isEmpty(outPublicParams)){
                map.putAll(outPublicParams);
            }
            XrsBury.showBury4id(mixtureEntity.getShowId(), GSONUtil.GsonString(map));
        }
    }
}
