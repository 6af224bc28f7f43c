/*
 * Shows a two-pane category browser: a left list of top-level categories and a right list of the
 * children of whichever one is picked. On creation it reads the extras, picks a channel from the
 * stored city, wires both RecyclerViews to their adapters and requests the top-level index. A
 * successful index fills the left pane and at once requests the first entry's children, and each
 * later left-side tap requests that entry's children again. Both requests share the loading dialog
 * and the channel field, which must be set before any URL is built. A search button opens a web
 * search page for the same channel.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.adapter.AdapterLeft;
import com.obmerel.redpoint.adapter.AdapterMaanbokSortLeft;
import com.obmerel.redpoint.adapter.AdapterMaanbokSortRight;
import com.obmerel.redpoint.adapter.AdapterRight;
import com.obmerel.redpoint.adapter.DisCoverNewAdapter;
import com.obmerel.redpoint.bean.MaanbokSecondCategoryBean;
import com.obmerel.redpoint.bean.MaanbokSortIndexBean;
import com.obmerel.redpoint.bean.MenuTagSection;
import com.obmerel.redpoint.bean.MenuTagSelect;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.dialog.DialogLoading;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.util.http.APPRestClient;
import com.obmerel.redpoint.util.http.MannbokResponseHandler;
import com.obmerel.redpoint.util.http.param.HBaseRequestParams;
import com.gyf.immersionbar.ImmersionBar;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class AtyMaanbokCategory extends BaseActivity implements DisCoverNewAdapter.CallBack, AdapterLeft.CallBack,
        AdapterRight.CallBack {

    /**
     * Extra keys read by onCreate: ID goes into category_second, PARENTID into id and TITLE into
     * title.
     */
    private static final String ID = "ID";
    private static final String PARENTID = "PARENTID";
    private static final String TITLE = "TITLE";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recycler_left)
    RecyclerView recyclerLeft;
    @BindView(R.id.recycler_right)
    RecyclerView recyclerRight;
    @BindView(R.id.rlEmpty)
    RelativeLayout rlEmpty;

    private int page = 0;
    private String id;
    private String title;
    private int sort = 0;
    private int merchantId = 0;
    private AdapterMaanbokSortLeft adapterLeft;
    private AdapterMaanbokSortRight adapterRight;
    private int errConnectCount = 0;
    private List<MaanbokSortIndexBean.CateListBean> menuLeft;
    private List<MaanbokSecondCategoryBean.CategoryBean> menuRight;
    private int type = 2;
    private DialogLoading loading = null;
    /**
     * Channel id used in every request path, in the search URL and in the log calls; set once in
     * initView from the stored city.
     */
    private int channel;
    private String category_second = "";

    /**
     * Puts the id under ID and the display name under TITLE, then passes that bundle with this
     * class to UiSkip.startAty.
     */
    public static void actionStart(Context context, String id, String name) {
        Bundle bundle = new Bundle();
        bundle.putString(ID, id);
        bundle.putString(TITLE, name);
        UiSkip.startAty(context, AtyMaanbokCategory.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maanbok_category);
        ButterKnife.bind(this);
        Bundle bundle = null;
        if (getIntent() != null) {
            bundle = getIntent().getExtras();
            id = bundle.getString(PARENTID);
            title = bundle.getString(TITLE);
            category_second = bundle.getString(ID);
        }
        ImmersionBar.with(this)
                .statusBarColor(R.color.maanbok_category_bg)
                .init();
        // initView runs before initData because initData starts the first request, whose URL
        // includes channel; loading is created before initData so getAllCategoryById can show it.
        initView();
        loading = new DialogLoading(this);
        initData();

    }

    private void initView() {
        // The key is "city " with its trailing space. When nothing is stored the default is
        // returned, so equals matches and the channel becomes 666666; any other stored city yields
        // 666001.
        String city = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city " ,"澳门");
        LogUtils.e("city=======" +city);
        if (city.equals("澳门")){
            channel = 666666;
        }else {
            channel = 666001;
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        recyclerLeft.setLayoutManager(new LinearLayoutManager(this));
        if(recyclerLeft.getItemAnimator() != null) {
            //解决recycleview 更新时界面闪动问题
            recyclerLeft.getItemAnimator().setChangeDuration(0L);
        }
        
        // Starts empty, so the left pane stays blank until the index request succeeds and
        // refreshes the adapter.
        menuLeft = new ArrayList<>();
        // A left-side tap loads that category's children into the right pane and logs the tap with
        // the category name, id and channel.
        adapterLeft = new AdapterMaanbokSortLeft(this,menuLeft, new AdapterMaanbokSortLeft.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String categoryId, String categoryName) {
                getAllCategoryById(categoryId);
                AppRpApplication.uploadLog("page_source", categoryName, categoryId,
                        "全部分类页面", channel+"");
            }
        });
        recyclerLeft.setAdapter(adapterLeft);

        recyclerRight.setLayoutManager(new LinearLayoutManager(this));
        if(recyclerRight.getItemAnimator() != null) {
            //解决recycleview 更新时界面闪动问题
            recyclerRight.getItemAnimator().setChangeDuration(0L);
        }

        menuRight = new ArrayList<>();
        adapterRight = new AdapterMaanbokSortRight(this, menuRight);
        recyclerRight.setAdapter(adapterRight);

        // Issued last, once both adapters exist, because its success callback refreshes
        // adapterLeft and then calls getAllCategoryById, which refreshes adapterRight.
        getCategoryIndex();

    }

    @Override
    public void onBaseEvent(BaseEvent event) {
        super.onBaseEvent(event);
        // Only USER_COUPONS closes this screen; every other event is left to the base class
        // handling above.
        switch (event) {
            case USER_COUPONS:
                finish();
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.search_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.search_rl:
                // The search page's URL carries the current channel as channelId, e.g. channel
                // 666001 ends the URL with search?channelId=666001.
                AtyWebview.actionStart(AtyMaanbokCategory.this,
                        AppRpApplication.getMaanBokWebBaseUrl() + "pages/product/search?channelId=" + channel,
                        "",
                        null);
                AppRpApplication.uploadLog("page_source", "category",
                        "分类页面搜索进入", "全部分类页面",
                        channel+"");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a dialog still showing for an unfinished request from outliving
        // the window.
        if (loading != null) {
            loading.dismiss();
        }
    }

    @Override
    public void clickCollect(int id, int isFavour, int position) {
        merchantId = id;
    }

    @Override
    public void getClassify(MenuTagSection bean) {
        initRightData(bean, 2);
    }

    @Override
    public void getRightClassify(MenuTagSelect bean, int position) {
    }

    private void initRightData(MenuTagSection bean, int type) {

    }

    /**
     * Fetches the first page of up to 50 top-level categories for the current channel. The JSON is
     * built by concatenation as {"pageIndex":"0","pageSize":"50"}, then URL-encoded into the param
     * query value next to the stored token, which is the empty string if none is saved. The dialog
     * is not shown here, but either callback dismisses it if it is showing.
     */
    private void getCategoryIndex() {
        HBaseRequestParams params = new HBaseRequestParams(1);
        String jsonParam = "{\"pageIndex\":\"" + 0 + "\",\"pageSize\":\"" + 50 + "\"}";
        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");
        try {
            APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl() + "api/category/" + channel + "/categoryIndex?version=1.0.0&param=" +
                            URLEncoder.encode(jsonParam, "UTF-8") + "&token=" + token,
                    params, new MannbokResponseHandler<MaanbokSortIndexBean>(MaanbokSortIndexBean.class) {
                        @Override
                        public void onSuccess(MaanbokSortIndexBean result) {
                            if (loading != null && loading.isShowing()) {
                                loading.dismiss();
                            }
                            // An answer that arrives after the user has left is dropped, so no
                            // dialog opens on a window that is gone.
                            if (isFinishing() || isDestroyed()) {
                                return;
                            }
                            // A null or empty list leaves the left pane unchanged and fetches no
                            // children; otherwise the first category's children load immediately,
                            // so the right pane is filled without a tap.
                            if (result.getCateList() != null && result.getCateList().size() > 0) {
                                adapterLeft.refresh(result.getCateList());
                                getAllCategoryById(result.getCateList().get(0).getCategoryId());
                            }
                            LogUtils.e( "onSuccess,MaanbokSortIndexBean=" + result);
                        }

                        @Override
                        public void onFailure(int errorCode, String errorMsg) {
                            if (loading != null && loading.isShowing()) {
                                loading.dismiss();
                            }
                            // On failure the left pane keeps its previous contents and the
                            // server's message is shown as a short toast.
                            LogUtils.e( "onSuccess,result=" + errorMsg);
                            ToastUtils.showShortToast(errorMsg);
                        }
                    }, "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the loading dialog, then requests up to 100 children of categoryId; for example
     * categoryId 12 produces {"categoryId":"12","pageIndex":"0","pageSize":"100"} before encoding.
     * Each left tap starts a new request, and whichever response arrives last decides what the
     * right pane shows.
     */
    private void getAllCategoryById(String categoryId) {
        loading.show();
        HBaseRequestParams params = new HBaseRequestParams(1);
        String jsonParam = "{\"categoryId\":\"" + categoryId + "\",\"pageIndex\":\"" + 0 + "\",\"pageSize\":\"" +
                100 + "\"}";
        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");
        try {
            APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl() + "api/category/" + channel + "/getAllCategoryById?version=1.0.0&param=" +
                            URLEncoder.encode(jsonParam, "UTF-8") + "&token=" + token,
                    params, new MannbokResponseHandler<MaanbokSecondCategoryBean>(MaanbokSecondCategoryBean.class) {
                        @Override
                        public void onSuccess(MaanbokSecondCategoryBean result) {
                            if (loading != null && loading.isShowing()) {
                                loading.dismiss();
                            }
                            // An empty or null result clears the previous category's right list.
                            if (result.getCategory() != null && result.getCategory().size() > 0) {
                                adapterRight.refresh(result.getCategory());
                            } else {
                                adapterRight.refresh(new ArrayList<MaanbokSecondCategoryBean.CategoryBean>());
                            }
                            LogUtils.e( "onSuccess,MaanbokSecondCategoryBean=" + result);

                        }

                        @Override
                        public void onFailure(int errorCode, String errorMsg) {
                            // On failure the right pane keeps the previous category's items and
                            // only a toast is shown.
                            if (loading != null && loading.isShowing()) {
                                loading.dismiss();
                            }
                            LogUtils.e( "onSuccess,result=" + errorMsg);
                            ToastUtils.showShortToast(errorMsg);
                        }
                    }, "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
