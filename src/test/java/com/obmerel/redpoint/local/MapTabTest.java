/*
 * Tests the main screen's map tab: mapTab logs in, opens the main screen, drains started screens,
 * taps the tab button and keeps the visible DiscoverFragment in map for the helpers and tests.
 * merchantsOnMap reads the fragment's merchantBean field by reflection, so counts reflect the data
 * the fragment has loaded. Tests tap the category bar, the submit and locate buttons and the doll
 * game entries, checking the stored position, started intents, the location dialog, toasts and
 * permission answers.
 */
package com.obmerel.redpoint.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.location.LocationManager;
import android.provider.Settings;
import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyWebview;
import com.obmerel.redpoint.activity.AtyWebviewForDollGame;
import com.obmerel.redpoint.activity.DiscoverMoreActivity;
import com.obmerel.redpoint.activity.MainActivity;
import com.obmerel.redpoint.activity.SearchActivity;
import com.obmerel.redpoint.bean.MapMerchantBean;
import com.obmerel.redpoint.dao.net.respone.ListResponse;
import com.obmerel.redpoint.fragment.DiscoverFragment;
import com.obmerel.redpoint.util.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The merchant map tab and the AR doll game entry. */
public class MapTabTest extends LocalBase {

    /**
     * Null until mapTab sets it; every test calls mapTab first.
     */
    private DiscoverFragment map;

    private MainActivity mapTab() {
        login("66123456", "abc12345");
        MainActivity main = home();
        while (nextStarted() != null) { }
        // Fails early when the main screen does not show the map tab button.
        assertTrue(main.findViewById(R.id.imageView_home).isShown());
        tap(main.findViewById(R.id.imageView_home));
        // Only a visible DiscoverFragment counts, so one that is attached but hidden is skipped;
        // orElse(null) lets the assertion below report a missing tab.
        map = (DiscoverFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DiscoverFragment && f.isVisible()).findFirst().orElse(null);
        assertNotNull(map);
        return main;
    }

    private int merchantsOnMap() {
        ListResponse<MapMerchantBean> shown = field(map, "merchantBean");
        // -1 while the fragment holds no answer yet, so a waitFor on a count cannot pass early on
        // a null field; otherwise it is the size of the answer's data.
        return shown == null ? -1 : shown.getData().size();
    }

    @Test
    public void showsMerchantsByCategoryAndMore() throws Exception {
        MainActivity main = mapTab();
        RecyclerView types = map.getView().findViewById(R.id.recyclerview_type);
        // 全部 and the four categories of the options
        assertEquals(5, types.getAdapter().getItemCount());
        tapText(types, "全部");
        // 全部 puts five merchants on the map.
        assertTrue(waitFor(() -> merchantsOnMap() == 5));
        // a late options answer rebuilds the bar on 全部; let the tab's opening answers land first
        settle(1000);
        // Scrolling lays out the 購物 item, since text() only finds views the RecyclerView has as
        // children; settle lets the scroll finish.
        types.scrollToPosition(2);
        settle(100);
        tapText(types, "購物");
        // 購物 narrows the map to one merchant.
        assertTrue(waitFor(() -> merchantsOnMap() == 1));
        // more: the chosen category as a list
        tap(map.getView().findViewById(R.id.iv_discover_more));
        Intent next = nextStarted();
        assertEquals(DiscoverMoreActivity.class.getName(), next.getComponent().getClassName());
        // follow runs the started intent, so the list screen's text can be awaited.
        assertNotNull(shows(follow(next), "手信專門店"));
        tap(map.getView().findViewById(R.id.iv_discover_search));
        assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void searchesAroundTheMapCentre() {
        MainActivity main = mapTab();
        // LAT is blanked first, so the check below shows that the submit itself wrote it.
        SharedPreferencesUtil.putString(app(), "LAT", "");
        tap(map.getView().findViewById(R.id.am_submit));
        // The map centre is stored as the strings 22.1987 and 113.5439 under LAT and LONG.
        assertEquals("22.1987", SharedPreferencesUtil.getString(app(), "LAT", ""));
        assertEquals("113.5439", SharedPreferencesUtil.getString(app(), "LONG", ""));
        // locate with the location service off: the code offers the system settings
        LocationManager lm = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        // Location, GPS and network are all switched off, so the locate tap finds no source.
        shadowOf(lm).setLocationEnabled(false);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        tap(map.getView().findViewById(R.id.am_location));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app().getString(R.string.permission_positioning), shadowOf(ask).getMessage().toString());
        // The positive button of that dialog starts the system's location settings screen.
        tap(ask.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextStarted().getAction());
    }

    @Test
    public void dollGameOpensItsPagesAndNeedsTheCamera() throws Exception {
        MainActivity main = mapTab();
        answerPermissions(main, true);                                    // the location, asked for at the start
        tap(map.getView().findViewById(R.id.img_controller));
        // settle lets the game panel open before its entries are tapped.
        settle(500);
        // the doll store page, with the user's token and position
        tap(map.getView().findViewById(R.id.iv_1));
        Intent next = nextStarted();
        assertEquals(AtyWebviewForDollGame.class.getName(), next.getComponent().getClassName());
        String url = next.getStringExtra(AtyWebview.KEY_WEB_URL);
        // The URL carries the stored USER_TOKEN, then latitude 22.1987 and longitude 113.5439, in
        // that order.
        assertTrue(url, url.contains("store.html?token=" + SharedPreferencesUtil.getString(app(), "USER_TOKEN", "") + "&latitude=22.1987&longitude=113.5439"));
        Activity store = follow(next);
        // The store screen's WebView loads the very URL the intent carried.
        assertEquals(url, shadowOf((WebView) store.findViewById(R.id.wv)).getLastLoadedUrl());
        // the catch game asks for the camera: refused, then granted
        tap(map.getView().findViewById(R.id.iv_2));
        // answerPermissions with false refuses and returns the permissions asked for, which must
        // include CAMERA; the refusal gives the toast checked next.
        assertTrue(answerPermissions(main, false).contains(Manifest.permission.CAMERA));
        assertEquals("摄像头权限被拒绝！", ShadowToast.getTextOfLatestToast());
        tap(map.getView().findViewById(R.id.iv_2));
        // A second tap asks again, and granting it starts the catch page with a token in its URL.
        answerPermissions(main, true);
        next = nextStarted();
        assertTrue(next.getStringExtra(AtyWebview.KEY_WEB_URL).contains("catch.html?token="));
    }
}
