/*
 * Checks that a resource base URL ending in a slash joins a relative path with exactly one slash,
 * whether or not the path starts with one.
 */
package com.obmerel.redpoint.util.http;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceUrlManagerTest {

    @Test
    public void resourceUrlsJoinWithOneSlash() {
        ServiceUrlManager.setResourceBaseUrl("http://img.local/res/");
        assertEquals("http://img.local/res/a.png", ServiceUrlManager.getResourceAbsUrl("a.png"));
        // A leading slash on the path must not double the slash that ends the base URL.
        assertEquals("http://img.local/res/a.png", ServiceUrlManager.getResourceAbsUrl("/a.png"));
    }
}
