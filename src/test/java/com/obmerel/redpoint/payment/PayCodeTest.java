package com.obmerel.redpoint.payment;

import android.content.Intent;

import com.obmerel.redpoint.activity.MainActivity;

import org.junit.Test;

public class PayCodeTest extends PaymentHost {

    @Test
    public void showsMyPayCode() throws Exception {
        signIn();
        Intent intent = new Intent(app(), MainActivity.class).putExtra("jump_where", "qrcode");
        MainActivity main = launch(MainActivity.class, intent);
        settle(3000);
        String order = server.merchantScansPayCode(2001, "50");
        settle(3000);
        System.out.println("ORDER " + order + " SENT " + server.sent);
        Intent next;
        while ((next = nextStarted()) != null) System.out.println("NEXT " + next);
        System.out.println("USER " + server.user("66123456"));
    }
}
