/*
 * Shows every category in one three-column grid, with each parent as a section header followed by
 * its subcategories, all from a single getGoodsCategory(0) request. The success callback puts a
 * synthetic "all" child (id 0) first in each parent. It picks display names by the app language
 * code and fills a MySection list that backs a MallSectionQuickAdapter. Tapping a child flags it
 * selected, clears the rest and opens AtyMallSearchList for that parent and child.
 */
package com.obmerel.redpoint.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmerel.redpoint.AppRpApplication;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.adapter.MallSectionQuickAdapter;
import com.obmerel.redpoint.adapter.MySection;
import com.obmerel.redpoint.bean.GoodsCategoryBean;
import com.obmerel.redpoint.bean.SortTitleBean;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.dao.net.ApiLoadingSubscriberArray;
import com.obmerel.redpoint.dao.net.ObmerelApi;
import com.obmerel.redpoint.dao.net.respone.ListResponse;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.widget.decoration.GridSectionAverageGapItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.List;

//商城分类首页
public class AtyMallSortNew extends BaseActivity {

    @BindView(R.id.recycler_sort)
    RecyclerView recyclerSort;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    /**
     * Same list object that getSectionData returns; empty when assigned and filled later by the
     * request callback.
     */
    private List<MySection> mData;

    public static void actionStart(Context c) {
        UiSkip.startAty(c, AtyMallSortNew.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_sort_new);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvBack.setText(getResources().getString(R.string.fenlei));
        // Three columns, which the (j+1)%3 rule below relies on to find the last item of each row.
        recyclerSort.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerSort.addItemDecoration(new GridSectionAverageGapItemDecoration(0, 10, 0, 0));
        mData = getSectionData();
    }

