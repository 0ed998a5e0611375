package com.evrirex.parentsmeeting.module.play.ui.cont;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.module.play.ui.widget.CtMediaControllerPopWindow;

/**
 * 控制条页签弹出的列表弹窗（倍速、目录等）。
 */
public interface PopWindowShowDelegate {
    void onEmptyCLick(OnEmptyClick onEmptyClick);

    RecyclerView.Adapter getAdapter();

    RecyclerView getRecyclerView();

    void setListener(RecyclerView.OnScrollListener listener);

    void show();

    void hide();

    boolean isShow();

    View getRootView();

    /** 列表上面浮着的一层 */
    LinearLayout getSupernatantView();

    void setOnShowListener(CtMediaControllerPopWindow.ShowListener showListener);
}
