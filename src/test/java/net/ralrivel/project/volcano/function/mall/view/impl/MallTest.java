/*
 * Robolectric tests that drive the points mall screens against the stub server and check what they
 * show, which screens they start and which toasts they raise. A product page is opened straight
 * from an intent carrying the goods id and etype, as the mall list would open it. Points and stock
 * are read back by reopening a screen after an exchange and comparing. Results from the address
 * editor are handed back to the exchange screen by the test itself. Two helpers walk view trees to
 * reach a row's clickable layout and a dialog button by its exact text.
 */
package net.ralrivel.project.volcano.function.mall.view.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import net.ralrivel.project.Finger;
import net.ralrivel.project.MainThread;
import net.ralrivel.project.OnScreen;
import net.ralrivel.project.Settle;
import net.ralrivel.project.SignedIn;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.volcano.R;
import net.ralrivel.stubserver.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The points mall lists the server's goods with the user's usable points; a product's page
 * exchanges it for points (the home then shows fewer points) and the mall's explanation opens from
 * the home; mailed goods need a receiver with a valid mobile, and go out to the address given. The
 * account lisi (150 points) is used so that other tests keep demo's points.
 */
@RunWith(RobolectricTestRunner.class)
public class MallTest {
    @Rule
    public final Settle settle = new Settle();

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Before
    public void login() {
        // Runs before every test, so each starts as lisi; a test needing more points signs in
        // again, as the phone test does with demo.
        SignedIn.as("lisi");
    }

    @Test
    public void mallListsGoodsExchangesForPointsAndExplains() {
        Activity mall = OnScreen.open(new Intent(IntentActionContants.INTENT_ACTION_INTEGRAL_MALL));
        assertTrue(OnScreen.shows(mall, "定制笔记本"));
        assertTrue(OnScreen.shows(mall, "保温杯"));
        // The points label fills in after the mall loads, so wait until it reads the prefix
        // followed by digits before parsing it.
        assertTrue(MainThread.waitUntil(() -> {
            TextView usable = OnScreen.find(mall.getWindow().getDecorView(), "可用积分:");
            return usable != null && usable.getText().toString().matches("可用积分:\\d+");
        }));
        // Strips the prefix to get the number, e.g. "可用积分:150" gives 150, the base for the check
        // after the exchange.
        int points = Integer.parseInt(MainThread.call(() -> OnScreen.find(mall.getWindow().getDecorView(), "可用积分:").getText().toString()).replace("可用积分:", ""));

        MainThread.run(() -> mall.findViewById(R.id.ll_mall_activity_speak_layout).performClick());
        Activity about = OnScreen.open(MainThread.nextStarted(mall));
        assertTrue(OnScreen.shows(about, "积分可兑换精美礼品"));

        // inItem climbs from the product name to the list row that holds the item's parent layout,
        // so the click lands on that product's row.
        MainThread.run(() -> inItem(OnScreen.find(mall.getWindow().getDecorView(), "定制笔记本"), R.id.rl_mall_item_parent).performClick());
        Intent open = MainThread.nextStarted(mall);
        assertEquals(IntentActionContants.INTENT_ACTION_INTEGRAL_MALL_CONTENT, open.getAction());
        Activity product = OnScreen.open(open);
        assertTrue(OnScreen.shows(product, "积分兑换"));
        MainThread.run(() -> product.findViewById(R.id.btn_mall_content_exchange).performClick());
        // The dialog is looked up and confirmed in one main-thread step, right after the exchange
        // click that opened it.
        MainThread.run(() -> {
            Dialog confirm = ShadowDialog.getLatestDialog();
            assertTrue(OnScreen.find(confirm.getWindow().getDecorView(), "确定要使用100积分兑换此礼品吗") != null);
            OnScreen.find(confirm.getWindow().getDecorView(), "确认").performClick();
        });
        // The product screen finishing is the sign that the exchange was answered.
        assertTrue(MainThread.waitUntil(product::isFinishing));

        Activity again = OnScreen.open(new Intent(IntentActionContants.INTENT_ACTION_INTEGRAL_MALL));
        // 100 is the cost the confirm dialog named, so a label that read 150 must now read
        // 可用积分:50.
        assertTrue(OnScreen.shows(again, "可用积分:" + (points - 100)));
    }

    @Test
    public void productDearerThanUsablePointsCannotBeExchanged() {
        Intent open = new Intent(IntentActionContants.INTENT_ACTION_INTEGRAL_MALL_CONTENT);
        open.putExtra("id", "g3");
        open.putExtra("etype", 1);
        Activity product = OnScreen.open(open);
        // Goods g3 costs more than lisi's usable points, so the page shows the shortfall and its
        // exchange button takes no clicks.
        assertTrue(OnScreen.shows(product, "积分不足"));
        assertFalse(MainThread.call(() -> product.findViewById(R.id.btn_mall_content_exchange).isClickable()));
    }

