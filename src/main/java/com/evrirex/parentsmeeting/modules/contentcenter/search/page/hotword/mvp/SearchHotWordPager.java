/*
 * Builds the search landing page that shows hot-word tags, a horizontal hot-search ranking, hot
 * sources, a rotating community strip and folded search history. getHotKeyword asks the presenter
 * for one combined hot-word entity, and its success callback reveals the content area and fills
 * each section from that single object. History tags are applied through setHistoryWord, and an
 * extra marker tag lets the user unfold the history list. Tag and rank clicks go to the presenter
 * or to the search-index callback. Many actions also send analytics events built from the user's
 * set and current grade ids and from the stored hot-word and history strings.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.page.hotword.mvp;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.business.UserBll;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.search.ISearchIndexCallback;
import com.evrirex.parentsmeeting.modules.contentcenter.search.adapter.HotSourceAdapter;
import com.evrirex.parentsmeeting.modules.contentcenter.search.item.HotCommunityLoopView;
import com.evrirex.parentsmeeting.modules.contentcenter.search.item.HotSearchRankListItem;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.hotword.data.MutiHotWordEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.SearchResultCommonUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.utils.UIUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.view.DividerItemDecoration2;
import com.evrirex.parentsmeeting.modules.contentcenter.speech.entity.SearchKeyWordEntity;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.widget.tagview.ExpandFoldTagListView;
import com.evrirex.ui.widget.tagview.Tag;
import com.evrirex.ui.widget.tagview.TagListView;
import com.evrirex.ui.widget.tagview.TagView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

/**
 * 描述 > 热词搜索页面
 */

public class SearchHotWordPager extends BasePager implements SearchHotWordContract.ISearchHotWordView {

  /**
   * Supplied through setEtSearchInput; hideSoftInput reads its window token, so it must be set
   * before the keyboard is hidden.
   */
  private EditText etSearchInput;
  private TagListView tlvSearchDiscoverTag;
  private ExpandFoldTagListView etlvSearchHistoryTag;
  @Deprecated
  private SearchKeyWordEntity mHotWords;
  private DataLoadEntity loadEntity;
  private SearchHotWordContract.ISearchHotWordPresenter presenter;
  private LinearLayout llKeywordContent;
  private TextView vHotTitle;
  private ImageButton imgBtnHistoryClear;
  private TextView tvHistoryTitle;
  private RelativeLayout rlRecommendWordLayout;
  private TagListView tlvRecommendTag;
  /**
   * The list last passed to setHistoryWord, including the expand marker while folded; the expand
   * click removes the marker from this same list and shows it again.
   */
  private List<Tag> mHistoryTags;

  /**
   * Marker tag that has only the expand drawable and no title; the history click handler
   * recognises it by that drawable id rather than by identity.
   */
  private Tag mExpandTag;
  LinearLayout llCommunity;
  /**
   * Cached response from the presenter; once it is non-null, getHotKeyword makes no further
   * requests, and the hot-word strings used in analytics are read from it.
   */
  MutiHotWordEntity mutiHotWordEntity;
  HotCommunityLoopView hotCommunityLoopView;

  LinearLayout llContent;

  private NestedScrollView mScrollView;
  private ISearchIndexCallback iSearchIndex;
  String hotWordFromLastActivity;
  String fromOldActivityString;
  RecyclerView rvHotSearch;
  RecyclerView rvHotSource;
  private RCommonAdapter<MutiHotWordEntity.HotSearchWordEntity> hotSearchAdapter;
  /**
   * One comma-joined string of item names per qualifying ranking tab; it is filtered by the same
   * rule as hotSearchWordNameList, so entries at the same index belong to the same tab.
   */
  private List<String> hotSearchItemNameList = new ArrayList<>();
  /**
   * Tab titles, appended only for tabs that have a title and a non-empty item list.
   */
  private List<String> hotSearchWordNameList = new ArrayList<>();

  /**
   * Selects which ranking tab buryShow reads its items from.
   */
  private int currentHotIndex = 0;

  public void setSearchIndexCallback(ISearchIndexCallback _iSearchIndex) {
    iSearchIndex = _iSearchIndex;
  }

