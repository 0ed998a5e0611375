package com.evrirex.parentsmeeting.modules.englishbook.fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.englishbook.R;
import com.evrirex.parentsmeeting.modules.englishbook.activity.BookListActivity;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.modules.englishbook.base.AbstractEnglishbookFragment;
import com.evrirex.parentsmeeting.modules.englishbook.contract.BookListContract;
import com.evrirex.parentsmeeting.modules.englishbook.entity.ShowRuleInfoEntity;
import com.evrirex.parentsmeeting.modules.englishbook.entity.StuReadInfoEntity;
import com.evrirex.parentsmeeting.modules.englishbook.entity.SubscribeEventBean;
import com.evrirex.parentsmeeting.modules.englishbook.presenter.BookListPresenter;
import com.evrirex.parentsmeeting.modules.englishbook.utils.EnglishBookBuryUtil;
import com.evrirex.parentsmeeting.modules.englishbook.widget.EnglishDialogProductController;
import com.evrirex.parentsmeeting.modules.englishbook.widget.RegularDialogBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * 书库（BookListActivity 的首页）：上面是返回、分类页签（A-Z 分级 / RE）和本地绘本入口，
 * 下面放选中页签的分类页（AzFragment / ReFragment）。参数 startPosition 选开始的页签，
 * windowWidth 为屏幕宽度（px），页签按它分宽。第一次进入时弹出绘本阅读规则
 */
public class BookListFragment extends AbstractEnglishbookFragment implements View.OnClickListener, BookListContract.View {

    /**
     * 页签顺序：0 A-Z 分级，1 RE
     */
    private static final int TAB_AZ = 0;
    private static final int TAB_RE = 1;
    private static final String[] TAB_TAGS = {"AzFragment", "ReFragment"};

    private ImageView ivBack;
    private ImageView ivLocalBook;
    private TextView[] tabViews;
    private int windowWidth;
    private int startPosition;
    private int currentTab = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_book_list_englishbook, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initBundle();
        initView(view);
        initListener();
        initData();
    }

    @Override
    protected void initBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            windowWidth = bundle.getInt("windowWidth", 0);
            startPosition = bundle.getInt("startPosition", 0);
        }
        if (startPosition < 0 || startPosition >= TAB_TAGS.length) {
            startPosition = TAB_AZ;
        }
    }

    @Override
    protected void initView(View view) {
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        ivBack = view.findViewById(R.id.iv_back_englishbook);
        ivLocalBook = view.findViewById(R.id.iv_local_book_englishbook);
        tabViews = new TextView[]{
                view.findViewById(R.id.tv_tab_az_englishbook),
                view.findViewById(R.id.tv_tab_re_englishbook)};
        if (windowWidth > 0) {
            // The tabs share half of the screen width; back and local-book buttons take the rest.
            for (TextView tab : tabViews) {
                tab.setMinWidth(windowWidth / 2 / tabViews.length);
            }
        }
    }

    @Override
    protected void initData() {
        selectTab(startPosition);
        // The presenter skips the request once the rule has been shown.
        new BookListPresenter(this).getShowRuleInfo(getActivity());
    }

    @Override
    public void getShowRuleInfoSuccess(ShowRuleInfoEntity entity) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        RegularDialogBuilder builder = new RegularDialogBuilder()
                .setData(entity.getList() == null ? new ArrayList<String>() : entity.getList())
                .setData2(entity.getTitle(), entity.getContent());
        new EnglishDialogProductController().construct(getActivity(), builder);
        ShareDataManager.getInstance().put("englishReadHasShowedRule", true, 2);
    }

    /**
     * This page asks only for the rule, not for the reading info.
     */
    @Override
    public void getStuReadInfoSuccess(StuReadInfoEntity entity) {
    }

    @Override
    public void getStuReadInfoFailure(String msg) {
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this);
        ivLocalBook.setOnClickListener(this);
        for (TextView tab : tabViews) {
            tab.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back_englishbook) {
            getActivity().finish();
        } else if (id == R.id.iv_local_book_englishbook) {
            ((BookListActivity) getActivity()).startFragment(LocalBookFragment.class);
        } else {
            for (int i = 0; i < tabViews.length; i++) {
                if (tabViews[i] == v) {
                    selectTab(i);
                    EnglishBookBuryUtil.click_08_28_004(getActivity(), i);
                    break;
                }
            }
        }
    }

    /**
     * Shows the page of the given tab; each page is made once and then kept (hidden) while another
     * tab is shown, so its loaded lists stay.
     */
    private void selectTab(int position) {
        if (position == currentTab) {
            return;
        }
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < TAB_TAGS.length; i++) {
            Fragment page = manager.findFragmentByTag(TAB_TAGS[i]);
            if (i == position) {
                if (page == null) {
                    transaction.add(R.id.fl_book_list_content_englishbook, newPage(i), TAB_TAGS[i]);
                } else {
                    transaction.show(page);
                }
            } else if (page != null) {
                transaction.hide(page);
            }
            tabViews[i].setSelected(i == position);
        }
        transaction.commitAllowingStateLoss();
        currentTab = position;
    }

    private Fragment newPage(int position) {
        if (position == TAB_RE) {
            return new ReFragment();
        }
        return new AzFragment();
    }

    /**
     * "BookListFragment"/"refresh" (a book was read or scored): the shown tab reloads its current
     * list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribe(SubscribeEventBean bus) {
        if (bus == null || !"BookListFragment".equals(bus.page)) {
            return;
        }
        if ("refresh".equals(bus.subject) && currentTab >= 0) {
            EventBus.getDefault().post(new SubscribeEventBean(TAB_TAGS[currentTab], "refresh", null));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