    @Test
    public void mailedGoodsAreSentToTheAddressGiven() {
        Intent open = new Intent(IntentActionContants.INTENT_ACTION_INTEGRAL_MALL_CONTENT);
        open.putExtra("id", "g4");
        open.putExtra("etype", 1);
        Activity product = OnScreen.open(open);
        assertTrue(OnScreen.shows(product, "剩余5件"));
        MainThread.run(() -> product.findViewById(R.id.btn_mall_content_exchange).performClick());
        Activity exchange = OnScreen.open(MainThread.nextStarted(product));
        MainThread.run(() -> exchange.findViewById(R.id.btn_exchange_mall_exchange).performClick());
        // With no address yet, the name is the first field checked.
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());

        MainThread.run(() -> exchange.findViewById(R.id.rl_mall_exchange_create_address).performClick());
        Intent edit = MainThread.nextStarted(exchange);
        // The started intent is kept unchanged so that the result can be matched to it at the
        // hand-back below.
        Activity address = OnScreen.open(new Intent(edit));
        MainThread.run(() -> {
            ((EditText) address.findViewById(R.id.et_mall_address_name)).setText("李四");
            ((EditText) address.findViewById(R.id.et_mall_address_num)).setText("2380000000");
            ((EditText) address.findViewById(R.id.et_mall_address)).setText("北京市海淀区示例路 2 号");
            address.findViewById(R.id.btn_mall_content_exchange).performClick();
        });
        assertEquals("请填写手机号码", ShadowToast.getTextOfLatestToast());
        MainThread.run(() -> {
            ((EditText) address.findViewById(R.id.et_mall_address_num)).setText("13800000002");
            address.findViewById(R.id.btn_mall_content_exchange).performClick();
        });
        assertTrue(address.isFinishing());
        // The test delivers the editor's result code and intent to the exchange screen itself,
        // which then shows the address entered.
        MainThread.run(() -> shadowOf(exchange).receiveResult(edit, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent()));
        assertTrue(OnScreen.shows(exchange, "北京市海淀区示例路 2 号"));

        MainThread.run(() -> exchange.findViewById(R.id.btn_exchange_mall_exchange).performClick());
        // button matches the whole text, so only the dialog's "确定" is clicked.
        MainThread.run(() -> button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick());
        Intent back = MainThread.nextStarted(exchange);
        assertEquals(IntentActionContants.INTENT_ACTION_INTEGRAL_MALL, back.getAction());
        // Reopening the same product intent shows the stock down by one, from 剩余5件 to 剩余4件.
        assertTrue(OnScreen.shows(OnScreen.open(open), "剩余4件"));
    }

    /** On a phone, a product's count reads − 1 + (as demo, who has the points), and a finger on + and then on − changes it. */
    @Test
    @Config(qualifiers = Finger.PHONE)
    public void countsMinusAndPlusTakeAFinger() {
        SignedIn.as("demo");
        Activity product = OnScreen.open(new Intent(IntentActionContants.INTENT_ACTION_INTEGRAL_MALL_CONTENT).putExtra("id", "g1").putExtra("etype", 1));
        assertTrue(OnScreen.shows(product, "积分兑换"));
        TextView minus = product.findViewById(R.id.btn_minus);
        TextView plus = product.findViewById(R.id.btn_plus);
        TextView count = product.findViewById(R.id.et_select_num);
        // The three texts are joined with single spaces, so the minus sign, count and plus must
        // read exactly "− 1 +".
        assertEquals("− 1 +", MainThread.call(() -> minus.getText() + " " + count.getText() + " " + plus.getText()));
        // Each control is brought into sight first, and the tap is then checked through the count
        // it changes: 1 to 2, then back to 1.
        assertTrue(Finger.reveal(plus));
        Finger.tap(plus);
        assertEquals("2", MainThread.call(() -> count.getText().toString()));
        assertTrue(Finger.reveal(minus));
        Finger.tap(minus);
        assertEquals("1", MainThread.call(() -> count.getText().toString()));
    }

    /** The view with the id in the same list item (the nearest ancestor that holds one) as a view. */
    static View inItem(View view, int id) {
        // Climbs one parent at a time until that ancestor's subtree holds the id; the id must
        // exist in some ancestor of the view.
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        return view.findViewById(id);
    }

    /** The view under root whose text is exactly the text. */
    private static View button(View root, String text) {
        // Depth-first, children in order: the first exact match wins, and null comes back when
        // none is found.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = button(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
