package com.obmerel.redpoint.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyFootprint;
import com.obmerel.redpoint.activity.AtyGoodsDetail;
import com.obmerel.redpoint.activity.AtyMerchantDetail;
import com.obmerel.redpoint.activity.AtyUserMineCollect;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** PRed-side footprints and liked shops. */
public class FootprintTest extends SettingsHost {

    /** The first shown view under root whose text contains the given text, or null. */
    static View byText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text) && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = byText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The card of a footprint row that shows the text. */
    static View card(View root, String text) {
        return ((View) byText(root, text).getParent()).findViewById(R.id.main);
    }

    @Test
    public void footprintsOpenTheirPagesAndAreCleared() throws Exception {
        loginSeedUser();
        // the user looks at a shop and at a goods
        AtyMerchantDetail.actionStart(app(), 2003);
        Activity shop = follow(started(AtyMerchantDetail.class));
        waitFor(() -> text(shop, R.id.merchant_name_tv).length() > 0);
        AtyGoodsDetail.actionStart(app(), null, "901", false);
        Activity goods = follow(started(AtyGoodsDetail.class));
        waitFor(() -> text(goods, R.id.tv_goods_name).length() > 0);

        AtyFootprint.actionStart(app());
        Activity a = open(AtyFootprint.class);
        View root = a.getWindow().getDecorView();
        assertNotNull(waitFor(() -> byText(root, "菠蘿包套餐")));
        tap(card(root, "菠蘿包套餐"));
        assertEquals("901", started(AtyGoodsDetail.class).getStringExtra("KEY_GOOD_ID"));
        // the older one is further down the list
        ListView list = a.findViewById(R.id.expand_lv);
        list.setSelection(list.getCount() - 1);
        settle(100);
        tap(card(root, "葡式蛋撻店"));
        assertEquals(2003, started(AtyMerchantDetail.class).getIntExtra("KEY_ID_TYPE", 0));

        tap(a, R.id.edit_management);
        Dialog confirm = ShadowDialog.getLatestDialog();
        tap(confirm.findViewById(R.id.tv_confirm));
        String deleted = a.getString(R.string.delete_success);
        assertEquals(deleted, waitFor(() -> deleted.equals(toast()) ? toast() : null));
        // opened again, the list is empty
        AtyFootprint.actionStart(app());
        Activity again = open(AtyFootprint.class);
        assertTrue(waitFor(() -> again.findViewById(R.id.rlEmpty).getVisibility() == View.VISIBLE));
    }

    @Test
    public void aFootprintSwipesOpenFromItsText() throws Exception {
        loginSeedUser();
        AtyGoodsDetail.actionStart(app(), null, "901", false);
        Activity goods = follow(started(AtyGoodsDetail.class));
        waitFor(() -> text(goods, R.id.tv_goods_name).length() > 0);
        AtyFootprint.actionStart(app());
        Activity a = open(AtyFootprint.class);
        ListView list = a.findViewById(R.id.expand_lv);
        View name = waitFor(() -> byText(list, "菠蘿包套餐"));
        // a finger on the name, which takes no tap itself, pushes the row left
        int[] l = new int[2], n = new int[2];
        list.getLocationInWindow(l);
        name.getLocationInWindow(n);
        float x = n[0] - l[0] + name.getWidth() / 2f, y = n[1] - l[1] + name.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 40}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_UP, 200}}) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), e[0], x - e[1], y, 0));
        }
        assertTrue("the row stays shut", ((View) name.getParent()).getScrollX() > 0);
    }

    @Test
    public void likedShopIsListedAndUnliked() throws Exception {
        loginSeedUser();
        AtyUserMineCollect.actionStart(app());
        Activity a = open(AtyUserMineCollect.class);
        View root = a.getWindow().getDecorView();
        View shop = waitFor(() -> byText(root, "澳門茶餐廳"));
        assertNotNull(shop);

        tap(a, R.id.iv_like);
        assertTrue(waitFor(() -> a.findViewById(R.id.rlEmpty).getVisibility() == View.VISIBLE));
        assertEquals(0, server.user(PHONE).getAsJsonArray("_favours").size());
    }
}
