package com.sj33333.yimentong.hotchat_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import backend.Backend;

import com.sj33333.yimentong.hotchat_app.Mvp.Login.LoginActivity;
import com.sj33333.yimentong.hotchat_app.Mvp.Main.MainActivity;
import com.sj33333.yimentong.hotchat_app.Util.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

    private String toastFor(String account, String password) {
        LoginActivity login = signIn(account, password);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", login.getSharedPreferences("config", Context.MODE_PRIVATE).getString("token", ""));
        return lastToast();
    }
}
