/*
 * Robolectric tests of app launch. After its delay, the splash screen starts the menu screen,
 * whose greeting reads the first name stored in the shared preferences. A splash that is closed
 * before the delay starts nothing.
 */
package com.telvolor.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.telvolor.myapplication.activites.MenuActivity;
import com.telvolor.myapplication.activites.SplashActivity;
import com.telvolor.myapplication.utils.MySharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashOpensHomeThatGreetsTheStoredUser() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper three seconds so the splash's delayed step runs before the next
        // started activity is read.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());

        MenuActivity home = Robolectric.buildActivity(MenuActivity.class, next).setup().get();
        TextView greeting = home.findViewById(R.id.userNameTxt);
        assertEquals("Welcome Guest", greeting.getText().toString());

        MySharedPreferences prefs = MySharedPreferences.getInstance(home, "GSRTC");
        prefs.putString("USER_FIRSTNAME", "Asha");
        prefs.commit();
        // A new menu screen is built so that the greeting is read again after the name has been
        // committed under the "GSRTC" preferences.
        home = Robolectric.buildActivity(MenuActivity.class).setup().get();
        assertEquals("Welcome Asha", ((TextView) home.findViewById(R.id.userNameTxt)).getText().toString());
    }

    @Test
    public void backDuringTheSplashOpensNothingLater() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Destroys the splash before its delay runs, so the later idle must find no started
        // activity.
        splash.pause().stop().destroy();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
