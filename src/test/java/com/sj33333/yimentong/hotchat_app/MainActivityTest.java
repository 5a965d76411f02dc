/*
 * Checks MainActivity's navigation: each entry view starts its module's activity, a URL left in
 * MyApplication by a push click opens once in WebActivity2, and the back key needs two presses to
 * finish the screen. Started activities are read from Robolectric's queue of started intents.
 */
package com.sj33333.yimentong.hotchat_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import backend.Backend;

import com.sj33333.yimentong.hotchat_app.Mvp.BigEvent.BigEventActivity;
import com.sj33333.yimentong.hotchat_app.Mvp.HotChat.WebActivity2;
import com.sj33333.yimentong.hotchat_app.Mvp.Main.MainActivity;
import com.sj33333.yimentong.hotchat_app.Mvp.MessageRelease.MessageReleaseActivity;
import com.sj33333.yimentong.hotchat_app.Mvp.NoticeBulletin.NoticeBulletinActivity;
import com.sj33333.yimentong.hotchat_app.Mvp.UserCentre.UserCentreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestBase {

    @Test
    public void eachEntryOpensItsModule() {
        MainActivity main = next(signIn(Backend.ACCOUNT, Backend.PASSWORD), MainActivity.class);
        assertOpens(main, R.id.tv_notice, NoticeBulletinActivity.class);
        assertOpens(main, R.id.tv_bigevent, BigEventActivity.class);
        assertOpens(main, R.id.tv_message, MessageReleaseActivity.class);
        assertOpens(main, R.id.tv_usercentre, UserCentreActivity.class);
    }

    @Test
    public void aUrlKeptByAPushClickOpensOnceInTheWebPage() {
        // Set before the activity is built, so its creation finds the URL; the last assertion
        // shows it is cleared to "" so a later MainActivity does not open it again.
        MyApplication.Companion.setToUrl("http://127.0.0.1/page.html");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity2.class.getName(), web.getComponent().getClassName());
        assertEquals("3", web.getStringExtra("mode"));
        assertEquals("http://127.0.0.1/page.html", web.getStringExtra("url"));
        assertEquals("", MyApplication.Companion.getToUrl());
    }

    @Test
    public void backTwiceQuitsAndOtherKeysGoToTheSystem() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first press only shows the exit toast; the second finishes the activity, with a null
        // event both times.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals("再按一次退出程序", lastToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertTrue(main.isFinishing());
        // A false return for any other key leaves it to the system's default handling.
        assertFalse(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }

    private static void assertOpens(MainActivity main, int entry, Class<?> module) {
        main.findViewById(entry).performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue, so each call sees only
        // the activity that its own click started.
        assertEquals(module.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
