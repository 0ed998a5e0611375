/*
 * Runs an identity check form: a name and a card number of up to 18 characters are entered,
 * checked as they are typed, and submitted through UserRoleCheckViewModel. UI state lives in the
 * view model's LiveData flags. Text watchers and focus listeners set the flags, and observers turn
 * them into the submit button's look, the clear icons, the loading animation and the success
 * handling. initData sets every flag before the listeners and observers read them through
 * getValue() and unbox the results. On success the cached user is marked as bound, an event is
 * posted on EventBus and the screen closes.
 */
package com.garrora.publish.course.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.common.base.BaseVmActivity;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.event.UserRoleCheckSuccessEvent;
import com.garrora.publish.common.utils.CommonUtil;
import com.garrora.publish.common.utils.RegexUtils;
import com.garrora.publish.course.R;
import com.garrora.publish.course.databinding.MainUserRoleCheckBinding;
import com.garrora.publish.course.fragment.UserRoleCheckViewModel;
import com.garrora.publish.framework.hostAbility.BookStageHelper;
import com.garrora.publish.framework.utils.SpanUtils;
import com.garrora.publish.framework.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class UserRoleCheckActivity extends BaseVmActivity<MainUserRoleCheckBinding, UserRoleCheckViewModel> {

    @Override
    protected MainUserRoleCheckBinding getViewBinding() {
        return MainUserRoleCheckBinding.inflate(getLayoutInflater());
    }

    @Override
    protected UserRoleCheckViewModel getViewModel() {
        return new UserRoleCheckViewModel();
    }

    @Override
    public void onPrepareIntent(Intent intent) {

    }

    /**
     * Builds the agreement line from two spans: the lead-in in light grey, then the policy title
     * in a darker grey and bold.
     */
    private void setAgreement(TextView textView) {
        String ttsRuleSp1 = getResources().getString(R.string.common_i_have_read_and_agree);
        String ttsRuleSp2 = getResources().getString(R.string.common_user_personal_info_protect_privacy_title);
        SpanUtils.with(textView)
                .append(ttsRuleSp1)
                .setForegroundColor(ContextCompat.getColor(this, R.color.common_color_999999))
                .append(ttsRuleSp2)
                .setForegroundColor(ContextCompat.getColor(this, R.color.common_color_8E9398))
                .setBold()
                .create();
    }

    @Override
    public void initData() {
        // Every flag gets a value first, because the Boolean results of getValue() are unboxed in
        // the listeners and observers below.
        mViewModel.isHasName.setValue(false);
        mViewModel.isNameFocus.setValue(false);
        mViewModel.isCardFocus.setValue(false);
        mViewModel.isHasCard.setValue(false);
        mViewModel.isCanSubmit.setValue(false);
        mViewModel.isShowLoading.setValue(false);
        mViewModel.isSubmitSuccess.setValue(false);
        setAgreement(mBinding.tvAgreement);
        // If any inserted character fails isAllowedCharacter, returning "" drops the whole
        // insertion, while null keeps it unchanged. For example, pasting three characters of which
        // one is disallowed inserts none of them.
        mBinding.etCheckName.setFilters(new InputFilter[]{(source, start2, end2, dest, dstart, dend) -> {
            char word;
            for (int i = start2; i < end2; i++) {
                word = source.charAt(i);
                if (!CommonUtil.isAllowedCharacter(word)) {
                    return "";
                }
            }
            return null;
        }});
        mBinding.tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the privacy policy in the routed web view screen, passing the title and
                // address as string extras.
                ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                        .withString("web_url_title_key", getResources().getString(R.string.common_user_personal_info_protect_privacy))
                        .withString("web_url_load_key", "https://cdn.example/book/android_policy.html")
                        .navigation();
            }
        });
        mBinding.etCheckCard.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        mBinding.tvSubmit.setOnClickListener(v -> {
            // The click does nothing unless the flag is true; both fields are trimmed before
            // submitting.
            if (mViewModel.isCanSubmit.getValue()) {
                mViewModel.submitCard(mBinding.etCheckName.getText().toString().trim(), mBinding.etCheckCard.getText().toString().trim());
            }
        });
        mBinding.clBack.setOnClickListener(v -> onBackPressed());
        mBinding.flClearCard.setOnClickListener(v -> mBinding.etCheckCard.setText(""));
        mBinding.flClearName.setOnClickListener(v -> mBinding.etCheckName.setText(""));
        mBinding.etCheckName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String name = s.toString().trim();
                // After trimming, a name of only spaces counts as absent.
                mViewModel.isHasName.setValue(!TextUtils.isEmpty(name) && name.length() > 0);
                // Readiness is recomputed on each edit of either field, so it needs a valid card
                // and a non-empty name at the same time.
                mViewModel.isCanSubmit.setValue((RegexUtils.isIDCard18(mBinding.etCheckCard.getText())
                        && mViewModel.isHasName.getValue()));
            }
        });
        mBinding.etCheckName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                mViewModel.isNameFocus.setValue(b);
            }
        });
        mBinding.etCheckCard.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                mViewModel.isCardFocus.setValue(b);
            }
        });
        mBinding.etCheckCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String cardNo = s.toString().trim();
                mViewModel.isHasCard.setValue(!TextUtils.isEmpty(cardNo) && cardNo.length() > 0);
                mViewModel.isCanSubmit.setValue(RegexUtils.isIDCard18(cardNo) && mViewModel.isHasName.getValue());
            }
        });

        // Enabled: red border, full alpha and white text. Disabled: grey shape at alpha 25 of 255
        // with grey text. mutate() keeps the alpha change off other users of the same drawable.
        mViewModel.isCanSubmit.observe(this, isCanSubmit -> {
            mBinding.tvSubmit.setBackgroundResource(isCanSubmit ? R.drawable.common_color_eb3642_border_24 : R.drawable.common_shape_999999_24);
            mBinding.tvSubmit.getBackground().mutate().setAlpha(isCanSubmit ? 255 : 25);
            mBinding.tvSubmit.setTextColor(ContextCompat.getColor(this, isCanSubmit ? R.color.white : R.color.common_color_999999));
        });
        // A field's clear icon shows only when it has both text and focus; both flags have
        // observers, so a change in either updates the icon.
        mViewModel.isHasName.observe(this, isHasName -> mBinding.ivClearName.setVisibility(isHasName && mViewModel.isNameFocus.getValue() ? View.VISIBLE : View.GONE));

        mViewModel.isHasCard.observe(this, isHasCard -> mBinding.ivClearCard.setVisibility(isHasCard && mViewModel.isCardFocus.getValue() ? View.VISIBLE : View.GONE));
        mViewModel.isNameFocus.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                mBinding.ivClearName.setVisibility(aBoolean && mViewModel.isHasName.getValue() ? View.VISIBLE : View.GONE);
            }
        });
        mViewModel.isCardFocus.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                mBinding.ivClearCard.setVisibility(aBoolean && mViewModel.isHasCard.getValue() ? View.VISIBLE : View.GONE);
            }
        });
        mViewModel.isShowLoading.observe(this, isLoading -> {
            if (isLoading) {
                // The loading animation asset depends on whether the channel is external.
                String path = BookStageHelper.isChannelExternal() ? "booksdk_loading.json" : "loading.json";
                mBinding.lvShowLoading.showLottieChange(path, getResources().getString(R.string.common_lottie_loading));
            } else {
                mBinding.lvShowLoading.closeLottieChange();
            }
        });
        mViewModel.isSubmitSuccess.observe(this, isSuccess -> {
            // Only true triggers anything: the cached user's isBindCard is set to "1" and saved,
            // then a toast and an event follow before the screen closes.
            if (isSuccess) {
                BookUserManager.getInstance().getCurrentUserInfo().setIsBindCard("1");
                BookUserManager.getInstance().updateUserInfo(BookUserManager.getInstance().getCurrentUserInfo(), true);
                ToastUtils.show(getString(R.string.main_user_role_check_success));
                EventBus.getDefault().post(new UserRoleCheckSuccessEvent());
                finish();
            }
        });
    }

    @Override
    public void finish() {
        CommonUtil.hideSoftInput(this);
        super.finish();
    }

}
