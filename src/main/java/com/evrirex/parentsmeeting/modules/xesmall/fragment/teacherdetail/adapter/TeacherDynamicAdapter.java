/*
 * Shows a teacher's posts as RecyclerView rows, each with an avatar, optional name, content and
 * time texts, and up to three image thumbnails built in code. Rows come from addTeacherList, which
 * appends to one list that getItemCount and onBindViewHolder also read; clear empties that list,
 * and both methods refresh the whole list. Tapping a thumbnail opens the big image module with the
 * full image list and the tapped index. Every bind reports its row to the optional
 * TeacherDetailDynamicListener.
 */
package com.evrirex.parentsmeeting.modules.xesmall.fragment.teacherdetail.adapter;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherDynamicListEntity;
import com.evrirex.ui.adapter.XesBuryRecyclerViewAdapter;
import com.evrirex.ui.widget.SelectableRoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 老师详情页动态列表Adapter
 */
public class TeacherDynamicAdapter extends XesBuryRecyclerViewAdapter<TeacherDynamicAdapter.TeacherViewHolder> {
    private final LayoutInflater inflater;

    private Context context;
    /**
     * Created on the first add or clear; until then it is null, which getItemCount reports as zero
     * rows.
     */
    private List<TeacherDynamicListEntity> teacherList;
    /**
     * Optional; set through setDynamicListener and called on each bind.
     */
    private TeacherDetailDynamicListener mDynamicListener;

    public TeacherDynamicAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Appends rather than replaces, so successive batches accumulate. A null or empty batch
     * returns before any refresh, and a non-empty one makes notifyDataSetChanged rebind every row.
     */
    public void addTeacherList(List<TeacherDynamicListEntity> teacherList) {
        if (teacherList == null || teacherList.size() == 0) {
            return;
        }

        if (this.teacherList == null) {
            this.teacherList = new ArrayList<>();
        }

        this.teacherList.addAll(teacherList);
        notifyDataSetChanged();
    }

