/*
 * Tests the user centre with a signed-in user: its profile fields, sign-out and the password
 * change form. The screen swaps fragments inside one activity. top() takes the last active
 * fragment and view() looks ids up in it. commit() fills the three password fields, submits and
 * returns the toast it caused.
 */
package com.sj33333.yimentong.hotchat_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;

import com.sj33333.yimentong.hotchat_app.Mvp.Login.LoginActivity;
import com.sj33333.yimentong.hotchat_app.Mvp.UserCentre.CentreFragment;
import com.sj33333.yimentong.hotchat_app.Mvp.UserCentre.ModifyPasswordFragment;
import com.sj33333.yimentong.hotchat_app.Mvp.UserCentre.UserCentreActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UserCentreActivityTest extends AppTestBase {
    private UserCentreActivity centre;

    @Before
    public void openCentre() {
        signIn(Backend.ACCOUNT, Backend.PASSWORD);
        // The activity is built directly rather than reached from the main screen, and idle() lets
        // its first fragment show.
        centre = Robolectric.buildActivity(UserCentreActivity.class).setup().get();
        idle();
    }

    @Test
    public void showsTheSignedInUser() {
        assertEquals("陈主任", this.<TextView>view(R.id.tv_username).getText().toString());
        assertEquals(Backend.ACCOUNT, this.<TextView>view(R.id.tv_useraccount).getText().toString());
        assertEquals(Backend.AREA_NAME, this.<TextView>view(R.id.tv_location).getText().toString());
    }

    @Test
    public void signOutAsksFirstThenBlanksTheUserAndOpensLogin() {
        view(R.id.rl_signout).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // Nothing is cleared until the confirm button is pressed.
        assertEquals("确定退出登录？", ask.<TextView>findViewById(R.id.dialog_tv_message).getText().toString());
        ask.findViewById(R.id.dialog_rl_confirm).performClick();
        // The token is overwritten with an empty string, not removed; a removed key would return
        // the null default here.
        assertEquals("", centre.getSharedPreferences("config", Context.MODE_PRIVATE).getString("token", null));
        int newTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking with both flags checks that both are set, whatever other flags the intent
        // carries, so login starts in a fresh task.
        assertEquals(newTask, shadowOf(centre).peekNextStartedActivity().getFlags() & newTask);
        next(centre, LoginActivity.class);
        assertTrue(centre.isFinishing());
    }

    @Test
    public void modifyPasswordChecksTheFormThenChangesItAndGoesBack() {
        view(R.id.rl_changepassword).performClick();
        idle();
        assertTrue(top() instanceof ModifyPasswordFragment);
        // Checks run in order: an empty new password, then mismatched entries, and only then the
        // server, which rejects a wrong old password.
        assertEquals("请输入密码！", commit(Backend.PASSWORD, "", "abc"));
        assertEquals("请确认两次密码一样！", commit(Backend.PASSWORD, "abc", "abd"));
        assertEquals("访问失败", commit("wrong", "abc", "abc"));
        assertEquals("修改成功", commit(Backend.PASSWORD, "abc123", "abc123"));
        // A successful change goes back to the centre fragment.
        assertTrue(top() instanceof CentreFragment);
        assertEquals("abc123", backend.passwordOf(Backend.ACCOUNT));
        // Signing in with the new password must store the backend's current token in the config
        // preferences.
        signIn(Backend.ACCOUNT, "abc123");
        assertEquals(backend.tokenOf(Backend.ACCOUNT),
                centre.getSharedPreferences("config", Context.MODE_PRIVATE).getString("token", null));
    }

    private String commit(String old, String first, String second) {
        this.<EditText>view(R.id.et_oldpassword).setText(old);
        this.<EditText>view(R.id.et_newpassword_first).setText(first);
        this.<EditText>view(R.id.et_newpassword_second).setText(second);
        view(R.id.tv_commit).performClick();
        idle();
        return lastToast();
    }

    private Fragment top() {
        // The last entry in the active list is taken as the fragment on screen.
        List<Fragment> shown = centre.getMExSupportFragmentManager().getActiveFrgamentList();
        return shown.get(shown.size() - 1);
    }

    @SuppressWarnings("unchecked")
    private <T extends android.view.View> T view(int id) {
        // The cast is unchecked, so the caller picks the view type, and a wrong one fails with
        // ClassCastException where the result is used.
        return (T) top().getView().findViewById(id);
    }
}
