/*
 * Attaches a DiscoverMoreActivity to its layout. The constructor finds fifteen views by resource
 * id and assigns each to an activity field. Four of them (ll_classify, ll_nearby, ll_filter,
 * iv_back) get a debounced click listener that forwards to the activity's onViewClicked(View).
 * Those four are also held here so unbind() can remove their listeners, while unbind() nulls all
 * fifteen activity fields. Construct once after the layout is set; unbind() may run only once and
 * throws on a second call.
 */
package com.obmerel.redpoint.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmerel.redpoint.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DiscoverMoreActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); the null value marks the bindings as cleared.
     */
    private DiscoverMoreActivity target;

    /**
     * Held only to detach click listeners in unbind(); these are the same view objects stored in
     * llClassify, llNearby, llFilter and ivBack.
     */
    private View view7f090450;

    private View view7f09049a;

    private View view7f09046c;

    private View view7f090378;

    public DiscoverMoreActivity_ViewBinding(DiscoverMoreActivity target) {
        // Searches the whole window through its decor view, so the activity's content must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    public DiscoverMoreActivity_ViewBinding(final DiscoverMoreActivity target, View source) {
        this.target = target;

        View view;
        // A missing id throws IllegalStateException here, and the quoted text names the field so
        // the message points at the layout entry.
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_classify, "field 'llClassify' and method 'onViewClicked'");
        // castView checks the found view against LinearLayout; if ll_classify is defined as
        // another view type, this throws now instead of failing on first use.
        target.llClassify = Utils.castView(view, R.id.ll_classify, "field 'llClassify'", LinearLayout.class);
        view7f090450 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_nearby, "field 'llNearby' and method 'onViewClicked'");
        target.llNearby = Utils.castView(view, R.id.ll_nearby, "field 'llNearby'", LinearLayout.class);
        view7f09049a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views are bound without listeners; a missing id or wrong type still throws at this
        // point.
        target.recyclerViewMore = Utils.findRequiredViewAsType(source, R.id.recycler_view_more, "field 'recyclerViewMore'", RecyclerView.class);
        target.smartRefreshLayoutMore = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout_more, "field 'smartRefreshLayoutMore'", SmartRefreshLayout.class);
        target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tvClassify'", TextView.class);
        target.ivClassify = Utils.findRequiredViewAsType(source, R.id.iv_classify, "field 'ivClassify'", ImageView.class);
        target.tvClassify2 = Utils.findRequiredViewAsType(source, R.id.tv_classify2, "field 'tvClassify2'", TextView.class);
        target.ivClassify2 = Utils.findRequiredViewAsType(source, R.id.iv_classify2, "field 'ivClassify2'", ImageView.class);
        target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
        target.ivFilter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_filter, "field 'llFilter' and method 'onViewClicked'");
        target.llFilter = Utils.castView(view, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
        view7f09046c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view7f090378 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'rlEmpty'", RelativeLayout.class);
        // line is bound as a plain View with no cast, so any view type with this id is accepted.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    }

    @Override
    public void unbind() {
        DiscoverMoreActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means any later unbind() throws rather than touching the
        // already-nulled view fields.
        this.target = null;

        target.tvBack = null;
        target.llClassify = null;
        target.llNearby = null;
        target.recyclerViewMore = null;
        target.smartRefreshLayoutMore = null;
        target.tvClassify = null;
        target.ivClassify = null;
        target.tvClassify2 = null;
        target.ivClassify2 = null;
        target.tvFilter = null;
        target.ivFilter = null;
        target.llFilter = null;
        target.ivBack = null;
        target.rlEmpty = null;
        target.line = null;

        // Listeners are removed before the references are dropped, so afterwards no listener on
        // these views points back at the activity.
        view7f090450.setOnClickListener(null);
        view7f090450 = null;
        view7f09049a.setOnClickListener(null);
        view7f09049a = null;
        view7f09046c.setOnClickListener(null);
        view7f09046c = null;
        view7f090378.setOnClickListener(null);
        view7f090378 = null;
    }
}
