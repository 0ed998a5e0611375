/*
 * Builds and fills one card of the NewEnjoy list. onCreateView inflates the card layout and caches
 * its child views in fields, and onBIndData then writes one item into those cached views, so
 * onCreateView must run first and each instance serves a single card view. Binding loads the title
 * and main images, sets the description's digits in a bundled font, and shows the action row only
 * when there is action text. It also wires a click that opens the item's jump target and sends a
 * show report.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.newenjoy;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.SectionBuryHelper;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.widget.SingleLineFlowLayout;

public class NewEnjoyCardController implements NewEnjoyAdapter.NewEnjoyController {
    private Context context;
    private View rootView;
    private ImageView titleImg, ivBackImg, mainImg;
    private TextView desc, courseTitle, actionText;
    private SingleLineFlowLayout courseTag;
    private LinearLayout ll;
    private ConstraintLayout cl;

    public NewEnjoyCardController(Context context) {
        this.context = context;
    }

    public View onCreateView(Context context, ViewGroup parent) {
        rootView = LayoutInflater.from(context).inflate(R.layout.content_template_new_enjoy_item, parent, false);
        titleImg = rootView.findViewById(R.id.iv_new_enjoy_specil);
        desc = rootView.findViewById(R.id.tv_new_enjoy_desc);
        courseTitle = rootView.findViewById(R.id.tv_new_enjoy_course_title);
        ll = rootView.findViewById(R.id.ll_new_enjoy_action);
        courseTag = rootView.findViewById(R.id.slf_new_enjoy_course_tag);
        ivBackImg = rootView.findViewById(R.id.iv_back_img);
        actionText = rootView.findViewById(R.id.tv_new_enjoy_action);
        mainImg = rootView.findViewById(R.id.iv_new_enjoy_course_main_img);
        cl = rootView.findViewById(R.id.cl_content);
        return rootView;
    }

    @Override
    public void onBIndData(View view, final NewEnjoyBoxSectionEntity.ItemListBean entity, int pos) {
        fitContent(entity.getItemMsg());
        JumpMsgBean jumpMsgBean = entity.getJumpMsg();
        // A new listener replaces the old one on every bind, so a recycled card opens the item it
        // currently shows.
        cl.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Items without a jump message ignore clicks and send no click report.
                if (jumpMsgBean != null) {
                    TemplateUtil.jumpScheme((Activity) context, jumpMsgBean);
                    SectionBuryHelper.click(entity);
                }
            }
        });
        SectionBuryHelper.show(entity);
    }

    private void fitContent(NewEnjoyContentItemMsg contentItemMsg) {
        // The title value is passed to the image loader, not shown as text; the section controller
        // copies the header title into it.
        ImageLoader.with(titleImg.getContext())
                .load(contentItemMsg.getTitle())
                .into(titleImg);

        desc.setText(setDesc(contentItemMsg.getDesc()));
        courseTitle.setText(contentItemMsg.getCourseTitle());
        courseTag.setData(contentItemMsg.getCourseTag());

        if (!TextUtils.isEmpty(contentItemMsg.getActionText())) {
            actionText.setText(contentItemMsg.getActionText());
            ll.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the action row's space, so cards with and without
            // action text keep the same layout.
            ll.setVisibility(View.INVISIBLE);
        }

        // FIT_XY stretches the main image to the view's bounds without keeping its aspect ratio.
        ImageLoader.with(mainImg.getContext())
                .load(contentItemMsg.getMainImg())
                .scaleType(ImageView.ScaleType.FIT_XY)
                .into(mainImg);
    }

    /**
     * Sets each ASCII digit 0 to 9 in the DINCond-Bold asset font, with one span per digit. For
     * "Lesson 12", spans cover index 7 and index 8, each one character wide. Empty text or a null
     * context gives an empty string.
     */
    private SpannableString setDesc(String desc){
        if(TextUtils.isEmpty(desc) || context == null){
           return new SpannableString("");
        }
        SpannableString span = new SpannableString(desc);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/DINCond-Bold.otf");

        for (int i = 0; i < desc.length(); i++) {
            if('0' <= desc.charAt(i) && desc.charAt(i) <= '9'){
                // The TypefaceSpan constructor that takes a Typeface exists only from API 28, so
                // on older versions the text comes back with no spans and the default font.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {//低于 9.0 不支持TypefaceSpan
                    span.setSpan(new TypefaceSpan(typeface), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

        }
        return span;
    }
}
