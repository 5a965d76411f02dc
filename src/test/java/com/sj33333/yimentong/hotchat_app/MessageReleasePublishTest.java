/*
 * Tests the publish form of MessageReleaseActivity, opened from the main screen and switched to
 * the form with the header's right button. Helpers fill the title and content, tick role
 * checkboxes in the gv_memberrule grid, answer the file picker with a file written to the cache
 * directory, and press save-and-upload, returning the toast shown. After each action the tests
 * settle pending work and read the form back as short strings, so one assertion covers several
 * views. Results are checked against the test backend's stored messages and against the list the
 * form returns to.
 */
package com.sj33333.yimentong.hotchat_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sj33333.yimentong.hotchat_app.Mvp.MessageRelease.MessageReleaseActivity;

import java.io.File;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MessageReleasePublishTest extends MessageReleaseBase {

    private MessageReleaseActivity openPublish() {
        MessageReleaseActivity activity = openFromMain(R.id.tv_message, MessageReleaseActivity.class);
        activity.findViewById(R.id.tv_headerright).performClick();
        settle();
        return activity;
    }

    private static CheckBox role(Activity activity, int position) {
        // The grid's children are the checkboxes themselves, in the order the roles are shown.
        return (CheckBox) activity.<GridView>findViewById(R.id.gv_memberrule).getChildAt(position);
    }

    private static String ticks(Activity activity) {
        settle();
        String out = "";
        // One character per role, x for ticked and - for not, for the first three roles only;
        // settle() first lets pending UI work finish.
        for (int i = 0; i < 3; i++) out += role(activity, i).isChecked() ? "x" : "-";
        return out;
    }

    private static String text(Activity activity, int id) {
        return activity.<TextView>findViewById(id).getText().toString();
    }

    private static void type(Activity activity, String title, String content) {
        activity.<TextView>findViewById(R.id.et_title).setText(title);
        activity.<TextView>findViewById(R.id.et_content).setText(content);
    }

    private static String send(Activity activity) {
        activity.findViewById(R.id.tv_saveandupload).performClick();
        settle();
        return lastToast();
    }

    /** The system's picker answers ACTION_GET_CONTENT with the file's Uri. */
    private static void pick(Activity activity, String name, String body) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        Files.write(file.toPath(), body.getBytes("UTF-8"));
        activity.findViewById(R.id.tv_upload).performClick();
        IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.getAction());
        // The result is delivered against the intent the activity sent, so Robolectric routes it
        // to that request.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** The picked files' names, then the visibility of upload and of delete. */
    private static String filesShown(Activity activity) {
        settle();
        RecyclerView list = activity.findViewById(R.id.rv_file);
        String out = "";
        for (int i = 0; i < list.getChildCount(); i++) out += ((TextView) list.getChildAt(i)).getText();
        // With View.VISIBLE as 0 and View.INVISIBLE as 4, "old.txt 40" reads as one file old.txt,
        // upload hidden, delete shown.
        return out + " " + activity.findViewById(R.id.tv_upload).getVisibility()
                + activity.findViewById(R.id.tv_delete).getVisibility();
    }

    @Test
    public void goodFormGoesUpWithTickedRolesAndFileAndTheListComesBackRefreshed() throws Exception {
        MessageReleaseActivity activity = openPublish();
        assertEquals("社区管理员网格员楼栋长", "" + role(activity, 0).getText() + role(activity, 1).getText()
                + role(activity, 2).getText());
        role(activity, 0).performClick();
        role(activity, 2).performClick();
        pick(activity, "old.txt", "旧");
        // Once a file is picked, upload hides and delete shows, so one file is attached at a time;
        // deleting it brings upload back.
        assertEquals("old.txt " + View.INVISIBLE + View.VISIBLE, filesShown(activity));
        activity.findViewById(R.id.tv_delete).performClick();
        assertEquals(" " + View.VISIBLE + View.INVISIBLE, filesShown(activity));
        pick(activity, "plan.txt", "第一周巡查");
        type(activity, "巡查排班", "请按排班表巡查");

        assertEquals("上传成功！", send(activity));
        JsonObject sent = backend.messages().get(0);
        // Ticking positions 0 and 2 sends member_role_id [1,3], so each role id here is its
        // position plus one.
        assertEquals("巡查排班 请按排班表巡查 [1,3]", sent.get("title").getAsString() + " "
                + sent.get("content").getAsString() + " " + sent.get("member_role_id"));
        String file = sent.getAsJsonArray("file_url").get(0).getAsString();
        // Fetching the stored file URL and reading its body shows that the picked file's content
        // was uploaded.
        assertEquals("第一周巡查", new OkHttpClient().newCall(new Request.Builder().url(file).build())
                .execute().body().string());

        assertTrue(activity.findViewById(R.id.rv_message).isShown());
        // The list reloads its first page of 15 rows, with the new message on top.
        assertEquals(15, rows(activity));
        assertEquals("巡查排班", row(activity, 0).<TextView>findViewById(R.id.tv_name).getText().toString());
        activity.findViewById(R.id.tv_headerright).performClick(); // the form is empty again
        // The reset form reads "--- 04": no roles ticked, no file, upload shown and delete hidden.
        assertEquals("--- " + View.VISIBLE + View.INVISIBLE, ticks(activity) + filesShown(activity));
        assertEquals("", text(activity, R.id.et_title) + text(activity, R.id.et_content));
    }

    @Test
    public void checksComeInOrderAndSelectAllOrNoneDecideTheRoles() {
        MessageReleaseActivity activity = openPublish();
        // The checks run in order, title then content then roles, and each send stops at the first
        // check that fails.
        assertEquals("标题是空的哦！", send(activity));
        type(activity, "通知", "");
        assertEquals("内容是空的哦！", send(activity));
        type(activity, "通知", "明天开会");
        assertEquals("请选择角色类型!", send(activity));
        role(activity, 1).performClick();
        // Ticking and unticking the same role leaves none, so the role check still fails.
        role(activity, 1).performClick();
        assertEquals("请选择角色类型!", send(activity));

        activity.findViewById(R.id.bt_selectAll).performClick();
        // Select all ticks every role and switches the button's label; a second press clears them
        // and restores the label.
        assertEquals("xxx全不选", ticks(activity) + text(activity, R.id.bt_selectAll));
        activity.findViewById(R.id.bt_selectAll).performClick();
        assertEquals("---全选", ticks(activity) + text(activity, R.id.bt_selectAll));
        assertEquals("请选择角色类型!", send(activity));
        // The backend still holds 16 messages, so none of the failed sends was stored.
        assertEquals(16, backend.messages().size());

        activity.findViewById(R.id.bt_selectAll).performClick();
        assertEquals("上传成功！", send(activity));
        assertEquals("[1,2,3]", backend.messages().get(0).get("member_role_id").toString());
        activity.findViewById(R.id.tv_headerright).performClick(); // the cleared form starts afresh
        // After a successful send the select-all button is reset too, so one press ticks all again
        // instead of clearing.
        assertEquals("---全选", ticks(activity) + text(activity, R.id.bt_selectAll));
        activity.findViewById(R.id.bt_selectAll).performClick();
        assertEquals("xxx全不选", ticks(activity) + text(activity, R.id.bt_selectAll));
    }

    @Test
    public void leavingWithEditsAsksFirst() {
        MessageReleaseActivity activity = openPublish();
        activity.findViewById(R.id.rl_headerleft).performClick(); // nothing typed: straight back
        settle();
        assertTrue(activity.findViewById(R.id.rv_message).isShown());

        activity.findViewById(R.id.tv_headerright).performClick();
        settle();
        type(activity, "草稿", "");
        // With a title typed, the hardware back key asks before leaving, and the header's back
        // button does the same later.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否退出编辑发布？", ((TextView) ask.findViewById(R.id.dialog_tv_message)).getText().toString());
        ask.findViewById(R.id.dialog_rl_cancel).performClick();
        settle();
        assertTrue(activity.findViewById(R.id.et_title).isShown());

        activity.findViewById(R.id.rl_headerleft).performClick();
        // The same dialog object is shown again for the header's back button, so its confirm is
        // clicked without fetching the latest dialog.
        ask.findViewById(R.id.dialog_rl_confirm).performClick();
        settle();
        assertTrue(activity.findViewById(R.id.rv_message).isShown());
        // Confirming discards the draft, clearing the title.
        assertEquals("", text(activity, R.id.et_title));
    }
}
