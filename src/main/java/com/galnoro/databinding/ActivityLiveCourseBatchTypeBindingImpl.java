/*
 * Wires the views of a data-binding layout into the generated base-class fields and tracks whether
 * a rebind is pending. The public constructor has mapBindings walk the root view into a 30-slot
 * array. The private constructor casts each slot into a superclass field, and invalidateAll then
 * marks the binding dirty and calls requestRebind. No variable or observed field feeds any view,
 * so executeBindings only clears the flag. mDirtyFlags is the state these methods share, and it is
 * only touched inside synchronized(this).
 */
package com.galnoro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galnoro.R;

public class ActivityLiveCourseBatchTypeBindingImpl extends ActivityLiveCourseBatchTypeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null tells mapBindings there are no included layouts to resolve.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots run from 1 to 29 and slot 0
        // is kept for the root, so the array needs 30 entries. For example, R.id.tvBuyNow is
        // stored at 21, so bindings[21] is the view cast to RegularTextView below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clLiveTag, 1);
        sViewsWithIds.put(R.id.llTypeList, 2);
        sViewsWithIds.put(R.id.llHeader, 3);
        sViewsWithIds.put(R.id.backlay, 4);
        sViewsWithIds.put(R.id.backimg, 5);
        sViewsWithIds.put(R.id.heardexpnetxt, 6);
        sViewsWithIds.put(R.id.filtlay, 7);
        sViewsWithIds.put(R.id.serchlay, 8);
        sViewsWithIds.put(R.id.cvCategoryChoice, 9);
        sViewsWithIds.put(R.id.tvCategoryChoice, 10);
        sViewsWithIds.put(R.id.rvBatchType, 11);
        sViewsWithIds.put(R.id.llNextData, 12);
        sViewsWithIds.put(R.id.cvBatchStartDate, 13);
        sViewsWithIds.put(R.id.tvDate, 14);
        sViewsWithIds.put(R.id.llBatchDate, 15);
        sViewsWithIds.put(R.id.spinnerDate, 16);
        sViewsWithIds.put(R.id.cvBatchTime, 17);
        sViewsWithIds.put(R.id.tvTime, 18);
        sViewsWithIds.put(R.id.llBatchTime, 19);
        sViewsWithIds.put(R.id.spinnerTime, 20);
        sViewsWithIds.put(R.id.tvBuyNow, 21);
        sViewsWithIds.put(R.id.clCustomTime, 22);
        sViewsWithIds.put(R.id.ivCancel, 23);
        sViewsWithIds.put(R.id.tvSelectStartDate, 24);
        sViewsWithIds.put(R.id.tvSelectEndDate, 25);
        sViewsWithIds.put(R.id.tvSelectStartTime, 26);
        sViewsWithIds.put(R.id.tvSelectEndTime, 27);
        sViewsWithIds.put(R.id.tvUpdateResponse, 28);
        sViewsWithIds.put(R.id.tvRequest, 29);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityLiveCourseBatchTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 must equal the highest slot in sViewsWithIds plus one. A view id added without
        // raising it would index past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityLiveCourseBatchTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which agrees with onFieldChange never
        // reporting a change. Each cast must match the view type at that slot, and each argument's
        // position must match the superclass parameter order. A mismatch throws ClassCastException
        // at inflation or puts a view in the wrong field.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (com.galnoro.views.widgets.RegularTextView) bindings[6]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[16]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[20]
            , (com.galnoro.views.widgets.RegularTextView) bindings[21]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (com.galnoro.views.widgets.BoldTextView) bindings[29]
            , (com.galnoro.views.widgets.RegularEditText) bindings[25]
            , (com.galnoro.views.widgets.RegularEditText) bindings[27]
            , (com.galnoro.views.widgets.RegularEditText) bindings[24]
            , (com.galnoro.views.widgets.RegularEditText) bindings[26]
            , (android.widget.TextView) bindings[18]
            , (com.galnoro.views.widgets.BoldTextView) bindings[28]
            );
        // Slot 0 holds the root ConstraintLayout. Its tag is cleared, then setRootTag attaches
        // this binding to the root view.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, so the dirty flag is set only after every view field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value means work is pending, and 0x1 is the only bit used because
                // nothing else is tracked.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock as the writers, so a flag set on another thread
            // is seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound to views, so executing only resets the flag, and hasPendingBindings
        // returns false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
