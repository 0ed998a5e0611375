/*
 * Shows one operation banner image for a literacy template, with an optional subject title header
 * above it. onCreateView inflates one of two layouts and keeps the image and title views in
 * fields. onBindData then uses only the first list item to size, load and link the image. Tracking
 * events are sent through XrsBury on click, and on attach unless pageStatus is 3.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.operation;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.SubjectTitleView;

public class LiteracyOperationController extends TemplateController<LiteracyOperationEntity> {
    private boolean isSubject;
    private ImageView ivOperation;
    private SubjectTitleView subTitleView;

    /**
     * The factory always uses the one-argument constructor, so controllers made through it have
     * isSubject false and use the non-subject layout.
     */
    public static Factory FACTORY = new Factory<LiteracyOperationController>() {
        @Override
        public LiteracyOperationController get(Context context, LifecycleOwner lifecycleOwner) {

            return new LiteracyOperationController(context);
        }
    };

    public LiteracyOperationController(Context mContext) {
        super(mContext);
    }

    public LiteracyOperationController(Context mContext, boolean isSubject) {
        super(mContext);
        this.isSubject = isSubject;
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        // isSubject picks the layout. Both layouts must contain iv_operation and subTitleView,
        // because onBindData uses those fields without null checks.
        View view = LayoutInflater.from(context).inflate(isSubject ? R.layout.content_template_literacy_operation_subject : R.layout.content_template_literacy_operation, parent, false);
        ivOperation = view.findViewById(R.id.iv_operation);
        subTitleView = view.findViewById(R.id.subTitleView);
        return view;
    }

    @Override
    public void onBindData(View view, final LiteracyOperationEntity entity, int position) {
        // A null entity or an empty item list leaves the views exactly as they were last bound.
        if ((entity == null) || (XesEmptyUtils.isEmpty(entity.getItemList()))) {
            return;
        }
        if (entity.getHeaderMsg() != null) {
            subTitleView.setVisibility(View.VISIBLE);
            subTitleView.setData(entity.getHeaderMsg());
        } else {
            subTitleView.setVisibility(View.GONE);
        }
        final LiteracyOperationEntity.ItemMsgBean itemMsg = entity.getItemList().get(0).getItemMsg();
        //处理宽高比
        if (itemMsg != null && itemMsg.getHeight() > 0) {

            // The image's aspect ratio comes from the item's width over its height and is written
            // as a ConstraintLayout dimensionRatio. For example, 750 by 300 gives 2.5, which
            // becomes "2.5". A height of zero or less skips this step and keeps the ratio from the
            // layout.
            float ratio = itemMsg.getWidth() * 1.0f / itemMsg.getHeight();
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ivOperation.getLayoutParams();
            if (params != null) {
                params.dimensionRatio = String.valueOf(ratio);
            }
        }

        ImageLoader.with(mContext).load(itemMsg == null ? "" : itemMsg.getImageUrl()).into(ivOperation);
        // Clicks are throttled by AppConfig.getClickDelay(). mContext must be an Activity for the
        // cast, and the jump always uses the first item's jump data.
        ivOperation.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                TemplateUtil.jumpScheme((Activity) mContext, entity.getItemList().get(0).getJumpMsg());
                if (entity.getClickId() != null) {
                    XrsBury.clickBury4id(entity.getClickId(), GSONUtil.GsonString(entity.getClickParameter()));
                }
            }

        });
    }

    @Override
    public void onViewAttachedToWindow(LiteracyOperationEntity data, int position, int pageStatus) {
        super.onViewAttachedToWindow(data, position, pageStatus);
        // The show event fires on every attach with a non-null show id, except when pageStatus
        // equals 3.
        if ((data.getShowId() != null) && (pageStatus != 3)) {
            XrsBury.showBury4id(data.getShowId(), GSONUtil.GsonString(data.getShowParameter()));
        }
    }

}
