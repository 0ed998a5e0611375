/*
 * Maps integer template type codes to a TemplateDataParser instance and to a
 * TemplateController.Factory, creating each on first request and caching it in a static
 * SparseArray from then on. Callers pass the same type code to getTemplateDataParser and
 * getTemplateControllerFactory, but the two tables are filled independently, so a code can have a
 * parser and no factory, or the reverse. Both methods are static synchronized, so they share one
 * class-level lock and never touch the tables at the same time. Codes that match no case are
 * logged, are not cached and yield null.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template;

import android.util.SparseArray;

import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.template.contentcard.FollowContentCardDataParser;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.template.contentcard.FollowIntimateMidCardParser;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.template.recommendcreator.RecommendCreatorDataParser;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.template.remind.FollowRemindDataParser;
import com.evrirex.parentsmeeting.modules.contentcenter.home.HomeMomentsCardController;
import com.evrirex.parentsmeeting.modules.contentcenter.home.HomeQuickNavigationController;
import com.evrirex.parentsmeeting.modules.contentcenter.home.banner.BannerHomeController;
import com.evrirex.parentsmeeting.modules.contentcenter.home.banner.HomeBannerDataParser;
import com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.BaseFullImgCardController;
import com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.BaseLiveCardController;
import com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.ad.ActivityCardController;
import com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.ad.AdCardController;
import com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.big.ContentColumnBigController;
import com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.big.HomeContentColumnBigController;
import com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.content.ContentColumnController;
import com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.content.ContentSectionControler;
import com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.content.KnowledgePointsController;
import com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.content.SeniorCourseController;
import com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.deucationbox.EducationBoxSectionController;
import com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.deucationbox.EducationBoxSectionDataParse;
import com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.expire.ActivityBigCardController;
import com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.expire.HorizontalAdCardController;
import com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.famousteacher.TeacherAndCourseController;
import com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.famousteacher.TeacherAndCourseSectionDataParser;
import com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.knowledge.KnowledgeSectionDataParser;
import com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.knowledge.ThreeKnowledgeControler;
import com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.more.EmptyMoreCardController;
import com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.more.MoreCardController;
import com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.newenjoy.NewEnjoyBoxSectionDataParse;
import com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.newenjoy.NewEnjoySectionController;
import com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.ranking.CreatorRankingController;
import com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.readingroomtogether.ReadRoomSectionDataParse;
import com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.readingroomtogether.ReadRoomTogetherSectionController;
import com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.regularcourse.RegularCourseController;
import com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.separate.Separate1to2Controller;
import com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.separate.SeparateBetweenGroupController;
import com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.separate.SeparateBottomController;
import com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.separate.TitleBarController;
import com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.servecontent.HomeFreeLiveController;
import com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.servecontent.ServeContentCourseController;
import com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.servecontent.ServeContentSectionDataParser;
import com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.teacherrank.TeacherRankController;
import com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate.topic.HomeContentTopicController;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.concrete.ConcreteCardController;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.concrete.ConcreteSectionDataParser;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.content.ContentSectionDataParser;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.focuscourse.FocusCourseSectionController;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.focuscourse.FocusCourseSectionDataParser;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.header.HeaderSectionController;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.renewingcourser.RenewingCourseSectionController;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.renewingcourser.RenewingCourseSectionDataParser;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.stcourser.SpecialTrainingCourseSectionController;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.stcourser.SpecialTrainingCourseSectionDataParser;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.studyplanner.StudyPlannerSectionController;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.studyplanner.StudyPlannerSectionDataParser;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.syncclass2.SyncClassSectionController;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.syncclass2.SyncClassSectionDataParser;
import com.evrirex.parentsmeeting.modules.contentcenter.template.Advertising.AdvertisingConntroller;
import com.evrirex.parentsmeeting.modules.contentcenter.template.Advertising.AdvertisingParser;
import com.evrirex.parentsmeeting.modules.contentcenter.template.banner.BannerController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.banner.BannerDataParser;
import com.evrirex.parentsmeeting.modules.contentcenter.template.bannerV2.BannerV2DataParser;
import com.evrirex.parentsmeeting.modules.contentcenter.template.bannerV2.BannerV2SectionController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.bannerlines.BannerLinesControler;
import com.evrirex.parentsmeeting.modules.contentcenter.template.bannerlines.BannerLinesDataParser;
import com.evrirex.parentsmeeting.modules.contentcenter.template.bigreadcard.BigReadController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.bigreadcard.BigReadDataParse;
import com.evrirex.parentsmeeting.modules.contentcenter.template.contentflow.ContentCardSectionDataParser;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateDataParser;
import com.evrirex.parentsmeeting.modules.contentcenter.template.coursecard.CourseCardController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.coursecard.CourseCardDataParser;
import com.evrirex.parentsmeeting.modules.contentcenter.template.coursepackage.CoursePackageController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.coursepackage.CoursePackageDataParser;
import com.evrirex.parentsmeeting.modules.contentcenter.template.coursepager.CoursePagerController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.coursepager.CoursePagerDataParser;
import com.evrirex.parentsmeeting.modules.contentcenter.template.difficultycourse.DifficultyCourseController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.difficultycourse.DifficultyCourseDataParser;
import com.evrirex.parentsmeeting.modules.contentcenter.template.exclusiverecom.ExclusiveRecomController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.exclusiverecom.ExclusiveRecomDataParser;
import com.evrirex.parentsmeeting.modules.contentcenter.template.experiencecourse.ExperienceCourseController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.experiencecourse.ExperienceCourseDataParser;
import com.evrirex.parentsmeeting.modules.contentcenter.template.grassplanting.DoubleGrassPlanVideoController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.grassplanting.GrassPlanVideoController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.grassplanting.GrassPlanVideoDataParser;
import com.evrirex.parentsmeeting.modules.contentcenter.template.homeranklist.HomeRankListController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.homeranklist.HomeRankListDataParser;
import com.evrirex.parentsmeeting.modules.contentcenter.template.hotspecial.HotSpecialCourseController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.hotspecial.HotSpecialCourseDataParser;
import com.evrirex.parentsmeeting.modules.contentcenter.template.knowledgebreak.KnowledgeBreakController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.knowledgebreak.KownledgeBreakDataParser;
import com.evrirex.parentsmeeting.modules.contentcenter.template.literacymaster.LiteracyMasterController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.literacymaster.LiteracyMasterDataParser;
import com.evrirex.parentsmeeting.modules.contentcenter.template.newvipbenfit.NewVipBenefitController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.newvipbenfit.NewVipBenefitDataParser;
import com.evrirex.parentsmeeting.modules.contentcenter.template.operation.LiteracyOperationController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.operation.LiteracyOperationParser;
import com.evrirex.parentsmeeting.modules.contentcenter.template.popularspeaker.PopularSpeakerControler;
import com.evrirex.parentsmeeting.modules.contentcenter.template.popularspeaker.PopularSpeakerSectionDataParser;
import com.evrirex.parentsmeeting.modules.contentcenter.template.quicknavigation.QuickNavigationDataParser;
import com.evrirex.parentsmeeting.modules.contentcenter.template.searchbrand.SearchBrandController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.searchbrand.SearchBrandDataParser;
import com.evrirex.parentsmeeting.modules.contentcenter.template.searchvideo.SearchVideoController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.searchvideo.SearchVideoDataParser;
import com.evrirex.parentsmeeting.modules.contentcenter.template.servicebenefits.ServiceBenefitsController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.servicebenefits.ServiceBenefitsDataParser;
import com.evrirex.parentsmeeting.modules.contentcenter.template.specialtopic.SpecialTopicCourseController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.specialtopic.SpecialTopicCourseDataParser;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.GoodLecture.GoodLectureCardController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.GoodLecture.GoodLectureSectionDataParser;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.audiozone.AudioZoneCardDataParse;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.audiozone.AudioZoneController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.famousteacher.FamousTeacherController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.fineteacher.FineTeacherCardDataParser;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.fineteacher.FineTeacherController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.newsale.SubjectNewSaleCardController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.newsale.SubjectNewSaleSectionDataParser;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.seasoncourse.SeasonsCourseSyncController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.serve.SubjectServeCardDataParser;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.serve.SubjectServeController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.twoseasonsjoin.TwoSeaSonsJoinController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.subject.twoseasonsjoin.TwoSeasonsJoinParser;
import com.evrirex.parentsmeeting.modules.contentcenter.template.syncclass2.SyncClass2CardDataParser;
import com.evrirex.parentsmeeting.modules.contentcenter.template.syncclass2.SyncClass2SectionCardController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.syncteacher.SyncTeacherCardController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.syncteacher.SyncTeacherCardDataParser;
import com.evrirex.parentsmeeting.modules.contentcenter.template.systemenchancement.SystemCnhanCourseController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.systemenchancement.SystemCnhanCourseDataParser;
import com.evrirex.parentsmeeting.modules.contentcenter.template.tablayout.TabLayoutDataParse;
import com.evrirex.parentsmeeting.modules.contentcenter.template.title.TitleController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.title.TitleDataParser;
import com.evrirex.parentsmeeting.modules.contentcenter.template.videocard.LiteracyVideoCardController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.videocard.LiteracyVideoCardDataParser;

/**
 * Holds only static state and static methods. Nothing here removes or resets an entry, so whatever
 * is cached on the first lookup of a code stays for the rest of the process. Changing a case in
 * either switch has no effect for a code that has already been looked up.
 */
