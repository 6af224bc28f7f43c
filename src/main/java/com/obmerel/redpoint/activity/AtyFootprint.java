/*
 * Shows the user's footprint records as an expandable list grouped by date, with pull-to-refresh,
 * load-more paging and deletion of one item, a selected set or everything.
 * PresenterGetFootprintList does the network work and reports back through the
 * ContractFootprintList.IView callbacks implemented here. Each page of rows is bucketed by
 * formatted creation date into group headers and child lists, then handed to FootprintAdapter. The
 * field page holds a row offset that grows by 10 per loaded page and shrinks as rows are deleted
 * locally, so later load-more requests stay aligned. Deletions change the local lists only after
 * the presenter reports success.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.adapter.FootprintAdapter;
import com.obmerel.redpoint.bean.FootprintBean;
import com.obmerel.redpoint.bean.GroupMerchant;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.bean.event.CreateCounPonsDialogEvent;
import com.obmerel.redpoint.business.UserManager;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.contract.ContractFootprintList;
import com.obmerel.redpoint.dao.net.respone.ListResponse;
import com.obmerel.redpoint.dialog.DeleteFootprintDialog;
import com.obmerel.redpoint.dialog.PushCouponsDialog;
import com.obmerel.redpoint.presenter.PresenterGetFootprintList;
import com.obmerel.redpoint.util.DateUtils;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.util.Logs;
import com.obmerel.redpoint.util.SharedPreferencesUtil;
import com.obmerel.redpoint.util.ToastUtils;
import com.obmerel.redpoint.widget.OnClickDeleteListenter;
import com.obmerel.redpoint.widget.SwipeExpandableListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class AtyFootprint extends BaseActivity implements ContractFootprintList.IView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.expand_lv)
    SwipeExpandableListView expandLv;
    @BindView(R.id.rlEmpty)
    RelativeLayout rlEmpty;
    @BindView(R.id.edit_management)
    TextView editManagement;
    @BindView(R.id.imageView5)
    ImageView imageView5;
    @BindView(R.id.textView_message)
    TextView textViewMessage;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.all_choose_settlement)
    ImageView allChooseSettlement;
    @BindView(R.id.go_settlement_tv)
    TextView goSettlementTv;
    @BindView(R.id.edit_settlement)
    RelativeLayout editSettlement;
    @BindView(R.id.all_choose_settlement_tv)
    TextView allChooseSettlementTv;
    @BindView(R.id.settlement_ll)
    LinearLayout settlementLl;
    /**
     * Parallel to mItemSet: the header at index i describes the child list at index i, so removals
     * must hit both at the same index.
     */
    private ArrayList<GroupMerchant> mGroupList;
    private ArrayList<ArrayList<FootprintBean>> mItemSet;
    private FootprintAdapter adapter;
    private String userId = "0";
    /**
     * Row offset for the next load-more request, not a page number; set from the last requested
     * offset plus 10 and lowered by deleteSelected.
     */
    private int page = 0;
    private final PresenterGetFootprintList presenterFootprintList =
            new PresenterGetFootprintList(this);
    private boolean isClickAnyRaido;
    private boolean isShowEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_footprint);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * Starts the screen with an empty bundle, so no extras are needed to open it.
     */
    public static void actionStart(Context context) {
        Bundle bundle = new Bundle();
        UiSkip.startAty(context, AtyFootprint.class, bundle);
    }


    /**
     * Builds the adapter on the same list objects that deleteSelected later edits, then wires
     * list, refresh and delete controls; onCreate runs it after initView has already sent the
     * first request.
     */
    private void initData() {
        mItemSet = new ArrayList<ArrayList<FootprintBean>>();
        mGroupList = new ArrayList<GroupMerchant>();
        adapter = new FootprintAdapter(this, mGroupList, mItemSet, expandLv);
        expandLv.setAdapter(adapter);
        expandLv.setGroupIndicator(null);
        // Single-item delete from a row: a confirm dialog asks first, and nothing changes locally
        // until the presenter's success callback.
        adapter.setOnClickDeleteListenter(
                new OnClickDeleteListenter() {

                    @Override
                    public void onItemClick(View v, int groupPosition, int childPosition,
                            int id, boolean isJustOneItem) {
                        new DeleteFootprintDialog(AtyFootprint.this,
                                new DeleteFootprintDialog.OnConfirmLisen() {
                                    @Override
                                    public void onClick() {
                                        // Marks the tapped item as the only selected item so the
                                        // sweep in deleteSelected removes just it locally once the
                                        // server confirms the delete.
                                        for (ArrayList<FootprintBean> items : mItemSet) {
                                            for (FootprintBean item : items) {
                                                item.setSelected(false);
                                            }
                                        }
                                        // Indexes come from the adapter at tap time, so they
                                        // assume the lists have not shifted since the row was
                                        // shown.
                                        mItemSet.get(groupPosition).get(childPosition)
                                                .setSelected(true);
                                        // The numeric id is sent as a string; the last flag false
                                        // means this is not a delete-all, and groupPosition lets
                                        // deleteSelected drop the whole group when isJustOneItem
                                        // is set.
                                        presenterFootprintList.deleteFootprint(""
                                                        + id, isJustOneItem,
                                                groupPosition, false);
                                    }
                                }).show();
                        LogUtils.d("删除成功");
                    }
                }
        );
        // Pull-to-refresh restarts from offset 0; onFootprintListSuccess sees pagecount 0 and
        // replaces the adapter data instead of appending.
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                getData(0, false);
            }
        });
        // Load-more requests from the current offset, e.g. after pages at 0 and 10 it asks for 20.
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData(page, false);
            }
        });
        // The edit button deletes everything after confirmation: an empty id string with the
        // delete-all flag true, which deleteSelected handles by clearing both lists.
        editManagement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new DeleteFootprintDialog(AtyFootprint.this,
                        new DeleteFootprintDialog.OnConfirmLisen() {
                            @Override
                            public void onClick() {

                                presenterFootprintList
                                        .deleteFootprint("", false, 0, true);
                            }
                        }).show();

            }
        });
        // Toggles the select-all icon's selected state and pushes that state to every item through
        // the adapter.
        allChooseSettlement.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (allChooseSettlement.isSelected()) {
                            allChooseSettlement.setSelected(false);
                        } else {
                            allChooseSettlement.setSelected(true);
                        }
                        adapter.selectAll(allChooseSettlement.isSelected());
                    }
                });
        // setOnClickListener keeps a single listener, so this one is what the select-all icon
        // runs.
        allChooseSettlement.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (allChooseSettlement.isSelected()) {
                            allChooseSettlement.setSelected(false);
                        } else {
                            allChooseSettlement.setSelected(true);
                        }
                        adapter.selectAll(allChooseSettlement.isSelected());
                    }
                });
    }


    /**
     * Reads the stored user id and sends the first list request at offset 0; the select-all icon
     * starts unselected.
     */
    private void initView() {
        mItemSet = new ArrayList<ArrayList<FootprintBean>>();
        userId = SharedPreferencesUtil.getString(this, "USER_ID", "");
        smartRefresh = (SmartRefreshLayout) findViewById(R.id.smart_refresh);
        presenterFootprintList.getFootprintList(page, false);
        allChooseSettlement.setSelected(false);
    }

    private void getData(int page, boolean isDeleFresh) {

        presenterFootprintList.getFootprintList(page, isDeleFresh);

    }


    @OnClick({R.id.iv_back, R.id.go_settlement_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.go_settlement_tv:
                // Deletes only if at least one item is selected; otherwise it just logs.
                if (isAnyRaidoClick()) {
                    new DeleteFootprintDialog(AtyFootprint.this,
                            new DeleteFootprintDialog.OnConfirmLisen() {
                                @Override
                                public void onClick() {
                                    // Joins the ids of every selected item with a trailing comma,
                                    // e.g. selected ids 12 and 15 give "12,15,".
                                    StringBuffer stringBuffer = new StringBuffer();
                                    for (int i = 0; i < mItemSet.size(); i++) {
                                        for (int j = 0; j < mItemSet.get(i).size(); j++) {
                                            if (mItemSet.get(i).get(j).isSelected()) {
                                                stringBuffer.append(mItemSet.get(i).get(j).getId()
                                                        + ",");
                                            }
                                        }

                                    }
                                    // Flags false and 0 route deleteSelected to its sweep, which
                                    // removes each selected item locally after success.
                                    presenterFootprintList.deleteFootprint(stringBuffer.toString(),
                                            false, 0, false);
                                }
                            }).show();
                } else {
                    LogUtils.d("请先选择");
                }
                break;
            default:
        }
    }

    @Override
    public void onBaseEvent(BaseEvent baseEvent) {
        super.onBaseEvent(baseEvent);
        // A USER_COUPONS event closes this screen; all other events only get the base handling.
        switch (baseEvent) {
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

    /**
     * EventBus delivers this on the main thread; for type 0 it shows the coupon dialog with the
     * event's list and count, then clears the pending push event held by the application object.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShowCouponsDialog(CreateCounPonsDialogEvent event) {
        if (event.getType() == 0) {
            new PushCouponsDialog(AtyFootprint.this, event.getList(), event.getCount()).show();
            AppRpApplication.getInstance().setPush_event(null);
        }
    }

    /**
     * Handles one page of rows: pagecount is the offset that was requested, and the rows are
     * regrouped by day before the adapter either replaces or appends them.
     */
    @Override
    public void onFootprintListSuccess(ListResponse<FootprintBean> response, int pagecount,
            boolean isDeleFresh) {
        LogUtils.e("onShopCartListSuccess response=" + response.toString());
        // Assumes 10 rows per page: a reply for offset 10 sets the next offset to 20 whether or
        // not the page was full.
        page = pagecount + 10;
        // An empty first page means no records at all: show the empty view, stop both indicators,
        // hide the edit button and skip the adapter.
        if (response.getData().size() == 0 && pagecount == 0) {
            expandLv.setVisibility(View.GONE);
            rlEmpty.setVisibility(View.VISIBLE);
            smartRefresh.finishLoadMore();
            smartRefresh.finishRefresh();
            editManagement.setVisibility(View.INVISIBLE);
            return;
        } else {
            expandLv.setVisibility(View.VISIBLE);
            rlEmpty.setVisibility(View.GONE);
            editManagement.setVisibility(View.VISIBLE);
        }
        List<FootprintBean> footprintBeansList = response.getData();
        ArrayList<GroupMerchant> groupList = new ArrayList<>();
        ArrayList<ArrayList<FootprintBean>> itemSet = new ArrayList<>();
        // group the footprints by their formatted creation date
        Map<String, List<FootprintBean>> listMap = new LinkedHashMap<>();
        for (FootprintBean bean : footprintBeansList) {
            if (listMap.containsKey(changeTime("" + bean.getCreateTime()))) {
                listMap.get("" + changeTime("" + bean.getCreateTime())).add(bean);
            } else {
                List<FootprintBean> itemBeanList = new ArrayList<>();
                itemBeanList.add(bean);
                listMap.put("" + changeTime("" + bean.getCreateTime()), itemBeanList);
            }
        }
        LogUtils.e("groupBy=" + listMap.toString());
        for (Map.Entry<String, List<FootprintBean>> stringListEntry : listMap.entrySet()) {
            Logs.e("分组",
                    stringListEntry.getKey() + ":" + stringListEntry.getValue());
        }
        for (Map.Entry<String, List<FootprintBean>> dateEntry : listMap.entrySet()) {
            // The header text is recomputed from the group's first row, so it equals the map key.
            String time = changeTime("" + dateEntry.getValue().get(0).getCreateTime());
            GroupMerchant groupMerchant = new GroupMerchant();
            groupMerchant.setName(time);
            groupList.add(groupMerchant);
            LogUtils.e("groupMerchant=" + groupMerchant.toString());
            // The cast holds because every value in the map was created as an ArrayList above.
            itemSet.add((ArrayList<FootprintBean>) dateEntry.getValue());

        }

        LogUtils.e("临时itemSet=" + itemSet.toString());
        LogUtils.e("临时itemSet size=" + itemSet.size());
        LogUtils.e("临时groupList=" + groupList.toString());
        LogUtils.e("临时groupList size=" + groupList.size());

        // Offset 0 means a refresh, so the adapter data is replaced; a later page with no rows
        // ends paging with the no-more-data state; any other page is appended.
        if (pagecount == 0) {
            smartRefresh.finishRefresh();
            adapter.refresh(groupList, itemSet);
        } else if (page > 0 && response.getData().size() == 0) {
            smartRefresh.finishLoadMoreWithNoMoreData();
            LogUtils.e("finishLoadMoreWithNoMoreData");
        } else {
            smartRefresh.finishLoadMore();
            adapter.loadMore(groupList, itemSet);
            LogUtils.e("finishLoadMore");
        }
        // Every group is expanded after each update so children are visible without tapping
        // headers.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            expandLv.expandGroup(i);
            LogUtils.e("getGroupCount()=" + adapter.getGroupCount());
        }
    }

    /**
     * Stops both indicators so the spinner does not hang; a message equal to the fixed text below
     * signs the user out, opens the login screen and closes this one.
     */
    @Override
    public void onFootprintFailure(String msg) {
        LogUtils.e("onGettLiJuanListFailure " + msg);
        ToastUtils.showShortToast(msg);
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        if (msg.equals("登录超时")) {
            UserManager.getInstance().logout();
            LoginAndRegisterActivity.actionStart(this, "");
            finish();
        }
    }

    /**
     * Runs after the server accepted a delete, then passes the same flags that were given to
     * deleteFootprint on to deleteSelected.
     */
    @Override
    public void onFootprintDeleteSuccess(JSONObject respons, boolean isJustOneItem, int positon,
            boolean isDeleAll) {

        deleteSelected(isJustOneItem, positon, isDeleAll);
        ToastUtils.showShortToast(getResources().getString(R.string.delete_success));

    }

    @Override
    public void onFootprintDeletFailure(String msg) {
        LogUtils.e("onGettLiJuanListFailure " + msg);
        ToastUtils.showShortToast(msg);
        if (msg.equals("登录超时")) {
            UserManager.getInstance().logout();
            LoginAndRegisterActivity.actionStart(this, "");
            finish();
        }
    }


    /**
     * Returns true at the first selected item in any group; false when nothing is selected or the
     * lists are empty.
     */
    private boolean isAnyRaidoClick() {
        for (int i = 0; i < mItemSet.size(); i++) {
            for (int j = 0; j < mItemSet.get(i).size(); j++) {
                if (mItemSet.get(i).get(j).isSelected()) {
                    LogUtils.e("没有选中");
                    return true;
                }
            }

        }
        return false;
    }


    /**
     * Mirrors a confirmed delete in the local lists and keeps the load-more offset in step by
     * lowering page by one for each removed row.
     */
    private void deleteSelected(boolean isJustOneItem, int positon,
            boolean isDeleAll) {

        LogUtils.d("mItemSet 删除前=" + mItemSet.toString());
        // Delete-all resets the offset to 0, empties both parallel lists and shows the empty view
        // with the edit button hidden.
        if (isDeleAll) {
            page = 0;
            mGroupList.clear();
            mItemSet.clear();
            adapter.delteRefresh();
            expandLv.setVisibility(View.GONE);
            rlEmpty.setVisibility(View.VISIBLE);
            editManagement.setVisibility(View.INVISIBLE);
            return;
        }
        // Drops the whole group at positon from both lists and subtracts its row count, e.g. page
        // 20 with a 3-row group becomes 17.
        if (isJustOneItem) {
            page -= mItemSet.get(positon).size();
            mGroupList.remove(positon);
            mItemSet.remove(positon);
        }
        // Removes each selected item. The j-- re-checks the index after a removal because later
        // items shift down: [a*, b*, c] removes a at j=0, then checks b at j=0 again.
        for (int i = 0; i < mItemSet.size(); i++) {
            for (int j = 0; j < mItemSet.get(i).size(); j++) {
                if (mItemSet.get(i).get(j).isSelected()) {
                    mItemSet.get(i).remove(j);
                    page--;
                    j--;
                }
            }

        }
        // True as soon as any group still has at least one row; groups left empty by the sweep do
        // not count.
        boolean isCanShow = false;
        for (int i = 0; i < mItemSet.size(); i++) {
            for (int j = 0; j < mItemSet.get(i).size(); j++) {
                if (mItemSet.get(i).size() > 0) {
                    isCanShow = true;
                    break;
                }
            }
        }
        LogUtils.d("mItemSet 删除后=" + mItemSet.toString());

        // Redraws the adapter from the edited lists before the empty view or list visibility is
        // chosen.
        adapter.delteRefresh();
        if (isCanShow) {
            expandLv.setVisibility(View.VISIBLE);
            rlEmpty.setVisibility(View.GONE);

        } else {
            expandLv.setVisibility(View.GONE);
            rlEmpty.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Returns false at the first unselected item; with no items at all it returns true.
     */
    private boolean isAllRaidoClick() {
        for (int i = 0; i < mItemSet.size(); i++) {
            for (int j = 0; j < mItemSet.get(i).size(); j++) {
                if (!mItemSet.get(i).get(j).isSelected()) {
                    LogUtils.e("没有选中");
                    return false;
                }
            }

        }
        return true;
    }


    /**
     * Formats a millisecond timestamp string as a short date with DateUtils.FORMAT_SHORT; a
     * non-numeric string makes Long.valueOf throw, the exception is only printed, and the empty
     * default is returned.
     */
    private String changeTime(String time) {

        String date = "";
        try {
            date = DateUtils.format(new Date(Long.valueOf(time)), DateUtils.FORMAT_SHORT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }
}
