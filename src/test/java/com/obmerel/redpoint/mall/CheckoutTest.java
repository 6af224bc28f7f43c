package com.obmerel.redpoint.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.obmerel.redpoint.R;
import com.obmerel.redpoint.activity.AtyMallOrderState;
import com.obmerel.redpoint.activity.AtyWebview;
import com.obmerel.redpoint.activity.MainActivity;
import com.obmerel.redpoint.dialog.GetRewardDialog;
import com.obmerel.redpoint.util.webUtils.NativePlugin;

import org.junit.Test;

/** Check out on the web screen (JS bridge), paid by the page, finished by the socket's shopPaidResponse. */
public class CheckoutTest extends MallTest {

    @Test
    public void payOnTheWebAndTheSocketOpensTheOrderState() throws Exception {
        loginSeedUser();
        CartTest.addToCart("3001");
        launch(MainActivity.class);
        Activity cart = CartTest.openCart();
        CartTest.line(cart, 0).findViewById(R.id.goods_edit).performClick();
        settle(100);
        cart.findViewById(R.id.go_settlement_tv).performClick();
        Activity web = follow(started(AtyWebview.class));

        // what the order page asks the app through its bridge
        NativePlugin bridge = (NativePlugin) shadowOf((WebView) web.findViewById(R.id.wv)).getJavascriptInterface(NativePlugin.NAME);
        assertEquals(1, bridge.isInPRedApp());
        assertEquals(server.user(PHONE).get("_mbToken").getAsString(), bridge.getAppToken());

        // the page places the order from the chosen cart lines and the user pays there
        String code = server.mallCheckout(mineInt("id"), null);
        assertEquals(0, inCart("666666"));
        server.markMallOrderPaid(code);
        Intent state = started(AtyMallOrderState.class);
        assertEquals(code, state.getStringExtra(AtyMallOrderState.ORDER_ID));
        assertTrue(waitFor(web::isFinishing));

        Activity result = follow(state);
        // the mask's flash-sale price, as the cart showed it
        assertTrue(waitFor(() -> "66".equals(text(result, R.id.tv_memberPrice))));
        // the paid order offers the reward game the backend grants
        assertTrue(waitFor(() -> dialog() instanceof GetRewardDialog && dialog().isShowing()));
        assertEquals("翻牌遊戲", text(dialog().findViewById(R.id.title_tv), R.id.title_tv));
        View play = dialog().findViewById(R.id.get_reward_now);
        assertTrue(play.isShown());
        play.performClick();
        assertTrue(started(AtyWebview.class).getStringExtra(AtyWebview.KEY_WEB_URL).startsWith(server.url() + "/web/game/flip.html?token="));
    }
}
