/*
 * Lists all of the user's orders in a paged XRecyclerView. onRefresh asks the presenter for the
 * first page, onLoadMore asks for the page the last response named, and onGetOrderListSuccess
 * either replaces or extends the adapter's data and keeps the next page and the no-more flag up to
 * date. Tapping an order's goods copies its details into a goods bean and opens the goods detail
 * screen.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.adapter.AdapterBillList;
import com.obmerel.redpoint.bean.GoldGoodsBean;
import com.obmerel.redpoint.bean.IOrderList;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.contract.ContractOrderList;
import com.obmerel.redpoint.dao.net.param.ParamTradeList;
import com.obmerel.redpoint.dao.net.respone.Page;
import com.obmerel.redpoint.dao.net.respone.ResponeOrderList;
import com.obmerel.redpoint.presenter.PresenterOrderList;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

public class BillListActivity extends BaseActivity implements XRecyclerView.LoadingListener, ContractOrderList.IView, AdapterBillList.CallBack {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.recycler_bill_list)
    XRecyclerView recyclerBillList;
    private ParamTradeList paramTradeList = new ParamTradeList();
    private PresenterOrderList presenterOrderList = new PresenterOrderList(this);
    private AdapterBillList adapterBillList;
    /**
     * Starts true, so a load-more before the first response only marks the list as finished and
     * sends no request.
     */
    private boolean isNomoe = true;
    /**
     * Next page number from the last response; it is used only while isNomoe is false.
     */
    private int nextPage = 0;
    private GoldGoodsBean.DataBean goodsBean;

    public static void actionStart(Context context) {
        UiSkip.startAty(context, BillListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_list);
        ButterKnife.bind(this);
        tvBack.setText(getResources().getString(R.string.suoyoudingdan));
        initView();

    }


    private void initView() {
        recyclerBillList.setLayoutManager(new LinearLayoutManager(this));
        // Chooses one of XRecyclerView's built-in progress styles, by number, for the load-more
        // footer.
        recyclerBillList.setLoadingMoreProgressStyle(25);
        adapterBillList = new AdapterBillList(this,this);
        recyclerBillList.setAdapter(adapterBillList);
        recyclerBillList.setLoadingListener(this);
        // Loads the first page straight away, so the list fills without a pull.
        onRefresh();
    }

    @OnClick({R.id.iv_back, R.id.tv_back})
    public void onViewClicked(View view) {
        // Both the back arrow and the title text close the screen.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    public void onGetOrderListSuccess(ResponeOrderList response, List<IOrderList> listReward, Page pages) {
        // The list is replaced when there are no pages or on page 1, and extended on later pages.
        // With totalPage 3 and currentPage 2, the new rows are appended to the page-1 rows.
        if (pages.getTotalPage() != 0) {
            if (pages.getCurrentPage() == 1) {
                adapterBillList.clearOldDataAndAddNewData(listReward);
            } else {
                adapterBillList.add(listReward);
                adapterBillList.notifyDataSetChanged();
            }
        } else {
            adapterBillList.clearOldDataAndAddNewData(listReward);
        }

        // If the response names a next page, it is stored and load-more is enabled; otherwise the
        // footer shows that there is no more. For example, currentPage 1 with nextPage 2 sets
        // nextPage to 2.
        if (pages.hasNextPage()) {
            nextPage = pages.getNextPage();
            isNomoe = false;
        } else {
            isNomoe = true;
            recyclerBillList.setNoMore(true);
        }
        recyclerBillList.refreshComplete();
    }

    @Override
    public void onGetOrderListFailure(String msg) {
        // refreshComplete ends a pending load-more too.
        recyclerBillList.refreshComplete();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRefresh() {
        // Always restarts from page "0". The limit of 10 is set only here and kept for load-more
        // because the same parameter object is reused.
        paramTradeList.setPage("0");
        paramTradeList.setLimit("10");
        paramTradeList.setUserId("" + SharedPreferencesUtil.getString(this, "USER_ID", ""));
        presenterOrderList.GetOrderList(paramTradeList);
    }

    @Override
    public void onLoadMore() {
        if (isNomoe) {
            recyclerBillList.setNoMore(true);
        } else {
            // Reuses the limit from onRefresh and reads the user id again in case it has changed.
            paramTradeList.setPage(String.valueOf(nextPage));
            paramTradeList.setUserId("" + SharedPreferencesUtil.getString(this, "USER_ID", ""));
            presenterOrderList.GetOrderList(paramTradeList);
        }
    }

    @Override
    public void goHistory(IOrderList.GoodDetailBean goodDetailBean) {
        // Copies each field from the order's goods into a new bean, because
        // GoodsDetailsActivity.actionStart takes a GoldGoodsBean.DataBean.
        goodsBean = new GoldGoodsBean.DataBean();
        goodsBean.setId(goodDetailBean.id());
        goodsBean.setMainImg(goodDetailBean.mainImg());
        goodsBean.setImgList(goodDetailBean.imgList());
        goodsBean.setName(goodDetailBean.name());
        goodsBean.setPrice(goodDetailBean.price());
        goodsBean.setStockAmount(goodDetailBean.stockAmount());
        goodsBean.setWeight(goodDetailBean.weight());
        goodsBean.setSize(goodDetailBean.size());
        goodsBean.setMaterial(goodDetailBean.material());
        goodsBean.setBankId(goodDetailBean.bankId());
        goodsBean.setBankName(goodDetailBean.bankName());
        GoodsDetailsActivity.actionStart(this, goodsBean);
    }

}
