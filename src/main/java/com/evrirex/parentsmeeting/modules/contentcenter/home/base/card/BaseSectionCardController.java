/*
 * Base for a section card: it inflates the section layout, shows the header only when there is a
 * header with a title, and fills llContent with one child card controller per entry in the item
 * list. Child views are reused across binds, with extras trimmed from the end and missing ones
 * appended, optionally with divider views between children. childCardList must stay in step with
 * the child views in llContent (dividers excluded); refreshContentData checks the counts before
 * binding each controller to its item by index. Clicking the section jumps through its jump
 * message and reports a click. Attaching reports a show, and position and detach events are
 * forwarded to every child controller.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.base.card;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Group;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.section.BaseItemListTemplateEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.SectionBuryHelper;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.OverridingMethodsMustInvokeSuper;

public abstract class BaseSectionCardController<T extends BaseItemListTemplateEntity, V extends BaseChildCardController>
        extends TemplateController<T> implements IHomeGroupCardContorller {
    Logger logger = new Logger(BaseSectionCardController.class.getName()) {
    };
    protected Group headerGroup;
    protected LinearLayoutCompat llContent;
    private View rootView = null;
    /**
     * Holds controllers in the same order as their views in llContent; the controller at index i
     * is bound to item i.
     */
    protected List<V> childCardList = new ArrayList();

    public BaseSectionCardController(Context context) {
        super(context);
    }


    @Override
    @OverridingMethodsMustInvokeSuper
    public View onCreateView(Context context, ViewGroup parent) {
        rootView = LayoutInflater.from(context).inflate(getSectionLayout(), parent, false);
        llContent = rootView.findViewById(R.id.ll_content);
        headerGroup = rootView.findViewById(R.id.group_header);
        onViewCreated(rootView);
        return rootView;
    }

    public void onPositionChanged(Rect rect) {
        for (V childCard : childCardList) {
            // Each child has its own try, so one failing child does not stop the others from
            // getting the position.
            try {
                childCard.onPositionChanged(rect);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    @OverridingMethodsMustInvokeSuper
    public void onBindData(View itemView, final T t, final int position) {
        // Start time for the bind duration logged at the end.
        long l = System.currentTimeMillis();
        if (t == null) {
            return;
        }
        if (headerGroup != null) {
            if (t.getHeaderMsg() != null) {
                // Hidden only when the header is a HeaderMsg with an empty title; a header object
                // of another type is shown whatever it contains.
                if (t.getHeaderMsg() instanceof BaseItemListTemplateEntity.HeaderMsg && TextUtils.isEmpty(((BaseItemListTemplateEntity.HeaderMsg) t.getHeaderMsg()).getTitle())) {
                    headerGroup.setVisibility(View.GONE);
                } else {
                    headerGroup.setVisibility(View.VISIBLE);
                }

            } else {
                headerGroup.setVisibility(View.GONE);
            }
        }
        refreshContentData(t);
        itemView.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                onSectionClick(t);
                onBuryClick(t);
            }
        });
        logger.d("ItemDuration:" + (System.currentTimeMillis() - l));
    }


    public void refreshContentData(T t) {
        if (llContent == null) {
            return;
        }
        try {
            // A null item list throws here and is caught by the outer catch, so the views and
            // controllers are left as they were.
            int listSize = t.getItemList().size();
            recycleViews(llContent, listSize);
            int childCount = addChildViews(llContent, listSize);
            // A mismatch between child views and controllers would bind items to the wrong
            // controllers, so binding is skipped entirely.
            if (childCount != childCardList.size()) {
                logger.e("回收子卡错误. childCount: " + childCount + " == listsize:" + childCardList.size());
                return;
            }
            int index = 0;
            if (!XesEmptyUtils.isEmpty(t.getItemList())) {
                for (V childCard : childCardList) {
                    try {
                        // The index comes from the loop over controllers, whose count was checked
                        // to equal the list size above.
                        childCard.onBindData((BaseItemListTemplateEntity.ItemListBean) t.getItemList().get(index), index);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    index++;
                }
            } else {
                logger.w("Error. 数据ItemList为空.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onSectionClick(T t) {
        if (t.getJumpMsg() != null) {
            TemplateUtil.jumpScheme((Activity) mContext, t.getJumpMsg());
        }
    }

    //回收子卡并去除
    private void recycleViews(LinearLayoutCompat llContent, int listSize) {
        int childCount = llContent.getChildCount();
        if (isNeedItemDivider()) {
            // With dividers the views go child, divider, child, so n items need 2n-1 views, and
            // max keeps 0 items at 0 rather than -1. With 3 items and 7 views (4 children), views
            // from index 5 on are removed (2 views), and (2+1)/2 = 1 controller is dropped. With 0
            // items and 7 views, all 7 go and (7+1)/2 = 4 controllers are dropped.
            int size = Math.max(listSize * 2 - 1, 0);
            if (childCount > size) {
                int removeCount = childCount - size;
                // Only trailing views are removed, which matches dropping controllers from the end
                // of the list.
                llContent.removeViews(size, removeCount);
                removeChildCardController((removeCount + 1) / 2);
            }
        } else {
            if (childCount > listSize) {
                int removeCount = childCount - listSize;
                llContent.removeViews(listSize, removeCount);
                removeChildCardController(removeCount);
            }
        }

    }


    //添加子卡
    private int addChildViews(LinearLayoutCompat llContent, int listSize) {
        int childCount = 0;
        if (isNeedItemDivider()) {
            // Counts children among alternating views: 5 views give (5+1)/2 = 3 children.
            childCount = (llContent.getChildCount() + 1) / 2;
        } else {
            childCount = llContent.getChildCount();
        }
        if (childCount < listSize) {

            int needAdd = listSize - childCount;
            boolean hasViews = llContent.getChildCount() > 0;
            // The last existing view is a child, so a divider must come before the first new
            // child.
            if (hasViews && isNeedItemDivider()) {
                llContent.addView(createChildDivideView());
            }
            for (int i = 0; i < needAdd; i++) {
                V view = createChildView(i);
                // The new child view has no layout params, so addView gives it LinearLayout's
                // default params.
                llContent.addView(view.onCreateView(mContext, null));
                view.onViewAttachedToWindow();
                // Dividers only go between new children, never after the last one.
                if (isNeedItemDivider() && i != needAdd - 1) {
                    llContent.addView(createChildDivideView());
                }
            }
            // All missing children were added, so the child count now equals the item count.
            return listSize;
        } else if (childCount > listSize) {
            logger.e("组卡中子卡回收失败. childCount: newCount" + childCount + " " + listSize);
        }

        return childCount;
    }

    private void removeChildCardController(int removeCount) {
        for (int i = 0; i < removeCount; i++) {
            // Removes from the end, matching the views removed from the end of llContent.
            childCardList.remove(childCardList.size() - 1);
        }
    }

    private V createChildView(int position) {
        V childView = createChildController(position);
        // Registered at the end of the list, in the same order as the view that is appended next.
        childCardList.add(childView);
        return childView;
    }

    public abstract V createChildController(int position);

    public abstract View createChildDivideView();

    public abstract int getSectionLayout();

    public abstract void onViewCreated(View rootView);

    /**
     * Defaults to no dividers; a subclass that returns true must also supply views from
     * createChildDivideView.
     */
    public boolean isNeedItemDivider() {
        return false;
    }

    public void onBuryShow(T t) {
        if (t != null) {
            SectionBuryHelper.show(t);
        }
    }

    public void onBuryClick(T t) {
        if (t != null) {
            SectionBuryHelper.click(t);
        }
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        // Forwarded so each child clears its shown flag and can report a show again after
        // reattaching.
        for (V childCard : childCardList) {
            try {
                childCard.onViewDetachedFromWindow();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(T t, int position, int headerCount) {
        super.onViewAttachedToWindow(t, position, headerCount);
        // Reports a section show on each attach, so scrolling the section back into the list
        // reports it again.
        onBuryShow(t);
    }
}
