/*
 * Abstract data-binding class for the activity_live_course_batch_type layout. It gives typed
 * access to the layout's 29 views that have ids: containers, cards, two AppCompatSpinner fields,
 * one RecyclerView, four RegularEditText inputs and several text views. Each field is final and
 * set exactly once by the protected constructor, which the concrete implementation calls after
 * pulling the views out of the inflated tree. The static inflate and bind overloads all delegate
 * to ViewDataBinding with R.layout.activity_live_course_batch_type and, unless one is passed, the
 * default component.
 */
package com.galnoro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galnoro.R;
import com.galnoro.views.widgets.BoldTextView;
import com.galnoro.views.widgets.RegularEditText;
import com.galnoro.views.widgets.RegularTextView;

public abstract class ActivityLiveCourseBatchTypeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backimg;

  @NonNull
  public final LinearLayout backlay;

  @NonNull
  public final LinearLayout clCustomTime;

  /**
   * clLiveTag is a ConstraintLayout, while the other cl-prefixed field, clCustomTime, is a
   * LinearLayout. Casts must follow the declared type, not the prefix.
   */
  @NonNull
  public final ConstraintLayout clLiveTag;

  @NonNull
  public final CardView cvBatchStartDate;

  @NonNull
  public final CardView cvBatchTime;

  @NonNull
  public final CardView cvCategoryChoice;

  @NonNull
  public final LinearLayout filtlay;

  @NonNull
  public final RegularTextView heardexpnetxt;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final LinearLayout llBatchDate;

  @NonNull
  public final LinearLayout llBatchTime;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llNextData;

  @NonNull
  public final LinearLayout llTypeList;

  /**
   * The only list in this layout; its adapter and layout manager have to be set by the caller,
   * because this class only stores the view.
   */
  @NonNull
  public final RecyclerView rvBatchType;

  @NonNull
  public final LinearLayout serchlay;

  /**
   * The two spinners are bound without an adapter or listener from this class, so both must be
   * attached by the code that uses the binding.
   */
  @NonNull
  public final AppCompatSpinner spinnerDate;

  @NonNull
  public final AppCompatSpinner spinnerTime;

  @NonNull
  public final RegularTextView tvBuyNow;

  @NonNull
  public final TextView tvCategoryChoice;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final BoldTextView tvRequest;

  /**
   * The four date and time inputs are declared in alphabetical order, end fields before start
   * fields, and the constructor takes them in that same order.
   */
  @NonNull
  public final RegularEditText tvSelectEndDate;

  @NonNull
  public final RegularEditText tvSelectEndTime;

  @NonNull
  public final RegularEditText tvSelectStartDate;

  @NonNull
  public final RegularEditText tvSelectStartTime;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final BoldTextView tvUpdateResponse;

  /**
   * Parameter order matches the field order above. Swapping two views of the same type, for
   * example tvSelectEndDate and tvSelectStartDate, still compiles but assigns each view to the
   * wrong field.
   */
  protected ActivityLiveCourseBatchTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backimg, LinearLayout backlay, LinearLayout clCustomTime,
      ConstraintLayout clLiveTag, CardView cvBatchStartDate, CardView cvBatchTime,
      CardView cvCategoryChoice, LinearLayout filtlay, RegularTextView heardexpnetxt,
      ImageView ivCancel, LinearLayout llBatchDate, LinearLayout llBatchTime, LinearLayout llHeader,
      LinearLayout llNextData, LinearLayout llTypeList, RecyclerView rvBatchType,
      LinearLayout serchlay, AppCompatSpinner spinnerDate, AppCompatSpinner spinnerTime,
      RegularTextView tvBuyNow, TextView tvCategoryChoice, TextView tvDate, BoldTextView tvRequest,
      RegularEditText tvSelectEndDate, RegularEditText tvSelectEndTime,
      RegularEditText tvSelectStartDate, RegularEditText tvSelectStartTime, TextView tvTime,
      BoldTextView tvUpdateResponse) {
    // The base class stores the component, the root and the number of observed fields before any
    // view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.backimg = backimg;
    this.backlay = backlay;
    this.clCustomTime = clCustomTime;
    this.clLiveTag = clLiveTag;
    this.cvBatchStartDate = cvBatchStartDate;
    this.cvBatchTime = cvBatchTime;
    this.cvCategoryChoice = cvCategoryChoice;
    this.filtlay = filtlay;
    this.heardexpnetxt = heardexpnetxt;
    this.ivCancel = ivCancel;
    this.llBatchDate = llBatchDate;
    this.llBatchTime = llBatchTime;
    this.llHeader = llHeader;
    this.llNextData = llNextData;
    this.llTypeList = llTypeList;
    this.rvBatchType = rvBatchType;
    this.serchlay = serchlay;
    this.spinnerDate = spinnerDate;
    this.spinnerTime = spinnerTime;
    this.tvBuyNow = tvBuyNow;
    this.tvCategoryChoice = tvCategoryChoice;
    this.tvDate = tvDate;
    this.tvRequest = tvRequest;
    this.tvSelectEndDate = tvSelectEndDate;
    this.tvSelectEndTime = tvSelectEndTime;
    this.tvSelectStartDate = tvSelectStartDate;
    this.tvSelectStartTime = tvSelectStartTime;
    this.tvTime = tvTime;
    this.tvUpdateResponse = tvUpdateResponse;
  }

  @NonNull
  public static ActivityLiveCourseBatchTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot decides whether the inflated view is
    // added to root at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLiveCourseBatchTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLiveCourseBatchTypeBinding>inflateInternal(inflater, R.layout.activity_live_course_batch_type, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLiveCourseBatchTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLiveCourseBatchTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLiveCourseBatchTypeBinding>inflateInternal(inflater, R.layout.activity_live_course_batch_type, null, false, component);
  }

  public static ActivityLiveCourseBatchTypeBinding bind(@NonNull View view) {
    // Binds an existing view tree instead of inflating a new one, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLiveCourseBatchTypeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the view having been inflated from activity_live_course_batch_type.
    return (ActivityLiveCourseBatchTypeBinding)bind(component, view, R.layout.activity_live_course_batch_type);
  }
}
