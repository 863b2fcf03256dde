/*
 * Connects a MainActivity to its layout. It looks up each required view and stores it in the
 * activity's fields. Clicks on iv_start_location and iv_personal go to onClick through debouncing
 * listeners, and page selections on view_pager go to onPageSelected. The clicked views, the pager
 * and the page listener itself are held in fields so that unbind can detach exactly what was
 * attached.
 */
package com.weather.now.nowweather.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weather.now.nowweather.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view2131230850;

  private View view2131230849;

  private ViewPager.OnPageChangeListener view2131231084OnPageChangeListener;
  private View view2131231084;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.rlv_head_root = Utils.findRequiredViewAsType(source, R.id.rlv_head_root, "field 'rlv_head_root'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_start_location, "field 'iv_start_location' and method 'onClick'");
    target.iv_start_location = Utils.castView(view, R.id.iv_start_location, "field 'iv_start_location'", ImageView.class);
    view2131230850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // view_pager is looked up once and used both for the field and for attaching the page
    // listener.
    view = Utils.findRequiredView(source, R.id.view_pager, "field 'view_pager' and method 'onPageSelected'");
    target.view_pager = Utils.castView(view, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    view2131231084 = view;
    // Only onPageSelected is forwarded; scroll progress and scroll state changes are ignored.
    view2131231084OnPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int p0, float p1, int p2) {
      }

      @Override
      public void onPageSelected(int p0) {
        target.onPageSelected(p0);
      }

      @Override
      public void onPageScrollStateChanged(int p0) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(view2131231084OnPageChangeListener);
    target.ll_indicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'll_indicator'", LinearLayout.class);
    target.ll_indicator_layout = Utils.findRequiredViewAsType(source, R.id.ll_indicator_layout, "field 'll_indicator_layout'", LinearLayout.class);
    target.iv_location_icon = Utils.findRequiredViewAsType(source, R.id.iv_location_icon, "field 'iv_location_icon'", ImageView.class);
    // iv_personal has no field in the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.iv_personal, "method 'onClick'");
    view2131230849 = view;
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
    MainActivity target = this.target;
    // A second call finds target null and throws, so unbinding happens once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv_head_root = null;
    target.iv_start_location = null;
    target.view_pager = null;
    target.ll_indicator = null;
    target.ll_indicator_layout = null;
    target.iv_location_icon = null;

    view2131230850.setOnClickListener(null);
    view2131230850 = null;
    ((ViewPager) view2131231084).removeOnPageChangeListener(view2131231084OnPageChangeListener);
    // The page listener was removed with the same instance that was added, which is why its field
    // is cleared only afterwards.
    view2131231084OnPageChangeListener = null;
    view2131231084 = null;
    view2131230849.setOnClickListener(null);
    view2131230849 = null;
  }
}
