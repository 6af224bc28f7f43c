/*
 * Checks that screens, tabs and dialogs that no navigation path reaches still open under
 * Robolectric and show a layout, and covers a few of their flows. Every test starts from signIn.
 * Screens open either through their own actionStart followed by started, which follows the next
 * queued intent whatever its class, or directly with launch. Tests that change the seeded server
 * data do so under the store's monitor and restore the old values in a finally block, so later
 * tests see the seed as it was.
 */
package com.obmerel.redpoint.unreached;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;
import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.AppHost;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AreaActivity;
import com.obmerel.redpoint.activity.AtyCashier;
import com.obmerel.redpoint.activity.AtyDiscoverNotice;
import com.obmerel.redpoint.activity.AtyDiscoverNoticeDetail;
import com.obmerel.redpoint.activity.AtyDiscoverSearch;
import com.obmerel.redpoint.activity.AtyMaanbokDisCoverDetail;
import com.obmerel.redpoint.activity.AtyMaanbokJoinSubject;
import com.obmerel.redpoint.activity.AtyMaanbokMemberCenter;
import com.obmerel.redpoint.activity.AtyMaanbokMemberPublishList;
import com.obmerel.redpoint.activity.AtyMaanbokOrderState;
import com.obmerel.redpoint.activity.AtyMaanbokPublish;
import com.obmerel.redpoint.activity.AtyMaanbokSafeSetting;
import com.obmerel.redpoint.activity.AtyMaanbokUserInfo;
import com.obmerel.redpoint.activity.AtyMallSort;
import com.obmerel.redpoint.activity.AtyMallSortNew;
import com.obmerel.redpoint.activity.AtyMannBokReadyToPay;
import com.obmerel.redpoint.activity.AtyMannbokViewLogistics;
import com.obmerel.redpoint.activity.AtyPRedMixedGood;
import com.obmerel.redpoint.activity.AtyPreviewVideo;
import com.obmerel.redpoint.activity.AtySeckill;
import com.obmerel.redpoint.activity.AtyShoppingCar;
import com.obmerel.redpoint.activity.BaseActivity;
import com.obmerel.redpoint.activity.BiometricpromptTest;
import com.obmerel.redpoint.activity.CityActivity;
import com.obmerel.redpoint.activity.DemoActivity;
import com.obmerel.redpoint.activity.DiscoverActivity;
import com.obmerel.redpoint.activity.GameActivity;
import com.obmerel.redpoint.activity.MainActivity;
import com.obmerel.redpoint.activity.MallSearchActivity;
import com.obmerel.redpoint.activity.ProvinceActivity;
import com.obmerel.redpoint.activity.RedeemAddressActivity;
import com.obmerel.redpoint.activity.SelectCityActivity;
import com.obmerel.redpoint.activity.TestActivity2;
import com.obmerel.redpoint.activity.TestProgressbarActivity;
import com.lljjcoder.style.citylist.bean.CityInfoBean;
import com.obmerel.redpoint.dialog.ExchangeMallGoodDialog;
import com.obmerel.redpoint.dialog.MyImageDialog;
import com.obmerel.redpoint.dialog.SelectCityDialog;
import com.obmerel.redpoint.dialog.UserPermissDialog;
import com.obmerel.redpoint.fragment.DiscoverDetailFragment;
import com.obmerel.redpoint.fragment.HomePageFragment;
import com.obmerel.redpoint.fragment.MaanbokCollectionFragment;
import com.obmerel.redpoint.fragment.MaanbokDiscoverFragment;
import com.obmerel.redpoint.fragment.MyCountReceiveFragment;
import com.obmerel.redpoint.fragment.RewardFragment;
import com.obmerel.redpoint.fragment.ShoppingMallFragment;
import com.obmerel.redpoint.fragmentmanger.BaseFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.Callable;

/** The screens, old tabs and dialogs nothing in the app opens any more; each opens with its layout. */
public class UnreachedScreensTest extends AppHost {

    @Before
    public void signIn() {
        // The fast-click guard keeps its last tap time in a static field that outlives each test.
        // Reset to 0, it cannot make this login tap fall within 0.5 s of the previous test's last
        // tap.
        ReflectionHelpers.setStaticField(BaseActivity.class, "lastClickTime", 0L);   // the login tap of the last test's clock
        assertNotNull(login("66123456", "abc12345"));
        // Screens the login queued are dropped, so started below follows only what each test
        // starts.
        while (nextStarted() != null) { /* the screens the login started */ }
    }

