/*
 * Shows a two-pane category browser: a vertical list of parent categories next to a two-column
 * grid of that parent's subcategories, both built from one getGoodsCategory(0) request. The
 * success callback turns each parent into a MallSortFatherBean holding SortTitleBean children and
 * puts a synthetic "全部" child first in each. It then shows the first parent's children in the grid
 * and fills the parent list. Tapping a parent swaps in a new grid adapter over that parent's
 * children and moves the parent selection flag. Tapping a child flags it and opens
 * AtyMallSearchList; fatherData, mData and adapter are shared by the callback and the inner
 * adapter.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.adapter.AdapterMallSort;
import com.obmerel.redpoint.bean.GoodsCategoryBean;
import com.obmerel.redpoint.bean.MallSortFatherBean;
import com.obmerel.redpoint.bean.SortTitleBean;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriberArray;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.respone.ListResponse;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.widget.decoration.GridSectionAverageGapItemDecoration;

import java.util.ArrayList;
import java.util.List;

//商城分类首页
public class AtyMallSort extends BaseActivity {

    @BindView(R.id.recycler_sort)
    RecyclerView recyclerSort;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.sort_father_rc)
    RecyclerView sortFatherRc;

    /**
     * Grid adapter; it is replaced each time a parent is tapped, and each click callback calls
     * notifyDataSetChanged on whichever instance is current at that moment.
     */
    private AdapterMallSort adapter;
    /**
     * Set once, to the first parent's child list, when data loads; tapping another parent does not
     * reassign it.
     */
    private List<SortTitleBean> mData;
    //父级标题
    private AdapterFatherTitle fatherAdapter;
    /**
     * Null until the request succeeds; AdapterFatherTitle.data refers to this same list, so
     * selection flags set through either reference are shared.
     */
    private List<MallSortFatherBean> fatherData;

    public static void actionStart(Context c) {
        UiSkip.startAty(c, AtyMallSort.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_sort);
        ButterKnife.bind(this);
        // The request is started before initView runs, but adapters are attached only inside the
        // success callback.
        getGoodsCategoryData();
        initView();
    }

    private void initView() {
        LogUtils.e("initView");
        tvBack.setText(getResources().getString(R.string.fenlei));
        // Two columns for the subcategory grid; the parent list beside it is a plain vertical
        // list.
        recyclerSort.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerSort.addItemDecoration(new GridSectionAverageGapItemDecoration(0, 10, 0, 0));
        sortFatherRc.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Both the back icon and the back text close this screen.
     */
    @OnClick({R.id.iv_back, R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    public void onBaseEvent(BaseEvent eventType) {
        // A USER_COUPONS event also closes this screen; all other events get only the base
        // handling.
        super.onBaseEvent(eventType);
        switch (eventType) {
            case USER_COUPONS:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * 获取父级标题分类数据
     */
    private void getGoodsCategoryData() {
        ObmerelApi.getGoodsCategory(0)
                .subscribe(new ApiLoadingSubscriberArray<GoodsCategoryBean>() {
                    @Override
                    protected void onApiRequestSuccess(ListResponse<GoodsCategoryBean> model, String message) {
                        LogUtils.e("onApiRequestSuccess=" + model.toString());
                        // With null or empty data neither RecyclerView gets an adapter, and a
                        // failure only logs, so both panes stay empty.
                        if (model.getData() != null && model.getData().size() > 0) {
                            List<MallSortFatherBean> list = new ArrayList<>();
                            for (int i = 0; i < model.getData().size(); i++) {
                                List<SortTitleBean> childList = new ArrayList<>();
                                // A synthetic "全部"/"All" child with id 1000 goes in at index 0 of
                                // each parent's own server list, changing the response in place:
                                // server children A,B become 全部,A,B.
                                GoodsCategoryBean.ShopGoodsCategorysBean shopGoodsCategorysBean = new GoodsCategoryBean.ShopGoodsCategorysBean();
                                shopGoodsCategorysBean.setName("全部");
                                shopGoodsCategorysBean.setNameCn("全部");
                                shopGoodsCategorysBean.setNameEn("All");
                                shopGoodsCategorysBean.setId(1000);
                                model.getData().get(i).getShopGoodsCategorys().add(0, shopGoodsCategorysBean);
                                for (int j = 0; j < model.getData().get(i).getShopGoodsCategorys().size(); j++) {
                                    // Null children are skipped, so childList can be shorter than the
                                    // server list.
                                    if (model.getData().get(i).getShopGoodsCategorys().get(j) != null) {
                                        //最后一组的最后一项
                                        if (i == model.getData().size() - 1 && j == model.getData().get(i).getShopGoodsCategorys().size() - 1) {
                                            // Only the last child of the last parent passes false
                                            // as the third constructor argument; every other child
                                            // passes true. With two parents of three entries each
                                            // (counting 全部), only i=1, j=2 takes this branch. j is
                                            // checked against a size that includes null entries,
                                            // so if the last entry is null no child takes this
                                            // branch.
                                            childList.add(new SortTitleBean(model.getData().get(i).getShopGoodsCategorys().get(j).getName(),
                                                    0, false, false, model.getData().get(i).getShopGoodsCategorys().get(j).getId(),
                                                    model.getData().get(i).getId()));
                                        } else {
                                            childList.add(new SortTitleBean(model.getData().get(i).getShopGoodsCategorys().get(j).getName(),
                                                    0, true, false, model.getData().get(i).getShopGoodsCategorys().get(j).getId(),
                                                    model.getData().get(i).getId()));
                                        }
                                    }
                                }
                                // Only the first parent is built with true, which matches the
                                // default child list shown in the grid below; the parent adapter
                                // colours entries whose isClicked() is true in red.
                                if (i == 0) {
                                    list.add(new MallSortFatherBean(model.getData().get(i).getId(), model.getData().get(i).getName(), true, childList));
                                } else {
                                    list.add(new MallSortFatherBean(model.getData().get(i).getId(), model.getData().get(i).getName(), false, childList));
                                }
                                LogUtils.i("getMallSortFatherData list=" + list.toString());
                                LogUtils.i("list size=" + list.size());
                            }
                            // fatherData.get(0) cannot fail here because the size check above
                            // guarantees at least one parent.
                            fatherData = list;
                            //默认数据
                            mData = fatherData.get(0).getChildData();
                            LogUtils.e("mData=" + mData.toString());
                            LogUtils.e("mData size=" + mData.size());
                            //默认加载
                            adapter = new AdapterMallSort(AtyMallSort.this, mData, new AdapterMallSort.CallBack() {
                                @Override
                                public void onCategoryClick(int position, int categoryFirst, int categorySecond, String name) {
                                    LogUtils.e("clickCollect");
                                    // position indexes mData directly, so after the loop only the
                                    // tapped child is flagged; an out-of-range position clears
                                    // all.
                                    for (int i = 0; i < mData.size(); i++) {
                                        if (i == position) {
                                            mData.get(i).setClicked(true);
                                        } else {
                                            mData.get(i).setClicked(false);
                                        }
                                    }
                                    adapter.notifyDataSetChanged();
                                    //跳转到对应列表接口
                                    AtyMallSearchList.actionStart(AtyMallSort.this, categoryFirst, categorySecond, name, "", 0, false,"");
                                }
                            });
                            recyclerSort.setAdapter(adapter);
                            //加载标题
                            fatherAdapter = new AdapterFatherTitle(AtyMallSort.this, fatherData);
                            sortFatherRc.setAdapter(fatherAdapter);
                        }
                    }

                    @Override
                    protected void onApiRequestFailure(String message) {
                        LogUtils.e("onApiRequestFailure=" + message);
                    }
                });
    }

    //父级标题
    public class AdapterFatherTitle extends RecyclerView.Adapter<AdapterFatherTitle.ViewHolder> {
        private Context mContext;
        private List<MallSortFatherBean> data;

        /**
         * Inner, non-static class so its click handler can reach fatherData, adapter and
         * recyclerSort of the enclosing activity; data is the same list as fatherData.
         */
        public AdapterFatherTitle(Context context, List<MallSortFatherBean> listBeans) {
            mContext = context;
            data = listBeans;
        }

        @NonNull
        @Override
        public AdapterFatherTitle.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_mall_title, viewGroup, false);
            return new AdapterFatherTitle.ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull AdapterFatherTitle.ViewHolder viewHolder, final int position) {
            // Red marks the selected parent and black the others, driven by the flag set in the
            // click handler below.
            if (data.get(position).isClicked()) {
                viewHolder.cate_name.setTextColor(mContext.getResources().getColor(R.color.red_text));
            } else {
                viewHolder.cate_name.setTextColor(mContext.getResources().getColor(R.color.colorBlack));
            }
            viewHolder.cate_name.setText(data.get(position).getName());
            // A fresh listener is set on every bind; the captured position indexes both data and
            // fatherData, which hold the same list.
            viewHolder.cate_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.e("onBindViewHolder onClick position=" + position);
                    List<SortTitleBean> list = new ArrayList<>();
                    // The parent's stored child list is used directly, so flags set in the grid
                    // remain on those beans when the user switches parents and comes back.
                    list = fatherData.get(position).getChildData();
                    final List<SortTitleBean> finalList = list;
                    LogUtils.e("mData=" + mData.toString());
                    // Builds a new grid adapter per parent tap, replacing the field; its callback
                    // works like the default one but over finalList.
                    adapter = new AdapterMallSort(AtyMallSort.this, finalList, new AdapterMallSort.CallBack() {
                        @Override
                        public void onCategoryClick(int position, int categoryFirst, int categorySecond, String name) {
                            LogUtils.e("clickCollect");
                            for (int i = 0; i < finalList.size(); i++) {
                                if (i == position) {
                                    finalList.get(i).setClicked(true);
                                } else {
                                    finalList.get(i).setClicked(false);
                                }
                            }
                            adapter.notifyDataSetChanged();
                            //跳转到对应列表接口
                            AtyMallSearchList.actionStart(AtyMallSort.this, categoryFirst, categorySecond, name, "", 0, false,"");
                        }
                    });
                    // The grid is swapped before the parent flags change, and the parent list is
                    // redrawn last so its colours reflect the new selection.
                    recyclerSort.setAdapter(adapter);
                    for (int i = 0; i < data.size(); i++) {
                        if (i == position) {
                            data.get(i).setClicked(true);
                        } else {
                            data.get(i).setClicked(false);
                        }
                    }
                    fatherAdapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // This adapter is only created after fatherData is assigned, so data is non-null here.
            return data.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private TextView cate_name;

            public ViewHolder(View v) {
                super(v);
                cate_name = (TextView) v.findViewById(R.id.cate_name);
            }
        }
    }
}
