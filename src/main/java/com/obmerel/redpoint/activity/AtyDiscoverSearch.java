/*
 * Runs a search screen: a text box drives a two-step remote lookup, and two tag panels show
 * suggested terms and search history kept on the device. On create it sends the suggested-terms
 * request and wires the views. Each non-empty edit calls search. The merchant result it returns is
 * held in merchantBeanData until the follow-up goods request ends, and only then are merchant rows
 * copied into the shared list behind the RecyclerView. History lives in SharedPreferences and is
 * reloaded into mHistoryList after every save, and Enter, tag taps and row taps each record the
 * term before opening a result screen.
 */
package com.obmerel.redpoint.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view for three presenters, each built with this activity as its callback target,
 * so results arrive through the success and failure methods below.
 */
public class AtyDiscoverSearch extends BaseActivity implements ContractSearchNearch.IView, ContractSearchList.IView, ContractGetShoppingList.IView {

    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.img_search_delete)
    ImageView imgSearchDelete;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.flow_layout_search_near)
    TagFlowLayout flowLayoutSearchNear;
    @BindView(R.id.img_delete_history)
    ImageView imgDeleteHistory;
    @BindView(R.id.flow_layout_search_history)
    TagFlowLayout flowLayoutSearchHistory;
    @BindView(R.id.recyclerView_comment)
    RecyclerView recyclerViewComment;
    @BindView(R.id.ll_sercah)
    LinearLayout llSercah;
    private SearchAdapter mSearchAdapter;
    /**
     * Rows shown by mSearchAdapter; only showMerchantResults fills it, from the merchant response.
     */
    private List<SearchMerchantNameBean> mMerchantResultList;
    /**
     * Tag data for the history panel, rebuilt from stored history by initHistory.
     */
    private List<SearchNearBean.DataBean> mHistoryList;
    /**
     * Placeholder taken from the cached options; search sends it instead of the input when the
     * trimmed text is empty.
     */
    private String defaultSeacherHint;
    private TagAdapter historyTagAdapter;
    private ParamSearchList paramSearchList = new ParamSearchList();
    private PresenterSearchList presenterSearchList = new PresenterSearchList(this);
    private PresenterSearchNearch presenterSearchNearch = new PresenterSearchNearch(this);
    /**
     * Merchant response kept from onSearchListSuccess until the goods request finishes and
     * showMerchantResults reads it.
     */
    private MerchantBean merchantBeanData;
    private final PresenterGetShoppingList presenterGetShoppingList = new PresenterGetShoppingList(this);
    /**
     * City value passed to every goods request; nothing in this class changes it from 1.
     */
    private int city = 1;
    /**
     * 第二个请求参数
     */
    private ParamGetGoodsList paramGetGoodsList;
    private TextView tv_no_history;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * Opens this screen from any context through UiSkip.
     */
    public static void actionStart(Context context) {
        UiSkip.startAty(context, AtyDiscoverSearch.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discover_search);
        ButterKnife.bind(this);
        // The stored token is prefixed with the bearer scheme and is used only for the
        // suggested-terms request.
        String userToken = "Bearer " + SharedPreferencesUtil.getString(AtyDiscoverSearch.this, "USER_TOKEN", "");
        // Created before any listener exists, since getMallData writes into it when the first
        // search response arrives.
        paramGetGoodsList = new ParamGetGoodsList();
        // Sent before the views are wired; its result fills the suggested-terms panel through
        // onSearchNearchSuccess.
        presenterSearchNearch.doSearchNearch(userToken);
        // Must run before editTextSearchListener. The listeners use historyTagAdapter,
        // mMerchantResultList and tv_no_history, which only intView assigns.
        intView();
        initAction();
        editTextSearchListener();
        showSoftInputFromWindow(AtyDiscoverSearch.this, editSearch); //弹出键盘
    }

    /**
     * Builds the goods request for the term the merchant search used: it takes the first sort
     * condition from the cached options if there is one, sets type -1 and asks for page
     * currentPage with 100 items.
     */
    private void getMallData(int currentPage, String searchString) {
        String optionsByLang = AppRpApplication.getOptionsByLang();
        if (!ExampleUtil.isEmpty(optionsByLang)) {
            OptionBean optionBean = GsonUtils.parseJSON(optionsByLang, OptionBean.class);
            // An empty sort list leaves whatever sort condition the parameter object already
            // holds.
            if (optionBean.getSortConditions().size() > 0)
                paramGetGoodsList.setSortConditions(optionBean.getSortConditions().get(0).getId());
        }
        paramGetGoodsList.setType(-1);
        paramGetGoodsList.setSeachKeyWord(searchString);
        int size = 100;
        presenterGetShoppingList.getShoppingList(paramGetGoodsList, currentPage, size, false, true, city, 0);
    }

    /**
     * Sets up two triggers: every text change searches live, while Enter records the term and
     * opens the full result list.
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
                // Empty input swaps back to the history and suggestions panel, and no request is
                // sent for cleared text.
                if (s.length() == 0) {

                    recyclerViewComment.setVisibility(View.GONE);
                    llSercah.setVisibility(View.VISIBLE);
                } else {
                    LogUtils.d("afterTextChanged s=" + s.toString());
                    // Runs on every change, so typing "abc" one letter at a time sends three
                    // merchant searches.
                    search();
                    recyclerViewComment.setVisibility(View.VISIBLE);
                    llSercah.setVisibility(View.GONE);
                }

            }
        });

        //设置键盘回车事件
        editSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down event is handled, so one press of Enter acts once and not
                // again on key-up.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    String content = editSearch.getText().toString().trim();
                    if (!ExampleUtil.isEmpty(content)) {
                        // The trimmed term is stored first, then initHistory reloads it so the
                        // history panel already includes it when the next screen opens.
                        SharedPreferencesUtil.saveSearchHistory(AtyDiscoverSearch.this, content);
                        initHistory();
                        historyTagAdapter.notifyDataChanged();
                        AtySearchNameList.actionStart(AtyDiscoverSearch.this, 1, content);
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                        }
                    } else {
                        ToastUtils.showShortToast(getResources().getString(R.string.empty_input));
                    }
                }
                // Returning false lets the EditText still apply its own handling of the key.
                return false;
            }
        });
    }

    /**
     * Sends the merchant search; its success callback starts the goods request, and that request's
     * callbacks show the rows.
     */
    private void search() {
        String searchKey = editSearch.getText().toString().trim();
        // afterTextChanged calls this whenever the length is above zero, so input of only spaces,
        // such as two spaces, trims to empty and the placeholder is searched instead.
        if (!ExampleUtil.isEmpty(searchKey)) {
            paramSearchList.setSearchstring(searchKey);
        } else {
            paramSearchList.setSearchstring(defaultSeacherHint);
        }
        presenterSearchList.SearchList(paramSearchList);
        // Logs a click event with the trimmed input, even when the placeholder was the term
        // actually sent.
        AppRpApplication.uploadLog("btn_click",
                "红点商家或者商品搜索",
                editSearch.getText().toString().trim(),
                "澳门本地进入的红点搜索页面",
                "666666");
    }

    /**
     * Builds the lists, history, hint and both adapters; the listeners set here all assume the
     * lists already exist.
     */
    private void intView() {
        //recycleview需要的数据
        mMerchantResultList = new ArrayList<>();
        mHistoryList = new ArrayList<>();
        tv_no_history = findViewById(R.id.tv_no_history);
        // Needs tv_no_history and mHistoryList, both assigned just above.
        initHistory();

        String content = AppRpApplication.getOptionsByLang();
        if (!ExampleUtil.isEmpty(content)) {
            OptionBean optionBean = GsonUtils.parseJSON(content, OptionBean.class);
            LogUtils.i("本地缓存optionBean=" + optionBean.toString());
            // The hint is replaced only when the options carry a non-empty placeholder; otherwise
            // the layout hint stays and defaultSeacherHint is left unset.
            if (optionBean.getSearchInput() != null && !ExampleUtil.isEmpty(optionBean.getSearchInput().getPlaceholder())) {
                defaultSeacherHint = optionBean.getSearchInput().getPlaceholder();
                editSearch.setHint(optionBean.getSearchInput().getPlaceholder());
            }
        } else {
            LogUtils.i("本地缓存option为空");
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerViewComment.setLayoutManager(layoutManager);
        // The adapter shares mMerchantResultList. The list is only changed in place, never
        // reassigned, so notifyDataSetChanged sees the new rows.
        mSearchAdapter = new SearchAdapter(mMerchantResultList);
        recyclerViewComment.setAdapter(mSearchAdapter);
        mSearchAdapter.setOnItemClickListener(new SearchAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position, int type) {
                // Stores the row title as history before acting, so any row tap adds it to the
                // history panel.
                SharedPreferencesUtil.saveSearchHistory(AtyDiscoverSearch.this, mMerchantResultList.get(position).getStoreTitle());
                initHistory();
                historyTagAdapter.notifyDataChanged();
                // showMerchantResults gives every row type 1, so taps on those rows open the name
                // list with mode 0.
                if (type == 1) {
                    AtySearchNameList.actionStart(AtyDiscoverSearch.this, 0, mMerchantResultList.get(position).getStoreTitle());
                }
            }
        });

        // Backed by mHistoryList, which initHistory clears and refills in place so this
        // adapter stays valid.
        historyTagAdapter = new TagAdapter<SearchNearBean.DataBean>(mHistoryList) {
            @Override
            public View getView(FlowLayout parent, int position, SearchNearBean.DataBean s) {
                TextView tv = (TextView) LayoutInflater.from(AtyDiscoverSearch.this).inflate(R.layout.item_search_near,
                        flowLayoutSearchNear, false);
                // Reads the name from mHistoryList by position, which is the same item passed in
                // as s.
                tv.setText(mHistoryList.get(position).getName());
                return tv;
            }
        };

        flowLayoutSearchHistory.setAdapter(historyTagAdapter);
        flowLayoutSearchHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Reloads history from storage first, then reads the tapped entry by position from
                // the rebuilt list.
                initHistory();
                historyTagAdapter.notifyDataChanged();
                AtySearchNameList.actionStart(AtyDiscoverSearch.this, 1, mHistoryList.get(position).getName());
                return false;
            }
        });
    }

    /**
     * Rebuilds mHistoryList in place from stored history, giving each entry its index as id, so
     * stored "tea" and "cake" become ids 0 and 1. It also toggles the empty-history text, but it
     * does not redraw the tags, so callers follow it with historyTagAdapter.notifyDataChanged().
     */
    private void initHistory() {
        mHistoryList.clear();
        List<String> list = SharedPreferencesUtil.getSearchHistory(this);

        for (int i = 0; i < list.size(); i++) {
            SearchNearBean.DataBean bean = new SearchNearBean.DataBean();
            bean.setId(i);
            bean.setName(list.get(i).toString());
            mHistoryList.add(bean);
        }
        if (mHistoryList.size() > 0) {
            tv_no_history.setVisibility(View.GONE);
        } else {
            tv_no_history.setVisibility(View.VISIBLE);
        }
        LogUtils.e("mStudentBeanList2=" + mHistoryList.toString());
    }

    private void initAction() {

    }


    /**
     * Handles the four views bound with click listeners; back and cancel share one branch.
     */
    @OnClick({R.id.img_search_delete, R.id.img_delete_history, R.id.tv_cancel, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_search_delete:
                // Clearing the text fires afterTextChanged with length 0, which restores the
                // history panel.
                editSearch.setText("");
                break;
            case R.id.img_delete_history:
                // Clears memory and storage together so a later initHistory does not bring the
                // entries back.
                mHistoryList.clear();
                SharedPreferencesUtil.clearSearchHistory(this);
                historyTagAdapter.notifyDataChanged();
                tv_no_history.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_back:
            case R.id.tv_cancel:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * A new adapter is built on every success call, so a repeated response replaces the tags
     * instead of adding to them.
     */
    private void setSearchNear(List<SearchNearBean.DataBean> list) {
        flowLayoutSearchNear.setAdapter(new TagAdapter<SearchNearBean.DataBean>(list) {
            @Override
            public View getView(FlowLayout parent, int position, SearchNearBean.DataBean s) {
                TextView tv = (TextView) LayoutInflater.from(AtyDiscoverSearch.this).inflate(R.layout.item_search_near,
                        flowLayoutSearchNear, false);
                tv.setText(s.getName());
                return tv;
            }
        });
        flowLayoutSearchNear.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Uses the list captured by this call, so the tapped position matches the tags
                // this adapter shows.
                SharedPreferencesUtil.saveSearchHistory(AtyDiscoverSearch.this, list.get(position).getName());
                initHistory();
                historyTagAdapter.notifyDataChanged();
                // Suggested terms open AtyMultipleSearch, while history tags and Enter open
                // AtySearchNameList.
                AtyMultipleSearch.actionStart(AtyDiscoverSearch.this, 1, list.get(position).getName());
                return false;
            }
        });
    }


    @Override
    public void onSearchNearchSuccess(SearchNearBean response) {
        LogUtils.e("onSearchNearchSuccess=" + response.toString());
        setSearchNear(response.getData());
    }

    @Override
    public void onSearchNearchFail(String msg) {
        LogUtils.e("onSearchNearchFail msg=" + msg);
        // A message equal to this fixed text logs the user out, opens the login screen and closes
        // this one; any other message is shown as a toast.
        if (msg.equals("登录超时")) {
            UserManager.getInstance().logout();
            LoginAndRegisterActivity.actionStart(AtyDiscoverSearch.this, "");
            finish();
        } else {
            ToastUtils.showShortToast(msg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenterSearchNearch.onViewDestroy();
    }


    @Override
    public void onSearchListSuccess(MerchantBean responeSearchList) {
        // The response is held rather than shown: rows appear only after the goods request for the
        // same term, sent next, completes.
        merchantBeanData = responeSearchList;
        // Requests page 0 with the exact string the merchant search sent, including the
        // placeholder when that was used.
        getMallData(0, paramSearchList.getSearchstring());
    }

    @Override
    public void onSearchListFailure(String msg) {
        // Failure is only logged and no goods request follows, so the list keeps its earlier rows.
        LogUtils.e("onSearchListFailure msg=" + msg);
    }


    @Override
    public void onGetShoppingListSuccess(ListResponse<MallHomeBean> response, int page, boolean isPredExchangeData, boolean isSeckill, boolean isSwitchGoods) {
        LogUtils.e("onGetShoppingListSuccess response=" + response);
        // The goods response is only logged; the rows on screen come from merchantBeanData.
        LogUtils.d("商家搜索结果 size=" + merchantBeanData.getData().size());
        LogUtils.d("商城搜索结果 size=" + response.getData().size());
        showMerchantResults();
    }

    /**
     * Replaces the rows in place: a merchant named "Cafe" with tag "North" shows as "Cafe(North)",
     * and with an empty tag just "Cafe".
     */
    private void showMerchantResults() {
        mMerchantResultList.clear();
        if (merchantBeanData != null) {
            for (int i = 0; i < merchantBeanData.getData().size(); i++) {
                SearchMerchantNameBean searchMerchantNameBean = new SearchMerchantNameBean();
                searchMerchantNameBean.setType(1);
                searchMerchantNameBean.setId(merchantBeanData.getData().get(i).getId());
                if (ExampleUtil.isEmpty(merchantBeanData.getData().get(i).getTag())) {
                    searchMerchantNameBean.setStoreTitle(merchantBeanData.getData().get(i).getName());
                } else {
                    searchMerchantNameBean.setStoreTitle(merchantBeanData.getData().get(i).getName() + "(" + merchantBeanData.getData().get(i).getTag() + ")");
                }
                mMerchantResultList.add(searchMerchantNameBean);
            }
            // The adapter is notified only when a merchant response is held; with none, the list
            // is cleared without a redraw call.
            mSearchAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetShoppingListFailure(String msg) {
        // Merchant rows are shown even when the goods request fails.
        showMerchantResults();
        if (msg.equals("登录超时")) {
            // For this fixed message the stored token is cleared, so the next onCreate builds its
            // header without one.
            SharedPreferencesUtil.putString(this, "USER_TOKEN", "");
        } else {
            ToastUtils.showShortToast(msg);
        }
    }

    /**
     * 弹出键盘
     *
     * @param context  Activity 上下文
     * @param editText 输入框
     */
    public static void showSoftInputFromWindow(Activity context, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Asks the window to keep the soft keyboard shown for this screen once focus is on the
        // field.
        context.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void onBaseEvent(BaseEvent baseEvent) {
        super.onBaseEvent(baseEvent);
        switch (baseEvent) {
            case USER_COUPONS:
                finish();
                break;
            default:
                break;
        }
    }

}
