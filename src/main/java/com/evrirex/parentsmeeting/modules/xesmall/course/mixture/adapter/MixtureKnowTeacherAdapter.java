/*
 * Lists teacher cards for a course detail page. Each item's localItemType chooses between a
 * compact multi-card layout and a wider single-card layout. Both cards show the name and photo and
 * open the item's jump URL on tap. Both show a preview area only when the item has a plan id;
 * tapping it posts a MixturePreviewEvent carrying that id on the default EventBus. The single card
 * also shows a one-line tag row and a teaching description. Every bind also sends a show-tracking
 * event built from the detail entity's shared tracking parameters.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.adapter;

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
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.MixtureDetailMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.MixturePreviewEvent;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.adapter.BCConvertUtil;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.bean.SelectCourseEntity;
import com.evrirex.ui.widget.tagview.MaxLineFlex;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MixtureKnowTeacherAdapter extends RecyclerView.Adapter<MixtureKnowTeacherAdapter.BaseViewHolder> {

    private final Context mContext;
    private final LayoutInflater inflater;
    /**
     * The shared detail entity is passed to every holder and is read here for tracking parameters
     * in showBury.
     */
    private final MixtureDetailMallEntity entity;
    /**
     * Each item picks its own card through localItemType, which is compared against the IType
     * values.
     */
    private List<SelectCourseEntity.ItemBeanEntity.ItemMsgDTO.TeacherInfoDTO.ListDTO> mData;

    public MixtureKnowTeacherAdapter(Context context, MixtureDetailMallEntity courseDetailMallEntity) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        this.entity = courseDetailMallEntity;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only TYPE_MULTIPLE gets the multi-card layout; TYPE_SINGLE and any other value get the
        // single-card layout.
        if (viewType == IType.TYPE_MULTIPLE) {
            View view = inflater.inflate(R.layout.item_mixture_know_teacher, parent, false);
            return new KnowTeacherViewHolder(view, mContext, entity);
        }
        View view = inflater.inflate(R.layout.item_mixture_know_teacher_single, parent, false);
        return new KnowTeacherSingleHolder(view, mContext, entity);
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).localItemType;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        SelectCourseEntity.ItemBeanEntity.ItemMsgDTO.TeacherInfoDTO.ListDTO data = mData.get(position);
        holder.initData(data, position);
        // Tracking runs on every bind, so a card scrolled off screen and back is reported again.
        showBury(data);
    }

    private void showBury(SelectCourseEntity.ItemBeanEntity.ItemMsgDTO.TeacherInfoDTO.ListDTO data) {
        // Builds a new map on each call and copies the entity's shared parameters into it first.
        // The per-card flag is then added without touching the entity's own map. The result is
        // sent as JSON under an event id read from a string resource.
        Map<String, Object> outPublicBuryParam = entity.getOutPublicBuryParam();
        Map<String, Object> map = new HashMap<>();
        if (!XesEmptyUtils.isEmpty(outPublicBuryParam)) {
            map.putAll(outPublicBuryParam);
        }
        // if_aud is "1" when the card has a plan id, the same condition that shows its preview
        // area, and "0" otherwise.
        map.put("if_aud", TextUtils.isEmpty(data.getPlanId()) ? "0" : "1");
        XrsBury.showBury4id(mContext.getResources().getString(R.string.show_X0XcoejZ), GSONUtil.GsonString(map));
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * The list is stored without notifying. Set it before the adapter is attached, or refresh the
     * adapter afterwards.
     */
    public void setData(List<SelectCourseEntity.ItemBeanEntity.ItemMsgDTO.TeacherInfoDTO.ListDTO> data) {
        this.mData = data;
    }

    static class KnowTeacherViewHolder extends BaseViewHolder<SelectCourseEntity.ItemBeanEntity.ItemMsgDTO.TeacherInfoDTO.ListDTO> {

        ImageView iv_teacher_bg;
        ImageView iv_teacher;
        TextView tv_teacher_name;
        ConstraintLayout cl_pre_view;

        /**
         * Background drawables cycle by position through index position % 3. Positions 0, 1 and 2
         * use the first, second and third entries, and position 4 wraps to the second (4 % 3 = 1).
         */
        private final int[] img = new int[]{
                R.drawable.icon_mall_know_teacher_bg_red,
                R.drawable.icon_mall_know_teacher_bg_blue,
                R.drawable.icon_mall_know_teacher_bg_yellow
        };

        public KnowTeacherViewHolder(View itemView, Context context, MixtureDetailMallEntity entity) {
            super(itemView, context, entity);
            iv_teacher_bg = itemView.findViewById(R.id.iv_teacher_bg);
            iv_teacher = itemView.findViewById(R.id.iv_teacher);
            tv_teacher_name = itemView.findViewById(R.id.tv_teacher_name);
            cl_pre_view = itemView.findViewById(R.id.cl_pre_view);
        }

        @Override
        public void initData(SelectCourseEntity.ItemBeanEntity.ItemMsgDTO.TeacherInfoDTO.ListDTO item, int position) {
            tv_teacher_name.setText(item.getName());
            ImageLoader.with(mContext).load(item.getImgUrl())
                    .scaleType(ImageView.ScaleType.FIT_CENTER).into(iv_teacher);
            // A new click listener is set on every bind because the holder is reused. Each
            // listener uses the item captured at that bind.
            itemView.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    if (!TextUtils.isEmpty(item.getJumpUrl())) {
                        // The context is cast to Activity, so the adapter must be built with an
                        // Activity context for the jump to work. Items with an empty jump URL
                        // ignore the tap.
                        StartPath.start((Activity) mContext, item.getJumpUrl());
                    }
                }
            });
            // Visibility is set in both branches so a reused holder never keeps the preview area
            // shown for an earlier item.
            if (!TextUtils.isEmpty(item.getPlanId())) {
                cl_pre_view.setVisibility(View.VISIBLE);
            } else {
                cl_pre_view.setVisibility(View.GONE);
            }
            cl_pre_view.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    // This card posts MixturePreviewEvent, the same event type as the single
                    // card.
                    MixturePreviewEvent event = new MixturePreviewEvent();
                    event.planId = item.getPlanId();
                    EventBus.getDefault().post(event);
                }
            });
            iv_teacher_bg.setImageResource(img[position % 3]);
        }
    }

    static class KnowTeacherSingleHolder extends BaseViewHolder<SelectCourseEntity.ItemBeanEntity.ItemMsgDTO.TeacherInfoDTO.ListDTO> {

        ImageView iv_teacher_bg;
        ImageView iv_teacher;
        TextView tv_teacher_name;
        ConstraintLayout cl_pre_view;
        MaxLineFlex single_flow_layout;
        TextView tv_teacher_des;
        ImageView iv_bottom_angle;


        /**
         * The arrow drawable is loaded once per holder and reused on every bind as the name's
         * right-hand compound drawable.
         */
        private final Drawable drawable_2;

        public KnowTeacherSingleHolder(View itemView, Context context, MixtureDetailMallEntity entity) {
            super(itemView, context, entity);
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
        public void initData(SelectCourseEntity.ItemBeanEntity.ItemMsgDTO.TeacherInfoDTO.ListDTO item, int position) {
            // The base initData is empty; calling it keeps any shared bind step in one place.
            super.initData(item, position);
            tv_teacher_name.setText(item.getName());
            // setCompoundDrawables draws nothing unless bounds are set, so the intrinsic size is
            // applied first. If the drawable failed to load it stays null, and the name shows no
            // arrow.
            if (drawable_2 != null) {
                drawable_2.setBounds(0, 0, drawable_2.getIntrinsicWidth(), drawable_2.getIntrinsicHeight());
            }
            tv_teacher_name.setCompoundDrawablePadding(XesDensityUtils.dp2px(4));
            tv_teacher_name.setCompoundDrawables(null, null, drawable_2, null);
            ImageLoader.with(mContext).load(item.getImgUrl())
                    .scaleType(ImageView.ScaleType.FIT_CENTER).into(iv_teacher);
            itemView.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    if (!TextUtils.isEmpty(item.getJumpUrl())) {
                        StartPath.start((Activity) mContext, item.getJumpUrl());
                    }
                }
            });
            if (!TextUtils.isEmpty(item.getPlanId())) {
                cl_pre_view.setVisibility(View.VISIBLE);
            } else {
                cl_pre_view.setVisibility(View.GONE);
            }
            cl_pre_view.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    MixturePreviewEvent event = new MixturePreviewEvent();
                    event.planId = item.getPlanId();
                    EventBus.getDefault().post(event);
                }
            });

            // Tag views from an earlier item are removed first because the holder is reused. The
            // flex layout is then limited to a single line.
            single_flow_layout.removeAllViews();
            single_flow_layout.setMaxLine(1);
            if (item.getTags() != null && !item.getTags().isEmpty()) {
                for (int i = 0; i < item.getTags().size(); i++) {
                    String tag = item.getTags().get(i);
                    if (!TextUtils.isEmpty(tag)) {
                        TextView view = new TextView(mContext);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Only tags after the first added one get a 4dp left gap. Empty tags are
                        // skipped and do not count, so tags "", "A", "B" give A no margin and B a
                        // 4dp margin.
                        if (single_flow_layout.getChildCount() > 0) {
                            lp.setMargins(XesDensityUtils.dp2px(4), 0, 0, 0);
                        }
                        view.setLayoutParams(lp);
                        view.setTextColor(mContext.getColor(R.color.COLOR_C07D3C));
                        view.setTextSize(11);
                        view.setPadding(XesDensityUtils.dp2px(3), 0, XesDensityUtils.dp2px(3), 0);
                        view.setBackgroundResource(R.drawable.shape_corner_4_fcf6f0);
                        view.setMaxLines(1);
                        view.setEllipsize(TextUtils.TruncateAt.END);
                        view.setText(tag);
                        single_flow_layout.addView(view);
                    }
                }
                // A tag list holding only empty strings still makes the row visible, with no
                // children.
                single_flow_layout.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the tag row's space in the layout, unlike GONE, so cards without
                // tags keep the same vertical layout.
                single_flow_layout.setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(item.getTeachingInfo())) {
                // The teaching text is passed through BCConvertUtil.half2full before display. The
                // bottom-angle image shows and hides together with the description.
                tv_teacher_des.setText(BCConvertUtil.half2full(item.getTeachingInfo()));
                tv_teacher_des.setVisibility(View.VISIBLE);
                iv_bottom_angle.setVisibility(View.VISIBLE);
            } else {
                tv_teacher_des.setVisibility(View.GONE);
                iv_bottom_angle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Common holder that keeps the context and the detail entity. initData is the bind hook that
     * subclasses override, and it receives the position for position-based styling such as the
     * background cycle.
     */
    static class BaseViewHolder<T> extends RecyclerView.ViewHolder {
        public final Context mContext;
        private final MixtureDetailMallEntity entity;

        public BaseViewHolder(View itemView, Context context, MixtureDetailMallEntity entity) {
            super(itemView);
            this.entity = entity;
            this.mContext = context;
        }

        public void initData(T data, int position) {
        }

    }

    /**
     * Values for each item's localItemType, which serve directly as RecyclerView view types.
     */
    public interface IType {
        int TYPE_MULTIPLE = 0;
        int TYPE_SINGLE = 1;
    }
}
