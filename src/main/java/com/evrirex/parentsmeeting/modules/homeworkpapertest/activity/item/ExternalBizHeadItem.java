/*
 * Binds the header row of a homework result list for any item that is a HomeWorkPaperTestEntity.
 * The avatar and display name come from the UserBll singleton's current user on every bind, while
 * accuracy and total work count come from the entity. Both numbers pass through getSpanString,
 * which shrinks their last character, and the name comes from getUsername's fallback chain.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.item;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.common.business.UserBll;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.HomeWorkPaperTestEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class ExternalBizHeadItem implements RItemViewInterface<Object>{

    @Override
    public int getItemLayoutId() {
        return R.layout.layout_homework_external_biz_head;
    }

    @Override
    public boolean isShowView(Object item, int position) {
        return item instanceof HomeWorkPaperTestEntity;
    }

    @Override
    public void convert(ViewHolder holder, Object o, int position) {
        HomeWorkPaperTestEntity entity = (HomeWorkPaperTestEntity) o;
        // A null item passes the cast and stops here, leaving the views as an earlier bind set
        // them.
        if(entity == null) return;

        ImageLoader.with(holder.itemView.getContext())
                .load(UserBll.getInstance().onlyGetMyUserInfoEntity().getHeadImg())
                .error(R.drawable.ic_homework_default_avatar)
                .into((ImageView) holder.getView(R.id.layout_homework_external_biz_head_avatar));

        // For accuracy 85 the text is "85%" and the span covers index 2 to 3, so only "%" is drawn
        // smaller.
        SpannableString accuracy = getSpanString(entity.getAccuracy() + "%");
        SpannableString courseNum = getSpanString(entity.getTotalWorkNum() + "节");
        String username = getUsername();

        ((TextView) holder.getView(R.id.layout_homework_external_biz_head_accuracy_tv)).setText(accuracy);
        ((TextView) holder.getView(R.id.layout_homework_external_biz_head_course_num_tv)).setText(courseNum);
        ((TextView) holder.getView(R.id.layout_homework_external_biz_head_username)).setText(username);
    }

    /**
     * Returns the first non-empty of nickname, real name and English name, else a fixed fallback
     * label; the user entity is fetched again for each check.
     */
    private String getUsername() {
        String username;
        if (!TextUtils.isEmpty(UserBll.getInstance().onlyGetMyUserInfoEntity().getNickName())) {
            username = UserBll.getInstance().onlyGetMyUserInfoEntity().getNickName();
        } else if (!TextUtils.isEmpty(UserBll.getInstance().onlyGetMyUserInfoEntity().getRealName())) {
            username = UserBll.getInstance().onlyGetMyUserInfoEntity().getRealName();
        } else if (!TextUtils.isEmpty(UserBll.getInstance().onlyGetMyUserInfoEntity().getEnglishName())) {
            username = UserBll.getInstance().onlyGetMyUserInfoEntity().getEnglishName();
        } else {
            username = "网校学员";
        }
        return username;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
    }

    // Shrinks the trailing unit character (e.g. "%") to 12dp
    private SpannableString getSpanString(String text) {
        // The span starts at length - 1, so empty text would give a start of -1; an empty span is
        // returned instead.
        if(TextUtils.isEmpty(text)) return new SpannableString("");
        SpannableString sb = new SpannableString(text);
        // AbsoluteSizeSpan takes pixels here, hence the dp2px conversion.
        sb.setSpan(new AbsoluteSizeSpan(XesDensityUtils.dp2px(12.0F)),
                text.length() - 1, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }
}
