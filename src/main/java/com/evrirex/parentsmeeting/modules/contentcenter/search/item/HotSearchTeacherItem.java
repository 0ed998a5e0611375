/*
 * Binds one row of the trending-search list for teacher entries, accepting entities whose type is
 * 2 or 3. The adapter calls isShowView to pick this item, initView to look up the row's views into
 * fields, and then convert to fill them, so convert depends on initView having run for the same
 * holder. convert shows the name, the avatar and an optional introduction, plus a 1-based rank
 * whose color comes from getSeqNumColor.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.item;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.hotword.data.MutiHotWordEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

/**
 * 大家都在搜老师
 *
 */
public class HotSearchTeacherItem implements RItemViewInterface<MutiHotWordEntity.HotSearchItemEntity> {

    /**
     * Used only as the ImageLoader context for the avatar.
     */
    private Context context;

    public HotSearchTeacherItem(Context context) {
        this.context = context;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_hot_search_teacher;
    }

    @Override
    public boolean isShowView(MutiHotWordEntity.HotSearchItemEntity item, int position) {
        // Type 1 entries are taken by HotSearchWordItem instead.
        return item.getType() == 2 || item.getType() == 3;
    }

    private ImageView ivMianLiteracyImg;
    TextView          tvName;
    TextView          tvDescription;
    View              divider;
    TextView          tvOrder;

    @Override
    public void initView(ViewHolder view, int position) {
        ivMianLiteracyImg = (ImageView) view.getView(R.id.iv_content_search_teacher_head);
        tvName = (TextView) view.getView(R.id.tv_content_search_teacher_name);
        tvDescription = (TextView) view.getView(R.id.tv_content_search_teacher_description_info);
        divider = view.getView(R.id.tv_content_search_teacher_divider);
        tvOrder = (TextView) view.getView(R.id.tv_content_search_search_order);
    }

    @Override
    public void convert(ViewHolder holder, final MutiHotWordEntity.HotSearchItemEntity entity, final int position) {
        tvName.setText(entity.getName());
        // Placeholder and error use the same color resource, so a missing or failed image looks
        // the same as one still loading.
        ImageLoader.with(context).load(entity.getImg()).placeHolder(R.color.avatar_placeholder)
                .error(R.color.avatar_placeholder).into(ivMianLiteracyImg);
        // An empty or null introduction hides the view; its old text is left in place but is not
        // shown.
        if (TextUtils.isEmpty(entity.getIntroduction())) {
            tvDescription.setVisibility(View.GONE);
        } else {
            String introduction = entity.getIntroduction();
            SpannableStringBuilder spannableString = new SpannableStringBuilder(introduction);
            // Only the first "|" is styled: for "Math | 10 years" indexOf gives 5, so the spans
            // cover [5, 6) and only the separator gets the smaller size and the eight-digit
            // #AARRGGBB color, which carries alpha.
            if (introduction.contains("|")) {
                int start = introduction.indexOf("|");
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#33666666"));
                spannableString.setSpan(colorSpan, start, start + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // dp2px converts 14dp to pixels because this AbsoluteSizeSpan constructor takes
                // pixels.
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(XesDensityUtils.dp2px(14));
                spannableString.setSpan(absoluteSizeSpan, start, start + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Set visible on every bind because a recycled row may have been hidden by an earlier
            // empty introduction.
            tvDescription.setVisibility(View.VISIBLE);

            tvDescription.setText(spannableString);

        }
        // position is 0-based, so the first row shows "1".
        tvOrder.setText("" + (position + 1));

        tvOrder.setTextColor(getSeqNumColor(position));

        divider.setVisibility(View.VISIBLE);
    }

    /**
     * Positions 0, 1 and 2 each get their own color, and every later position shares the default,
     * so position 5 gets the same color as position 3.
     */
    private int getSeqNumColor(int position) {
        Color.parseColor("#999999");
        switch (position) {
            case 0:
                return Color.parseColor("#EB002A");
            case 1:
                return Color.parseColor("#FA6400");
            case 2:
                return Color.parseColor("#FAC112");
            default:
                return Color.parseColor("#999999");
        }
    }
}
