// Generated code from Butter Knife. Do not modify!
package com.obmerel.redpoint.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.obmerel.redpoint.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds HomePageFragment's toolbar, search, city, message and list views and routes five clickable
 * views to one onViewClicked(View). The five view7f… fields hold those views only so unbind can
 * detach their listeners. Three of them also fill target fields, while iv_scan and search_rl are
 * kept here alone.
 */
public class HomePageFragment_ViewBinding implements Unbinder {
  private HomePageFragment target;

  private View view7f0903eb;

  private View view7f09085d;

  private View view7f09053e;

  private View view7f0903d0;

  private View view7f09070b;

  @UiThread
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The up-to-top icon is both a field and a click source; its listener hands the tapped view to
    // the shared handler.
    view = Utils.findRequiredView(source, R.id.iv_up_top, "field 'ivUpTop' and method 'onViewClicked'");
    target.ivUpTop = Utils.castView(view, R.id.iv_up_top, "field 'ivUpTop'", ImageView.class);
    view7f0903eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvCity is the second view sharing onViewClicked, so the handler must tell clicks apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    view7f09085d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // editSearch is bound as a plain TextView and has no listener; taps on the search area come
    // through search_rl below.
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", TextView.class);
    // The message area is a RelativeLayout click source; messageHint, bound next, is a separate
    // display-only icon.
    view = Utils.findRequiredView(source, R.id.message_rl, "field 'messageRl' and method 'onViewClicked'");
    target.messageRl = Utils.castView(view, R.id.message_rl, "field 'messageRl'", RelativeLayout.class);
    view7f09053e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.messageHint = Utils.findRequiredViewAsType(source, R.id.message_hint, "field 'messageHint'", ImageView.class);
    // homeRecycle and smartRefreshLayoutHome get fields only; scroll and refresh handling are not
    // set up by this binding.
    target.homeRecycle = Utils.findRequiredViewAsType(source, R.id.home_recycle, "field 'homeRecycle'", RecyclerView.class);
    target.smartRefreshLayoutHome = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout_home, "field 'smartRefreshLayoutHome'", SmartRefreshLayout.class);
    // iv_scan has a click handler but no field, so only view7f0903d0 refers to it, for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
    view7f0903d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // search_rl, like iv_scan, is click-only; its reference exists solely so unbind can remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.search_rl, "method 'onViewClicked'");
    view7f09070b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageFragment target = this.target;
    // A second unbind throws, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the eight target fields are nulled here; the two click-only views appear only in the
    // listener cleanup below.
    target.toolbar = null;
    target.ivUpTop = null;
    target.tvCity = null;
    target.editSearch = null;
    target.messageRl = null;
    target.messageHint = null;
    target.homeRecycle = null;
    target.smartRefreshLayoutHome = null;

    // All five listeners are removed so the bound views no longer hold the fragment through their
    // anonymous listeners.
    view7f0903eb.setOnClickListener(null);
    view7f0903eb = null;
    view7f09085d.setOnClickListener(null);
    view7f09085d = null;
    view7f09053e.setOnClickListener(null);
    view7f09053e = null;
    view7f0903d0.setOnClickListener(null);
    view7f0903d0 = null;
    view7f09070b.setOnClickListener(null);
    view7f09070b = null;
  }
}
