/*
 * Tests the delivery address screens, reached through the first item of Mine's menu list. Each
 * test logs in the seed user, fills the add or edit screen by setting its fields, clicks submit
 * and checks the toast, then checks the user's stored addresses through mine("_addresses") and the
 * rows the list shows again. The region is set by pick, which turns one wheel of the picker dialog
 * and confirms it, and submitShows clicks submit and compares the latest toast exactly. Stored
 * addresses keep their order, so a new one is found at the old count as its index.
 */
package com.obmerel.redpoint.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyMannBokAddAddress;
import com.obmerel.redpoint.activity.AtyMannBokAddressList;

import org.junit.Test;

/** Delivery addresses: the list, adding with its checks and the region picker, editing and deleting. */
public class AddressTest extends MallTest {

    /** Mine's first menu item opens the address list. */
    static Activity addressList() throws Exception {
        // Only the first menu row is used; the click goes to its ll_item child and must be on a
        // shown view.
        View item = row(rows(MineTest.mine(), R.id.recycle_items, 3), 0).findViewById(R.id.ll_item);
        assertTrue(item.isShown());
        item.performClick();
        return follow(started(AtyMannBokAddressList.class));
    }

    /** Turns the picker's wheel (0 province, 1 city, 2 district) to the item, as a user scrolls it, then confirms. */
    static void pick(int wheel, int value) {
        // The dialog's custom view holds a group whose children are the wheels in order, so the
        // wheel argument is the child index; for example pick(2, 2) sets the district wheel to
        // index 2, which the Macau test reads back as "路環".
        NumberPicker w = (NumberPicker) ((ViewGroup) ((ViewGroup) dialog().findViewById(android.R.id.custom)).getChildAt(0)).getChildAt(wheel);
        w.setValue(value);
        confirm();
    }

    static void submitShows(Activity add, String message) {
        submitShowsOn(add, R.id.tv_submit, message);
    }

    /**
     * Takes any screen and button id, so the address form and other screens share it; the toast
     * must equal the message exactly.
     */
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
        // The count before adding is where the new address lands both in the store and in the
        // list.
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
        pick(2, 2);
        // The region text is province, city and district run together without separators: "澳門" +
        // "澳門特別行政區" + "路環".
        assertEquals("澳門澳門特別行政區路環", text(add, R.id.tv_choose_address));
        submitShows(add, "详细地址不能为空");
        ((EditText) add.findViewById(R.id.et_detail_address)).setText("石排灣 3 座");
        settle(100);
        add.findViewById(R.id.tv_submit).performClick();
        assertTrue(toastIs("保存成功"));
        // A successful save shows the toast and finishes the add screen, which returns to the list
        // that then shows one more row.
        assertTrue(waitFor(add::isFinishing));
        assertEquals(before + 1, mine("_addresses").size());
        assertEquals("路環", mine("_addresses").get(before).getAsJsonObject().get("county_text").getAsString());
        RecyclerView shown = rows(list.getWindow().getDecorView(), R.id.rc_address_list, before + 1);
        // The row's address is the region text followed directly by the detail text.
        assertEquals("澳門澳門特別行政區路環石排灣 3 座", text(row(shown, before), R.id.tv_address));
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
        // The phone field keeps only the first 11 of the 12 digits typed.
        assertEquals("13800138000", phone.getText().toString());
        add.findViewById(R.id.tv_choose_address).performClick();
        pick(2, 0);
        // Index 0 of the district wheel, with the province and city left at their first entries,
        // gives "江苏省常州市天宁区".
        assertEquals("江苏省常州市天宁区", text(add, R.id.tv_choose_address));
        ((EditText) add.findViewById(R.id.et_detail_address)).setText("太湖东路 9 号");
        settle(100);
        add.findViewById(R.id.tv_submit).performClick();
        assertTrue(toastIs("保存成功"));
        assertEquals("+86", mine("_addresses").get(before).getAsJsonObject().get("area").getAsString());
        RecyclerView rows = rows(list.getWindow().getDecorView(), R.id.rc_address_list, before + 1);
        assertEquals("江苏省常州市天宁区太湖东路 9 号", text(row(rows, before), R.id.tv_address));
    }

    @Test
    public void editThenDeleteWithAConfirm() throws Exception {
        loginSeedUser();
        Activity list = addressList();
        RecyclerView rows = rows(list.getWindow().getDecorView(), R.id.rc_address_list, 1);
        row(rows, 0).findViewById(R.id.iv_address_detail).performClick();
        Activity edit = follow(started(AtyMannBokAddAddress.class));
        // The form is filled after it opens, so the test waits for the name before changing the
        // detail, or the load could overwrite the new text.
        assertTrue(waitFor(() -> "陳小明".equals(text(edit, R.id.et_name))));
        ((EditText) edit.findViewById(R.id.et_detail_address)).setText("新馬路 2 號");
        edit.findViewById(R.id.tv_submit).performClick();
        assertTrue(toastIs("保存成功"));
        assertEquals("新馬路 2 號", mine("_addresses").get(0).getAsJsonObject().get("address").getAsString());

        // The count is read after the edit, which kept the size, so the delete must drop it by
        // exactly one.
        int before = mine("_addresses").size();
        settle(100);
        row(rows, 0).findViewById(R.id.iv_address_detail).performClick();
        Activity again = follow(started(AtyMannBokAddAddress.class));
        // The delete button is pressed only once the form has loaded the address it deletes; the
        // wait's result is not checked.
        waitFor(() -> text(again, R.id.et_name).length() > 0);
        again.findViewById(R.id.iv_delete_address).performClick();
        assertEquals("您确定要删除地址吗?", text(dialog().findViewById(android.R.id.message), android.R.id.message));
        confirm();
        assertTrue(waitFor(() -> mine("_addresses").size() == before - 1));
    }
}
