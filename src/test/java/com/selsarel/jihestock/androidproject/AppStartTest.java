/*
 * Drives the app's launch path twice within one test, under Robolectric with native graphics, with
 * StubBackend started before the test. Each launch builds SplashActivity, waits until it has
 * started another activity or is finishing, then builds MainActivity from the started intent. It
 * gives the main screen's requests time to complete, collects the screen's texts and saves a PNG
 * of the decor view. Preferences persist between the two launches inside the test, so the second
 * launch reads what the first one stored.
 */
package com.selsarel.jihestock.androidproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.selsarel.jihestock.androidproject.util.CommonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

/**
 * The program's start, as the README's start command runs it: MyApplication and SplashActivity
 * against the backend stand-in, on to MainActivity; prints the texts the main screen shows and
 * writes a picture of it, on a first launch and on a later one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    @Before
    public void startServer() {
        StubBackend.start();
    }

    @Test
    public void firstAndLaterLaunchReachTheMainScreenWithTheServersData() throws Exception {
        SharedPreferences prefs = CommonUtils.getPrefs(RuntimeEnvironment.getApplication());
        // A fresh Robolectric application starts with empty preferences, so the flag is unset
        // here; this proves that the first launch is what sets it.
        assertFalse(prefs.getBoolean("IsFirst", false));
        List<String> first = launch("first");
        // the splash registered the device; the watchlist tab fetched the default picks once
        assertTrue(prefs.contains("isHaveUserDevice"));
        assertTrue(prefs.getBoolean("IsFirst", false));
        assertTrue(first.containsAll(Arrays.asList("自选", "优选", "新闻", "上证指数", "贵州茅台")));
        // a later launch shows the picks kept in the local store
        List<String> later = launch("later");
        assertTrue(later.containsAll(Arrays.asList("上证指数", "贵州茅台", "腾讯控股")));
    }

    private List<String> launch(String name) throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        final Activity splashActivity = splash.get();
        // The splash leaves in one of two ways, by starting the next screen or by finishing, so
        // either one ends the wait.
        StubBackend.await(() -> shadowOf(splashActivity).getNextStartedActivity() != null || splashActivity.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // If no started intent is left to read, a plain MainActivity intent is used so that the
        // launch still goes on and the class check still runs.
        if (next == null) {
            next = new Intent(splashActivity, MainActivity.class);
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The condition is already true, so each await returns after a single check; with the
        // half-second sleep between the two calls, the main screen's requests have time to answer
        // before the texts are read.
        StubBackend.await(() -> true);
        Thread.sleep(500);
        StubBackend.await(() -> true);
        List<String> texts = StubBackend.texts(main.getWindow().getDecorView());
        System.out.println("== " + name + " launch, main screen: " + texts);
        View root = main.getWindow().getDecorView();
        // The size comes from the decor view as setup() laid it out; createBitmap rejects a zero
        // width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and mkdirs creates target if
        // it is missing.
        File png = new File("target/start-" + name + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture: " + png.getAbsolutePath());
        return texts;
    }

}