public class TemplateRegister {

    /**
     * Parser instances keyed by type code. Entries are added only inside getTemplateDataParser,
     * one per matched code. The 50 is only an initial capacity, and SparseArray grows past it.
     * SparseArray is not thread-safe, which is why every read and write goes through the
     * synchronized method.
     */
    private static SparseArray<TemplateDataParser> parserList = new SparseArray<>(50);
    /**
     * Controller factories keyed by type code. Unlike the parser table it stores shared static
     * FACTORY constants rather than new objects, so several codes can hold the same factory. For
     * example, 203, 204, 205, 206 and 213 all hold CourseCardController.FACTORY. Some cases also
     * write entries for codes other than the one requested.
     */
    private static SparseArray<TemplateController.Factory> controllerFactoryList = new SparseArray<>(60);

    /**
     * Returns the parser for a type code, building it on the first call and returning the cached
     * instance on every later call. For example, the first call with 203 creates a
     * CourseCardDataParser and stores it under 203. A later call with 204 creates a second,
     * separate CourseCardDataParser, because the cache is per code, not per parser class.
     */
    public static synchronized TemplateDataParser getTemplateDataParser(int type) {
        // A hit means the code was matched before, so the switch is skipped and the same instance
        // is handed out again. That one instance is shared by every caller that asks for this
        // code.
        TemplateDataParser parser = parserList.get(type);
        // Only a miss reaches the switch. Unmatched codes are never stored, so each request for
        // one runs the whole switch again and logs the warning again.
        if (parser == null) {
            // Case order is not numeric, but each case ends in break, so the position of a case
            // has no effect on the result.
            switch (type) {
                // Each case constructs a new parser and stores it under the requested code. Later
                // calls read only the table, so the put is what makes the instance reusable; the
                // local assignment alone would be lost when the method returns.
                case 102:
                    parser = new BannerDataParser();
                    parserList.put(type, parser);
                    break;

                case 406:
                    parser = new HomeBannerDataParser();
                    parserList.put(type, parser);
                    break;
                case 103:
                    parser = new TabLayoutDataParse();
                    parserList.put(type, parser);
                    break;
                case 101:
                    parser = new QuickNavigationDataParser();
                    parserList.put(type, parser);
                    break;
                case 106:
                    // Codes 106 to 109 share one parser class but pass the type code to its
                    // constructor. Each of the four cached instances is therefore built with its
                    // own code; for example, the 108 entry is constructed with 108.
                    parser = new ContentCardSectionDataParser(type);
                    parserList.put(type, parser);
                    break;
                case 107:
                    parser = new ContentCardSectionDataParser(type);
                    parserList.put(type, parser);
                    break;
                case 108:
                    parser = new ContentCardSectionDataParser(type);
                    parserList.put(type, parser);
                    break;
                case 109:
                    parser = new ContentCardSectionDataParser(type);
                    parserList.put(type, parser);
                    break;
                case 104:
                    parser = new TitleDataParser();
                    parserList.put(type, parser);
                    break;
                case 805:
                    parser = new ServiceBenefitsDataParser();
                    parserList.put(type, parser);
                    break;
                case 806:
                    parser = new NewVipBenefitDataParser();
                    parserList.put(type, parser);
                    break;
                case 807:
                    parser = new HotSpecialCourseDataParser();
                    parserList.put(type, parser);
                    break;
                case 808:
                    parser = new SystemCnhanCourseDataParser();
                    parserList.put(type, parser);
                    break;
                case 809:
                    parser = new ExperienceCourseDataParser();
                    parserList.put(type, parser);
                    break;
                case 810:
                    parser = new GrassPlanVideoDataParser();
                    parserList.put(type, parser);
                    break;
                case 811:
                    parser = new SpecialTopicCourseDataParser();
                    parserList.put(type, parser);
                    break;
                case 202:
                    // Code 202 and code 20001 both get a LiteracyMasterDataParser. The factory
                    // method, however, pairs 202 with FamousTeacherController and 20001 with
                    // LiteracyMasterController, so the parser class alone does not tell which
                    // controller is used.
                    parser = new LiteracyMasterDataParser();
                    parserList.put(type, parser);
                    break;
                case 203:
                    // Codes 203 to 206 and 213 each get their own CourseCardDataParser instance.
                    // These are the same five codes that the factory method maps to
                    // CourseCardController.FACTORY.
                    parser = new CourseCardDataParser();
                    parserList.put(type, parser);
                    break;
                case 204:
                    parser = new CourseCardDataParser();
                    parserList.put(type, parser);
                    break;
                case 205:
                    parser = new CourseCardDataParser();
                    parserList.put(type, parser);
                    break;
                case 206:
                    parser = new CourseCardDataParser();
                    parserList.put(type, parser);
                    break;
                case 113:
                    parser = new AdvertisingParser();
                    parserList.put(type, parser);
                    break;
                case 208:
                    parser = new SyncClass2CardDataParser();
                    parserList.put(type, parser);
                    break;
                case 209:
                    parser = new SyncTeacherCardDataParser();
                    parserList.put(type, parser);
                    break;
                case 210:
                    parser = new KownledgeBreakDataParser();
                    parserList.put(type, parser);
                    break;
                case 211:
                    parser = new LiteracyOperationParser();
                    parserList.put(type, parser);
                    break;
                case 212:
                    parser = new LiteracyVideoCardDataParser();
                    parserList.put(type, parser);
                    break;
                case 213:
                    parser = new CourseCardDataParser();
                    parserList.put(type, parser);
                    break;
                case 214:
                    parser = new DifficultyCourseDataParser();
                    parserList.put(type, parser);
                    break;

                // Codes 301 to 305, like 103 and 106 to 109, have parsers here but no case in
                // getTemplateControllerFactory. A factory lookup for any of them falls through
                // both switches there, logs a warning and returns null.
                case 301:
                    parser = new FollowRemindDataParser();
                    parserList.put(type, parser);
                    break;
                case 302:
                    parser = new RecommendCreatorDataParser();
                    parserList.put(type, parser);
                    break;
                case 303:
                    parser = new FollowContentCardDataParser();
                    parserList.put(type, parser);
                    break;
                case 304:
                    // 304 gets a separate FollowContentCardDataParser instance from 303, even
                    // though the class is the same.
                    parser = new FollowContentCardDataParser();
                    parserList.put(type, parser);
                    break;
                case 305:
                    parser = new FollowIntimateMidCardParser();
                    parserList.put(type, parser);
                    break;
                case 501:
                    parser = new ContentSectionDataParser();
                    parserList.put(type, parser);
                    break;
                // 502 has a parser, but the factory method has no case for 502 itself; its factory
                // cases are 502001 and 502002 in the nested switch. A factory lookup with plain
                // 502 returns null.
                case 502:
                    parser = new ServeContentSectionDataParser();
                    parserList.put(type, parser);
                    break;
                case 801:
                    parser = new BannerV2DataParser();
                    parserList.put(type, parser);
                    break;
                // Only the factory method pre-fills neighbouring codes. Looking up 513 here
                // creates a parser for 513 alone, not for 801, 802, 804 or 609; each of those is
                // created only when requested.
                case 513:
                    parser = new NewEnjoyBoxSectionDataParse();
                    parserList.put(type, parser);
                    break;
                case 802:
                    parser = new BannerLinesDataParser();
                    parserList.put(type, parser);
                    break;
                case 803:
                    parser = new FocusCourseSectionDataParser();
                    parserList.put(type, parser);
                    break;
                case 804:
                    parser = new BigReadDataParse();
                    parserList.put(type, parser);
                    break;
                case 503:
                    parser = new SpecialTrainingCourseSectionDataParser();
                    parserList.put(type, parser);
                    break;
                case 812:
                    parser = new HomeRankListDataParser();
                    parserList.put(type, parser);
                    break;
                case 813:
                    parser = new ExclusiveRecomDataParser();
                    parserList.put(type, parser);
                    break;
                case 218:
                    parser = new TwoSeasonsJoinParser();
                    parserList.put(type, parser);
                    break;
                case 505:
                    parser = new TeacherAndCourseSectionDataParser();
                    parserList.put(type, parser);
                    break;
                case 506:
                    parser = new SyncClassSectionDataParser();
                    parserList.put(type, parser);
                    break;
                case 507:
                    parser = new RenewingCourseSectionDataParser();
                    parserList.put(type, parser);
                    break;
                case 508:
                    parser = new StudyPlannerSectionDataParser();
                    parserList.put(type, parser);
                    break;
                case 509:
                    parser = new KnowledgeSectionDataParser();
                    parserList.put(type, parser);
                    break;

                case 510:
                    parser = new ReadRoomSectionDataParse();
                    parserList.put(type, parser);
                    break;
                case 511:
                    parser = new EducationBoxSectionDataParse();
                    parserList.put(type, parser);
                    break;

                case 601:
                    parser = new SubjectNewSaleSectionDataParser();
                    parserList.put(type, parser);
                    break;

                case 602:
                    parser = new SubjectServeCardDataParser();
                    parserList.put(type, parser);
                    break;

                case 603:
                    parser = new PopularSpeakerSectionDataParser();
                    parserList.put(type, parser);
                    break;

                // 604 reuses the parser class of 601. The factory method likewise gives both codes
                // SubjectNewSaleCardController.FACTORY.
                case 604:
                    parser = new SubjectNewSaleSectionDataParser();
                    parserList.put(type, parser);
                    break;
                // 605 shares its parser class with 208. The factory method, however, pairs 605
                // with SeasonsCourseSyncController and 208 with SyncClass2SectionCardController.
                case 605:
                    parser = new SyncClass2CardDataParser();
                    parserList.put(type, parser);
                    break;
                case 606:
                    parser = new ConcreteSectionDataParser();
                    parserList.put(type, parser);
                    break;
                case 607:
                    parser = new FineTeacherCardDataParser();
                    parserList.put(type, parser);
                    break;
                case 608:
                    parser = new GoodLectureSectionDataParser();
                    parserList.put(type, parser);
                    break;
                case 609:
                    parser = new AudioZoneCardDataParse();
                    parserList.put(type, parser);
                    break;
                // The 20001 to 20005 codes each have a matching case in the factory method, so for
                // these codes both lookups succeed.
                case 20001:
                    parser = new LiteracyMasterDataParser();
                    parserList.put(type, parser);
                    break;
                case 20002:
                    parser = new CoursePagerDataParser();
                    parserList.put(type, parser);
                    break;
                case 20003:
                    parser = new CoursePackageDataParser();
                    parserList.put(type, parser);
                    break;
                case 20004:
                    parser = new SearchVideoDataParser();
                    parserList.put(type, parser);
                    break;
                case 20005:
                    parser = new SearchBrandDataParser();
                    parserList.put(type, parser);
                    break;

                // Reached for any code with no case above. This includes every code the factory
                // method handles only in its nested switch, such as 10001, 40003 or 502001, and a
                // parser lookup for those always ends here. Nothing is put, so the table is
                // unchanged.
                default:
                    Loger.w("无匹配模板解析器");
            }
            // Re-reads the table instead of returning the local. For a matched code this gives
            // back what was just stored. For the default case it gives null, because the earlier
            // get missed and nothing has been put since.
            parser = parserList.get(type);
        }
        // Null here means no parser exists for the code, and callers have to handle that.
        return parser;
    }

