/*
 * Renders one lecture card: a header title view plus a vertical list of lecture rows, one
 * SubjectGoodLectureView per item, with 12dp gaps between rows. The view is inflated once in
 * onCreateView, which stores the header and row container in fields; onBindData then rebuilds the
 * rows for each bound entity. onViewAttachedToWindow reports show events for the items and the
 * header. onResume and onPause are forwarded to the header view.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.subject.GoodLecture;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.LifecycleOwner;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.SubjectTitleView;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.entity.SubjectHeaderMsg;

import java.util.List;

/**
 * desc   :精品课 模板
 */
public class GoodLectureCardController extends TemplateController<GoodLectureCardEntity> {

    /**
     * Creates controllers through the one-argument constructor, so isSubject keeps its default of
     * false; the lifecycle owner is not used.
     */
    public static TemplateController.Factory<GoodLectureCardController> FACTORY = new TemplateController.Factory<GoodLectureCardController>() {
        @Override
        public GoodLectureCardController get(Context context, LifecycleOwner lifecycleOwner) {
            return new GoodLectureCardController(context);
        }
    };

    private LinearLayoutCompat llContent;
    /**
     * Only the two-argument constructor sets this.
     */
    private boolean isSubject;
    private SubjectTitleView subTitleView;

    public GoodLectureCardController(Context context) {
        super(context);
    }

    public GoodLectureCardController(Context context, boolean isSubject) {
        super(context);
        this.isSubject = isSubject;
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        // The view is not attached to the parent here; the caller adds it.
        View view = LayoutInflater.from(context).inflate(R.layout.content_template_subject_good_lecture, parent, false);
        llContent = view.findViewById(R.id.ll_content);
        subTitleView = view.findViewById(R.id.subTitleView);
        return view;
    }

    @Override
    public void onBindData(View itemView, GoodLectureCardEntity subjectEntity, int position) {
        // A null card returns before anything is touched; an empty item list clears the title and
        // rows left from a previous bind.
        if (subjectEntity == null) {
            return;
        }
        List<GoodLectureCardEntity.ItemListBean> itemList = subjectEntity.getItemList();
        if (XesEmptyUtils.isEmpty(itemList)) {
            subTitleView.setVisibility(View.GONE);
            llContent.removeAllViews();
            return;
        }
        SubjectHeaderMsg headerMsg = subjectEntity.getHeaderMsg();
        if (headerMsg != null) {
            subTitleView.setVisibility(View.VISIBLE);
            subTitleView.setData(subjectEntity.getHeaderMsg());
        } else {
            subTitleView.setVisibility(View.GONE);
        }
        // Rows are rebuilt from scratch on every bind, so a recycled card never keeps rows from an
        // earlier entity.
        llContent.removeAllViews();
        for (int i = 0; i < itemList.size(); i++) {
            SubjectGoodLectureView subjectGoodLectureView = new SubjectGoodLectureView(mContext);
            // Each row is bound before it is added to the container, so it has no parent at that
            // point.
            subjectGoodLectureView.onBindData(i, itemList.get(i));
            llContent.addView(subjectGoodLectureView);
            addSpace(llContent, i, itemList.size());
        }
    }

    private void addSpace(LinearLayoutCompat llContent, int position, int size) {
        // A gap follows every row except the last. With 3 items, gaps are added after index 0 and
        // index 1, giving row, gap, row, gap, row.
        if (position + 1 < size) {
            LinearLayoutCompat.LayoutParams lpSpace = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, XesDensityUtils.dp2px(12));
            Space space = new Space(mContext);
            space.setLayoutParams(lpSpace);
            llContent.addView(space);
        }
    }

    @Override
    public void onViewAttachedToWindow(GoodLectureCardEntity entity, int sectionPosition, int cacheType) {
        super.onViewAttachedToWindow(entity, sectionPosition, cacheType);
        // The list is re-read and null-checked on every pass, so a null item list reports nothing.
        for (int i = 0; entity.getItemList() != null && i < entity.getItemList().size(); i++) {
            GoodLectureCardEntity.ItemListBean itemListBean = entity.getItemList().get(i);
            // Items without a show id are skipped. A cacheType of 3 suppresses every report, for
            // items and for the header alike.
            if (itemListBean.getShowId() != null && cacheType != 3) {
                XrsBury.showBury4id(itemListBean.getShowId(), GSONUtil.GsonString(itemListBean.getShowParameter()));
            }
        }
        // The header is reported after the items, under the same cacheType condition.
        if (cacheType != 3 && entity.getHeaderMsg() != null) {
            //当前埋点
            SubjectHeaderMsg itemEntity = entity.getHeaderMsg();
            XrsBury.showBury4id(itemEntity.getShowId(), GSONUtil.GsonString(itemEntity.getShowParameter()));
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The header view exists only after onCreateView, so lifecycle calls that arrive earlier
        // are ignored.
        if (subTitleView != null) {
            subTitleView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (subTitleView != null) {
            subTitleView.onPause();
        }
    }
}
