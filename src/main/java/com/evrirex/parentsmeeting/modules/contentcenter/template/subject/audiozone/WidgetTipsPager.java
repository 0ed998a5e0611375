/*
 * Shows a tip card in a blurred popup. The constructor stores the tip entity and fills the views,
 * and show anchors the popup to a given view. initView binds the view fields that initData then
 * writes, so those fields must be bound before initData runs. The popup reference exists only
 * after show, and the close and action handlers both call dismiss on it, so clicks only work once
 * show has been called. The action button also opens the entity's widget URL through JumpBll.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.subject.audiozone;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.business.JumpBll;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;

public class WidgetTipsPager extends BasePager {

    /**
     * Tip content. When null, initData leaves every view untouched and attaches no click handlers.
     */
    private WidgetTipEntity entity;
    private TextView btn;
    private TextView subTitle;
    private TextView title;
    private ImageView close;
    private ShapeableImageView cover;
    private TextView titleCopy;
    /**
     * Assigned only by show. Each call to show replaces it with a new popup, and the click
     * handlers dismiss whichever popup was created last.
     */
    BlurPopupWindow mPopup;
    private ConstraintLayout mRootView;
    private ConstraintLayout cslTextArea;

    public WidgetTipsPager(Context context, WidgetTipEntity entity) {
        super(context);
        this.entity = entity;
        // Runs after super and after entity is assigned, so the views are filled from this entity
        // rather than from a null field.
        this.initData();
    }

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.pager_widget_tip, null);
        btn = view.findViewById(R.id.button_text);
        subTitle = view.findViewById(R.id.sub_title);
        title = view.findViewById(R.id.title);
        close = view.findViewById(R.id.close);
        cover = view.findViewById(R.id.image);
        titleCopy=view.findViewById(R.id.title_copy);
        mRootView=view.findViewById(R.id.test);
        cslTextArea = view.findViewById(R.id.text_area);
        // Overrides any background the layout gives the root container with full transparency.
        mRootView.setBackgroundColor(Color.TRANSPARENT);
        return view;
    }

    @Override
    public void initData() {

        if (entity != null){
            btn.setText(entity.getButtonText());
            subTitle.setText(entity.getSubtitle());
            title.setText(entity.getTitle());
            // The copy view always shows the same text as the main title.
            titleCopy.setText(entity.getTitle());
            // Loads the cover with corners rounded by 16 and shows the default tip drawable until
            // the image arrives.
            ImageLoader.with(mContext)
                    .load(entity.getImg())
                    .placeHolder(R.drawable.widget_tip_bg_moren)
                    .rectRoundCorner(16)
                    .into(cover);

            close.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    mPopup.dismiss();
                }
            });
            btn.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    // The popup closes before the jump. Uri.parse throws a NullPointerException
                    // when the widget URL is null, so in that case the popup has already closed
                    // when the jump fails.
                    mPopup.dismiss();
                    JumpBll.getInstance(mContext).startMoudle(Uri.parse(entity.getWidgetUrl()));
                }
            });
            // Swallow clicks on the text area so they don't fall through
            cslTextArea.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {

                }
            });
            cslTextArea.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {

                }
            });
        }


    }
    public void show(View view){
    // The context is cast to Activity, so the pager must be built with an Activity context or this
    // throws ClassCastException. The popup takes the pager's root view as content and is placed
    // relative to the passed view.
    mPopup = new BlurPopupWindow.Builder((Activity) mContext)
            .setShowAtLocationType(1)
            .setContentView(mView)
            .show(view);
}

}
