/*
 * Runs the mall on the mainland channel that chooseMainland(true) sets up. One test switches the
 * home back to Macau through the city bar and its confirm dialog. The other opens a Macau-local
 * goods from the local tab and checks that cart and collect send the user back to Macau, while buy
 * now orders on channel 666666.
 */
package com.obmerel.redpoint.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyFreshPayStatusWebview;
import com.obmerel.redpoint.activity.AtyMaanbokGoodsDetail;
import com.obmerel.redpoint.activity.AtyWebview;
import com.obmerel.redpoint.activity.MainActivity;
import com.obmerel.redpoint.fragment.MaanbokCollectionFragment2;
import com.obmerel.redpoint.fragment.MacaoLocalFragment;

import org.junit.Test;

/** The mall home and goods detail on the mainland channel: switching back to Macau, and Macau-local goods seen from the mainland. */
public class ChannelTest extends MallTest {

    @Test
    public void mainlandHomeSwitchesBackToMacauFromTheCityBar() throws Exception {
        chooseMainland(true);
        Activity main = launch(MainActivity.class);
        View home = fragment(main, MaanbokCollectionFragment2.class).getView();
        assertEquals("内地", text(home, R.id.tv_city));
        home.findViewById(R.id.ll_choose_city).performClick();
        assertEquals("切換為中國澳门收貨?", text(dialog().findViewById(android.R.id.message), android.R.id.message));
        confirm();
        // Confirming starts MainActivity again, so the home view is fetched from the new activity.
        main = follow(started(MainActivity.class));
        home = fragment(main, MaanbokCollectionFragment2.class).getView();
        // back in traditional Chinese, with the Macau list in patacas
        assertEquals("澳門", text(home, R.id.tv_city));
        // Waits for three recommended rows; the third one's unit shows that the home reloaded in
        // patacas.
        RecyclerView goods = rows(home, R.id.recommends_recycle, 3);
        assertEquals("MOP", text(row(goods, 2), R.id.tv_unit));
    }

    @Test
    public void macauLocalGoodsOnTheMainlandPointBackToMacau() throws Exception {
        loginSeedUser();
        chooseMainland(true);
        Activity main = launch(MainActivity.class);
        // The tap brings up the tab whose MacaoLocalFragment is read below.
        main.findViewById(R.id.ll_home1).performClick();
        settle(100);
        View local = fragment(main, MacaoLocalFragment.class).getView().findViewById(R.id.item_list);
        row(rows(local, R.id.recommends_recycle, 1), 0).findViewById(R.id.item_ll).performClick();
        Activity box = follow(started(AtyMaanbokGoodsDetail.class));
        assertTrue(waitFor(() -> text(box, R.id.goods_name).contains("杏仁")));

        box.findViewById(R.id.rl_shop_car).performClick();
        // On the mainland the cart is refused with a hint instead of opening.
        assertEquals("请切换到澳門地區查看购物车", toast());
        settle(100);
        // collected on the Macau channel, with a hint where to find it
        box.findViewById(R.id.rl_collection).performClick();
        assertTrue(toastIs("请切换到澳門地區查看我的收藏"));
        // Collect still stores 3003 in the user's collection, with the toast pointing to the Macau
        // side.
        assertEquals("[3003]", mine("_collectGoods").toString());
        settle(100);
        box.findViewById(R.id.pay_now).performClick();
        GoodsDetailTest.sheet().findViewById(R.id.confirm_btn).performClick();
        // Buy now on this goods orders on channel 666666, the channel the Macau cart uses, not the
        // mainland one.
        assertTrue(started(AtyFreshPayStatusWebview.class).getStringExtra(AtyWebview.KEY_WEB_URL).endsWith("&pid=3003&skuId=30031&type=goods_info&channelId=666666"));
    }
}
