/*
 * A FrameLayout that shows one team member in one of three looks: an empty seat, an offline
 * member, or an online member with a name, an avatar and count-up totals for coins and energy.
 * initView inflates the layout and starts every instance offline. bindData fills the view from a
 * GroupHonorStudent, switches to the empty seat for null, and forces the ONLINE state for self and
 * robots. The empty-seat and offline overlays come from ViewStubs inflated on first use, and both
 * setters write the root background, so whichever is called last decides it. mCoinNum and mEnergy
 * hold the totals that updateData and setData change.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.weight;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.base.live.framework.live.entity.GroupHonorStudent;

/**
 * 用一个布局处理同学的空位、离线、在线三种状态
 */
public class StudentInfoView extends FrameLayout {

    public StudentInfoView(@NonNull Context context) {
        super(context);
        initView();
    }

    public StudentInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public StudentInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    //日志
    protected Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());

    /**
     * Set once bindData has run; only its log line reads it.
     */
    private boolean dataInited = false;
    private boolean isSelf = false;

    public enum OnlineState {
        /**
         * 在线
         */
        ONLINE,

        /**
         * 离线
         */
        OFFLINE
    }

    /**
     * Subclasses may return another layout, but initView looks up the same view ids in it.
     */
    protected int getLayoutId() {
        return R.layout.layout_custom_group3v3_student_info;
    }

    /**
     * 全部区域
     */
    protected View infoAllRoot;

    /**
     * 信息展示区域
     */
    protected View infoRoot;
    /**
     * 头像
     */
    protected ImageView ivHead;
    /**
     * 头像蒙版，显示自己时显示
     */
    protected ImageView ivHeadCover;
    /**
     * 名字
     */
    protected TextView tvName;

    //整个身份信息区域
    protected View infoContainer;

    /**
     * 金币数
     */
    protected SmoothAddView tvCoin;

    /**
     * 人气数
     */
    protected SmoothAddView tvEnergy;

    private OnlineState onlineState = OnlineState.OFFLINE;

    protected void initView() {
        LayoutInflater.from(getContext())
                .inflate(getLayoutId(), this);
        infoAllRoot = findViewById(R.id.fr_group3v3_student_all_root);
        infoRoot = findViewById(R.id.ll_group3v3_student_info_root);
        ivHead = findViewById(R.id.iv_group3v3_student_info_head);
        ivHeadCover = findViewById(R.id.iv_group3v3_student_info_mask);
        tvName = findViewById(R.id.iv_group3v3_student_info_name);
        infoContainer = findViewById(R.id.ll_group3v3_student_info_container);
        tvCoin = findViewById(R.id.tv_group3v3_student_info_gold);
        tvEnergy = findViewById(R.id.tv_group3v3_student_info_energy);
        // Every instance starts in the offline look, which also inflates the offline stub.
        setOnlineState(OnlineState.OFFLINE);
    }

    /**
     * 获取飞金币 动画的终点坐标
     *
     * @return
     */
    public View getGoldView() {
        // 有图片取图片，保险点
        if (tvCoin != null && tvCoin.getImageView() != null) {
            return tvCoin.getImageView();
        }
        // Falls back to the SmoothAddView itself when it has no icon, or to null when tvCoin was
        // not found.
        return tvCoin;
    }

    /**
     * 获取飞人气 动画的终点坐标
     *
     * @return
     */
    public View getEnergyView() {
        // 有图片取图片，保险点
        if (tvEnergy != null && tvEnergy.getImageView() != null) {
            return tvEnergy.getImageView();
        }
        return tvEnergy;
    }

    public long getGold() {
        return mCoinNum;
    }

    public long getEnergy() {
        return mEnergy;
    }

    protected long mEnergy;
    protected long mCoinNum;

    /**
     * Adds the deltas to the stored totals. A positive delta counts up from the SmoothAddView's
     * own parsed total, not from mEnergy or mCoinNum. A zero or negative delta cancels any
     * count-up and writes the new stored total at once. For example, with stored coins 20,
     * updateData(5, 0) animates energy by 5 while the coin text is rewritten as 20.
     */
    public void updateData(int energy, int coin) {
        mEnergy = mEnergy + energy;
        mCoinNum = mCoinNum + coin;
        if (energy > 0) {
            tvEnergy.smoothAddNum(energy);
        } else {
            if (tvEnergy.isAnimRunning()) {
                tvEnergy.cancelAnim();
            }
            tvEnergy.setText("" + mEnergy);
        }
        if (coin > 0) {
            tvCoin.smoothAddNum(coin);
        } else {
            if (tvCoin.isAnimRunning()) {
                tvCoin.cancelAnim();
            }
            tvCoin.setText("" + mCoinNum);
        }
    }

    /**
     * Replaces the stored totals; a value of zero or less still changes the stored total but
     * leaves the shown text as it was.
     */
    public void setData(int energy, int coin) {
        mEnergy = energy;
        mCoinNum = coin;
        if (energy > 0) {
            tvEnergy.setText("" + mEnergy);
        }
        if (coin > 0) {
            tvCoin.setText("" + mCoinNum);
        }
    }

    /**
     * 绑定数据
     *
     * @param student
     */
    public void bindData(GroupHonorStudent student, boolean isUseEnName) {
        Log.d("StudentInfoView", "bindData inited - " + dataInited);

        initData(student, isUseEnName);

        dataInited = true;
    }

    /**
     * 设置当前同学的在线状态
     *
     * @param onlineState
     */
    public void setOnlineState(OnlineState onlineState) {
        this.onlineState = onlineState;
        if (onlineState == OnlineState.OFFLINE) {
            setOfflineVisible(View.VISIBLE);
        } else {
            setOfflineVisible(View.GONE);
        }
    }

    /**
     * Only self and robots are forced online; other members keep the state set earlier, which is
     * OFFLINE unless setOnlineState was called. Setting the texts also resets each SmoothAddView's
     * parsed total, which is the base for later count-ups.
     */
    private void initData(GroupHonorStudent student, boolean isUseEnName) {
        if (student != null) {
            isSelf = student.isMe();
            if (isSelf) {
                // 自己始终在线
                setOnlineState(OnlineState.ONLINE);
            } else if (student.isRobot()) {
                // 机器人始终在线
                setOnlineState(OnlineState.ONLINE);
            }
            mCoinNum = student.getGold();
            mEnergy = student.getEnergy();
            tvCoin.setText(mCoinNum + "");
            tvEnergy.setText(mEnergy + "");
            setNoneStudentVisible(View.GONE);
            setName(student, isUseEnName);
            setStudentHead(student);
        } else {
            // A null student shows the empty seat and leaves the name, avatar and totals from any
            // earlier bind in place.
            setNoneStudentVisible(View.VISIBLE);
            logger.i("一个空位队员，占位");
        }
    }

    /**
     * 设置姓名
     */
    private void setName(GroupHonorStudent student, boolean isUseEnName) {
        String name = isUseEnName ? student.getEnName() : student.getStuName();
        // An empty or null name falls back to a fixed default label.
        name = TextUtils.isEmpty(name) ? "网校学员" : name;
        tvName.setText(name);
        if (student.isMe()) {
            tvName.setTextColor(ContextManager.getContext().getResources().getColor(R.color.COLOR_FF5C3C));
        } else {
            tvName.setTextColor(ContextManager.getContext().getResources().getColor(R.color.COLOR_FF5B4837));
        }
    }

    /**
     * 设置头像
     */
    private void setStudentHead(GroupHonorStudent student) {
        //圆形，使用默认占位图
        ImageLoader.with(ContextManager.getContext()).asCircle()
                .load(student.getIconUrl())
                .placeHolder(R.drawable.ic_group3v3_head_default)
                .into(ivHead);
        //如果是自己则显示遮罩
        ivHeadCover.setVisibility(student.isMe() ? View.VISIBLE : View.GONE);
    }

    /**
     * 空缺同学布局
     */
    protected View noneStudentLayout;

    protected void setNoneStudentVisible(int visible) {
        if (noneStudentLayout == null) {
            // A ViewStub can be inflated only once and then leaves the hierarchy, so the inflated
            // view is cached and the stub is never looked up again.
            noneStudentLayout = ((ViewStub) findViewById(R.id.vs_group3v3_none_student)).inflate();
        }

        if (visible == View.VISIBLE) {
            infoAllRoot.setBackground(getResources().getDrawable(R.drawable.group3v3_shape_none_or_noline_student));
        } else {
            infoAllRoot.setBackground(getResources().getDrawable(R.drawable.group3v3_shape_rectangle_yellow));
        }

        // The empty seat hides all of infoRoot, including the name and avatar.
        noneStudentLayout.setVisibility(visible);
        //空同学时信息区域隐藏
        infoRoot.setVisibility(visible == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * 离线用户的布局
     */
    protected View offlineLayout;

    protected void setOfflineVisible(int visible) {
        if (offlineLayout == null) {
            offlineLayout = ((ViewStub) findViewById(R.id.vs_group3v3_offline)).inflate();
        }

        if (visible == View.VISIBLE) {
            infoAllRoot.setBackground(getResources().getDrawable(R.drawable.group3v3_shape_none_or_noline_student));
        } else {
            infoAllRoot.setBackground(getResources().getDrawable(R.drawable.group3v3_shape_rectangle_yellow));
        }

        // Offline hides only infoContainer, while the empty seat hides infoRoot.
        offlineLayout.setVisibility(visible);
        //离线时身份信息区域隐藏
        infoContainer.setVisibility(visible == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Left empty and without a call to super, so nothing extra runs here when this view or an
     * ancestor changes visibility.
     */
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
    }

}