    /** The screen the app started last, opened as the system would. */
    private static Activity started() throws Exception {
        // Takes the next queued intent without checking its class, so callers must call it right
        // after the one start they mean.
        return follow(nextStarted());
    }

    private static void assertShown(String name, Activity screen) {
        // Half a second of settling lets a screen that closes itself during start-up finish before
        // the checks.
        settle(500);
        assertFalse(name + " closed itself", screen.isFinishing());
        // A child under android.R.id.content means a content layout was set.
        assertTrue(name + " shows no layout", ((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount() > 0);
    }

    @Test
    public void orphanScreensOpenByTheirOwnIntents() throws Exception {
        Activity demo = launch(DemoActivity.class);
        // Each screen is opened lazily, in list order, only after the one before it has been
        // checked, so one screen's start-up does not overlap the next. The demo screen's buttons
        // each start one other screen, which started then follows.
        List<Callable<Activity>> screens = Arrays.asList(
                () -> demo,
                () -> { demo.findViewById(R.id.normal_anim).performClick(); return started(); },
                () -> { demo.findViewById(R.id.advance_anim).performClick(); return started(); },
                () -> { demo.findViewById(R.id.progressbar_anim).performClick(); return started(); },
                () -> launch(BiometricpromptTest.class),
                () -> { GameActivity.actionStart(app()); return started(); },
                // what only the old tabs opened
                () -> { SelectCityActivity.actionStart(app(), "HOME"); return started(); },
                () -> { MallSearchActivity.actionStart(app()); return started(); },
                () -> { AtyShoppingCar.actionStart(app()); return started(); },
                () -> { AtyMallSortNew.actionStart(app()); return started(); },
                () -> { AtyMallSort.actionStart(app()); return started(); },
                () -> { AtySeckill.actionStart(app(), 0, 0, "", "", 0, false, ""); return started(); },
                () -> { AtyPRedMixedGood.actionStart(app(), 0, 0, "", "", 0, false, ""); return started(); },
                () -> { AtyMaanbokPublish.actionStart(app()); return started(); },
                () -> launch(AtyPreviewVideo.class, new Intent(app(), AtyPreviewVideo.class)
                        .putStringArrayListExtra("imageData", new ArrayList<>(Collections.singletonList("/sdcard/DCIM/clip.mp4")))),
                () -> { AtyMaanbokJoinSubject.actionStart(app(), "1", ""); return started(); },
                () -> { AtyMaanbokMemberPublishList.actionStart(app(), "1", "", ""); return started(); },
                () -> { AtyMaanbokDisCoverDetail.actionStart(app(), "1", 1, false); return started(); },
                () -> { AtyDiscoverSearch.actionStart(app()); return started(); },
                () -> launch(AtyDiscoverNotice.class),
                () -> launch(AtyDiscoverNoticeDetail.class),
                // orphan screens
                () -> { AtyCashier.actionStart(app(), "1", "10"); return started(); },
                () -> { AtyMaanbokOrderState.actionStart(app()); return started(); },
                () -> { AtyMannbokViewLogistics.actionStart(app(), "1", "1"); return started(); },
                () -> { AtyMaanbokMemberCenter.actionStart(app()); return started(); },
                () -> { AtyMaanbokSafeSetting.actionStart(app()); return started(); },
                () -> { AtyMaanbokUserInfo.actionStart(app(), "1001", ""); return started(); },
                () -> { DiscoverActivity.actionStart(app(), "0"); return started(); },
                () -> { RedeemAddressActivity.actionStart(app(), 1); return started(); },
                () -> { AtyMannBokReadyToPay.actionStart(app(), "100"); return started(); });
        for (Callable<Activity> open : screens) {
            // call() both opens the screen and returns it, and the class name in the message tells
            // which one failed.
            Activity screen = open.call();
            assertShown(screen.getClass().getSimpleName(), screen);
        }
    }

    @Test
    public void eachIsDeclaredInTheManifest() {
        // Robolectric resolves activities against the app's manifest, so resolveActivity gives
        // null for an undeclared class, and the simple name reports which one.
        for (Class<?> screen : new Class<?>[]{DemoActivity.class, TestActivity2.class, TestProgressbarActivity.class, BiometricpromptTest.class,
                GameActivity.class, SelectCityActivity.class, MallSearchActivity.class, AtyShoppingCar.class, AtyMallSortNew.class,
                AtyMallSort.class, AtySeckill.class, AtyPRedMixedGood.class, AtyMaanbokPublish.class, AtyPreviewVideo.class, AtyMaanbokJoinSubject.class,
                AtyMaanbokMemberPublishList.class, AtyMaanbokDisCoverDetail.class, AtyDiscoverSearch.class, AtyDiscoverNotice.class,
                AtyDiscoverNoticeDetail.class, AtyCashier.class, AtyMaanbokOrderState.class, AtyMannbokViewLogistics.class,
                AtyMaanbokMemberCenter.class, AtyMaanbokSafeSetting.class, AtyMaanbokUserInfo.class, DiscoverActivity.class,
                RedeemAddressActivity.class, AtyMannBokReadyToPay.class, ProvinceActivity.class, CityActivity.class, AreaActivity.class}) {
            assertNotNull(screen.getSimpleName(), app().getPackageManager().resolveActivity(new Intent(app(), screen), 0));
        }
    }

    @Test
    public void provinceCityAndAreaPickersHandBackTheChoice() throws Exception {
        // The three pickers form a chain, each started for a result by the one before. The test
        // walks it forward with pick and hands each result back with hand.
        Activity province = launch(ProvinceActivity.class);
        Activity city = pick(province, CityActivity.class);
        Activity area = pick(city, AreaActivity.class);
        RecyclerView list = area.findViewById(R.id.city_recyclerview);
        // The first row appears only after the backend's list arrives.
        assertNotNull(waitFor(() -> list.getChildCount() > 0 ? list : null));
        list.getChildAt(0).performClick();                        // 澳門半島
        // Choosing an area finishes that picker with its result set.
        assertTrue(area.isFinishing());
        // Handing the area back makes the city picker finish too. The city's result then finishes
        // the province picker in turn.
        hand(area, city);
        assertTrue(city.isFinishing());
        hand(city, province);
        assertTrue(province.isFinishing());
        Intent choice = shadowOf(province).getResultIntent();
        // The province picker's final result holds both the chosen province and the chosen area as
        // CityInfoBean extras.
        assertEquals("澳門", ((CityInfoBean) choice.getParcelableExtra("province")).getName());
        assertEquals("澳門半島", ((CityInfoBean) choice.getParcelableExtra("area")).getName());
    }

    /** Taps the first row of the picker's list, once the backend's list is shown; returns the next picker. */
    private static Activity pick(Activity picker, Class<? extends Activity> next) throws Exception {
        RecyclerView list = picker.findViewById(R.id.city_recyclerview);
        assertNotNull(waitFor(() -> list.getChildCount() > 0 ? list : null));
        list.getChildAt(0).performClick();
        // peek leaves the request queued, so hand can later take it with
        // getNextStartedActivityForResult and answer that same intent.
        Intent intent = shadowOf(picker).peekNextStartedActivityForResult().intent;
        assertEquals(next.getName(), intent.getComponent().getClassName());
        // The next picker is launched from the exact intent the previous one built, extras
        // included.
        return launch(next, intent);
    }

    /** The system hands a finished picker's result to the screen that started it. */
    private static void hand(Activity from, Activity to) {
        Intent request = shadowOf(to).getNextStartedActivityForResult().intent;
        // The result code and intent the finished picker set are delivered to the starting
        // screen's result handler, as the system would deliver them.
        shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    @Test
    public void oldTabsShowInTheMainScreen() {
        MainActivity main = launch(MainActivity.class);
        // Settling lets the main screen finish starting before the old tabs are added.
        settle(1000);
        for (BaseFragment tab : new BaseFragment[]{HomePageFragment.newInstance(), ShoppingMallFragment.newInstance(),
                MaanbokCollectionFragment.newInstance(), RewardFragment.newInstance(), MaanbokDiscoverFragment.newInstance(),
                new MyCountReceiveFragment(), DiscoverDetailFragment.newInstance("0", 0)}) {
            // Each tab is added to fl_content, shown, and given 1.5 s before it must be visible
            // with its view on screen.
            main.loadfragment(R.id.fl_content, tab);              // as MainActivity loads and shows its tabs
            main.show(tab);
            settle(1500);
            assertTrue(tab.getClass().getSimpleName(), tab.isVisible() && tab.getView().isShown());
        }
    }

    @Test
    public void rewardBannersAnsweredAfterTheOldRewardTabLeftAreDropped() {
        MainActivity main = launch(MainActivity.class);
        settle(1000);
        RewardFragment tab = RewardFragment.newInstance();
        main.loadfragment(R.id.fl_content, tab);
        // Executing the pending transaction at once creates the tab's view now rather than on a
        // later frame.
        main.getSupportFragmentManager().executePendingTransactions();   // its view asks for the banners
        assertNotNull(tab.getView());
        main.close(tab);                                                  // and it leaves before they come
        main.getSupportFragmentManager().executePendingTransactions();
        assertFalse(tab.isAdded());
        // The banner answer then arrives for a fragment that has left, and the main screen must
        // still be running afterwards.
        settle(1000);
        assertFalse(main.isFinishing());
    }

    @Test
    public void aDiscoverRowRefreshedToADiscountOnlyMerchantDropsTheCouponLabel() throws Exception {
        DiscoverActivity.actionStart(app(), "0");
        FragmentActivity discover = (FragmentActivity) started();
        // The discover page for ID 0 is a fragment found by its arguments. The lambda returns null
        // until that fragment has a view.
        View page = waitFor(() -> {
            for (Fragment f : discover.getSupportFragmentManager().getFragments()) {
                if (f.getArguments() != null && "0".equals(f.getArguments().getString("ID"))) return f.getView();
            }
            return null;
        });
        RecyclerView list = page.findViewById(R.id.recycler_discover);
        // The first row appears once the merchant list has loaded.
        View row = waitFor(() -> list.getChildCount() > 0 ? list.getChildAt(0) : null);
        assertEquals("澳門茶餐廳(cafe)", ((TextView) row.findViewById(R.id.tv_red_recommend_title)).getText().toString());
        assertTrue(row.findViewById(R.id.coupon_tv).isShown());          // its coupon activity
        // Merchant 2001 is looked up in the seed, and its old activityFlags are kept for the
        // finally block.
        JsonObject cafe = null;
        for (JsonElement e : seed().getAsJsonArray("merchants")) {
            if (e.getAsJsonObject().get("id").getAsInt() == 2001) cafe = e.getAsJsonObject();
        }
        JsonElement flags = cafe.get("activityFlags");
        // The change is made under the store's monitor, so any server thread that synchronizes on
        // the store sees it whole.
        synchronized (server.store()) {
            cafe.add("activityFlags", JsonParser.parseString("[4]"));     // now it runs a discount only
        }
        try {
            // a finger pulls the list down from its top and lets go
            View pull = page.findViewById(R.id.smart_refresh_discover);
            long down = SystemClock.uptimeMillis();
            // Four events share one down time and the horizontal centre. They go down at y 10,
            // move to 100 and then 400, and lift at 400, a 390-pixel pull starting near the top.
            for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
                pull.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), e[0], pull.getWidth() / 2f, e[1], 0));
            }
            settle(1000);
            // The first row is read again after the refresh. Its title stays the same, while the
            // coupon label must be gone.
            View again = list.getChildAt(0);
            assertEquals("澳門茶餐廳(cafe)", ((TextView) again.findViewById(R.id.tv_red_recommend_title)).getText().toString());
            assertFalse(again.findViewById(R.id.coupon_tv).isShown());
        } finally {
            synchronized (server.store()) {
                // The old flags go back even if a check failed, so later tests see the seeded
                // merchant.
                cafe.add("activityFlags", flags);
            }
        }
    }

    @Test
    public void twoFlashSaleGoodsEndingTogetherBothLeaveTheList() throws Exception {
        // the pineapple bun set and the iced lemon tea, side by side, are on a flash sale that ends in 15 s
        long end = System.currentTimeMillis() + 15000;
        // The first two seeded goods are taken, and was keeps each one's isSeckill so it can be
        // put back.
        List<JsonObject> goods = new ArrayList<>();
        List<JsonElement> was = new ArrayList<>();
        synchronized (server.store()) {
            for (JsonElement e : seed().getAsJsonArray("shopGoods")) {
                if (goods.size() < 2) goods.add(e.getAsJsonObject());
            }
            for (JsonObject g : goods) {
                was.add(g.get("isSeckill"));
                // Both goods get the same end time, an epoch-millisecond value 15 s ahead.
                g.addProperty("isSeckill", 1);
                g.addProperty("seckillEndTime", end);
            }
        }
        try {
            // as the old points-mall tab opens it
            AtySeckill.actionStart(app(), 0, 0, "", "", 0, false, "");
            Activity seckill = started();
            RecyclerView list = seckill.findViewById(R.id.recycler_discover);
            // Waits until the adapter holds exactly the two sale goods.
            assertNotNull(waitFor(() -> list.getAdapter().getItemCount() == 2 ? list : null));
            // the list's countdown ticks each wall-clock second; for 2 s its ticks run while more than 2 s are left
            long shown = System.currentTimeMillis();
            // Settling in 50 ms steps for two wall-clock seconds lets the countdown run its
            // per-second ticks while plenty of time is left.
            while (System.currentTimeMillis() < shown + 2000) {
                settle(50);
            }
            // For example, if the list shows 3 s after end was set, the loop ends at 5 s and left
            // is 10000 ms. The sleep is then 8500 ms, and the task runs with 1500 ms to go.
            long left = end - System.currentTimeMillis();
            assertTrue("the list came too late for this check: " + left + " ms left", left > 2200);
            // then no tick is let run until 1.5 s are left, and the list's own timer task runs once: both goods end, both leave the list
            Thread.sleep(left - 1500);
            ((TimerTask) ReflectionHelpers.getField(list.getAdapter(), "timerTask")).run();
            // After the sleep, the adapter's timerTask field is fetched by reflection and run once
            // on this thread, and the list must then be empty.
            assertEquals(0, list.getAdapter().getItemCount());
        } finally {
            synchronized (server.store()) {
                // isSeckill is restored from was and seckillEndTime is removed, whether or not the
                // checks passed.
                for (int i = 0; i < goods.size(); i++) {
                    goods.get(i).add("isSeckill", was.get(i));
                    goods.get(i).remove("seckillEndTime");
                }
            }
        }
    }

    @Test
    public void orphanDialogsShow() throws Exception {
        Activity screen = launch(DemoActivity.class);
        // The dialogs are built on the demo screen, and MyImageDialog gets a small 8 by 8 bitmap
        // to show.
        Dialog[] dialogs = {new UserPermissDialog(screen), new SelectCityDialog(screen), new ExchangeMallGoodDialog(screen),
                new MyImageDialog(screen, R.style.CustomDialog, 0, 0, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))};
        for (Dialog d : dialogs) {
            // Each dialog is shown, given time to lay out, checked for a layout, and dismissed
            // before the next one.
            d.show();
            settle(200);
            assertTrue(d.getClass().getSimpleName(), d.isShowing() && ((ViewGroup) d.findViewById(android.R.id.content)).getChildCount() > 0);
            d.dismiss();
        }
        // the mall's coupon sheet, from the old checkout screen's coupon row
        AtyMannBokReadyToPay.actionStart(app(), "100");
        AtyMannBokReadyToPay pay = (AtyMannBokReadyToPay) started();
        // The coupon row opens the sheet as a DialogFragment registered under the tag
        // EcommercecouponsDialog.
        pay.findViewById(R.id.ll_ecommerce_counpons).performClick();
        settle(1000);
        DialogFragment sheet = (DialogFragment) pay.getSupportFragmentManager().findFragmentByTag("EcommercecouponsDialog");
        assertTrue(sheet.getDialog().isShowing());
        View content = sheet.getView();
        assertTrue(content != null && content.isShown());
    }

    @Test
    public void theMallCouponSheetComesBackWhenTheCheckoutIsRecreated() throws Exception {
        AtyMannBokReadyToPay.actionStart(app(), "100");
        Activity pay = started();
        View coupons = pay.findViewById(R.id.ll_ecommerce_counpons);
        assertTrue(coupons.isShown());
        coupons.performClick();
        settle(500);
        pay.recreate();                                                   // e.g. the phone is turned
        settle(500);
        AtyMannBokReadyToPay again = null;
        // The recreated screen is a new instance found among the resumed activities. The last
        // match is kept and must differ from the old one.
        for (Activity a : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            if (a instanceof AtyMannBokReadyToPay) again = (AtyMannBokReadyToPay) a;
        }
        assertTrue(again != null && again != pay);
        // The fragment manager restores the sheet under the same tag, and its dialog must be
        // showing again.
        DialogFragment sheet = (DialogFragment) again.getSupportFragmentManager().findFragmentByTag("EcommercecouponsDialog");
        assertTrue(sheet.getDialog().isShowing());
        // the restored sheet still looks codes up: a pasted coupon code is accepted by the backend
        ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("copied", "C200-20"));
        EditText input = sheet.getView().findViewById(R.id.et_copy_txt);
        assertTrue(input.isShown());
        // Pasting through the text context menu reads the clipboard set above, as a user's paste
        // would.
        input.onTextContextMenuItem(android.R.id.paste);
        TextView use = sheet.getView().findViewById(R.id.tv_use);
        // The lambda returns tv_use once it is enabled, which the test takes as the backend
        // accepting the code.
        assertNotNull(waitFor(() -> use.isEnabled() ? use : null));
    }
}
