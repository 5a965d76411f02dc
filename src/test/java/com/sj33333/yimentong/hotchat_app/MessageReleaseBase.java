/*
 * Helpers shared by the message-release tests for reaching the message list, rv_message, on a
 * MessageReleaseActivity.
 */
package com.sj33333.yimentong.hotchat_app;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sj33333.yimentong.hotchat_app.Mvp.MessageRelease.MessageReleaseActivity;

/**
 * Rows of the message list.
 */
public abstract class MessageReleaseBase extends AppTestBase {
    protected static View row(MessageReleaseActivity activity, int position) {
        return row(activity.<RecyclerView>findViewById(R.id.rv_message), position);
    }

    /**
     * Counts the adapter's items, including rows not laid out on screen.
     */
    protected static int rows(MessageReleaseActivity activity) {
        return activity.<RecyclerView>findViewById(R.id.rv_message).getAdapter().getItemCount();
    }
}