  /**
   * fromOldActivityString is passed into the hot-word exposure event in setHotWords.
   */
  public SearchHotWordPager(Context context, String fromOldActivityString) {
    super(context);
    this.fromOldActivityString = fromOldActivityString;
    // initEvent dereferences views that initView assigns, so those views must already exist when
    // the constructor reaches this call, or the listener setup fails on a null reference.
    initEvent();
  }


  private ExpandFoldTagListView.IBuryExpandFoldTLV eFTLVBuryObj;

  @Override
  public View initView() {
    View cView = View.inflate(mContext, R.layout.include_course_search_hot_words, null);
    tlvSearchDiscoverTag = (TagListView) cView.findViewById(R.id.tlv_course_search_index_search_discover_list);
    vHotTitle = (TextView) cView.findViewById(R.id.tv_course_search_index_hot_word_hint);
    tlvRecommendTag = (TagListView) cView.findViewById(R.id.tlv_activity_course_search_index_recommendword);

    etlvSearchHistoryTag = (ExpandFoldTagListView) cView.findViewById(R.id.tlv_course_search_index_hot_word_history_list);
    mScrollView = (NestedScrollView) cView.findViewById(R.id.sv_course_search_index_hot_word_content);
    // History starts folded to a single line; setHistoryWord checks this fold state to decide
    // whether to add the expand marker.
    etlvSearchHistoryTag.setMaxLines(1);
    etlvSearchHistoryTag.setFoldState(true);
    // Must run before setBuryObj so the history list receives a non-null analytics object.
    initExpandFoldTLVobj();
    etlvSearchHistoryTag.setBuryObj(eFTLVBuryObj);

    imgBtnHistoryClear = (ImageButton) cView.findViewById(R.id.imgbtn_course_search_index_clear_history);
    tvHistoryTitle = (TextView) cView.findViewById(R.id.tv_course_search_index_hot_word_history_title);
    llKeywordContent = (LinearLayout) cView.findViewById(R.id.ll_course_search_index_keyword_content);
    rlRecommendWordLayout = (RelativeLayout) cView.findViewById(R.id.rl_activity_course_search_index_recommendword);


    llCommunity = (LinearLayout) cView.findViewById(R.id.ll_search_community);
    rvHotSearch = (RecyclerView) cView.findViewById(R.id.rv_course_search_index_hot);
    rvHotSource = (RecyclerView) cView.findViewById(R.id.rv_hot_source);
    llContent = (LinearLayout) cView.findViewById(R.id.ll_search_content);
    // INVISIBLE rather than GONE keeps the layout's space reserved until the hot-word data arrives
    // and getHotKeyword's callback makes it visible.
    llContent.setVisibility(View.INVISIBLE);
    return cView;
  }

  @Override
  public void initData() {

  }

