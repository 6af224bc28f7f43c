package com.obmerel.redpoint.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyMannBokAddAddress;
import com.obmerel.redpoint.activity.AtyMannBokAddressList;

import org.junit.Test;

/** Job 51: delivery addresses: the list, adding with its checks and the region picker, editing and deleting. */
public class AddressTest extends MallTest {

    static Activity addressList() throws Exception {
        AtyMannBokAddressList.actionStart(app(), 1);
        return follow(started(AtyMannBokAddressList.class));
    }

    static void submitShows(Activity add, String message) {
        submitShowsOn(add, R.id.tv_submit, message);
    }

    static void submitShowsOn(Activity screen, int button, String message) {
        settle(100);
        screen.findViewById(button).performClick();
        assertEquals(message, toast());
    }

    @Test
    public void addChecksEachFieldThenSaves() throws Exception {
        loginSeedUser();
        Activity list = addressList();
        RecyclerView rows = rows(list.getWindow().getDecorView(), R.id.rc_address_list, 1);
        assertEquals("陳小明", text(row(rows, 0), R.id.tv_person_name));
        int before = rows.getAdapter().getItemCount();

        list.findViewById(R.id.tv_add_address).performClick();
        Activity add = follow(started(AtyMannBokAddAddress.class));
        submitShows(add, "收货人不能为空");
        ((EditText) add.findViewById(R.id.et_name)).setText("李四");
        submitShows(add, "电话不能为空");
        ((EditText) add.findViewById(R.id.et_phone)).setText("66778899");
        submitShows(add, "所在地区不能为空");
        settle(100);
        add.findViewById(R.id.tv_choose_address).performClick();
        confirm();
        assertEquals("澳門澳門特別行政區澳門半島", text(add, R.id.tv_choose_address));
        submitShows(add, "详细地址不能为空");
        ((EditText) add.findViewById(R.id.et_detail_address)).setText("氹仔海洋花園 2 座");
        settle(100);
        add.findViewById(R.id.tv_submit).performClick();
        assertTrue(toastIs("保存成功"));
        assertTrue(waitFor(add::isFinishing));
        assertEquals(before + 1, mine("_addresses").size());
        assertEquals("澳門半島", mine("_addresses").get(before).getAsJsonObject().get("county_text").getAsString());
    }

    @Test
    public void mainlandAddUsesTheMainlandPickerAndAreaCode() throws Exception {
        loginSeedUser();
        chooseMainland(true);
        Activity list = addressList();
        int before = rows(list.getWindow().getDecorView(), R.id.rc_address_list, 1).getAdapter().getItemCount();
        list.findViewById(R.id.tv_add_address).performClick();
        Activity add = follow(started(AtyMannBokAddAddress.class));
        ((EditText) add.findViewById(R.id.et_name)).setText("王小二");
        EditText phone = add.findViewById(R.id.et_phone);
        phone.setText("138001380009");
        assertEquals("13800138000", phone.getText().toString());
        add.findViewById(R.id.tv_choose_address).performClick();
        confirm();
        assertEquals("江苏省常州市新北区", text(add, R.id.tv_choose_address));
        ((EditText) add.findViewById(R.id.et_detail_address)).setText("太湖东路 9 号");
        settle(100);
        add.findViewById(R.id.tv_submit).performClick();
        assertTrue(toastIs("保存成功"));
        assertEquals("+86", mine("_addresses").get(before).getAsJsonObject().get("area").getAsString());
        RecyclerView rows = rows(list.getWindow().getDecorView(), R.id.rc_address_list, before + 1);
        assertEquals("江苏省常州市新北区太湖东路 9 号", text(row(rows, before), R.id.tv_address));
    }

    @Test
    public void editThenDeleteWithAConfirm() throws Exception {
        loginSeedUser();
        Activity list = addressList();
        RecyclerView rows = rows(list.getWindow().getDecorView(), R.id.rc_address_list, 1);
        row(rows, 0).findViewById(R.id.iv_address_detail).performClick();
        Activity edit = follow(started(AtyMannBokAddAddress.class));
        assertTrue(waitFor(() -> "陳小明".equals(text(edit, R.id.et_name))));
        ((EditText) edit.findViewById(R.id.et_detail_address)).setText("新馬路 2 號");
        edit.findViewById(R.id.tv_submit).performClick();
        assertTrue(toastIs("保存成功"));
        assertEquals("新馬路 2 號", mine("_addresses").get(0).getAsJsonObject().get("address").getAsString());

        int before = mine("_addresses").size();
        settle(100);
        row(rows, 0).findViewById(R.id.iv_address_detail).performClick();
        Activity again = follow(started(AtyMannBokAddAddress.class));
        waitFor(() -> text(again, R.id.et_name).length() > 0);
        again.findViewById(R.id.iv_delete_address).performClick();
        assertEquals("您确定要删除地址吗?", text(dialog().findViewById(android.R.id.message), android.R.id.message));
        confirm();
        assertTrue(waitFor(() -> mine("_addresses").size() == before - 1));
    }
}
