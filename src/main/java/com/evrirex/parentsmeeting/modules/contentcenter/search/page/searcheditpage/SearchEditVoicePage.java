/*
 * Drives the search bar of the content search screens: it wires the back, cancel, delete, voice
 * and text-input controls, turns their events into calls on a presenter and on the host search
 * bar, and records click analytics for each. The page is built first, then a
 * SearchEditVoicePresenter registers itself through setPresenter, so every presenter call is
 * guarded against null. The field from switches behavior: when it is 2 the input is made
 * non-editable and taps route back to the search home, otherwise taps open the keyboard and the
 * hot-word or suggestion flow. Voice search checks the record-audio permission, then after a short
 * delay shows a MallVoiceSearchView whose recognized text is added to history and searched.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.page.searcheditpage;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.business.UserBll;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.KeyboardUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.search.SearchIndexActivity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.SearchResultCommonUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.SearchResultContract;
import com.evrirex.parentsmeeting.modules.contentcenter.widget.MallVoiceSearchView;
import com.evrirex.common.util.BuryUtil;

/**
 * View side of the search-bar contract; holds the bar's widgets plus the mode and keyword state
 * shared by all its listeners.
 */
public class SearchEditVoicePage implements SearchResultContract.ISearchVoiceView {
    ImageView vSearchBack;
    TextView tvCancel;
    EditText etSearchInput;
    ImageView ivVoiceSearch;
    ImageView ivDelKeyWord;
    MallVoiceSearchView mVoiceSearchView;
    /**
     * Set through setPresenter; stays null until a presenter registers, which is why each use
     * checks it.
     */
    SearchEditVoicePresenter searchVoicePresenter;
    Context mContext;
    View mView;
    private SearchResultContract.ISearchVoiceBar searchVoiceBar;
    private String fromOldActivityString;
    private SearchResultContract.ISearchClick interClick;
    /**
     * Keyword copied from the input whenever an editor action fires; several analytics events
     * report it, so they see the last captured value rather than the live text.
     */
    private String searchText;

    private Logger logger = LoggerFactory.getLogger("SearchEditVoicePage");
    private boolean interceptorDataShow = true;

    /**
     * Always inflates its own bar layout, and from stays 0, so the editable (non-result) behavior
     * applies.
     */
    public SearchEditVoicePage(Context context, SearchResultContract.ISearchVoiceBar _search_view) {
        this.mContext = context;
        this.searchVoiceBar = _search_view;
        initView(true);
        initListener();
    }

    /**
     * When a view is passed its widgets are looked up inside it; a null view makes initView
     * inflate the default bar layout instead.
     */
    public SearchEditVoicePage(Context context, SearchResultContract.ISearchVoiceBar _search_view, View view, String fromOldActivityString) {
        this.mContext = context;
        this.searchVoiceBar = _search_view;
        this.fromOldActivityString = fromOldActivityString;
        this.mView = view;
        initView(view == null);
        initListener();
    }

    /**
     * Page mode: 2 marks the search result page, any other value the editable search page.
     */
    int from;

    /**
     * Assigns from before initView runs, because initView reads it to decide whether the input can
     * be edited.
     */
    public SearchEditVoicePage(Context context, SearchResultContract.ISearchVoiceBar _search_view, View view,
                               String fromOldActivityString, int from) {
        this.mContext = context;
        this.searchVoiceBar = _search_view;
        this.fromOldActivityString = fromOldActivityString;
        this.from = from;
        this.mView = view;
        initView(view == null);
        initListener();
    }

    /**
     * isCard true means no host view was given; mView must be non-null after this step or the
     * lookups below throw.
     */
    public void initView(boolean isCard) {
        if (isCard) {
            mView = View.inflate(mContext, R.layout.item_course_search_search_bar, null);
        }
        vSearchBack = mView.findViewById(R.id.iv_search_back);
        tvCancel = mView.findViewById(R.id.tv_course_search_index_title_cancel);
        etSearchInput = mView.findViewById(R.id.tv_title_bar_content);
        ivDelKeyWord = mView.findViewById(R.id.iv_course_search_index_title_delete);
        ivVoiceSearch = mView.findViewById(R.id.iv_course_select_voice_search);
        // On the result page the field stays clickable but cannot take focus or show a cursor, so
        // a tap reaches the click listener instead of opening the keyboard.
        if (from == 2) {//如果是搜索结果页进行不可编辑EditText
            etSearchInput.setClickable(true);
            etSearchInput.setFocusable(false);
            etSearchInput.setFocusableInTouchMode(false);
            etSearchInput.setCursorVisible(false);
        }
    }

