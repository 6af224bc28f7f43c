/*
 * Shows a two-pane category browser: the left list holds top-level categories from the
 * categoryIndex request, and the right list holds the subcategories of whichever left entry is
 * chosen, fetched by getAllCategoryById. onCreate must run initView before initData, because
 * initView picks the channel code that every request URL and log call embeds. On launch,
 * getCategoryIndex fills the left pane and then loads the right pane for the first category, so
 * both panes show data without a tap. Later taps on the left pane reload only the right pane. The
 * activity also closes itself on a USER_COUPONS event.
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

/**
 * Description:分类
 * <p>
 */

public class AtyMaanbokJoinSubject extends BaseActivity implements DisCoverNewAdapter.CallBack, AdapterLeft.CallBack,
        AdapterRight.CallBack {

    /**
     * Bundle keys read in onCreate. actionStart writes only ID and TITLE, so PARENTID is read but
     * never written here.
     */
    private static final String PARENTID = "PARENTID";
    private static final String ID = "ID";
    private static final String TITLE = "TITLE";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recycler_left)
    RecyclerView recyclerLeft;
    @BindView(R.id.recycler_right)
    RecyclerView recyclerRight;
    @BindView(R.id.rlEmpty)
    RelativeLayout rlEmpty;
    private String id;
    private String title;
    private int page = 0;
    private AdapterMaanbokSortLeft adapterLeft;
    private AdapterMaanbokSortRight adapterRight;
    private int sort = 0;
    private int merchantId = 0;

    private int errConnectCount = 0;
    private int type = 2;
    private DialogLoading loading = null;
    private int channel;
    private List<MaanbokSortIndexBean.CateListBean> menuLeft;
    private List<MaanbokSecondCategoryBean.CategoryBean> menuRight;
    private String category_second = "";

    /**
     * The category id goes under ID, which onCreate copies into category_second, and the title
     * goes under TITLE.
     */
    public static void actionStart(Context context, String categoryId, String categoryTitle) {
        Bundle bundle = new Bundle();
        bundle.putString(ID, categoryId);
        bundle.putString(TITLE, categoryTitle);
        UiSkip.startAty(context, AtyMaanbokJoinSubject.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maanbok_select_subject);
        ButterKnife.bind(this);

        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            id = extras.getString(PARENTID);
            title = extras.getString(TITLE);
            category_second = extras.getString(ID);
        }
        // Sets the status bar color to the page's background color so the bar matches the page.
        ImmersionBar.with(AtyMaanbokJoinSubject.this)
                .statusBarColor(R.color.maanbok_category_bg)
                .init();
        // The order matters: initView sets channel, then loading must exist before initData,
        // because getAllCategoryById calls loading.show() without a null check.
        initView();
        loading = new DialogLoading(AtyMaanbokJoinSubject.this);
        initData();
    }


    /**
     * A stored city equal to the default value gives channel 666666, and any other stored value
     * gives 666001. With nothing stored, the default is returned, so the channel is 666666.
     */
    private void initView() {
        String city = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ", "澳门");
        LogUtils.e("city=======" + city);
        if (city.equals("澳门")) {
            channel = 666666;//澳门
        } else {
            channel = 666001;
        }
    }

    /**
     * Both panes are vertical lists backed by adapters over lists that start empty. Setting the
     * change duration to 0 turns off the cross-fade when rows are refreshed in place.
     */
    private void initData() {
        recyclerLeft.setLayoutManager(new LinearLayoutManager(AtyMaanbokJoinSubject.this));
        if (recyclerLeft.getItemAnimator() != null) {
            recyclerLeft.getItemAnimator().setChangeDuration(0);
        }
        menuLeft = new ArrayList<>();
        // A left-row tap reloads the right pane for that category and logs the tap, with the
        // channel turned into a string.
        adapterLeft = new AdapterMaanbokSortLeft(AtyMaanbokJoinSubject.this, menuLeft, new AdapterMaanbokSortLeft.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion, String cateId, String category_name) {
                getAllCategoryById(cateId);
                AppRpApplication.uploadLog("page_source", category_name, cateId, "全部分类页面", channel + "");
            }
        });
        recyclerLeft.setAdapter(adapterLeft);

        recyclerRight.setLayoutManager(new LinearLayoutManager(AtyMaanbokJoinSubject.this));
        if (recyclerRight.getItemAnimator() != null) {
            recyclerRight.getItemAnimator().setChangeDuration(0);
        }
        menuRight = new ArrayList<>();
        adapterRight = new AdapterMaanbokSortRight(AtyMaanbokJoinSubject.this, menuRight);
        recyclerRight.setAdapter(adapterRight);
        // Starts the load chain. The left pane fills only after this request answers.
        getCategoryIndex();
    }

    /**
     * Only USER_COUPONS closes the page. Every other event passes to the base class alone.
     */
    @Override
    public void onBaseEvent(BaseEvent baseEvent) {
        super.onBaseEvent(baseEvent);
        switch (baseEvent) {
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
            // The search page is a web view whose URL carries the current channel as channelId, so
            // search uses the same channel as the category lists.
            case R.id.search_rl:
                AtyWebview.actionStart(AtyMaanbokJoinSubject.this,
                        AppRpApplication.getMaanBokWebBaseUrl() + "pages/product/search?channelId="+channel, "", null);
                AppRpApplication.uploadLog("page_source", "category", "分类页面搜索进入", "全部分类页面", channel + "");
                break;
        }
    }

    /**
     * Dismisses the dialog so it does not outlive the activity's window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loading != null) {
            loading.dismiss();
        }
    }


    /**
     * Only records the merchant id. isFavour and position are ignored.
     */
    @Override
    public void clickCollect(int merchant_id, int isFavour, int position) {
        merchantId = merchant_id;
    }

    @Override
    public void getClassify(MenuTagSection mst) {
        // Passes the section on with the type field, which starts at 2 and is never changed in
        // this class.
        initRightData(mst, type);
    }

    @Override
    public void getRightClassify(MenuTagSelect mst, int i) {

    }

    private void initRightData(MenuTagSection bean, int type) {
    }

    /**
     * Asks for the first page of up to 50 top-level categories. The JSON param is URL-encoded into
     * the query string, and the token is an empty string when none is stored.
     */
    private void getCategoryIndex() {
        HBaseRequestParams params = new HBaseRequestParams(1);
        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");

        String param = "{\"pageIndex\":\"0\",\"pageSize\":\"50\"}";
        try {
            APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl() + "api/category/" + channel + "/categoryIndex?version=1.0.0&param=" + URLEncoder.encode(param, "UTF-8") + "&token=" + token, params, new MannbokResponseHandler<MaanbokSortIndexBean>(MaanbokSortIndexBean.class) {
                @Override
                public void onSuccess(MaanbokSortIndexBean result) {
                    if (loading != null && loading.isShowing()) {
                        loading.dismiss();
                    }
                    // An answer that arrives after the user has left is dropped, so no dialog
                    // opens on a window that is gone.
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    // A null or empty list leaves both panes as they were. Otherwise the first
                    // category's subcategories load at once, the same as if it were tapped.
                    if (result.getCateList() != null && result.getCateList().size() > 0) {
                        adapterLeft.refresh(result.getCateList());
                        getAllCategoryById(result.getCateList().get(0).getCategoryId());
                    }
                    LogUtils.e("onSuccess,MaanbokSortIndexBean=" + result);
                }

                // Shows the server's message as a toast. The left pane keeps whatever rows it had.
                @Override
                public void onFailure(int statusCode, String message) {
                    if (loading != null && loading.isShowing()) {
                        loading.dismiss();
                    }
                    LogUtils.e("onSuccess,result=" + message);
                    ToastUtils.showShortToast(message);
                }
            }, "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the loading dialog, then asks for up to 100 subcategories of cateId. For cateId 12 the
     * param is {"categoryId":"12","pageIndex":"0","pageSize":"100"} before encoding.
     */
    private void getAllCategoryById(String cateId) {
        loading.show();
        HBaseRequestParams params = new HBaseRequestParams(1);
        String param = "{\"categoryId\":\"" + cateId + "\",\"pageIndex\":\"0\",\"pageSize\":\"100\"}";
        String token = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "MAANBOK_USER_TOKEN", "");
        try {
            APPRestClient.post(AppRpApplication.getMaanBokServiceBaseUrl() + "api/category/" + channel + "/getAllCategoryById?version=1.0.0&param=" + URLEncoder.encode(param, "UTF-8") + "&token=" + token, params, new MannbokResponseHandler<MaanbokSecondCategoryBean>(MaanbokSecondCategoryBean.class) {
                @Override
                public void onSuccess(MaanbokSecondCategoryBean result) {
                    if (loading != null && loading.isShowing()) {
                        loading.dismiss();
                    }
                    // A non-empty list replaces the right pane's rows; otherwise the previous
                    // category's rows are cleared.
                    if (result.getCategory() != null && result.getCategory().size() > 0) {
                        adapterRight.refresh(result.getCategory());
                    } else {
                        adapterRight.refresh(new ArrayList<MaanbokSecondCategoryBean.CategoryBean>());
                    }
                    LogUtils.e("onSuccess,MaanbokSecondCategoryBean=" + result);
                }

                // On failure the right pane keeps the previous category's rows. Only the dialog is
                // closed and a toast is shown.
                @Override
                public void onFailure(int statusCode, String message) {
                    if (loading != null && loading.isShowing()) {
                        loading.dismiss();
                    }
                    LogUtils.e("onSuccess,result=" + message);
                    ToastUtils.showShortToast(message);
                }
            }, "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
