/*
 * Shows the user's notice categories in a list whose rows can be opened, cleared or swiped to
 * delete, with every request going through PresenterNotice and every answer returning through the
 * ContractNotice.IView callbacks below. onCreate binds the views, builds the adapter on
 * messageData and requests offset 0; onNoticeDataSuccess then either fills the list or shows the
 * empty view. Tapping a row calls readAllNotice for that row's type and opens AtyNoticeDetail. The
 * clear button calls readAllNotice for all rows, and its success reloads the list. Every way of
 * leaving the screen posts UPDATE_RED_ROUND on the default EventBus.
 */
package com.obmerel.redpoint.activity;

import android.content.Intent;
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
import com.obmerel.redpoint.adapter.AdapterNotice;
import com.obmerel.redpoint.bean.NoticeBean;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.contract.ContractNotice;
import com.obmerel.redpoint.dialog.DialogLoading;
import com.obmerel.redpoint.presenter.PresenterNotice;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.widget.SlideRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AtyDiscoverNotice extends BaseActivity implements ContractNotice.IView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.clear_notice_tv)
    TextView clearNoticeTv;
    @BindView(R.id.notice_rcy)
    SlideRecyclerView noticeRcy;
    @BindView(R.id.smart_refresh_notice)
    SmartRefreshLayout smartRefreshNotice;
    @BindView(R.id.rlEmpty)
    RelativeLayout rlEmpty;
    private AdapterNotice adapterNotice;

    private List<NoticeBean.DataBeanX> messageData;
    /**
     * Built when the field is initialised, with this activity as its view, so its replies arrive
     * through the IView methods of this class.
     */
    private PresenterNotice presenterNotice = new PresenterNotice(this);

    /**
     * Set to the returned pageNo plus 10 on each successful load and compared in the later-page
     * branch of onNoticeDataSuccess.
     */
    private int page = 0;
    private NoticeBean bean;
    /**
     * Created once in initView and shown only by the clear button. It is dismissed by either
     * readAllNotice callback, and onDestroy sets it to null so the null checks skip it afterwards.
     */
    private DialogLoading loading = null;//弹框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discover_notice);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        noticeRcy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        messageData = new ArrayList<>();
        // The adapter is given this same list instance, so removing from messageData at delete
        // time changes what the adapter shows.
        adapterNotice = new AdapterNotice(this, messageData);
        noticeRcy.setAdapter(adapterNotice);

        // The adapter supplies the tapped row's type. readAllNotice is sent and the detail screen
        // is started at once, without waiting for the presenter's reply.
        adapterNotice.setOnClickListener(new AdapterNotice.OnClickLister() {
            @Override
            public void onClick(View view, int type, int position) {
                LogUtils.e("type=" + type);
                presenterNotice.readAllNotice(type, true);
                Intent intent = new Intent(AtyDiscoverNotice.this, AtyNoticeDetail.class);
                intent.putExtra("type", type);
                startActivity(intent);
            }

        });
        if (loading == null) {
            loading = new DialogLoading(this);
        }
    }

    private void initData() {
        // The first load asks for offset 0 and type 0; pull-to-refresh repeats exactly this call,
        // so a refresh always reloads from the start.
        presenterNotice.getNoticeData(0, 0, false);
        this.smartRefreshNotice.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenterNotice.getNoticeData(0, 0, false);
            }
        });
        this.smartRefreshNotice.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
    }

    @OnClick({R.id.clear_notice_tv,R.id.iv_back, R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_back:
                // Both back controls post UPDATE_RED_ROUND before finishing, the same as the
                // system back path in onBackPressed.
                EventBus.getDefault().post(BaseEvent.UPDATE_RED_ROUND);
                finish();
                break;
            case R.id.clear_notice_tv:
                if (loading != null) {
                    loading.show();
                }
                // The loading dialog shown just above stays up until readAllNoticeSuccess or
                // readAllNoticeFailure dismisses it.
                presenterNotice.readAllNotice(0, false);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super starts finishing the activity; the event is still posted afterwards within the
        // same call.
        super.onBackPressed();
        EventBus.getDefault().post(BaseEvent.UPDATE_RED_ROUND);
    }
    /**
     * @param event 事件总线回调
     */
    @Override
    public void onBaseEvent(BaseEvent event) {
        super.onBaseEvent(event);
        switch (event) {
            // USER_COUPONS closes this screen; every other event is left to the BaseActivity
            // handler alone.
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
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }

    @Override
    public void onNoticeDataSuccess(NoticeBean data, int pageNo) {
        LogUtils.e("onNoticeDataSuccess data=" + data.toString());
        bean = data;
        // Example: a reply for pageNo 0 sets page to 10, and a reply for pageNo 10 sets it to 20.
        page = pageNo + 10;
        // An empty reply counts as "nothing to show" only for offset 0; an empty later page falls
        // through to the else branch and ends load-more instead.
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
            // Offset 0 replaces the adapter's whole list through refresh, while any other offset
            // appends through loadMore.
            if (pageNo == 0) {
                if (smartRefreshNotice != null) {
                    smartRefreshNotice.finishRefresh();
                }
                List<NoticeBean.DataBeanX> noticeList = data.getData();
                // types 1 and 4 are not shown in this list
                for (int i = 0; i < noticeList.size(); i++) {
                    if (noticeList.get(i).getType() == 1 || noticeList.get(i).getType() == 4) {
                        noticeList.remove(i);
                        // Stepping i back keeps the loop on the element that shifted into the
                        // removed slot. Example: types [1, 4, 2] give remove at 0 → [4, 2], remove
                        // at 0 → [2], then 2 is kept.
                        i--;
                    }
                }
                adapterNotice.refresh(noticeList);
                // The list can be empty here only because filtering removed every row, so the
                // empty view is shown again even though the list was made visible above.
                if (noticeList.size() == 0) {
                    if (noticeRcy != null) {
                        noticeRcy.setVisibility(View.GONE);
                    }
                    if (rlEmpty != null) {
                        rlEmpty.setVisibility(View.VISIBLE);
                    }
                }
            } else if (page > 0 && data.getData().size() == 0) {
                if (smartRefreshNotice != null) {
                    smartRefreshNotice.finishLoadMoreWithNoMoreData();
                }
            } else {
                if (smartRefreshNotice != null) {
                    smartRefreshNotice.finishLoadMore();
                }
                List<NoticeBean.DataBeanX> noticeList = data.getData();
                // Later pages are filtered the same way before they are appended.
                for (int i = 0; i < noticeList.size(); i++) {
                    if (noticeList.get(i).getType() == 1 || noticeList.get(i).getType() == 4) {
                        noticeList.remove(i);
                        i--;
                    }
                }
                adapterNotice.loadMore(noticeList);
            }
            // The delete listener is set only once the adapter holds rows, and it is set again
            // after every load that leaves rows in place.
            if (adapterNotice.getList().size() > 0) {
                adapterNotice.setOnDeleteClickListener(new AdapterNotice.OnDeleteClickLister() {
                    @Override
                    public void onDeleteClick(View view, int type, int position) {
                        LogUtils.e("onDeleteClick");
                        // position is used directly as an index into messageData, and the row
                        // disappears locally before the server answers; the request carries the
                        // row's type with 0 as the second argument.
                        messageData.remove(position);
                        adapterNotice.notifyDataSetChanged();
                        noticeRcy.closeMenu();
                        presenterNotice.deleteNotice(type, 0);
                    }
                });
            }
        }
    }

    @Override
    public void onNoticeDataFailure(String msg) {
        // Ends the refresh animation as failed; a pending load-more is not ended here.
        if (smartRefreshNotice != null) {
            smartRefreshNotice.finishRefresh(false);
        }
        LogUtils.e("onNoticeDataFailure msg=" + msg);
    }

    @Override
    public void readAllNoticeSuccess(String msg) {
        LogUtils.e("readAllNoticeSuccess msg=" + msg);
        // Reloads from offset 0, closes the dialog the clear button opened and posts
        // UPDATE_RED_ROUND.
        presenterNotice.getNoticeData(0, 0, false);
        if (loading != null) {
            loading.dismiss();
        }
        EventBus.getDefault().post(BaseEvent.UPDATE_RED_ROUND);

    }

    @Override
    public void readAllNoticeFailure(String msg) {
        if (loading != null) {
            loading.dismiss();
        }
        LogUtils.e("readAllNoticeFailure=" + msg);
    }

    @Override
    public void deleteNoticeSuccess(String msg) {
        // Only logged, because the row was already removed locally when the delete was sent.
        LogUtils.e("deleteNoticeSuccess=" + msg);
    }

    @Override
    public void deleteNoticeFailure(String msg) {
        LogUtils.e("deleteNoticeFailure=" + msg);
        // Reload from offset 0 so the locally removed row comes back.
        presenterNotice.getNoticeData(0, 0, false);
    }
}
