/*
 * Declares the contract between the grade-and-province selection screen and its presenter.
 * Presenter covers the requests and the selection state: saving the selection, loading grades for
 * a province, loading high-school campus info, claiming pending gifts, checking permissions and
 * reading the chosen province and grade. View declares the result callbacks for those operations,
 * each split into start, success or failure variants. OnGradeSelectListener is the hook through
 * which a grade choice is reported, and the presenter exposes it via getSelectListener.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.grade.page;

import android.content.Intent;

import com.evrirex.common.business.province.ProvinceEntity;
import com.evrirex.contentcommon.entity.HighSchoolAppEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.home.bean.GradeBean;
import com.evrirex.parentsmeeting.modules.contentcenter.home.bean.GradeListBean;

public interface IGradeProvince {

    /**
     * Callbacks come as start/success/failure groups. onHighSchoolSuccess and updateProvince carry
     * the province id they apply to, so the view can tell which province a result belongs to.
     */
    interface View {

        /**
         * 开始获取高中校区信息
         */
        void onHighSchoolStart();

        /**
         * 获取高中校区信息-成功
         *
         * @param highSchoolBean 高中校区信息
         * @param provinceId     对应省份id
         */
        void onHighSchoolSuccess(HighSchoolAppEntity highSchoolBean, String provinceId);

        /**
         * 获取高中校区信息-失败
         */
        void onHighSchoolFail();

        /**
         * 待领取礼物结束
         */
        void onPendingGiftFinish();

        /**
         * 保存年级以及省份信息-成功
         */
        void onSaveSuccess();

        /**
         * 保存年级以及省份信息-失败
         */
        void onSaveFailure();

        /**
         * 年级获取-成功
         *
         * @param gradeListBean 年级列表
         */
        void onGradeListSuccess(GradeListBean gradeListBean);

        /**
         * 年级获取-失败
         */
        void onGradeListFailed();

        /**
         * 省份更新
         *
         * @param provinceId 对应省份id
         * @param disable    是否不可更改
         */
        void updateProvince(String provinceId, boolean disable);
    }

    /**
     * saveSelectInfo returns a boolean, unlike the other void requests. getSelectedProvince and
     * getSelectedGrade read the state built up by onProvinceSelect and by the grade listener.
     * onDestroy is the teardown call for when the view goes away.
     */
    interface Presenter {
        /**
         * 保存跳板选择信息
         */
        void saveJumpSelectInfo();

        /**
         * 保存选择信息
         */
        boolean saveSelectInfo();

        /**
         * 获取年级列表
         *
         * @param provinceId 对应省份id
         * @param gradeId    年级id（默认选中）
         */
        void getGradeList(String provinceId, String gradeId);

        /**
         * 获取高中校区信息
         *
         * @param provinceId 对应省份id
         */
        void getHighSchoolAppInfo(String provinceId);

        /**
         * 领取未领取的用户礼物
         */
        void pendingUserGift();

        /**
         * 权限检查
         */
        void checkPermission();

        /**
         * 通过extra传入省份选择数据
         */
        void onProvinceSelect(Intent data);

        /**
         * 获取选择省份
         */
        ProvinceEntity getSelectedProvince();

        /**
         * 获取选择的年级
         */
        GradeBean getSelectedGrade();

        /**
         * 获取年级选择回调监听器
         */
        OnGradeSelectListener getSelectListener();

        /**
         * 销毁
         */
        void onDestroy();

    }

    /**
     * 年级选择回调
     */
    interface OnGradeSelectListener {
        /**
         * 选择年级
         */
        void onGradeSelect(GradeBean grade);
    }

}
