/*
 * Holds the screen state for a middle-school study plan page and fetches it through a repository
 * that must be set before any load call, because every request method does nothing while it is
 * null. Entry parameters from a Bundle fill an entry entity. That entity supplies the IDs sent
 * with each request and is shared with the tracking helper. Course info, knowledge nodes and the
 * plan list publish their data and a separate load-state entity through LiveData. The knowledge
 * and plan lists grow in place as earlier or later pages arrive, and the plan list is also
 * deduplicated and has same-day type 24 cards merged. Before a detail screen opens, the caller
 * caches an item identifier under a request code; on return, the single-item refresh methods read
 * that identifier once, refetch the item and publish its index so only that row changes.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvvm.middleschool;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.parentsmeeting.modules.studycenter.common.MiddleSchoolBuryHelper;
import com.evrirex.parentsmeeting.modules.studycenter.constant.StudyCenterConstant;
import com.evrirex.parentsmeeting.modules.studycenter.entity.middleschool.MiddleSchoolPlanListEnterEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.middleschool.PrecisionLearningCourseInfoEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.middleschool.knowledgelist.KnowledgeListEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.middleschool.knowledgelist.KnowledgeVideo;
import com.evrirex.parentsmeeting.modules.studycenter.entity.middleschool.knowledgelist.NodeListEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.middleschool.planlist.CommonTaskEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.middleschool.planlist.PlanDetailEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.middleschool.planlist.PlanIdentifier;
import com.evrirex.parentsmeeting.modules.studycenter.entity.middleschool.planlist.PlanService;
import com.evrirex.parentsmeeting.modules.studycenter.entity.middleschool.planlist.PrecisionLearningPlanEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.middleschool.planlist.PrecisionLearningPlanListEntity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Every state change goes through setValue, so the load methods and the HttpCallBack callbacks
 * that update these holders must run on the main thread.
 */
public class MiddleSchoolPlanListViewModel extends ViewModel {
    /**
     * Stays null until setRepository is called; every network method checks it first and silently
     * does nothing without it.
     */
    private MiddleSchoolPlanListRepository repository;

    /**
     * Starts as an empty entity so the getters used when building requests work even if
     * setEnterBundle is never called or receives a null bundle; setEnterBundle may replace this
     * instance entirely.
     */
    private MiddleSchoolPlanListEnterEntity enterEntity = new MiddleSchoolPlanListEnterEntity();

    /**
     * Each load-state holder starts at LOADING, so observers see a loading state before the first
     * response arrives.
     */
    private final MutableLiveData<MiddleSchoolPlanListViewModel.LoadDataStateEntity> courseInfoState = new MutableLiveData<>(new LoadDataStateEntity(LoadDataState.LOADING));
    private final MutableLiveData<PrecisionLearningCourseInfoEntity> courseInfo = new MutableLiveData<>();

    private final MutableLiveData<MiddleSchoolPlanListViewModel.LoadDataStateEntity> knowledgeLoadState = new MutableLiveData<>(new LoadDataStateEntity(LoadDataState.LOADING));
    /**
     * Seeded with a DEFAULT action and an empty list entity so the paging code always finds a
     * holder to read curPage from and to merge into; the same instance is mutated and set again on
     * every successful load.
     */
    private final MutableLiveData<KnowledgeVideo> knowledgeVideo = new MutableLiveData<>(new KnowledgeVideo(StudyCenterConstant.MiddleSchoolLoadAction.DEFAULT, new KnowledgeListEntity()));
    /**
     * Index of the single knowledge node most recently replaced by a refresh; -1 means no node has
     * been refreshed yet.
     */
    private final MutableLiveData<Integer> knowledgeVideoRefreshIndex = new MutableLiveData<>(-1);

    private final MutableLiveData<MiddleSchoolPlanListViewModel.LoadDataStateEntity> planListLodeState = new MutableLiveData<>(new LoadDataStateEntity(LoadDataState.LOADING));
    private final MutableLiveData<Integer> planListRefreshIndex = new MutableLiveData<>(-1);
    /**
     * Like the knowledge holder, seeded with an empty list entity and reused across loads;
     * planListRefreshIndex above carries the index of the single card replaced by a refresh.
     */
    private final MutableLiveData<PlanService> planService = new MutableLiveData<>(new PlanService(StudyCenterConstant.MiddleSchoolLoadAction.DEFAULT, new PrecisionLearningPlanListEntity()));
    /**
     * Keys of the form type_planId for every non type 24 plan item kept so far; pagingRemoval uses
     * it to drop repeats across pages, and loadFirstLoadPlanList clears it so a fresh load starts
     * with nothing marked as seen.
     */
    private final Set<String> planListGlobalKeys = new HashSet<>();

    private final MutableLiveData<MiddleSchoolPlanListViewModel.LoadDataStateEntity> hideCourseState = new MutableLiveData<>(new LoadDataStateEntity(LoadDataState.LOADING));

