package com.obmerel.redpoint.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyMaanbokCategory;
import com.obmerel.redpoint.activity.AtyMaanbokGoodList;
import com.obmerel.redpoint.activity.AtyMaanbokLiveCenter;
import com.obmerel.redpoint.activity.AtyMaanbokSeckill;

import org.junit.Test;

/** Jobs 43, 45 and 46: categories and goods lists, the seckill sessions and the live centre. */
public class BrowseTest extends MallTest {

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    @Test
    public void categoriesAndTheGoodsListSortedBySales() throws Exception {
        AtyMaanbokCategory.actionStart(app(), "", "");
        Activity category = follow(started(AtyMaanbokCategory.class));
        assertTrue(rows(root(category), R.id.recycler_left, 2).getAdapter().getItemCount() >= 2);

        AtyMaanbokGoodList.actionStart(app(), "", "", "");
        Activity list = follow(started(AtyMaanbokGoodList.class));
        rows(root(list), R.id.recycler_good_list, 3);
        list.findViewById(R.id.tv_sales_volume).performClick();
        // the best seller first
        assertTrue(waitFor(() -> {
            RecyclerView g = rows(root(list), R.id.recycler_good_list, 3);
            return row(g, 0) != null && text(row(g, 0), R.id.goods_name).contains("杏仁餅禮盒");
        }));
    }

    @Test
    public void seckillShowsTheSessionsAndTheirGoods() throws Exception {
        AtyMaanbokSeckill.actionStart(app(), "");
        Activity seckill = follow(started(AtyMaanbokSeckill.class));
        assertEquals(2, rows(root(seckill), R.id.recycler_timeline, 2).getAdapter().getItemCount());
        RecyclerView goods = rows(root(seckill), R.id.recycler_seckill, 1);
        assertEquals("玻尿酸面膜 10片", text(row(goods, 0), R.id.goods_name).trim());
    }

    @Test
    public void liveCentreListsRoomsAndPreviews() throws Exception {
        AtyMaanbokLiveCenter.actionStart(app());
        Activity live = follow(started(AtyMaanbokLiveCenter.class));
        assertTrue(rows(root(live), R.id.recycler_living, 1).getAdapter().getItemCount() >= 1);
        assertTrue(rows(root(live), R.id.recycler_preview_list, 1).getAdapter().getItemCount() >= 1);
    }
}
