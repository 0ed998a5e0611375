/*
 * Shows a full-width drop-down list of folders below an anchor view. The folder adapter is built
 * once in the constructor, and its data is replaced on each show. Item clicks reach the listener
 * given to setItemClickListener.
 */
package com.garrora.kit_imageselector;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class FolderPopupWindow extends PopupWindow {
  private final ImageFolderAdapter folderAdapter;
  
  public FolderPopupWindow(Context context) {
    super(context);
    setWidth(WindowManager.LayoutParams.MATCH_PARENT);
    setOutsideTouchable(false);
    // The window is neither focusable nor outside-touchable, so it takes no key focus. The
    // transparent drawable leaves the layout's own background visible.
    setFocusable(false);
    setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    RecyclerView view = (RecyclerView) LayoutInflater.from(context).inflate(R.layout.is_folder_popup, null, false);
    view.setLayoutManager(new LinearLayoutManager(context));
    folderAdapter = new ImageFolderAdapter(new ArrayList<>());
    view.setAdapter(folderAdapter);
    setContentView(view);
  }
  
  public void show(View view, int height, List<FolderBean> list) {
    // A null anchor, or a null or empty list, shows nothing and leaves the old data in place.
    if (view != null && list != null && !list.isEmpty()) {
      folderAdapter.setNewData(list);
      setHeight(height);
      showAsDropDown(view,0,0);
    }
  }
  
  public void setItemClickListener(BaseQuickAdapter.OnItemClickListener itemClickListener) {
    if (folderAdapter != null) {
      folderAdapter.setOnItemClickListener(itemClickListener);
    }
  }
}
