/*
 * Renders one teacher card in the search results list through the adapter item contract: the
 * layout id is supplied, initViews caches the card's child views, and updateViews fills them from
 * a SearchTeacherEntity on each bind. updateViews writes every cached view on each call, so
 * nothing from an earlier bind is left showing. The subject line is drawn as a single rounded
 * label image placed inside the text, and the avatar is loaded with a default head image.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.search.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.SearchTeacherEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.DrawUtil;
import com.evrirex.parentsmeeting.widget.VericalImageSpan;
import com.evrirex.ui.adapter.AdapterItemInterface;

/**
 * 搜索结果单个老师card
 */
public class SearchResultTeacherItem implements AdapterItemInterface<SearchTeacherEntity> {
    //context
    private Context context;
    //老师头像
    private ImageView ivTeacherHead;
    private TextView tvTeacherName;
    private TextView tvTeacherSubject;
    private TextView tvTeacherDesc;
    private View vRoot;
    /**
     * Holds the entity passed to the most recent updateViews call.
     */
    private SearchTeacherEntity searchTeacherEntity;

    public SearchResultTeacherItem(Context context) {
        super();
        this.context = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_course_search_teacher_card;
    }

    @Override
    public void initViews(View rootView) {
        this.vRoot = rootView;
        // Must run before updateViews, which uses these views without null checks.
        ivTeacherHead = rootView.findViewById(R.id.iv_course_teacher_card_head);
        tvTeacherName = rootView.findViewById(R.id.tv_course_teacher_card_name);
        tvTeacherSubject = rootView.findViewById(R.id.tv_course_teacher_card_subject);
        tvTeacherDesc = rootView.findViewById(R.id.tv_course_teacher_card_desc);
    }

    @Override
    public void updateViews(SearchTeacherEntity searchTeacherEntity, int position, Object object) {
        this.searchTeacherEntity = searchTeacherEntity;
        tvTeacherName.setText(this.searchTeacherEntity.getTeacherName());
        // Null or empty course-count text is mapped to an empty string before display.
        String desc = TextUtils.isEmpty(this.searchTeacherEntity.getCourseCountDesc()) ? "" : this.searchTeacherEntity.getCourseCountDesc();
        tvTeacherDesc.setText(desc);
        if (!TextUtils.isEmpty(searchTeacherEntity.getSubjectNames())) {
            String subjectNames = searchTeacherEntity.getSubjectNames();
            subjectNames.split(",");
            // Builds a label drawable whose text is the full subject-name string, with a dark
            // background, white text, 2dp corners and a width measured from the text plus 2dp
            // extra.
            DrawUtil.DrawProperty drawProperty = DrawUtil.createDrawProperty();
            drawProperty.setLabelBackgroundColor(getColor(R.color.COLOR_5E617C));
            drawProperty.setLabelTextColor(getColor(R.color.COLOR_FFFFFF));
            drawProperty.setLabelCornerRadius(SizeUtils.Dp2Px(context, 2f));
            drawProperty.setLabelAutoMeasureWidth(true);
            drawProperty.setLabelText(searchTeacherEntity.getSubjectNames());
            drawProperty.setLabelMeasureExtraWidth(SizeUtils.Dp2Px(context, 2f));
            Drawable drawable = DrawUtil.createDrawable(drawProperty);
            VericalImageSpan imageSpan = new VericalImageSpan(drawable);
            // The image span covers characters 0 to 2 of this placeholder, so the two letters are
            // replaced by the label and the trailing space stays as plain text after it.
            SpannableString spannableString = new SpannableString("xk ");
            spannableString.setSpan(imageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTeacherSubject.setText(spannableString);
            tvTeacherSubject.setVisibility(View.VISIBLE);
        } else {
            // Without subject names the whole subject line is removed from the layout.
            tvTeacherSubject.setVisibility(View.GONE);
        }
        // The same default head image serves as the placeholder while loading and as the image on
        // load failure.
        ImageLoader.with(context).load(this.searchTeacherEntity.getAvatar())
                .placeHolder(R.drawable.bg_main_default_head_image)
                .error(R.drawable.bg_main_default_head_image)
                .into(ivTeacherHead);

    }

    /**
     * Resolves a color resource id to its color value through the stored context's resources.
     */
    public int getColor(int colorId) {
        return context.getResources().getColor(colorId);
    }

    /**
     * No listeners are attached, so the card has no click handling of its own.
     */
    @Override
    public void bindListener() {
    }
}
