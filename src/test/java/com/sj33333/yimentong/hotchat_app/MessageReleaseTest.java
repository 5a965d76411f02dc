/*
 * Tests the message list of MessageReleaseActivity against the test backend's 16 seeded messages,
 * numbered #1 to #16, shown newest first and 15 to a page. Rows are read as short strings of their
 * texts, and withdraw() shows whether a row offers withdrawing or shows the message as withdrawn.
 * Several tests swap the io scheduler for a TestScheduler so a request stays pending until
 * triggerActions, letting them leave the screen or start another request meanwhile. Failures come
 * from setting an expired token on Common.user before a call.
 */
package com.sj33333.yimentong.hotchat_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.sj33333.yimentong.hotchat_app.Mvp.MessageRelease.MessageReleaseActivity;
import com.sj33333.yimentong.hotchat_app.Util.Common;
import com.sj33333.yimentong.hotchat_app.View.CustomSmartRefreshLayout;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessageReleaseTest extends MessageReleaseBase {

    /** The texts of the row's views with these ids, a space apart. */
    private static String shown(View row, int... ids) {
        String out = "";
        // The separator goes only before the second and later texts, so a single id gives its text
        // alone.
        for (int id : ids) out += (out.isEmpty() ? "" : " ") + row.<TextView>findViewById(id).getText();
        return out;
    }

    /** Which of withdraw / withdrawn the row shows. */
    private static String withdraw(View row) {
        // Empty when neither view is visible, and both labels together when both are.
        return (row.findViewById(R.id.tv_withdraw).getVisibility() == View.VISIBLE ? "撤回" : "")
                + (row.findViewById(R.id.tv_withdrawed).getVisibility() == View.VISIBLE ? "已撤回" : "");
    }

    @Test
    public void firstLoadShowsTheNewestPageWithCountsAndDate() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai")); // the dates are the server's
        try {
            MessageReleaseActivity activity = openFromMain(R.id.tv_message, MessageReleaseActivity.class);
            assertEquals(15, rows(activity));
            // Row 0 is the newest message, #16, and its counts read total 1, read 0, unread 1.
            assertEquals("网格巡查安排 #16 1 0 1 2023-12-01", shown(row(activity, 0), R.id.tv_name,
                    R.id.tv_allcount, R.id.tv_readcount, R.id.tv_unreadcount, R.id.tv_time));
            // Row 8 holds #8 because the list runs newest first: 16 minus 8.
            assertEquals("网格巡查安排 #8 1 1 0", shown(row(activity, 8), R.id.tv_name,
                    R.id.tv_allcount, R.id.tv_readcount, R.id.tv_unreadcount));
        } finally {
            // Restored in finally so the changed default zone cannot leak into later tests, even
            // when an assertion fails.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void loadMoreStopsAtTheEndAndRefreshStartsOver() {
        MessageReleaseActivity activity = openFromMain(R.id.tv_message, MessageReleaseActivity.class);
        CustomSmartRefreshLayout layout = activity.findViewById(R.id.srl_message);
        assertTrue(layout.autoLoadMore());
        settle();
        // The second page holds the one remaining message, #1, making 16 rows.
        assertEquals(16, rows(activity));
        assertEquals("已撤回", withdraw(row(activity, 15))); // #1, withdrawn in the seed
        assertTrue(layout.autoLoadMore()); // 204: no more
        settle();
        // After the backend's 204 the layout treats the data as ended, so a further load more is
        // refused.
        assertFalse(layout.autoLoadMore());
        assertEquals(16, rows(activity));
        assertTrue(layout.autoRefresh());
        settle();
        // A refresh reloads only the first page and lets load more run again.
        assertEquals(15, rows(activity));
        assertTrue(layout.autoLoadMore());
        settle();
        assertEquals(16, rows(activity));
        // Neither the end of the data nor the refresh produced a toast.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void withdrawAsksFirstThenShowsTheMessageWithdrawn() {
        MessageReleaseActivity activity = openFromMain(R.id.tv_message, MessageReleaseActivity.class);
        row(activity, 0).findViewById(R.id.tv_withdraw).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("提示 是否撤回消息", shown(ask.findViewById(android.R.id.content),
                R.id.dialog_tv_title, R.id.dialog_tv_message));
        ask.findViewById(R.id.dialog_rl_cancel).performClick();
        // Cancelling closes the dialog and sends nothing, so message #16 keeps status 1.
        assertFalse(ask.isShowing());
        assertEquals(1, (int) backend.messageStatus(16));

        row(activity, 0).findViewById(R.id.tv_withdraw).performClick();
        ask.findViewById(R.id.dialog_rl_confirm).performClick();
        settle();
        // Confirming sets #16 to -1 on the backend, and the row switches to its withdrawn label.
        assertEquals(-1, (int) backend.messageStatus(16));
        assertEquals("已撤回", withdraw(row(activity, 0)));
    }

    @Test
    public void aRefreshOnItsWayWhenTheAppIsLeftEndsOnReturn() {
        MessageReleaseActivity activity = openFromMain(R.id.tv_message, MessageReleaseActivity.class);
        CustomSmartRefreshLayout layout = activity.findViewById(R.id.srl_message);
        layout.autoLoadMore();
        settle();
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        layout.autoRefresh();
        settle();
        // The refresh answer is delivered while the activity is stopped; after the restart the
        // refresh must still end, leaving the first page and the layout back at RefreshState.None.
        opened.pause().stop();
        io.triggerActions();
        opened.restart().resume();
        settle();
        assertEquals(15, rows(activity));
        assertEquals(RefreshState.None, layout.getState());
    }

    @Test
    public void aFailedWithdrawIsToldThoughALoadEndsBeforeIt() {
        MessageReleaseActivity activity = openFromMain(R.id.tv_message, MessageReleaseActivity.class);
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        activity.<CustomSmartRefreshLayout>findViewById(R.id.srl_message).autoLoadMore();
        settle();
        Common.user.setToken("expired"); // the next page was asked for with the right one
        row(activity, 0).findViewById(R.id.tv_withdraw).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_rl_confirm).performClick();
        // The pending load and the withdraw both run here, the load first, and the withdraw's
        // failure must still reach a toast.
        io.triggerActions();
        settle();
        assertTrue(ShadowToast.showedToast("撤回失败！"));
    }

    @Test
    public void failedCallsSayWhatFailed() {
        MessageReleaseActivity activity = openFromMain(R.id.tv_message, MessageReleaseActivity.class);
        String token = Common.user.getToken();
        Common.user.setToken("expired");
        CustomSmartRefreshLayout layout = activity.findViewById(R.id.srl_message);
        layout.autoLoadMore();
        settle();
        // A failed page leaves the 15 rows as they were.
        assertEquals("加载失败,请重试!", lastToast());
        assertEquals(15, rows(activity));
        Common.user.setToken(token); // the failed page is asked for again
        layout.autoLoadMore();
        settle();
        assertEquals(16, rows(activity));

        Common.user.setToken("expired");
        row(activity, 0).findViewById(R.id.tv_withdraw).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_rl_confirm).performClick();
        settle();
        assertTrue(ShadowToast.showedToast("撤回失败！"));
        // The failed withdraw leaves #16 at status 1.
        assertEquals(1, (int) backend.messageStatus(16));
    }
}
