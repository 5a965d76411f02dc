/*
 * Tests the splash countdown and where it leads. setUp routes RxJava's computation scheduler to a
 * TestScheduler, so the countdown moves only when a test advances the clock. The main looper is
 * idled after each step so the label update is applied before it is read.
 */
package com.sj33333.yimentong.hotchat_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import backend.Backend;

import com.sj33333.yimentong.hotchat_app.Mvp.Login.LoginActivity;
import com.sj33333.yimentong.hotchat_app.Mvp.Main.MainActivity;
import com.sj33333.yimentong.hotchat_app.Mvp.Splash.SplashActivity;
import com.sj33333.yimentong.hotchat_app.Util.Common;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends AppTestBase {
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
    }

    @Test
    public void countsDownThenOpensLoginWhenNoTokenIsStored() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView jump = activity.findViewById(R.id.bt_jump);
        List<String> shown = new ArrayList<>();
        for (int second = 0; second < 4; second++) {
            // The first pass advances 0 s to read the starting label, and the next three advance 1
            // s each, so readings are taken at 0, 1, 2 and 3 s.
            clock.advanceTimeBy(second == 0 ? 0 : 1, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            shown.add(jump.getText().toString());
        }
        assertEquals(Arrays.asList("跳过 4s", "跳过 3s", "跳过 2s", "跳过 1s"), shown);
        // Only 3 s were advanced, yet with no stored token the login screen has already been
        // started and the splash is finishing.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void skipWithAStoredUserLoadsItAndOpensMain() {
        signIn(Backend.ACCOUNT, Backend.PASSWORD);
        // Clearing the in-memory user makes the splash load it from what signIn stored.
        Common.user = null;
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Skip leaves without waiting for the countdown.
        activity.findViewById(R.id.bt_jump).performClick();
        next(activity, MainActivity.class);
        assertEquals(Backend.ACCOUNT, Common.user.getAccount());
        assertEquals(backend.tokenOf(Backend.ACCOUNT), Common.user.getToken());
    }
}
