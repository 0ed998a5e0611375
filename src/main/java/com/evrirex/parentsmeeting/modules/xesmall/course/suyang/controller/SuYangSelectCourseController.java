/*
 * Renders a course-selection block: a head title and subtitle with an arrow, a time and
 * remaining-count area or an already-selected line, and a horizontal teacher list fed to
 * KnowTeacherAdapter. Only the message of the first item in the entity is read. Tapping the
 * subtitle or the time area posts a SuYangSelectCourseEvent on the default EventBus and records a
 * click event, and attaching the view records a show event. A hint TextView built in the
 * constructor is placed on the root view's overlay after layout and removed two seconds later,
 * when a stored flag is cleared so the hint is not shown again.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.suyang.controller;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.adapter.KnowTeacherAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.bean.SelectCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.controller.event.SuYangSelectCourseEvent;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateController;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseDetailMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.MallDescUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.DensityUtil;

public class SuYangSelectCourseController extends TemplateController<SelectCourseEntity> {

    /**
     * Builds a controller from the page's course entity; the entity also goes to the teacher
     * adapter, and the fragment and lifecycle owner are not used.
     */
    public static Factory FACTORY = new Factory<SuYangSelectCourseController>() {
        @Override
        public SuYangSelectCourseController get(Context context, CourseDetailMallEntity courseDetailMallEntity, Fragment fragment, LifecycleOwner lifecycleOwner) {
            return new SuYangSelectCourseController(context, courseDetailMallEntity);
        }
    };
    private static final String TAG = "SuYangSelectCourseController";
    private Context mContext;
    private View rootView;
    private TextView try_tip;
    private TextView tv_head_title, tv_head_sub_title, tv_time, tv_time_selected, tv_count, tv_know_teacher;
    private LinearLayout ll_time;
    private RecyclerView teacher_list;
    private KnowTeacherAdapter adapter;
    /**
     * Loaded once and reused on every bind. It can be null, and its bounds are set before use
     * because setCompoundDrawables draws with the bounds already on the drawable.
     */
    private final Drawable drawable_2;
    private final LinearLayoutManager layoutManager;
    private int dp_4;
    /**
     * One hint view is built in the constructor and added to and removed from the root overlay by
     * hand, so it never belongs to the inflated layout.
     */
    private TextView popTxt;
    protected ShareDataManager mShareDataManager;
    /**
     * Preference key read with a default of true, so the hint shows until the removal runnable
     * stores false.
     */
    private String tipKey = "select_course_time_tip_show";

    public SuYangSelectCourseController(Context context, CourseDetailMallEntity courseDetailMallEntity) {
        super(context);
        mContext = context;
        adapter = new KnowTeacherAdapter(context, courseDetailMallEntity);
        // Horizontal and not reversed, so teachers scroll left to right.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        drawable_2 = ContextCompat.getDrawable(mContext, R.drawable.icon_cart_right_arr);
        // Spacing in pixels between the subtitle text and its arrow.
        dp_4 = DensityUtil.dip2px(4);
        popTxt = new TextView(context);
        popTxt.setTextSize(13);
        popTxt.setTextColor(context.getResources().getColor(R.color.white));
        popTxt.setBackgroundResource(R.drawable.icon_suyang_detail_pop_bg);
        popTxt.setText("点击这里选择时间和老师");
        popTxt.setIncludeFontPadding(false);
        // The 7dp bottom padding, together with bottom gravity, lifts the hint text up from the
        // lower edge of its background.
        popTxt.setPadding(0, 0, 0, DensityUtil.dip2px(7));
        popTxt.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        mShareDataManager = ShareDataManager.getInstance();
    }

    @Override
    public View onCreateView(Context context, ViewGroup viewGroup) {
        rootView = LayoutInflater.from(context).inflate(R.layout.controller_suyang_select_course_container, viewGroup, false);
        setControllerRootView(rootView);
        try_tip = rootView.findViewById(R.id.try_tip);
        tv_head_title = rootView.findViewById(R.id.tv_head_title);
        ll_time = rootView.findViewById(R.id.ll_time);
        tv_head_sub_title = rootView.findViewById(R.id.tv_head_sub_title);
        tv_time = rootView.findViewById(R.id.tv_time);
        tv_time_selected = rootView.findViewById(R.id.tv_time_selected);
        tv_count = rootView.findViewById(R.id.tv_count);
        tv_know_teacher = rootView.findViewById(R.id.tv_know_teacher);
        teacher_list = rootView.findViewById(R.id.teacher_list);
        teacher_list.setLayoutManager(layoutManager);
        teacher_list.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onBindData(View view, SelectCourseEntity selectCourseEntity, int categoryPosition) {
        // A null entity or an empty item list skips all filling, so the views keep their earlier
        // content; the hint check below still runs.
        if (selectCourseEntity != null && selectCourseEntity.getItemList() != null && selectCourseEntity.getItemList().size() > 0) {
            SelectCourseEntity.ItemBeanEntity.ItemMsgDTO itemMsgDTO = selectCourseEntity.getItemList().get(0).getItemMsg();
            if (itemMsgDTO != null) {
                SelectCourseEntity.ItemBeanEntity.ItemMsgDTO.TeacherInfoDTO teacherInfo = itemMsgDTO.getTeacherInfo();
                if (teacherInfo != null) {
                    tv_know_teacher.setText(teacherInfo.getTitle());
                    List<SelectCourseEntity.ItemBeanEntity.ItemMsgDTO.TeacherInfoDTO.ListDTO> data = teacherInfo.getList();
                    if (data != null && data.size() > 0) {
                        // show the trial tip only if some teacher has a plan
                        try_tip.setVisibility(View.GONE);
                        // The tip is hidden first and shown on the first teacher with a non-empty
                        // planId, so a list without plans leaves it hidden.
                        for (int i = 0; i < data.size(); i++) {
                            if (!TextUtils.isEmpty(data.get(i).getPlanId())) {
                                try_tip.setVisibility(View.VISIBLE);
                                break;
                            }
                        }
                        // When the description for this key comes back as "-1", the tip is hidden
                        // no matter what the loop decided.
                        MallDescUtil.setDesc("aggregate_detail_free_listen_button_name", new MallDescUtil.OnDesc() {
                            @Override
                            public void onCallback(String text) {
                                if (TextUtils.equals(text, "-1")) {
                                    try_tip.setVisibility(View.GONE);
                                }
                            }
                        });
                        // Every entry is marked 1 when there is exactly one teacher and 0 when
                        // there are several, before the adapter receives the list.
                        if (data.size() == 1) {
                            for (SelectCourseEntity.ItemBeanEntity.ItemMsgDTO.TeacherInfoDTO.ListDTO b : data) {
                                b.localItemType = 1;
                            }
                        } else {
                            for (SelectCourseEntity.ItemBeanEntity.ItemMsgDTO.TeacherInfoDTO.ListDTO b : data) {
                                b.localItemType = 0;
                            }
                        }
                        // setData alone does not refresh the list, so notifyDataSetChanged follows
                        // it.
                        adapter.setData(data);
                        adapter.notifyDataSetChanged();
                    }
                }
                SelectCourseEntity.ItemBeanEntity.ItemMsgDTO.ChooseDTO choose = itemMsgDTO.getChoose();
                if (choose != null) {
                    tv_head_title.setText(choose.getTitle());
                    tv_head_sub_title.setText(choose.getChooseText());
                    if (drawable_2 != null) {
                        drawable_2.setBounds(0, 0, drawable_2.getIntrinsicWidth(), drawable_2.getIntrinsicHeight());
                    }
                    tv_head_sub_title.setCompoundDrawablePadding(dp_4);
                    tv_head_sub_title.setCompoundDrawables(null, null, drawable_2, null);
                    tv_time.setText(choose.getTimeDesc());
                    // The colour is applied only when the highlighted text occurs inside the text,
                    // because indexOf returns -1 otherwise. For example, "Only 12 left" with "12"
                    // colours characters 5 to 7.
                    // If either value is empty, tv_count keeps whatever it showed before.
                    if (!TextUtils.isEmpty(choose.getText()) && !TextUtils.isEmpty(choose.getHighlighted())) {
                        SpannableString spannableString = new SpannableString(choose.getText());
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color._F93834));
                        int start = choose.getText().indexOf(choose.getHighlighted());
                        if (start >= 0) {
                            spannableString.setSpan(foregroundColorSpan, start, start + choose.getHighlighted().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        tv_count.setText(spannableString);
                    }
                    // When a time is already selected, the selected line shows it and the count
                    // and time views are hidden; otherwise the reverse, so only one of the two
                    // states is visible.
                    if (choose.isHasSelected()) {
                        tv_time_selected.setText("已选：" + choose.getTimeDesc());
                        tv_time_selected.setVisibility(View.VISIBLE);
                        tv_count.setVisibility(View.GONE);
                        tv_time.setVisibility(View.GONE);
                    } else {
                        tv_time_selected.setVisibility(View.GONE);
                        tv_count.setVisibility(View.VISIBLE);
                        tv_time.setVisibility(View.VISIBLE);
                    }
                    // Both click areas do the same thing and capture this bind's entity; they are
                    // set only when a choose block exists.
                    tv_head_sub_title.setOnClickListener(new OnUnDoubleClickListener() {
                        @Override
                        public void onUnDoubleClick(View view) {
                            showPop(selectCourseEntity);
                        }
                    });
                    ll_time.setOnClickListener(new OnUnDoubleClickListener() {
                        @Override
                        public void onUnDoubleClick(View view) {
                            showPop(selectCourseEntity);
                        }
                    });
                }
            }
        }
        // Checked on every bind while the flag is true. post defers the work until the root view
        // has been laid out, so getLocationInWindow returns real coordinates.
        if (mShareDataManager.getBoolean(tipKey, true, 2)) {
            rootView.post(new Runnable() {
                @Override
                public void run() {
                    int[] popLocation = new int[2];
                    rootView.getLocationInWindow(popLocation);
                    addTips(popTxt, popLocation);
                }
            });
        }
    }

    /**
     * Nothing is shown here directly: an empty event is posted for whichever subscriber handles
     * it, and the click is logged with a copy of the outer public params, or an empty map when
     * there are none.
     */
    private void showPop(SelectCourseEntity selectCourseEntity) {
        SuYangSelectCourseEvent selectCourseEvent = new SuYangSelectCourseEvent();
        EventBus.getDefault().post(selectCourseEvent);
        Map<String, Object> outPublicParams = selectCourseEntity.getOutPublicParams();
        Map<String, Object> properties = new HashMap<>();
        if (!XesEmptyUtils.isEmpty(outPublicParams)) {
            properties.putAll(outPublicParams);
        }
        XrsBury.clickBury4id(mContext.getResources().getString(R.string.click_uceNHQ7g), GSONUtil.GsonString(properties));
    }

    /**
     * Views added to an overlay are not measured or laid out by the parent, so the hint is
     * measured here at exactly 170dp by 34dp and then positioned by hand.
     */
    private void addTips(TextView view, int[] popLocation) {
        ViewGroup viewGroup = (ViewGroup) this.rootView;
        viewGroup.getOverlay().add(view);
        int x = popLocation[0];
        int y = popLocation[1];
        view.measure(
                View.MeasureSpec.makeMeasureSpec(DensityUtil.dip2px(170), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(DensityUtil.dip2px(34), View.MeasureSpec.EXACTLY));
        layoutContent(view, DensityUtil.dip2px(200), DensityUtil.dip2px(31));
    }

    /**
     * The left edge is the screen width minus right. Example: on a 1080px-wide screen at density
     * 3, right is 600, so left is 480; the 510px hint then spans 480 to 990 horizontally and 93 to
     * 195 vertically.
     */
    private void layoutContent(View view, int right, int top) {
        int left = XesScreenUtils.getScreenWidth() - right;
        view.layout(left, top, DensityUtil.dip2px(170) + left, DensityUtil.dip2px(34) + top);
        Log.d(TAG, "POP layout layoutContent");
        // remove the tip after a short delay and never show it again
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "POP layout remove");
                ((ViewGroup) rootView).getOverlay().remove(popTxt);
                // Stores false under the same key and mode that onBindData reads, so later binds
                // skip the hint.
                mShareDataManager.put(tipKey, false, 2);
            }
        }, 2000L);
    }

    /**
     * Sent on every attach, not once per bind, with a copy of the outer public params under the
     * show id from the string resource.
     */
    @Override
    public void onViewAttachedToWindow(SelectCourseEntity selectCourseEntity, int pos, int type) {
        super.onViewAttachedToWindow(selectCourseEntity, pos, type);
        Map<String, Object> outPublicParams = selectCourseEntity.getOutPublicParams();
        Map<String, Object> properties = new HashMap<>();
        if (!XesEmptyUtils.isEmpty(outPublicParams)) {
            properties.putAll(outPublicParams);
        }
        XrsBury.showBury4id(mContext.getResources().getString(R.string.show_UsJRwVuo), GSONUtil.GsonString(properties));
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
    }

    @Override
    public int getControllerId() {
        // Fixed id for this controller type, different from the one SuYangQuestionController
        // returns.
        return 10811;
    }
}
