/*
 * RecyclerView adapter for locally stored English books. Each row shows the cover, an optional
 * selection checkbox and a corner mark. The first onCreateViewHolder keeps the parent's context
 * and inflater for the holders and for forwardPage. A cover click opens the book detail page, or
 * in selection mode toggles the checkbox and reports the position to onItemCLickListener; both
 * modes log a click. The corner mark shows, in order of precedence, lock, finished, then
 * unfinished if the DAO has saved progress for the book.
 */
package com.evrirex.parentsmeeting.modules.englishbook.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.modules.englishbook.R;
import com.evrirex.parentsmeeting.modules.englishbook.activity.EnglishBookListDetailActivity;
import com.evrirex.parentsmeeting.modules.englishbook.apis.EnglishBookApiAlls;
import com.evrirex.parentsmeeting.modules.englishbook.base.AbstractIRecyclerAdapter;
import com.evrirex.parentsmeeting.modules.englishbook.database.EnglishBookDao;
import com.evrirex.parentsmeeting.modules.englishbook.entity.EnglishBookListEntity;
import com.evrirex.parentsmeeting.modules.englishbook.utils.EnglishBookBuryUtil;
import com.evrirex.parentsmeeting.widget.CornerImageView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class LocalBookAdapter extends
        AbstractIRecyclerAdapter<EnglishBookListEntity, LocalBookAdapter.LocalBookHolder> {
    private LayoutInflater inflater;
    /**
     * Set from the first parent in onCreateViewHolder, so it stays null until a view holder has
     * been created.
     */
    private Context mContext;

    public LocalBookAdapter(AbstractIRecyclerAdapter.OnItemCLickListener onItemCLickListener) {
        super(onItemCLickListener);
    }

    @Override
    public LocalBookHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context and inflater are captured once and reused for every later holder.
        if (inflater == null) {
            mContext = parent.getContext();
            inflater = LayoutInflater.from(mContext);
        }
        return new LocalBookHolder(
                inflater.inflate(R.layout.item_local_book_englishbook, parent, false));
    }

    @Override
    public void onBindViewHolder(LocalBookHolder holder, int position) {
        // The position is handed over so a click can report it to onItemCLickListener.
        holder.initData(getItem(position), position);
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    /**
     * 跳转到课本 列表
     */
    private void forwardPage(final EnglishBookListEntity bookEntity) {

        // Only the book id is sent with this status request.
        Map<String, Object> params = new HashMap<>();
        params.put("bookId", bookEntity.getBookId());
        EnglishBookApiAlls.getInstance(mContext)
                .getBookStatus(params, false, new HttpCallBack() {
                    @Override
                    public void onPmSuccess(ResponseEntity obj) throws Exception {
                        JSONObject jsonObject = new JSONObject(obj.getJsonObject().toString());
                        int state = (int) jsonObject.opt("stat");
                        // The detail page opens on any success response, whatever stat holds.
                        EnglishBookListDetailActivity.startActivity(mContext, bookEntity);
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        // Errors and network failures go to the base callback, and nothing is
                        // opened.
                        super.onPmError(responseEntity);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        super.onFailure(call, e);
                    }
                });

    }

    class LocalBookHolder extends RecyclerView.ViewHolder {
        private CornerImageView ivEnglishVbook;
        private ImageView ivCboxV;
        private ImageView ivCompleted;
        private View shuleng;

        LocalBookHolder(View itemView) {
            super(itemView);
            ivEnglishVbook = itemView.findViewById(R.id.iv_item_local_english_book_v_list_enlishbook);

            ivCboxV = itemView.findViewById(R.id.cb_item_local_english_book_v_list_englishbook);

            ivCompleted =
                    itemView.findViewById(R.id.iv_read_completed_local_englishbook);

            shuleng = itemView.findViewById(R.id.v_shu_leng_local_englishbook);

        }

        public void initData(final EnglishBookListEntity bookEntity, final int position) {
            ImageLoader.with(mContext)
                    .load(bookEntity.getPicUrl())
                    .into(ivEnglishVbook, new SingleConfig.BitmapListener() {
                        @Override
                        public void onSuccess(Drawable drawable) {
                        }

                        @Override
                        public void onFail() {

                        }
                    });
            // Bindings reuse holders, so clickability and visibility are set again on every bind.
            ivEnglishVbook.setClickable(true);
            ivEnglishVbook.setVisibility(View.VISIBLE);
            updateCornerMark(bookEntity);
            // The checkbox's selected state is taken from the entity's isSelect whenever the
            // checkbox is shown.
            if (bookEntity.ismIsShowCheckbox()) {
                ivCboxV.setVisibility(View.VISIBLE);
                ivCboxV.setSelected(bookEntity.isSelect());
            } else {
                ivCboxV.setVisibility(View.GONE);
            }
            ivEnglishVbook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!bookEntity.ismIsShowCheckbox()) {
                        EnglishBookListDetailActivity.startActivity(mContext, bookEntity);
                    } else {
                        // The click changes only the view's selected state; the listener gets the
                        // checkbox view to read the new state.
                        if (ivCboxV.isSelected()) {
                            ivCboxV.setSelected(false);
                        } else {
                            ivCboxV.setSelected(true);
                        }
                        onItemCLickListener.onItemClick(position, ivCboxV);
                    }
                    // Logged in both modes, whether the click opened the detail page or toggled
                    // the checkbox.
                    EnglishBookBuryUtil.click_08_29_005(mContext, bookEntity);
                }
            });
        }

        private void updateCornerMark(EnglishBookListEntity bookEntity) {
            // Lock takes precedence and returns at once, so a locked, completed book shows only
            // the lock.
            if (bookEntity.getIsLock() == 1) {
                ivCompleted.setVisibility(View.VISIBLE);
                ivCompleted.setImageResource(R.drawable.englishbook_list_lock_img);
                return;
            }
            //已完成
            if (bookEntity.isComplete == 1) {
                ivCompleted.setVisibility(View.VISIBLE);
                ivCompleted.setImageResource(R.drawable.englishbook_list_finished_img);
                return;
            }
            //未完成
            EnglishBookListEntity lisEntity =
                    EnglishBookDao.getInstance().findEnglishBook(bookEntity.getBookId());
            if (lisEntity != null) {
                // Any saved continue page other than -1 marks the book unfinished; for example,
                // answerContinuePage 3 with the other two at -1 shows the unfinished mark.
                if (lisEntity.answerContinuePage != -1 || lisEntity.evaluteContinuePage != -1
                        || lisEntity.listenContinuePage != -1) {
                    ivCompleted.setVisibility(View.VISIBLE);
                    ivCompleted.setImageResource(R.drawable.englishbook_list_unfinished_img);
                    return;
                }
            }
            // No DAO row, or all three pages at -1, hides the mark, so a recycled holder does not
            // keep the previous book's mark.
            ivCompleted.setVisibility(View.GONE);
        }
    }

}
