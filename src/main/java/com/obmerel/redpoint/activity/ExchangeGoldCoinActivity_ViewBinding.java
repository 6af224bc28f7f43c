/*
 * Binds the exchange-gold screen's views into fields of ExchangeGoldCoinActivity, wires its click
 * listeners, and undoes both in unbind. The one-argument constructor uses the window's decor view
 * as the search root and delegates to the two-argument constructor. That constructor looks up each
 * view by id, casts it, assigns it to the activity field and keeps the four clickable views in
 * fields of its own. unbind clears all of this, and it may run only once, because it nulls target
 * and a second call throws IllegalStateException.
 */
package com.obmerel.redpoint.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.widget.AutoLocateHorizontalView;
import com.obmerel.redpoint.widget.WaveProgressView;
import com.obmerel.redpoint.widget.YuEView;

public class ExchangeGoldCoinActivity_ViewBinding implements Unbinder {
  private ExchangeGoldCoinActivity target;

  /**
   * Each of the four ...ClickView fields is kept only so unbind can detach that view's listener
   * later.
   */
  private View ivBackClickView;

  private View tvBackClickView;

  private View imageViewDingdanClickView;

  private View imageView4ShuomngClickView;

  @UiThread
  public ExchangeGoldCoinActivity_ViewBinding(ExchangeGoldCoinActivity target) {
    // Searching from the decor view covers the whole window, so the activity's content view must
    // already be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeGoldCoinActivity_ViewBinding(final ExchangeGoldCoinActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent from the layout or the view
    // has another type, and the message names the field given in the string.
    target.recyclerExchangeGold = Utils.findRequiredViewAsType(source, R.id.recycler_exchange_gold, "field 'recyclerExchangeGold'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack', method 'onViewClicked', and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click's reset has
    // run, so a fast double tap runs doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The back image invokes both onViewClicked overloads in this order, first the no-argument
        // one and then the one taking the view.
        target.onViewClicked();
        target.onViewClicked(p0);
      }
    });
    // The back text has only the one-argument handler, so it does not trigger the no-argument call
    // that the back image makes.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // AutoLocateHorizontalView, YuEView and WaveProgressView are app widgets, so the layout must
    // declare these exact classes or the cast check fails.
    target.recyclerExchangeGolds = Utils.findRequiredViewAsType(source, R.id.recycler_exchange_golds, "field 'recyclerExchangeGolds'", AutoLocateHorizontalView.class);
    target.tvUserpred = Utils.findRequiredViewAsType(source, R.id.tv_userpred, "field 'tvUserpred'", TextView.class);
    target.textView10Power = Utils.findRequiredViewAsType(source, R.id.textView10_power, "field 'textView10Power'", TextView.class);
    target.tvYue = Utils.findRequiredViewAsType(source, R.id.tv_yue, "field 'tvYue'", YuEView.class);
    target.textView10Changeamount = Utils.findRequiredViewAsType(source, R.id.textView10_changeamount, "field 'textView10Changeamount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageView_dingdan, "field 'imageViewDingdan' and method 'onViewClicked'");
    target.imageViewDingdan = Utils.castView(view, R.id.imageView_dingdan, "field 'imageViewDingdan'", ImageView.class);
    imageViewDingdanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.waveProgressView = Utils.findRequiredViewAsType(source, R.id.waveProgressView, "field 'waveProgressView'", WaveProgressView.class);
    view = Utils.findRequiredView(source, R.id.imageView4_shuomng, "field 'imageView4Shuomng' and method 'onViewClicked'");
    target.imageView4Shuomng = Utils.castView(view, R.id.imageView4_shuomng, "field 'imageView4Shuomng'", ImageView.class);
    imageView4ShuomngClickView = view;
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
    ExchangeGoldCoinActivity target = this.target;
    // target doubles as the "still bound" flag, and it is cleared before the fields so a repeated
    // call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from holding views after unbinding.
    target.recyclerExchangeGold = null;
    target.ivBack = null;
    target.tvBack = null;
    target.recyclerExchangeGolds = null;
    target.tvUserpred = null;
    target.textView10Power = null;
    target.tvYue = null;
    target.textView10Changeamount = null;
    target.imageViewDingdan = null;
    target.waveProgressView = null;
    target.imageView4Shuomng = null;

    // Removing the listeners drops the anonymous classes, which capture target, so the views no
    // longer reach the activity.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvBackClickView.setOnClickListener(null);
    tvBackClickView = null;
    imageViewDingdanClickView.setOnClickListener(null);
    imageViewDingdanClickView = null;
    imageView4ShuomngClickView.setOnClickListener(null);
    imageView4ShuomngClickView = null;
  }
}
