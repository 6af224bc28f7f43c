package com.obmerel.redpoint.mall;

import org.junit.Test;

public class DebugLoginTest extends MallTest {
    @Test
    public void a() {
        System.out.println("LOGIN1 " + login(PHONE, "abc12345") + " toast=" + toast());
    }
    @Test
    public void b() {
        System.out.println("LOGIN2 " + login(PHONE, "abc12345") + " toast=" + toast() + " sent=" + server.sent.size());
    }
}
