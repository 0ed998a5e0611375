package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base;

import android.util.SparseArray;

import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.controller.CommunityShowController;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.controller.SuYangBeltController;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.controller.SuYangDescriptionGeneralController;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.controller.SuYangDividerLineController;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.controller.SuYangEvaluationController;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.controller.SuYangInstructionController;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.controller.SuYangMessageBoardController;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.controller.SuYangOutlineController;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.controller.SuYangQuestionController;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.controller.SuYangSelectCourseController;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.controller.SuYangServiceController;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.controller.SuYangTeachersInfoController;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.parser.SuYangSelectTeacherParser;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.controller.BeltController;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.controller.CourseDescriptionGeneralController;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.controller.CourseDetailServiceController;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.controller.CourseEvaluationController;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.controller.CourseInstructionController;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.controller.CourseOutlineController;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.controller.DividerLineController;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.controller.MessageBoardController;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.controller.TeachersInfoController;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.parser.BannerDataParser;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.parser.BeltDataParser;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.parser.CommunityShowDataParser;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.parser.CourseDescriptionGeneralParser;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.parser.CourseEvaluationParser;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.parser.CourseInstructionDataParser;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.parser.CourseOutlineParser;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.parser.DividerLineParser;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.parser.MessageBoardParser;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.parser.QuestionAndAnswerDataParser;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.parser.SuYangCourseOutlineParser;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.parser.TeacherInfoDataParser;

/**
 * 课程详情页模板id与解析器、控制器的映射。普通课程用 801-810，素养班在原id上加 10000（见 Template.parseTemplateList）。
 * 解析器与控制器在第一次取用时创建并缓存；801/10801 的 banner 由页面头部展示，没有控制器。
 */
public class TemplateRegister {

    private static SparseArray<TemplateDataParser> parserList = new SparseArray<>(50);
    private static SparseArray<TemplateController.Factory> controllerFactoryList = new SparseArray<>(60);

    /**
     * 获取数据解析器
     *
     * @param templateId 模板id
     * @return 解析器，无匹配时为null
     */
    public synchronized static TemplateDataParser getTemplateDataParser(int templateId) {
        TemplateDataParser parser = parserList.get(templateId);
        if (parser == null) {
            switch (templateId) {
                case 801://banner
                case 10801:
                    parserList.put(templateId, new BannerDataParser());
                    break;
                case 802://腰封
                case 10802:
                    parserList.put(templateId, new BeltDataParser());
                    break;
                case 803://用户须知
                case 10803:
                case 810://服务
                case 10810:
                    parserList.put(templateId, new CourseInstructionDataParser());
                    break;
                case 804://老师
                case 10804:
                    parserList.put(templateId, new TeacherInfoDataParser());
                    break;
                case 805://评价
                case 10805:
                    parserList.put(templateId, new CourseEvaluationParser());
                    break;
                case 806://课程大纲
                    parserList.put(templateId, new CourseOutlineParser());
                    break;
                case 10806://素养班大纲
                    parserList.put(templateId, new SuYangCourseOutlineParser());
                    break;
                case 807://留言板
                case 10807:
                    parserList.put(templateId, new MessageBoardParser());
                    break;
                case 808://课程介绍
                case 10808:
                    parserList.put(templateId, new CourseDescriptionGeneralParser());
                    break;
                case 809://分割线
                case 10809:
                    parserList.put(templateId, new DividerLineParser());
                    break;
                case 10811://选老师
                    parserList.put(templateId, new SuYangSelectTeacherParser());
                    break;
                case 10812://社群展示
                    parserList.put(templateId, new CommunityShowDataParser());
                    break;
                case 10813://问答
                    parserList.put(templateId, new QuestionAndAnswerDataParser());
                    break;
                default:
                    Loger.w("无匹配模板解析器");
                    break;
            }
            parser = parserList.get(templateId);
        }
        return parser;
    }

    /**
     * 获取控制器
     *
     * @param templateId 模板id
     * @return 控制器工厂，无匹配时为null
     */
    public synchronized static TemplateController.Factory getTemplateControllerFactory(int templateId) {
        TemplateController.Factory factory = controllerFactoryList.get(templateId);
        if (factory == null) {
            switch (templateId) {
                case 802:
                    controllerFactoryList.put(802, BeltController.FACTORY);
                    break;
                case 803:
                    controllerFactoryList.put(803, CourseInstructionController.FACTORY);
                    break;
                case 804:
                    controllerFactoryList.put(804, TeachersInfoController.FACTORY);
                    break;
                case 805:
                    controllerFactoryList.put(805, CourseEvaluationController.FACTORY);
                    break;
                case 806:
                    controllerFactoryList.put(806, CourseOutlineController.FACTORY);
                    break;
                case 807:
                    controllerFactoryList.put(807, MessageBoardController.FACTORY);
                    break;
                case 808:
                    controllerFactoryList.put(808, CourseDescriptionGeneralController.FACTORY);
                    break;
                case 809:
                    controllerFactoryList.put(809, DividerLineController.FACTORY);
                    break;
                case 810:
                    controllerFactoryList.put(810, CourseDetailServiceController.FACTORY);
                    break;
                case 10802:
                    controllerFactoryList.put(10802, SuYangBeltController.FACTORY);
                    break;
                case 10803:
                    controllerFactoryList.put(10803, SuYangInstructionController.FACTORY);
                    break;
                case 10804:
                    controllerFactoryList.put(10804, SuYangTeachersInfoController.FACTORY);
                    break;
                case 10805:
                    controllerFactoryList.put(10805, SuYangEvaluationController.FACTORY);
                    break;
                case 10806:
                    controllerFactoryList.put(10806, SuYangOutlineController.FACTORY);
                    break;
                case 10807:
                    controllerFactoryList.put(10807, SuYangMessageBoardController.FACTORY);
                    break;
                case 10808:
                    controllerFactoryList.put(10808, SuYangDescriptionGeneralController.FACTORY);
                    break;
                case 10809:
                    controllerFactoryList.put(10809, SuYangDividerLineController.FACTORY);
                    break;
                case 10810:
                    controllerFactoryList.put(10810, SuYangServiceController.FACTORY);
                    break;
                case 10811:
                    controllerFactoryList.put(10811, SuYangSelectCourseController.FACTORY);
                    break;
                case 10812:
                    controllerFactoryList.put(10812, CommunityShowController.FACTORY);
                    break;
                case 10813:
                    controllerFactoryList.put(10813, SuYangQuestionController.FACTORY);
                    break;
                default:
                    Loger.w("无匹配模板工厂");
                    break;
            }
            factory = controllerFactoryList.get(templateId);
        }
        return factory;
    }
}
