/*
 * Runs a goods search screen: each edit of the query sends a keyword request through the
 * presenter, and the returned items fill a suggestion list, while an empty query shows the history
 * panel instead. Search history is stored through SharedPreferencesUtil and rebuilt into
 * mHistoryList by initHistory, which runs before each history adapter refresh. Pressing enter,
 * tapping a suggestion or tapping a history tag opens AtyMallSearchList with the chosen text; the
 * first two also save that text to history. onCreate runs intView before installing the text
 * listeners because search uses the parameter object and list created there.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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
import com.obmerel.redpoint.bean.OptionBean;
import com.obmerel.redpoint.bean.SearchMerchantNameBean;
import com.obmerel.redpoint.bean.SearchNearBean;
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.contract.ContractGetShoppingList;
import com.obmerel.redpoint.dao.net.param.ParamGetGoodsList;
import com.obmerel.redpoint.dao.net.param.ParamSearchList;
import com.obmerel.redpoint.dao.net.respone.ListResponse;
import com.obmerel.redpoint.presenter.PresenterGetShoppingList;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.GsonUtils;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view, so each request started in search ends in
 * onGetShoppingListSuccess or onGetShoppingListFailure.
 */
public class MallSearchActivity extends BaseActivity implements ContractGetShoppingList.IView {

    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.img_search_delete)
    ImageView imgSearchDelete;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    @BindView(R.id.flow_layout_search_history)
    com.zhy.view.flowlayout.TagFlowLayout flowLayoutSearchHistory;
    @BindView(R.id.img_delete_history)
    ImageView imgDeleteHistory;

    /**
     * SearchAdapter reads mSuggestionList directly, so that list is cleared and refilled in place
     * and never replaced.
     */
    private SearchAdapter mSearchAdapter;
    /**
     * historyTagAdapter holds this same list instance, which is why initHistory and the clear
     * action mutate it rather than reassign it.
     */
    private List<SearchNearBean.DataBean> mHistoryList;
    private List<SearchMerchantNameBean> mSuggestionList;
    @BindView(R.id.recyclerView_comment)
    RecyclerView recyclerViewComment;
    @BindView(R.id.ll_sercah)
    LinearLayout llSercah;
    private TextView tv_no_history;
    private TagAdapter historyTagAdapter;
    /**
     * Set only from a non-empty cached placeholder in intView; otherwise it stays null.
     */
    private String defaultSeacherHint;


    /**
     * One instance is reused for every request; search overwrites its keyword and type each time.
     */
    private ParamGetGoodsList paramGetGoodsList;
    private ParamSearchList paramSearchList = new ParamSearchList();//搜索列表参数
    private final PresenterGetShoppingList presenterGetShoppingList = new PresenterGetShoppingList(this);
    private int errConnectCount = 0;
    /**
     * City code sent with every suggestion request: 1 by default, 2 when the stored city is 珠海.
     */
    private int city = 1;

    public static void actionStart(Context context) {
        UiSkip.startAty(context, MallSearchActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_search);
        ButterKnife.bind(this);
        SharedPreferencesUtil.getString(this, "USER_TOKEN", "");
        intView();
        editTextSearchListener();
        // Runs after the listeners are installed but before the user can type, so the first
        // request already carries the chosen code.
        if (SharedPreferencesUtil.getString(this, "city ", "").equals("珠海")) {
            city = 2;
        } else {
            city = 1;
        }
    }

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

                // An empty field shows the history panel and a non-empty one shows suggestions,
                // yet the request below is sent in both cases.
                if (s.length() == 0) {
                    recyclerViewComment.setVisibility(View.GONE);
                    llSercah.setVisibility(View.VISIBLE);
                } else {
                    recyclerViewComment.setVisibility(View.VISIBLE);
                    llSercah.setVisibility(View.GONE);
                }
                // Every edit sends a new request, with nothing to delay or merge quick keystrokes.
                search();
            }
        });

        editSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_DOWN keeps the matching key-up from saving and navigating
                // a second time.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        InputMethodManager inputManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        String s = editSearch.getText().toString();
                        // Saves the untrimmed text, unlike search, which trims before sending.
                        SharedPreferencesUtil.saveSearchHistory(MallSearchActivity.this, s);
                        // The list is rebuilt first so the notify that follows redraws the tags
                        // from the new history.
                        initHistory();
                        historyTagAdapter.notifyDataChanged();
                        AtyMallSearchList.actionStart(MallSearchActivity.this, 0, 0, s, s, 0, false,
                                "");
                        //隐藏软键盘
                        if (inputManager.isActive()) {
                            inputManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                        }
                    }
                }
                // Returning false leaves the key event unconsumed, so the EditText still gets its
                // default handling.
                return false;
            }
        });
    }

    private void search() {
        String text = editSearch.getText().toString().trim();
        // Old suggestions are dropped here. The success callback also replaces the rows.
        mSuggestionList.clear();

        // Whitespace-only input trims to empty, so the request goes out with an empty keyword.
        if (!ExampleUtil.isEmpty(text)) {
            paramGetGoodsList.setSeachKeyWord(text);
        } else {
            paramGetGoodsList.setSeachKeyWord("");
        }

        paramGetGoodsList.setType(-1);
        presenterGetShoppingList.getShoppingList(paramGetGoodsList, 0, 10, false, true, city, 0);

    }

    private void intView() {
        paramGetGoodsList = new ParamGetGoodsList();
        mSuggestionList = new ArrayList<>();
        // Looked up here rather than bound, and it has to be set before initHistory, which toggles
        // its visibility.
        tv_no_history = findViewById(R.id.tv_no_history);
        mHistoryList = new ArrayList<>();
        initHistory();

        // 读取placeholder提示
        String optionsByLang = AppRpApplication.getOptionsByLang();
        // With no cached options, only a log line is written and the hint stays null.
        if (ExampleUtil.isEmpty(optionsByLang)) {
            LogUtils.i("本地缓存option为空");
        } else {
            OptionBean optionBean = GsonUtils.parseJSON(optionsByLang, OptionBean.class);
            LogUtils.i("本地缓存optionBean=" + optionBean.toString());
            // A missing searchInput or an empty placeholder leaves the hint unchanged.
            if (optionBean.getSearchInput() != null) {
                if (!ExampleUtil.isEmpty(optionBean.getSearchInput().getPlaceholder())) {
                    defaultSeacherHint = optionBean.getSearchInput().getPlaceholder();
                }
            }
        }


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewComment.setLayoutManager(linearLayoutManager);
        mSearchAdapter = new SearchAdapter(mSuggestionList);
        recyclerViewComment.setAdapter(mSearchAdapter);
        mSearchAdapter.setOnItemClickListener(new SearchAdapter.OnItemClickListener() {

            @Override
            public void OnItemClick(int position, int view) {
                // The store title saved here is the item name that onGetShoppingListSuccess copied
                // into each suggestion row.
                SharedPreferencesUtil.saveSearchHistory(MallSearchActivity.this, mSuggestionList.get(position).getStoreTitle());
                initHistory();
                historyTagAdapter.notifyDataChanged();
                AtyMallSearchList.actionStart(MallSearchActivity.this, 0, 0, mSuggestionList.get(position).getStoreTitle(), mSuggestionList.get(position).getStoreTitle(), 0, false,
                        "");

            }
        });


        historyTagAdapter = new TagAdapter<SearchNearBean.DataBean>(mHistoryList) {

            @Override
            public View getView(FlowLayout parent, int position, SearchNearBean.DataBean historyBean) {
                // Inflated without a parent; the flow layout attaches the returned view itself.
                TextView tv = (TextView) LayoutInflater.from(MallSearchActivity.this).inflate(R.layout.item_search_near, null, false);
                // Reads the backing list by position, which gives the same item as historyBean.
                tv.setText(mHistoryList.get(position).getName());
                return tv;
            }
        };
        flowLayoutSearchHistory.setAdapter(historyTagAdapter);
        flowLayoutSearchHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Reloads history before reading the tapped position; tag positions follow list
                // order because both come from the same stored list.
                initHistory();
                historyTagAdapter.notifyDataChanged();
                AtyMallSearchList.actionStart(MallSearchActivity.this, 0, 0, mHistoryList.get(position).getName(), mHistoryList.get(position).getName(), 0, false,
                        "");
                // Returning false leaves the tag click unconsumed.
                return false;
            }
        });
    }

    /**
     * Rebuilds mHistoryList from stored history, using each entry's index as its id; for example,
     * stored ["a","b"] gives ids 0 and 1 with names "a" and "b". It then shows the no-history
     * label only when the result is empty.
     */
    private void initHistory() {
        mHistoryList.clear();
        List<String> searchHistory = SharedPreferencesUtil.getSearchHistory(this);
        for (int i = 0; i < searchHistory.size(); i++) {
            SearchNearBean.DataBean searchNearBean = new SearchNearBean.DataBean();
            searchNearBean.setId(i);
            searchNearBean.setName(searchHistory.get(i).toString());
            mHistoryList.add(searchNearBean);
        }
        if (mHistoryList.size() > 0) {
            tv_no_history.setVisibility(View.GONE);
        } else {
            tv_no_history.setVisibility(View.VISIBLE);
        }
        LogUtils.e("mStudentBeanList2=" + mHistoryList.toString());
    }


    //清空输入、关闭界面或清除搜索历史
    @OnClick({R.id.img_search_delete, R.id.tv_cancel, R.id.img_delete_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_search_delete:
                // Emptying the field fires afterTextChanged, which switches to the history panel
                // and sends an empty-keyword request.
                editSearch.setText("");
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.img_delete_history:
                // Clears both the in-memory list and the stored history, then sets the label
                // directly instead of calling initHistory.
                mHistoryList.clear();
                SharedPreferencesUtil.clearSearchHistory(this);
                historyTagAdapter.notifyDataChanged();
                tv_no_history.setVisibility(View.VISIBLE);

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onGetShoppingListSuccess(ListResponse<MallHomeBean> listResponse, int page, boolean isPredExchangeData, boolean isSeckill, boolean isSwitchGoods) {
        // Maps each item's id and name into a suggestion row. Rows replace any earlier
        // suggestions.
        mSuggestionList.clear();
        // Each returned item gives one row, in response order, with its id and name.
        for (int i = 0; i < listResponse.getData().size(); i++) {
            SearchMerchantNameBean searchMerchantNameBean = new SearchMerchantNameBean();
            searchMerchantNameBean.setId(listResponse.getData().get(i).getId());
            searchMerchantNameBean.setStoreTitle(listResponse.getData().get(i).getName());
            mSuggestionList.add(searchMerchantNameBean);
        }
        // Redraws the whole list, since the rows were replaced rather than changed one at a time.
        mSearchAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetShoppingListFailure(String error) {
        LogUtils.e("onSearchListFailure msg=" + error);
        // A parse error is ignored, a login timeout logs out, opens login and closes this screen,
        // and any other message is only logged.
        if (error.equals("数据解析错误")) {
            //数据解析错误时不做处理
        } else if (error.equals("登录超时")) {
            UserManager.getInstance().logout();

            LoginAndRegisterActivity.actionStart(this, "");
            finish();
        }
    }
}
