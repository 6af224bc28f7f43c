/*
 * Shows a searchable, pageable list of pickup addresses and returns the one the user taps to the
 * activity that started it. Every list request goes through the presenter with the current offset,
 * search text and type, and the results come back through onArriveStoreListSuccess or
 * onArriveStoreFailure. The field page carries the offset between calls: new searches and
 * pull-to-refresh reset it to 0, and each successful response moves it forward. Typing, pressing
 * Enter, pull-to-refresh and load-more all feed the same request path, so they share page and
 * searchString.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.adapter.RedeemAddressAdapter;
import com.obmerel.redpoint.bean.ArriveStoreBean;
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.contract.ContractArriveStoreList;
import com.obmerel.redpoint.dao.net.respone.ListResponse;
import com.obmerel.redpoint.presenter.PresenterArriveStoreList;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 领取地址
 */
public class RedeemAddressActivity extends BaseActivity implements
        ContractArriveStoreList.IView, RedeemAddressAdapter.CallBack {
    @BindView(R.id.recycler_address)
    RecyclerView recycleAddress;
    /**
     * Created empty in onCreate before intView passes it to the adapter; the activity itself never
     * adds to it, and shown rows change only through the adapter's refresh and loadMore.
     */
    private List<ArriveStoreBean> list;
    private RedeemAddressAdapter addressAdapter;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Offset for the next request. It starts at the int default 0, goes back to 0 on every new
     * search or pull-to-refresh, and becomes pageCount + 10 after each successful response.
     */
    private int page;
    private RelativeLayout rlEmpty;
    private PresenterArriveStoreList presenter = new PresenterArriveStoreList(this);
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.img_search_delete)
    ImageView imgSearchDelete;
    /**
     * Stays null until search() first runs, so a refresh or load-more before any typing sends
     * null, the same as the first load.
     */
    private String searchString;
    /**
     * type defaults to 1 when the extra is missing. redeemId is 0 whenever the screen is opened
     * through actionStart, which never puts that extra.
     */
    private int type,redeemId;

    /**
     * Opens this screen with only the "type" extra, so redeemId falls back to its default of 0.
     */
    public static void actionStart(Context context, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        UiSkip.startAty(context, RedeemAddressActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem_address);
        ButterKnife.bind(this);
        SharedPreferencesUtil.getString(this, "USER_TOKEN", "");
        type = getIntent().getIntExtra("type", 1);
        redeemId = getIntent().getIntExtra("redeemId", 0);
        list = new ArrayList<>();
        intView();
        editTextSearchListener();
        // First load: page is still 0 and there is no search text yet.
        presenter.getArriveStoreList(page, null, type);
    }

    /**
     * 搜索输入框监听事件
     */
    private void editTextSearchListener() {
        //搜索框
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {  //为空时
                    imgSearchDelete.setVisibility(View.GONE);
                } else {
                    imgSearchDelete.setVisibility(View.VISIBLE);
                }
                // Every edit, including the clear done by the delete icon, starts over from offset
                // 0 and sends a request, so each keystroke triggers a reload.
                page = 0;
                search();
            }
        });
        editSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Acts only on the key-down of Enter; the key-up of the same press falls through.
                // Returning false leaves the event unconsumed.
                if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    //在按下回车键的时候，才去准备搜索的逻辑，并且搜索框不能为空（至少要有一个搜索字），也就是说按下回车的时候，双重验证（按钮和搜索框是否为空）
                    String history = editSearch.getText().toString().trim();
                    // Input that is blank after trimming shows a toast and is neither searched nor
                    // saved to history.
                    if (!ExampleUtil.isEmpty(history)) {
                        SharedPreferencesUtil.saveSearchHistory(RedeemAddressActivity.this, history);
                        page = 0;
                        search();
                        //键盘收起
                        if (inputMethodManager.isActive()) {
                            inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                        }
                    } else {
                        //输入为空
                        ToastUtils.showShortToast(getResources().getString(R.string.empty_input));
                    }

                }
                return false;
            }
        });
    }

    /**
     * 搜索
     */
    private void search() {
        // Keeps the trimmed query so that later refresh and load-more calls reuse it.
        searchString = editSearch.getText().toString().trim();
        presenter.getArriveStoreList(page, searchString, type);
    }

    private void intView() {
        rlEmpty = findViewById(R.id.rlEmpty);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        recycleAddress.setLayoutManager(manager);
        addressAdapter = new RedeemAddressAdapter(this, list, this,redeemId);
        //设置分隔线
        recycleAddress.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recycleAddress.setAdapter(addressAdapter);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh reloads the first page with the last query rather than the text
                // now in the box.
                page = 0;
                presenter.getArriveStoreList(page, searchString, type);
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Does not reset page, so it requests the offset set by the last successful
                // response.
                presenter.getArriveStoreList(page, searchString, type);
            }
        });
        imgSearchDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击后删除editTextText中得内容
                editSearch.setText("");
            }
        });

    }

    @OnClick({R.id.img_search_delete, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_search_delete:
                //点击后删除editTextText中得内容
                editSearch.setText("");
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onArriveStoreListSuccess(ListResponse<ArriveStoreBean> respons, String msg, int pageCount) {
        LogUtils.d("response=" + respons.toString());
        LogUtils.e("onShopCartListSuccess response=" + respons.toString());
        // Worked example: the first response arrives with pageCount 0, so page becomes 10. The
        // next load-more requests offset 10, and a response with pageCount 10 sets page to 20.
        this.page = pageCount + 10;
        // The empty view appears only when the first page is empty. An empty later page keeps the
        // rows already shown.
        if (respons.getData().size() == 0 && pageCount == 0) {
            //没有数据
            recycleAddress.setVisibility(View.GONE);
            rlEmpty.setVisibility(View.VISIBLE);
            smartRefresh.finishLoadMore();
            smartRefresh.finishRefresh();
            return;
        }
        recycleAddress.setVisibility(View.VISIBLE);
        rlEmpty.setVisibility(View.GONE);
        // A response with pageCount 0 replaces all rows, and both a search and a refresh produce
        // that case. Any other response appends its rows.
        if (pageCount == 0) {
            smartRefresh.finishRefresh();
            addressAdapter.refresh(respons.getData());
        } else {
            if (page > 0 && respons.getData().size() == 0) {
                // Marks the list as exhausted, so the load-more footer stops asking for more.
                smartRefresh.finishLoadMoreWithNoMoreData();
                LogUtils.e("finishLoadMoreWithNoMoreData");
            } else {
                smartRefresh.finishLoadMore();
                addressAdapter.loadMore(respons.getData());
                LogUtils.e("finishLoadMore");
            }
        }
    }

    @Override
    public void onArriveStoreFailure(String msg) {
        LogUtils.e("onGettLiJuanListFailure " + msg);
        ToastUtils.showShortToast(msg);
        // Both indicators are stopped because the failed request could have come from either
        // refresh or load-more.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        //用户登录过期判断. 登录过期跳转到登录界面
        if (msg.equals("登录超时")) {
            UserManager.getInstance().logout();
            LoginAndRegisterActivity.actionStart(this, "");
            finish();
        }
    }

    @Override
    public void clickCollect(int id, int position, ArriveStoreBean bean) {
        //回传数据
        Intent mAddressIntent = new Intent();
        // These extras go back with result code 1254 to the activity that started this one for a
        // result. id and position are not used.
        mAddressIntent.putExtra("ADDRESS_DATA", bean.getReceivingAddress());
        mAddressIntent.putExtra("ADDRESS_ID", bean.getId());
        mAddressIntent.putExtra("ADDRESS_MERCHANT_NAME", bean.getCainiaoMatch());
        setResult(1254, mAddressIntent);
        finish();
    }
}
