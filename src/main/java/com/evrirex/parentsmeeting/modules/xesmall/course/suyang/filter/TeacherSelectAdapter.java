/*
 * Shows one filter module's teachers as a single-choice list of cards and reports the choice to a
 * listener. setmData supplies both the list and the module key that is sent on selection, so it
 * must be called before rows are bound. setListener must be called before any card is tapped.
 * Tapping a card toggles its selection, clearing every other card when selecting, then rebinds all
 * rows and reports the key with the chosen id. Tapping the name, description or shadow opens the
 * teacher's jump url instead.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.suyang.filter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.bean.SuYangFilterBean;

import java.util.List;

public class TeacherSelectAdapter extends RecyclerView.Adapter<SelectTeacherViewHolder> {
    private List<SuYangFilterBean.SiftModuleDTO.ListDTO> list;
    private final Context context;
    private final LayoutInflater inflater;
    private SuYangFilterBean.SiftModuleDTO mData;
    private CartFilterView.OnItemSelectListener listener;
    /**
     * These are the rotating card backgrounds. The row index modulo 3 picks one, so rows 0, 3 and
     * 6 share the first drawable.
     */
    private int[] bg = {R.drawable.shape_rec_corner_16_feebea, R.drawable.shape_rec_corner_16_ebf4ff, R.drawable.shape_rec_corner_16_fff3e5};

    public TeacherSelectAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public SelectTeacherViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_cart_select_teacher, parent, false);
        return new SelectTeacherViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectTeacherViewHolder holder, int position) {
        SuYangFilterBean.SiftModuleDTO.ListDTO item = list.get(position);
        // The colour is applied first so the gray branch below can override it. For example,
        // position 4 gives 4 % 3 = 1, which is the second drawable.
        holder.view_bg_color.setBackgroundResource(bg[position % 3]);
        //点击。置灰。选中
        ImageLoader.with(context).load(item.getAvatar()).scaleType(ImageView.ScaleType.FIT_CENTER).into(holder.iv_teacher);
        holder.tv_name.setText(item.getName());
        holder.tv_desc.setText(item.getDesc());
        holder.iv_select_tag.setSelected(item.getSelected());
        // A grayed card replaces the rotating colour with a flat one, hides the tag, clears both
        // backgrounds and dims the avatar, whatever its selected flag says.
        if (item.getIsgray()) {
            holder.view_bg_color.setBackgroundResource(R.drawable.shape_corners_16_f3f3f4);
            holder.iv_select_tag.setVisibility(View.GONE);
            holder.view_bg.setVisibility(View.VISIBLE);
            holder.view_bg.setBackground(null);
            holder.cl_parent.setBackground(null);
            holder.iv_teacher.setAlpha(0.5f);
        } else {
            // Holders are recycled, so each branch resets the tag visibility, overlay visibility,
            // border and alpha that another branch may have changed.
            if (item.getSelected()) {
                holder.iv_select_tag.setVisibility(View.VISIBLE);
                holder.view_bg.setVisibility(View.VISIBLE);
                holder.view_bg.setBackgroundResource(R.drawable.shape_corners_16_0df93834);
                holder.cl_parent.setBackgroundResource(R.drawable.stroke_corner_16_rec_f93834);
                holder.iv_teacher.setAlpha(1f);
            } else {
                holder.iv_select_tag.setVisibility(View.VISIBLE);
                holder.view_bg.setVisibility(View.GONE);
                holder.cl_parent.setBackgroundResource(R.drawable.stroke_corner_16_rec_d9dbe2);
                holder.iv_teacher.setAlpha(1f);
            }
        }
        // Listeners are reattached on every bind so that the captured item matches what a recycled
        // holder currently shows.
        holder.itemView.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View view) {
                itemClick(item);
            }
        });
        // The name, description and shadow take their own taps, so those areas open the teacher
        // page rather than toggling selection.
        holder.tv_name.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View view) {
                jumpToTeacher(item);
            }
        });
        holder.tv_desc.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View view) {
                jumpToTeacher(item);
            }
        });
        holder.iv_shadow.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View view) {
                jumpToTeacher(item);
            }
        });
    }

    private void itemClick(SuYangFilterBean.SiftModuleDTO.ListDTO item) {
        // A grayed item only shows a toast. Its selection and the listener are left untouched.
        if (item.getIsgray()) {
            XesToastUtils.showToast("不可选");
            return;
        }
        // Selecting an item marks it and clears every other item by reference, so at most one
        // stays selected. Tapping an already selected item clears it and leaves none selected.
        if (item.getSelected()) {
            item.setSelected(false);
        } else {
            for (SuYangFilterBean.SiftModuleDTO.ListDTO dto : list)
                dto.setSelected(dto == item);
        }
        // The whole list is refreshed because the loop may have changed a flag on any row.
        notifyDataSetChanged();
        // This sends the module key with the item's id when it is now selected, or an empty string
        // when nothing is chosen. Both listener and mData must already be set.
        listener.onItemSelect(mData.getKey(),item.getSelected()?item.getId():"");
    }

    private void jumpToTeacher(SuYangFilterBean.SiftModuleDTO.ListDTO item) {
        // Nothing happens when the url is null or empty. The cast requires the context given to
        // the constructor to be an Activity.
        if (!TextUtils.isEmpty(item.getJumpurl()))
            StartPath.start((Activity) context, item.getJumpurl());
    }

    @Override
    public int getItemCount() {
        // Before setmData is called, the adapter shows zero rows.
        return null == list ? 0 : list.size();
    }

    /**
     * This replaces both the module and its list but does not notify the adapter, so the caller
     * must trigger a refresh.
     */
    public void setmData(SuYangFilterBean.SiftModuleDTO data) {
        this.mData = data;
        this.list = data.getList();
    }

    public void setListener(CartFilterView.OnItemSelectListener listener) {
        this.listener = listener;
    }
}
