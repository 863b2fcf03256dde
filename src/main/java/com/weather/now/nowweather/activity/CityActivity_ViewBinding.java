/*
 * Connects a CityActivity to views in its layout. The constructor looks up each required view by
 * id and stores it in the activity's fields. It routes clicks on iv_personal and tv_add_address to
 * the activity's onClick through debouncing listeners. The two clicked views are kept in fields so
 * that unbind can detach their listeners, and unbind clears every field it set.
 */
package com.weather.now.nowweather.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weather.now.nowweather.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class CityActivity_ViewBinding implements Unbinder {
  private CityActivity target;

  private View view2131230849;

  private View view2131231006;

  @UiThread
  public CityActivity_ViewBinding(CityActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityActivity_ViewBinding(final CityActivity target, View source) {
    this.target = target;

    View view;
    target.rlv_tool_bar_root = Utils.findRequiredViewAsType(source, R.id.rlv_tool_bar_root, "field 'rlv_tool_bar_root'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_personal, "field 'iv_personal' and method 'onClick'");
    target.iv_personal = Utils.castView(view, R.id.iv_personal, "field 'iv_personal'", ImageView.class);
    view2131230849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.recycle_address = Utils.findRequiredViewAsType(source, R.id.recycle_address, "field 'recycle_address'", SwipeMenuRecyclerView.class);
    // tv_add_address has no field in the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.tv_add_address, "method 'onClick'");
    view2131231006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CityActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv_tool_bar_root = null;
    target.iv_personal = null;
    target.tv_title = null;
    target.recycle_address = null;

    // Detaching the listeners drops the anonymous classes' hold on the activity through their
    // captured target.
    view2131230849.setOnClickListener(null);
    view2131230849 = null;
    view2131231006.setOnClickListener(null);
    view2131231006 = null;
  }
}
