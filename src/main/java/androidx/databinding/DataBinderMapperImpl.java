package androidx.databinding;

/**
 * The app's merged binding mapper, which the data-binding build step would write: {@code DataBindingUtil} looks it
 * up under this name. It takes the module mappers that the app's own mapper
 * ({@code com.evrirex.parentsmeeting.DataBinderMapperImpl}) lists, by package; a module whose mapper is not in the
 * build is skipped when a layout is looked up.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        addMapper("com.garrora.publish.course");
        addMapper("com.garrora.publish.monkeybook");
        addMapper("com.evrirex.contentcommon");
        addMapper("com.evrirex.lib.contentbase");
        addMapper("com.evrirex.parentsmeeting.module.browser");
        addMapper("com.evrirex.parentsmeeting.module.fusionlogin");
        addMapper("com.evrirex.parentsmeeting.modules.contentcenter");
        addMapper("com.evrirex.parentsmeeting.modules.creative");
        addMapper("com.evrirex.parentsmeeting.modules.diandu");
        addMapper("com.evrirex.parentsmeeting.modules.happyexplore");
        addMapper("com.evrirex.parentsmeeting.modules.homeworkpapertest");
        addMapper("com.evrirex.parentsmeeting.modules.studycenter");
        addMapper("com.evrirex.parentsmeeting.modules.xesmall");
        addMapper("com.evrirex.unitybridge");
    }
}