    /**
     * Empties the list and notifies the view right away, so no stale rows stay bound until the
     * next addTeacherList call.
     */
    public void clear() {

        if (teacherList == null) {
            this.teacherList = new ArrayList<>();
        }
        this.teacherList.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TeacherViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_teacher_details_dynamic_view, parent, false);
        return new TeacherViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TeacherViewHolder holder, int position) {
        // A null entry at this position skips binding entirely.
        final TeacherDynamicListEntity listEntity = teacherList.get(position);
        if (listEntity == null) {
            return;
        }
        ImageLoader.with(context).load(listEntity.getTeacherAvatar()).error(R.drawable.defult_head_img)
                .placeHolder(R.drawable.defult_head_img).into(holder.srivTeacherIcon);
        String teacherName = listEntity.getTeacherName();
        // Each text view is hidden when its value is empty and made visible otherwise, because a
        // recycled holder may still carry the visibility set for a previous row.
        if (TextUtils.isEmpty(teacherName)) {
            holder.tvTeacherTitle.setVisibility(View.GONE);
        } else {
            holder.tvTeacherTitle.setVisibility(View.VISIBLE);
            holder.tvTeacherTitle.setText(teacherName);
        }
        String title = listEntity.getContent();
        if (TextUtils.isEmpty(title)) {
            holder.tvTeacherContent.setVisibility(View.GONE);
        } else {
            holder.tvTeacherContent.setVisibility(View.VISIBLE);
            holder.tvTeacherContent.setText(title);
        }

        String time = listEntity.getTime();
        if (TextUtils.isEmpty(time)) {
            holder.tvTeacherTime.setVisibility(View.GONE);
        } else {
            holder.tvTeacherTime.setVisibility(View.VISIBLE);
            holder.tvTeacherTime.setText(time);
        }

        // Thumbnails are added in code, so the recycled container is emptied first; without this a
        // row would keep the images of the row it was bound to before.
        holder.llTeacherImages.removeAllViews();
        final ArrayList<String> arrayImages = (ArrayList<String>) listEntity.getAvatars();
        if (arrayImages != null && arrayImages.size() > 0) {
            // A single image gets a fixed 140 by 140 dp square; two or more share one width so
            // that three fit across the screen.
            if (arrayImages.size() == 1) {
                SelectableRoundedImageView ivImage = createImage(SizeUtils.Dp2Px(context, 140), SizeUtils.Dp2Px(context, 140), arrayImages.get(0), 0);
                holder.llTeacherImages.addView(ivImage);
                setImageClickListener(ivImage, arrayImages, 0);
            } else {
                // The width is the screen width less Dp2Px(context, 90), split in three. For
                // example, with a 1080 px screen and 270 px for the 90, each square is (1080 -
                // 270) / 3 = 270 px.
                int estimateImageViewWidth = (ScreenUtils.getScreenWidth() - SizeUtils.Dp2Px(context, 90)) / 3;
                // Only the first three images are shown, but each click still passes the whole
                // list, so the viewer can page past them.
                for (int i = 0; i < Math.min(arrayImages.size(), 3); i++) {
                    SelectableRoundedImageView ivImage = createImage(estimateImageViewWidth, estimateImageViewWidth, arrayImages.get(i), i);
                    holder.llTeacherImages.addView(ivImage);
                    setImageClickListener(ivImage, arrayImages, i);
                }
            }
        }
        // Called on every bind, so the listener hears about a row again each time it is rebound
        // after scrolling or a refresh.
        if (mDynamicListener != null) {
            mDynamicListener.onDynamicItemShow(listEntity, position);
        }
    }

    /**
     * The module at /personals/bigimagelist receives the bundle keys imagelist, currentPostion and
     * backgroundTransparent; currentPostion is the index into the full list.
     */
    private void setImageClickListener(View ivImage, final ArrayList<String> arrayImages, final int currentPostion) {
        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("imagelist", arrayImages);
                bundle.putInt("currentPostion", currentPostion);
                bundle.putInt("backgroundTransparent", 1);
                EvriRexRouter.startModule(v.getContext(), "/personals/bigimagelist", bundle);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Builds one rounded, centre-cropped thumbnail of the given pixel size. The pos value picks
     * the margins: 0 gets 5 dp on the right only, 3 gets 5 dp on the left only, and any other
     * value gets 5 dp on both sides.
     */
    private SelectableRoundedImageView createImage(int width, int height, String url, int pos) {
        SelectableRoundedImageView ivImage = new SelectableRoundedImageView(context);
        ivImage.setCornerRadiiDP(8, 8, 8, 8);
        ivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        if (pos == 0) {
            layoutParams.setMargins(0, 0, SizeUtils.Dp2Px(context, 5), 0);
        } else if (pos == 3) {
            layoutParams.setMargins(SizeUtils.Dp2Px(context, 5), 0, 0, 0);
        } else {
            layoutParams.setMargins(SizeUtils.Dp2Px(context, 5), 0, SizeUtils.Dp2Px(context, 5), 0);
        }
        ivImage.setLayoutParams(layoutParams);
        ImageLoader.with(context).load(url).into(ivImage);
        return ivImage;
    }

    @Override
    public int getItemCount() {
        return teacherList == null ? 0 : teacherList.size();
    }

    /**
     * Does nothing here; row exposure is reported through the dynamic listener in
     * onBindViewHolder.
     */
    @Override
    public void itemBuryShow(int pos) {
    }

    public interface TeacherDetailDynamicListener {

        void onDynamicItemShow(TeacherDynamicListEntity listEntity, int position);
    }

    public void setDynamicListener(TeacherDetailDynamicListener listener) {
        this.mDynamicListener = listener;
    }

    /**
     * Holds the row's child views, looked up once when the holder is created.
     */
    class TeacherViewHolder extends RecyclerView.ViewHolder {

        SelectableRoundedImageView srivTeacherIcon;
        TextView tvTeacherTitle;
        TextView tvTeacherContent;
        LinearLayout llTeacherImages;
        TextView tvTeacherTime;

        public TeacherViewHolder(View itemView) {
            super(itemView);
            srivTeacherIcon = itemView.findViewById(R.id.sriv_teacher_dynamic_icon);
            tvTeacherTitle = itemView.findViewById(R.id.tv_teacher_dynamic_title);
            tvTeacherContent = itemView.findViewById(R.id.tv_teacher_dynamic_subtips);
            llTeacherImages = itemView.findViewById(R.id.ll_teacher_dynamic_images);
            tvTeacherTime = itemView.findViewById(R.id.tvteacher_dynamic_time);
        }
    }
}