    /**
     * Returns the controller factory for a type code, caching it on first lookup. Unlike the
     * parser method, several cases also store entries for other codes. The 810 case never sets the
     * local factory at all, so the result depends on the re-read at the end. Returns null when
     * neither the outer nor the nested switch matches.
     */
    public static synchronized TemplateController.Factory getTemplateControllerFactory(int type) {
        // Hits include codes that were never requested directly but were pre-filled by another
        // case. For example, after a first lookup of 513, a lookup of 804 returns from here
        // without entering the switch.
        TemplateController.Factory factory = controllerFactoryList.get(type);
        if (factory == null) {
            // The outer switch covers codes below 10000 plus 20001 to 20005. Every other code
            // drops to default, where a second switch handles 10001 to 10023, 40003 to 40005,
            // 502001 and 502002.
            switch (type) {
                case 102:
                    factory = BannerController.FACTORY;
                    controllerFactoryList.put(type, factory);
                    break;
                case 101:
                    factory = HomeQuickNavigationController.FACTORY;
                    controllerFactoryList.put(type, factory);
                    break;
                case 104:
                    factory = TitleController.FACTORY;
                    controllerFactoryList.put(type, factory);
                    break;

                case 805:
                    factory = ServiceBenefitsController.FACTORY;
                    controllerFactoryList.put(type, factory);
                    break;
                case 806:
                    factory = NewVipBenefitController.FACTORY;
                    controllerFactoryList.put(type, factory);
                    break;
                case 807:
                    factory = HotSpecialCourseController.FACTORY;
                    controllerFactoryList.put(type, factory);
                    break;
                case 808:
                    factory = SystemCnhanCourseController.FACTORY;
                    controllerFactoryList.put(type, factory);
                    break;
                case 809:
                    factory = ExperienceCourseController.FACTORY;
                    controllerFactoryList.put(type, factory);
                    break;
                case 810:
                    // The device check runs only on the first lookup of 810, using the context
                    // ContextManager returns at that moment. Its answer is then fixed in the
                    // static table: a pad gets DoubleGrassPlanVideoController for the rest of the
                    // process, and anything else gets GrassPlanVideoController.
                    if (XesDeviceInfoUtils.isPad(ContextManager.getContext())) {
                        // Both branches register 811 with the same
                        // SpecialTopicCourseController.FACTORY. Only the 810 entry differs by
                        // device.
                        controllerFactoryList.put(type, DoubleGrassPlanVideoController.FACTORY);
                        controllerFactoryList.put(811, SpecialTopicCourseController.FACTORY);
                    } else {
                        // The local factory stays null in both branches. The entries are written
                        // straight into the table, and the get at the end of the method picks up
                        // the 810 value from there.
                        controllerFactoryList.put(type, GrassPlanVideoController.FACTORY);
                        controllerFactoryList.put(811, SpecialTopicCourseController.FACTORY);
                    }
                    // the rank list template is registered along with it
                    controllerFactoryList.put(812, HomeRankListController.FACTORY);
                    break;
                // 811 and 812 end up with the same factories whether they were looked up directly
                // or pre-filled by 810. Lookup order therefore does not change what callers get. A
                // change to one of these mappings has to be made in every case that pre-fills that
                // code, or the result would start to depend on call order.
                case 811:
                    factory = SpecialTopicCourseController.FACTORY;
                    controllerFactoryList.put(type, factory);
                    // 812 is pre-filled here as well as by 810, with the same factory that its own
                    // case below stores.
                    controllerFactoryList.put(812, HomeRankListController.FACTORY);
                    break;
                case 202:
                    factory = FamousTeacherController.FACTORY;
                    controllerFactoryList.put(type, factory);
                    break;
                // Codes 203 to 206 and 213 all receive the one static
                // CourseCardController.FACTORY, so the table ends up holding five references to
                // the same object.
                case 203:
                    factory = CourseCardController.FACTORY;
                    controllerFactoryList.put(type, factory);
                    break;
                case 204:
                    factory = CourseCardController.FACTORY;
                    controllerFactoryList.put(type, factory);
                    break;
                case 205:
                    factory = CourseCardController.FACTORY;
                    controllerFactoryList.put(type, factory);
                    break;
                case 206:
                    factory = CourseCardController.FACTORY;
                    controllerFactoryList.put(type, factory);
                    break;
                case 113:
                    factory = AdvertisingConntroller.FACTORY;
                    controllerFactoryList.put(type, factory);
                    break;
                case 208:
                    factory = SyncClass2SectionCardController.FACTORY;
                    controllerFactoryList.put(type, factory);
                    break;
                case 209:
                    factory = SyncTeacherCardController.FACTORY;
                    controllerFactoryList.put(type, factory);
                    break;
                case 210:
                    factory = KnowledgeBreakController.FACTORY;
                    controllerFactoryList.put(type, factory);
                    break;
                case 211:
                    factory = LiteracyOperationController.FACTORY;
                    controllerFactoryList.put(type, factory);
                    break;
                case 212:
                    factory = LiteracyVideoCardController.FACTORY;
                    controllerFactoryList.put(type, factory);
                    break;
                case 213:
                    factory = CourseCardController.FACTORY;
                    controllerFactoryList.put(type, factory);
                    break;
                case 214:
                    factory = DifficultyCourseController.FACTORY;
                    controllerFactoryList.put(type, factory);
                    break;
                case 501:
                    factory = ContentSectionControler.FACTORY;
                    controllerFactoryList.put(type, factory);
                    break;
                case 406:
                    factory = BannerHomeController.FACTORY;
                    controllerFactoryList.put(type, factory);
                    break;
                case 511:
                    factory = EducationBoxSectionController.FACTORY;
                    controllerFactoryList.put(type, factory);
                    break;
                // The first lookup of 513 fills five entries: 513 itself, plus 802, 801, 804 and
                // 609. Each of the four extra entries gets the same factory that its own case
                // would store.
                case 513:
                    factory = NewEnjoySectionController.FACTORY;
                    controllerFactoryList.put(type, factory);
                    // the following section templates are registered along with it
                    controllerFactoryList.put(802, BannerLinesControler.FACTORY);
                    controllerFactoryList.put(801, BannerV2SectionController.FACTORY);
                    controllerFactoryList.put(804, BigReadController.FACTORY);
                    controllerFactoryList.put(609, AudioZoneController.FACTORY);
                    break;

                // The pre-fill chain narrows step by step: 513 fills 802, 801, 804 and 609; 802
                // fills 801, 804 and 609; 801 fills 804 and 609; 804 fills 609. Whichever of these
                // codes is looked up first, every code after it in the chain is cached in the same
                // call.
                case 802:
                    factory = BannerLinesControler.FACTORY;
                    controllerFactoryList.put(type, factory);
                    controllerFactoryList.put(801, BannerV2SectionController.FACTORY);
                    controllerFactoryList.put(804, BigReadController.FACTORY);
                    controllerFactoryList.put(609, AudioZoneController.FACTORY);
                    break;
                // Looked up first, 801 caches three entries, 801, 804 and 609. 802 and 513 are
                // left to their own cases.
                case 801:
                    factory = BannerV2SectionController.FACTORY;
                    controllerFactoryList.put(type, factory);
                    controllerFactoryList.put(804, BigReadController.FACTORY);
                    controllerFactoryList.put(609, AudioZoneController.FACTORY);
                    break;
                case 803:
                    factory = FocusCourseSectionController.FACTORY;
                    controllerFactoryList.put(type, factory);
                    break;
                // 804 pre-fills only 609. 609's own case stores the same
                // AudioZoneController.FACTORY, so nothing depends on which of the two is requested
                // first.
                case 804:
                    factory = BigReadController.FACTORY;
                    controllerFactoryList.put(type, factory);
                    controllerFactoryList.put(609, AudioZoneController.FACTORY);
                    break;
                case 503:
                    factory = SpecialTrainingCourseSectionController.FACTORY;
                    controllerFactoryList.put(type, factory);
                    break;
                // Reached only if neither 810 nor 811 was looked up earlier, since both of those
                // already store 812 with this same factory.
                case 812:
                    factory = HomeRankListController.FACTORY;
                    controllerFactoryList.put(type, factory);
                    break;
                case 813:
                    factory = ExclusiveRecomController.FACTORY;
                    controllerFactoryList.put(type, factory);
                    break;
                case 218:
                    factory = TwoSeaSonsJoinController.FACTORY;
                    controllerFactoryList.put(type, factory);
                    break;
                case 505:
                    factory = TeacherAndCourseController.FACTORY;
                    controllerFactoryList.put(type, factory);
                    break;
                case 506:
                    factory = SyncClassSectionController.FACTORY;
                    controllerFactoryList.put(type, factory);
                    break;
                case 507:
                    factory = RenewingCourseSectionController.FACTORY;
                    controllerFactoryList.put(type, factory);
                    break;
                case 508:
                    factory = StudyPlannerSectionController.FACTORY;
                    controllerFactoryList.put(type, factory);
                    break;
                case 509:
                    factory = ThreeKnowledgeControler.FACTORY;
                    controllerFactoryList.put(type, factory);
                    break;

                case 510:
                    factory = ReadRoomTogetherSectionController.FACTORY;
                    controllerFactoryList.put(type, factory);
                    break;
                case 601:
                    factory = SubjectNewSaleCardController.FACTORY;
                    controllerFactoryList.put(type, factory);
                    break;

                case 602:
                    factory = SubjectServeController.FACTORY;
                    controllerFactoryList.put(type, factory);
                    break;

                case 603:
                    factory = PopularSpeakerControler.FACTORY;
                    controllerFactoryList.put(type, factory);
                    break;

                case 604:
                    factory = SubjectNewSaleCardController.FACTORY;
                    controllerFactoryList.put(type, factory);
                    break;
                case 605:
                    factory = SeasonsCourseSyncController.FACTORY;
                    controllerFactoryList.put(type, factory);
                    break;
                case 606:
                    factory = ConcreteCardController.FACTORY;
                    controllerFactoryList.put(type, factory);
                    break;
                case 607:
                    factory = FineTeacherController.FACTORY;
                    controllerFactoryList.put(type, factory);
                    break;
                case 608:
                    factory = GoodLectureCardController.FACTORY;
                    controllerFactoryList.put(type, factory);
                    break;
                case 609:
                    factory = AudioZoneController.FACTORY;
                    controllerFactoryList.put(type, factory);
                    break;
                case 20001:
                    factory = LiteracyMasterController.FACTORY;
                    controllerFactoryList.put(type, factory);
                    break;
                case 20002:
                    factory = CoursePagerController.FACTORY;
                    controllerFactoryList.put(type, factory);
                    break;
                case 20003:
                    factory = CoursePackageController.FACTORY;
                    controllerFactoryList.put(type, factory);
                    break;
                case 20004:
                    factory = SearchVideoController.FACTORY;
                    controllerFactoryList.put(type, factory);
                    break;
                case 20005:
                    factory = SearchBrandController.FACTORY;
                    controllerFactoryList.put(type, factory);
                    break;
                // Codes not matched above continue into the nested switch rather than being
                // rejected here. This includes the parser-only codes 103, 106 to 109, 301 to 305
                // and 502.
                default:
                    // Handles codes that have a factory but no parser case, so a parser lookup for
                    // any of these codes returns null.
                    switch (type) {
                        // 10001 and 10018 share BaseFullImgCardController.FACTORY, and 10002 and
                        // 10003 share BaseLiveCardController.FACTORY. Each code still gets its own
                        // entry in the table.
                        case 10001:
                            factory = BaseFullImgCardController.FACTORY;
                            controllerFactoryList.put(type, factory);
                            break;
                        case 10002:
                            factory = BaseLiveCardController.FACTORY;
                            controllerFactoryList.put(type, factory);
                            break;
                        case 10003:
                            factory = BaseLiveCardController.FACTORY;
                            controllerFactoryList.put(type, factory);
                            break;
                        case 10004:
                            factory = AdCardController.FACTORY;
                            controllerFactoryList.put(type, factory);
                            break;
                        case 10005:
                            factory = HorizontalAdCardController.FACTORY;
                            controllerFactoryList.put(type, factory);
                            break;
                        case 10006:
                            factory = TitleBarController.FACTORY;
                            controllerFactoryList.put(type, factory);
                            break;
                        case 10007:
                            factory = SeparateBetweenGroupController.FACTORY;
                            controllerFactoryList.put(type, factory);
                            break;
                        case 10008:
                            factory = Separate1to2Controller.FACTORY;
                            controllerFactoryList.put(type, factory);
                            break;
                        case 10009:
                            factory = SeparateBottomController.FACTORY;
                            controllerFactoryList.put(type, factory);
                            break;
                        case 10010:
                            factory = ActivityCardController.FACTORY;
                            controllerFactoryList.put(type, factory);
                            break;
                        case 10011:
                            factory = ActivityBigCardController.FACTORY;
                            controllerFactoryList.put(type, factory);
                            break;
                        case 10012:
                            factory = ContentColumnBigController.FACTORY;
                            controllerFactoryList.put(type, factory);
                            break;
                        case 10013:
                            factory = ContentColumnController.FACTORY;
                            controllerFactoryList.put(type, factory);
                            break;
                        case 10014:
                            factory = CreatorRankingController.FACTORY;
                            controllerFactoryList.put(type, factory);
                            break;
                        // There is no case for 10015, so that code falls to the inner default and
                        // yields null.
                        case 10016:
                            factory = TeacherRankController.FACTORY;
                            controllerFactoryList.put(type, factory);
                            break;
                        case 10017:
                            factory = HomeContentColumnBigController.FACTORY;
                            controllerFactoryList.put(type, factory);
                            break;
                        case 10018:
                            factory = BaseFullImgCardController.FACTORY;
                            controllerFactoryList.put(type, factory);
                            break;
                        case 10019:
                            factory = SeniorCourseController.FACTORY;
                            controllerFactoryList.put(type, factory);
                            break;
                        case 10020:
                            factory = RegularCourseController.FACTORY;
                            controllerFactoryList.put(type, factory);
                            break;
                        case 10021:
                            factory = HomeContentTopicController.FACTORY;
                            controllerFactoryList.put(type, factory);
                            break;
                        case 10022:
                            factory = KnowledgePointsController.FACTORY;
                            controllerFactoryList.put(type, factory);
                            break;
                        case 10023:
                            factory = HomeMomentsCardController.FACTORY;
                            controllerFactoryList.put(type, factory);
                            break;
                        // 40003 to 40005 follow the same cache-on-first-use pattern as every other
                        // case.
                        case 40003:
                            factory = MoreCardController.FACTORY;
                            controllerFactoryList.put(type, factory);
                            break;
                        case 40004:
                            factory = EmptyMoreCardController.FACTORY;
                            controllerFactoryList.put(type, factory);
                            break;
                        case 40005:
                            factory = HeaderSectionController.FACTORY;
                            controllerFactoryList.put(type, factory);
                            break;
                        case 502001:
                            factory = HomeFreeLiveController.FACTORY;
                            controllerFactoryList.put(type, factory);
                            break;
                        case 502002:
                            factory = ServeContentCourseController.FACTORY;
                            controllerFactoryList.put(type, factory);
                            break;
                        default:
                            // Only this path logs a miss for factories. Nothing is stored, so
                            // repeated lookups of an unknown code log each time.
                            Loger.w("无匹配模板工厂");
                    }
                    break;
            }
            // This re-read is what makes the 810 case work, since that case writes only to the
            // table and leaves the local null. For every other matched case it returns the value
            // just stored. For unmatched codes it returns null.
            factory = controllerFactoryList.get(type);
        }
        // May be null for codes neither switch knows, and callers have to handle that.
        return factory;
    }

}
