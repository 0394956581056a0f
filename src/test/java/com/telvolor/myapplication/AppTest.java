package com.telvolor.myapplication;

import static org.junit.Assert.fail;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import standin.StandIn;

/** Shared by the tests: the server stand-in (the pom points Java's proxy setting at it) and waiting for answers. */
public final class AppTest {
    private AppTest() {
    }

    public static StandIn server() {
        return StandIn.start(Integer.getInteger("standin.port", 18089));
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
