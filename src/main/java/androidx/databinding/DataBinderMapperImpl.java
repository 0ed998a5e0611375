package androidx.databinding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.evrirex.parentsmeeting.modules.comment.R;
import com.evrirex.parentsmeeting.modules.comment.databinding.ActivityCourseMessageBinding;
import com.evrirex.parentsmeeting.modules.comment.databinding.FragmentCourseMessageListBinding;
import com.evrirex.parentsmeeting.modules.comment.databinding.FragmentSelectMessageBinding;
import com.evrirex.parentsmeeting.modules.comment.databinding.FragmentWriteCommentBinding;
import com.evrirex.parentsmeeting.modules.comment.databinding.ItemCourseCommentListBinding;

/**
 * The app's merged binding mapper, which the data-binding build step would write: {@code DataBindingUtil} looks it
 * up under this name. It takes the module mappers that the app's own mapper
 * ({@code com.evrirex.parentsmeeting.DataBinderMapperImpl}) lists, by package; a module whose mapper is not in the
 * build is skipped when a layout is looked up. The comment module has no mapper of its own: its five layouts have the
 * names (so the ids) of contentcommon's, which a lookup by id alone answers with contentcommon's bindings; views of the
 * comment module's screens get the comment module's bindings instead.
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

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Context context = view.getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity
                && context.getClass().getName().startsWith("com.evrirex.parentsmeeting.modules.comment.")) {
            // each bind() checks the root's layout tag
            if (layoutId == R.layout.activity_course_message) {
                return ActivityCourseMessageBinding.bind(view, component);
            } else if (layoutId == R.layout.fragment_course_message_list) {
                return FragmentCourseMessageListBinding.bind(view, component);
            } else if (layoutId == R.layout.fragment_select_message) {
                return FragmentSelectMessageBinding.bind(view, component);
            } else if (layoutId == R.layout.fragment_write_comment) {
                return FragmentWriteCommentBinding.bind(view, component);
            } else if (layoutId == R.layout.item_course_comment_list) {
                return ItemCourseCommentListBinding.bind(view, component);
            }
        }
        return super.getDataBinder(component, view, layoutId);
    }
}
