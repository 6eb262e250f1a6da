/*
 * Hands out a binding only when the layout id and the root view's tag both match; getLayoutId maps
 * a tag back to its layout id. Anything unknown gives null or 0, which means no binding.
 */
package androidx.databinding;

import android.view.View;

import com.galnoro.R;
import com.galnoro.databinding.ActivityClubCoursesBindingImpl;
import com.galnoro.databinding.ActivityLiveCourseBatchTypeBindingImpl;

/**
 * What data binding generates for this app: maps the two data-bound layouts, by the tag on their
 * root view, to the committed binding classes; DataBindingUtil creates it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        // Both checks must pass, so a view whose tag belongs to another layout gets null even when
        // the layout id matches.
        if (layoutId == R.layout.activity_club_courses && "layout/activity_club_courses_0".equals(tag)) {
            return new ActivityClubCoursesBindingImpl(component, view);
        }
        if (layoutId == R.layout.activity_live_course_batch_type && "layout/activity_live_course_batch_type_0".equals(tag)) {
            return new ActivityLiveCourseBatchTypeBindingImpl(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Bindings over several root views are not mapped, so this always returns null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/activity_club_courses_0".equals(tag)) {
            return R.layout.activity_club_courses;
        }
        if ("layout/activity_live_course_batch_type_0".equals(tag)) {
            return R.layout.activity_live_course_batch_type;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Only BR id 0 has a name, "_all"; every other id returns null.
        return id == 0 ? "_all" : null;
    }
}
