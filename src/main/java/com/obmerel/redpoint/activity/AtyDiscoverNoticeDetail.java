/*
 * Lists the entries of one notice type, read from the Intent extra "type", with pull-to-refresh
 * and load-more paging in steps of 10 through PresenterNotice. initView sets the title for types 0
 * to 5 and creates AdapterNoticeFeedBackDetail for type 5 or AdapterNoticeDetail for any other
 * type. Both adapters are built on messageData, but only one of them is ever created, so every
 * later adapter call checks type the same way. A long press asks for confirmation and sends
 * deleteNotice. A successful delete shows a toast and reloads from offset 0, and each load fills
 * the adapter from the inner list of the first returned group.
 */
package com.obmerel.redpoint.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.adapter.AdapterNoticeDetail;
import com.obmerel.redpoint.adapter.AdapterNoticeFeedBackDetail;
import com.obmerel.redpoint.bean.NoticeBean;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.contract.ContractNotice;
import com.obmerel.redpoint.dialog.DialogUtil;
import com.obmerel.redpoint.presenter.PresenterNotice;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class AtyDiscoverNoticeDetail extends BaseActivity implements ContractNotice.IView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.notice_rcy)
    RecyclerView noticeRcy;
    @BindView(R.id.smart_refresh_notice)
    SmartRefreshLayout smartRefreshNotice;
    @BindView(R.id.rlEmpty)
    RelativeLayout rlEmpty;
    private AdapterNoticeDetail adapterNoticeDetail;
    private AdapterNoticeFeedBackDetail adapterNoticeFeedBackDetail;

    /**
     * Handed to whichever adapter initView creates; the other adapter field stays null.
     */
    private List<NoticeBean.DataBeanX.DataBean> messageData;
    private PresenterNotice presenterNotice = new PresenterNotice(this);

    /**
     * Offset that onLoadMore sends. onNoticeDataSuccess sets it to pageNo plus 10, and a failed
     * load leaves it unchanged, so retrying load-more asks for the same offset.
     */
    private int page = 0;
    private NoticeBean bean;
    /**
     * Read once in initView and 0 when the extra is absent. It chooses the title and the adapter
     * and is sent with every request, so it must not change after initView.
     */
    int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discover_notice_detail);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        type = getIntent().getIntExtra("type", 0);
        // A value outside 0 to 5 leaves tvBack with whatever text the layout gives it.
        switch (type) {
            case 0:
                tvBack.setText(getResources().getString(R.string.notice_type_1));
                break;
            case 1:
                tvBack.setText(getResources().getString(R.string.notice_type_2));
                break;
            case 2:
                tvBack.setText(getResources().getString(R.string.notice_type_3));
                break;
            case 3:
                tvBack.setText(getResources().getString(R.string.notice_type_4));
                break;
            case 4:
                tvBack.setText(getResources().getString(R.string.notice_type_5));
                break;
            case 5:
                tvBack.setText(getResources().getString(R.string.feedback));
                break;
        }
        noticeRcy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        messageData = new ArrayList<>();
        // Type 5 gets the feedback adapter and every other type gets the notice-detail adapter;
        // both long-press handlers behave identically.
        if (type == 5) {
            adapterNoticeFeedBackDetail = new AdapterNoticeFeedBackDetail(this, messageData);
            noticeRcy.setAdapter(adapterNoticeFeedBackDetail);
            adapterNoticeFeedBackDetail.setOnLongClickLister(new AdapterNoticeFeedBackDetail.OnLongClickLister() {
                @Override
                public void onLongClick(View view, int type, int id) {
                    DialogUtil.showOption(AtyDiscoverNoticeDetail.this, "", getResources().getString(R.string.delete_message), getResources().getString(R.string.queren), getResources().getString(R.string.cancel)
                            , new DialogUtil.OnChooseListener() {
                                @Override
                                public void onConfirm() {
                                    // The delete is sent only after the user confirms; cancelling
                                    // does nothing.
                                    presenterNotice.deleteNotice(type, id);
                                }

                                @Override
                                public void onCancel() {

                                }
                            });

                }
            });
        } else {
            adapterNoticeDetail = new AdapterNoticeDetail(this, messageData);
            noticeRcy.setAdapter(adapterNoticeDetail);
            adapterNoticeDetail.setOnLongClickLister(new AdapterNoticeDetail.OnLongClickLister() {
                @Override
                public void onLongClick(View view, int type, int id) {
                    DialogUtil.showOption(AtyDiscoverNoticeDetail.this, "", getResources().getString(R.string.delete_message), getResources().getString(R.string.queren), getResources().getString(R.string.cancel)
                            , new DialogUtil.OnChooseListener() {
                                @Override
                                public void onConfirm() {
                                    presenterNotice.deleteNotice(type, id);
                                }

                                @Override
                                public void onCancel() {

                                }
                            });

                }
            });
        }


    }

    private void initData() {
        // The first load and pull-to-refresh ask for offset 0, while load-more asks for the
        // current page value.
        presenterNotice.getNoticeData(0, type, true);
        this.smartRefreshNotice.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenterNotice.getNoticeData(0, type, true);
            }
        });
        this.smartRefreshNotice.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after the first reply page is 10, so load-more requests offset 10; when
                // that succeeds, page becomes 20.
                presenterNotice.getNoticeData(page, type, true);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_back:
                // Unlike the list screen, this screen finishes without posting any EventBus event.
                finish();
                break;
        }
    }

    /**
     * @param event 事件总线回调
     */
    @Override
    public void onBaseEvent(BaseEvent event) {
        super.onBaseEvent(event);
        switch (event) {
            // USER_COUPONS closes this screen as well; every other event goes only to
            // BaseActivity.
            case USER_COUPONS:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onNoticeDataSuccess(NoticeBean data, int pageNo) {
        LogUtils.e("onNoticeDataSuccess data=" + data.toString());
        bean = data;
        // Same offset step as onLoadMore uses: a reply for pageNo 0 makes page 10.
        page = pageNo + 10;
        // An empty reply for offset 0 hides the list and shows rlEmpty.
        if (data.getData().size() == 0 && pageNo == 0) {
            if (noticeRcy != null) {
                noticeRcy.setVisibility(View.GONE);
            }
            if (rlEmpty != null) {
                rlEmpty.setVisibility(View.VISIBLE);
            }
            if (smartRefreshNotice != null) {
                smartRefreshNotice.finishRefresh();
            }
        } else {
            if (noticeRcy != null) {
                noticeRcy.setVisibility(View.VISIBLE);
            }
            if (rlEmpty != null) {
                rlEmpty.setVisibility(View.GONE);
            }
            if (pageNo == 0) {
                if (smartRefreshNotice != null) {
                    smartRefreshNotice.finishRefresh();
                }
                // get(0) has an element here, because for offset 0 the first test already handled
                // an empty reply; only the first group's inner list is shown.
                if (type == 5) {
                    adapterNoticeFeedBackDetail.refresh(data.getData().get(0).getData());
                } else {
                    adapterNoticeDetail.refresh(data.getData().get(0).getData());
                }
                LogUtils.e("data.getData()=" + data.getData());
            } else if (page > 0 && data.getData().size() == 0) {
                if (smartRefreshNotice != null) {
                    smartRefreshNotice.finishLoadMoreWithNoMoreData();
                }
            } else {
                if (smartRefreshNotice != null) {
                    smartRefreshNotice.finishLoadMore();
                }
                // A non-empty later page appends the first group's inner list to whichever adapter
                // initView created.
                if (type == 5) {
                    adapterNoticeFeedBackDetail.loadMore(data.getData().get(0).getData());
                } else {
                    adapterNoticeDetail.loadMore(data.getData().get(0).getData());
                }
            }
        }
    }

    @Override
    public void onNoticeDataFailure(String msg) {
        if (smartRefreshNotice != null) {
            // A failure ends both the refresh animation and any pending load-more.
            smartRefreshNotice.finishRefresh(false);
            smartRefreshNotice.finishLoadMore(false);
        }
        LogUtils.e("onNoticeDataFailure msg=" + msg);
    }

    @Override
    public void readAllNoticeSuccess(String msg) {
        // This screen sends no readAllNotice request, so the reply is only logged.
        LogUtils.e("readAllNoticeSuccess msg=" + msg);
    }

    @Override
    public void readAllNoticeFailure(String msg) {
        LogUtils.e("readAllNoticeFailure=" + msg);
    }

    @Override
    public void deleteNoticeSuccess(String msg) {
        LogUtils.e("deleteNoticeSuccess=" + msg);
        // Shows the presenter's message, then reloads offset 0 for this type so the list matches
        // the server after the delete.
        ToastUtils.showShortToast(msg, this);
        presenterNotice.getNoticeData(0, type, true);
    }

    @Override
    public void deleteNoticeFailure(String msg) {
        // Only logged; nothing was removed locally, so the list needs no restoring.
        LogUtils.e("deleteNoticeFailure=" + msg);
    }
}