  private void initEvent() {
    imgBtnHistoryClear.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        clearHistoryWord();
        buryClickDeleteHistory();
      }
    });

    // A recommended tag starts a search through the index callback when one is set; the analytics
    // event is sent either way, with an empty search text when there is no callback.
    tlvRecommendTag.setOnTagClickListener(new TagListView.OnTagClickListener() {
      @Override
      public void onTagClick(TagView tagView, Tag tag) {
        String title = tag.getTitle();
        if (iSearchIndex != null) {
          iSearchIndex.search(title);
        }
        // Concatenating with an empty string turns the tag id into text for the event.
        String tagId = tag.getId() + "";
        String curGradeId = getCurUserGradeId();
        String setGradeId = getSetUserGradeId();
        String searchText = (iSearchIndex == null) ? "" : iSearchIndex.searchText();
        UmsAgentManager.umsAgentCustomerBusiness(mContext,
                mContext.getResources().getString(R.string.xesmall_1008006),
                setGradeId, curGradeId, searchText, tagId, title);
      }
    });

    tlvSearchDiscoverTag.setOnTagClickListener(new TagListView.OnTagClickListener() {
      @Override
      public void onTagClick(TagView tagView, Tag tag) {
        if (presenter != null) {
          presenter.clickSearch(tagView, tag, mutiHotWordEntity);
        }
      }
    });

    etlvSearchHistoryTag.setOnTagClickListener(new TagListView.OnTagClickListener() {
      @Override
      public void onTagClick(TagView tagView, Tag tag) {

        // Tapping the expand marker unfolds the list to at most five lines and redraws it without
        // the marker; it returns before the presenter, so the marker never counts as a history
        // search.
        if (tag.getLeftDrawableResId() == R.drawable.ic_ui_component_expand_hint) {
          // 展开历史记录
          etlvSearchHistoryTag.setFoldState(false);
          etlvSearchHistoryTag.setMaxLines(5);
          mHistoryTags.remove(mExpandTag);
          etlvSearchHistoryTag.setTags(mHistoryTags);


          if (eFTLVBuryObj != null) {
            eFTLVBuryObj.clickExpandFoldTLVBury();
          }
          return;
        }
        if (presenter != null) {
          presenter.clickHistory(tagView, tag);
        }
      }
    });
    llKeywordContent.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (presenter != null) {
          presenter.clickKeyWordContent();
        }
      }
    });
  }

  public void setEtSearchInput(EditText etSearchInput) {
    this.etSearchInput = etSearchInput;
  }


  /**
   * Throws if etSearchInput was never set, because it needs that field's window token.
   */
  private void hideSoftInput() {
    InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
    inputMethodManager.hideSoftInputFromWindow(etSearchInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
  }


  /**
   * The request is skipped once an entity has been stored, and the entity is only stored on
   * success, so a call made before the callback arrives requests again. The presenter must be set,
   * since it is used without a null check.
   */
  public void getHotKeyword(final String curGradeId) {
    if (mutiHotWordEntity == null) {
      presenter.getHotWord(new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
          // The first callback argument is cast to the combined entity, and all four sections
          // below are filled from that same object.
          mutiHotWordEntity = (MutiHotWordEntity) objData[0];
          llContent.setVisibility(View.VISIBLE);
          setHotSourceData(mutiHotWordEntity);
          setHotWords(mutiHotWordEntity);
          setHotSearch(mutiHotWordEntity);
          setCommunityData(mutiHotWordEntity);
        }
      });
      // History is requested under the same guard, so it is fetched each time the hot-word entity
      // is still missing.
      presenter.getHistoryWord();
    }
  }


  /**
   * Only builds the strip when the community list has at least one entry; clearing the container
   * first keeps a single loop view, and the new view replaces the reference that onDestroy later
   * unregisters.
   */
  private void setCommunityData(MutiHotWordEntity mutiHotWordEntity) {
    if (mutiHotWordEntity.getHotCommunityEntity() != null && mutiHotWordEntity.getHotCommunityEntity().getList() != null && mutiHotWordEntity.getHotCommunityEntity().getList().size() > 0) {
      llCommunity.removeAllViews();
      hotCommunityLoopView = new HotCommunityLoopView(mContext, mutiHotWordEntity.getHotCommunityEntity());
      llCommunity.addView(hotCommunityLoopView);
    }
  }

  /**
   * Joins every content name with a trailing comma, e.g. names "a" and "b" give "a,b,"; with no
   * entity or no contents it returns an empty string.
   */
  public String getMutiHotWord() {

    String result = "";
    if (mutiHotWordEntity != null) {
      if (mutiHotWordEntity.getContents() != null) {
        List<MutiHotWordEntity.MutilHotWordContent> hotWords = mutiHotWordEntity.getContents();
        for (int k = 0; k < hotWords.size(); k++) {
          MutiHotWordEntity.MutilHotWordContent ss = hotWords.get(k);
          int iicon = ss.getIcon();
        }
        for (int i = 0; i < hotWords.size(); i++) {
          MutiHotWordEntity.MutilHotWordContent dd = hotWords.get(i);
          result += dd.getName() + ",";
        }
      }
    }
    return new String(result);
  }

  /**
   * Same joining as getMutiHotWord, but only for contents whose icon equals 1; for icons 1, 0, 1
   * on "a", "b", "c" the result is "a,c,".
   */
  public String getMutiHotRecmdWord() {

    String result = "";
    if (mutiHotWordEntity != null) {
      if (mutiHotWordEntity.getContents() != null) {
        List<MutiHotWordEntity.MutilHotWordContent> hotWords = mutiHotWordEntity.getContents();
        for (int j = 0; j < hotWords.size(); j++) {
          int iicon = hotWords.get(j).getIcon();
        }
        for (int i = 0; i < hotWords.size(); i++) {
          MutiHotWordEntity.MutilHotWordContent dd = hotWords.get(i);
          if (dd.getIcon() == 1) {
            result += dd.getName() + ",";
          }
        }
      }
    }
    return new String(result);
  }


  /**
   * An empty ranking list hides the ranking view and returns before any adapter is built.
   */
  private void setHotSearch(MutiHotWordEntity _mutiHotWordEntity) {
    if (XesEmptyUtils.isEmpty(_mutiHotWordEntity.getHotWordContentList())) {
      rvHotSearch.setVisibility(View.GONE);
      return;
    }

    List<MutiHotWordEntity.HotSearchWordEntity> hotSearchList = _mutiHotWordEntity.getHotWordContentList();
    rvHotSearch.setVisibility(View.VISIBLE);
    int hotSearchWordListSize = hotSearchList.size();
    // Only tabs with a title and a non-empty item list contribute a name.
    for (int jj = 0; jj < hotSearchWordListSize; jj++) {
      if (hotSearchList.get(jj) != null &&
              !TextUtils.isEmpty(hotSearchList.get(jj).getTitle()) &&
              XesEmptyUtils.isNotEmpty(hotSearchList.get(jj).getSearchList())) {
        hotSearchWordNameList.add(hotSearchList.get(jj).getTitle());
      }
    }
    hotSearchItemNameList = getHotSearchItemNameList(_mutiHotWordEntity);
    hotSearchAdapter = new RCommonAdapter<MutiHotWordEntity.HotSearchWordEntity>(mContext, hotSearchList) {
      @Override
      public void itemBuryShow(int position) {
      }
    };
    // The longest item list across tabs is capped at 10, and one less is passed on; lists of sizes
    // 3 and 12 give 12, then 10, then 9.
    int maxLen = 0;
    for (int j = 0; j < hotSearchList.size(); j++) {
      if (hotSearchList.get(j) != null && hotSearchList.get(j).getSearchList() != null
              && hotSearchList.get(j).getSearchList().size() > maxLen) {
        maxLen = hotSearchList.get(j).getSearchList().size();
      }
    }
    Log.e("maxCount", maxLen + " max len is");
    maxLen = Math.min(maxLen, 10);
    HotSearchRankListItem hotSearchRankListItem = new HotSearchRankListItem(mContext, hotSearchList.size(), maxLen - 1);
    // Bridges to a Kotlin Function2 whose Unit result is not used here; the rank item reports the
    // clicked item's name and id to the presenter.
    hotSearchRankListItem.setListener(new Function2<String, String, Unit>() {
      @Override
      public Unit invoke(String name, String id) {
        presenter.clickHotSearchListItem(name, id);
        return null;
      }
    });
    hotSearchAdapter.addItemViewDelegate(hotSearchRankListItem);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
    rvHotSearch.setLayoutManager(linearLayoutManager);
    rvHotSearch.setAdapter(hotSearchAdapter);
  }

  /**
   * Sends the show event for one item of the tab at currentHotIndex, merging its click and public
   * parameters through the presenter; any failure, such as an index out of range, is caught and
   * only printed.
   */
  private void buryShow(int position, List<MutiHotWordEntity.HotSearchWordEntity> hotSearchList) {
    try {
      List<MutiHotWordEntity.HotSearchItemEntity> searchItemList = hotSearchList.get(currentHotIndex).getSearchList();
      MutiHotWordEntity.HotSearchItemEntity itemEntity = searchItemList.get(position);
      XrsBury.showBury4id(itemEntity.getShowId(), presenter.mergeJson(itemEntity.getClickBuryParams(), itemEntity.getPublicBuryParams()));
      Log.d("search_hot_bury", "buryClickHotSearchListItem" + position);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Tab exposure event: rank_tab_id is added only when the tab has one, and query and
   * searchlist_type come from the parallel name lists, which yield "" for a position they lack.
   */
  private void burySearchTabShow(int position, List<MutiHotWordEntity.HotSearchWordEntity> hotSearchList) {
    Map<String, String> extendParams = new HashMap<String, String>();

    extendParams.put("cur_grade_id", getCurUserGradeId());
    extendParams.put("exp_tag", getMergeEntityExpTag());
    String tabId = hotSearchList.get(position).getRankTabId();
    if (!TextUtils.isEmpty(tabId)){
      extendParams.put("rank_tab_id", tabId);
    }
    extendParams.put("query", getHotSearchItemName(position));
    extendParams.put("searchlist_type", getHotSearchWordName(position));
    XrsBury.showBury4id("show_02_22_012", extendParams);
  }

  /**
   * Returns "" when the list is empty or the position is outside it, so callers never index past
   * the list.
   */
  private String getHotSearchWordName(int position) {
    if (XesEmptyUtils.isEmpty(hotSearchWordNameList)) {
      return "";
    }
    if (position < 0 || position >= hotSearchWordNameList.size()) {
      return "";
    }
    return hotSearchWordNameList.get(position);
  }

  /**
   * Returns null when there are no ranking tabs; otherwise it returns one string per qualifying
   * tab, built from the names of its items that are non-null and not empty.
   */
  private List<String> getHotSearchItemNameList(MutiHotWordEntity _mutiHotWordEntity) {

    if (XesEmptyUtils.isEmpty(_mutiHotWordEntity.getHotWordContentList())) {
      return null;
    }
    List<String> nameList = new ArrayList<>();
    int hotSearchWordListSize = _mutiHotWordEntity.getHotWordContentList().size();
    for (int jj = 0; jj < hotSearchWordListSize; jj++) {
      if (_mutiHotWordEntity.getHotWordContentList().get(jj) != null &&
              !TextUtils.isEmpty(_mutiHotWordEntity.getHotWordContentList().get(jj).getTitle()) &&
              XesEmptyUtils.isNotEmpty(_mutiHotWordEntity.getHotWordContentList().get(jj).getSearchList())) {
        List<MutiHotWordEntity.HotSearchItemEntity> searchItemList = _mutiHotWordEntity.getHotWordContentList().get(jj).getSearchList();
        int searchItemListSize = searchItemList.size();
        StringBuilder stringBuilder = new StringBuilder();
        for (int ii = 0; ii < searchItemListSize; ii++) {
          if (searchItemList.get(ii) != null &&
                  !TextUtils.isEmpty(searchItemList.get(ii).getName())) {
            stringBuilder.append(searchItemList.get(ii).getName());
            stringBuilder.append(",");
          }
        }
        // Drops the final comma, so items "x", "", "y" become "x,y"; a tab whose items all lack
        // names still contributes an empty string.
        if (stringBuilder.length() > 0) {
          stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        nameList.add(stringBuilder.toString());
      }
    }
    return nameList;
  }

  /**
   * Same bounds rule as getHotSearchWordName, applied to the joined item names.
   */
  private String getHotSearchItemName(int position) {
    if (XesEmptyUtils.isEmpty(hotSearchItemNameList)) {
      return "";
    }
    if (position < 0 || position >= hotSearchItemNameList.size()) {
      return "";
    }
    return hotSearchItemNameList.get(position);
  }


  /**
   * Shows the horizontal hot-source list with a drawable divider when the entity has sources, and
   * hides it otherwise; a null entity takes the hiding branch.
   */
  void setHotSourceData(MutiHotWordEntity entity) {
    if (entity != null && entity.getHotSource() != null && entity.getHotSource().size() > 0) {
      rvHotSource.setVisibility(View.VISIBLE);
      LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
      rvHotSource.setLayoutManager(linearLayoutManager);
      DividerItemDecoration2 itemDecoration = new DividerItemDecoration2(mContext, LinearLayout.HORIZONTAL);
      Drawable drawable = UIUtil.getDrawable(R.drawable.bg_hot_source_search_item_de);
      itemDecoration.setDrawable(drawable);
      rvHotSource.addItemDecoration(itemDecoration);
      rvHotSource.setAdapter(new HotSourceAdapter(entity.getHotSource(), mContext));

    } else {
      rvHotSource.setVisibility(View.GONE);
    }
  }

  /**
   * With contents present, shows the titled tag list and sends the exposure event with the joined
   * hot-word names; without contents, it hides both the tags and the title.
   */
  void setHotWords(MutiHotWordEntity _mutiHotWordEntity) {

    if (_mutiHotWordEntity.getContents() != null && _mutiHotWordEntity.getContents().size() != 0) {
      tlvSearchDiscoverTag.setVisibility(View.VISIBLE);
      vHotTitle.setVisibility(View.VISIBLE);
      vHotTitle.setText(_mutiHotWordEntity.getColumnName());
      // Tags are built by the presenter from the entity; a null result leaves the tag list's
      // previous content in place.
      List<Tag> tags = presenter.getTags(mContext, _mutiHotWordEntity);
      if (tags != null) {
          tlvSearchDiscoverTag.setTags(tags);
              }
      // 热词曝光
      presenter.buryShowHotWord(_mutiHotWordEntity.getContents(), getSetUserGradeId(), getCurUserGradeId(), fromOldActivityString, "", getMutiHotWord(),""
      );
    } else {
      tlvSearchDiscoverTag.setVisibility(View.GONE);
      vHotTitle.setVisibility(View.GONE);
    }
  }

  /**
   * Hides the history section right after asking the presenter to clear it, without waiting for a
   * result.
   */
  private void clearHistoryWord() {
    if (loadEntity == null) {
      loadEntity = new DataLoadEntity(mContext);
      loadEntity.setLoadingTip(R.string.loading_tip_default);
    }
    if (presenter != null) {
      presenter.clearHistory();
    }
    etlvSearchHistoryTag.removeAllViews();
    etlvSearchHistoryTag.setVisibility(View.GONE);
    tvHistoryTitle.setVisibility(View.GONE);
    imgBtnHistoryClear.setVisibility(View.GONE);
  }

  /**
   * Hides the same three history views as clearHistoryWord, when the clear succeeds.
   */
  private AbstractBusinessDataCallBack clearHistoryCallBack = new AbstractBusinessDataCallBack() {
    @Override
    public void onDataSucess(Object... objData) {
      etlvSearchHistoryTag.removeAllViews();
      etlvSearchHistoryTag.setVisibility(View.GONE);
      tvHistoryTitle.setVisibility(View.GONE);
      imgBtnHistoryClear.setVisibility(View.GONE);
    }
  };

  public void setHotWordFromLastActivity(String _hotWordFromLastActivity) {
    hotWordFromLastActivity = _hotWordFromLastActivity;
  }

  List<String> historyWord;
  String histwords = "";

  @Override
  public void setBuryHistroyWord(List<String> list, boolean istrue) {
    historyWord = list;
    String[] tags = new String[list.size()];
    for (int i = 0; i < list.size(); i++) {
      tags[i] = list.get(i);
    }
  }

  @Override
  public void setHistoryWord(final List<Tag> mTags) {
    if (mTags == null || mTags.size() == 0) {
      tvHistoryTitle.setVisibility(View.GONE);
      etlvSearchHistoryTag.setVisibility(View.GONE);
      imgBtnHistoryClear.setVisibility(View.GONE);
      return;
    }

    // While folded, an expand marker is appended to the caller's list itself, so the list passed
    // in is changed.
    if (etlvSearchHistoryTag.isFold()) {
      mExpandTag = new Tag();
      mExpandTag.setLeftDrawableResId(R.drawable.ic_ui_component_expand_hint);
      mTags.add(mExpandTag);
    }


    mHistoryTags = mTags;
    // Runs after the marker is added; the marker has no title, so it does not appear in histwords.
    setHistoryWords(mHistoryTags);

    etlvSearchHistoryTag.setVisibility(View.VISIBLE);
    tvHistoryTitle.setVisibility(View.VISIBLE);
    imgBtnHistoryClear.setVisibility(View.VISIBLE);

    etlvSearchHistoryTag.setTags(mHistoryTags);

  }

  /**
   * Rebuilds the comma-joined history string used by buryPageEnd; titles "math" and "english" give
   * "math,english", and untitled tags are skipped.
   */
  private void setHistoryWords(List<Tag> mTags) {
    histwords = "";
    for (int index = 0; index < mTags.size(); index++) {
      if (!TextUtils.isEmpty(mTags.get(index).getTitle())) {
        if (index != 0) histwords = histwords + ",";
        histwords = histwords + mTags.get(index).getTitle();
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
  }


  /**
   * The grade code stored in the current user's info.
   */
  private String getSetUserGradeId() {
    return UserBll.getInstance().getMyUserInfoEntity().getGradeCode();
  }


  /**
   * Current grade id, read from SearchResultCommonUtils.
   */
  private String getCurUserGradeId() {
    return SearchResultCommonUtils.getCurGradeId();
  }


  /**
   * Starts the page-view record; buryPageEnd closes it for the same fragment class.
   */
  public void buryPageStart(Class fragment) {
    XrsBury.onFragmentPvStart(fragment);
  }

  /**
   * Sends the page-view end with a JSON of set and current grade ids, joined hot words, history
   * words and the current query. Any JSON error is caught and printed, and whatever fields were
   * added before it are still sent.
   */
  public void buryPageEnd(Class fragment) {
    String query = (iSearchIndex == null) ? "" : iSearchIndex.searchText();
    String gradeName = getCurUserGradeId();
    String courseName = getSetUserGradeId();
    JSONObject visiteInfo = new JSONObject();
    try {
      visiteInfo.put("set_grade_id", courseName);
      visiteInfo.put("cur_grade_id", gradeName);
      visiteInfo.put("default_word_list", "");
      visiteInfo.put("hot_word_list", getMutiHotWord());
      visiteInfo.put("history_words_list", histwords);
      visiteInfo.put("query", query);
      visiteInfo.put("exp_tag", getMergeEntityExpTag());
    } catch (Exception e) {
      e.printStackTrace();
    }
    String visiteInfoStr = visiteInfo.toString();
    XrsBury.onFragmentPvEnd(fragment, visiteInfoStr);
  }



  /**
   * Click event for clearing history, sent after clearHistoryWord with the grade ids and the
   * joined hot words.
   */
  private void buryClickDeleteHistory() {
    BuryUtil.click(R.string.click_02_22_009,
            getSetUserGradeId(),
            getCurUserGradeId(),
            getMutiHotWord(),"");
  }

  @Override
  public void setPresenter(SearchHotWordContract.ISearchHotWordPresenter presenter) {
    this.presenter = presenter;
  }

  /**
   * HotCommunityLoopView is passed to removeCallbacks, so it is a Runnable; removing it from the
   * main handler stops it being run after the page is destroyed.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    if (presenter != null) {
      presenter.destroy();
    }
    if (hotCommunityLoopView != null) {
      AppMainHandler.getHandler().removeCallbacks(hotCommunityLoopView);
    }
  }


  /**
   * Builds the analytics object for expanding the history list; both events carry the current
   * grade id and the exp tag.
   */
  private void initExpandFoldTLVobj() {
    eFTLVBuryObj = new ExpandFoldTagListView.IBuryExpandFoldTLV() {

      @Override
      public void clickExpandFoldTLVBury() {
        String curGradeId = getCurUserGradeId();

        Map<String, String> extendParams = new HashMap<String, String>();

        extendParams.put("cur_grade_id", curGradeId);
        extendParams.put("exp_tag", getMergeEntityExpTag());
        XrsBury.clickBury4id("click_02_22_011", extendParams);

      }

      @Override
      public void showExpandFoldTLVBury() {
        String curGradeId = getCurUserGradeId();

        Map<String, String> extendParams = new HashMap<String, String>();

        extendParams.put("cur_grade_id", curGradeId);
        extendParams.put("exp_tag", getMergeEntityExpTag());
        XrsBury.showBury4id("show_02_22_011", extendParams);
      }
    };

  }

  private void buryShowHotList() {
  }

  /**
   * Returns an empty string, which is the value every exp_tag field built in this class receives.
   */
  public String getMergeEntityExpTag() {
    return "";
  }


}
