/*
 * Binds the main screen's views from an inflated layout onto a MainActivity's fields, and routes
 * clicks on sixteen of them to its single onViewClicked handler. The constructor looks up each
 * view by resource id, casts it to the field's type and stores it on the activity. For each
 * clickable view it attaches a debouncing listener and keeps that view in a field of its own.
 * unbind() later reverses this by nulling the activity's fields and then detaching every listener.
 * The two calls must happen in that order, and unbind() may succeed only once.
 */
package com.zalretec.metronome;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalretec.metronome.wighet.HorizontalCanScrollViewPager;

/**
 * Holds the bound activity plus one reference per clickable view, so that unbind() can find the
 * exact views whose listeners it must remove, even after the activity's fields have been nulled.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind() sets it to null and uses that as its marker that the
   * bindings are already cleared.
   */
  public MainActivity target;

  /**
   * Each view* field below is the view that received a click listener, kept only so unbind() can
   * call setOnClickListener(null) on it.
   */
  public View viewRbtMainLog;

  public View viewRbtMainClassic;

  public View viewRbtMainCycle;

  public View viewRbtMainCare;

  public View viewClGuide;

  public View viewClShowAdOverTips;

  public View viewBanClick;

  public View viewIvScreenChange;

  public View viewClGuide2;

  public View viewClGuide3;

  public View viewClGuide4;

  public View viewBtnKnow1;

  public View viewBtnKnow2;

  public View viewBtnKnow3;

  public View viewBtnKnow4;

  public View viewIvSet;

  /**
   * Must run on the UI thread because it touches views and sets listeners. Every lookup is
   * "required", so a layout lacking any of these ids, or holding a view of the wrong class, makes
   * construction throw before the remaining fields are set.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // A single local is reused for each clickable view: it is found, cast into the activity's
    // field, recorded here, and given its listener.
    View view;
    // The description string is only used in the exception message when the id is absent from
    // source, naming both the field and the handler that depended on it.
    view = Utils.findRequiredView(source, R.id.rbt_main_log, "field 'rbt_main_log' and method 'onViewClicked'");
    // castView checks that the found view is a RadioButton; a layout change to another widget
    // class fails here rather than later at a field access.
    target.rbt_main_log = Utils.castView(view, R.id.rbt_main_log, "field 'rbt_main_log'", RadioButton.class);
    // Stores the view before attaching the listener so unbind() can reach this same view to remove
    // it.
    viewRbtMainLog = view;
    // The debouncing listener from ButterKnife drops rapid repeat clicks, so a double tap on a tab
    // does not reach onViewClicked twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The anonymous listener captures the constructor's target parameter, not this.target, so
        // it keeps calling the activity even after unbind() nulls the field, until the listener
        // itself is removed.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_main_classic, "field 'rbt_main_classic' and method 'onViewClicked'");
    target.rbt_main_classic = Utils.castView(view, R.id.rbt_main_classic, "field 'rbt_main_classic'", RadioButton.class);
    viewRbtMainClassic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_main_cycle, "field 'rbt_main_cycle' and method 'onViewClicked'");
    target.rbt_main_cycle = Utils.castView(view, R.id.rbt_main_cycle, "field 'rbt_main_cycle'", RadioButton.class);
    viewRbtMainCycle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_main_care, "field 'rbt_main_care' and method 'onViewClicked'");
    target.rbt_main_care = Utils.castView(view, R.id.rbt_main_care, "field 'rbt_main_care'", RadioButton.class);
    viewRbtMainCare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which combines the lookup and the
    // typed cast in one call and keeps no extra reference here.
    target.cl_home_top = Utils.findRequiredViewAsType(source, R.id.cl_home_top, "field 'cl_home_top'", ConstraintLayout.class);
    target.surfaceview = Utils.findRequiredViewAsType(source, R.id.surfaceview, "field 'surfaceview'", SurfaceView.class);
    // The guide overlay is itself clickable and shares the same handler, so taps on the overlay
    // arrive at onViewClicked with this view as the argument.
    view = Utils.findRequiredView(source, R.id.cl_guide, "field 'cl_guide' and method 'onViewClicked'");
    target.cl_guide = Utils.castView(view, R.id.cl_guide, "field 'cl_guide'", ConstraintLayout.class);
    viewClGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.iv_guide_hand = Utils.findRequiredViewAsType(source, R.id.iv_guide_hand, "field 'iv_guide_hand'", ImageView.class);
    // The ad-tips container is bound like the guide overlay: typed as ConstraintLayout and wired
    // to the shared handler.
    view = Utils.findRequiredView(source, R.id.cl_show_ad_over_tips, "field 'cl_show_ad_over_tips' and method 'onViewClicked'");
    target.cl_show_ad_over_tips = Utils.castView(view, R.id.cl_show_ad_over_tips, "field 'cl_show_ad_over_tips'", ConstraintLayout.class);
    viewClShowAdOverTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ll_tips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'll_tips'", LinearLayout.class);
    target.iv_tips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'iv_tips'", ImageView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    // ban_click is also a clickable ConstraintLayout; the shared handler receives it like every
    // other source and must tell them apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.ban_click, "field 'ban_click' and method 'onViewClicked'");
    target.ban_click = Utils.castView(view, R.id.ban_click, "field 'ban_click'", ConstraintLayout.class);
    viewBanClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The pager field is typed as the app's own HorizontalCanScrollViewPager, so the layout must
    // declare that exact class or a subclass for the cast to succeed.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", HorizontalCanScrollViewPager.class);
    target.ll_point_group = Utils.findRequiredViewAsType(source, R.id.ll_point_group, "field 'll_point_group'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_screen_change, "field 'iv_screen_change' and method 'onViewClicked'");
    target.iv_screen_change = Utils.castView(view, R.id.iv_screen_change, "field 'iv_screen_change'", ImageView.class);
    viewIvScreenChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_click_tips = Utils.findRequiredViewAsType(source, R.id.tv_click_tips, "field 'tv_click_tips'", TextView.class);
    // The second to fourth guide overlays follow the same pattern as cl_guide, each with its own
    // stored view for later listener removal.
    view = Utils.findRequiredView(source, R.id.cl_guide_2, "field 'cl_guide_2' and method 'onViewClicked'");
    target.cl_guide_2 = Utils.castView(view, R.id.cl_guide_2, "field 'cl_guide_2'", ConstraintLayout.class);
    viewClGuide2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_guide_3, "field 'cl_guide_3' and method 'onViewClicked'");
    target.cl_guide_3 = Utils.castView(view, R.id.cl_guide_3, "field 'cl_guide_3'", ConstraintLayout.class);
    viewClGuide3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_guide_4, "field 'cl_guide_4' and method 'onViewClicked'");
    target.cl_guide_4 = Utils.castView(view, R.id.cl_guide_4, "field 'cl_guide_4'", ConstraintLayout.class);
    viewClGuide4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The four btn_know buttons are bound in numeric order; each is typed as Button and routes to
    // the same handler.
    view = Utils.findRequiredView(source, R.id.btn_know_1, "field 'btn_know_1' and method 'onViewClicked'");
    target.btn_know_1 = Utils.castView(view, R.id.btn_know_1, "field 'btn_know_1'", Button.class);
    viewBtnKnow1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_know_2, "field 'btn_know_2' and method 'onViewClicked'");
    target.btn_know_2 = Utils.castView(view, R.id.btn_know_2, "field 'btn_know_2'", Button.class);
    viewBtnKnow2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_know_3, "field 'btn_know_3' and method 'onViewClicked'");
    target.btn_know_3 = Utils.castView(view, R.id.btn_know_3, "field 'btn_know_3'", Button.class);
    viewBtnKnow3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_know_4, "field 'btn_know_4' and method 'onViewClicked'");
    target.btn_know_4 = Utils.castView(view, R.id.btn_know_4, "field 'btn_know_4'", Button.class);
    viewBtnKnow4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These image views are bound for direct access only; none of them gets a listener here, so
    // unbind() only nulls their fields.
    target.iv_guide_5_tips = Utils.findRequiredViewAsType(source, R.id.iv_guide_5_tips, "field 'iv_guide_5_tips'", ImageView.class);
    target.iv_guide_hand_3 = Utils.findRequiredViewAsType(source, R.id.iv_guide_hand_3, "field 'iv_guide_hand_3'", ImageView.class);
    target.iv_guide_hand_4 = Utils.findRequiredViewAsType(source, R.id.iv_guide_hand_4, "field 'iv_guide_hand_4'", ImageView.class);
    target.iv_guide_hand_2 = Utils.findRequiredViewAsType(source, R.id.iv_guide_hand_2, "field 'iv_guide_hand_2'", ImageView.class);
    target.iv_policy_tips = Utils.findRequiredViewAsType(source, R.id.iv_policy_tips, "field 'iv_policy_tips'", ImageView.class);
    target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
    // iv_set is the last clickable binding; its stored view pairs with the final listener removal
    // in unbind().
    view = Utils.findRequiredView(source, R.id.iv_set, "field 'iv_set' and method 'onViewClicked'");
    target.iv_set = Utils.castView(view, R.id.iv_set, "field 'iv_set'", ImageView.class);
    viewIvSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before nulling the field, so the rest of the method can still
    // clear the activity's view fields.
    MainActivity target = this.target;
    // A second unbind() finds target already null and throws, so the clearing below runs at most
    // once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later step throws, a repeat call is still
    // rejected by the check above.
    this.target = null;

    // Nulling the activity's fields drops its references to the view hierarchy; code in the
    // activity that reads these fields after unbind() will get null.
    target.rbt_main_log = null;
    target.rbt_main_classic = null;
    target.rbt_main_cycle = null;
    target.rbt_main_care = null;
    target.cl_home_top = null;
    target.surfaceview = null;
    target.cl_guide = null;
    target.iv_guide_hand = null;
    target.cl_show_ad_over_tips = null;
    target.ll_tips = null;
    target.iv_tips = null;
    target.tv_tips = null;
    target.ban_click = null;
    target.viewpager = null;
    target.ll_point_group = null;
    target.iv_screen_change = null;
    target.tv_click_tips = null;
    target.cl_guide_2 = null;
    target.cl_guide_3 = null;
    target.cl_guide_4 = null;
    target.btn_know_1 = null;
    target.btn_know_2 = null;
    target.btn_know_3 = null;
    target.btn_know_4 = null;
    target.iv_guide_5_tips = null;
    target.iv_guide_hand_3 = null;
    target.iv_guide_hand_4 = null;
    target.iv_guide_hand_2 = null;
    target.iv_policy_tips = null;
    target.iv_new_update = null;
    target.iv_set = null;

    // Removing each listener breaks the path from the view back to the activity through the
    // captured target, and each stored view reference is then dropped. These calls assume the
    // constructor finished; if a required lookup threw, unbind() is never reachable on that
    // instance.
    viewRbtMainLog.setOnClickListener(null);
    viewRbtMainLog = null;
    viewRbtMainClassic.setOnClickListener(null);
    viewRbtMainClassic = null;
    viewRbtMainCycle.setOnClickListener(null);
    viewRbtMainCycle = null;
    viewRbtMainCare.setOnClickListener(null);
    viewRbtMainCare = null;
    viewClGuide.setOnClickListener(null);
    viewClGuide = null;
    viewClShowAdOverTips.setOnClickListener(null);
    viewClShowAdOverTips = null;
    viewBanClick.setOnClickListener(null);
    viewBanClick = null;
    viewIvScreenChange.setOnClickListener(null);
    viewIvScreenChange = null;
    viewClGuide2.setOnClickListener(null);
    viewClGuide2 = null;
    viewClGuide3.setOnClickListener(null);
    viewClGuide3 = null;
    viewClGuide4.setOnClickListener(null);
    viewClGuide4 = null;
    viewBtnKnow1.setOnClickListener(null);
    viewBtnKnow1 = null;
    viewBtnKnow2.setOnClickListener(null);
    viewBtnKnow2 = null;
    viewBtnKnow3.setOnClickListener(null);
    viewBtnKnow3 = null;
    viewBtnKnow4.setOnClickListener(null);
    viewBtnKnow4 = null;
    // The settings icon is handled in the same pattern as the other views: its listener is
    // detached first, then the stored reference is dropped.
    viewIvSet.setOnClickListener(null);
    viewIvSet = null;
  }
}
