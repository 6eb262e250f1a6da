/*
 * Abstract data-binding class for the activity_club_courses layout. It holds one final reference
 * per view that has an id, fills them in once in its constructor, and offers static inflate and
 * bind factories. Every factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_club_courses. The library's mapper then builds ActivityClubCoursesBindingImpl,
 * which pulls the views out by slot and passes them to this constructor. Callers get typed views
 * without findViewById; the layout declares no variables to set.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galnoro.R;
import com.galnoro.views.widgets.BoldTextView;
import com.galnoro.views.widgets.RegularTextView;

public abstract class ActivityClubCoursesBinding extends ViewDataBinding {
  /**
   * Field names match the layout's view ids exactly, including capitalisation such as CVTodayLive.
   */
  @NonNull
  public final CardView CVTodayLive;

  @NonNull
  public final CardView CVUpComing;

  @NonNull
  public final ImageView backimg;

  @NonNull
  public final LinearLayout backlay;

  @NonNull
  public final LinearLayout filtlay;

  @NonNull
  public final RegularTextView heardexpnetxt;

  @NonNull
  public final ImageView imageVideo;

  @NonNull
  public final ImageView ivLiveAdd;

  @NonNull
  public final LinearLayout llLanguage;

  @NonNull
  public final LinearLayout llLive;

  @NonNull
  public final RecyclerView rvCourseDetails;

  @NonNull
  public final RecyclerView rvCourseList;

  @NonNull
  public final RecyclerView rvUpComing;

  @NonNull
  public final RecyclerView rvYouMightLikeThis;

  @NonNull
  public final LinearLayout serchlay;

  @NonNull
  public final BoldTextView tvEnglish;

  @NonNull
  public final BoldTextView tvHeadingCourse;

  @NonNull
  public final BoldTextView tvHindi;

  @NonNull
  public final TextView tvLiveClassName;

  @NonNull
  public final BoldTextView tvReadMore;

  @NonNull
  public final TextView tvUpComing;

  /**
   * Called only through the concrete subclass. The view arguments arrive in field order, and
   * _localFieldCount tells the base class how many observable fields to track, which is 0 for this
   * layout.
   */
  protected ActivityClubCoursesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView CVTodayLive, CardView CVUpComing, ImageView backimg, LinearLayout backlay,
      LinearLayout filtlay, RegularTextView heardexpnetxt, ImageView imageVideo, ImageView ivLiveAdd,
      LinearLayout llLanguage, LinearLayout llLive, RecyclerView rvCourseDetails,
      RecyclerView rvCourseList, RecyclerView rvUpComing, RecyclerView rvYouMightLikeThis,
      LinearLayout serchlay, BoldTextView tvEnglish, BoldTextView tvHeadingCourse,
      BoldTextView tvHindi, TextView tvLiveClassName, BoldTextView tvReadMore, TextView tvUpComing) {
    super(_bindingComponent, _root, _localFieldCount);
    this.CVTodayLive = CVTodayLive;
    this.CVUpComing = CVUpComing;
    this.backimg = backimg;
    this.backlay = backlay;
    this.filtlay = filtlay;
    this.heardexpnetxt = heardexpnetxt;
    this.imageVideo = imageVideo;
    this.ivLiveAdd = ivLiveAdd;
    this.llLanguage = llLanguage;
    this.llLive = llLive;
    this.rvCourseDetails = rvCourseDetails;
    this.rvCourseList = rvCourseList;
    this.rvUpComing = rvUpComing;
    this.rvYouMightLikeThis = rvYouMightLikeThis;
    this.serchlay = serchlay;
    this.tvEnglish = tvEnglish;
    this.tvHeadingCourse = tvHeadingCourse;
    this.tvHindi = tvHindi;
    this.tvLiveClassName = tvLiveClassName;
    this.tvReadMore = tvReadMore;
    this.tvUpComing = tvUpComing;
  }

  @NonNull
  public static ActivityClubCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. Passing a parent with attachToRoot false gives the
    // root correct layout params without adding it to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityClubCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityClubCoursesBinding>inflateInternal(inflater, R.layout.activity_club_courses, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityClubCoursesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityClubCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityClubCoursesBinding>inflateInternal(inflater, R.layout.activity_club_courses, null, false, component);
  }

  public static ActivityClubCoursesBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated; the view must be the root of an activity_club_courses
    // layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityClubCoursesBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityClubCoursesBinding)bind(component, view, R.layout.activity_club_courses);
  }
}