    /**
     * Maps a request code to the identifier of the item being opened; after one read the entry is
     * set to null rather than removed.
     */
    private final HashMap<Integer, Object> jumpPositionCache = new HashMap<>();
    private final MiddleSchoolBuryHelper buryHelper = new MiddleSchoolBuryHelper();
    /**
     * Click counter starting at -1; onToTopClicked publishes the next integer on each click, so
     * the first click gives 0, the second 1, and so on.
     */
    private final MutableLiveData<Integer> toTopClickedState = new MutableLiveData<>(-1);

    public MiddleSchoolPlanListViewModel() {
    }

    public void setRepository(MiddleSchoolPlanListRepository repository) {
        this.repository = repository;
    }

    /**
     * Reads the individual string keys first. When extrakey_jsonparam holds JSON that parses to an
     * entity, that entity replaces the whole entry entity, so none of the separately read keys
     * survive. A null bundle changes nothing, and the tracking helper is only given the entry
     * entity when a bundle is passed.
     */
    public void setEnterBundle(Bundle bundle) {
        if (bundle != null) {
            if (enterEntity == null) {
                enterEntity = new MiddleSchoolPlanListEnterEntity();
            }
            enterEntity.setCode(bundle.getString("code"));
            enterEntity.setStuCouId(bundle.getString("stuCouId"));
            enterEntity.setSubjectId(bundle.getString("subjectId"));
            enterEntity.setPlanId(bundle.getString("planId"));
            enterEntity.setCourseId(bundle.getString("courseId"));
            enterEntity.setFrom(bundle.getString("from"));
            if (!TextUtils.isEmpty(bundle.getString("extrakey_jsonparam"))) {
                MiddleSchoolPlanListEnterEntity jsonEntity = GSONUtil.fromJson(bundle.getString("extrakey_jsonparam"), MiddleSchoolPlanListEnterEntity.class);
                if (jsonEntity != null) {
                    enterEntity = jsonEntity;
                }
            }
            buryHelper.setEnterEntity(enterEntity);
        }
    }

    public MiddleSchoolPlanListEnterEntity getEnterEntity() {
        return enterEntity;
    }

    public LiveData<LoadDataStateEntity> getCourseInfoState() {
        return courseInfoState;
    }

    public LiveData<PrecisionLearningCourseInfoEntity> getCourseInfo() {
        return courseInfo;
    }

    public LiveData<LoadDataStateEntity> getHideCourseState() {
        return hideCourseState;
    }

    public LiveData<Integer> getToTopClickedState() {
        return toTopClickedState;
    }

