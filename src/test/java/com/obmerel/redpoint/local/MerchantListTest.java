package com.obmerel.redpoint.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonPrimitive;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtySort;
import com.obmerel.redpoint.activity.DiscoverActivityCategorySecond;
import com.obmerel.redpoint.activity.DiscoverActivityNew;
import com.obmerel.redpoint.activity.LoginAndRegisterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Merchants by category (list and grid, sort, like). */
public class MerchantListTest extends LocalBase {

    private Activity category(String id) throws Exception {
        DiscoverActivityNew.actionStart(app(), id);
        return follow(nextStarted());
    }

    private static String title(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_red_recommend_title)).getText().toString();
    }

    @Test
    public void browsesACategoryAsListAndGridAndLikesAMerchant() throws Exception {
        loggedIn();
        Activity food = category("1");
        RecyclerView list = food.findViewById(R.id.recycler_view);
        // nearest first (the default sort), within 30 km of the fix
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 3));
        assertEquals("澳門茶餐廳(cafe)", title(list, 0));
        // a staggered grid first; the switch gives a list, then a two-column grid
        tap(food.findViewById(R.id.img_switch));
        assertEquals(LinearLayoutManager.class, list.getLayoutManager().getClass());
        tap(food.findViewById(R.id.img_switch));
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // the seed user likes 澳門茶餐廳: a tap takes the like back, a second one gives it again
        View heart = waitFor(() -> list.getChildAt(0).findViewById(R.id.iv_like));
        tap(heart);
        assertEquals(app().getString(R.string.quxiaoshoucang), waitFor(ShadowToast::getTextOfLatestToast));
        assertTrue(!server.user("66123456").getAsJsonArray("_favours").contains(new JsonPrimitive(2001)));
        tap(waitFor(() -> list.getChildAt(0).findViewById(R.id.iv_like)));
        assertTrue(waitFor(() -> app().getString(R.string.shoucangchenggong).equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(server.user("66123456").getAsJsonArray("_favours").contains(new JsonPrimitive(2001)));
    }

    @Test
    public void sortsByPopularity() throws Exception {
        loggedIn();
        Activity food = category("1");
        RecyclerView list = food.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        tap(food.findViewById(R.id.ll_filter));
        settle(1500);
        PopupWindow sort = waitFor(() -> field(food, "mPopupWindow"));
        tapText(sort.getContentView(), "人氣最高");
        assertEquals("人氣最高", ((TextView) food.findViewById(R.id.tv_filter)).getText().toString());
        // favourCount 30, 12, 3
        assertTrue(waitFor(() -> title(list, 0).startsWith("葡式蛋撻店")));
        assertEquals("澳門茶餐廳(cafe)", title(list, 1));
    }

    @Test
    public void moreCategoriesOpenASecondLevelList() throws Exception {
        loggedIn();
        Activity more = launch(AtySort.class);
        tapText(more.getWindow().getDecorView(), "電影");
        Activity cinema = follow(nextStarted());
        assertEquals(DiscoverActivityCategorySecond.class, cinema.getClass());
        assertNotNull(shows(cinema, "星光戲院"));
    }

    @Test
    public void aHeartWithoutLoginOpensTheLoginScreen() throws Exception {
        home();
        closeHome();
        while (nextStarted() != null) { }
        Activity food = category("1");
        RecyclerView list = food.findViewById(R.id.recycler_view);
        View heart = waitFor(() -> list.getChildCount() > 0 ? list.getChildAt(0).findViewById(R.id.iv_like) : null);
        tap(heart);
        assertEquals(LoginAndRegisterActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
