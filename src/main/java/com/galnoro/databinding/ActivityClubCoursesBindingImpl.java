/*
 * Concrete binding for activity_club_courses. A static table maps each view id to a slot,
 * mapBindings walks the inflated tree once into a 22-element array, and the private constructor
 * casts each slot to the type the parent class expects. The layout has no variables or observed
 * fields, so a rebind only resets the dirty flag. invalidateAll, hasPendingBindings and
 * executeBindings share mDirtyFlags under the object's lock.
 */
package com.galnoro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galnoro.R;

public class ActivityClubCoursesBindingImpl extends ActivityClubCoursesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root LinearLayout, so ids start at 1. A new view with an id needs a new
        // slot here, a larger count in mapBindings and a matching cast in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backlay, 1);
        sViewsWithIds.put(R.id.backimg, 2);
        sViewsWithIds.put(R.id.heardexpnetxt, 3);
        sViewsWithIds.put(R.id.filtlay, 4);
        sViewsWithIds.put(R.id.serchlay, 5);
        sViewsWithIds.put(R.id.imageVideo, 6);
        sViewsWithIds.put(R.id.llLanguage, 7);
        sViewsWithIds.put(R.id.tvEnglish, 8);
        sViewsWithIds.put(R.id.tvHindi, 9);
        sViewsWithIds.put(R.id.tvHeadingCourse, 10);
        sViewsWithIds.put(R.id.rvCourseDetails, 11);
        sViewsWithIds.put(R.id.tvReadMore, 12);
        sViewsWithIds.put(R.id.rvCourseList, 13);
        sViewsWithIds.put(R.id.llLive, 14);
        sViewsWithIds.put(R.id.CVTodayLive, 15);
        sViewsWithIds.put(R.id.tvLiveClassName, 16);
        sViewsWithIds.put(R.id.rvYouMightLikeThis, 17);
        sViewsWithIds.put(R.id.ivLiveAdd, 18);
        sViewsWithIds.put(R.id.CVUpComing, 19);
        sViewsWithIds.put(R.id.tvUpComing, 20);
        sViewsWithIds.put(R.id.rvUpComing, 21);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityClubCoursesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the root in slot 0 plus the 21 ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityClubCoursesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's field order, not slot order: CVTodayLive comes first
        // from slot 15, then CVUpComing from slot 19, then backimg from slot 2.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[19]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (com.galnoro.views.widgets.RegularTextView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.LinearLayout) bindings[5]
            , (com.galnoro.views.widgets.BoldTextView) bindings[8]
            , (com.galnoro.views.widgets.BoldTextView) bindings[10]
            , (com.galnoro.views.widgets.BoldTextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (com.galnoro.views.widgets.BoldTextView) bindings[12]
            , (android.widget.TextView) bindings[20]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared once the view has been mapped into the array.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so DataBindingUtil.getBinding can find it later
        // from the view alone.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value marks a pending rebind, and 1 is the only flag this layout
                // uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts as all ones, so this reports pending work until executeBindings has
            // run once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // This layout has no variables, so the id is ignored and every call returns true.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0 in the constructor), so no field change can
        // call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so executing only clears the pending state under the same
            // lock as the readers.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
