/*
 * Shows the reward activity banners as a vertical stack of tappable images. The list is fetched
 * from the "shop/activity" endpoint when the view is created and again whenever a
 * FRESH_REWARD_FRAGMENT event arrives. Each successful fetch clears the container and rebuilds it
 * from the response. Tapping a banner opens a web page, the coupon list or the share list,
 * depending on the banner's type. Lifecycle and hide callbacks keep isResume in step with whether
 * the fragment is on screen.
 */
package com.obmerel.redpoint.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyShareList;
import com.obmerel.redpoint.activity.AtyWebview;
import com.obmerel.redpoint.activity.RedPointLijuanList;
import com.obmerel.redpoint.adapter.AdapterForUserBanner;
import com.obmerel.redpoint.bean.BannerBean;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.fragmentmanger.BaseFragment;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.http.APPResponseHandler;
import com.obmerel.redpoint.util.http.APPRestClient;
import com.obmerel.redpoint.util.http.ServiceUrlManager;
import com.bumptech.glide.Glide;

import java.util.List;

public class RewardFragment extends BaseFragment {
    private static final String TAG = "RewardFragment";

    /**
     * Root view inflated in onCreateView and handed back to the framework.
     */
    private View view;
    /**
     * ButterKnife binding created in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;


    /**
     * Container that getRewardsBanner empties and refills; it is looked up with findViewById
     * rather than through the binding.
     */
    private LinearLayout parent_ll;

    /**
     * True only while the fragment is both resumed and not hidden; onPause, onStop and hiding each
     * set it back to false.
     */
    boolean isResume = false;

    /**
     * Banners from the latest successful load; click listeners read it by index at tap time, so it
     * has to line up with the rows currently in parent_ll.
     */
    private List<BannerBean.DataBean> adlistBeans;

    private AdapterForUserBanner adAdapter;

    public static RewardFragment newInstance() {
        return new RewardFragment();
    }

