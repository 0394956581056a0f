package com.telvolor.myapplication;

import static org.junit.Assert.fail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import standin.StandIn;

/** Shared by the tests: the server stand-in (the pom points Java's proxy setting at it) and waiting for answers. */
public final class AppTest {
    private AppTest() {
    }

    public static StandIn server() {
        return StandIn.start(Integer.getInteger("standin.port", 18089));
    }

    /** The host's WebView loads nothing: reads the gateway page the bank screen shows and follows its return link. */
    public static void returnFromBank(Activity bank) throws Exception {
        WebView web = bank.findViewById(R.id.bank_webview);
        String html;
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String back = html.replaceAll("(?s).*id=\"return\" href=\"([^\"]*)\".*", "$1").replace("&amp;", "&");
        shadowOf(web).getWebViewClient().onPageStarted(web, back, null);
    }

    /** Runs the main looper until the condition holds: answers arrive from other threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
