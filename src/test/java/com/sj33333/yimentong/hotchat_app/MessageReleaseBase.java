package com.sj33333.yimentong.hotchat_app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import backend.Backend;

import com.sj33333.yimentong.hotchat_app.Mvp.Main.MainActivity;
import com.sj33333.yimentong.hotchat_app.Mvp.MessageRelease.MessageReleaseActivity;

import java.time.Duration;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Opens the message list as a user does, from MainActivity; destroys it afterwards as the system
 * would, since the publish fragment is one shared instance.
 */
public abstract class MessageReleaseBase extends AppTestBase {
    private ActivityController<MessageReleaseActivity> screen;

    protected MessageReleaseActivity openMessages() {
        MainActivity main = next(signIn(Backend.ACCOUNT, Backend.PASSWORD), MainActivity.class);
        main.findViewById(R.id.tv_message).performClick();
        screen = Robolectric.buildActivity(MessageReleaseActivity.class, shadowOf(main).getNextStartedActivity());
        screen.setup();
        settle();
        return screen.get();
    }

    @After
    public void closeMessages() {
        if (screen != null) screen.destroy();
    }

    /** Runs what is posted, refresh and load-more animations included. */
    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    protected static View row(MessageReleaseActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rv_message);
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static int rows(MessageReleaseActivity activity) {
        return activity.<RecyclerView>findViewById(R.id.rv_message).getAdapter().getItemCount();
    }
}
