/*
 * Opens the Mine tab through MainActivity and checks what it shows for a logged-in member (name,
 * points, the growth share of the level) and that each menu row and shortcut starts the matching
 * mall screen.
 */
package com.obmerel.redpoint.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyMaanbokCollection;
import com.obmerel.redpoint.activity.AtyMaanbokFootprintList;
import com.obmerel.redpoint.activity.AtyMaanbokOrderList;
import com.obmerel.redpoint.activity.AtyMannBokAddressList;
import com.obmerel.redpoint.activity.AtyNFTCollection;
import com.obmerel.redpoint.activity.MainActivity;
import com.obmerel.redpoint.fragment.UserMineFragment;

import org.junit.Test;

/** The Mine tab shows the member and leads to the mall's own pages. */
public class MineTest extends MallTest {

    static View mine() {
        // Launches MainActivity, taps the Mine tab button and, after a short pause for the tab to
        // show, returns the UserMineFragment's view.
        Activity main = launch(MainActivity.class);
        main.findViewById(R.id.ll_home2).performClick();
        settle(100);
        return fragment(main, UserMineFragment.class).getView();
    }

    @Test
    public void mineShowsTheMemberAndOpensTheMallPages() throws Exception {
        loginSeedUser();
        View mine = mine();
        // The name and red points arrive later and are polled; the points are read once the name
        // is in.
        assertTrue(waitFor(() -> "陳小明".equals(text(mine, R.id.tv_user_name))));
        assertEquals("1200", text(mine, R.id.tv_points_number));
        assertTrue(waitFor(() -> "500".equals(text(mine, R.id.tv_red_points_number))));

        // At least three menu rows are needed before rows 0 and 1 are tapped.
        RecyclerView menu = rows(mine, R.id.recycle_items, 3);
        // Macau has no real-name item: addresses, then collections
        row(menu, 0).findViewById(R.id.ll_item).performClick();
        assertNotNull(started(AtyMannBokAddressList.class));
        row(menu, 1).findViewById(R.id.ll_item).performClick();
        assertNotNull(started(AtyMaanbokCollection.class));
        mine.findViewById(R.id.ll_mall_order).performClick();
        assertNotNull(started(AtyMaanbokOrderList.class));
        // Each pause lets the next shortcut take its tap after the previous click.
        settle(100);
        mine.findViewById(R.id.ll_my_footprint).performClick();
        assertNotNull(started(AtyMaanbokFootprintList.class));
        settle(100);
        mine.findViewById(R.id.ll_my_nft).performClick();
        assertNotNull(started(AtyNFTCollection.class));
    }

    @Test
    public void levelCardShowsTheShareOfTheWayThroughTheLevel() throws Exception {
        // 李小华 has 50 points, in the silver level of 0 to 1000
        assertNotNull(login("13800138000", "abc12345"));
        View mine = mine();
        // 50 of the level's span of 1000 is 50 / 1000 = 5%, shown as 成长值 5%.
        assertTrue(waitFor(() -> "成长值 5%".equals(text(mine, R.id.tv_growth_value))));
        assertTrue(mine.findViewById(R.id.tv_growth_value).isShown());
    }
}
