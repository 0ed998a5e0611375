/*
 * Shows a bottom share sheet for an audio item that can share the given ShareEntity directly or
 * build a poster image and save it. onCreate reads the arguments and lets XesShareBll fill the
 * list of share targets; the first two targets back the two share buttons. The poster button
 * drives a three-step state held in currentStep. The first tap renders the QR code, fills the
 * poster and shows a loading view. A delayed task, or a second tap, moves to the save step, which
 * shows the poster, and a tap in that step saves the poster view. updateUI is the only place that
 * maps currentStep to what is visible.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.subject.fragment;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.config.AppSDkInfo;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.share.business.XesShareBll;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.lib.share.entity.XesShareEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.model.AudioPlayerAudioInfoBean;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.AudioPlayerUtil;
import com.evrirex.ui.dataload.DataLoadView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AudioPlayerPlayShareDialog extends BaseBottomFragment {
    private ImageView weChat;
    private TextView weChatText;
    private ImageView friends;
    private TextView friendsText;

    private ImageView postCard;
    private TextView postCardText;

    private DataLoadView dataLoadView;
    private Button cancel;
    private View container;
    private View postCardContainer;
    private ImageView postCardBackground;
    private ImageView postCardAvatar;
    private TextView postCardUserName;
    private TextView postCardDesc;
    private ImageView postCardCover;
    private TextView postCardTitle;
    private ImageView postCardQr;
    private ImageView postCardLogo;

    private GenerateToSaveTask generateToSaveTask;

    /**
     * These are the values of currentStep. The poster button only ever moves forward through
     * normal, generate and save, and no code sets the step back to normal.
     */
    private final int stepNormal = 0;
    private final int stepGenerate = 1;
    private final int stepSave = 2;

    /**
     * Filled by XesShareBll.setDefaultData in onCreate. The click handlers check its size before
     * reading index 0 or 1, so with a shorter list those buttons share nothing but still report
     * the click.
     */
    private final List<XesShareEntity> xesShareEntities = new ArrayList<>();
    @Nullable
    private ShareEntity shareEntity;
    private AudioPlayerAudioInfoBean audioInfo;
    private XesShareBll shareBll;
    private String userName;
    private String avatarUrl;

    private int currentStep = stepNormal;

    public static AudioPlayerPlayShareDialog open(FragmentActivity activity, ShareEntity shareEntity, AudioPlayerAudioInfoBean infoBean, String userName, String avatar) {
        final AudioPlayerPlayShareDialog fragment = new AudioPlayerPlayShareDialog();
        Bundle args = new Bundle();
        args.putParcelable("shareEntity", shareEntity);
        args.putParcelable("audioInfo", infoBean);
        args.putString("userName", userName);
        args.putString("avatar", avatar);
        fragment.setArguments(args);
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(android.R.id.content, fragment, "AudioPlayerPlayShareDialog");
        transaction.commitAllowingStateLoss();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments and shareEntity are used without null checks, so the fragment must be
        // created through open with a non-null ShareEntity. The scene value is written onto the
        // same entity object that setDefaultData and every later share call receive.
        shareBll = new XesShareBll(getActivity(), AppSDkInfo.getWxAppId(), AppSDkInfo.getQQAppId());
        shareEntity = getArguments().getParcelable("shareEntity");
        audioInfo = getArguments().getParcelable("audioInfo");
        userName = getArguments().getString("userName");
        avatarUrl = getArguments().getString("avatar");
        shareEntity.setShareScene(3);
        shareBll.setDefaultData(shareEntity, xesShareEntities);
    }

    @Override
    protected int provideLayout() {
        return R.layout.dialog_audio_player_share;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        weChat = (ImageView) findViewById(R.id.weChat);
        weChatText = (TextView) findViewById(R.id.weChatText);
        friends = (ImageView) findViewById(R.id.friends);
        friendsText = (TextView) findViewById(R.id.friendsText);

        postCard = (ImageView) findViewById(R.id.postCard);
        postCardText = (TextView) findViewById(R.id.postCardText);

        dataLoadView = (DataLoadView) findViewById(R.id.data_load_view);
        cancel = (Button) findViewById(R.id.cancel);
        container = findViewById(R.id.container);
        postCardContainer = findViewById(R.id.post_card_container);
        postCardBackground = (ImageView) findViewById(R.id.background);
        postCardAvatar = (ImageView) findViewById(R.id.avatar);
        postCardUserName = (TextView) findViewById(R.id.user_name);
        postCardDesc = (TextView) findViewById(R.id.desc);
        postCardCover = (ImageView) findViewById(R.id.cover);
        postCardTitle = (TextView) findViewById(R.id.title);
        postCardQr = (ImageView) findViewById(R.id.qr_code);
        postCardLogo = (ImageView) findViewById(R.id.logo);

        // Thickens the name and title on the poster by stroking the glyphs as well as filling
        // them.
        changeTextBold(postCardUserName, 1.3F);
        changeTextBold(postCardTitle, 1.1F);
        // Turns on the drawing cache of the poster container, the view that saveQr later passes to
        // AudioPlayerUtil.saveQrCode.
        postCardContainer.setDrawingCacheEnabled(true);

        weChat.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (shareBll != null && shareEntity != null && xesShareEntities.size() > 0) {
                    shareBll.share(xesShareEntities.get(0), shareEntity);
                }
                buryClickShare("click_mwWJdKND");
            }
        });

        friends.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (shareBll != null && shareEntity != null && xesShareEntities.size() > 1) {
                    shareBll.share(xesShareEntities.get(1), shareEntity);
                }
                buryClickShare("click_Gg7agdId");
            }
        });

        postCard.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // The first tap starts generation. A tap while generating skips the remaining wait
                // and jumps to the save step, and a tap in the save step saves. updateUI runs
                // after each branch, so after the first tap it shows the loading view right after
                // generateToSave has queued the delayed task.
                if (currentStep == stepNormal) {
                    currentStep = stepGenerate;
                    generateToSave();
                } else if (currentStep == stepGenerate) {
                    currentStep = stepSave;
                } else if (currentStep == stepSave) {
                    saveQr();
                }
                updateUI();
            }
        });

        cancel.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                finish();
            }
        });
    }

    /**
     * The generate step hides both the sheet body and the poster, and fills the poster content so
     * its images load behind the loading view. The save step shows the poster and the body but
     * hides the two share buttons, which leaves the poster button with its changed label.
     */
    private void updateUI() {
        if (currentStep == stepNormal) {
            container.setVisibility(View.VISIBLE);
            dataLoadView.setVisibility(View.GONE);
            postCardContainer.setVisibility(View.GONE);

            weChat.setVisibility(View.VISIBLE);
            weChatText.setVisibility(View.VISIBLE);
            friends.setVisibility(View.VISIBLE);
            friendsText.setVisibility(View.VISIBLE);
            postCardText.setText("生成海报");
        } else if (currentStep == stepGenerate) {
            setPostCardContent();
            container.setVisibility(View.GONE);
            dataLoadView.setVisibility(View.VISIBLE);
            dataLoadView.showLoadingPrinterView();
            postCardContainer.setVisibility(View.GONE);
        } else {
            container.setVisibility(View.VISIBLE);
            dataLoadView.setVisibility(View.GONE);
            postCardContainer.setVisibility(View.VISIBLE);
            dataLoadView.hideLoadingView();

            weChat.setVisibility(View.GONE);
            weChatText.setVisibility(View.GONE);
            friends.setVisibility(View.GONE);
            friendsText.setVisibility(View.GONE);
            postCardText.setText("保存本地");
        }
    }

    private void setPostCardContent() {
        // Does nothing before the views are bound. When no audio info was passed, the cover and
        // title are left unset; the name and avatar are set regardless, even when they are null.
        if (postCardContainer != null) {
            postCardUserName.setText(userName);
            ImageLoader.with(getContext()).load(avatarUrl).into(postCardAvatar);
            if (audioInfo != null) {
                ImageLoader.with(getContext()).load(audioInfo.getCover()).rectRoundCorner(16).into(postCardCover);
                postCardTitle.setText(audioInfo.getTitle());
            }
        }
    }

    /**
     * The QR code is drawn first, so it is in place when the delayed task reveals the poster 1.5
     * seconds later. The task object is reused across calls, and getView is not checked because
     * this runs from a click on the view.
     */
    private void generateToSave() {
        generateQr();
        if (generateToSaveTask == null) {
            generateToSaveTask = new GenerateToSaveTask();
        }
        getView().postDelayed(generateToSaveTask, 1500);
    }

    private void generateQr() {
        // Encodes the share URL into a 512 by 512 bitmap. If the call returns null, the QR view
        // keeps whatever it showed before.
        Bitmap bitmap = AudioPlayerUtil.createQrCode(shareEntity.getUrl(), 512, 512);
        if (bitmap != null) {
            postCardQr.setImageBitmap(bitmap);
        }
    }

    private void saveQr() {
        // The save click is reported before saving, whatever the outcome. On success the sheet
        // shows a toast and closes. On failure it shows a toast and stays in the save step, so
        // another tap retries. Errors reach an empty onError and change nothing.
        buryClickShare("click_I8xM0JSC");
        AudioPlayerUtil.saveQrCode(postCardContainer, new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
                //donothing
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    XesToastUtils.showToast("保存图片成功");
                    finish();
                } else {
                    XesToastUtils.showToast("保存图片失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                //donothing
            }

            @Override
            public void onComplete() {
                //donothing
            }
        });
    }

    /**
     * FILL_AND_STROKE draws an outline of width f around each filled glyph, so 1.3 looks heavier
     * than 1.1. The change is made on the TextView's own paint, so it stays with that view.
     */
    private void changeTextBold(TextView textView, float f) {
        if (textView != null) {
            final Paint paint = textView.getPaint();
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setStrokeWidth(f);
        }
    }

    /**
     * Posted on the fragment's view by generateToSave. It skips the state change while the
     * fragment is being removed or is detached, so a sheet that is leaving is not redrawn.
     */
    private class GenerateToSaveTask implements Runnable {

        @Override
        public void run() {
            if (!isRemoving() && !isDetached()) {
                currentStep = stepSave;
                updateUI();
            }
        }
    }

    private void buryClickShare(String id) {
        Map<String, String> map = new HashMap<>();
        // Every share click carries the same from value, so only the event id tells the buttons
        // apart.
        map.put("from", "audioDetail");
        XrsBury.clickBury4id(id, map);
    }

    @Override
    public void onDestroyView() {
        // The pending task is removed before super.onDestroyView, while getView still returns the
        // view it was posted on. Clearing the field makes a later generateToSave create a fresh
        // task.
        if (getView() != null && generateToSaveTask != null) {
            getView().removeCallbacks(generateToSaveTask);
            generateToSaveTask = null;
        }
        super.onDestroyView();
    }
}
