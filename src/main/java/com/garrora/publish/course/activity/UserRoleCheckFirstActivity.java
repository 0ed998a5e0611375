/*
 * Shows authorization text before the identity check and moves on to the check when the user
 * agrees. initData asks the view model for the text, and the observer joins its content items into
 * one block for display. The agree button routes to the check screen and closes this one.
 */
package com.garrora.publish.course.activity;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.common.base.BaseVmActivity;
import com.garrora.publish.course.databinding.MainUserRoleCheckFirstBinding;
import com.garrora.publish.course.fragment.UserRoleCheckViewModel;

public class UserRoleCheckFirstActivity extends BaseVmActivity<MainUserRoleCheckFirstBinding, UserRoleCheckViewModel> {


    @Override
    protected MainUserRoleCheckFirstBinding getViewBinding() {
        return MainUserRoleCheckFirstBinding.inflate(getLayoutInflater());
    }

    @Override
    protected UserRoleCheckViewModel getViewModel() {
        return new UserRoleCheckViewModel();
    }

    @Override
    public void onPrepareIntent(Intent intent) {

    }

    @Override
    public void initData() {
        mViewModel.getAuthorization();
        mBinding.clBack.setOnClickListener(view -> finish());
        mBinding.agreeBtn.setOnClickListener(view ->
        {
            ARouter.getInstance().build("/shelf/UserRoleCheckActivity").navigation();
            finish();
        });
        // Each item gets a blank line and a four-space indent, e.g. ["A","B"] becomes "\n\n
        // A\n\n    B"; the content list must be non-null.
        mViewModel.parentAuthorizationBeanMutableLiveData.observe(this, (it) -> {
            StringBuilder content = new StringBuilder();
            for (int i = 0; i < it.content.size(); i++) {
                content.append("\n\n    ").append(it.content.get(i));
            }
            mBinding.info.setText(content);

        });
    }

    @Override
    public void finish() {
        super.finish();
    }
}
