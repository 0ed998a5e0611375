/*
 * Displays one lecture row: a cover image with an optional video badge, a title, a subtitle, and
 * an optional course strip with a button. The constructor inflates the layout and caches the child
 * views; onBindData then fills them from an item. The course strip opens the course link on click.
 * A click anywhere on the row opens the item's jump target and reports a click event. Both click
 * handlers capture the bound item, so rebinding replaces them.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.subject.GoodLecture;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.DataLengthListener;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;

public class SubjectGoodLectureView extends LinearLayoutCompat {

    private ImageView iconIV;
    private ImageView iv_video_tag;
    private TextView titleTV;
    private TextView subTitleTV;
    /**
     * Kept from the constructor for image loading and for the Activity casts in the click
     * handlers; those casts require the view to be created with an Activity context.
     */
    private Context mContext;
    private TextView tv_course_name;
    private TextView tv_get;
    private ConstraintLayout cl_get;

    public SubjectGoodLectureView(Context context) {
        this(context, null);
    }

    public SubjectGoodLectureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubjectGoodLectureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        // Inflating with this as the root attaches the layout's children directly to this
        // LinearLayoutCompat.
        View view = LayoutInflater.from(mContext).inflate(R.layout.content_template_good_lecture_sub, this);
        iconIV = view.findViewById(R.id.iv_icon);
        iv_video_tag = view.findViewById(R.id.iv_video_tag);
        titleTV = view.findViewById(R.id.tv_title);
        subTitleTV = view.findViewById(R.id.tv_sub_title);
        cl_get = view.findViewById(R.id.cl_get);
        tv_course_name = view.findViewById(R.id.tv_course_name);
        tv_get = view.findViewById(R.id.tv_get);
    }

    public void onBindData(int position, final GoodLectureCardEntity.ItemListBean itemEntity) {
        GoodLectureCardEntity.ItemMsgDTO itemMsg = itemEntity.getItemMsg();
        ImageLoader.with(mContext).load(itemMsg.getIcon()).scaleType(ImageView.ScaleType.CENTER_CROP).rectRoundCorner(12)
                .placeHolder(R.drawable.shape_corners_12dp_dcdee2).error(R.drawable.shape_corners_12dp_dcdee2).setDataLengthListener(new DataLengthListener() {
                    @Override
                    public void onGetDataLength(int dataLength, DataSource dataSource) {
                        // Only network loads of at least 400000 bytes are logged. A 500000-byte
                        // image from the network is reported, while the same image served from a
                        // cache is not.
                        if (dataSource == DataSource.REMOTE && dataLength >= 400000 && itemMsg != null) {
                            UmsAgentManager.bigImgWarningLog("home_big_img", itemMsg.getIcon(), dataLength, mContext);
                        }
                    }
                }).into(iconIV);
        if (itemMsg.isVideo()) {
            iv_video_tag.setVisibility(VISIBLE);
        } else {
            iv_video_tag.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(itemMsg.getTitle())) {
            titleTV.setText(itemMsg.getTitle());
            titleTV.setVisibility(VISIBLE);
        } else {
            titleTV.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(itemMsg.getSubTitle())) {
            subTitleTV.setVisibility(VISIBLE);
            subTitleTV.setText(itemMsg.getSubTitle());
        } else {
            subTitleTV.setVisibility(GONE);
        }
        // The strip is hidden when there is no course title. Its texts are still set, so a hidden
        // strip may hold empty text.
        if (!TextUtils.isEmpty(itemMsg.getCourseTitle())) {
            cl_get.setVisibility(VISIBLE);
        } else {
            cl_get.setVisibility(GONE);
        }
        tv_course_name.setText(itemMsg.getCourseTitle());
        tv_get.setText(itemMsg.getCourseButton());
        cl_get.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Clicks on the course strip send no click event.
                if (TextUtils.isEmpty(itemMsg.getCourseJumpUrl())) {
                    return;
                }
                TemplateUtil.jumpScheme((Activity) mContext, itemMsg.getCourseJumpUrl());
            }
        });
        // The controller binds each row before adding it to a parent. At that point getRootView
        // returns this view itself, so the listener lands on the row.
        this.getRootView().setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                // Without a jump URL, the click does nothing and sends no event.
                if (itemEntity.getJumpMsg() == null || TextUtils.isEmpty(itemEntity.getJumpMsg().getJumpUrl())) {
                    return;
                }
                TemplateUtil.jumpScheme((Activity) mContext, itemEntity.getJumpMsg());
                // The click event is sent after the jump is started, and only when the item has a
                // click id.
                if (!TextUtils.isEmpty(itemEntity.getClickId())) {
                    XrsBury.clickBury4id(itemEntity.getClickId(), GSONUtil.GsonString(itemEntity.getClickParameter()));
                }
            }
        });
    }
}
