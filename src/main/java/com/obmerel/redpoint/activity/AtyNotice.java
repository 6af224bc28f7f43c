/*
 * Shows the notice categories returned by the presenter in list mode and lets the user open one,
 * mark categories read or delete one. PresenterNotice calls back into the IView methods below.
 * onNoticeDataSuccess chooses between the empty view and the list, drops entries of types 1 and 4,
 * and hands the rest to AdapterNotice. Tapping a row marks that type read and opens
 * AtyNoticeDetail with the type as an Intent extra, while the clear button marks everything read
 * and shows a loading dialog until the read callback arrives. Leaving by either back view or the
 * system back key posts UPDATE_RED_ROUND on the default EventBus.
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

public class AtyNotice extends BaseActivity implements ContractNotice.IView {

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
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * Created during field initialization, before onCreate runs, so the presenter holds this
     * activity as its view from the start.
     */
    private PresenterNotice presenterNotice = new PresenterNotice(this);

    private NoticeBean bean;
    /**
     * Offset for the next request, set to the last loaded offset plus 10. This screen never
     * requests past offset 0 because its load-more listener is empty.
     */
    private int page = 0;
    /**
     * Handed to the adapter at creation and edited directly by the delete handler set in
     * onNoticeDataSuccess.
     */
    private List<NoticeBean.DataBeanX> messageData;
    private AdapterNotice adapterNotice;

    private DialogLoading loading = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        noticeRcy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        messageData = new ArrayList<>();
        // The cast succeeds because messageData was just created as an ArrayList.
        adapterNotice = new AdapterNotice(this, (ArrayList<NoticeBean.DataBeanX>) messageData);
        noticeRcy.setAdapter(adapterNotice);

        adapterNotice.setOnClickListener(new AdapterNotice.OnClickLister() {
            @Override
            public void onClick(View view, int type, int position) {
                LogUtils.e("type=" + type);
                // Marks the tapped type read before the detail screen opens. readAllNoticeSuccess
                // then reloads this list and posts UPDATE_RED_ROUND.
                presenterNotice.readAllNotice(type, true);
                Intent intent = new Intent(AtyNotice.this, AtyNoticeDetail.class);
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });


        // On first creation loading is null here. onDestroy dismisses it and sets it back to null.
        if (loading == null) {
            loading = new DialogLoading(this);
        }
    }


    private void initData() {
        // Offset 0, type 0 and false request the category list rather than the items of one type.
        // Pull-to-refresh repeats the same call.
        presenterNotice.getNoticeData(0, 0, false);

        smartRefreshNotice.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenterNotice.getNoticeData(0, 0, false);
            }
        });

        // Load-more does nothing, so only the response for offset 0 is ever shown.
        smartRefreshNotice.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });

    }

    @OnClick({R.id.tv_back, R.id.clear_notice_tv, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
            case R.id.iv_back:
                // Posted before finish so subscribers can update the unread marker. onBackPressed
                // posts the same event for the system back key.
                EventBus.getDefault().post(BaseEvent.UPDATE_RED_ROUND);
                finish();
                break;
            case R.id.clear_notice_tv:
                // The dialog is closed again in readAllNoticeSuccess or readAllNoticeFailure.
                if (loading != null) {
                    loading.show();
                }
                presenterNotice.readAllNotice(0, false);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBus.getDefault().post(BaseEvent.UPDATE_RED_ROUND);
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
        if (loading != null) {
            loading.dismiss();
            // Cleared so the read callbacks, which check loading for null, skip the dialog if they
            // arrive after destruction.
            loading = null;
        }
    }

    @Override
    public void onNoticeDataSuccess(NoticeBean data, final int page) {
        LogUtils.e("onNoticeDataSuccess data=" + data.toString());
        bean = data;
        // The stored offset runs 10 ahead of the one just loaded; a response for offset 0 sets
        // page to 10.
        this.page = page + 10;

        // An empty first page swaps the list for rlEmpty and ends the refresh spinner.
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
                List<NoticeBean.DataBeanX> notices = data.getData();
                for (int i = 0; i < notices.size(); i++) {

                    // types 1 and 4 are not listed here
                    if (notices.get(i).getType() == 1 || notices.get(i).getType() == 4) {
                        notices.remove(i);
                        // Steps back so the element that shifted into index i is tested as well.
                        // With types [1, 4, 2], index 0 is removed twice and only 2 remains.
                        i--;
                    }

                }

                adapterNotice.refresh(notices);
                // If filtering removed every entry, the screen still falls back to the empty view.
                if (notices.size() == 0) {
                    if (noticeRcy != null) {
                        noticeRcy.setVisibility(View.GONE);
                    }
                    if (rlEmpty != null) {
                        rlEmpty.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // On a page above 0, an empty batch tells the layout there is nothing more to
                // load.
                if (this.page > 0 && data.getData().size() == 0) {
                    if (smartRefreshNotice != null) {
                        smartRefreshNotice.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    if (smartRefreshNotice != null) {
                        smartRefreshNotice.finishLoadMore();
                    }
                    List<NoticeBean.DataBeanX> notices = data.getData();
                    for (int i = 0; i < notices.size(); i++) {

                        // types 1 and 4 are not listed here
                        if (notices.get(i).getType() == 1 || notices.get(i).getType() == 4) {
                            notices.remove(i);
                            i--;
                        }

                    }
                    adapterNotice.loadMore(notices);
                }
            }

            // The delete handler is set again after each non-empty load and replaces the previous
            // one.
            if (adapterNotice.getList().size() > 0) {
                adapterNotice.setOnDeleteClickListener(new AdapterNotice.OnDeleteClickLister() {
                    @Override
                    public void onDeleteClick(View view, int type, int position) {
                        LogUtils.e("onDeleteClick");
                        // The row is removed from the shared list first so it disappears at once.
                        // deleteNoticeFailure reloads the list to bring it back.
                        messageData.remove(position);
                        adapterNotice.notifyDataSetChanged();
                        noticeRcy.closeMenu();
                        // An id of 0 leaves the id out, so only the type is sent.
                        presenterNotice.deleteNotice(type, 0);
                    }
                });
            }
        }
    }

    @Override
    public void onNoticeDataFailure(String msg) {
        if (smartRefreshNotice != null) {
            // Only the refresh is ended as failed, since this screen never starts a load-more.
            smartRefreshNotice.finishRefresh(false);
        }
        LogUtils.e("onNoticeDataFailure msg=" + msg);
    }

    @Override
    public void readAllNoticeSuccess(String msg) {
        LogUtils.e("readAllNoticeSuccess msg=" + msg);
        // 获取通知消息列表，更新消息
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
        LogUtils.e("deleteNoticeSuccess=" + msg);
    }

    @Override
    public void deleteNoticeFailure(String msg) {
        LogUtils.e("deleteNoticeFailure=" + msg);
        // Reload from offset 0 so the locally removed row comes back.
        presenterNotice.getNoticeData(0, 0, false);
    }
}
