package com.obmerel.redpoint.local;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.obmerel.redpoint.AppHost;
import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.MainActivity;

import org.junit.Test;

public class LocalHomeTest extends AppHost {

    @Test
    public void browsesLocalHome() {
        assertNotNull(login("66123456", "abc12345"));
        MainActivity main = launch(MainActivity.class);
        settle(1000);
        main.findViewById(R.id.ll_home1).performClick();
        settle(3000);
        com.obmerel.redpoint.AppLauncherDump.dump(main.getWindow().getDecorView(), "");
    }
}
