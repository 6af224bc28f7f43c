package com.obmerel.redpoint.unreached;

import android.app.Activity;
import android.content.Intent;

import com.obmerel.redpoint.AppHost;
import com.obmerel.redpoint.activity.*;
import com.obmerel.redpoint.fragment.*;
import com.obmerel.redpoint.fragmentmanger.BaseFragment;
import com.obmerel.redpoint.dialog.*;
import com.obmerel.redpoint.R;
import android.graphics.Bitmap;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

public class ProbeUnreached extends AppHost {

    interface Starter { void run() throws Exception; }

    @Test
    public void probe() throws Exception {
        login("66123456", "abc12345");
        nextStarted();
        Map<String, Starter> m = new LinkedHashMap<>();
        m.put("Demo", () -> launch(DemoActivity.class));
        m.put("Test2", () -> launch(TestActivity2.class));
        m.put("TestProgress", () -> launch(TestProgressbarActivity.class));
        m.put("Biometric", () -> launch(BiometricpromptTest.class));
        m.put("Game", () -> { GameActivity.actionStart(app()); follow(nextStarted()); });
        m.put("SelectCity", () -> { SelectCityActivity.actionStart(app(), "home"); follow(nextStarted()); });
        m.put("MallSearch", () -> { MallSearchActivity.actionStart(app()); follow(nextStarted()); });
        m.put("ShoppingCar", () -> { AtyShoppingCar.actionStart(app()); follow(nextStarted()); });
        m.put("MallSortNew", () -> { AtyMallSortNew.actionStart(app()); follow(nextStarted()); });
        m.put("MallSort", () -> { AtyMallSort.actionStart(app()); follow(nextStarted()); });
        m.put("Seckill", () -> { AtySeckill.actionStart(app(), 0, 0, "t", "", 0, false, ""); follow(nextStarted()); });
        m.put("PRedMixed", () -> { AtyPRedMixedGood.actionStart(app(), 0, 0, "t", "", 0, false, ""); follow(nextStarted()); });
        m.put("Publish", () -> { AtyMaanbokPublish.actionStart(app()); follow(nextStarted()); });
        m.put("JoinSubject", () -> { AtyMaanbokJoinSubject.actionStart(app(), "1", "t"); follow(nextStarted()); });
        m.put("MemberPublishList", () -> { AtyMaanbokMemberPublishList.actionStart(app(), "1", "", "t"); follow(nextStarted()); });
        m.put("DisCoverDetail", () -> { AtyMaanbokDisCoverDetail.actionStart(app(), "1", 1, false); follow(nextStarted()); });
        m.put("DiscoverSearch", () -> { AtyDiscoverSearch.actionStart(app()); follow(nextStarted()); });
        m.put("DiscoverNotice", () -> launch(AtyDiscoverNotice.class));
        m.put("DiscoverNoticeDetail", () -> launch(AtyDiscoverNoticeDetail.class));
        m.put("Cashier", () -> { AtyCashier.actionStart(app(), "1", "10"); follow(nextStarted()); });
        m.put("OrderState", () -> { AtyMaanbokOrderState.actionStart(app()); follow(nextStarted()); });
        m.put("ViewLogistics", () -> { AtyMannbokViewLogistics.actionStart(app(), "1", "1"); follow(nextStarted()); });
        m.put("MemberCenter", () -> { AtyMaanbokMemberCenter.actionStart(app()); follow(nextStarted()); });
        m.put("SafeSetting", () -> { AtyMaanbokSafeSetting.actionStart(app()); follow(nextStarted()); });
        m.put("UserInfo", () -> { AtyMaanbokUserInfo.actionStart(app(), "1", "u"); follow(nextStarted()); });
        m.put("Discover", () -> { DiscoverActivity.actionStart(app(), "0"); follow(nextStarted()); });
        m.put("RedeemAddress", () -> { RedeemAddressActivity.actionStart(app(), 1); follow(nextStarted()); });
        m.put("Province", () -> launch(ProvinceActivity.class));
        m.put("City", () -> launch(CityActivity.class));
        m.put("Area", () -> launch(AreaActivity.class));
        m.put("ReadyToPay", () -> launch(AtyMannBokReadyToPay.class));
        MainActivity[] main = new MainActivity[1];
        m.put("Main", () -> { main[0] = launch(MainActivity.class); settle(1000); });
        for (String n : new String[]{"HomePage","ShoppingMall","MaanbokCollection","Reward","MaanbokDiscover","MyCountReceive","DiscoverDetail"}) {
            m.put("F:" + n, () -> {
                BaseFragment f = n.equals("HomePage") ? HomePageFragment.newInstance() : n.equals("ShoppingMall") ? ShoppingMallFragment.newInstance()
                    : n.equals("MaanbokCollection") ? MaanbokCollectionFragment.newInstance() : n.equals("Reward") ? RewardFragment.newInstance()
                    : n.equals("MaanbokDiscover") ? MaanbokDiscoverFragment.newInstance() : n.equals("MyCountReceive") ? new MyCountReceiveFragment()
                    : DiscoverDetailFragment.newInstance("0", 0);
                main[0].loadfragment(R.id.fl_content, f);
                main[0].show(f);
                settle(1500);
                if (f.getView() == null) throw new AssertionError("no view");
            });
        }
        m.put("D:UserPermiss", () -> new UserPermissDialog(main[0]).show());
        m.put("D:MyImage", () -> new MyImageDialog(main[0], R.style.CustomDialog, 0, 0, Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)).show());
        m.put("D:SelectCity", () -> new SelectCityDialog(main[0]).show());
        m.put("D:ExchangeMallGood", () -> new ExchangeMallGoodDialog(main[0]).show());
        m.put("D:Ecommercecoupons", () -> { Activity a = launch(AtyMannBokReadyToPay.class); a.findViewById(R.id.ll_ecommerce_counpons).performClick(); settle(1500); });
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Starter> e : m.entrySet()) {
            try {
                e.getValue().run();
                settle(500);
                sb.append("OK   ").append(e.getKey()).append('\n');
            } catch (Throwable t) {
                sb.append("FAIL ").append(e.getKey()).append(": ").append(t).append('\n');
                Throwable c = t; while (c.getCause() != null) c = c.getCause();
                sb.append("     root: ").append(c).append('\n');
                for (StackTraceElement s : c.getStackTrace()) if (s.getClassName().startsWith("com.obmerel")) sb.append("       at ").append(s).append('\n');
            }
            nextStarted();
        }
        System.out.println("PROBE\n" + sb);
    }
}
