package com.evrirex.parentsmeeting.modules.downLoad.entity;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.downLoad.widget.courseviewpager.DownLoadView;
import com.evrirex.ui.widget.CircleImageView;

/**
 * 下载中列表一行的控件（作为行 View 的 tag 复用），以及当前绑定到这一行的下载视图
 */
public class DownloadHolder {
    public ViewGroup headlayout;
    public TextView titleText;
    public TextView urlText;
    public TextView speedText;
    public TextView sizeText;
    public ProgressBar bar;
    public TextView statusText;
    public TextView localstatusText;
    public ImageView ivDownLoad;
    public CheckBox selectCheck;
    public CircleImageView target;
    public TextView description;
    public DownLoadView weakdownLoad;
}
