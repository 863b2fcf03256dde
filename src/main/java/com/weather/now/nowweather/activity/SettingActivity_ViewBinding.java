/*
 * Finds SettingActivity's views in a source view, stores five of them in the activity's fields,
 * and sends clicks on six views and checks of one box to the activity's handlers. Every lookup
 * goes through findRequiredView, so the constructor throws if any id is missing from the layout.
 * Each view that gets a listener is also kept in a field of this binding. That lets unbind()
 * detach the listeners after it has cleared the activity fields. The target field doubles as the
 * guard that tells unbind whether the bindings are still live.
 */
package com.weather.now.nowweather.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weather.now.nowweather.R;

/**
 * Binds SettingActivity's title bar, version, notification switch and the rows it clicks.
 * unbind() removes all of them and may run only once.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private SettingActivity target;

  private View ivPersonalView;
  private View cbSettingNotificationView;
  private View tvCheckUpdateView;
  private View tvRateView;
  private View rlvDefaultCityView;
  private View rlvCityManagerView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.rlv_tool_bar_root = Utils.findRequiredViewAsType(source, R.id.rlv_tool_bar_root, "field 'rlv_tool_bar_root'", RelativeLayout.class);
    // The personal icon is both a field and a click source, so it is found once as a plain View,
    // then cast for the field and bound for clicks on the same object.
    view = Utils.findRequiredView(source, R.id.iv_personal, "field 'iv_personal' and method 'onClick'");
    target.iv_personal = Utils.castView(view, R.id.iv_personal, "field 'iv_personal'", ImageView.class);
    ivPersonalView = bindClick(view, target);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_setting_notification, "field 'cb_setting_notification' and method 'onCheckedChanged'");
    target.cb_setting_notification = Utils.castView(view, R.id.cb_setting_notification, "field 'cb_setting_notification'", AppCompatCheckBox.class);
    // Kept as a plain View so unbind can remove the check listener after the activity field is
    // gone.
    cbSettingNotificationView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    tvCheckUpdateView = bindClick(Utils.findRequiredView(source, R.id.tv_check_update, "method 'onClick'"), target);
    tvRateView = bindClick(Utils.findRequiredView(source, R.id.tv_rate, "method 'onClick'"), target);
    rlvDefaultCityView = bindClick(Utils.findRequiredView(source, R.id.rlv_default_city, "method 'onClick'"), target);
    rlvCityManagerView = bindClick(Utils.findRequiredView(source, R.id.rlv_city_manager, "method 'onClick'"), target);
  }

  /**
   * Wraps target.onClick in a DebouncingOnClickListener and returns the same view, so the caller
   * can store it in one expression. Every click row shares the activity's single onClick, which
   * can tell the rows apart only by the view passed in.
   */
  private static View bindClick(View view, final SettingActivity target) {
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return view;
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a second call hits the exception above.
    this.target = null;

    target.rlv_tool_bar_root = null;
    target.iv_personal = null;
    target.tv_title = null;
    target.tv_version = null;
    target.cb_setting_notification = null;

    // Removing the listeners stops these views holding the activity through the anonymous listener
    // classes.
    ivPersonalView.setOnClickListener(null);
    ivPersonalView = null;
    ((CompoundButton) cbSettingNotificationView).setOnCheckedChangeListener(null);
    cbSettingNotificationView = null;
    tvCheckUpdateView.setOnClickListener(null);
    tvCheckUpdateView = null;
    tvRateView.setOnClickListener(null);
    tvRateView = null;
    rlvDefaultCityView.setOnClickListener(null);
    rlvDefaultCityView = null;
    rlvCityManagerView.setOnClickListener(null);
    rlvCityManagerView = null;
  }
}
