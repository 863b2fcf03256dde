/*
 * Binds AddCityActivity's views and event methods through ButterKnife. The constructor looks up
 * each required view in the source hierarchy, assigns it to the activity's field and installs
 * listeners that forward clicks, editor actions, text changes and item clicks to the activity's
 * methods. Private fields keep the views that carry listeners, so unbind can detach them after
 * clearing the activity's fields. unbind may succeed only once per binding.
 */
package com.weather.now.nowweather.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weather.now.nowweather.R;

public class AddCityActivity_ViewBinding implements Unbinder {
  private AddCityActivity target;

  private View ivPersonalView;
  private View editSearchCityView;
  private TextWatcher editSearchCityTextWatcher;
  private View listViewView;
  private View gridViewView;
  private View tvSearchCityView;

  @UiThread
  public AddCityActivity_ViewBinding(AddCityActivity target) {
    // This form binds against the window's decor view, so it must run after setContentView has
    // inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCityActivity_ViewBinding(final AddCityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has a different type,
    // and the quoted field text goes into the error message.
    target.rlv_tool_bar_root = Utils.findRequiredViewAsType(source, R.id.rlv_tool_bar_root, "field 'rlv_tool_bar_root'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_personal, "field 'iv_personal' and method 'onClick'");
    target.iv_personal = Utils.castView(view, R.id.iv_personal, "field 'iv_personal'", ImageView.class);
    ivPersonalView = view;
    // The back icon and the search button share target.onClick, which switches on the view id. The
    // debouncing listener drops clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_start_location = Utils.findRequiredViewAsType(source, R.id.iv_start_location, "field 'iv_start_location'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_search_city, "field 'edit_search_city', method 'onEditorAction', and method 'onTextChanged'");
    target.edit_search_city = Utils.castView(view, R.id.edit_search_city, "field 'edit_search_city'", EditText.class);
    editSearchCityView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onEditorAction(p0, p1, p2);
      }
    });
    // The watcher is kept in a field because removeTextChangedListener needs the same instance.
    // Only onTextChanged forwards; the other two callbacks do nothing.
    editSearchCityTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(editSearchCityTextWatcher);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.list_view, "field 'listView' and method 'onItemClick'");
    target.listView = Utils.castView(view, R.id.list_view, "field 'listView'", ListView.class);
    listViewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // The list and the grid both forward to the same onItemClick, which tells them apart by
        // comparing the parent with its own fields.
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    view = Utils.findRequiredView(source, R.id.gride_view, "field 'gridView' and method 'onItemClick'");
    target.gridView = Utils.castView(view, R.id.gride_view, "field 'gridView'", GridView.class);
    gridViewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_city, "field 'tv_search_city' and method 'onClick'");
    target.tv_search_city = Utils.castView(view, R.id.tv_search_city, "field 'tv_search_city'", TextView.class);
    tvSearchCityView = view;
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
    AddCityActivity target = this.target;
    // A second call fails here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the views even if the activity object
    // lives on.
    target.rlv_tool_bar_root = null;
    target.iv_personal = null;
    target.iv_start_location = null;
    target.tv_title = null;
    target.edit_search_city = null;
    target.progress = null;
    target.listView = null;
    target.gridView = null;
    target.tv_search_city = null;

    // Listeners are removed through the saved view references because the activity's fields were
    // nulled just above.
    ivPersonalView.setOnClickListener(null);
    ivPersonalView = null;
    ((TextView) editSearchCityView).setOnEditorActionListener(null);
    ((TextView) editSearchCityView).removeTextChangedListener(editSearchCityTextWatcher);
    editSearchCityTextWatcher = null;
    editSearchCityView = null;
    ((AdapterView<?>) listViewView).setOnItemClickListener(null);
    listViewView = null;
    ((AdapterView<?>) gridViewView).setOnItemClickListener(null);
    gridViewView = null;
    tvSearchCityView.setOnClickListener(null);
    tvSearchCityView = null;
  }
}
