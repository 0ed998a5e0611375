package com.evrirex.contentcommon.emoji;

import android.content.Context;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrirex.contentcommon.Utils.EmojiUtils;
import com.evrirex.contentcommon.adapter.GridViewAdapter;
import com.evrirex.contentcommon.adapter.ViewPagerAdapter;
import com.evrirex.contentcommon.comment.entity.EmojiListBean;
import com.evrirex.contentcommon.comment.entity.EmojiPackageEntity;
import com.evrirex.contentcommon.comment.interfaceback.CtLiteracyFetchBack;
import com.evrirex.contentcommon.comment.store.CommentStore;
import com.evrirex.contentcommon.emoji.adapter.BottomEmojiAdapter;
import com.evrirex.contentcommon.emoji.bean.EmojiGrideViewBean;
import com.evrirex.contentcommon.emoji.listener.EmojiViewCallBack;
import com.evrirex.contentcommon.entity.EmojiBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情面板：上面按页显示表情，下面是页签（第一个是本地表情，其后是用户添加的表情包）。
 * 点本地表情把表情文字插入输入框光标处；点表情包里的表情交给回调发送
 */
public class EmojiView extends LinearLayout {

    /** 本地表情每行 6 个，每页 4 行 */
    private static final int EMOJI_COLUMNS = 6;
    private static final int EMOJI_PAGE_SIZE = 24;
    /** 表情包每行 4 个，每页 2 行 */
    private static final int PACKAGE_COLUMNS = 4;
    private static final int PACKAGE_PAGE_SIZE = 8;

    private final EditText inputEditText;
    private final ViewPager viewPager;
    private final BottomEmojiAdapter bottomAdapter;
    private final List<EmojiPackageEntity> packages = new ArrayList<>();
    private EmojiViewCallBack emojiCallBack;
    private CommentStore commentStore;

    public EmojiView(Context context, EditText inputEditText) {
        super(context);
        this.inputEditText = inputEditText;
        setOrientation(VERTICAL);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        RecyclerView bottomList = new RecyclerView(context);
        bottomList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        bottomAdapter = new BottomEmojiAdapter(packages);
        bottomList.setAdapter(bottomAdapter);
        addView(bottomList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setMinimumHeight((int) (240 * context.getResources().getDisplayMetrics().density));
        bottomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectTab(position);
                if (emojiCallBack != null) {
                    emojiCallBack.onEmojiTabClick(position == 0, position);
                }
            }
        });
        packages.add(localPackage());
        selectTab(0);
    }

    public void setEmojiCallBack(EmojiViewCallBack emojiCallBack) {
        this.emojiCallBack = emojiCallBack;
    }

    /**
     * 宿主页面回到前台时重新拉取用户的表情包（可能在别的页面添加或移除过）
     */
    public void onResume(Context context) {
        if (commentStore == null) {
            commentStore = new CommentStore(context);
        }
        commentStore.getMemeUserList(new CtLiteracyFetchBack<EmojiListBean>() {
            @Override
            public void onDataSuccess(EmojiListBean emojiListBean) {
                int current = bottomAdapter.getPlayingIndex();
                EmojiPackageEntity local = packages.get(0);
                packages.clear();
                packages.add(local);
                if (emojiListBean.memeList != null) {
                    packages.addAll(emojiListBean.memeList);
                }
                selectTab(current < packages.size() ? current : 0);
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    private EmojiPackageEntity localPackage() {
        EmojiPackageEntity local = new EmojiPackageEntity();
        local.faceList = EmojiUtils.getEmojiList(getContext());
        List<EmojiBean> faces = local.faceList;
        if (faces != null && !faces.isEmpty()) {
            local.coverId = EmojiUtils.getDrawableID(getContext(), faces.get(0).pic);
        }
        return local;
    }

    private void selectTab(int index) {
        bottomAdapter.setCurrentIndex(index);
        EmojiPackageEntity entity = packages.get(index);
        final boolean local = index == 0;
        final List<EmojiBean> faces = entity.faceList != null ? entity.faceList : new ArrayList<EmojiBean>();
        int pageSize = local ? EMOJI_PAGE_SIZE : PACKAGE_PAGE_SIZE;
        int pageCount = (faces.size() + pageSize - 1) / pageSize;
        List<EmojiGrideViewBean> pages = new ArrayList<>();
        for (int page = 0; page < pageCount; page++) {
            GridView gridView = new GridView(getContext());
            gridView.setNumColumns(local ? EMOJI_COLUMNS : PACKAGE_COLUMNS);
            gridView.setGravity(Gravity.CENTER);
            gridView.setSelector(android.R.color.transparent);
            final GridViewAdapter adapter = new GridViewAdapter(getContext(), faces, page, pageSize, local ? 0 : 1);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    EmojiBean emoji = (EmojiBean) adapter.getItem(position);
                    if (local) {
                        insertEmojiText(emoji);
                    } else if (emojiCallBack != null) {
                        emojiCallBack.pasterEmoji(emoji);
                    }
                }
            });
            pages.add(new EmojiGrideViewBean(gridView));
        }
        viewPager.setAdapter(new ViewPagerAdapter(pages));
    }

    private void insertEmojiText(EmojiBean emoji) {
        if (inputEditText == null || emoji == null || emoji.text == null) {
            return;
        }
        Editable editable = inputEditText.getText();
        int start = Math.max(0, inputEditText.getSelectionStart());
        editable.insert(start, emoji.text);
    }
}
