/*
 * Binds AtyNFTDetail's view fields to views in its layout and routes back-icon clicks to
 * target.onViewClicked; unbind reverses all of it. The constructor looks up every view as required
 * and fails at once if one is missing or of the wrong type. unbind may run only once per binding.
 */
package com.obmerel.redpoint.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmerel.redpoint.R;

public class AtyNFTDetail_ViewBinding implements Unbinder {
  private AtyNFTDetail target;

  /**
   * Kept so unbind can detach the click listener from this view.
   */
  private View viewIvBack;

  public AtyNFTDetail_ViewBinding(AtyNFTDetail target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AtyNFTDetail_ViewBinding(final AtyNFTDetail target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGetNft = Utils.findRequiredViewAsType(source, R.id.tv_get_nft, "field 'tvGetNft'", TextView.class);
    target.tvBlackchain = Utils.findRequiredViewAsType(source, R.id.tv_blackchain, "field 'tvBlackchain'", TextView.class);
    target.tvDateOfIssue = Utils.findRequiredViewAsType(source, R.id.tv_date_of_issue, "field 'tvDateOfIssue'", TextView.class);
    target.tvRemainingAmount = Utils.findRequiredViewAsType(source, R.id.tv_remaining_amount, "field 'tvRemainingAmount'", TextView.class);
    target.tvContractAddress = Utils.findRequiredViewAsType(source, R.id.tv_contract_address, "field 'tvContractAddress'", TextView.class);
    target.tvNftName = Utils.findRequiredViewAsType(source, R.id.tv_nft_name, "field 'tvNftName'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.detailViewpager2 = Utils.findRequiredViewAsType(source, R.id.detail_viewpager2, "field 'detailViewpager2'", ViewPager2.class);
    target.imgSizeTv = Utils.findRequiredViewAsType(source, R.id.img_size_tv, "field 'imgSizeTv'", TextView.class);
    target.decorContentDetail = Utils.findRequiredViewAsType(source, R.id.decor_content_detail, "field 'decorContentDetail'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AtyNFTDetail target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated call is caught by the check above.
    this.target = null;

    target.ivBack = null;
    target.tvGetNft = null;
    target.tvBlackchain = null;
    target.tvDateOfIssue = null;
    target.tvRemainingAmount = null;
    target.tvContractAddress = null;
    target.tvNftName = null;
    target.tvAuthor = null;
    target.tvIntegral = null;
    target.detailViewpager2 = null;
    target.imgSizeTv = null;
    target.decorContentDetail = null;

    // Removing the listener stops the view from keeping a reference to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
