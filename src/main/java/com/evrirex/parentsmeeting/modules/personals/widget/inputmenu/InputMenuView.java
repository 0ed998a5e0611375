/*
 * A chat input bar made of a primary text row with three panels below it (voice, emoji and
 * picture), kept in step with the soft keyboard. A panel click in the primary menu runs a switch
 * method, which hides the other panels, toggles the chosen one and stores its type in
 * inputMenuType. When the keyboard is open, the switch method only hides the keyboard; update()
 * reveals the stored panel once the keyboard observer reports it closed. checkInputExpand turns
 * type changes into onInputExpand callbacks. setMeasureLinearLayout must run before any panel
 * click, since the switch methods read keyboard state from that layout without a null check.
 */
package com.evrirex.parentsmeeting.modules.personals.widget.inputmenu;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.contentcommon.emoji.EmojiView;
import com.evrirex.contentcommon.emoji.listener.EmojiViewImplCallBack;
import com.evrirex.contentcommon.entity.EmojiBean;
import com.evrirex.contentcommon.view.LimitEditText;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.modules.personals.R;

import org.json.JSONObject;

/**
 * 聊天输入栏view
 */

public class InputMenuView extends RelativeLayout implements KeyBoardObserver {

    /**
     * inputMenuType holds one of these values and they are compared with ==; -1 means neither a
     * panel nor the keyboard is open.
     */
    public static int INPUTMENU_TYEP_NONE = -1;
    public static int INPUTMENU_TYEP_SOFTKEYBOARD = 0;
    public static int INPUTMENU_TYEP_VOICE = 1;
    public static int INPUTMENU_TYEP_EMOJI = 2;
    public static int INPUTMENU_TYEP_PIC = 3;

    /** 主输入栏 */
    private InputPrimaryMenu mInputPrimaryMenu;
    /** 主输入栏布局类型，0默认软键盘,1语音,2表情,3图片 */
    private int inputMenuType = INPUTMENU_TYEP_NONE;
    /** 扩展栏布局 */
    private RelativeLayout rlExpandLayout;
    /** line */
    private View vInputLine;
    /** 语音view */
    private InputMenuExpandVoiceView mInputMenuExpandVoiceView;
    /** 表情view父布局 */
    private RelativeLayout mInputMenuExpandEmojiLayout;
    /** 图片view */
    private InputMenuExpandPicView mInputMenuExpandPicView;

    /** 表情view */
    private EmojiView emojiView;
    /** 是否是扩展布局 */
    private boolean isExpend;

    /** 主activity联动布局 */
    private MeasureRelativeLayout mMeasureRelativeLayout;

    /**
     * The edit text comes from the primary menu in init; every focus, keyboard and text call in
     * this class goes through this one reference.
     */
    private LimitEditText inputEditTextView;
    private Context mContext;

    /**
     * Panel configuration: whether collapses animate and whether panel heights follow the saved
     * keyboard height. It may be null, and every read checks it first.
     */
    private InputMenu mInputMenu;

    /**
     * Kept in fields so that onDestroy can remove the same listener instances that initListener
     * added.
     */
    private View.OnLayoutChangeListener mPrimaryMenuOnLayoutChangeListener;
    private View.OnLayoutChangeListener mExpandMenuOnLayoutChangeListener;

    public InputMenuView(Context context) {
        this(context, null);
    }

    public InputMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputMenuView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    /**
     * Every shorter constructor ends here, so init runs exactly once per instance whichever
     * constructor the inflater or caller picks.
     */
    public InputMenuView(Context context, AttributeSet attrs, int defStyle, int defStyle2) {
        super(context, attrs, defStyle, defStyle2);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Inflating with this view as the root attaches the layout's children directly, so the
        // lookups below search this view's own subtree.
        LayoutInflater.from(context).inflate(R.layout.view_input_menu, this);
        mInputPrimaryMenu = findViewById(R.id.mInputPrimaryMenu);
        rlExpandLayout = findViewById(R.id.rlExpandLayout);
        vInputLine = findViewById(R.id.vInputLine);
        mInputMenuExpandVoiceView = findViewById(R.id.mInputMenuExpandVoiceView);
        mInputMenuExpandEmojiLayout = findViewById(R.id.rlEmojiLayout);
        mInputMenuExpandPicView = findViewById(R.id.mInputMenuExpandPicView);

        // Cached once here so the switch methods, the emoji view and the public getters all work
        // on the same edit text.
        inputEditTextView = mInputPrimaryMenu.getInputEditTextView();
        //添加布局监听，表情布局在收起状态下，弹出软键盘需要
        initListener();
    }

