/*
 * Runs a search screen with two panels that a switch toggles: a native panel and an embedded web
 * search page in a WebView. The native panel shows stored search history, server-supplied tags and
 * a suggestion list that refreshes as the user types. Each edit starts a merchant search through
 * presenterSearchList. Its success stores the result and chains a goods-list request through
 * getMallData, and only when that second request returns, whether it succeeds or fails, are the
 * stored merchants copied into mSuggestionList and shown. History lives in SharedPreferences;
 * every change is followed by initHistory and historyTagAdapter.notifyDataChanged so the tags
 * match storage.
 */
package com.obmerel.redpoint.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.adapter.SearchAdapter;
import com.obmerel.redpoint.bean.MallHomeBean;
import com.obmerel.redpoint.bean.MerchantBean;
import com.obmerel.redpoint.bean.OptionBean;
import com.obmerel.redpoint.bean.SearchMerchantNameBean;
import com.obmerel.redpoint.bean.SearchNearBean;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.contract.ContractGetShoppingList;
import com.obmerel.redpoint.contract.ContractSearchList;
import com.obmerel.redpoint.contract.ContractSearchNearch;
import com.obmerel.redpoint.dao.net.param.ParamGetGoodsList;
import com.obmerel.redpoint.dao.net.param.ParamSearchList;
import com.obmerel.redpoint.dao.net.respone.ListResponse;
import com.obmerel.redpoint.presenter.PresenterGetShoppingList;
import com.obmerel.redpoint.presenter.PresenterSearchList;
import com.obmerel.redpoint.presenter.PresenterSearchNearch;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.GsonUtils;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.util.webUtils.NativePlugin;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for three presenters; their results come back through the onSearchNearch*,
 * onSearchList* and onGetShoppingList* callbacks below.
 */
