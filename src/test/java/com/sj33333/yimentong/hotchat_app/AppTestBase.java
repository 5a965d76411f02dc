package com.sj33333.yimentong.hotchat_app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import backend.Backend;

import com.sj33333.yimentong.hotchat_app.Mvp.Login.LoginActivity;
import com.sj33333.yimentong.hotchat_app.Mvp.Main.MainActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Screens against the backend stand-in: one server per test sandbox (GlobalValues reads its URL
 * once), seeded afresh before each test. Network calls run at once on the calling thread; what the
 * presenters hand to the main thread runs on idle().
 */
public abstract class AppTestBase {
    protected static final Backend backend = startBackend();
    protected static ActivityController<? extends Activity> opened;

    private static Backend startBackend() {
        Backend started = Backend.start();
        started.pointApp();
        return started;
    }

    @Before
    public void resetBackend() {
        backend.reset();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    /** Leaves the module opened by openFromMain as a user does: its publish fragment is shared. */
    @After
    public void closeOpened() {
        if (opened != null) {
            opened.get().finish();
            opened.destroy();
            opened = null;
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs what is posted, refresh and load-more animations included. */
    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** The row shown for this position, scrolled into view. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Signs in from the login screen, as a user does; returns that screen. */
    protected static LoginActivity signIn(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.<EditText>findViewById(R.id.et_account).setText(account);
        login.<EditText>findViewById(R.id.et_password).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        idle();
        return login;
    }

    /** Signs in, taps this entry of the main screen and sets up the module it opens. */
    protected static <T extends Activity> T openFromMain(int entry, Class<T> module) {
        MainActivity main = next(signIn(Backend.ACCOUNT, Backend.PASSWORD), MainActivity.class);
        main.findViewById(entry).performClick();
        ActivityController<T> controller = Robolectric.buildActivity(module, started(main, module)).setup();
        opened = controller;
        settle();
        return controller.get();
    }

    /** The activity that was asked to start next, set up as the system would. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        return Robolectric.buildActivity(expected, started(from, expected)).setup().get();
    }

    private static Intent started(Activity from, Class<? extends Activity> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return intent;
    }
}