    public void initListener() {
        vSearchBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buryClickBack();
                if (null != searchVoiceBar) {
                    searchVoiceBar.clickBack();
                }
                hideSoftInput();
            }
        });
        ivVoiceSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buryClickVoiceSearch();
                if (null != searchVoiceBar) {
                    searchVoiceBar.search("", true); //语音点击时, 传入的searchKey值为空
                }
                showBackOrCancel(false);
                showVoiceOrDelete(true);
                // Hides the keyboard, then, only if recording permission is granted, shows the
                // voice view after 200 ms.
                showVoiceSearch();
                etSearchInput.requestFocus();
                etSearchInput.setCursorVisible(true);
            }
        });
        etSearchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(final CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // The delete icon is visible exactly while the field holds text.
                showDelete(s.length() == 0 ? false : true);
                // On the result page (from 2) edits are not forwarded to the host.
                if (searchVoicePresenter != null && from != 2) {
                    searchVoicePresenter.changeEditText(s);
                }
            }

        });
        etSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                logger.d("onEditorAction");
                // Runs before the action check, so any editor action overwrites searchText with
                // the current input.
                setDefaultWord();
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // With an empty input the hint becomes the keyword, unless there is no hint,
                    // no context, or the hint equals the default placeholder string; then a prompt
                    // toast is shown and the action is consumed. Example: field empty and hint set
                    // by setHint to a suggested word, pressing search searches that word.
                    if (TextUtils.isEmpty(searchText)) {
                        if (TextUtils.isEmpty(v.getHint()) || mContext == null || TextUtils.equals(v.getHint(), mContext.getString(R.string.content_search_default_word))) {
                            XesToastUtils.showToast("请输入关键字");
                            return true;
                        }
                        searchText = v.getHint().toString();
                    }
                    //点击软键盘中的 搜索 按钮
                    hideSoftInput();
                    if (searchVoicePresenter != null) {
                        searchVoicePresenter.clickSearch(actionId, event, searchText);
                    }
                    // Returning true consumes the search action; other actions return false and
                    // keep their default handling.
                    return true;
                }
                return false;
            }
        });
        ivDelKeyWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buryClickClearEditText();
                // Clearing also fires afterTextChanged, which hides the delete icon.
                etSearchInput.setText("");
                // On the editable page an empty key asks the host for hot words.
                if (from != 2) {
                    if (null != searchVoicePresenter) {
                        searchVoicePresenter.clickEditText("", true);
                    }
                } else {
                    //点击编辑键盘中的清除按钮, 返回首页
                    if (null != searchVoiceBar) {
                        searchVoiceBar.clickBack();
                        hideSoftInput();
                    }
                }
            }
        });
        etSearchInput.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (interClick != null) {
                    interClick.click();
                }
                interceptorDataShow = true;
                buryClickSearchEditText();
                String inputWord = getInputWord();
                if (from != 2) {
                    showSoftInput();
                    etSearchInput.requestFocus();
                    etSearchInput.setCursorVisible(true);
                    showBackOrCancel(false);
                    showVoiceOrDelete(false);
                    // Non-empty text is passed on so suggestions refresh for it; empty text
                    // requests hot words instead.
                    if (!TextUtils.isEmpty(inputWord)) {
                        //判断用户输入编辑框的文字是否为空，传递当前的字符串
                        if (null != searchVoicePresenter) {
                            searchVoicePresenter.searchEditClick(inputWord);
                        }
                    } else {
                        if (null != searchVoicePresenter) {
                            searchVoicePresenter.clickEditText(inputWord, true);
                        }
                    }
                } else {
                    //进入搜索首页
                    if (null != searchVoicePresenter) {
                        searchVoicePresenter.clickEditText(inputWord, true);
                    }
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != searchVoicePresenter) {
                    searchVoicePresenter.clickCancel();
                }
                hideSoftInput();
                buryClickCancel();
            }
        });

    }

    /**
     * Setting text triggers the text watcher, so on the editable page the host is also notified.
     */
    public void setEditText(String _text) {
        if (etSearchInput != null) {
            etSearchInput.setText(_text);
        }
    }

    /**
     * Restores the focusability that initView turns off on the result page, then opens the
     * keyboard after its delay.
     */
    public void requestFocus() {
        logger.i("请求获取焦点");
        if (etSearchInput != null) {
            etSearchInput.requestFocus();
            etSearchInput.setFocusable(true);
            etSearchInput.setFocusableInTouchMode(true);
            etSearchInput.setCursorVisible(true);
            showSoftInput();
        }
    }

    private void buryClickCancel() {
        BuryUtil.click(R.string.click_02_22_008, getSetUserGradeId(), getCurUserGradeId(), "");
    }

    /**
     * Picks the analytics event by page mode.
     */
    private void buryClickSearchEditText() {
        if (2 == from) {
            buryClickSearchResultEditText();
        } else {
            buryClickSearchMiddleEditText();
        }
    }

    private void buryClickSearchMiddleEditText() {
        BuryUtil.click(R.string.click_02_22_006, searchText, getSetUserGradeId(), getCurUserGradeId(), "");
    }

    private void buryClickSearchResultEditText() {
        String buryPageIndex = getBuryPageIndex();
        String burySortType = getBurySortType();
        BuryUtil.click(R.string.click_02_23_003, burySortType, getSetUserGradeId(), getCurUserGradeId(), getInputWord(), buryPageIndex, "");
    }

    /**
     * Sort type and page index are reported as empty strings in every analytics event here.
     */
    private String getBurySortType() {
        return "";
    }

    private String getBuryPageIndex() {
        return "";
    }

    public void buryClickClearEditText() {
        BuryUtil.click(R.string.click_02_23_004, getBurySortType(), getSetUserGradeId(), getCurUserGradeId(), searchText, getBuryPageIndex(), "");
    }

    private void setDefaultWord() {
        searchText = getInputWord();
    }

    public View getView() {
        return mView;
    }

    @Override
    public String getInputWord() {
        // Never returns null; an absent Editable yields an empty string.
        return etSearchInput.getText() == null ? "" : etSearchInput.getText().toString();
    }

    @Override
    public IBinder getEditTextWindowToken() {
        return etSearchInput.getWindowToken();
    }

    @Override
    public void setHint(String text) {
        if (etSearchInput != null) {
            etSearchInput.setHint(text);
        }
    }

    public void buryClickBack() {
        BuryUtil.click(R.string.click_02_23_005, getBurySortType(), getSetUserGradeId(), getCurUserGradeId(), searchText, getBuryPageIndex(), "");
    }

    private void buryClickVoiceSearch() {
        BuryUtil.click(R.string.click_02_22_007, searchText, getSetUserGradeId(), getCurUserGradeId(), "");
    }

    public void showDelete(boolean needShow) {
        if (ivDelKeyWord != null) {
            ivDelKeyWord.setVisibility(needShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Set grade comes from the logged-in user's info; current grade from the shared search
     * utilities.
     */
    private String getSetUserGradeId() {
        return UserBll.getInstance().getMyUserInfoEntity().getGradeCode();
    }

    private String getCurUserGradeId() {
        return SearchResultCommonUtils.getCurGradeId();
    }

    @Override
    public void setPresenter(SearchResultContract.ISearchVoicePresenter _present) {
        // The cast requires a SearchEditVoicePresenter; any other implementation throws
        // ClassCastException.
        searchVoicePresenter = (SearchEditVoicePresenter) _present;
    }

    @Override
    public void destory() {
        searchVoiceBar = null;
        if (null != ivVoiceSearch && ivVoiceSearch.getHandler() != null) {
            ivVoiceSearch.getHandler().removeCallbacksAndMessages(null);
        }
        SearchIndexActivity.fixInputMethodManagerLeak(mContext);
    }

    /**
     * The voice button is always hidden here; the delete icon follows whether the field has text.
     */
    public void showVoiceOrDelete(boolean showVoiceBtn) {
        ivVoiceSearch.setVisibility(View.GONE);
        Editable text = etSearchInput.getText();
        showDelete(!TextUtils.isEmpty(text));
    }

    public void showBackOrCancel(boolean showBack) {
        // Visibility depends only on page mode: the result page shows back and hides cancel, other
        // pages the reverse.
        vSearchBack.setVisibility(from == 2 ? View.VISIBLE : View.GONE);
        tvCancel.setVisibility(2 == from ? View.GONE : View.VISIBLE);
    }

    public void showVoiceSearch() {
        hideSoftInput();
        // When the permission check fails the call stops after hiding the keyboard, and no voice
        // view is scheduled.
        if (!setPermission()) {
            return;
        }
        tvCancel.postDelayed(voiceShowRunnable, 200);
    }

    public void hideSoftInput() {
        logger.i("隐藏键盘");
        if (searchVoiceBar != null) {
            searchVoiceBar.hideVoiceView();
        }
        // Casts the context to Activity, so the page must be created with an Activity context;
        // setPermission relies on the same cast.
        KeyboardUtils.hideSoftInput((Activity) mContext);
    }

    /**
     * 设置权限：录音
     */
    private boolean setPermission() {
        // The rationale text stays empty when recording permission is already held; it is passed
        // to the custom check with request code 202.
        String permissionStr = "";
        if (!XesPermission.hasSelfPermission(((Activity) mContext).getApplication(), Manifest.permission.RECORD_AUDIO)) {
            permissionStr += "录音：为了录制音频需要您授权录制权限";
        }

        return XesPermission.checkCustomPermission(((Activity) mContext).getApplication(), permissionStr, null, 202);
    }

    public void showSoftInput() {
        logger.i("显示键盘");
        // After 300 ms notifies the host and then shows the keyboard; the host reference is read
        // at run time, so a destroyed page skips the notification.
        mView.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (searchVoiceBar != null) {
                    searchVoiceBar.clickEditText();
                }
                KeyboardUtils.showSoftInput(etSearchInput);
            }
        }, 300);
    }

    /**
     * A null key leaves the field unchanged; otherwise the cursor goes after the last character.
     * Example: key "math" places the selection at 4.
     */
    public void setSelection(String key) {
        if (key != null) {
            etSearchInput.setText(key);
            etSearchInput.setSelection(etSearchInput.getText().length());
        }
    }

    /**
     * Acts only when the field exists and is empty.
     */
    public void perfromIfEditTextEmpty() {
        if (etSearchInput != null && TextUtils.isEmpty(etSearchInput.getText())) {
            showBackOrCancel(true);
        }
    }

    public void clearFocus() {
        logger.i("清理焦点");
        etSearchInput.clearFocus();
        etSearchInput.setCursorVisible(false);
    }

    /**
     * The voice view is created once on first run and reused; each run replaces its recognition
     * callback. Needs both tvCancel and a context.
     */
    private Runnable voiceShowRunnable = new Runnable() {

        @Override
        public void run() {
            if (null != tvCancel && null != mContext) {
                if (null == mVoiceSearchView) {
                    mVoiceSearchView = new MallVoiceSearchView(mContext, tvCancel);
                }
                mVoiceSearchView.setRecgonizeCallback(new AbstractBusinessDataCallBack() {

                    @Override
                    public void onDataSucess(Object... objData) {
                        // The first element of the recognition result is the keyword; it is added
                        // to history and then searched, only while a host is still attached.
                        if (null != objData && null != searchVoiceBar) {
                            if (searchVoicePresenter != null) {
                                searchVoicePresenter.addHistory((String) objData[0]);
                            }
                            searchVoiceBar.search((String) objData[0]);
                        }
                    }
                });
                mVoiceSearchView.show();
            }
        }
    };

    public SearchResultContract.ISearchClick getInterClick() {
        return interClick;
    }

    public void setInterClick(SearchResultContract.ISearchClick interClick) {
        this.interClick = interClick;
    }

}
