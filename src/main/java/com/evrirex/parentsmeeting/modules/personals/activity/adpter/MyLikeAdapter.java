/*
 * Adapter for the liked items list, built from two item view delegates: MyLikeItemViewDelegate,
 * which handles non-empty entries, and EmptyItemViewDelegate. It holds a mode (0 normal, 1 edit)
 * and one checked set per mode, which the item delegate reads on every bind. The caller fills
 * those sets through setCheckedList and addCheckedList, while row taps and long presses are passed
 * out through OnActionListener.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.adpter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.framework.entity.BaseEvent;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.personals.entity.MyLikeEntity;
import com.evrirex.ui.adapter.RCommonAdapter;

import java.util.HashSet;
import java.util.List;

public class MyLikeAdapter extends RCommonAdapter<MyLikeEntity> {

    private Logger logger = LoggerFactory.getLogger("MyLikeAdapter");


    private OnActionListener onActionListener;

    // 0: 普通模式, 1: 编辑模式
    private int mode = 0;

    /**
     * Checked items for normal mode; any mode value other than 1 maps here.
     */
    private HashSet<MyLikeEntity> checkedList = new HashSet<>();

    /**
     * Checked items for edit mode (mode 1).
     */
    private HashSet<MyLikeEntity> editCheckedList = new HashSet<>();

    public MyLikeAdapter(Context context, List<MyLikeEntity> data) {
        super(context, data);
        addItemViewDelegate(new MyLikeItemViewDelegate(this));
        addItemViewDelegate(new EmptyItemViewDelegate());
        setOnItemClickListener(onItemClickListener);
    }

    /**
     * 获取编辑状态
     */
    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Returns the live set, not a copy, so changes made by the caller show up at the next bind;
     * for example, mode 2 returns the normal set.
     */
    public HashSet<MyLikeEntity> getCheckedList(int mode) {
        HashSet<MyLikeEntity> sourceList = checkedList;
        if (mode == 1) {
            sourceList = editCheckedList;
        }
        return sourceList;
    }

    /**
     * Replaces the chosen set's contents; duplicates collapse according to MyLikeEntity equality.
     */
    public void setCheckedList(int mode, List<MyLikeEntity> sourceList) {
        HashSet<MyLikeEntity> targetList = checkedList;
        if (mode == 1) {
            targetList = editCheckedList;
        }
        targetList.clear();
        targetList.addAll(sourceList);
    }

    /**
     * Adds to the chosen set without clearing it.
     */
    public void addCheckedList(int mode, List<MyLikeEntity> sourceList) {
        HashSet<MyLikeEntity> targetList = checkedList;
        if (mode == 1) {
            targetList = editCheckedList;
        }
        targetList.addAll(sourceList);
    }


    @Override
    public int getItemCount() {
        // Logs the count on every call, and RecyclerView calls this often.
        int count = super.getItemCount();
        logger.d("getItemCount:item=" + count);
        return count;
    }


    /**
     * Field initializers run before the constructor body, so this listener is already set when the
     * constructor registers it.
     */
    RCommonAdapter.OnItemClickListener onItemClickListener = new RCommonAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

        }

        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            // A long press is consumed only when a listener exists and the adapter is in normal
            // mode; in edit mode it returns false and is not handled.
            if (onActionListener != null && getMode() == 0) {
                onActionListener.onLognClick(position);
                return true;
            }
            return false;
        }
    };

    public void setOnActionListener(MyLikeAdapter.OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    public MyLikeAdapter.OnActionListener getOnActionListener() {
        return onActionListener;
    }


    /**
     * Callbacks to the screen: onAction receives events such as CheckMyLikeActionEvent from the
     * item delegate, and onLognClick receives the long-pressed position.
     */
    public interface OnActionListener {

        void onAction(BaseEvent baseEvent);

        void onLognClick(int position);


    }

}