    @Override
    public void initImmersionBar() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_reward, container, false);
        parent_ll = view.findViewById(R.id.parent_ll);
        unbinder = ButterKnife.bind(this, view);

        // Starting the load here means every view creation, including one after onDestroyView,
        // fetches a fresh list.
        initView();
        return view;
    }

    private void initView() {
        getRewardsBanner();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            LogUtils.e("不可见");
            isResume = false;
        } else {
            LogUtils.e("当前可见");
            isResume = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment can be resumed while hidden behind another one, so only a visible fragment is
        // counted as resumed.
        if (!isHidden()) {
            isResume = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView so the fragment does not keep them after its
        // view is gone.
        unbinder.unbind();
    }

    @Override
    public void onStop() {
        super.onStop();
        isResume = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
    }

    /**
     * 通知事件
     *
     * @param event BaseEvent
     */
    @Override
    public void onBaseEvent(BaseEvent event) {
        super.onBaseEvent(event);
        // Any other event gets only whatever handling the base class gives it.
        switch (event) {
            case FRESH_REWARD_FRAGMENT://刷新福利fragment
                getRewardsBanner();
                break;
            default:
                break;
        }
    }


    /**
     * Sends a GET with no parameters to the absolute URL and parses the reply as a BannerBean; on
     * success the banner rows are rebuilt, on failure the reply is only logged.
     */
    public void getRewardsBanner() {
        String url = ServiceUrlManager.getServiceAbsUrl("shop/activity");


        APPRestClient.get(url, null, new APPResponseHandler<BannerBean>(BannerBean.class) {
            @Override
            public void onSuccess(BannerBean result) {
                LogUtils.e("onSuccess result=" + result.toString());
                // An answer that arrives after the fragment has left its activity is dropped.
                if (!isAdded()) {
                    return;
                }
                adlistBeans = result.getData();

                // Clearing first keeps repeated refreshes from stacking duplicate rows; if the
                // data list is null, the container is simply left empty.
                parent_ll.removeAllViews();
                if (adlistBeans != null) {
                    if (adlistBeans.size() > 0) {
                        for (int i = 0; i < adlistBeans.size(); i++) {
                            View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.item_rewards_banner, null, false);
                            ImageView picView = inflate.findViewById(R.id.activity_img);

                            String  img = adlistBeans.get(i).getImageUrl();
                            if (!ExampleUtil.isEmpty(adlistBeans.get(i).getImageUrl())) {
                                if (!adlistBeans.get(i).getImageUrl().startsWith("http")) {
                                    img  = "https://oss.example/" + adlistBeans.get(i).getImageUrl();
                                }
                            }
                            // With an empty image URL no image is loaded, but the row is still
                            // added and stays clickable.
                            if (!ExampleUtil.isEmpty(adlistBeans.get(i).getImageUrl())) {
                                if (img.startsWith("http")) {
                                    img = img.replace("http://", "https://");
                                }
                                Glide.with(getActivity()).load(img).into(picView);
                            }
                            // The index is copied into an effectively final local so the anonymous
                            // listener can capture it.
                            int finalI = i;
                            inflate.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The token is read at tap time, so a login made after the
                                    // list loaded is still picked up; it is an empty string when
                                    // none is stored.
                                    String mToken = SharedPreferencesUtil.getString(getActivity(), "USER_TOKEN", "");

                                    // Type 0 opens the banner's link in the web view, type 1 the
                                    // coupon list, type 2 the share list; any other type does
                                    // nothing on tap.
                                    if (adlistBeans.get(finalI).getType() == 0) {
                                        //内链
                                        String mLatitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LAT", "");
                                        String mLongitude = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "LONG", "");
                                        LogUtils.e(" mLatitude=" + mLatitude);
                                        LogUtils.e("mLongitude=" + mLongitude);
                                        // Latitude and longitude are appended only when both are
                                        // stored; otherwise the URL carries just the token and
                                        // language.
                                        if (!ExampleUtil.isEmpty(mLatitude) && !ExampleUtil.isEmpty(mLongitude)) {
                                            if (adlistBeans.get(finalI).getImgLink().contains("?")) {
                                                AtyWebview.actionStart(getActivity(), adlistBeans.get(finalI).getImgLink() + "&token=" + mToken + "&latitude=" + mLatitude + "&longitude=" + mLongitude + "&lang=" + AppRpApplication.getLange(), "", adlistBeans.get(finalI));
                                            } else {
                                                AtyWebview.actionStart(getActivity(), adlistBeans.get(finalI).getImgLink() + "?token=" + mToken + "&latitude=" + mLatitude + "&longitude=" + mLongitude + "&lang=" + AppRpApplication.getLange(), "", adlistBeans.get(finalI));
                                            }
                                        } else {
                                            if (adlistBeans.get(finalI).getImgLink().contains("?")) {
                                                AtyWebview.actionStart(getActivity(), adlistBeans.get(finalI).getImgLink() + "&token=" + mToken + "&lang=" + AppRpApplication.getLange(), "", adlistBeans.get(finalI));
                                            } else {
                                                AtyWebview.actionStart(getActivity(), adlistBeans.get(finalI).getImgLink() + "?token=" + mToken + "&lang=" + AppRpApplication.getLange(), "", adlistBeans.get(finalI));
                                            }
                                        }
                                    } else if (adlistBeans.get(finalI).getType() == 1) {
                                        //跳转到礼券列表页面
                                        Intent intent = new Intent(getActivity(), RedPointLijuanList.class);
                                        startActivity(intent);
                                    } else if (adlistBeans.get(finalI).getType() == 2) {
                                        //跳转到分享页面
                                        AtyShareList.actionStart(getActivity());
                                    }
                                }
                            });
                            parent_ll.addView(inflate);

                        }
                    } else {
                        //添加一个零数据界面
                        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null, false);
                        TextView textview = inflate.findViewById(R.id.textView_message);
                        // An empty list shows a single no-activity message, and the container's
                        // gravity is set so the message sits centred vertically.
                        textview.setText(getActivity().getString(R.string.no_reward_activity));
                        parent_ll.setGravity(Gravity.CENTER_VERTICAL);
                        parent_ll.addView(inflate);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // Nothing is cleared here, so the rows from the last successful load stay on
                // screen.
                LogUtils.e("onFailure errorMsg=" + errorMsg);
            }
        });
    }

}