public class SearchActivity extends BaseActivity implements ContractSearchNearch.IView,
        ContractSearchList.IView ,ContractGetShoppingList.IView{
    @BindView(R.id.img_search_delete)
    ImageView imgSearchDelete;
    @BindView(R.id.recyclerView_comment)
    RecyclerView recyclerViewComment;
    @BindView(R.id.img_delete_history)
    ImageView imgDeleteHistory;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.flow_layout_search_history)
    TagFlowLayout flowLayoutSearchHistory;
    @BindView(R.id.flow_layout_search_near)
    TagFlowLayout flowLayoutSearchNear;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ll_sercah)
    LinearLayout llSercah;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_search_title)
    TextView tvSearchTitle;
    @BindView(R.id.iv_switch)
    ImageView ivSwitch;
    @BindView(R.id.wv)
    WebView webViewDetail;
    @BindView(R.id.ll_pred_search)
    LinearLayout llPredSearch;
    @BindView(R.id.rl_web_search)
    RelativeLayout rlWebSearch;


    /**
     * Reused for every search: search() overwrites the keyword each time, and onSearchListSuccess
     * reads it back so the goods request uses the same keyword as the merchant request.
     */
    private ParamSearchList paramSearchList = new ParamSearchList();
    /**
     * Both presenters are built during field initialisation with this activity as their view, so
     * they exist before onCreate runs.
     */
    private PresenterSearchList presenterSearchList = new PresenterSearchList(this);
    private PresenterSearchNearch presenterSearchNearch = new PresenterSearchNearch(this);
    private SearchAdapter mSearchAdapter;
    /**
     * Same list object that is handed to mSearchAdapter; it is cleared and refilled in place, so
     * reassigning it after intView would detach it from the adapter.
     */
    private List<SearchMerchantNameBean> mSuggestionList;
    /**
     * Backing list for historyTagAdapter, rebuilt from storage by initHistory.
     */
    private List<SearchNearBean.DataBean> mHistoryList;
    private TextView tv_no_history;
    /**
     * Placeholder taken from the cached options; search() sends it as the query when the input is
     * blank, and it stays null when the options carry no placeholder.
     */
    private String defaultSeacherHint;
    /**
     * Counts "登录超时" failures from both search callbacks; onSearchListFailure retries only while it
     * is at most 1, and nothing here resets it.
     */
    private int errConnectCount = 0;
    private ProgressBar progressBar;// 网页加载进度条
    /**
     * Latest merchant result, held until the goods request finishes and showMerchantResults turns
     * it into suggestions.
     */
    private MerchantBean merchantBeanData;

    private final PresenterGetShoppingList presenterGetShoppingList = new PresenterGetShoppingList(this);
    private ParamGetGoodsList paramGetGoodsList;

    /**
     * City argument for every goods request; nothing here changes it from 1.
     */
    private int city = 1;

    public static void actionStart(Context context) {
        UiSkip.startAty(context, SearchActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        // The stored USER_TOKEN prefixed with the Bearer scheme; it is used only for the one tag
        // request made below.
        String tokenStr = "Bearer " + SharedPreferencesUtil.getString(SearchActivity.this, "USER_TOKEN", "");

        // Must exist before any search callback can reach getMallData, which writes into it.
        paramGetGoodsList = new ParamGetGoodsList();

        // Sent after ButterKnife.bind because its success path fills flowLayoutSearchNear.
        presenterSearchNearch.doSearchNearch(tokenStr);

        // intView must run before the listeners fire, because the Enter-key and tag handlers call
        // historyTagAdapter, which intView creates.
        intView();

        initWebView();

        initAction();

        editTextSearchListener();

        // Focuses the input and requests the soft keyboard so the user can type straight away.
        showSoftInputFromWindow(this, editSearch);

    }

    /**
     * Builds the goods query from the cached options and the keyword. paramGetGoodsList is reused,
     * so a sort condition set earlier stays in place when the options are missing or their list is
     * empty. With sort conditions [a, b], only a's id is used.
     */
    private void getMallData(int page,String searchString) {
        String optionsByLang = AppRpApplication.getOptionsByLang();
        if (!ExampleUtil.isEmpty(optionsByLang)) {
            OptionBean optionBean = GsonUtils.parseJSON(optionsByLang, OptionBean.class);
            if (optionBean.getSortConditions().size() > 0)
                paramGetGoodsList.setSortConditions(optionBean.getSortConditions().get(0).getId());
        }

        // Sets type -1 and then the keyword, so the goods request is driven by the same text as
        // the merchant search.
        paramGetGoodsList.setType(-1);
        paramGetGoodsList.setSeachKeyWord(searchString);

        // Called from onSearchListSuccess with page 0; 100 is the page size, and the remaining
        // flags and the city value are passed through to the presenter as they are.
        presenterGetShoppingList.getShoppingList(paramGetGoodsList, page, 100, false, true,city,0);
    }

    /**
     * Wires two paths: live suggestions while the user types, and opening the full results screen
     * on Enter.
     */
    private void editTextSearchListener() {
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box returns to the history panel. Any non-empty text sends a
                // request on each edit, so typing "abc" one letter at a time sends three searches,
                // each with the text current at that moment.
                if (s.length() == 0) {
                    recyclerViewComment.setVisibility(View.GONE);
                    llSercah.setVisibility(View.VISIBLE);

                } else {
                    LogUtils.d("afterTextChanged s=" + s.toString());
                    search();
                    recyclerViewComment.setVisibility(View.VISIBLE);
                    llSercah.setVisibility(View.GONE);
                }
            }
        });
        editSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter produces both a down and an up event; checking ACTION_DOWN makes the
                // handler run once per press.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager inputMet = (InputMethodManager) v.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    String input = editSearch.getText().toString().trim();
                    // The input is trimmed first, so whitespace-only input counts as empty and
                    // only shows a toast.
                    if (!ExampleUtil.isEmpty(input)) {
                        // History is saved and the tags refreshed before the results screen opens,
                        // so the new entry is already listed when the user comes back.
                        SharedPreferencesUtil.saveSearchHistory(SearchActivity.this, input);
                        initHistory();
                        historyTagAdapter.notifyDataChanged();

                        // Opens the results screen in mode 1 with the typed text; a suggestion
                        // click uses mode 0 instead.
                        AtySearchNameList.actionStart(SearchActivity.this, 1, input);
                        if (inputMet.isActive()) {
                            inputMet.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                        }
                    } else {
                        ToastUtils.showShortToast(getResources().getString(R.string.empty_input));
                    }
                }
                // Returning false lets the EditText keep processing the key event.
                return false;
            }
        });
    }

    /**
     * Picks the query and sends it; the result arrives later in onSearchListSuccess or
     * onSearchListFailure. Input of "  " trims to empty, so defaultSeacherHint is sent instead.
     */
    private void search() {
        String input = editSearch.getText().toString().trim();
        if (!ExampleUtil.isEmpty(input)) {
            paramSearchList.setSearchstring(input);
        } else {
            paramSearchList.setSearchstring(defaultSeacherHint);
        }
        presenterSearchList.SearchList(paramSearchList);
        // The log entry records the trimmed typed text, not the placeholder that may have been
        // sent, together with this id converted to a string.
        int id_value = 666666;
        AppRpApplication.uploadLog("btn_click", "红点商家或者商品搜索", editSearch.getText().toString().trim(),
                "澳门本地进入的红点搜索页面",
                id_value + "");
    }

    /**
     * Sets up the history tags, the placeholder hint and the suggestion list; it runs once from
     * onCreate.
     */
    private void intView() {
        mSuggestionList = new ArrayList<>();
        // Looked up directly instead of through ButterKnife; MyWebChromeClient.onProgressChanged
        // drives this bar.
        progressBar = (ProgressBar) findViewById(R.id.progressbar);

        //搜索历史
        mHistoryList = new ArrayList<>();
        // Must be assigned before initHistory, which toggles its visibility.
        tv_no_history = (TextView) findViewById(R.id.tv_no_history);
        initHistory();

        // Replaces the input hint and defaultSeacherHint only when the cached options hold a
        // non-empty placeholder; otherwise the layout's own hint stays.
        String optionsByLang = AppRpApplication.getOptionsByLang();
        if (!ExampleUtil.isEmpty(optionsByLang)) {
            OptionBean optionBean = GsonUtils.parseJSON(optionsByLang, OptionBean.class);
            LogUtils.i("本地缓存optionBean=" + optionBean.toString());
            if (optionBean.getSearchInput() != null) {
                if (!ExampleUtil.isEmpty(optionBean.getSearchInput().getPlaceholder())) {
                    defaultSeacherHint = optionBean.getSearchInput().getPlaceholder();
                    editSearch.setHint(optionBean.getSearchInput().getPlaceholder());
                }
            }
        } else {
            LogUtils.i("本地缓存option为空");
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SearchActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewComment.setLayoutManager(linearLayoutManager);
        // The adapter receives mSuggestionList itself, which is why showMerchantResults can refill
        // that list and then just notify.
        mSearchAdapter = new SearchAdapter(mSuggestionList);
        recyclerViewComment.setAdapter(mSearchAdapter);

        mSearchAdapter.setOnItemClickListener(new SearchAdapter.OnItemClickListener() {

            @Override
            public void OnItemClick(int position, int clickType) {
                // For any click type, the suggestion title is saved to history. Only clickType 1
                // goes on to open the results screen, in mode 0.
                SharedPreferencesUtil.saveSearchHistory(SearchActivity.this, mSuggestionList.get(position).getStoreTitle());
                initHistory();
                historyTagAdapter.notifyDataChanged();
                if (clickType == 1) {
                    AtySearchNameList.actionStart(SearchActivity.this, 0, mSuggestionList.get(position).getStoreTitle());
                }
            }
        });

        // Each tag's text is read from mHistoryList by position rather than from the item
        // argument, so the list and the adapter must stay in step.
        historyTagAdapter = new TagAdapter<SearchNearBean.DataBean>(mHistoryList) {

            @Override
            public View getView(FlowLayout parent, int position, SearchNearBean.DataBean s) {
                TextView tv = (TextView) LayoutInflater.from(SearchActivity.this).inflate(R.layout.item_search_near,
                        flowLayoutSearchNear, false);
                tv.setText(mHistoryList.get(position).getName());
                return tv;
            }
        };
        flowLayoutSearchHistory.setAdapter(historyTagAdapter);
        flowLayoutSearchHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Reloads the list from storage before reading the tapped position, then opens the
                // results screen in mode 1 with that name.
                initHistory();
                historyTagAdapter.notifyDataChanged();
                AtySearchNameList.actionStart(SearchActivity.this, 1, mHistoryList.get(position).getName());
                return false;
            }
        });
    }

    /**
     * Rebuilds mHistoryList from the stored strings in the order storage returns them, using each
     * index as the id, so ["a", "b"] becomes ids 0 and 1. It then shows the "no history" label
     * when the list is empty.
     */
    private void initHistory() {
        mHistoryList.clear();
        List<String> list = SharedPreferencesUtil.getSearchHistory(SearchActivity.this);
        for (int i = 0; i < list.size(); i++) {
            SearchNearBean.DataBean searchNearBean = new SearchNearBean.DataBean();
            searchNearBean.setId(i);
            searchNearBean.setName(list.get(i).toString());
            mHistoryList.add(searchNearBean);
        }
        if (mHistoryList.size() > 0) {
            tv_no_history.setVisibility(View.GONE);
        } else {
            tv_no_history.setVisibility(View.VISIBLE);
        }
        LogUtils.e("mStudentBeanList2=" + mHistoryList.toString());
    }

    /**
     * Assigned in intView and notified after every change to mHistoryList.
     */
    private TagAdapter historyTagAdapter;

    /**
     * Handles clearing history, closing the screen, clearing the input and switching panels.
     */
    @OnClick({R.id.img_delete_history, R.id.iv_back, R.id.img_search_delete, R.id.tv_cancel, R.id.iv_switch,
            R.id.tv_search_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_delete_history:
                // Clears the in-memory list and the stored history, then refreshes the tags and
                // shows the empty label.
                mHistoryList.clear();
                SharedPreferencesUtil.clearSearchHistory(SearchActivity.this);
                historyTagAdapter.notifyDataChanged();
                tv_no_history.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_back:
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.img_search_delete:
                // Setting empty text fires afterTextChanged, which hides the suggestions and shows
                // the history panel.
                editSearch.setText("");
                break;
            case R.id.iv_switch:
            case R.id.tv_search_title:
                // The true branch hides rlWebSearch and shows llPredSearch; the false branch does
                // the reverse. The flag flips afterwards, so the next tap undoes this one, and
                // onKeyDown sends Back to the WebView only while the flag is true.
                if (isMaanbokSearch) {
                    rlWebSearch.setVisibility(View.GONE);
                    llPredSearch.setVisibility(View.VISIBLE);
                    tvSearchTitle.setText(getResources().getString(R.string.red_merchant));
                    ivSwitch.setImageResource(R.drawable.icon_switch_search);
                } else {
                    rlWebSearch.setVisibility(View.VISIBLE);
                    llPredSearch.setVisibility(View.GONE);
                    tvSearchTitle.setText("新大陸GO");
                    ivSwitch.setImageResource(R.drawable.icon_switch_search_red);
                }
                isMaanbokSearch = !isMaanbokSearch;
                break;
        }
    }

    /**
     * Builds a fresh adapter for each server list. Tapping a tag saves its name to history,
     * refreshes the history tags and opens AtyMultipleSearch in mode 1, which is a different
     * screen from the one history taps open.
     */
    private void setSearchNear(final List<SearchNearBean.DataBean> list) {
        flowLayoutSearchNear.setAdapter(new TagAdapter<SearchNearBean.DataBean>(list) {

            @Override
            public View getView(FlowLayout parent, int position, SearchNearBean.DataBean searchNearBean) {
                TextView tv = (TextView) LayoutInflater.from(SearchActivity.this).inflate(R.layout.item_search_near,
                        flowLayoutSearchNear, false);
                tv.setText(searchNearBean.getName());
                return tv;
            }
        });
        flowLayoutSearchNear.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                SharedPreferencesUtil.saveSearchHistory(SearchActivity.this, list.get(position).getName());
                initHistory();
                historyTagAdapter.notifyDataChanged();
                AtyMultipleSearch.actionStart(SearchActivity.this, 1, list.get(position).getName());
                return false;
            }
        });
    }

    @Override
    public void onSearchNearchSuccess(SearchNearBean response) {
        LogUtils.e("onSearchNearchSuccess=" + response.toString());
        // The server tags go straight to setSearchNear.
        setSearchNear(response.getData());
    }

    @Override
    public void onSearchNearchFail(String msg) {
        LogUtils.e("onSearchNearchFail msg=" + msg);
        // Only the exact "登录超时" message logs the user out, opens the login screen and closes this
        // one; any other message is shown as a toast.
        if (msg.equals("登录超时")) {
            UserManager.getInstance().logout();
            LoginAndRegisterActivity.actionStart(this, "");
            finish();
        } else {
            ToastUtils.showShortToast(msg);
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches presenterSearchNearch and then destroys the WebView if it was bound.
        super.onDestroy();
        presenterSearchNearch.onViewDestroy();
        if (webViewDetail != null) {
            webViewDetail.destroy();
        }
    }

    @Override
    public void onSearchListSuccess(MerchantBean  responeSearchList) {
        // Stores the merchant result and starts the goods request for page 0 with the same
        // keyword; the merchants are shown only once that second request returns.
        merchantBeanData = responeSearchList;
        getMallData(0,paramSearchList.getSearchstring());
    }

    @Override
    public void onSearchListFailure(String msg) {
        LogUtils.e("onSearchListFailure msg=" + msg);
        // A parse error is dropped without feedback. On "登录超时" the stored token is cleared and the
        // search repeated once: the first timeout brings the count to 1 and retries, while a
        // second brings it to 2 and stops. Any other message is only logged.
        if (!msg.equals("数据解析错误")) {
            if (msg.equals("登录超时")) {
                errConnectCount = errConnectCount + 1;
                SharedPreferencesUtil.putString(SearchActivity.this, "USER_TOKEN", "");
                if (errConnectCount <= 1) {
                    search();
                }
            }
        }

    }

    @Override
    public void onGetShoppingListSuccess(ListResponse<MallHomeBean> response, int page, boolean isPredExchangeData, boolean isSeckill, boolean isSwitchGoods) {
        // The goods response is only logged; the list the user sees is built from
        // merchantBeanData.
        LogUtils.e("onGetShoppingListSuccess response=" + response);
        LogUtils.d("商家搜索结果 size=" + merchantBeanData.getData().size());
        LogUtils.d("商城搜索结果 size=" + response.getData().size());
        showMerchantResults();
    }

    /**
     * Converts each stored merchant into a suggestion of type 1 with its id. The title is the
     * name, with the tag in brackets when one exists, so "Cafe" with tag "2F" becomes "Cafe(2F)".
     */
    private void showMerchantResults() {
        mSuggestionList.clear();
        if (merchantBeanData != null) {
            for (int i = 0; i < merchantBeanData.getData().size(); i++) {
                SearchMerchantNameBean bean = new SearchMerchantNameBean();
                bean.setType(1);
                bean.setId(merchantBeanData.getData().get(i).getId());
                if (ExampleUtil.isEmpty(merchantBeanData.getData().get(i).getTag())){
                    bean.setStoreTitle(merchantBeanData.getData().get(i).getName());
                } else {
                    bean.setStoreTitle(merchantBeanData.getData().get(i).getName()+"("+merchantBeanData.getData().get(i).getTag()+")");
                }
                mSuggestionList.add(bean);
            }
            mSearchAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onGetShoppingListFailure(String msg) {
        // Shows the merchants even when the goods request fails. A timeout clears the token and
        // adds to errConnectCount but does not retry here; any other failure is shown as a toast.
        showMerchantResults();
        if (msg.equals("登录超时")) {
            errConnectCount = errConnectCount + 1;
            SharedPreferencesUtil.putString(SearchActivity.this, "USER_TOKEN", "");

        }else{
            ToastUtils.showShortToast(msg);
        }
    }

    /**
     * 获得焦点并弹出键盘
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        // Makes the field focusable and requests focus. SOFT_INPUT_STATE_ALWAYS_VISIBLE then asks
        // the window to show the keyboard whenever it gains focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void onBaseEvent(BaseEvent baseEvent) {
        // After the base handling, only USER_COUPONS closes this screen; every other event is
        // ignored here.
        super.onBaseEvent(baseEvent);
        switch (baseEvent) {
            case USER_COUPONS:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Starts as true. The switch handler flips it, and onKeyDown reads it to decide whether Back
     * navigates inside the WebView.
     */
    private boolean isMaanbokSearch = true;

    /**
     * Exposed to page scripts as SysClientJs by initWebView.
     */
    private NativePlugin nativePlugin;

    /**
     * Reads the city under the key "city " (with its trailing space) with a default of 澳门. It
     * picks the channel id from that value, loads the search page, and then sets up scripts,
     * viewport, caching, the user agent, the clients and URL routing.
     */
    private void initWebView() {
        int channelId;
        String cityName = SharedPreferencesUtil.getString(AppRpApplication.getAppContext(), "city ", "澳门");

        if (cityName.equals("澳门")) {
            channelId =  666666;//澳门地区
        } else {
            channelId = 666001; // 其他地区
        }

        // The page URL is the base URL plus the search path, with channelId as a query parameter.
        webViewDetail.loadUrl(AppRpApplication.getMaanBokWebBaseUrl() + "pages/product/search?channelId="+channelId);
        nativePlugin = new NativePlugin(SearchActivity.this, webViewDetail);
        //设置WebSettings属性

        webViewDetail.getSettings().setJavaScriptEnabled(true);
        webViewDetail.getSettings().setBuiltInZoomControls(true);
        webViewDetail.getSettings().setDisplayZoomControls(false);
        webViewDetail.getSettings().setDatabaseEnabled(true);     //打开数据库缓存
        webViewDetail.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        //设置适应屏幕
        webViewDetail.getSettings().setUseWideViewPort(true);
        webViewDetail.getSettings().setLoadWithOverviewMode(true);

        // LOAD_NO_CACHE makes each load fetch from the network instead of the WebView cache.
        webViewDetail.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//关闭webview中缓存

        String userAgent = webViewDetail.getSettings().getUserAgentString();
        LogUtils.i("User Agent:" + userAgent);
        // Appends "/app/pred" to the default user agent string, which lets the page tell it is
        // running inside this app.
        webViewDetail.getSettings().setUserAgentString(userAgent + "/app/pred");


        webViewDetail.getSettings().setDomStorageEnabled(true);
        webViewDetail.getSettings().setMediaPlaybackRequiresUserGesture(false);


        webViewDetail.setWebChromeClient(new MyWebChromeClient());

        // Page scripts can call the nativePlugin methods through the global name SysClientJs.
        webViewDetail.addJavascriptInterface(nativePlugin, "SysClientJs");
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        // Strips the interface names that some system WebViews inject by default, so the only
        // bridge left is the one added above.
        removeUnSafeJavascriptInterface();

        //允许http请求(>android5.0 http/https混合问题)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webViewDetail.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Routes navigation: the listed app schemes go to external apps, download links go to the
        // system viewer, other origins open outside, and only pages on the base URL's host and
        // scheme stay in the WebView.
        webViewDetail.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The title is also set in onReceivedTitle; this call sets it again once the page
                // has finished loading.
                SearchActivity.this.setTitle(String.valueOf(view.getTitle()));
                final String title = view.getTitle();
                LogUtils.e("webview onPageFinished=" + url);
                LogUtils.e("webview title=" + title);

            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String s) {
                LogUtils.e("url=" + s);
                // All three prefixes, including "weixin", depend on the same check, which resolves
                // a handler for one fixed app scheme. If that check fails or no activity starts,
                // the user sees the same install prompt.
                if (s.startsWith("alipays://platformapi/startApp?") || s.startsWith("weixin") || s.startsWith("alipaymo://platformapi/startApp?")) {
                    boolean isInstall = checkAliPayInstalled(SearchActivity.this);
                    LogUtils.e("isInstall=" + isInstall);
                    if (isInstall) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(s));
                            startActivity(intent);
                        } catch (Exception e) {
                            LogUtils.e("startActivity error=" + e.getMessage());
                            ToastUtils.showShortToast("你手機尚未安裝此應用,請先下載");
                        }

                    } else {
                        ToastUtils.showShortToast("你手機尚未安裝此應用,請先下載");
                    }
                } else if (s.contains("platformapi/startapp")) {
                    try {
                        Intent intent = Intent.parseUri(s, Intent.URI_INTENT_SCHEME);
                        intent.addCategory("android.intent.category.BROWSABLE");
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                    } catch (Exception e) {
                        LogUtils.e("startActivity error=" + e.getMessage());
                        ToastUtils.showShortToast("你手機尚未安裝此應用,請先下載");
                    }

                } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && s.contains("platformapi") && s.contains("startapp")) {
                    try {
                        Intent intent = Intent.parseUri(s, Intent.URI_INTENT_SCHEME);
                        intent.addCategory("android.intent.category.BROWSABLE");
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                    } catch (Exception e) {
                        LogUtils.e("startActivity error=" + e.getMessage());
                        ToastUtils.showShortToast("你手機尚未安裝此應用,請先下載");
                    }
                } else if (s.contains("download") || s.contains(".apk")) {//如果链接包含download就用系统浏览器打开
                    Uri uri = Uri.parse(s);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else if (!isMaanBokOrigin(Uri.parse(s))) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(s)));
                    } catch (Exception e) {
                        LogUtils.e("startActivity error=" + e.getMessage());
                    }
                } else {
                    return super.shouldOverrideUrlLoading(view, s);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtils.e("webview onPageStarted" + url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LogUtils.e("webview onReceivedError" + error.getDescription());

            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                LogUtils.e("webview onReceivedHttpError" + errorResponse.getReasonPhrase());
            }

        });
        webViewDetail.getSettings().setDefaultTextEncodingName("UTF-8");
        webViewDetail.getSettings().setBlockNetworkImage(false);//解决图片不显示
        //允许http请求(>android5.0 http/https混合问题)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webViewDetail.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    /**
     * webview可能導致安全隱患，移除系統默認注入的接口
     */
    private void removeUnSafeJavascriptInterface() {
        // Removing a name that was never added has no effect, so these calls can run on any
        // WebView version.
        webViewDetail.removeJavascriptInterface("searchBoxJavaBridge_");
        webViewDetail.removeJavascriptInterface("accessibility");
        webViewDetail.removeJavascriptInterface("accessibilityTraversal");
    }

    private boolean isMaanBokOrigin(Uri origin) {
        if (origin == null || origin.getHost() == null) {
            return false;
        }
        Uri base = Uri.parse(AppRpApplication.getMaanBokWebBaseUrl());
        return base.getHost() != null
                && base.getHost().equalsIgnoreCase(origin.getHost())
                && base.getScheme() != null
                && base.getScheme().equalsIgnoreCase(origin.getScheme());
    }

    /**
     * Reports whether any installed activity resolves a VIEW intent for this fixed scheme, without
     * starting one.
     */
    public static boolean checkAliPayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history only while isMaanbokSearch is true and there is a
        // page to return to; otherwise the default handling closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webViewDetail.canGoBack() && isMaanbokSearch) {
            //如果按下的是回退键且历史记录里确实还有页面
            if (webViewDetail.canGoBack()) {
                LogUtils.e("WEBVIEW 還有上一級");
            }
            webViewDetail.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Receive the callbacks passed to the file chooser hooks in MyWebChromeClient: the first from
     * the legacy openFileChooser overloads, the second from onShowFileChooser.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;

    /**
     * Handles the page's progress, title, media, permission, location and file chooser requests.
     */
    private class MyWebChromeClient extends WebChromeClient {

        WebChromeClient.CustomViewCallback mCallback;

        @Override
        public Bitmap getDefaultVideoPoster() {
            // Returns a 1×1 bitmap in place of the default video poster, and falls back to the
            // superclass poster only if creating it throws.
            Bitmap bitmap = null;
            try {
                bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            } catch (Exception ignored) {
                bitmap = super.getDefaultVideoPoster();
            }

            return bitmap;
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            // Grants the requested resources only to pages whose host and scheme match the base
            // URL, and denies every other origin.
            if (isMaanBokOrigin(request.getOrigin())) {
                request.grant(request.getResources());
            } else {
                request.deny();
            }
        }

        @Override
        public View getVideoLoadingProgressView() {
            // An empty full-size frame is shown while a video loads.
            FrameLayout frameLayout = new FrameLayout(SearchActivity.this);
            frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return frameLayout;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            //旋转
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }

        @Override
        public void onHideCustomView() {
            //取消旋转
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            SearchActivity.this.setTitle(title);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            uploadMessage = valueCallback;
        }

        public void openFileChooser(ValueCallback valueCallback, String acceptType) {
            uploadMessage = valueCallback;
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            uploadMessage = valueCallback;
        }

        //For Android 5.0+
        @Override
        public boolean onShowFileChooser(
                WebView webView, ValueCallback<Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams) {
            // Returning true tells the WebView that this code owns filePathCallback.
            uploadMessageAboveL = filePathCallback;
            return true;
        }

        /**
         * 对话框
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 final JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                                                       GeolocationPermissions.Callback callback) {
            // Location is allowed only for the base origin, and the false retain flag means the
            // decision is not remembered.
            callback.invoke(origin, origin != null && isMaanBokOrigin(Uri.parse(origin)), false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            //监听进度变化
            SearchActivity.this.getWindow().setFeatureInt(Window.FEATURE_PROGRESS, newProgress * 100);
            super.onProgressChanged(view, newProgress);

            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        }

        /**
         * 确认对话框
         */
        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

    }

    /**
     * Called from onCreate after the WebView is set up; its body is empty.
     */
    private void initAction() {
    }

}
