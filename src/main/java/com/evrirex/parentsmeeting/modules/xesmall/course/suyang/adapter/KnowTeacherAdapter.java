/*
 * Lists teacher cards in a RecyclerView and chooses, per item, between a compact card and a wider
 * single card from the item's localItemType. The adapter inflates the matching layout, hands each
 * item to its holder's initData, and reports a show event on every bind. Holders wire taps to open
 * the item's jump URL, post a SuYangPreviewEvent over EventBus for audition, and report click
 * events. Both kinds of report merge the page's shared parameters from CourseDetailMallEntity into
 * a JSON payload for XrsBury. setData only swaps the list and does not notify the adapter.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.suyang.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.bean.SelectCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.controller.event.SuYangPreviewEvent;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseDetailMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.MallDescUtil;
import com.evrirex.ui.widget.tagview.MaxLineFlex;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class KnowTeacherAdapter extends RecyclerView.Adapter<KnowTeacherAdapter.BaseViewHolder> {
    private final LayoutInflater inflater;
    /**
     * This is null until setData is called; getItemCount then reports 0, so getItemViewType and
     * onBindViewHolder are not reached with a null list.
     */
    private List<SelectCourseEntity.ItemBeanEntity.ItemMsgDTO.TeacherInfoDTO.ListDTO> mData;
    private Context mContext;
    private final CourseDetailMallEntity entity;

    public KnowTeacherAdapter(Context mContext, CourseDetailMallEntity entity) {
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
        this.entity = entity;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Only TYPE_MULTIPLE (0) gets the compact layout; any other localItemType value, not just
        // TYPE_SINGLE, falls through to the single layout.
        if (viewType == IType.TYPE_MULTIPLE) {
            View view = inflater.inflate(R.layout.mall_item_know_teacher, parent, false);
            return new KnowTeacherViewHolder(view, mContext, entity);
        } else {
            View view = inflater.inflate(R.layout.mall_item_know_teacher_single, parent, false);
            return new KnowTeacherSingleHolder(view,mContext,entity);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the item's own localItemType unchanged, so the list items decide the layout.
        return mData.get(position).localItemType;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {

        SelectCourseEntity.ItemBeanEntity.ItemMsgDTO.TeacherInfoDTO.ListDTO data = mData.get(position);
        holder.initData(data, position);

        // This runs on every bind, including rebinds after scrolling, so one item can be reported
        // more than once.
        showBury(data);
    }

    private void showBury(SelectCourseEntity.ItemBeanEntity.ItemMsgDTO.TeacherInfoDTO.ListDTO data) {
        // The shared parameters are copied into a fresh map so that adding if_aud never writes
        // into the entity's map; a null or empty shared map leaves only if_aud.
        Map<String, Object> share = entity.getOutPublicBuryParam();
        Map<String, Object> mind = new HashMap<>();
        if (!XesEmptyUtils.isEmpty(share)) {
            mind.putAll(share);
        }
        // if_aud is "1" when the teacher has a plan id, which is the same condition that shows the
        // audition button in the holders.
        String if_aud = TextUtils.isEmpty(data.getPlanId()) ? "0" : "1";
        mind.put("if_aud", if_aud);
        XrsBury.showBury4id(mContext.getResources().getString(R.string.show_X0XcoejZ), GSONUtil.GsonString(mind));
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setData(List<SelectCourseEntity.ItemBeanEntity.ItemMsgDTO.TeacherInfoDTO.ListDTO> data) {
        mData = data;
    }

    /**
     * Base for both holders: it keeps the context and entity for click reporting, and its initData
     * does nothing unless a subclass overrides it.
     */
    static class BaseViewHolder<T> extends RecyclerView.ViewHolder {
        public final Context mContext;
        private final CourseDetailMallEntity entity;

        public BaseViewHolder(@NonNull View itemView, Context mContext, CourseDetailMallEntity entity) {
            super(itemView);
            this.entity = entity;
            this.mContext = mContext;
        }

        public void initData(T data, int position) {

        }

        public void clickBury(String key, String value) {
            Map<String, Object> share = entity.getOutPublicBuryParam();
            Map<String, Object> mind = new HashMap<>();
            if (!XesEmptyUtils.isEmpty(share)) {
                mind.putAll(share);
            }
            mind.put(key, value);
            // Uses the same merge as the adapter's show report, with the one caller-given key
            // added; a key already in the shared map is overwritten by value.
            XrsBury.clickBury4id(mContext.getResources().getString(R.string.click_dS2QvTRl), GSONUtil.GsonString(mind));
        }

    }

    static class KnowTeacherViewHolder extends BaseViewHolder<SelectCourseEntity.ItemBeanEntity.ItemMsgDTO.TeacherInfoDTO.ListDTO> {
        ImageView iv_TeacherBg, iv_Teacher;
        TextView tv_teacher_name;

        /**
         * Background drawables, cycled by row position.
         */
        private int[] img = {R.drawable.icon_mall_know_teacher_bg_red, R.drawable.icon_mall_know_teacher_bg_blue,R.drawable.icon_mall_know_teacher_bg_yellow};

        ConstraintLayout cl_pre_view;

        public KnowTeacherViewHolder(@NonNull View itemView, Context mContext, CourseDetailMallEntity entity) {
            super(itemView, mContext, entity);
            iv_TeacherBg = itemView.findViewById(R.id.iv_teacher_bg);
            iv_Teacher = itemView.findViewById(R.id.iv_teacher);
            tv_teacher_name = itemView.findViewById(R.id.tv_teacher_name);
            cl_pre_view = itemView.findViewById(R.id.cl_pre_view);
        }

        @Override
        public void initData(SelectCourseEntity.ItemBeanEntity.ItemMsgDTO.TeacherInfoDTO.ListDTO data, int position) {
            tv_teacher_name.setText(data.getName());
            ImageLoader.with(mContext)
                    .load(data.getImgUrl())
                    .scaleType(ImageView.ScaleType.FIT_CENTER)
                    .into(iv_Teacher);

            // Listeners are set again on every bind so they capture the current item rather than
            // one from an earlier use of this recycled holder.
            itemView.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {

                    if (!TextUtils.isEmpty(data.getJumpUrl())) {
                        // Casts the context to Activity, so the adapter must be built with an
                        // Activity context before a jump URL is tapped.
                        StartPath.start((Activity) mContext, data.getJumpUrl());
                    }
                    // The click is reported whether or not a jump URL exists.
                    clickBury("teacher_id",  "1");
                }
            });

            if (!TextUtils.isEmpty(data.getPlanId())) {
                cl_pre_view.setVisibility(View.VISIBLE);
            } else {
                cl_pre_view.setVisibility(View.GONE);
            }

            cl_pre_view.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {

                    SuYangPreviewEvent event = new SuYangPreviewEvent();
                    event.planId = data.getPlanId();
                    // Nothing here plays the preview; it only posts the plan id for whichever
                    // subscriber handles SuYangPreviewEvent on the default EventBus.
                    EventBus.getDefault().post(event);
                    clickBury("audition",  "1");
                }
            });

            // position % 3 picks red, blue and yellow in turn: position 4 gives index 1, the blue
            // background.
            iv_TeacherBg.setImageResource(img[position % 3]);

            // The callback only ever hides tv_pre, when the configured text for this key is "-1";
            // nothing here makes it visible again.
            MallDescUtil.setDesc("aggregate_detail_free_listen_teacher_button_name", new MallDescUtil.OnDesc() {
                @Override
                public void onCallback(String desc) {
                    if (TextUtils.equals(desc, "-1")) {
                        itemView.findViewById(R.id.tv_pre).setVisibility(View.GONE);
                    }
                }
            });
        }
    }


    /**
     * These values are compared against each item's localItemType in onCreateViewHolder.
     */
    public interface IType {
        int TYPE_MULTIPLE = 0;
        int TYPE_SINGLE = 1;
    }

    static class KnowTeacherSingleHolder extends BaseViewHolder<SelectCourseEntity.ItemBeanEntity.ItemMsgDTO.TeacherInfoDTO.ListDTO> {


        ImageView iv_teacher_bg, iv_teacher;
        TextView tv_teacher_name;

        ConstraintLayout cl_pre_view;
        MaxLineFlex single_flow_layout;
        TextView tv_teacher_des;
        ImageView iv_bottom_angle;
        /**
         * Loaded once per holder and reused on every bind. It may be null, in which case the name
         * shows no right arrow.
         */
        private final Drawable drawable_2;

        public KnowTeacherSingleHolder(@NonNull View itemView, Context mContext, CourseDetailMallEntity entity) {
            super(itemView, mContext, entity);
            iv_teacher_bg = itemView.findViewById(R.id.iv_teacher_bg);
            iv_teacher = itemView.findViewById(R.id.iv_teacher);
            tv_teacher_name = itemView.findViewById(R.id.tv_teacher_name);
            cl_pre_view = itemView.findViewById(R.id.cl_pre_view);
            single_flow_layout = itemView.findViewById(R.id.single_flow_layout);
            tv_teacher_des = itemView.findViewById(R.id.tv_teacher_des);
            iv_bottom_angle = itemView.findViewById(R.id.iv_bottom_angle);
            drawable_2 = ContextCompat.getDrawable(mContext, R.drawable.icon_cart_right_arr);
        }

        @Override
        public void initData(SelectCourseEntity.ItemBeanEntity.ItemMsgDTO.TeacherInfoDTO.ListDTO data, int position) {
            super.initData(data, position);
            tv_teacher_name.setText(data.getName());
            if (drawable_2 != null) {
                // setCompoundDrawables draws using the drawable's own bounds, so they are set to
                // its intrinsic size first; without bounds the arrow would not appear.
                drawable_2.setBounds(0, 0, drawable_2.getIntrinsicWidth(), drawable_2.getIntrinsicHeight());
            }
            tv_teacher_name.setCompoundDrawablePadding(XesDensityUtils.dp2px(4));
            tv_teacher_name.setCompoundDrawables(null, null, drawable_2, null);
            ImageLoader.with(mContext)
                    .load(data.getImgUrl())
                    .scaleType(ImageView.ScaleType.FIT_CENTER)
                    .into(iv_teacher);

            itemView.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {

                    if (!TextUtils.isEmpty(data.getJumpUrl())) {
                        StartPath.start((Activity) mContext, data.getJumpUrl());
                    }
                    clickBury("teacher_id",  "1");
                }
            });

            if (!TextUtils.isEmpty(data.getPlanId())) {
                cl_pre_view.setVisibility(View.VISIBLE);
            } else {
                cl_pre_view.setVisibility(View.GONE);
            }

            MallDescUtil.setDesc("aggregate_detail_free_listen_teacher_button_name", new MallDescUtil.OnDesc() {
                @Override
                public void onCallback(String desc) {
                    if (TextUtils.equals(desc, "-1")) {
                        itemView.findViewById(R.id.tv_pre).setVisibility(View.GONE);
                    }
                }
            });

            cl_pre_view.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {

                    SuYangPreviewEvent event = new SuYangPreviewEvent();
                    event.planId = data.getPlanId();
                    EventBus.getDefault().post(event);
                    clickBury("audition",  "1");
                }
            });

            // The holder is recycled, so chips from the previously bound item are removed before
            // new ones are added; the row is capped at one line.
            single_flow_layout.removeAllViews();
            single_flow_layout.setMaxLine(1);
            if (data.getTags() != null && data.getTags().size() > 0) {
                for (int i = 0; i < data.getTags().size(); i++) {
                    String s = data.getTags().get(i);
                    // Empty tag strings are skipped rather than shown as blank chips.
                    if (!TextUtils.isEmpty(s)) {
                        TextView textView = new TextView(mContext);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // The left margin depends on the child count, not the loop index, so with
                        // tags ["A", "", "B"] chip A has no margin and B gets 4 dp.
                        if (single_flow_layout.getChildCount() > 0) {
                            params.setMargins(XesDensityUtils.dp2px(4), 0, 0, 0);
                        }
                        textView.setLayoutParams(params);

                        textView.setTextColor(mContext.getColor(R.color.COLOR_C07D3C));
                        // setTextSize without a unit takes scaled pixels, so this is 11 sp.
                        textView.setTextSize(11);
                        textView.setPadding(XesDensityUtils.dp2px(3), 0, XesDensityUtils.dp2px(3), 0);
                        textView.setBackgroundResource(R.drawable.shape_corner_4_fcf6f0);
                        textView.setMaxLines(1);
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        textView.setText(s);
                        single_flow_layout.addView(textView);
                    }
                }
                // The row is made visible even if every tag was empty and no chip was added.
                single_flow_layout.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the row's space when there are no tags.
                single_flow_layout.setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(data.getTeachingInfo())) {
                // half2full turns ASCII letters, digits, punctuation and spaces into their
                // full-width forms before display.
                tv_teacher_des.setText(BCConvertUtil.half2full(data.getTeachingInfo()));
                tv_teacher_des.setVisibility(View.VISIBLE);
                // The bottom corner image is shown and hidden together with the description.
                iv_bottom_angle.setVisibility(View.VISIBLE);
            } else {
                tv_teacher_des.setVisibility(View.GONE);
                iv_bottom_angle.setVisibility(View.GONE);
            }


        }
    }

}