    /**
     * Fetches course info for the entry's stuCouId and planId. A body that parses to null is
     * reported as FAILED, just like a server error or a transport failure. courseInfo is only set
     * on success, and it is set after the state turns SUCCESSFUL, so state observers run while
     * courseInfo still holds its previous value.
     */
    public void loadCourseInfo() {
        if (repository != null) {
            repository.getCourseInfo(enterEntity.getStuCouId(), enterEntity.getPlanId(), new HttpCallBack() {
                @Override
                public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                    PrecisionLearningCourseInfoEntity info = GSONUtil.fromJson(responseEntity.getJsonObject().toString(), PrecisionLearningCourseInfoEntity.class);
                    if (info == null) {
                        courseInfoState.setValue(new LoadDataStateEntity(LoadDataState.FAILED));
                    } else {
                        courseInfoState.setValue(new LoadDataStateEntity(LoadDataState.SUCCESSFUL));
                        courseInfo.setValue(info);
                    }
                }

                @Override
                public void onPmError(ResponseEntity responseEntity) {
                    super.onPmError(responseEntity);
                    courseInfoState.setValue(new LoadDataStateEntity(LoadDataState.FAILED, responseEntity.getErrorMsg()));
                }

                @Override
                public void onPmFailure(Throwable error, String msg) {
                    super.onPmFailure(error, msg);
                    courseInfoState.setValue(new LoadDataStateEntity(LoadDataState.FAILED, msg));
                }
            });
        }
    }

    public LiveData<LoadDataStateEntity> getKnowledgeState() {
        return knowledgeLoadState;
    }

    public LiveData<KnowledgeVideo> getKnowledgeVideo() {
        return knowledgeVideo;
    }

    public LiveData<Integer> getKnowledgeVideoRefreshIndex() {
        return knowledgeVideoRefreshIndex;
    }

    public LiveData<PlanService> getPlanList() {
        return planService;
    }

    public LiveData<Integer> getPlanListRefreshIndex() {
        return planListRefreshIndex;
    }

    public LiveData<LoadDataStateEntity> getPlanListLodeState() {
        return planListLodeState;
    }

    /**
     * Only the first load resets the state to LOADING; the PRE and NEXT variants leave the current
     * state shown while their page loads.
     */
    public void loadFirstKnowledgeVideo() {
        knowledgeLoadState.setValue(new LoadDataStateEntity(LoadDataState.LOADING));
        realLoadKnowledgeVideo(StudyCenterConstant.MiddleSchoolLoadAction.DEFAULT);
    }

    public void loadPreKnowledgeVideo() {
        realLoadKnowledgeVideo(StudyCenterConstant.MiddleSchoolLoadAction.PRE);
    }

    public void loadNextKnowledgeVideo() {
        realLoadKnowledgeVideo(StudyCenterConstant.MiddleSchoolLoadAction.NEXT);
    }

    /**
     * Works out the page to request from the pages already loaded. DEFAULT asks for page 1, PRE
     * asks for one before the first loaded page and NEXT for one after the last, so with curPage
     * [3, 4] PRE requests 2 and NEXT requests 5. With no loaded pages the helpers return -1 and
     * that value is sent. The entry's from value is sent only with DEFAULT.
     */
    private void realLoadKnowledgeVideo(StudyCenterConstant.MiddleSchoolLoadAction action) {
        if (repository != null) {
            String page = "1";
            if (knowledgeVideo.getValue() != null && knowledgeVideo.getValue().getListEntity() != null) {
                if (Objects.equals(action, StudyCenterConstant.MiddleSchoolLoadAction.PRE)) {
                    page = "" + getPrePage(knowledgeVideo.getValue().getListEntity().getCurPage());
                } else if (Objects.equals(action, StudyCenterConstant.MiddleSchoolLoadAction.NEXT)) {
                    page = "" + getNextPage(knowledgeVideo.getValue().getListEntity().getCurPage());
                }
            }
            String f = null;
            if (Objects.equals(action, StudyCenterConstant.MiddleSchoolLoadAction.DEFAULT)) {
                f = enterEntity.getFrom();
            }
            repository.getKnowledgeList(enterEntity.getStuCouId(), enterEntity.getPlanId(), action.getValue(), page, f, new HttpCallBack() {
                @Override
                public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                    KnowledgeListEntity entity = GSONUtil.fromJson(responseEntity.getJsonObject().toString(), KnowledgeListEntity.class);
                    // Only an empty first load is reported as EMPTY; an empty PRE or NEXT page
                    // falls through and is merged as zero new nodes.
                    if (Objects.equals(action, StudyCenterConstant.MiddleSchoolLoadAction.DEFAULT)
                            && (entity == null || entity.getNodeList() == null || entity.getNodeList().isEmpty())) {
                        knowledgeLoadState.setValue(new LoadDataStateEntity(LoadDataState.EMPTY));
                    } else {
                        KnowledgeVideo knowledgeVideoValue = knowledgeVideo.getValue();
                        KnowledgeListEntity sourceData = knowledgeVideoValue.getListEntity();
                        knowledgeVideoValue.setLoadAction(action);
                        // changedSize counts only the nodes in this response, for example 10 for a
                        // page of 10 nodes, so observers can tell how many nodes were added.
                        knowledgeVideoValue.setChangedSize(entity != null && entity.getNodeList() != null ? entity.getNodeList().size() : 0);
                        // DEFAULT replaces the whole list entity. PRE and NEXT merge into the
                        // existing one, prepending for PRE and appending otherwise, and they do
                        // the same to curPage so its first and last entries keep tracking the
                        // loaded page range.
                        if (sourceData == null || Objects.equals(action, StudyCenterConstant.MiddleSchoolLoadAction.DEFAULT)) {
                            knowledgeVideoValue.setListEntity(entity);
                        } else if (entity != null) {
                            sourceData.setPosition(entity.getPosition());
                            sourceData.setTotalPage(entity.getTotalPage());
                            if (sourceData.getNodeList() == null) {
                                sourceData.setNodeList(entity.getNodeList());
                            } else if (entity.getNodeList() != null) {
                                if (Objects.equals(action, StudyCenterConstant.MiddleSchoolLoadAction.PRE)) {
                                    sourceData.getNodeList().addAll(0, entity.getNodeList());
                                } else {
                                    sourceData.getNodeList().addAll(entity.getNodeList());
                                }
                            }
                            // If the existing entity has no page list yet, the response's page
                            // list is adopted as it is.
                            if (sourceData.getCurPage() == null) {
                                sourceData.setCurPage(entity.getCurPage());
                            } else {
                                if (Objects.equals(action, StudyCenterConstant.MiddleSchoolLoadAction.PRE)) {
                                    sourceData.getCurPage().addAll(0, entity.getCurPage());
                                } else {
                                    sourceData.getCurPage().addAll(entity.getCurPage());
                                }
                            }
                        }
                        // The same mutated holder is set again so observers are notified of the
                        // in-place changes.
                        knowledgeVideo.setValue(knowledgeVideoValue);
                        knowledgeLoadState.setValue(new LoadDataStateEntity(LoadDataState.SUCCESSFUL));
                    }
                }

                @Override
                public void onPmFailure(Throwable error, String msg) {
                    super.onPmFailure(error, msg);
                    // A failed first load is reported as ERROR and a failed PRE or NEXT page as
                    // FAILED, which keeps a broken screen apart from a failed paging attempt.
                    if (Objects.equals(action, StudyCenterConstant.MiddleSchoolLoadAction.DEFAULT)) {
                        knowledgeLoadState.setValue(new LoadDataStateEntity(LoadDataState.ERROR, msg));
                    } else {
                        knowledgeLoadState.setValue(new LoadDataStateEntity(LoadDataState.FAILED, msg));
                    }
                }

                @Override
                public void onPmError(ResponseEntity responseEntity) {
                    super.onPmError(responseEntity);
                    if (Objects.equals(action, StudyCenterConstant.MiddleSchoolLoadAction.DEFAULT)) {
                        knowledgeLoadState.setValue(new LoadDataStateEntity(LoadDataState.ERROR, responseEntity.getErrorMsg()));
                    } else {
                        knowledgeLoadState.setValue(new LoadDataStateEntity(LoadDataState.FAILED, responseEntity.getErrorMsg()));
                    }
                }
            });
        }
    }

    /**
     * 更新知识云图单条数据
     */
    public void refreshKnowledgeVideoSingleItem() {
        // Takes the knowledge id cached under request code 222 and clears it, so the refresh runs
        // at most once per cached id. Anything other than a String, including the null left behind
        // by an earlier read, ends the method here.
        Object o = getAndClearJumpUnique(222);
        if (!(o instanceof String)) {
            return;
        }

        final String knowledgeId = (String) o;
        // getKnowledgeVideoNode reports the scanned position even when nothing matches, so the
        // non-null node check is what guards against an id that is not in the list.
        Pair<Integer, NodeListEntity> pair = getKnowledgeVideoNode(knowledgeId);
        if (pair.first > -1 && pair.second != null && repository != null) {
            // The plan id sent comes from the cached node, not from the entry entity.
            repository.getKnowledgeDetail(enterEntity.getStuCouId(), pair.second.getPlanId(), knowledgeId, new HttpCallBack() {
                @Override
                public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                    NodeListEntity data = GSONUtil.fromJson(responseEntity.getJsonObject().toString(), NodeListEntity.class);
                    if (data != null) {
                        // The node is looked up again after the response because paging may have
                        // inserted nodes before it while the request was in flight, which would
                        // shift its index.
                        Pair<Integer, NodeListEntity> p = getKnowledgeVideoNode(knowledgeId);
                        if (p.first > -1 && p.second != null) {
                            // The fetched node is marked expanded before it takes the old node's
                            // slot, and the published index tells observers which single row
                            // changed.
                            data.setExpand(true);
                            knowledgeVideo.getValue().getListEntity().getNodeList().set(p.first, data);
                            knowledgeVideoRefreshIndex.setValue(p.first);
                        }
                    }
                }
            });
        }
    }

    /**
     * The dedup keys are cleared before the first page so items from a previous load cannot be
     * dropped as repeats.
     */
    public void loadFirstLoadPlanList() {
        planListGlobalKeys.clear();
        planListLodeState.setValue(new LoadDataStateEntity(LoadDataState.LOADING));
        realLoadPlanList(StudyCenterConstant.MiddleSchoolLoadAction.DEFAULT);
    }

    public void loadPrePlanList() {
        realLoadPlanList(StudyCenterConstant.MiddleSchoolLoadAction.PRE);
    }

    public void loadNextPlanList() {
        realLoadPlanList(StudyCenterConstant.MiddleSchoolLoadAction.NEXT);
    }

    /**
     * Chooses the page the same way as the knowledge list, except that DEFAULT leaves the page
     * string empty. DEFAULT also sends the entry's planId and from value, while PRE and NEXT send
     * an empty planId and a null from.
     */
    private void realLoadPlanList(StudyCenterConstant.MiddleSchoolLoadAction action) {
        if (repository != null) {
            String page = "";
            if (planService.getValue() != null && planService.getValue().getListEntity() != null) {
                if (Objects.equals(action, StudyCenterConstant.MiddleSchoolLoadAction.PRE)) {
                    page += getPrePage(planService.getValue().getListEntity().getCurPage());
                } else if (Objects.equals(action, StudyCenterConstant.MiddleSchoolLoadAction.NEXT)) {
                    page += getNextPage(planService.getValue().getListEntity().getCurPage());
                }
            }
            String planId = "";
            if (Objects.equals(action, StudyCenterConstant.MiddleSchoolLoadAction.DEFAULT)) {
                planId = enterEntity.getPlanId();
            }
            String f = null;
            if (Objects.equals(action, StudyCenterConstant.MiddleSchoolLoadAction.DEFAULT)) {
                f = enterEntity.getFrom();
            }
            repository.getPlanList(enterEntity.getStuCouId(), planId, action.getValue(), page, f, new HttpCallBack() {
                @Override
                public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                    PrecisionLearningPlanListEntity entity = GSONUtil.fromJson(responseEntity.getJsonObject().toString(), PrecisionLearningPlanListEntity.class);
                    if (Objects.equals(action, StudyCenterConstant.MiddleSchoolLoadAction.DEFAULT)
                            && (entity == null || entity.getList() == null || entity.getList().isEmpty())) {
                        planListLodeState.setValue(new LoadDataStateEntity(LoadDataState.EMPTY));
                    } else {
                        // rawSize and positionItem are taken before pagingRemoval and merging
                        // shorten the list, so the item at the server's position is remembered
                        // even if its index changes later.
                        int rawSize = entity != null && entity.getList() != null ? entity.getList().size() : 0;
                        PrecisionLearningPlanEntity positionItem = entity != null && rawSize > entity.getPosition() ? entity.getList().get(entity.getPosition()) : null;
                        // Repeats of items already loaded on other pages are removed before the
                        // page size is counted.
                        pagingRemoval(entity != null ? entity.getList() : null);
                        PlanService planServiceValue = planService.getValue();
                        PrecisionLearningPlanListEntity sourceData = planServiceValue.getListEntity();
                        planServiceValue.setLoadAction(action);
                        // For DEFAULT this is the final count; the append branch below overwrites
                        // it with the net growth of the list.
                        planServiceValue.setChangedSize(entity != null && entity.getList() != null ? entity.getList().size() : 0);
                        if (sourceData == null || Objects.equals(action, StudyCenterConstant.MiddleSchoolLoadAction.DEFAULT)) {
                            // For DEFAULT, the empty check above ensures entity and its list exist
                            // here. The server's position is converted into an index in the merged
                            // list. For example, with [A(24, day d), B(24, day d), C] and position
                            // 2 pointing at C, B is folded into A, C moves to index 1, and the
                            // position becomes 1. If the item is not found, the server's position
                            // is kept.
                            int position = entity.getPosition();
                            if (entity.getList() != null && rawSize > position) {
                                PrecisionLearningPlanEntity item = positionItem;
                                PlanIdentifier identifier = item != null ? new PlanIdentifier(item.getPlanId(), item.getType()) : null;
                                int identityPosition = mergeExamTypeCard(entity.getList(), identifier);
                                if (identityPosition > -1) {
                                    entity.setPosition(identityPosition);
                                }
                            }
                            planServiceValue.setListEntity(entity);
                        } else if (entity != null) {
                            // sizeBefore lets the change be reported as net growth after merging,
                            // because merging across the old and new pages can fold some new cards
                            // into cards that were already shown.
                            int sizeBefore = sourceData.getList() != null ? sourceData.getList().size() : 0;
                            sourceData.setPosition(entity.getPosition());
                            if (sourceData.getList() == null) {
                                sourceData.setList(entity.getList());
                            } else if (entity.getList() != null) {
                                if (Objects.equals(action, StudyCenterConstant.MiddleSchoolLoadAction.PRE)) {
                                    sourceData.getList().addAll(0, entity.getList());
                                } else {
                                    sourceData.getList().addAll(entity.getList());
                                }
                            }
                            if (sourceData.getCurPage() == null) {
                                sourceData.setCurPage(entity.getCurPage());
                            } else {
                                if (Objects.equals(action, StudyCenterConstant.MiddleSchoolLoadAction.PRE)) {
                                    sourceData.getCurPage().addAll(0, entity.getCurPage());
                                } else {
                                    sourceData.getCurPage().addAll(entity.getCurPage());
                                }
                            }
                            if (sourceData.getList() != null) {
                                // Merging runs over the whole combined list, so a same-day type 24
                                // card at the end of one page joins the one at the start of the
                                // next; no identity is needed here.
                                mergeExamTypeCard(sourceData.getList(), null);
                            }
                            // Example: with 10 items before, 5 arriving and one of them folded
                            // into an existing card, the change is 14 - 10 = 4.
                            planServiceValue.setChangedSize(sourceData.getList() != null ? sourceData.getList().size() - sizeBefore : 0);
                        }
                        // The end item is appended once the next page would be past totalPage.
                        // With curPage [1, 2] and totalPage 2 the next page is 3, so the item is
                        // added, unless the current last item already has item type -9664534.
                        if (planServiceValue.getListEntity() != null && planServiceValue.getListEntity().getList() != null
                                && getNextPage(planServiceValue.getListEntity().getCurPage()) > planServiceValue.getListEntity().getTotalPage()) {
                            PrecisionLearningPlanEntity last = null;
                            if (!planServiceValue.getListEntity().getList().isEmpty()) {
                                last = planServiceValue.getListEntity().getList().get(planServiceValue.getListEntity().getList().size() - 1);
                            }
                            // 已到最后一页时追加结尾项
                            if (last != null && last.getItemType() != -9664534) {
                                PrecisionLearningPlanEntity endItem = new PrecisionLearningPlanEntity();
                                endItem.setType(-9664534);
                                planServiceValue.getListEntity().getList().add(endItem);
                            }
                        }
                        planService.setValue(planServiceValue);
                        planListLodeState.setValue(new LoadDataStateEntity(LoadDataState.SUCCESSFUL));
                    }
                }

                /**
                 * 将多次考试放置到一个item中
                 * @return 若提供了identity，将返回符合identity的data的position，否则返回-1
                 */
                private int mergeExamTypeCard(List<PrecisionLearningPlanEntity> data, PlanIdentifier identity) {
                    // Walks the list once, remembering the first type 24 card of the current run.
                    // Each later type 24 card with an equal day is merged into that card and
                    // removed, and any other type ends the run, so three consecutive same-day
                    // cards collapse into the first.
                    PrecisionLearningPlanEntity lastExamTypeEntity = null;
                    int position = -1;
                    int identityPosition = -1;
                    Iterator<PrecisionLearningPlanEntity> iterator = data.iterator();
                    while (iterator.hasNext()) {
                        PrecisionLearningPlanEntity next = iterator.next();
                        position += 1;
                        if (next != null && next.getType() == 24) {
                            if (lastExamTypeEntity != null && Objects.equals(lastExamTypeEntity.getDay(), next.getDay())) {
                                //与前面的一项可以合并，从数据列中移除该项
                                if (mergeCommonTasks(lastExamTypeEntity, next, iterator)) {
                                    // After a removal the position steps back so it stays an index
                                    // into the shortened list. A removed card that matches the
                                    // identity therefore reports the index of the card it was
                                    // merged into.
                                    position -= 1;
                                }
                            } else {
                                lastExamTypeEntity = next;
                            }
                        } else {
                            lastExamTypeEntity = null;
                        }
                        // Only the first match is recorded.
                        if (next != null && identity != null
                                && Objects.equals(next.getPlanId(), identity.getPlanId())
                                && Objects.equals(next.getType(), identity.getType())
                                && identityPosition == -1) {
                            identityPosition = position;
                        }
                    }
                    return identityPosition;
                }

                // Appends every task entry of standbyItem into the last common task of headItem
                // and removes standbyItem through the iterator. Returns false, leaving standbyItem
                // in place, when headItem has no plan detail or no common tasks, or when
                // standbyItem has no plan detail.
                private boolean mergeCommonTasks(PrecisionLearningPlanEntity headItem, PrecisionLearningPlanEntity standbyItem, Iterator<PrecisionLearningPlanEntity> iterator) {
                    if (headItem != null && headItem.getPlanDetail() != null) {
                        List<CommonTaskEntity> commonTaskList = headItem.getPlanDetail().getCommonTaskList();
                        if (commonTaskList != null && !commonTaskList.isEmpty()
                                && standbyItem.getPlanDetail() != null
                                && standbyItem.getType() == 24 &&
                                headItem.getDay().equals(standbyItem.getDay())) {
                            int position = commonTaskList.size() - 1;
                            for (CommonTaskEntity other : standbyItem.getPlanDetail().getCommonTaskList()) {
                                CommonTaskEntity myEntity = commonTaskList.get(position);
                                if (other != null && myEntity != null) {
                                    myEntity.getList().addAll(other.getList());
                                }
                            }
                            // Removing through the caller's iterator keeps its loop valid;
                            // removing straight from the list during that iteration would throw
                            // ConcurrentModificationException.
                            iterator.remove();
                            return true;
                        }
                    }
                    return false;
                }

                // Type 24 cards and items without a planId are never deduplicated. For all other
                // items the key is the type and planId joined by an underscore, such as 1_abc, and
                // an item whose key was already added by this page or an earlier one is removed.
                private void pagingRemoval(List<PrecisionLearningPlanEntity> listEntity) {
                    if (listEntity != null) {
                        Iterator<PrecisionLearningPlanEntity> i = listEntity.iterator();
                        while (i.hasNext()) {
                            PrecisionLearningPlanEntity item = i.next();
                            if (item.getType() != 24 && item.getPlanId() != null) {
                                String s = item.getType() + "_" + item.getPlanId();
                                if (!planListGlobalKeys.add(s)) {
                                    i.remove();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onPmFailure(Throwable error, String msg) {
                    super.onPmFailure(error, msg);
                    if (Objects.equals(action, StudyCenterConstant.MiddleSchoolLoadAction.DEFAULT)) {
                        planListLodeState.setValue(new LoadDataStateEntity(LoadDataState.ERROR, msg));
                    } else {
                        planListLodeState.setValue(new LoadDataStateEntity(LoadDataState.FAILED, msg));
                    }
                }

                @Override
                public void onPmError(ResponseEntity responseEntity) {
                    super.onPmError(responseEntity);
                    if (Objects.equals(action, StudyCenterConstant.MiddleSchoolLoadAction.DEFAULT)) {
                        planListLodeState.setValue(new LoadDataStateEntity(LoadDataState.ERROR, responseEntity.getErrorMsg()));
                    } else {
                        planListLodeState.setValue(new LoadDataStateEntity(LoadDataState.FAILED, responseEntity.getErrorMsg()));
                    }
                }
            });
        }
    }

    public void refreshPlanListSingleItem() {
        // Takes the identifier cached under request code 223 once. Type 24 identifiers go to the
        // combined exam refresh and type 1 identifiers to the common card refresh; other types are
        // ignored.
        Object o = getAndClearJumpUnique(223);
        if (!(o instanceof PlanIdentifier)) {
            return;
        }
        PlanIdentifier identifier = (PlanIdentifier) o;
        if (identifier.getType() == 24) {
            refreshCombinedExamCard(identifier);
        } else if (identifier.getType() == 1) {
            refreshCommonCard(identifier);
        }
    }

    /**
     * 合并考试详情卡需要特殊处理
     */
    public void refreshCombinedExamCard(PlanIdentifier planIdentifier) {
        // A combined card holds several tasks, so the single task is fetched by its taskUniqId and
        // taskType instead of the plan id, and only that task entry is replaced inside the card.
        if (repository != null && planIdentifier != null && !TextUtils.isEmpty(planIdentifier.getTaskUniqId())) {
            repository.getOnePlan(enterEntity.getStuCouId(), planIdentifier.getTaskUniqId(), planIdentifier.getTaskType() + "", new HttpCallBack() {
                @Override
                public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                    PlanDetailEntity data = GSONUtil.fromJson(responseEntity.getJsonObject().toString(), PlanDetailEntity.class);
                    // Picks the task entry in the response that matches the identifier's taskType
                    // and taskUniqId; nothing changes if there is none or if the plan list is
                    // missing or empty.
                    CommonTaskEntity.ListEntity entity = getListEntity(data, planIdentifier);
                    if (planService.getValue() == null
                            || planService.getValue().getListEntity() == null || planService.getValue().getListEntity().getList() == null
                            || planService.getValue().getListEntity().getList().isEmpty() || entity == null) {
                        return;
                    }
                    // The card itself is found by the identifier's type and planId. All of its
                    // common tasks are searched, the first task entry with the same taskType and
                    // taskUniqId is replaced, and the card's index is published before the search
                    // stops.
                    Pair<Integer, PrecisionLearningPlanEntity> nodePair = getPlanNode(planIdentifier);
                    if (nodePair.second != null && nodePair.second.getPlanDetail() != null) {
                        List<CommonTaskEntity> commonTaskList = nodePair.second.getPlanDetail().getCommonTaskList();
                        for (CommonTaskEntity commonTaskEntity : commonTaskList) {
                            if (commonTaskEntity == null || commonTaskEntity.getList() == null) {
                                continue;
                            }
                            int position = 0;
                            for (CommonTaskEntity.ListEntity listEntity : commonTaskEntity.getList()) {
                                if (listEntity != null && planIdentifier.getTaskType() == listEntity.getTaskType()
                                        && TextUtils.equals(planIdentifier.getTaskUniqId(), listEntity.getTaskUniqId())) {
                                    commonTaskEntity.getList().set(position, entity);
                                    planListRefreshIndex.setValue(nodePair.first);
                                    return;
                                }
                                position += 1;
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Returns the first entry across all common tasks whose taskType and taskUniqId equal the
     * identifier's, or null when the detail or its task lists contain no such entry.
     */
    private CommonTaskEntity.ListEntity getListEntity(PlanDetailEntity data, PlanIdentifier planIdentifier) {
        if (data == null || data.getCommonTaskList() == null) {
            return null;
        }
        for (CommonTaskEntity commonTaskEntity : data.getCommonTaskList()) {
            if (commonTaskEntity.getList() == null) {
                continue;
            }
            for (CommonTaskEntity.ListEntity listEntity : commonTaskEntity.getList()) {
                if (listEntity != null) {
                    if (planIdentifier.getTaskType() == listEntity.getTaskType()
                            && TextUtils.equals(planIdentifier.getTaskUniqId(), listEntity.getTaskUniqId())) {
                        return listEntity;
                    }
                }
            }
        }
        return null;
    }

    public void refreshCommonCard(PlanIdentifier planIdentifier) {
        if (repository == null || planIdentifier.getPlanId() == null) {
            return;
        }
        // getPlanNode returns -1 only when the plan list is missing or empty.
        Pair<Integer, PrecisionLearningPlanEntity> nodePair = getPlanNode(planIdentifier);
        if (nodePair.first > -1) {
            repository.getOnePlan(enterEntity.getStuCouId(), planIdentifier.getPlanId(), planIdentifier.getType() + "", new HttpCallBack() {
                @Override
                public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                    PlanDetailEntity data = GSONUtil.fromJson(responseEntity.getJsonObject().toString(), PlanDetailEntity.class);
                    if (data == null || planService.getValue() == null || planService.getValue().getListEntity() == null) {
                        return;
                    }
                    // The card is looked up again because the list may have been paged or reloaded
                    // while the request was out. Only its plan detail is swapped, and its index is
                    // published so that one row is redrawn.
                    Pair<Integer, PrecisionLearningPlanEntity> nodePair = getPlanNode(planIdentifier);
                    if (nodePair.first > -1 && nodePair.second != null
                            && planService.getValue().getListEntity().getList() != null
                            && nodePair.first < planService.getValue().getListEntity().getList().size()) {
                        planService.getValue().getListEntity().getList().get(nodePair.first).setPlanDetail(data);
                        planListRefreshIndex.setValue(nodePair.first);
                    }
                }
            });
        }
    }

    /**
     * Sends the hide request with the entry's stuCouId and code; the result only updates
     * hideCourseState.
     */
    public void hideCourse() {
        if (repository != null) {
            repository.hideCourse("1", enterEntity.getStuCouId(), enterEntity.getCode(), new HttpCallBack() {
                @Override
                public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                    hideCourseState.setValue(new LoadDataStateEntity(LoadDataState.SUCCESSFUL));
                }

                @Override
                public void onPmError(ResponseEntity responseEntity) {
                    super.onPmError(responseEntity);
                    hideCourseState.setValue(new LoadDataStateEntity(LoadDataState.FAILED, responseEntity.getErrorMsg()));
                }

                @Override
                public void onPmFailure(Throwable error, String msg) {
                    super.onPmFailure(error, msg);
                    hideCourseState.setValue(new LoadDataStateEntity(LoadDataState.FAILED, msg));
                }
            });
        }
    }

    public void onToTopClicked() {
        int value = -1;
        if (toTopClickedState.getValue() != null) {
            value = toTopClickedState.getValue();
        }
        toTopClickedState.setValue(value + 1);
    }

    /**
     * Returns one less than the first loaded page, or -1 when no pages are loaded; for example,
     * [3, 4] gives 2.
     */
    public int getPrePage(List<Integer> page) {
        if (page != null && !page.isEmpty()) {
            return page.get(0) - 1;
        }
        return -1;
    }

    /**
     * Returns one more than the last loaded page, or -1 when no pages are loaded; for example, [3,
     * 4] gives 5.
     */
    public int getNextPage(List<Integer> page) {
        if (page != null && !page.isEmpty()) {
            return page.get(page.size() - 1) + 1;
        }
        return -1;
    }

    /**
     * 缓存跳转时的数据标识，返回后用于刷新对应条目
     *
     * @param requestCode requestCode
     * @param unique      条目标识
     */
    public void setJumpPositionCache(int requestCode, Object unique) {
        // A later call with the same request code overwrites the earlier identifier.
        jumpPositionCache.put(requestCode, unique);
    }

    /**
     * If course info is missing or the position is at or past the tab count, the tracking helper
     * keeps its current tab.
     */
    public void onTabSelected(int position) {
        if (courseInfo.getValue() != null
                && courseInfo.getValue().getTab() != null
                && courseInfo.getValue().getTab().size() > position) {
            buryHelper.setCurrentTabEntity(courseInfo.getValue().getTab().get(position));
        }
    }

    public MiddleSchoolBuryHelper getBuryHelper() {
        return buryHelper;
    }

    /**
     * 从缓存中取出数据标识，并将缓存置为null，保证只被使用一次
     *
     * @param requestCode requestCode
     */
    private Object getAndClearJumpUnique(int requestCode) {
        Object unique = jumpPositionCache.get(requestCode);
        // The key is kept with a null value rather than removed; in both cases the next read for
        // this code returns null.
        jumpPositionCache.put(requestCode, null);
        return unique;
    }

    /**
     * Scans the knowledge nodes for the first one with the given id. The position counts every
     * scanned node, so when nothing matches it ends at the list size minus one, or -1 for an empty
     * list, with a null node, and callers must check the node. The holder, its list entity and its
     * node list are dereferenced without checks.
     */
    private Pair<Integer, NodeListEntity> getKnowledgeVideoNode(String knowledgeId) {
        Iterator<NodeListEntity> iterator = knowledgeVideo.getValue().getListEntity().getNodeList().iterator();
        NodeListEntity node = null;
        int position = -1;
        while (iterator.hasNext()) {
            NodeListEntity next = iterator.next();
            position += 1;
            if (next != null && TextUtils.equals(knowledgeId, next.getKnowledgeId())) {
                node = next;
                break;
            }
        }
        return new Pair<>(position, node);
    }

    /**
     * Finds the first plan item whose type and planId equal the identifier's. As with the
     * knowledge lookup, a miss leaves the position at the last scanned index with a null node.
     */
    private Pair<Integer, PrecisionLearningPlanEntity> getPlanNode(PlanIdentifier planIdentifier) {
        PrecisionLearningPlanEntity node = null;
        int position = -1;
        if (planIdentifier != null
                && planService.getValue() != null && planService.getValue().getListEntity() != null
                && planService.getValue().getListEntity().getList() != null
                && !planService.getValue().getListEntity().getList().isEmpty()) {
            Iterator<PrecisionLearningPlanEntity> iterator = planService.getValue().getListEntity().getList().iterator();
            while (iterator.hasNext()) {
                PrecisionLearningPlanEntity next = iterator.next();
                position += 1;
                if (next != null && planIdentifier.getType() == next.getType()
                        && TextUtils.equals(planIdentifier.getPlanId(), next.getPlanId())) {
                    node = next;
                    break;
                }
            }
        }
        return new Pair<>(position, node);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    /**
     * Pairs a load state with an optional message, which is null when the one-argument constructor
     * is used; the load callbacks pass the server error text or the failure message with FAILED
     * and ERROR.
     */
    public static class LoadDataStateEntity {
        private final LoadDataState state;
        private String message;

        public LoadDataStateEntity(LoadDataState stats, String message) {
            this.state = stats;
            this.message = message;
        }

        public LoadDataStateEntity(LoadDataState stats) {
            this.state = stats;
        }

        public LoadDataState getState() {
            return state;
        }

        public String getMessage() {
            return message;
        }
    }

    public enum LoadDataState {
        /**
         * 首次数据加载
         */
        LOADING,
        /**
         * 数据刷新中
         */
        REFRESHING,
        /**
         * 加载数据成功
         */
        SUCCESSFUL,
        /**
         * 数据为空
         */
        EMPTY,
        /**
         * 数据加载失败
         */
        FAILED,
        /**
         * 数据错误
         */
        ERROR;
    }
}
