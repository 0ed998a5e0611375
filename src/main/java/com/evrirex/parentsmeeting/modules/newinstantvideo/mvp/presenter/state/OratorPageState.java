/*
 * Holds the orator page's state code, plan entity and recording flag, and publishes state and plan
 * changes through LiveData that callers get from the getters. The setters update both the plain
 * field and its LiveData, so the parcel, which carries only the plain fields, matches what was
 * last published. Restoring from a Parcel fills the fields only, and the LiveData holders stay
 * empty until setState or setPlanInfo is called again.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.presenter.state;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.lifecycle.MutableLiveData;

import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationPlanEntity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class OratorPageState implements Parcelable {

    public static final int STATE_RECORD = 0x100;
    public static final int STATE_RESULT = 0x200;
    public static final int STATE_ERROR = 0x300;

    public static final Creator<OratorPageState> CREATOR = new Creator<OratorPageState>() {
        @Override
        public OratorPageState createFromParcel(Parcel in) {
            return new OratorPageState(in);
        }

        @Override
        public OratorPageState[] newArray(int size) {
            return new OratorPageState[size];
        }
    };

    private final MutableLiveData<Integer> stateLiveData = new MutableLiveData<>();
    private final MutableLiveData<OrationPlanEntity> planInfoLiveData = new MutableLiveData<>();
    @PageState
    private int state;
    private OrationPlanEntity planInfo;
    /**
     * Kept only as a field and in the parcel, so no observer is notified when it changes.
     */
    private boolean isRecording;

    public OratorPageState() {
    }

    protected OratorPageState(Parcel in) {
        state = in.readInt();
        // Reads must follow the order writeToParcel writes: the state int, then the plan
        // parcelable, then the recording flag as 1 or 0.
        planInfo = in.readParcelable(OrationPlanEntity.class.getClassLoader());
        isRecording = in.readInt() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(state);
        dest.writeParcelable(planInfo, flags);
        dest.writeInt(isRecording ? 1 : 0);
    }

    public boolean isRecording() {
        return isRecording;
    }

    public void setRecording(boolean recording) {
        isRecording = recording;
    }

    public void setPlanInfo(OrationPlanEntity planInfo) {
        this.planInfo = planInfo;
        this.planInfoLiveData.setValue(planInfo);
    }

    /**
     * 设置state状态值
     */
    public void setState(int state) {
        this.state = state;
        // setValue delivers the value synchronously to active observers and must run on the main
        // thread.
        this.stateLiveData.setValue(state);
    }

    /**
     * 获取state状态值
     */
    public MutableLiveData<Integer> getState() {
        return stateLiveData;
    }

    /**
     * 获取计划数据
     */
    public MutableLiveData<OrationPlanEntity> getPlanInfo() {
        return planInfoLiveData;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PageState {

    }
}
