/*
 * Shows the product categories from the cached, language-specific options JSON as a three-column
 * grid with a header per category. getSectionData builds the list, and the same list backs the
 * adapter, so adapter positions index straight into mData. Tapping a child view of an entry marks
 * that entry as clicked, clears the mark on every other entry, redraws the grid, and opens
 * DiscoverActivityCategorySecond for that entry. The back icon, the title, or a USER_COUPONS event
 * closes the screen.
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
import com.obmerel.redpoint.adapter.AdapterMallSort;
import com.obmerel.redpoint.adapter.MySection;
import com.obmerel.redpoint.adapter.SectionQuickAdapter;
import com.obmerel.redpoint.bean.OptionBean;
import com.obmerel.redpoint.bean.SortTitleBean;
import com.obmerel.redpoint.bean.event.BaseEvent;
import com.obmerel.redpoint.common.utils.UiSkip;
import com.obmerel.redpoint.service.ExampleUtil;
import com.obmerel.redpoint.util.GsonUtils;
import com.obmerel.redpoint.util.LogUtils;
import com.obmerel.redpoint.widget.decoration.GridSectionAverageGapItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class AtySort extends BaseActivity {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recycler_sort)
    RecyclerView recyclerSort;

    /**
     * Shared between the adapter and both click handlers. It must stay the same list the adapter
     * was given, or positions stop matching.
     */
    private List<MySection> mData;
    private AdapterMallSort adapterMallSort;

    public static void actionStart(Context context) {
        UiSkip.startAty(context, AtySort.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sort);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvBack.setText(getResources().getString(R.string.fenlei));
        // Grid of three columns.
        recyclerSort.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerSort.addItemDecoration(new GridSectionAverageGapItemDecoration(0, 10, 0, 0));
        mData = getSectionData();
        final SectionQuickAdapter adapter = new SectionQuickAdapter(R.layout.item_sort_content, R.layout.item_sort_title, mData);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MySection objectMySection = mData.get(position);
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Headers are skipped by the instanceof checks. Among item entries, only the
                // tapped position ends up clicked, so exactly one item is marked after each tap on
                // an item.
                for (int i = 0; i < mData.size(); i++) {
                    if (i == position) {
                        if (mData.get(i).getObject() instanceof SortTitleBean) {
                            ((SortTitleBean) mData.get(i).getObject()).setClicked(true);
                        }
                    } else {
                        if (mData.get(i).getObject() instanceof SortTitleBean) {
                            ((SortTitleBean) mData.get(i).getObject()).setClicked(false);
                        }
                    }
                }
                // Redraws every row so both the newly marked entry and the previously marked one
                // refresh.
                adapter.notifyDataSetChanged();
                // A tap on a header changes the marks but opens nothing.
                if (mData.get(position).getObject() instanceof SortTitleBean) {
                    // The id and parent id are passed as strings by concatenating them with an
                    // empty string.
                    DiscoverActivityCategorySecond.actionStart(AtySort.this, "" + ((SortTitleBean) mData.get(position).getObject()).getId(), "" + ((SortTitleBean) mData.get(position).getObject()).getParentId(), ((SortTitleBean) mData.get(position).getObject()).getName());
                }
            }
        });
        recyclerSort.setAdapter(adapter);
    }

    /**
     * Returns an empty list when the cached options string is empty. Otherwise it builds one
     * header and its items for every category whose isHot is not 1.
     */
    public List<MySection> getSectionData() {
        List<MySection> list = new ArrayList<>();
        String sortData = AppRpApplication.getOptionsByLang();
        if (!ExampleUtil.isEmpty(sortData)) {
            final OptionBean optionBean = GsonUtils.parseJSON(sortData, OptionBean.class);
            for (int i = 0; i < optionBean.getCategorys().size(); i++) {
                if (optionBean.getCategorys().get(i).getIsHot() != 1) {
                    OptionBean.CategorysBean.SecondEntities secondEntities = new OptionBean.CategorysBean.SecondEntities();
                    secondEntities.setName(getResources().getString(R.string.quanbu));
                    secondEntities.setId(0);
                    // An "all" entry with id 0 is put at index 0 of the category's second-level
                    // list. This changes the parsed bean itself, so every real subcategory moves
                    // up by one index.
                    optionBean.getCategorys().get(i).getCategorySecondDtos().add(0, secondEntities);
                    // The header's index argument is i - 1, which gives -1 for the first category.
                    list.add(new MySection(true, optionBean.getCategorys().get(i).getName(), i - 1));
                    for (int j = 0; j < optionBean.getCategorys().get(i).getCategorySecondDtos().size(); j++) {
                        // Null second-level entries are skipped, but j still counts them, so they
                        // still affect the column pattern below.
                        if (optionBean.getCategorys().get(i).getCategorySecondDtos().get(j) != null) {
                            // The first entry of category 0 gets true for both flags, but only if
                            // category 0 is not hot. Otherwise no entry gets the fourth flag set.
                            if (i == 0 && j == 0) {
                                list.add(new MySection(false, new SortTitleBean(optionBean.getCategorys().get(i).getCategorySecondDtos().get(j).getName(), i, true, true, optionBean.getCategorys().get(i).getCategorySecondDtos().get(j).getId(), optionBean.getCategorys().get(i).getId()), j));
                            } else {
                                // The third flag is false for j = 2, 5, 8, and so on, and true for
                                // j = 0, 1, 3, 4. With three columns and the "all" entry at j = 0,
                                // those false positions fall in the last column when a category's
                                // items start a new row.
                                if ((j + 1) % 3 == 0) {
                                    list.add(new MySection(false, new SortTitleBean(optionBean.getCategorys().get(i).getCategorySecondDtos().get(j).getName(), i, false, false, optionBean.getCategorys().get(i).getCategorySecondDtos().get(j).getId(), optionBean.getCategorys().get(i).getId()), j));
                                } else {
                                    list.add(new MySection(false, new SortTitleBean(optionBean.getCategorys().get(i).getCategorySecondDtos().get(j).getName(), i, true, false, optionBean.getCategorys().get(i).getCategorySecondDtos().get(j).getId(), optionBean.getCategorys().get(i).getId()), j));
                                }
                            }
                        }
                    }
                    // Logged once for each non-hot category.
                    LogUtils.i("从本地缓存拿分类数据");
                }
            }
        }
        return list;
    }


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
    public void onBaseEvent(BaseEvent event) {
        super.onBaseEvent(event);
        switch (event) {
            // A USER_COUPONS event also closes this screen, after the base class has handled the
            // event.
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
