/*
 * Connects RemoteShopVLCActivity's view fields to the inflated layout and wires its two clickable
 * views. The constructor looks up each id in source, casts it to the field's type and stores it on
 * target; img_back and pause_img also get a debouncing listener that forwards to target.onClick.
 * unbind reverses this by nulling every field, removing both listeners and dropping target, so
 * calling it a second time throws.
 */
package cn.mellavan.bright_kitchen.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mellavan.scbiz.app.ui.R;

/**
 * The type parameter lets the binding assign fields on RemoteShopVLCActivity or a subclass of it.
 */
public class RemoteShopVLCActivity_ViewBinding<T extends RemoteShopVLCActivity> implements Unbinder {
  protected T target;

  /**
   * view2131758059 keeps the img_back view so unbind can remove its listener.
   */
  private View view2131758059;

  /**
   * view2131756005 keeps the pause_img view for the same reason.
   */
  private View view2131756005;

  @UiThread
  public RemoteShopVLCActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or has the wrong type, and the quoted
    // description names the field in that error.
    target.jzVideo = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jzVideo'", SurfaceView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131758059 = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pause_img, "field 'pauseImg' and method 'onClick'");
    target.pauseImg = Utils.castView(view, R.id.pause_img, "field 'pauseImg'", ImageView.class);
    view2131756005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.masklayout = Utils.findRequiredViewAsType(source, R.id.masklayout, "field 'masklayout'", RelativeLayout.class);
    target.tvComapnyname = Utils.findRequiredViewAsType(source, R.id.tv_comapnyname, "field 'tvComapnyname'", TextView.class);
    target.tvXinyong = Utils.findRequiredViewAsType(source, R.id.tv_xinyong, "field 'tvXinyong'", TextView.class);
    target.tvLiulanliang = Utils.findRequiredViewAsType(source, R.id.tv_liulanliang, "field 'tvLiulanliang'", TextView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.imgTell = Utils.findRequiredViewAsType(source, R.id.img_tell, "field 'imgTell'", ImageView.class);
    // This id is taken from a different R class, matching the activity's annotation for
    // recyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.gallerix.y_15_self_check.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llVideoLists = Utils.findRequiredViewAsType(source, R.id.ll_video_lists, "field 'llVideoLists'", LinearLayout.class);
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
    target.tvDefaultInfo = Utils.findRequiredViewAsType(source, R.id.tv_default_info, "field 'tvDefaultInfo'", TextView.class);
    target.llViewDefault = Utils.findRequiredViewAsType(source, R.id.ll_view_default, "field 'llViewDefault'", LinearLayout.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", FrameLayout.class);
    target.activityCompanyDetail = Utils.findRequiredViewAsType(source, R.id.activity_company_detail, "field 'activityCompanyDetail'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this guard makes a repeated unbind fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.jzVideo = null;
    target.imgBack = null;
    target.pauseImg = null;
    target.masklayout = null;
    target.tvComapnyname = null;
    target.tvXinyong = null;
    target.tvLiulanliang = null;
    target.tvLike = null;
    target.tvAddr = null;
    target.imgTell = null;
    target.recyclerView = null;
    target.llVideoLists = null;
    target.ivDefault = null;
    target.tvDefaultInfo = null;
    target.llViewDefault = null;
    target.videoLayout = null;
    target.activityCompanyDetail = null;

    // Removing the listeners stops the views from holding callbacks that still reference the
    // activity.
    view2131758059.setOnClickListener(null);
    view2131758059 = null;
    view2131756005.setOnClickListener(null);
    view2131756005 = null;

    this.target = null;
  }
}