    /**
     * 数据加载
     */
    public List<MySection> getSectionData() {
        // Final so the anonymous subscriber and the click listener can both append to and read
        // this one list.
        final List<MySection> list = new ArrayList<>();
        ObmerelApi.getGoodsCategory(0)
                .subscribe(new ApiLoadingSubscriberArray<GoodsCategoryBean>() {
                    @Override
                    protected void onApiRequestSuccess(ListResponse<GoodsCategoryBean> model, String message) {
                        LogUtils.e("onApiRequestSuccess=" + model.toString());
                        if (model.getData() != null && model.getData().size() > 0) {
                            for (int i = 0; i < model.getData().size(); i++) {
                                // Each parent gets this synthetic child with id 0 at index 0,
                                // named from R.string.quanbu, changing the server list in place.
                                GoodsCategoryBean.ShopGoodsCategorysBean shopGoodsCategorysBean = new GoodsCategoryBean.ShopGoodsCategorysBean();
                                shopGoodsCategorysBean.setName(getResources().getString(R.string.quanbu));
                                shopGoodsCategorysBean.setNameCn("全部");
                                shopGoodsCategorysBean.setNameEn("All");
                                shopGoodsCategorysBean.setId(0);
                                model.getData().get(i).getShopGoodsCategorys().add(0, shopGoodsCategorysBean);
                                String name = "";
                                // Language code "jt" picks nameCn, "ft" picks name, and "en" picks
                                // nameEn; any other code leaves the header name as "".
                                switch (AppRpApplication.getLange()) {
                                    case "jt":
                                        //简体
                                        name = model.getData().get(i).getNameCn();
                                        break;
                                    case "ft":
                                        //繁体
                                        name = model.getData().get(i).getName();
                                        break;
                                    case "en":
                                        //英文
                                        name = model.getData().get(i).getNameEn();
                                        break;
                                }
                                // A header section carrying the parent's display name and i - 1;
                                // its children follow directly after it in the same flat list.
                                list.add(new MySection(true, name, i - 1));
                                // j counts the synthetic child at index 0, so a parent with five
                                // server children runs j from 0 to 5.
                                for (int j = 0; j < model.getData().get(i).getShopGoodsCategorys().size(); j++) {
                                    String childName = "";
                                    switch (AppRpApplication.getLange()) {
                                        case "jt":
                                            //简体
                                            childName = model.getData().get(i).getShopGoodsCategorys().get(j).getNameCn();
                                            break;
                                        case "ft":
                                            //繁体
                                            childName = model.getData().get(i).getShopGoodsCategorys().get(j).getName();
                                            break;
                                        case "en":
                                            //英文
                                            childName = model.getData().get(i).getShopGoodsCategorys().get(j).getNameEn();
                                            break;
                                    }
                                    if (model.getData().get(i).getShopGoodsCategorys().get(j) != null) {
                                        if (i == 0 && j == 0) {
                                            // Only the first parent's synthetic entry (i=0, j=0)
                                            // passes true as the fourth argument. The third
                                            // argument is false when (j+1)%3 is 0, so j=2 and j=5
                                            // for j from 0 to 5, and true otherwise. Each bean
                                            // also carries parent index i, its own id and the
                                            // parent's id.
                                            list.add(new MySection(false, new SortTitleBean(childName, i,
                                                    true, true, model.getData().get(i).getShopGoodsCategorys().get(j).getId(),
                                                    model.getData().get(i).getId()), j));
                                        } else if ((j + 1) % 3 == 0) {
                                            //每行第3个
                                            list.add(new MySection(false, new SortTitleBean(childName, i,
                                                    false, false, model.getData().get(i).getShopGoodsCategorys().get(j).getId(),
                                                    model.getData().get(i).getId()), j));
                                        } else {
                                            list.add(new MySection(false, new SortTitleBean(childName, i,
                                                    true, false, model.getData().get(i).getShopGoodsCategorys().get(j).getId(),
                                                    model.getData().get(i).getId()), j));
                                        }
                                    }
                                }
                            }
                            // Children use item_sort_content and headers use item_sort_title, both
                            // backed by the one flat list.
                            MallSectionQuickAdapter sectionQuickAdapter = new MallSectionQuickAdapter(R.layout.item_sort_content,
                                    R.layout.item_sort_title, list);
                            sectionQuickAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    // position counts headers too, so it indexes list directly;
                                    // headers are skipped by the instanceof checks and only the
                                    // tapped child ends up flagged.
                                    for (int i = 0; i < list.size(); i++) {
                                        if (i == position) {
                                            if (list.get(i).getObject() instanceof SortTitleBean) {
                                                ((SortTitleBean) list.get(i).getObject()).setClicked(true);
                                            }
                                        } else {
                                            if (list.get(i).getObject() instanceof SortTitleBean) {
                                                ((SortTitleBean) list.get(i).getObject()).setClicked(false);
                                            }
                                        }
                                    }
                                    // adapter is the BaseQuickAdapter that raised the click, which
                                    // here is sectionQuickAdapter.
                                    adapter.notifyDataSetChanged();
                                    //跳转到具体分类
                                    if (list.get(position).getObject() instanceof SortTitleBean) {
                                        // Passes the parent id as the first category and the child
                                        // id as the second; the trailing arguments are always "",
                                        // 0, false and "".
                                        AtyMallSearchList.actionStart(AtyMallSortNew.this, ((SortTitleBean) list.get(position).getObject()).getParentId(),
                                                ((SortTitleBean) list.get(position).getObject()).getId(),
                                                ((SortTitleBean) list.get(position).getObject()).getName(), "",
                                                0, false,"");
                                    }
                                }
                            });
                            // The adapter is attached only after a successful, non-empty response;
                            // a failure only logs.
                            recyclerSort.setAdapter(sectionQuickAdapter);
                        }
                    }

                    @Override
                    protected void onApiRequestFailure(String message) {
                        LogUtils.e("onApiRequestFailure=" + message);
                    }
                });
        // Returns at once, before the request has answered, so callers get a list that is filled
        // later.
        return list;
    }

    /**
     * Only the back icon is wired to close this screen here.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onBaseEvent(BaseEvent eventType) {
        super.onBaseEvent(eventType);
        switch (eventType) {
            // A USER_COUPONS event also closes this screen.
            case USER_COUPONS:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
