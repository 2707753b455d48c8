/*
 * Runs the certificate screens against a StubServer started once for the class: logs in, opens the
 * list screen, waits for a certificate's title, taps it, checks that the detail activity is what
 * gets started, opens that intent and checks the detail texts. The Taps.texts output is the
 * failure message, so a missing text reports what the screen held instead.
 */
package net.ralrivel.project.volcano.function.certificate.view.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import net.ralrivel.project.MainThread;
import net.ralrivel.project.OnScreen;
import net.ralrivel.project.Settle;
import net.ralrivel.project.Taps;
import net.ralrivel.project.volcano.function.splash.view.StartTest;
import net.ralrivel.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * My certificates, as the mine tab opens them: the list of the server stand-in's certificates and
 * the detail of the one tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class CertificateTest {
    @Rule
    public final Settle settle = new Settle();

    @BeforeClass
    public static void startServer() {
        // Started once before any test, so each test shares the same server.
        StubServer.start();
    }

    @Test
    public void listShowsCertificateAndTapOpensItsDetail() {
        // Login completes first; the intent it returns is not needed here.
        MainThread.nextStarted(StartTest.login("demo", "123456"));
        Activity list = OnScreen.open(new Intent(RuntimeEnvironment.getApplication(), CertificateListActivity.class));
        assertTrue(Taps.texts(list).toString(), OnScreen.shows(list, "新员工入职培训"));

        assertTrue(Taps.tap(list, "新员工入职培训"));
        // The tap must start the detail activity, checked by its class name before the intent is
        // opened.
        Intent next = MainThread.nextStarted(list);
        assertEquals(CertificateDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = OnScreen.open(next);
        assertTrue(Taps.texts(detail).toString(), OnScreen.shows(detail, "CERT-2024-0001"));
        assertTrue(OnScreen.shows(detail, "新员工入职培训结业证书"));
        assertTrue(OnScreen.shows(detail, "演示企业"));
    }
}
