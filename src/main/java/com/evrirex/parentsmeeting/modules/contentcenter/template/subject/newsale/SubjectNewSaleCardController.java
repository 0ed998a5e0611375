/*
 * A template card controller for a course section. onCreateView inflates one of two layouts,
 * chosen by isSubject, and keeps the title view and the row container. onBindData then rebuilds
 * the container as SubjectNewSaleView rows separated by spaces and dividers.
 * onViewAttachedToWindow reports show events for the items, the section and the header.
 * onCreateView must run before onBindData, onResume and onPause, because those use the views it
 * stores; resume and pause are also forwarded to the title view.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.subject.newsale;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class SubjectNewSaleCardController extends TemplateController<SubjectNewSaleCourseSectionEntity> {

    private SubjectTitleView subTitleView;
    private LinearLayoutCompat llContent;
    /**
     * isSubject stays false unless the two-argument constructor is used. FACTORY uses the
     * one-argument constructor, so cards it creates always use the non-subject layout.
     */
    private boolean isSubject;
    public static Factory<SubjectNewSaleCardController> FACTORY = new Factory<SubjectNewSaleCardController>() {
        @Override
        public SubjectNewSaleCardController get(Context context, LifecycleOwner lifecycle) {
            return new SubjectNewSaleCardController(context);
        }
    };

    public SubjectNewSaleCardController(Context context) {
        super(context);
    }

    public SubjectNewSaleCardController(Context context,boolean isSubject) {
        super(context);
        this.isSubject=isSubject;
    }

    @Override
    public View onCreateView(Context parent, ViewGroup container) {
        // Inflation uses attachToRoot false, so the container only supplies layout parameters and
        // the controller's caller adds the view.
        View inflat = LayoutInflater.from(parent).inflate(isSubject?R.layout.content_template_subject_section_new_sale_subject:
                R.layout.content_template_subject_section_new_sale, container, false);
        llContent = inflat.findViewById(R.id.ll_content);
        subTitleView = inflat.findViewById(R.id.subTitleView);
        return inflat;
    }

    @Override
    public void onBindData(View itemView, SubjectNewSaleCourseSectionEntity entity, int position) {
        // A null entity returns before anything is touched; an empty item list clears the title
        // and rows left from a previous bind.
        if (entity == null) {
            return;
        }
        List<SubjectNewSaleCourseSectionEntity.ItemListBean> itemList = entity.getItemList();
        if (XesEmptyUtils.isEmpty(itemList)) {
            subTitleView.setVisibility(View.GONE);
            llContent.removeAllViews();
            return;
        }

        SubjectHeaderMsg headerMsg = entity.getHeaderMsg();
        if (headerMsg != null) {
            subTitleView.setVisibility(View.VISIBLE);
            subTitleView.setData(entity.getHeaderMsg());
        } else {
            subTitleView.setVisibility(View.GONE);
        }
        // All rows from any earlier bind are removed before the rebuild, so binding this view
        // again does not stack up rows.
        llContent.removeAllViews();
        // Order of children for each item: a leading space when i > 0, because i+1 is below
        // Integer.MAX_VALUE; then the row; then a space and a divider if it is not the last item.
        // Two items give row0, space, divider, space, row1, and one item gives just row0.
        for (int i = 0; i < itemList.size(); i++) {
            if(i>0){
                addSpace(llContent,i,Integer.MAX_VALUE);
            }
            SubjectNewSaleView subjectNewSaleView = new SubjectNewSaleView(mContext,isSubject);
            // Every row gets the section-wide isNewSale flag, set before its item data is bound.
            subjectNewSaleView.setImgLayout(entity.isNewSale());
            subjectNewSaleView.onBindData(i, itemList.get(i));
            llContent.addView(subjectNewSaleView);
            addSpace(llContent, i, itemList.size());
            addLineView(llContent,i,itemList.size());
        }
    }

    /**
     * Adds a divider 16dp tall and as wide as its parent only when position is not the last index,
     * that is, when position+1 < size.
     */
    private void addLineView(LinearLayoutCompat llContent, int position, int size) {
        if(position+1<size){
            ImageView imageView = new ImageView(mContext);
            LinearLayoutCompat.LayoutParams lineParam = new LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    XesDensityUtils.dp2px(16));
            imageView.setLayoutParams(lineParam);
            imageView.setImageResource(R.drawable.shape_divider_1a999999);
            llContent.addView(imageView);
        }

    }

    /**
     * Adds a 16dp empty Space under the same rule, when position+1 < size. Passing
     * Integer.MAX_VALUE as size makes it always add one.
     */
    private void addSpace(LinearLayoutCompat llContent, int position, int size) {
        if(position+1<size){
            LinearLayoutCompat.LayoutParams spaceParam = new LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    XesDensityUtils.dp2px(16));
            Space space = new Space(mContext);
            space.setLayoutParams(spaceParam);
            llContent.addView(space);
        }
    }

    @Override
    public void onViewAttachedToWindow(SubjectNewSaleCourseSectionEntity entity, int position, int visible) {
        super.onViewAttachedToWindow(entity, position, visible);
        // The condition reads getItemList again on each pass, and a null list skips the loop. Only
        // items with a non-null show id are reported, and none at all when visible equals 3.
        for (int i = 0; entity.getItemList() != null && i < entity.getItemList().size(); i++) {
            SubjectNewSaleCourseSectionEntity.ItemListBean itemListBean = entity.getItemList().get(i);
            if (itemListBean.getShowId() != null) {
                if (visible != 3) {
                    XrsBury.showBury4id(itemListBean.getShowId(), GSONUtil.GsonString(itemListBean.getShowParameter()));
                }
            }
        }
        // The section's own show event needs a non-null show id. The header's event needs only a
        // non-null header. Both are skipped when visible equals 3.
        if (entity.getShowId() != null) {
            if (visible != 3) {
                XrsBury.showBury4id(entity.getShowId(), GSONUtil.GsonString(entity.getShowParameter()));
            }
        }
        if (visible != 3) {
            if (entity.getHeaderMsg() != null) {
                SubjectHeaderMsg headerMsg = entity.getHeaderMsg();
                XrsBury.showBury4id(headerMsg.getShowId(), GSONUtil.GsonString(headerMsg.getShowParameter()));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // subTitleView stays null until onCreateView has run, so resume and pause are forwarded
        // only after the view exists.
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
