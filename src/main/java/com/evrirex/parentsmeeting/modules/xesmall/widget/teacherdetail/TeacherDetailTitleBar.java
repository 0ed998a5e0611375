/*
 * A title bar widget that inflates its own layout, forwards back and share taps to a listener, and
 * switches between two looks: transparent with the title hidden, or white with the title shown.
 * setTitleStatus picks the look. While setNetError(true) is in force, setTitleStatus returns at
 * once, so the white error look stays until setNetError(false) restores the transparent look.
 * setTitleData stores the base info and copies its name into the title text.
 */
package com.evrirex.parentsmeeting.modules.xesmall.widget.teacherdetail;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherDetailInfoEntity;

public class TeacherDetailTitleBar extends RelativeLayout {

    /**
     * 标题栏状态，常规状态，背景透明，标题隐藏
     */
    public static final int STATUS_NONAL = 1;
    /**
     * 标题栏状态，背景白色，显示标题
     */
    public static final int STATUS_FLY = 2;
    /**
     * 标题内容
     */
    private TextView mTitleTv;
    /**
     * 返回按钮
     */
    private ImageView mBackBtn;
    /**
     * 分享按钮
     */
    private ImageView mShareBtn;
    /**
     * 子view点击监听
     */
    private TeacherDetailTitleClickListenre mChildClickListener;

    /**
     * Last value passed to setTitleData; fillUi reads its name. It may be null, in which case the
     * title is left as it was.
     */
    private TeacherDetailInfoEntity.BaseInfo mBaseInfo;

    /**
     * While true, setTitleStatus ignores every call, so later status changes cannot undo the error
     * look.
     */
    private boolean isNetError;

    public TeacherDetailTitleBar(Context context) {
        super(context);
        init();
    }

    public TeacherDetailTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TeacherDetailTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Shared by all three constructors. It must finish before any setter runs, because every
     * setter uses the views found here.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.title_teacher_detail, this, true);
        mBackBtn = findViewById(R.id.mall_teacher_detail_title_back_bt);
        mShareBtn = findViewById(R.id.mall_teacher_detail_title_share_bt);
        mTitleTv = findViewById(R.id.mall_teacher_detail_title_tv);

        mBackBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is only forwarded when a listener is set; taps before
                // setChildClickListener are dropped.
                if (null != mChildClickListener) {
                    mChildClickListener.onLeftClickListener(mBackBtn);
                }
            }
        });

        mShareBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as the back button: with no listener set the tap does nothing.
                if (null != mChildClickListener) {
                    mChildClickListener.onRightClickListener(mShareBtn);
                }
            }
        });

        // isNetError is still false here, so this call is not skipped and the bar starts
        // transparent with the title hidden.
        setTitleStatus(STATUS_NONAL);
    }

    /**
     * Any value other than STATUS_NONAL, not only STATUS_FLY, gives the white look with the title
     * shown and both buttons selected.
     */
    public void setTitleStatus(int status) {
        if (isNetError) {
            return;
        }
        if (status == STATUS_NONAL) {
            mBackBtn.setSelected(false);
            mTitleTv.setVisibility(INVISIBLE);
            mShareBtn.setSelected(false);
            setBackgroundColor(Color.parseColor("#00ffffff"));
        } else {
            setBackgroundColor(Color.parseColor("#ffffffff"));
            mBackBtn.setSelected(true);
            mTitleTv.setVisibility(VISIBLE);
            mShareBtn.setSelected(true);
        }
    }

    /**
     * The flag is stored before the look is applied. Passing false resets to the transparent look
     * directly and does not go back to the status last requested.
     */
    public void setNetError(boolean isError) {
        this.isNetError = isError;
        if (isError) {
            //网络错误时
            setBackgroundColor(Color.parseColor("#ffffffff"));
            mBackBtn.setSelected(true);
            mTitleTv.setVisibility(VISIBLE);
            mShareBtn.setSelected(true);
        } else {
            //重置常规状态
            mBackBtn.setSelected(false);
            mTitleTv.setVisibility(INVISIBLE);
            mShareBtn.setSelected(false);
            setBackgroundColor(Color.parseColor("#00ffffff"));
        }
    }


    public void setTitleData(TeacherDetailInfoEntity.BaseInfo baseInfo) {
        mBaseInfo = baseInfo;
        fillUi();
    }

    /**
     * 绘制数据
     */
    private void fillUi() {
        // A null base info leaves the current title text unchanged instead of clearing it.
        if (null == mBaseInfo) {
            return;
        }
        mTitleTv.setText(mBaseInfo.name);
    }

    public void setChildClickListener(TeacherDetailTitleClickListenre childClickListener) {
        this.mChildClickListener = childClickListener;
    }

    public interface TeacherDetailTitleClickListenre {
        /**
         * @param view 返回键
         */
        void onLeftClickListener(View view);

        /**
         * @param view 分享键
         */
        void onRightClickListener(View view);
    }

}
