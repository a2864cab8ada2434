/*
 * Looks up each view the RemoteShopActivity_GanSu screen needs inside a given root view and stores
 * it straight into the activity's fields, then clears those fields again on unbind. The
 * constructor must run once the layout is in place, because each lookup throws if its id is absent
 * or the view has another type. The binding holds the activity in target between the two calls,
 * and unbind may run only once.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mellavan.scbiz.app.ui.R;

public class RemoteShopActivity_GanSu_ViewBinding<T extends RemoteShopActivity_GanSu> implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * Runs on the UI thread since it touches views; each quoted field name is used only in the error
   * message when a required view is missing or has the wrong class.
   */
  @UiThread
  public RemoteShopActivity_GanSu_ViewBinding(T target, View source) {
    this.target = target;

    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", FrameLayout.class);
    target.tvComapnyname = Utils.findRequiredViewAsType(source, R.id.tv_comapnyname, "field 'tvComapnyname'", TextView.class);
    target.tvLiulanliang = Utils.findRequiredViewAsType(source, R.id.tv_liulanliang, "field 'tvLiulanliang'", TextView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.imgTell = Utils.findRequiredViewAsType(source, R.id.img_tell, "field 'imgTell'", ImageView.class);
    // Unlike the other lookups, this id comes from the R class of com.gallerix.y_15_self_check, so
    // that package's recyclerView id must be present in source's hierarchy.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.gallerix.y_15_self_check.R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.llVideoLists = Utils.findRequiredViewAsType(source, R.id.ll_video_lists, "field 'llVideoLists'", LinearLayout.class);
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
    target.tvDefaultInfo = Utils.findRequiredViewAsType(source, R.id.tv_default_info, "field 'tvDefaultInfo'", TextView.class);
    target.llViewDefault = Utils.findRequiredViewAsType(source, R.id.ll_view_default, "field 'llViewDefault'", LinearLayout.class);
    target.tvXinyong = Utils.findRequiredViewAsType(source, R.id.tv_xinyong, "field 'tvXinyong'", TextView.class);
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'mSurfaceView'", SurfaceView.class);
    target.loadTv = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadTv'", TextView.class);
    target.pauseImg = Utils.findRequiredViewAsType(source, R.id.pause_img, "field 'pauseImg'", ImageView.class);
    target.mCcwbCommonTitleBarLayoutLeft = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_layout_left, "field 'mCcwbCommonTitleBarLayoutLeft'", LinearLayout.class);
    target.mCcwbCommonTitleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.ccwb_common_title_bar_tv_title, "field 'mCcwbCommonTitleBarTvTitle'", TextView.class);
    target.sensormonitorRv = Utils.findRequiredViewAsType(source, R.id.sensormonitor_rv, "field 'sensormonitorRv'", RecyclerView.class);
  }

  /**
   * Subclasses that override this must call super so the fields bound here are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails at this check, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is dropped before the fields are cleared, so the binding stops referencing the
    // activity even though the local copy is still used below.
    this.target = null;

    // Nulling each view field lets the activity stop referencing the old view tree.
    target.videoLayout = null;
    target.tvComapnyname = null;
    target.tvLiulanliang = null;
    target.tvLike = null;
    target.tvAddr = null;
    target.imgTell = null;
    target.mRecyclerView = null;
    target.llVideoLists = null;
    target.ivDefault = null;
    target.tvDefaultInfo = null;
    target.llViewDefault = null;
    target.tvXinyong = null;
    target.mSurfaceView = null;
    target.loadTv = null;
    target.pauseImg = null;
    target.mCcwbCommonTitleBarLayoutLeft = null;
    target.mCcwbCommonTitleBarTvTitle = null;
    target.sensormonitorRv = null;
  }
}
