/*
 * Shows each dialog and pop-up of the app on a MainActivity built by Robolectric, taking most of
 * them from a DialogModule made on that activity and building EditDialog and ExitPopWindow
 * directly. Each test passes its dialog through shown(), then reads texts by view id and clicks
 * buttons. Listeners append to the calls list, so one equality check on that list proves both
 * which listeners ran and in what order. JUnit makes a new instance for every test, so each test
 * starts with its own activity, module and empty list.
 */
package com.sj33333.yimentong.hotchat_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj33333.wgzs.safe.View.DialogModule;
import com.sj33333.yimentong.hotchat_app.Adapter.NoticeIconAdapter;
import com.sj33333.yimentong.hotchat_app.Model.NoticeCatType;
import com.sj33333.yimentong.hotchat_app.Mvp.Main.MainActivity;
import com.sj33333.yimentong.hotchat_app.View.EditDialog;
import com.sj33333.yimentong.hotchat_app.View.ExitPopWindow;
import com.sj33333.yimentong.hotchat_app.View.JudeDialog;
import com.sj33333.yimentong.hotchat_app.View.NoticeIconChooseDialog;
import com.sj33333.yimentong.hotchat_app.View.ShowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The dialogs and pop-ups, opened on the main screen with the module that provides them. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * setup() drives the activity through create, start and resume, so its window exists before
     * any dialog is shown on it.
     */
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final DialogModule module = new DialogModule(main);
    private final List<String> calls = new ArrayList<>();

    /**
     * Returns the dialog it was given, typed as the caller's subclass, so a test can show it and
     * keep using it in one expression; the test fails unless, after idling, the dialog is
     * Robolectric's latest dialog and still open.
     */
    private <T extends Dialog> T shown(T dialog) {
        dialog.show();
        AppTestBase.idle();
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * findViewById gives null for an id missing from the dialog's layout, which ends the test with
     * a NullPointerException rather than a failed assertion.
     */
    private static String text(Dialog dialog, int id) {
        return dialog.<TextView>findViewById(id).getText().toString();
    }

    @Test
    public void loadingDialogsShowTheirLayoutAndCannotBeCancelled() {
        // Both loading dialogs must behave alike: a back press leaves them open, and they report
        // themselves as not cancelable.
        for (Dialog loading : new Dialog[] {module.provideDialog(), module.provideLoadingDialogS()}) {
            shown(loading).onBackPressed();
            assertTrue(loading.isShowing());
            assertFalse(shadowOf(loading).isCancelable());
            // The dialog's inflated layout is the first child of the content frame, and that
            // layout's second child (index 1) is the text view with the loading text.
            ViewGroup layout = (ViewGroup) loading.<ViewGroup>findViewById(android.R.id.content).getChildAt(0);
            assertEquals("加载中...", ((TextView) layout.getChildAt(1)).getText().toString());
        }
    }

    @Test
    public void judeDialogShowsItsTextsAndCallsBothListeners() {
        JudeDialog jude = module.provideJudgeDialog();
        jude.setTitle("提示");
        jude.setMessage("是否撤回消息");
        jude.setCancelText("不了");
        jude.setConfirmText("撤回");
        jude.setExOnCancelListener(() -> calls.add("cancel"))
                .setOnConfirmListener(() -> calls.add("confirm"));
        shown(jude);
        assertEquals("提示", text(jude, R.id.dialog_tv_title));
        assertEquals("是否撤回消息", text(jude, R.id.dialog_tv_message));
        assertEquals("不了", text(jude, R.id.tv_cancel));
        assertEquals("撤回", text(jude, R.id.tv_confirm));
        // Cancel is clicked before confirm, so the expected order shows that each area called its
        // own listener exactly once.
        jude.findViewById(R.id.dialog_rl_cancel).performClick();
        jude.findViewById(R.id.dialog_rl_confirm).performClick();
        assertEquals(Arrays.asList("cancel", "confirm"), calls);
    }

    @Test
    public void showDialogShowsTitleAndMessageAndConfirmCloses() {
        ShowDialog show = module.provideShowDialog();
        show.setTitle("通知");
        show.setMessage("周六停水");
        shown(show);
        assertEquals("通知", text(show, R.id.dialog_tv_title));
        assertEquals("周六停水", text(show, R.id.dialog_tv_message));
        // No listener is set, so the check is that the confirm click alone dismisses the dialog.
        show.findViewById(R.id.dialog_rl_confirm).performClick();
        assertFalse(show.isShowing());
    }

    @Test
    public void editDialogButtonsCallTheirListeners() {
        EditDialog edit = new EditDialog(main);
        edit.setmCancelListener(() -> calls.add("cancel"));
        edit.setmConfirmListener(() -> calls.add("confirm"));
        shown(edit).findViewById(R.id.dialog_rl_cancel).performClick();
        edit.findViewById(R.id.dialog_rl_confirm).performClick();
        assertEquals(Arrays.asList("cancel", "confirm"), calls);
    }

    @Test
    public void noticeIconDialogShowsAGridOfTheGivenIconsAndCallsBothListeners() {
        ArrayList<NoticeCatType.IconListBean> icons = new ArrayList<>();
        for (String name : new String[] {"bell", "flag", "star"}) {
            NoticeCatType.IconListBean icon = new NoticeCatType.IconListBean();
            icon.setName(name);
            icon.setUrl("file:///android_asset/" + name + ".png");
            icons.add(icon);
        }
        NoticeIconChooseDialog chooser = shown(module.provideNoticeIconDialog().setList(icons)
                .setOnCancelListener(() -> calls.add("cancel")).setOnConfirmListener(() -> calls.add("confirm")));
        GridView grid = chooser.findViewById(R.id.gv_icon);
        assertTrue(grid.getAdapter() instanceof NoticeIconAdapter);
        assertEquals(3, grid.getAdapter().getCount());
        // A child count equal to the adapter's count of 3 shows the grid laid out every icon once
        // shown() had idled; each item's root view is the ImageView itself.
        assertEquals(3, grid.getChildCount());
        assertTrue(grid.getChildAt(0) instanceof ImageView);
        assertEquals(R.id.iv_noticeicon, grid.getChildAt(0).getId());
        // Like the loading dialogs, this one ignores back, so an answer has to come from its two
        // buttons.
        chooser.onBackPressed();
        assertTrue(chooser.isShowing());
        chooser.findViewById(R.id.dialog_rl_cancel).performClick();
        chooser.findViewById(R.id.dialog_rl_confirm).performClick();
        assertEquals(Arrays.asList("cancel", "confirm"), calls);
    }

    @Test
    public void exitPopWindowHasItsLayoutAsContent() {
        ExitPopWindow pop = new ExitPopWindow(main);
        // The pop-up's content view is the text view itself, not a layout around it.
        assertEquals("再按一次退出程序", ((TextView) pop.getContentView()).getText().toString());
        pop.showAtLocation(main.getWindow().getDecorView(), Gravity.TOP, 0, 0);
        assertTrue(pop.isShowing());
    }
}
