/*
 * Shows a paged list from one of two sources, chosen by an int extra: type 1 requests the share
 * list and any other value requests the reward list. onRefresh requests the first page with offset
 * 0, and onLoadMore requests the offset saved in nextPage. Both use the same ParamTradeList, so
 * the user id and limit set there carry over. The success callback replaces or appends rows, keeps
 * nextPage and isNomoe up to date, and switches between the list and an empty view.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.adapter.AdapterShareList;
import com.obmerel.redpoint.bean.IShareList;
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.contract.ContractShareList;
import com.obmerel.redpoint.dao.net.param.ParamTradeList;
import com.obmerel.redpoint.presenter.PresenterShareList;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

public class AtyShareJiangliMore extends BaseActivity implements ContractShareList.IView, XRecyclerView.LoadingListener {
    public static final String KEY_SHARE_ID = "KEY_SHARE_ID";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.xrecyclerviewSharelist)
    XRecyclerView xrecyclerviewSharelist;
    @BindView(R.id.rlEmpty)
    RelativeLayout rlEmpty;
    @BindView(R.id.textView_message)
    TextView textViewMessage;
    private PresenterShareList presenterShareList = new PresenterShareList(this);
    private AdapterShareList adapter;
    private ParamTradeList paramTradeList = new ParamTradeList();
    /**
     * Item offset for the next load-more request, not a page number.
     */
    private int nextPage = 0;
    /**
     * Starts true, so a load-more before the first non-empty response only marks the end of the
     * list.
     */
    private boolean isNomoe = true;
    /**
     * 1 selects the share list and its texts, and any other value selects the reward list.
     */
    private int type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifilist);
        ButterKnife.bind(this);
        initView();
        // Called directly here to load the first page when the screen opens.
        onRefresh();
    }

    private void initView() {
        // Falls back to 1 when the extra is missing.
        type = getIntent().getIntExtra(KEY_SHARE_ID, 1);
        if (type == 1) {
            tvBack.setText(getResources().getString(R.string.yaoqinghaoyou2));
        } else {
            tvBack.setText(getResources().getString(R.string.hongdianjiangli));
        }
        xrecyclerviewSharelist.setLayoutManager(new LinearLayoutManager(this));
        // progress style id used for the "load more" footer
        xrecyclerviewSharelist.setLoadingMoreProgressStyle(25);
        adapter = new AdapterShareList(this);
        xrecyclerviewSharelist.setAdapter(adapter);
        xrecyclerviewSharelist.setLoadingListener(this);
    }

    public static void actionStart(Context context, int id) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_SHARE_ID, id);
        UiSkip.startAty(context, AtyShareJiangliMore.class, bundle);
    }

    @OnClick({R.id.iv_back, R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_back:
                finish();
                break;
            default:
        }
    }

    @Override
    public void onGetShareListSuccess(List<IShareList> listReward, int pages) {
        // The presenter passes 0 for every page, so the offset asked for is taken from the
        // request. It advances by the limit of 10: a response for page 0 sets it to 10, then 20,
        // and so on.
        pages = Integer.parseInt(paramTradeList.getPage());
        nextPage = pages + 10;
        // A response for offset 0 always replaces the adapter's contents, even when it is empty,
        // so a refresh that returns nothing clears the old rows, while an empty later page leaves
        // them in place.
        if (listReward.size() != 0) {
            if (pages == 0) {
                adapter.clearOldDataAndAddNewData(listReward);
            } else {
                adapter.add(listReward);
                adapter.notifyDataSetChanged();
            }
        } else if (pages == 0) {
            adapter.clearOldDataAndAddNewData(listReward);
        }
        // Only an empty page ends paging. For example, 7 rows at offset 0 set nextPage to 10 and
        // allow one more request, and an empty reply to that request then marks no more.
        if (listReward.size() > 0) {
            isNomoe = false;
        } else {
            isNomoe = true;
            xrecyclerviewSharelist.setNoMore(true);
        }
        // The empty view appears only when the first page itself has no rows.
        if (listReward.size() == 0 && pages == 0) {
            rlEmpty.setVisibility(View.VISIBLE);
            if (type == 1) {
                textViewMessage.setText(getResources().getString(R.string.haimeiyouyaoqing));
            } else {
                textViewMessage.setText(getResources().getString(R.string.kongkongdangdang));
            }
            xrecyclerviewSharelist.setVisibility(View.GONE);
        } else {
            rlEmpty.setVisibility(View.GONE);
            xrecyclerviewSharelist.setVisibility(View.VISIBLE);
        }
        xrecyclerviewSharelist.refreshComplete();
    }

    @Override
    public void onGetShareListFailure(String msg) {
        ToastUtils.showShortToast(msg);
        xrecyclerviewSharelist.refreshComplete();
        // A failure whose message matches this fixed text also logs the user out, opens the login
        // screen with an empty argument and closes this screen.
        if (msg.equals("登录超时")) {
            UserManager.getInstance().logout();
            LoginAndRegisterActivity.actionStart(this, "");
            finish();
        }
    }

    @Override
    public void onRefresh() {
        // A refresh restarts from offset 0 and is the only place the limit of 10 is set; later
        // loads reuse it through the shared request object.
        nextPage = 0;
        paramTradeList.setUserId("" + SharedPreferencesUtil.getString(this, "USER_ID", ""));
        paramTradeList.setPage("" + 0);
        paramTradeList.setLimit("" + 10);
        if (type == 1) {
            presenterShareList.GetShareList(paramTradeList);
        } else {
            presenterShareList.GetJiangliList(paramTradeList);
        }

    }

    @Override
    public void onLoadMore() {
        if (isNomoe) {
            xrecyclerviewSharelist.setNoMore(true);
            return;
        } else {
            paramTradeList.setUserId("" + SharedPreferencesUtil.getString(this, "USER_ID", ""));
            // Uses the offset computed in the last successful response.
            paramTradeList.setPage("" + nextPage);
            if (type == 1) {
                presenterShareList.GetShareList(paramTradeList);
            } else {
                presenterShareList.GetJiangliList(paramTradeList);
            }
        }

    }
}
