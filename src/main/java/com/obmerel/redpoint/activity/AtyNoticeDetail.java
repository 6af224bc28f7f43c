/*
 * Lists the items of one notice type, chosen by the "type" extra that AtyNotice puts on its
 * Intent. The type picks both the title and one of two adapters: type 5 uses
 * AdapterNoticeFeedBackDetail and any other value uses AdapterNoticeDetail. Only that one adapter
 * is ever created, so every later adapter call branches on type the same way. Data comes from
 * PresenterNotice in detail mode, with pull-to-refresh from offset 0 and load-more from the stored
 * page offset. Long-pressing an item asks for confirmation, deletes it by type and id, and reloads
 * from offset 0 once the delete succeeds.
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

public class AtyNoticeDetail extends BaseActivity implements ContractNotice.IView {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.notice_rcy)
    RecyclerView noticeRcy;
    @BindView(R.id.smart_refresh_notice)
    SmartRefreshLayout smartRefreshNotice;
    @BindView(R.id.rlEmpty)
    RelativeLayout rlEmpty;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    private PresenterNotice presenterNotice = new PresenterNotice(this);

    private NoticeBean bean;
    /**
     * Offset for the next load-more, kept 10 past the offset of the last successful response.
     */
    private int page = 0;
    /**
     * Shared with whichever adapter initView creates.
     */
    private List<NoticeBean.DataBeanX.DataBean> messageData;
    private AdapterNoticeDetail adapterNoticeDetail;
    /**
     * Read from the Intent in initView and used for the title, the adapter choice and every
     * presenter request. It is 0 when the extra is missing.
     */
    int type = 0;
    private AdapterNoticeFeedBackDetail adapterNoticeFeedBackDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        type = getIntent().getIntExtra("type", 0);
        // Values outside 0 to 5 leave the title text as the layout set it.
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
        // Only one adapter field is set and the other stays null, so onNoticeDataSuccess must test
        // type == 5 the same way before calling into an adapter.
        if (type == 5) {
            adapterNoticeFeedBackDetail = new AdapterNoticeFeedBackDetail(this, (ArrayList<NoticeBean.DataBeanX.DataBean>) messageData);
            noticeRcy.setAdapter(adapterNoticeFeedBackDetail);
            adapterNoticeFeedBackDetail.setOnLongClickLister(new AdapterNoticeFeedBackDetail.OnLongClickLister() {
                @Override
                public void onLongClick(View view, int type, int id) {
                    DialogUtil.showOption(AtyNoticeDetail.this, "", getResources().getString(R.string.delete_message), getResources().getString(R.string.queren), getResources().getString(R.string.cancel), new DialogUtil.OnChooseListener() {
                        @Override
                        public void onConfirm() {
                            // The deletion is sent only after confirmation, and
                            // deleteNoticeSuccess then reloads from offset 0. Cancel does nothing.
                            presenterNotice.deleteNotice(type, id);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            });
        } else {
            adapterNoticeDetail = new AdapterNoticeDetail(this, (ArrayList<NoticeBean.DataBeanX.DataBean>) messageData);
            noticeRcy.setAdapter(adapterNoticeDetail);
            adapterNoticeDetail.setOnLongClickLister(new AdapterNoticeDetail.OnLongClickLister() {
                @Override
                public void onLongClick(View view, int type, int id) {
                    DialogUtil.showOption(AtyNoticeDetail.this, "", getResources().getString(R.string.delete_message), getResources().getString(R.string.queren), getResources().getString(R.string.cancel), new DialogUtil.OnChooseListener() {
                        @Override
                        public void onConfirm() {
                            // Same confirm-then-delete flow as the feedback adapter's handler,
                            // using the pressed item's type and id.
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
        // Passing true asks for the items of this type rather than the category list.
        presenterNotice.getNoticeData(0, type, true);

        smartRefreshNotice.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenterNotice.getNoticeData(0, type, true);
            }
        });

        smartRefreshNotice.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses page as the last success left it: after the first load at offset 0 it asks
                // for offset 10, and after that for offset 20.
                presenterNotice.getNoticeData(page, type, true);
            }
        });
    }

    @OnClick({R.id.tv_back, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onBaseEvent(BaseEvent event) {
        super.onBaseEvent(event);
        switch (event) {
            // USER_COUPONS closes this screen; other events only reach the base class handler.
            case USER_COUPONS:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNoticeDataSuccess(NoticeBean data, final int page) {
        LogUtils.e("onNoticeDataSuccess data=" + data.toString());
        bean = data;
        // A response for offset 10 sets page to 20, which the next load-more then requests.
        this.page = page + 10;

        // An empty first page shows rlEmpty in place of the list and ends the refresh spinner.
        if (data.getData().size() == 0 && page == 0) {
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
            if (page == 0) {
                if (smartRefreshNotice != null) {
                    smartRefreshNotice.finishRefresh();
                }
                if (type == 5) {
                    // Only the inner item list of the first returned entry is shown; any further
                    // entries in data.getData() are not used.
                    adapterNoticeFeedBackDetail.refresh(data.getData().get(0).getData());
                } else {
                    adapterNoticeDetail.refresh(data.getData().get(0).getData());
                }
                LogUtils.e("data.getData()=" + data.getData());
            } else {
                // On a later page, an empty response marks the end, so the layout stops offering
                // load-more.
                if (this.page > 0 && data.getData().size() == 0) {
                    if (smartRefreshNotice != null) {
                        smartRefreshNotice.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    if (smartRefreshNotice != null) {
                        smartRefreshNotice.finishLoadMore();
                    }
                    if (type == 5) {
                        // Appends the first entry's items after those the adapter already holds.
                        adapterNoticeFeedBackDetail.loadMore(data.getData().get(0).getData());
                    } else {
                        adapterNoticeDetail.loadMore(data.getData().get(0).getData());
                    }
                }
            }
        }
    }

    @Override
    public void onNoticeDataFailure(String msg) {
        if (smartRefreshNotice != null) {
            // Both are ended as failed because this callback serves pull-to-refresh and load-more
            // alike.
            smartRefreshNotice.finishRefresh(false);
            smartRefreshNotice.finishLoadMore(false);
        }
        LogUtils.e("onNoticeDataFailure msg=" + msg);
    }

    @Override
    public void readAllNoticeSuccess(String msg) {
        LogUtils.e("readAllNoticeSuccess msg=" + msg);
    }

    @Override
    public void readAllNoticeFailure(String msg) {
        LogUtils.e("readAllNoticeFailure=" + msg);
    }

    @Override
    public void deleteNoticeSuccess(String msg) {
        LogUtils.e("deleteNoticeSuccess=" + msg);
        ToastUtils.showShortToast(msg, this);
        // Reloads from offset 0 so the deleted item disappears. The new response also resets page
        // to 10.
        presenterNotice.getNoticeData(0, type, true);
    }

    @Override
    public void deleteNoticeFailure(String msg) {
        // The list is left unchanged here because nothing was removed locally before the request
        // was sent.
        LogUtils.e("deleteNoticeFailure=" + msg);
    }
}
