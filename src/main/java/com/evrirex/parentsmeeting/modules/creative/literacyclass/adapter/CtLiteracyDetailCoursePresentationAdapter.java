/*
 * Binds chapter entries into a list with headers and footers: a cover image, name, play time and a
 * status badge that depends on graduate status and card status. playingIndex marks the row whose
 * title gets the highlight color 0xffff5e50. The payload bind runs the base bind first and then
 * sets only the title color from playingIndex. getPlayingIndex pulls an index that has run past
 * the end of the list back to the last item.
 */
package com.evrirex.parentsmeeting.modules.creative.literacyclass.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.common.base.adpter.CtHFRecyclerViewAdapter;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.entity.CtLiteracyChapterDetailEntity;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.viewholder.CtLiteracyDetailCoursePresentationViewHolder;

import java.util.List;

public class CtLiteracyDetailCoursePresentationAdapter extends CtHFRecyclerViewAdapter<CtLiteracyChapterDetailEntity, CtLiteracyDetailCoursePresentationViewHolder>{
    /**
     * Defaults to 0, so the first row is highlighted until setPlayingIndex is called. It is
     * compared with the position passed to the bind methods.
     */
    private int playingIndex = 0;
    public CtLiteracyDetailCoursePresentationAdapter(Context context) {
        super(context);
    }

    @Override
    public int getDataItemType(int position) {
        return 0;
    }

    @Override
    public CtLiteracyDetailCoursePresentationViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = layoutInflater.inflate(R.layout.ct_literacy_course_presentation_item, parent, false);
        return new CtLiteracyDetailCoursePresentationViewHolder(itemView);
    }

    @Override
    public void onBindDataItemViewHolder(CtLiteracyDetailCoursePresentationViewHolder holder, int position) {
        CtLiteracyChapterDetailEntity item = getItemAt(position);
        // A null item returns early, leaving whatever the recycled holder showed before.
        if (item == null) {
            return;
        }

        setData(holder, position, item);
    }
    @Override
    public void onBindDataItemViewHolder(CtLiteracyDetailCoursePresentationViewHolder holder, int position, List<Object> payloads) {
        super.onBindDataItemViewHolder(holder, position, payloads);
        CtLiteracyChapterDetailEntity item = getItemAt(position);
        if (item == null) {
            return;
        }
        // Unlike setData, this applies the highlight color whatever the row's graduate status.
        if (position==playingIndex) {
            holder.presentationDescription.setTextColor(0xffff5e50);
        }else {
            holder.presentationDescription.setTextColor(0xff212831);
        }
    }
    private void setData(CtLiteracyDetailCoursePresentationViewHolder holder, int position, CtLiteracyChapterDetailEntity item) {
        String courseImg = item.getCourseImg();
        // A null or empty image turns into "", so load never receives null and the placeholder or
        // error drawable covers the cover.
        if (TextUtils.isEmpty(courseImg)) {
            courseImg = "";
        }
        ImageLoader.with(holder.itemView.getContext())
                .load(courseImg)
                .placeHolder(R.drawable.ct_literacy_common_place_holder_icon)
                .rectRoundCorner(8)
                .error(R.drawable.ct_literacy_common_place_holder_icon)
                .into(holder.presentationCover);
        holder.presentationDescription.setText(item.getName());
        holder.presentationDuration.setText(item.getPlayTime());
        // The duration mask is shown only when there is a play time.
        if (TextUtils.isEmpty(item.getPlayTime())) {
            holder.presentationMask.setVisibility(View.GONE);
        } else {
            holder.presentationMask.setVisibility(View.VISIBLE);
        }
        // Graduated rows hide the badge and the duration and use the default title color. In
        // setData they never get the highlight.
        if (item.isGraduateStatus()) {
            holder.presentationPunch.setVisibility(View.GONE);
            holder.presentationDescription.setTextColor(0xff212831);
            holder.presentationDuration.setVisibility(View.GONE);
        } else {
            holder.presentationDuration.setVisibility(View.VISIBLE);
            //设置颜色
            String cardStatus = String.valueOf(item.getCardStatus());
            // The cast expects the badge background to be a GradientDrawable; setColor then
            // recolors it for that status.
            GradientDrawable gradientDrawable = (GradientDrawable) holder.presentationPunch.getBackground();
            switch (cardStatus) {
                case "2":
                    holder.presentationPunch.setVisibility(View.GONE);
                    holder.presentationDescription.setTextColor(0xff212831);
                    break;
                case "3":
                    //    已学课程
                    holder.presentationPunch.setVisibility(View.VISIBLE);
                    holder.presentationPunch.setText(mContext.getResources().getString(R.string.ct_literacy_course_checked));
                    gradientDrawable.setColor(0xff9cb1d0);
                    holder.presentationDescription.setTextColor(0xff212831);
                    break;
                case "1":
                    //    未开课
                    holder.presentationPunch.setVisibility(View.VISIBLE);
                    holder.presentationPunch.setText(mContext.getResources().getString(R.string.ct_literacy_course_not_started));
                    gradientDrawable.setColor(0xff000000);
                    holder.presentationDescription.setTextColor(0xffadb4be);
                    break;
                // Any other value leaves the badge visibility, its text and the title color as the
                // recycled holder had them.
                default:
                    break;
            }
            // Runs after the switch, so the highlight color wins over any status color.
            if (position==playingIndex) {
                holder.presentationDescription.setTextColor(0xffff5e50);
            }
        }
    }

    public void setPlayingIndex(int playingIndex) {
        this.playingIndex = playingIndex;
    }

    public int getPlayingIndex() {
        // Clamps when the list has shrunk and writes the clamped value back. For example, size 3
        // with index 5 gives 2, and an empty list gives -1.
        if (playingIndex>=mList.size()){
            playingIndex = mList.size()-1;
        }
        return playingIndex;
    }
}
