package com.obmerel.redpoint.local;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.AppLauncherDump;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.*;
import com.obmerel.redpoint.util.SharedPreferencesUtil;

import org.junit.Test;

public class LocalScratchTest extends LocalBase {

    void show(Activity a) {
        System.out.println("=== " + a.getClass().getName());
        AppLauncherDump.dump(a.getWindow().getDecorView(), "");
        System.out.println("=== toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
    void next() throws Exception { Intent i; while ((i = nextStarted()) != null) System.out.println("started " + i + " " + i.getExtras()); }

    @org.junit.Before public void logs() { org.robolectric.shadows.ShadowLog.stream = System.out; }

    void prep() throws Exception {
        loggedIn();
        System.out.println("LAT=" + SharedPreferencesUtil.getString(app(), "LAT", "") + " opt=" + SharedPreferencesUtil.getString(app(), "LOCATION_OPTION_TW", "").length()+"/"+SharedPreferencesUtil.getString(app(), "LOCATION_OPTION", "").length());
        next();
    }

    @Test public void a_category() throws Exception {
        prep();
        DiscoverActivityNew.actionStart(app(), "1");
        Activity a = follow(nextStarted());
        settle(2000);
        show(a);
        a.findViewById(R.id.img_switch).performClick();
        settle(500);
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        show(a);
        View like = waitFor(() -> a.findViewById(R.id.iv_like));
        like.performClick();
        settle(1000);
        show(a);
        next();
        a.findViewById(R.id.sort_iv).performClick();
        Activity s = follow(nextStarted());
        settle(1000);
        show(s);
    }

    @Test public void b_search() throws Exception {
        prep();
        SearchActivity.actionStart(app());
        Activity a = follow(nextStarted());
        settle(2000);
        a.findViewById(R.id.iv_switch).performClick();
        EditText e = a.findViewById(R.id.edit_search);
        e.setText("茶");
        settle(2000);
        show(a);
        e.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Intent i = nextStarted();
        System.out.println("started " + i + " " + i.getExtras());
        Activity l = follow(i);
        settle(2000);
        show(l);
    }

    @Test public void c_merchant() throws Exception {
        prep();
        AtyMerchantDetail.actionStart(app(), 2001);
        Activity a = follow(nextStarted());
        settle(3000);
        show(a);
        next();
    }

    @Test public void d_notice() throws Exception {
        prep();
        Activity a = launch(AtyNotice.class);
        settle(2000);
        show(a);
    }

    @Test public void e_map() throws Exception {
        prep();
        MainActivity m = home();
        m.findViewById(R.id.imageView_home).performClick();
        settle(2000);
        show(m);
        next();
    }
}