    private void initListener() {
        // Each panel click first switches the panel and then calls checkInputExpand, so the expand
        // callback sees the type the switch just set.
        mInputPrimaryMenu.setOnInputPrimaryMenuListener(new InputPrimaryMenu.OnInputPrimaryMenuListener() {
            @Override
            public void onSendClick(String txt) {
                if (mOnInputMenuListener != null)
                    mOnInputMenuListener.onTxtSendClick(txt);
                // The send is forwarded first, then the analytics event is recorded with code 6.
                keyboardEvent(6);
            }

            @Override
            public void onEmojiMenuClick() {
                // The emoji view is built lazily on the first emoji click; later calls return at
                // once, so the switch always finds a populated emoji layout.
                initEmoji();
                switchEmojiBtn();
                checkInputExpand();
            }

            @Override
            public void onVoiceMenuClick() {
                switchVoiceBtn();
                checkInputExpand();
            }

            @Override
            public void onSelectPicClick() {
                switchPicBtn();
                checkInputExpand();
            }
        });
        // The voice panel's recording callbacks are passed straight to the outer listener when one
        // is set; only onVoiceStart also records an analytics event, with code 5.
        mInputMenuExpandVoiceView.setOnInputMenuVoiceListener(new InputMenuExpandVoiceView.OnInputMenuVoiceListener() {
            @Override
            public void onVoiceSend(String audioUrl, int second, String file) {
                if (mOnInputMenuListener != null)
                    mOnInputMenuListener.onVoiceSend(audioUrl, second, file);
            }

            @Override
            public void onVoiceStart() {
                if (mOnInputMenuListener != null) {
                    mOnInputMenuListener.onVoiceStart();
                }
                keyboardEvent(5);
            }

            @Override
            public void onVoiceComplete(String audioUrl) {
                if (mOnInputMenuListener != null) {
                    mOnInputMenuListener.onVoiceComplete(audioUrl);
                }
            }

            @Override
            public void onVoiceCancel() {
                if (mOnInputMenuListener != null) {
                    mOnInputMenuListener.onVoiceCancel();
                }
            }
            @Override
            public void switchVoice(boolean isEnglish) {
                if (mOnInputMenuListener != null) {
                    mOnInputMenuListener.switchVoice(isEnglish);
                }
            }
        });

        // Size changes of the primary row are reported only while the bar is expanded, so layout
        // passes while collapsed do not reach the listener.
        mPrimaryMenuOnLayoutChangeListener = new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (mOnInputMenuListener != null) {
                    if (isExpend) {
                        mOnInputMenuListener.onInputLayoutChange();
                    }
                }
            }
        };
        mInputPrimaryMenu.addOnLayoutChangeListener(mPrimaryMenuOnLayoutChangeListener);

        // The same rule applies to the panel container: its size changes matter to the listener
        // only while a panel or the keyboard is open.
        mExpandMenuOnLayoutChangeListener = new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (mOnInputMenuListener != null) {
                    if (isExpend) {
                        mOnInputMenuListener.onInputLayoutChange();
                    }
                }
            }
        };
        rlExpandLayout.addOnLayoutChangeListener(mExpandMenuOnLayoutChangeListener);


    }

    /**
     * Checks two permission codes through XesPermission; a false result makes switchVoiceBtn
     * return before any visibility or type change.
     */
    private boolean checkVoicePermission() {
        return XesPermission.checkPermission(getContext(), new int[]{205, 202});
    }

    /**
     * Passes the configuration to the primary menu and the voice panel; the null check guards
     * both, since both children come from the same inflated layout.
     */
    public void setInputMenu(InputMenu inputMenu) {
        mInputMenu = inputMenu;
        if (mInputPrimaryMenu != null) {
            mInputPrimaryMenu.setInputMenu(inputMenu);
            mInputMenuExpandVoiceView.setInputMenu(mInputMenu);
        }
    }


    /**
     * Collapse animation length in milliseconds, shared by all three panels.
     */
    private int animTime = 400;
    /**
     * Natural height of the picture panel, captured on its first non-zero layout; it stays 0 until
     * then, and fixExpandLayoutHeight skips it while it is 0.
     */
    private int mMPicViewHeight;

    /**
     * Toggles the picture panel. Closing it re-enables send and brings the keyboard back, so
     * update() later switches the type to SOFTKEYBOARD. Opening it marks the type PIC and disables
     * send, then either shows the panel or waits for the keyboard to close.
     */
    private void switchPicBtn() {
        hideOther(INPUTMENU_TYEP_PIC);
        if (mInputMenuExpandPicView.getVisibility() == View.VISIBLE) {//隐藏
            if (mInputMenu != null && mInputMenu.emojiUseAnim() && emojiView != null) {
                // The value falls from 1 to 0 over animTime. With a 600 px panel, the height is
                // 300 px at 0.5. Once the value reaches 0.001 or less, the panel is hidden and set
                // back to 600 px, so the next reveal is full size.
                ValueAnimator va = ValueAnimator.ofFloat(1f, 0f);
                va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        float currentValue = (float) valueAnimator.getAnimatedValue();
                        float currentHeight = currentValue * mMPicViewHeight;
                        setViewHeight(mInputMenuExpandPicView, (int) currentHeight);
                        if (currentValue <= 0.001) {
                            if (mInputMenuExpandPicView != null) {
                                mInputMenuExpandPicView.setVisibility(View.GONE);
                            }
                            setViewHeight(mInputMenuExpandPicView, mMPicViewHeight);
                        }
                    }
                });
                va.setDuration(animTime);
                va.start();
            } else {
                mInputMenuExpandPicView.setVisibility(View.GONE);
            }
            mInputPrimaryMenu.setSendViewEnable(true);
            inputEditTextView.requestFocus();
            KeyBoardUtils.showKeyboard(inputEditTextView);
        } else {//显示
            mInputPrimaryMenu.setEmojiViewSelect(false);
            mInputPrimaryMenu.setVoiceViewSelect(false);
            inputMenuType = INPUTMENU_TYEP_PIC;
            // With the keyboard up, only the keyboard is hidden here. The panel appears in
            // update() when the observer reports the keyboard closed and sees type PIC, so the two
            // never show at the same time.
            if (mMeasureRelativeLayout.getKeyBoardObservable().isKeyBoardVisibile()) {//软键盘显示，隐藏软键盘
                inputEditTextView.clearFocus();
                KeyBoardUtils.hideKeyboard(inputEditTextView);
            } else {
                mInputMenuExpandPicView.setVisibility(View.VISIBLE);
                mInputPrimaryMenu.setVoiceViewSelect(false);
                mInputPrimaryMenu.setEmojiViewSelect(false);
            }
            mInputPrimaryMenu.setSendViewEnable(false);
            // Records the first non-zero height and then removes itself; layout passes that report
            // 0, such as while the panel is GONE, leave the listener in place until a real measure
            // happens.
            mInputMenuExpandPicView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (mInputMenuExpandPicView != null) {
                        if (mInputMenuExpandPicView.getHeight() > 0) {
                            mMPicViewHeight = mInputMenuExpandPicView.getHeight();
                            mInputMenuExpandPicView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                }
            });
        }
        // Runs on both branches, so the panel heights are refreshed whether the picture panel is
        // opening or closing.
        fixExpandLayoutHeight();
    }

    /**
     * Toggles the voice panel behind a permission check. Closing hides the divider, clears the
     * voice selection and restores the keyboard. Opening shows the divider, selects the voice
     * button, disables send and stores type VOICE.
     */
    private void switchVoiceBtn() {
        //无语音权限
        if (!checkVoicePermission()) {
            return;
        }

        hideOther(INPUTMENU_TYEP_VOICE);
        if (mInputMenuExpandVoiceView.getVisibility() == View.VISIBLE) { //显示 隐藏

            // The divider under the primary row is visible only while the voice panel is open; the
            // emoji branch hides it as well.
            vInputLine.setVisibility(View.GONE);
            mInputPrimaryMenu.setVoiceViewSelect(false);
            mInputPrimaryMenu.setSendViewEnable(true);
            if (mInputMenu != null && mInputMenu.voiceUseAnim()) {
                // Same collapse as the picture panel, scaled by mVoiceViewHeight and restored to
                // that height at the end so the next reveal is full size.
                ValueAnimator va = ValueAnimator.ofFloat(1f, 0f);
                va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        float currentValue = (float) valueAnimator.getAnimatedValue();
                        float currentHeight = currentValue * mVoiceViewHeight;
                        setViewHeight(mInputMenuExpandVoiceView, (int) currentHeight);
                        if (currentValue <= 0.001) {
                            if (mInputMenuExpandVoiceView != null) {
                                mInputMenuExpandVoiceView.setVisibility(View.GONE);
                            }
                            setViewHeight(mInputMenuExpandVoiceView, mVoiceViewHeight);
                        }
                    }
                });
                va.setDuration(animTime);
                va.start();
            } else {
                mInputMenuExpandVoiceView.setVisibility(View.GONE);
            }
            inputEditTextView.requestFocus();
            KeyBoardUtils.showKeyboard(inputEditTextView);
        } else {//显示
            vInputLine.setVisibility(View.VISIBLE);
            mInputPrimaryMenu.setVoiceViewSelect(true);
            mInputPrimaryMenu.setSendViewEnable(false);
            inputMenuType = INPUTMENU_TYEP_VOICE;
            // As with the other panels, a visible keyboard is only hidden here; update() shows the
            // voice panel once the keyboard has closed.
            if (mMeasureRelativeLayout.getKeyBoardObservable().isKeyBoardVisibile()) {//软键盘显示，隐藏软键盘
                inputEditTextView.clearFocus();
                KeyBoardUtils.hideKeyboard(inputEditTextView);
            } else {
                mInputMenuExpandVoiceView.setVisibility(View.VISIBLE);
                mInputPrimaryMenu.setEmojiViewSelect(false);
            }
            // The height listener is added only while the voice height is still unknown, so
            // repeated opens do not stack listeners.
            if (mVoiceViewHeight <= 0) {
                mInputMenuExpandVoiceView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (mInputMenuExpandVoiceView != null) {
                            if (mInputMenuExpandVoiceView.getHeight() > 0) {
                                mVoiceViewHeight = mInputMenuExpandVoiceView.getHeight();
                                mInputMenuExpandVoiceView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
                });
            }
            fixExpandLayoutHeight();
            // Analytics code 4 is recorded only on the opening branch.
            keyboardEvent(4);
        }
    }

    /**
     * Natural voice panel height, 0 until measured; it is the value that collapse animations and
     * fixExpandLayoutHeight restore.
     */
    private int mVoiceViewHeight;

    /**
     * Toggles the emoji layout. Closing leaves inputMenuType as EMOJI and relies on the keyboard
     * reopening, which makes update() store SOFTKEYBOARD. Opening keeps send enabled, unlike the
     * voice and picture panels, and records analytics code 2.
     */
    private void switchEmojiBtn() {
        hideOther(INPUTMENU_TYEP_EMOJI);
        if (mInputMenuExpandEmojiLayout.getVisibility() == View.VISIBLE) {//隐藏

            mInputPrimaryMenu.setEmojiViewSelect(false);
            if (mInputMenu != null && mInputMenu.emojiUseAnim() && emojiView != null) {
                // The layout shrinks from mEmojiViewHeight to 0 and is then hidden and reset to
                // that height. If the height was never measured, every frame sets it to 0.
                ValueAnimator va = ValueAnimator.ofFloat(1f, 0f);
                va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        float currentValue = (float) valueAnimator.getAnimatedValue();
                        float currentHeight = currentValue * mEmojiViewHeight;
                        setViewHeight(mInputMenuExpandEmojiLayout, (int) currentHeight);
                        if (currentValue <= 0.001) {
                            if (mInputMenuExpandEmojiLayout != null) {
                                mInputMenuExpandEmojiLayout.setVisibility(View.GONE);
                            }
                            setViewHeight(mInputMenuExpandEmojiLayout, mEmojiViewHeight);
                        }
                    }
                });
                va.setDuration(animTime);
                va.start();
            } else {
                mInputMenuExpandEmojiLayout.setVisibility(View.GONE);
            }
            inputEditTextView.requestFocus();
            KeyBoardUtils.showKeyboard(inputEditTextView);
        } else {//显示

            vInputLine.setVisibility(View.GONE);
            mInputPrimaryMenu.setEmojiViewSelect(true);
            inputMenuType = INPUTMENU_TYEP_EMOJI;
            // A visible keyboard is only hidden here; update() makes the emoji layout visible once
            // the keyboard has closed and the type is still EMOJI.
            if (mMeasureRelativeLayout.getKeyBoardObservable().isKeyBoardVisibile()) {//软键盘显示，隐藏软键盘
                inputEditTextView.clearFocus();
                KeyBoardUtils.hideKeyboard(inputEditTextView);
            } else {
                mInputMenuExpandEmojiLayout.setVisibility(View.VISIBLE);
                mInputPrimaryMenu.setVoiceViewSelect(false);
            }
            mInputPrimaryMenu.setSendViewEnable(true);
            fixExpandLayoutHeight();
            keyboardEvent(2);
        }
    }

    /**
     * Casts to RelativeLayout.LayoutParams, so it expects a child of a RelativeLayout; a null view
     * is ignored.
     */
    private void setViewHeight(View v, int height) {
        if (v == null) {
            return;
        }
        RelativeLayout.LayoutParams lp = (LayoutParams) v.getLayoutParams();
        lp.height = height;
        v.setLayoutParams(lp);
    }

    /**
     * For a panel type, this hides only the other two panels and leaves the target as it was, so
     * the caller's visibility check still sees the target's real state. SOFTKEYBOARD hides all
     * three; NONE or any other value does nothing.
     */
    private void hideOther(int type) {
        if (type == INPUTMENU_TYEP_EMOJI) {
            if (mInputMenuExpandVoiceView.getVisibility() == View.VISIBLE) {
                mInputMenuExpandVoiceView.setVisibility(View.GONE);
            }
            if (mInputMenuExpandPicView.getVisibility() == View.VISIBLE) {
                mInputMenuExpandPicView.setVisibility(View.GONE);
            }
        } else if (type == INPUTMENU_TYEP_VOICE) {
            if (mInputMenuExpandEmojiLayout.getVisibility() == View.VISIBLE) {
                mInputMenuExpandEmojiLayout.setVisibility(View.GONE);
            }
            if (mInputMenuExpandPicView.getVisibility() == View.VISIBLE) {
                mInputMenuExpandPicView.setVisibility(View.GONE);
            }
        } else if (type == INPUTMENU_TYEP_SOFTKEYBOARD) {
            mInputMenuExpandVoiceView.setVisibility(View.GONE);
            mInputMenuExpandEmojiLayout.setVisibility(View.GONE);
            mInputMenuExpandPicView.setVisibility(View.GONE);
        } else if (type == INPUTMENU_TYEP_PIC) {
            if (mInputMenuExpandEmojiLayout.getVisibility() == View.VISIBLE) {
                mInputMenuExpandEmojiLayout.setVisibility(View.GONE);
            }
            if (mInputMenuExpandVoiceView.getVisibility() == View.VISIBLE) {
                mInputMenuExpandVoiceView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Natural height of the emoji view itself, not of its parent layout; it is applied to the
     * parent layout when sizes are fixed or a collapse ends.
     */
    private int mEmojiViewHeight;

    /**
     * Builds the emoji view once, bound to the input edit text, and adds it to the emoji layout.
     * Big emoji picks go to onBigEmojiSend. A tab click records analytics code 3 only when
     * isClickEmoji is false.
     */
    private void initEmoji() {
        if (emojiView != null) {
            return;
        }
        emojiView = new EmojiView(mContext, inputEditTextView);
        emojiView.setEmojiCallBack(new EmojiViewImplCallBack() {
            @Override
            public void pasterEmoji(EmojiBean emoji) {
                super.pasterEmoji(emoji);
                if (mOnInputMenuListener != null) {
                    mOnInputMenuListener.onBigEmojiSend(emoji);
                }
            }

            @Override
            public void onEmojiTabClick(boolean isClickEmoji, int emojiTab) {
                super.onEmojiTabClick(isClickEmoji, emojiTab);
                Loger.i("InputMenuView", "点击选中表情tab isEmoji：" + isClickEmoji + "  position：" + emojiTab);
                if (!isClickEmoji) {//点击表情图标
                    keyboardEvent(3);
                }

            }
        });
        mInputMenuExpandEmojiLayout.addView(emojiView);

        // The new view is resumed right away, so it starts in the resumed state even though the
        // host's onResume has already passed.
        emojiView.onResume(getContext());

        // Captures the emoji view's height on its first non-zero layout, in the same way as the
        // other panels.
        emojiView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (emojiView != null) {
                    if (emojiView.getHeight() > 0) {
                        mEmojiViewHeight = emojiView.getHeight();
                        emojiView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            }
        });
    }

    /**
     * Forwards the host's resume to the emoji view; before the first emoji click there is no view
     * and this does nothing.
     */
    public void onResume(Activity activity) {
        if (emojiView != null) {
            emojiView.onResume(activity);
        }
    }

    /**
     * Keyboard observer callback. When the keyboard shows, all panels close and the type becomes
     * SOFTKEYBOARD. When it hides, a panel whose type was stored while the keyboard was up is
     * revealed; otherwise the type becomes NONE. For example, with the keyboard open, an emoji
     * click stores EMOJI and hides the keyboard, and update(false) then shows the emoji layout.
     */
    @Override
    public void update(boolean isKeyBoardShow, int keyBoardHeight) {
        if (isKeyBoardShow) {
            // Code 1 is recorded only when nothing was open before, so moving from a panel to the
            // keyboard is not logged as a fresh keyboard open.
            if (inputMenuType == INPUTMENU_TYEP_NONE) {
                keyboardEvent(1);
            }
            hideOther(INPUTMENU_TYEP_SOFTKEYBOARD);
            inputMenuType = INPUTMENU_TYEP_SOFTKEYBOARD;
            mInputPrimaryMenu.setVoiceViewSelect(false);
            mInputPrimaryMenu.setEmojiViewSelect(false);
            mInputPrimaryMenu.setSendViewEnable(true);
            fixExpandLayoutHeight();
        } else {
            if (inputMenuType == INPUTMENU_TYEP_VOICE) {
                mInputMenuExpandVoiceView.setVisibility(View.VISIBLE);
            } else if (inputMenuType == INPUTMENU_TYEP_EMOJI) {
                mInputMenuExpandEmojiLayout.setVisibility(View.VISIBLE);
            } else if (inputMenuType == INPUTMENU_TYEP_PIC) {
                mInputMenuExpandPicView.setVisibility(View.VISIBLE);
            } else {
                // A closing keyboard with no pending panel means the bar is fully collapsed;
                // checkInputExpand below then reports it if it was expanded.
                inputMenuType = INPUTMENU_TYEP_NONE;
            }
        }

        // Runs for both directions, so every keyboard change can raise or clear the expanded
        // state.
        checkInputExpand();
    }

    /**
     * Reads the stored keyboard height, with -1 as the default. If it is 0 or less, nothing
     * changes, not even the measured heights. For each panel, a true config flag applies the
     * keyboard height; otherwise a known measured height is applied; otherwise the panel keeps its
     * size. For example, with a stored height of 800, a voice flag set, no emoji flag and no emoji
     * height yet, the voice panel becomes 800 px and the emoji layout keeps its size.
     */
    private void fixExpandLayoutHeight() {
        //根据当前键盘高度适配各个面板高度
        int keyBoardHeight = ShareDataManager.getInstance().getInt("InputMenu_Soft_Height", -1, 2);
        if (keyBoardHeight <= 0) {
            return;
        }
        if (mInputMenu != null && mInputMenu.voiceUseKeyboardHeight() && mInputMenuExpandVoiceView != null) {
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) mInputMenuExpandVoiceView.getLayoutParams();
            layoutParams.height = keyBoardHeight;//对主输入栏布局做适配
            mInputMenuExpandVoiceView.setLayoutParams(layoutParams);
        } else if (mInputMenuExpandVoiceView != null && mVoiceViewHeight > 0) {//语音面板
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) mInputMenuExpandVoiceView.getLayoutParams();
            layoutParams.height = mVoiceViewHeight;
            mInputMenuExpandVoiceView.setLayoutParams(layoutParams);
        }
        if (mInputMenu != null && mInputMenu.emojiUseKeyboardHeight() && mInputMenuExpandEmojiLayout != null) {
            LayoutParams layoutParamse = (LayoutParams) mInputMenuExpandEmojiLayout.getLayoutParams();
            layoutParamse.height = keyBoardHeight;//对主输入栏布局做适配
            mInputMenuExpandEmojiLayout.setLayoutParams(layoutParamse);
        } else if (mInputMenuExpandEmojiLayout != null && mEmojiViewHeight > 0) {//表情面板
            LayoutParams layoutParamse = (LayoutParams) mInputMenuExpandEmojiLayout.getLayoutParams();
            layoutParamse.height = mEmojiViewHeight;
            mInputMenuExpandEmojiLayout.setLayoutParams(layoutParamse);
        }

        if (mInputMenu != null && mInputMenu.picUseKeyboardHeight() && mInputMenuExpandPicView != null) {
            LayoutParams layoutParamp = (LayoutParams) mInputMenuExpandPicView.getLayoutParams();
            layoutParamp.height = keyBoardHeight;//对主输入栏布局做适配
            mInputMenuExpandPicView.setLayoutParams(layoutParamp);
        } else if (mInputMenuExpandPicView != null && mMPicViewHeight > 0) {//表情图片
            LayoutParams layoutParamp = (LayoutParams) mInputMenuExpandPicView.getLayoutParams();
            layoutParamp.height = mMPicViewHeight;
            mInputMenuExpandPicView.setLayoutParams(layoutParamp);
        }
    }

    /**
     * Registers this view as a keyboard observer. A null argument is ignored and leaves the field
     * unset, and the switch methods then fail when they read keyboard state.
     */
    public void setMeasureLinearLayout(MeasureRelativeLayout measureRelativeLayout) {
        if (measureRelativeLayout == null) {
            return;
        }
        this.mMeasureRelativeLayout = measureRelativeLayout;
        mMeasureRelativeLayout.getKeyBoardObservable().register(this);//注册界面软键盘监听
    }

    /**
     * Clears the text in place and leaves the panel and keyboard state unchanged.
     */
    public void clearInput() {
        if (mInputPrimaryMenu != null) {
            mInputPrimaryMenu.getInputEditTextView().setText("");
        }
    }

    public void setSendViewEnable(boolean enable) {
        if (mInputPrimaryMenu != null) {
            mInputPrimaryMenu.setSendViewEnable(enable);
        }
    }

    /**
     * Sets the type without touching visibility; it takes effect on the next update(). For
     * example, VOICE makes a later keyboard close reveal the voice panel, and any non-NONE value
     * stops a keyboard open from recording code 1.
     */
    public void setDefaltShowType(int inputType) {
        this.inputMenuType = inputType;
    }

    public void setDraft(String txt) {
        if (mInputPrimaryMenu != null) {
            mInputPrimaryMenu.setDraft(txt);
        }
    }

    /**
     * An empty hint is ignored. The work is posted so that the edit text has been laid out and
     * reports a real width.
     */
    public void setDefaultHintText(final String txt) {
        if (mInputPrimaryMenu == null) {
            return;
        }
        if (TextUtils.isEmpty(txt)) {
            return;
        }
        mInputPrimaryMenu.post(new Runnable() {
            @Override
            public void run() {
                if (mInputPrimaryMenu.getInputEditTextView() != null) {
                    String hintText = txt;
                    // Allows one character per 15 dp of width. With a 600 px field at 3x density
                    // (45 px), maxNum is 13, so a 20-character hint becomes its first 12
                    // characters plus "...". A width of 0 gives maxNum 0 and leaves the hint
                    // whole.
                    int maxNum = mInputPrimaryMenu.getInputEditTextView().getWidth() / XesDensityUtils.dp2px(15);
                    if (hintText.length() > maxNum && maxNum > 1) {
                        hintText = hintText.substring(0, maxNum - 1) + "...";
                    }
                    mInputPrimaryMenu.setDefaultHintText(hintText);
                }
            }
        });

    }

    /**
     * Returns an empty string instead of null when there is no field or no text.
     */
    public String getInputContent() {
        if (inputEditTextView != null && inputEditTextView.getText() != null) {
            return inputEditTextView.getText().toString();
        }
        return "";
    }

    public EditText getInputText() {
        return inputEditTextView;
    }

    /**
     * Appends by rebuilding the whole text from plain strings; empty content is ignored. The
     * cursor moves to the end only when isScrollToEnd is true.
     */
    public void addInputTextContent(String contentText, boolean isScrollToEnd) {
        if (inputEditTextView == null) {
            return;
        }
        if (TextUtils.isEmpty(contentText)) {
            return;
        }
        String oldText = getInputContent();
        if (!TextUtils.isEmpty(oldText)) {
            contentText = oldText + contentText;
        }
        inputEditTextView.setText(contentText);
        if (isScrollToEnd) {
            inputEditTextView.setSelection(contentText.length());
        }
    }

    /**
     * Does nothing unless the bar is expanded. It clears isExpend directly, without calling
     * onInputExpand, and then closes all panels and the keyboard. A later update(false) with type
     * NONE does not report again, because isExpend is already false.
     */
    public void hideInputMenu() {
        if (!isExpend) {
            return;
        }
        isExpend = false;
        inputMenuType = INPUTMENU_TYEP_NONE;
        mInputPrimaryMenu.setEmojiViewSelect(false);
        mInputPrimaryMenu.setVoiceViewSelect(false);
        if (inputEditTextView == null) {
            return;
        }
        hideOther(INPUTMENU_TYEP_SOFTKEYBOARD);
        inputEditTextView.clearFocus();
        KeyBoardUtils.hideKeyboard(inputEditTextView);
    }

    /**
     * Only requests focus and the keyboard; the type and expanded state change later, when
     * update() receives the keyboard-shown report.
     */
    public void showInputMenu() {
        inputEditTextView.requestFocus();
        KeyBoardUtils.showKeyboardE(inputEditTextView);
    }

    //检查输入布局mo，是否展开
    private void checkInputExpand() {
        // isExpend changes only here and in hideInputMenu. Without a listener this returns early,
        // so isExpend stays false. onInputExpand fires only on a real transition: NONE collapses,
        // and any of the four open types expands.
        if (mOnInputMenuListener == null) {
            return;
        }
        if (inputMenuType == INPUTMENU_TYEP_NONE) {
            if (!isExpend) {
                return;
            }
            isExpend = false;
            mOnInputMenuListener.onInputExpand(isExpend);
        } else if (inputMenuType == INPUTMENU_TYEP_SOFTKEYBOARD || inputMenuType == INPUTMENU_TYEP_PIC
                || inputMenuType == INPUTMENU_TYEP_VOICE || inputMenuType == INPUTMENU_TYEP_EMOJI) {
            if (isExpend) {
                return;
            }
            isExpend = true;
            mOnInputMenuListener.onInputExpand(isExpend);
        }

    }

    public boolean isExpend() {
        return isExpend;
    }

    public int getInputMenuType() {
        return inputMenuType;
    }

    /**
     * Consumes back only while the voice or emoji panel is the current type; for other types it
     * returns false so the caller handles back itself.
     */
    public boolean onBackPressed() {
        if (inputMenuType == INPUTMENU_TYEP_VOICE || inputMenuType == INPUTMENU_TYEP_EMOJI) {
            hideInputMenu();
            return true;
        }
        return false;

    }

    /**
     * Unregisters the keyboard observer, removes both layout listeners and lets the voice panel
     * release its own resources; each step is skipped when its object is null.
     */
    public void onDestroy() {
        if (mMeasureRelativeLayout != null) {
            mMeasureRelativeLayout.getKeyBoardObservable().unRegister(this);
        }
        if (mInputPrimaryMenu != null && mPrimaryMenuOnLayoutChangeListener != null) {
            mInputPrimaryMenu.removeOnLayoutChangeListener(mPrimaryMenuOnLayoutChangeListener);
        }
        if (mInputMenuExpandVoiceView != null) {
            mInputMenuExpandVoiceView.onDestroy();
        }
        if (rlExpandLayout != null && mExpandMenuOnLayoutChangeListener != null) {
            rlExpandLayout.removeOnLayoutChangeListener(mExpandMenuOnLayoutChangeListener);
        }

    }

    /**
     * Outer listener for sends, voice events and layout changes; every forward in this class
     * checks it for null first.
     */
    private OnInputMenuImplListener mOnInputMenuListener;

    public void setOnInputMenuListener(OnInputMenuImplListener onInputMenuListener) {
        mOnInputMenuListener = onInputMenuListener;
    }

    /**
     * 输入栏行为
     *
     * @param keyboard_type 1 软键盘
     *                      2 表情图标按钮
     *                      3 表情面板中的标签点击
     */
    private void keyboardEvent(int keyboard_type) {
        // Logs the code, builds a JSON payload with a fixed category and the code as a string, and
        // sends it under a fixed event id. Any exception, such as a JSONException from put, is
        // printed and dropped, so an analytics failure never stops the input flow.
        Loger.i("InputMenuView", "触发了埋点事件：" + keyboard_type);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("category", "1");
            jsonObject.put("keyboard_type", String.valueOf(keyboard_type));
            BuryUtil.click4("click_05_119_001", jsonObject.toString());

        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
}
