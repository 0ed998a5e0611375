/*
 * Lists the picture books already downloaded on the device in a three-column grid and lets the
 * user select and delete them. getLocalList reads every record from EnglishBookDao and keeps only
 * those whose zip directory exists and holds files; initData passes that list to the adapter and
 * switches between the grid and the empty-state views. The edit button toggles a checkbox mode,
 * and onItemClick copies each tapped item's selected state into its entity. deleteLocalBook hands
 * the list to the DAO, reloads the adapter from the returned list and posts an event so the main
 * column refreshes. Views are bound in onViewCreated before onActivityCreated uses them in
 * initData and initListener.
 */
package com.evrirex.parentsmeeting.modules.englishbook.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.englishbook.R;
import com.evrirex.parentsmeeting.modules.englishbook.adapter.LocalBookAdapter;
import com.evrirex.parentsmeeting.modules.englishbook.apis.EnglishBookApiAlls;
import com.evrirex.parentsmeeting.modules.englishbook.base.AbstractEnglishbookFragment;
import com.evrirex.parentsmeeting.modules.englishbook.base.AbstractIRecyclerAdapter;
import com.evrirex.parentsmeeting.modules.englishbook.database.EnglishBookDao;
import com.evrirex.parentsmeeting.modules.englishbook.entity.EnglishBookListEntity;
import com.evrirex.parentsmeeting.modules.englishbook.entity.SubscribeEventBean;
import com.evrirex.parentsmeeting.modules.englishbook.utils.EnglishBookBuryUtil;
import com.evrirex.parentsmeeting.modules.englishbook.widget.RecyclerViewDivider;
import com.evrirex.parentsmeeting.widget.FangZhengCuYuanTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LocalBookFragment extends AbstractEnglishbookFragment implements AbstractIRecyclerAdapter.OnItemCLickListener, View.OnClickListener {

    private RecyclerView rvLocalBook;
    private LocalBookAdapter mAdapter;
    /**
     * Shared by the adapter, the selection callbacks and deletion; positions from the adapter
     * index into this list, and deleteLocalBook replaces it with the DAO's result.
     */
    private List<EnglishBookListEntity> bookEntityList = new ArrayList<>(); //存放所有绘本的list
    private FangZhengCuYuanTextView tvEdit;
    private ImageView ivBack;
    private ImageView ivEmpty;//空绘本照片
    private ImageView ibDelete;//删除按钮
    private TextView tvEmpty;//空绘本文案

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_local_book,container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view fields must be bound here, because initData and initListener dereference them
        // in onActivityCreated.
        this.initView(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        logger.i("onResume()");
        XrsBury.onFragmentPvStart(LocalBookFragment.class);
    }

    @Override
    public void onPause() {
        super.onPause();
        logger.i("onPause()");
        // The page-view end payload carries the selected grade id and, only once the adapter
        // exists, the number of books shown; a JSONException is only printed, so the payload is
        // still sent with whatever was put before it.
        JSONObject object = new JSONObject();
        try {
            object.put("id", XesGradeUtils.getSelectGradeId());
            if (mAdapter != null) {
                object.put("picbook_number", mAdapter.getItemCount());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XrsBury.onFragmentPvEnd(LocalBookFragment.class, object.toString());
    }
    @Override
    protected void initBundle() {

    }
    @Override
    protected void initView(View v) {
        rvLocalBook = v.findViewById(R.id.rv_local_book_englishbook);
        tvEdit = v.findViewById(R.id.tv_edit_local_englishbook);
        ivBack = v.findViewById(R.id.iv_back_local_book_englishbook);
        ivEmpty = v.findViewById(R.id.iv_empty_local_englishbook);
        ibDelete = v.findViewById(R.id.ibtn_delete_local_englishbook);
        tvEmpty = v.findViewById(R.id.tv_empty_local_englishbook);
        rvLocalBook.setLayoutManager(new GridLayoutManager(getActivity(),3));
        rvLocalBook.addItemDecoration(new RecyclerViewDivider(getActivity(),0,R.drawable.shape_local_book_divider_englishbook));
    }

    @Override
    protected void initData() {

        mAdapter = new LocalBookAdapter(this);
        rvLocalBook.setAdapter(mAdapter);
        getLocalList();
        // getLocalList only appends to the list, which starts empty, so on this first load it
        // holds exactly the filtered downloads. The edit button is INVISIBLE rather than GONE in
        // the empty case, so it keeps its place in the layout.
        if (bookEntityList != null && bookEntityList.size() > 0) {
            ivEmpty.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.GONE);
            tvEdit.setVisibility(View.VISIBLE);
            mAdapter.addAll(bookEntityList);
            mAdapter.notifyDataSetChanged();
        } else {
            tvEdit.setVisibility(View.INVISIBLE);
            ivEmpty.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        tvEdit.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ibDelete.setOnClickListener(this);
    }


    @Override
    public void onItemClick(int postion, View view) {
        // The clicked view must be an ImageView; its selected state is copied into the entity at
        // the same position, because the adapter was filled from bookEntityList in the same order.
        bookEntityList.get(postion).setSelect(((ImageView) view).isSelected());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_edit_local_englishbook) {
            // The button's current label decides the mode: the edit label means enter checkbox
            // mode, and any other label (cancel) means leave it.
            if (tvEdit.getText().toString().trim().equals(getActivity().getString(R.string.edit_englishbook))) {
                //打开选中vis
                if (bookEntityList != null){
                    for (int i = 0; i < bookEntityList.size(); i++) {
                        bookEntityList.get(i).setmIsShowCheckbox(true);
                    }
                    mAdapter.notifyDataSetChanged();
                }
                ibDelete.setVisibility(View.VISIBLE);
                tvEdit.setText(getActivity().getString(R.string.cancelBtn));
                //点击编辑
                EnglishBookBuryUtil.click_08_29_001(getContext());
            } else {
                //关闭选中并清除选择
                if (bookEntityList != null){
                    for (int i = 0; i < bookEntityList.size(); i++) {
                        // Leaving edit mode also clears every selection, so a later delete cannot
                        // remove books chosen in an earlier session.
                        bookEntityList.get(i).setmIsShowCheckbox(false);
                        bookEntityList.get(i).setSelect(false);
                    }
                    mAdapter.notifyDataSetChanged();
                }
                ibDelete.setVisibility(View.GONE);
                tvEdit.setText(getActivity().getString(R.string.edit_englishbook));
                //点击取消
                EnglishBookBuryUtil.click_08_29_002(getContext());
            }
        } else if (id == R.id.iv_back_local_book_englishbook) {
            getActivity().onBackPressed();
            // The analytics call reports the adapter's book count after the back press has been
            // requested.
            EnglishBookBuryUtil.click_08_29_003(getContext(), mAdapter.getItemCount());
        } else if (id == R.id.ibtn_delete_local_englishbook) {
            deleteLocalBook();
            EnglishBookBuryUtil.click_08_29_004(getContext());
        }
    }

    /**
     * 删除本地已下载绘本
     */
    private void deleteLocalBook() {

        // At least one entity must be selected; otherwise a toast is shown and neither the
        // database nor the list is touched.
        boolean isSelected = false;
        for (int i = 0; i < bookEntityList.size(); i++) {
            if (bookEntityList.get(i).isSelect()) {
                isSelected = true;
                break;
            }
        }

        if (!isSelected) {
            XesToastUtils.showToast("请选择要删除的绘本！");
            return;
        }

        // The DAO receives the whole list and returns the entries that remain. Reassigning the
        // field keeps later item positions and edit-mode loops in step with the reloaded adapter.
        bookEntityList = EnglishBookDao.getInstance().deleteEnglishBook(bookEntityList);
        mAdapter.clear();
        mAdapter.addAll(bookEntityList);
        mAdapter.notifyDataSetChanged();
        //判断当前绘本是否存在,控制样式
        if (bookEntityList.size() > 0) {
            ivEmpty.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.GONE);
            // The delete button is hidden below, so the label goes back to the edit text to match.
            tvEdit.setText(getActivity().getString(R.string.edit_englishbook));
        } else {
            ivEmpty.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.VISIBLE);
            // With no books left, the edit button is removed entirely and the empty image and text
            // take its place.
            tvEdit.setVisibility(View.GONE);
        }
        ibDelete.setVisibility(View.GONE);
        //通知主栏目刷新所有数据
        EventBus.getDefault().post(new SubscribeEventBean(AzFragment.class.getSimpleName(),"refreshAll",null));
    }

    /**
     * Filters the DAO records before adding them to bookEntityList. For example, with three
     * records, one with an empty zip file name, one whose zip directory has no files and one with
     * a populated directory, only the third is added. A null result from the DAO leaves the list
     * unchanged.
     */
    private void getLocalList() {

        //从数据库拿出所有绘本
        List<EnglishBookListEntity> allEnglishBook = EnglishBookDao.getInstance().findAllEnglishBook();
        if (allEnglishBook == null) {
            return;
        }
        for (int i = 0; i < allEnglishBook.size(); i++) {
            if (!TextUtils.isEmpty(allEnglishBook.get(i).getBookZipfile())) {
                File zipDir = EnglishBookApiAlls.getZipDir(allEnglishBook.get(i).getBookZipfile());
                if (!TextUtils.isEmpty(allEnglishBook.get(i).getBookZipfile()) && zipDir.exists()
                        && XesFileUtils.listFilesInDir(zipDir, false).size() > 0) {
                    bookEntityList.add(allEnglishBook.get(i));
                }
            }
        }
    }
}
