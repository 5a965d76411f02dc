/*
 * Drives the login screen through the shared signIn helper against the test backend and checks
 * what a sign-in leaves behind: the token and area id in the private "config" preferences, the
 * user in Common.user, and the move to MainActivity. A bad form must stay on login, store no token
 * and explain itself in a toast. One test holds the network call back with a TestScheduler to
 * check that leaving and returning before the answer arrives does not leave the loading dialog on
 * screen.
 */
package com.sj33333.yimentong.hotchat_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import backend.Backend;

import com.sj33333.yimentong.hotchat_app.Mvp.Login.LoginActivity;
import com.sj33333.yimentong.hotchat_app.Mvp.Main.MainActivity;
import com.sj33333.yimentong.hotchat_app.Util.Common;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTestBase {

    @Test
    public void rightPasswordStoresTheUserAndOpensMain() {
        LoginActivity login = signIn(Backend.ACCOUNT, Backend.PASSWORD);
        SharedPreferences config = login.getSharedPreferences("config", Context.MODE_PRIVATE);
        assertEquals(backend.tokenOf(Backend.ACCOUNT), config.getString("token", ""));
        assertEquals(Backend.AREA_ID, config.getString("area_id", ""));
        assertEquals(Backend.ACCOUNT, Common.user.getAccount());
        assertEquals(backend.tokenOf(Backend.ACCOUNT), Common.user.getToken());
        next(login, MainActivity.class);
        assertTrue(login.isFinishing());
    }

    @Test
    public void eachBadFormHasItsToastAndStaysOnLogin() {
        assertEquals("请输入帐号!", toastFor("", Backend.PASSWORD));
        assertEquals("请输入密码!", toastFor(Backend.ACCOUNT, ""));
        assertEquals("帐号或密码错误，请确认！", toastFor(Backend.ACCOUNT, "wrong"));
    }

    @Test
    public void leavingWhileSigningInTakesItsLoadingDialogAway() {
        TestScheduler io = new TestScheduler(); // the sign-in stays on its way
        // Every request for the io scheduler now gets the test scheduler, so the sign-in call runs
        // only when triggerActions is called.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        login.<EditText>findViewById(R.id.et_account).setText(Backend.ACCOUNT);
        login.<EditText>findViewById(R.id.et_password).setText(Backend.PASSWORD);
        login.findViewById(R.id.tv_login).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // The activity is left and reopened while the call is still pending, so its answer arrives
        // after the return.
        controller.pause().stop().restart().resume();
        io.triggerActions();
        idle();
        assertFalse(loading.isShowing());
    }

    private String toastFor(String account, String password) {
        LoginActivity login = signIn(account, password);
        // An empty token, the default when the key is absent, shows the failed attempt stored
        // nothing.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", login.getSharedPreferences("config", Context.MODE_PRIVATE).getString("token", ""));
        return lastToast();
    }
}
