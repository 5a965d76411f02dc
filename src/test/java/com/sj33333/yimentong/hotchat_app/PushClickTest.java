/*
 * Sends a notification click carrying a custom url through the handler PushAgent holds, and checks
 * what the app opens in three states: foreground, background with pages open, and background with
 * no tracked activity. The state comes from MyApplication's shared activity list and toUrl, which
 * freshProcess() resets before each test, and from the process list the shadow ActivityManager
 * reports.
 */
package com.sj33333.yimentong.hotchat_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.webkit.WebView;
import android.widget.TextView;

import backend.Backend;

import com.sj33333.yimentong.hotchat_app.Mvp.HotChat.WebActivity2;
import com.sj33333.yimentong.hotchat_app.Mvp.Main.MainActivity;
import com.sj33333.yimentong.hotchat_app.Mvp.Splash.SplashActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Notification clicks delivered, as the push SDK does, to the handler MyApplication gives it. */
@RunWith(RobolectricTestRunner.class)
public class PushClickTest extends AppTestBase {
    private static final String URL = "http://news.example/page/7";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshProcess() {
        // The tracked activities are process-wide; earlier tests in this sandbox left theirs.
        MyApplication.Companion.getActivityName().clear();
        MyApplication.Companion.setToUrl("");
    }

    private void click() {
        UMessage message = new UMessage();
        // after_open "go_custom" with a JSON custom body holding the url is the message shape this
        // handler acts on.
        message.after_open = "go_custom";
        message.custom = "{\"url\": \"" + URL + "\"}";
        PushAgent.getInstance(app).getNotificationClickHandler().handleMessage(app, message);
    }

    private void appInBackground() {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), 1, new String[] {app.getPackageName()});
        // Reporting the app's only process as IMPORTANCE_CACHED makes the app count as not in the
        // foreground.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
    }

    private static WebActivity2 webOpenedFrom(MainActivity main) {
        WebActivity2 web = next(main, WebActivity2.class);
        // The page must show the detail title and have loaded exactly the pushed URL.
        assertEquals("详情", web.<TextView>findViewById(R.id.tv_headertitle).getText().toString());
        assertEquals(URL, shadowOf(web.<WebView>findViewById(R.id.wv_web)).getLastLoadedUrl());
        return web;
    }

    @Test
    public void inTheForegroundTheWebPageOpensOnTheUrl() {
        MainActivity main = next(signIn(Backend.ACCOUNT, Backend.PASSWORD), MainActivity.class);
        click();
        webOpenedFrom(main);
    }

    @Test
    public void inTheBackgroundOpenWebPagesCloseAndANewOneOpens() throws Exception {
        MainActivity main = next(signIn(Backend.ACCOUNT, Backend.PASSWORD), MainActivity.class);
        click();
        WebActivity2 old = webOpenedFrom(main);
        appInBackground();
        click();
        // In the background the click finishes the web page already open, keeps the main screen
        // and opens a fresh page on top of it.
        assertTrue(old.isFinishing());
        assertFalse(main.isFinishing());
        assertFalse(webOpenedFrom(main).isFinishing());
        // moveTaskToFront brings the task forward only with this permission; without it, it throws.
        assertTrue(Arrays.asList(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions).contains(Manifest.permission.REORDER_TASKS));
    }

    @Test
    public void withNoActivityTheAppLaunchesAndMainOpensTheKeptUrl() {
        signIn(Backend.ACCOUNT, Backend.PASSWORD);
        // Emptying the tracked list after sign-in makes the click see no activity while a user is
        // still stored.
        MyApplication.Companion.getActivityName().clear();
        appInBackground();
        click();
        // With nothing to open the URL on, it is kept in toUrl and the splash screen is launched.
        assertEquals(URL, MyApplication.Companion.getToUrl());
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        splash.findViewById(R.id.bt_jump).performClick();
        webOpenedFrom(next(splash, MainActivity.class));
        // Opening the page from main consumes toUrl, which is back to empty.
        assertEquals("", MyApplication.Companion.getToUrl());
    }
}
