/*
 * Builds a teacher card for search results through AdapterItemInterface. initViews caches the
 * child views of the root, updateViews fills them for one SearchTeacherEntity, and bindListener
 * adds nothing. The subject names are drawn as one rounded label drawable, placed in the text
 * through an image span. When there are no subject names, the subject view is hidden.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.lib.frameutils.image.configfile.VericalImageSpan;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.SearchTeacherEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.DrawUtil;
import com.evrirex.ui.adapter.AdapterItemInterface;

public class SearchResultTeacherItem implements AdapterItemInterface<SearchTeacherEntity> {

    private View      vRoot;
    private ImageView ivTeacherHead;
    private TextView  tvTeacherName;
    private TextView  tvTeacherSubject;
    private TextView  tvTeacherDesc;

    private Context context;

    public SearchResultTeacherItem(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_course_search_teacher_card;
    }


    @Override
    public void initViews(View root) {
        vRoot = root;
        ivTeacherHead = root.findViewById(R.id.iv_course_teacher_card_head);
        tvTeacherName = root.findViewById(R.id.tv_course_teacher_card_name);
        tvTeacherSubject = root.findViewById(R.id.tv_course_teacher_card_subject);
        tvTeacherDesc = root.findViewById(R.id.tv_course_teacher_card_desc);
    }

    /**
     * Holds the entity from the latest updateViews call; later lines in that method read it
     * through this field.
     */
    private SearchTeacherEntity searchTeacherEntity;

    @Override
    public void updateViews(SearchTeacherEntity searchTeacherEntity, int position, Object objTag) {
        this.searchTeacherEntity = searchTeacherEntity;
        tvTeacherName.setText(searchTeacherEntity.getTeacherName());
        // A null or empty course count becomes "", so a recycled card does not keep the previous
        // teacher's text.
        String desc=TextUtils.isEmpty(this.searchTeacherEntity.getCourseCountDesc())?"":this.searchTeacherEntity.getCourseCountDesc();
        tvTeacherDesc.setText(desc);
        if (!TextUtils.isEmpty(searchTeacherEntity.getSubjectNames())) {
            searchTeacherEntity.getSubjectNames().split(",");
            DrawUtil.DrawProperty property = DrawUtil.createDrawProperty();
            property.setLabelBackgroundColor(getColor(R.color.COLOR_5E617C));
            property.setLabelTextColor(getColor(R.color.COLOR_FFFFFF));
            property.setLabelCornerRadius(XesDensityUtils.dp2px(2));
            property.setLabelAutoMeasureWidth(true);
            // The label text is the whole subject string as given, so "Math,Physics" appears as
            // one label reading "Math,Physics".
            property.setLabelText(searchTeacherEntity.getSubjectNames());
            property.setLabelMeasureExtraWidth(XesDensityUtils.dp2px(2));
            Drawable drawable = DrawUtil.createDrawable(property);
            VericalImageSpan verticalImageSpan = new VericalImageSpan(drawable);
            // The span covers indices 0 to 2, so on screen the first two characters are replaced
            // by the drawable. The trailing space stays as ordinary text and leaves a gap after
            // the label.
            SpannableString spannableString = new SpannableString("xk ");
            spannableString.setSpan(verticalImageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTeacherSubject.setText(spannableString);
            tvTeacherSubject.setVisibility(View.VISIBLE);
        } else {
            tvTeacherSubject.setVisibility(View.GONE);
        }

        // Placeholder and error share the default head image, so a missing avatar URL or a failed
        // load looks the same as one still loading.
        ImageLoader.with(context).load(this.searchTeacherEntity.getAvatar()).placeHolder(R.drawable.bg_main_default_head_image).error(R.drawable.bg_main_default_head_image).into(ivTeacherHead);

    }

    @Override
    public void bindListener() {
    }

    /**
     * Resolves a color resource through the context passed to the constructor.
     */
    public int getColor(int color) {
        return context.getResources().getColor(color);
    }


}
