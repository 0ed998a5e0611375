/*
 * Maps a numeric template id to the data parser and to the controller factory for one section of
 * the mixture course page, such as the banner, notices, outline, Q&A, divider, service and
 * description sections. Both lookups fill a static SparseArray cache lazily: the first request for
 * an id runs a switch that stores the matching object, and later requests return the cached one.
 * The two methods share nothing but the id numbering, so each id needs a case in both switches for
 * a section to be parsed and rendered.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.adapter;

import android.util.SparseArray;

import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.controller.MixtureBannerController;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.controller.MixtureDescriptionGeneralController;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.controller.MixtureDividerLineController;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.controller.MixtureInstructionController;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.controller.MixtureOutlineController;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.controller.MixtureQuestionController;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.controller.MixtureSelectCourseController;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.controller.MixtureServiceController;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.parser.MixtureCourseOutlineParser;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.parser.MixtureDescriptionGeneralParser;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.parser.MixtureInstructionDataParser;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.parser.SuYangSelectTeacherParser;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateDataParser;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.parser.BannerDataParser;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.parser.DividerLineParser;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.parser.QuestionAndAnswerDataParser;

/**
 * Static-only registry; its caches live for the process, so each parser instance is shared by
 * every caller that asks for the same id.
 */
public class MixtureTemplateRegister {

    /**
     * Cache of parser instances keyed by template id; 50 is only the initial capacity, not a
     * limit.
     */
    private static SparseArray<TemplateDataParser> parserList = new SparseArray<>(50);
    /**
     * Cache of controller factories keyed by template id; 60 is only the initial capacity.
     */
    private static SparseArray<MixtureTemplateController.Factory> controllerFactoryList = new SparseArray<>(60);

    /**
     * 获取数据解析器
     *
     * @param templateId 模板id
     * @return 解析器，无匹配时为null
     */
    public synchronized static TemplateDataParser getTemplateDataParser(int templateId) {
        // Both methods are static synchronized and so lock the same class object, so the
        // check-then-fill sequence never runs on two threads at once.
        TemplateDataParser parser = parserList.get(templateId);
        if (parser == null) {
            // Only known ids get an entry. For example 803 and 810 each get a separate
            // MixtureInstructionDataParser instance under their own key.
            switch (templateId) {
                case 801://banner数据解析
                    parserList.put(801, new BannerDataParser());
                    break;
                case 803://用户须知
                    parserList.put(803, new MixtureInstructionDataParser());
                    break;
                case 811://选老师
                    parserList.put(811, new SuYangSelectTeacherParser());
                    break;
                case 806://课程大纲
                    parserList.put(806, new MixtureCourseOutlineParser());
                    break;
                case 813://问答
                    parserList.put(813, new QuestionAndAnswerDataParser());
                    break;
                case 809://分割线
                    parserList.put(809, new DividerLineParser());
                    break;
                case 810://服务
                    parserList.put(810, new MixtureInstructionDataParser());
                    break;
                case 814:
                    // SparseArray.append stores the same mapping as put; when the key is not
                    // larger than every existing key it falls back to put.
                    parserList.append(814, new MixtureDescriptionGeneralParser());
                    break;
                default:
                    // Nothing is stored for an unknown id, so the method returns null and every
                    // later call for that id runs the switch again and logs the warning again.
                    Loger.w("无匹配模板解析器");
                    break;
            }
            // Read the cache again so that the object stored by the switch, or null for an unknown
            // id, is what gets returned.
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
    public synchronized static MixtureTemplateController.Factory getTemplateControllerFactory(int templateId) {
        // Same lazy caching as the parser lookup, except that the cached values are shared FACTORY
        // constants, not new instances.
        MixtureTemplateController.Factory factory = controllerFactoryList.get(templateId);
        if (factory == null) {
            switch (templateId) {
                case 801://banner数据
                    controllerFactoryList.put(801, MixtureBannerController.FACTORY);
                    break;
                case 803://用户须知
                    controllerFactoryList.put(803, MixtureInstructionController.FACTORY);
                    break;
                case 811://选老师
                    // Id 811 pairs MixtureSelectCourseController with SuYangSelectTeacherParser
                    // from the parser switch.
                    controllerFactoryList.put(811, MixtureSelectCourseController.FACTORY);
                    break;
                case 806://课程大纲
                    controllerFactoryList.put(806, MixtureOutlineController.FACTORY);
                    break;
                case 813://问答
                    controllerFactoryList.put(813, MixtureQuestionController.FACTORY);
                    break;
                case 809://分割线
                    controllerFactoryList.put(809, MixtureDividerLineController.FACTORY);
                    break;
                case 810://服务
                    controllerFactoryList.put(810, MixtureServiceController.FACTORY);
                    break;
                case 814:
                    controllerFactoryList.put(814, MixtureDescriptionGeneralController.FACTORY);
                    break;
                default:
                    // An unknown id caches nothing and returns null, so callers must handle a
                    // missing factory.
                    Loger.w("无匹配模板工厂");
                    break;
            }
            factory = controllerFactoryList.get(templateId);
        }
        return factory;
    }
}
