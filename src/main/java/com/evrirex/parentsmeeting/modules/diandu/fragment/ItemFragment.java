/*
 * Shows one subject tab's books in a three-column grid and lets the user narrow them by tag.
 * onCreate parses the argument bundle into the book list, minus any ids to filter out, and reads
 * the tab; initData then fills the adapter, builds labels from the tab's child tag names and at
 * once filters by the first one. Each label click rebuilds the list from the full parsed books
 * with subject-specific name matching, and shows an empty tip when nothing matches. Book taps go
 * to the host through IDdProtocol.
 */
package com.evrirex.parentsmeeting.modules.diandu.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvatec.pepsdk.data.PepBookItem;
import com.evrirex.common.base.XesBaseFragment;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.diandu.R;
import com.evrirex.parentsmeeting.modules.diandu.adapter.DdBookAdapter;
import com.evrirex.parentsmeeting.modules.diandu.bean.DdTab;
import com.evrirex.parentsmeeting.modules.diandu.bean.DdTabItem;
import com.evrirex.parentsmeeting.modules.diandu.constant.DdConstants;
import com.evrirex.parentsmeeting.modules.diandu.service.IDdProtocol;
import com.evrirex.parentsmeeting.modules.diandu.view.labelview.LabelView;
import com.evrirex.parentsmeeting.modules.diandu.view.widget.BookItemDecoration;
import com.evrirex.ui.dataload.DataLoadView;

import java.util.ArrayList;
import java.util.List;

public class ItemFragment extends XesBaseFragment {

    private DdBookAdapter ddBookAdapter;
    private LabelView labelView;
    private DataLoadView dataLoadView;
    /**
     * Books after id filtering; each tag filter starts again from this list, so it is never
     * narrowed itself.
     */
    private List<PepBookItem> books;
    /**
     * Its child items supply label names (shown) and tag values (matched against book names), and
     * its subject_id picks the matching rule.
     */
    private DdTab ddTab;
    private IDdProtocol iDdProtocol;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stays null unless the host implements IDdProtocol; the click listener in initData calls
        // it without a check, so hosts are expected to implement it.
        if (context instanceof IDdProtocol) {
            this.iDdProtocol = (IDdProtocol) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each JSON string becomes one PepBookItem in the same order; books and ddTab are set only
        // when arguments exist.
        if (getArguments() != null) {
            ArrayList<String> filterBooks = getArguments().getStringArrayList(DdConstants.Params.FILTER_BOOKS);
            ArrayList<String> bookJsonList = getArguments().getStringArrayList(DdConstants.Params.BOOK_LIST);
            ArrayList<PepBookItem> bookList = new ArrayList<>();
            for (String bookStr : bookJsonList) {
                PepBookItem bookItem = JsonUtil.GsonToBean(bookStr, PepBookItem.class);
                bookList.add(bookItem);
            }
            books = filterBooks(bookList, filterBooks);
            ddTab = getArguments().getParcelable(DdConstants.Params.TAB_DATA);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_diandu_item, container, false);
    }

    @Override
    protected void initView() {
        super.initView();
        labelView = mView.findViewById(R.id.labelView);
        dataLoadView = mView.findViewById(R.id.itemDataLoadView);
        RecyclerView recyclerView = mView.findViewById(R.id.recyclerView);
        // Three columns per row; the adapter created here is the one initData fills, so initView
        // must run before initData.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.addItemDecoration(new BookItemDecoration());
        recyclerView.setAdapter(ddBookAdapter = new DdBookAdapter());
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Shows the unfiltered list first; setLabelData below replaces it with the first label's
        // result whenever the tab has labels.
        ddBookAdapter.setNewData(books);
        List<String> labels = new ArrayList<>();
        for (DdTabItem ddTabItem : ddTab.child) {
            labels.add(ddTabItem.tag_name);
        }
        setLabelData(labels);
        // position indexes the adapter's current, filtered data, not books.
        ddBookAdapter.setOnItemClickListener((adapter, view, position) -> {
            PepBookItem item = ddBookAdapter.getData().get(position);
            iDdProtocol.onBookClick(item);
        });
    }

    /**
     * Drops every book whose id is in filterBooks and keeps order; a null or empty filter returns
     * allBooks itself rather than a copy.
     */
    private List<PepBookItem> filterBooks(List<PepBookItem> allBooks, ArrayList<String> filterBooks) {
        if (filterBooks != null && !filterBooks.isEmpty()) {
            List<PepBookItem> filteredBooks = new ArrayList<>();
            for (PepBookItem book : allBooks) {
                if (!filterBooks.contains(book.getBook_id())) {
                    filteredBooks.add(book);
                }
            }
            return filteredBooks;
        } else {
            return allBooks;
        }
    }


    private void setLabelData(List<String> labels) {
        // With no labels the view is hidden and the unfiltered list from initData stays on screen.
        if (labels == null || labels.isEmpty()) {
            labelView.setVisibility(View.GONE);
        } else {
            labelView.setVisibility(View.VISIBLE);
            labelView.setLabels(labels);
            labelView.setOnLabelClickListener(position -> filterData(labels.get(position)));
            // Filtering by the first label right away means the first grid shown is already
            // narrowed to that label.
            filterData(labels.get(0));
        }
    }

    private void filterData(String labelName) {
        List<PepBookItem> ddBooks = new ArrayList<>();
        // Labels show tag_name but matching uses tag_value; the first child with that name wins,
        // and if none matches tagValue stays empty, which String.contains finds in every name.
        String tagValue = "";
        for (DdTabItem item : ddTab.child) {
            if (item.tag_name.equals(labelName)) {
                tagValue = item.tag_value;
                break;
            }
        }
        // Chinese splits books in two: the WUSI tag keeps names containing WUSI and every other
        // tag keeps names without it, so other tag values are never matched against names here.
        if (ddTab.subject_id == DdConstants.Subject.CHINESE_ID) {
            boolean isWusiTag = DdConstants.Subject.WUSI.equals(tagValue);
            for (PepBookItem bookItem : books) {
                if (isWusiTag) {
                    if (bookItem.getBook_name().contains(DdConstants.Subject.WUSI)) {
                        ddBooks.add(bookItem);
                    }
                } else {
                    if (!bookItem.getBook_name().contains(DdConstants.Subject.WUSI)) {
                        ddBooks.add(bookItem);
                    }
                }
            }
        } else if (ddTab.subject_id == DdConstants.Subject.ENGLISH_ID) {
            // English treats the CHUZHONG tag as a catch-all that keeps books whose names contain
            // none of the other tags' values; e.g. with tags CHUZHONG, A and B, a book named with
            // A appears under A but not under CHUZHONG.
            boolean isChuzhongTag = DdConstants.Subject.CHUZHONG.equals(tagValue);
            for (PepBookItem bookItem : books) {
                if (isChuzhongTag) {
                    boolean isContainOtherTag = false;
                    for (DdTabItem item : ddTab.child) {
                        if (!DdConstants.Subject.CHUZHONG.equals(item.tag_value)
                                && bookItem.getBook_name().contains(item.tag_value)) {
                            isContainOtherTag = true;
                            break;
                        }
                    }
                    if (!isContainOtherTag) {
                        ddBooks.add(bookItem);
                    }
                } else {
                    if (bookItem.getBook_name().contains(tagValue)) {
                        ddBooks.add(bookItem);
                    }
                }
            }
        } else {
            // Any other subject keeps books whose name contains the tag value.
            for (PepBookItem book : books) {
                if (book.getBook_name().contains(tagValue)) {
                    ddBooks.add(book);
                }
            }
        }

        ddBookAdapter.setNewData(ddBooks);
        showEmptyView(ddBooks.isEmpty());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the host reference so the fragment stops holding the activity after destruction.
        this.iDdProtocol = null;
    }

    /**
     * Covers the grid with the load view's error state and a no-textbook-data tip when the
     * filtered list is empty, and hides it otherwise.
     */
    private void showEmptyView(boolean isShow) {
        if (isShow) {
            dataLoadView.setVisibility(View.VISIBLE);
            dataLoadView.setDataType(2);
            dataLoadView.setDataIsEmptyTipResource("无教材数据");
            dataLoadView.showErrorView();
        } else {
            dataLoadView.setVisibility(View.GONE);
        }
    }
}
