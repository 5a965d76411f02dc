/*
 * Robolectric tests of the big-event publish screen, reached through openFromMain and the header's
 * right action. pick taps the add tile, writes picture files into the cache dir and answers the
 * picker with them as ClipData in a RESULT_OK result. The tests cover the validation toasts in
 * order, the three-picture limit and how it trims a pick, tile deletion, what the backend saves,
 * and the exit confirmation dialog.
 */
package com.sj33333.yimentong.hotchat_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.sj33333.yimentong.hotchat_app.Mvp.BigEvent.BigEventActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BigEventPublishTest extends AppTestBase {
    /**
     * Fixed picture bytes written into every picked file, so the screen receives real files behind
     * its file Uris.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    private BigEventActivity openPublish() {
        BigEventActivity activity = openFromMain(R.id.tv_bigevent, BigEventActivity.class);
        // The right header action switches the same activity from the list to the publish form.
        // The title checks rely on this: the list title is "大事记" and the form title is "大事记发布".
        activity.findViewById(R.id.tv_headerright).performClick();
        idle();
        return activity;
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_headertitle)).getText().toString();
    }

    private static RecyclerView grid(Activity activity) {
        return activity.findViewById(R.id.rv_bigevent_pubimg);
    }

    private static List<?> tiles(Activity activity) {
        // The adapter's data, not the laid-out children. Index 0 is the add tile, held as
        // Uri.EMPTY, followed by the picked Uris in order.
        return ((BaseQuickAdapter<?, ?>) grid(activity).getAdapter()).getData();
    }

    /** Taps the add tile and answers the picker with these new pictures. */
    private static Intent pick(Activity activity, String... names) throws Exception {
        // Child 0 of the grid is always the add tile.
        grid(activity).getChildAt(0).findViewById(R.id.rl_add).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        // With no names, or when the screen starts no picker, the (possibly null) intent is
        // returned without an answer. The limit check uses this to see that no picker opened.
        if (picker == null || names.length == 0) return picker;
        ClipData clip = null;
        for (String name : names) {
            File file = new File(activity.getCacheDir(), name);
            Files.write(file.toPath(), PNG);
            // The first file creates the ClipData and later ones are appended, so two or more
            // names arrive as a multi-select result.
            if (clip == null) clip = ClipData.newRawUri(name, Uri.fromFile(file));
            else clip.addItem(new ClipData.Item(Uri.fromFile(file)));
        }
        Intent result = new Intent();
        result.setClipData(clip);
        // Delivers the result to the activity's onActivityResult as if the picker had returned.
        // idle() then runs whatever the screen posts to the main looper.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, result);
        idle();
        return picker;
    }

    @Test
    public void publishesPicturesAndTextThenShowsTheRefreshedList() throws Exception {
        BigEventActivity activity = openPublish();
        assertEquals("大事记发布", title(activity));
        Intent picker = pick(activity, "a.png", "b.png");
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The add tile plus two pictures gives 3 children.
        assertEquals(3, grid(activity).getChildCount());

        activity.<EditText>findViewById(R.id.et_title).setText("社区运动会");
        activity.findViewById(R.id.tv_publish).performClick();
        idle();
        assertEquals("发布成功！", lastToast());
        JsonObject saved = backend.bigEvents().get(0);
        assertEquals("社区运动会", saved.get("title").getAsString());
        // Both picked files were uploaded and stored as the event's two cover URLs.
        assertEquals(2, saved.getAsJsonArray("cover_url").size());

        // The screen returns to the list only after this much main-looper time, so the switch back
        // and the refresh are posted with a delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("大事记", title(activity));
        assertEquals("社区运动会", BigEventTest.shown(activity).get(0).getTitle());
        assertEquals(2, BigEventTest.shown(activity).get(0).getCover_url().size());
    }

    @Test
    public void checksLimitAndDeleteBeforeUploading() throws Exception {
        BigEventActivity activity = openPublish();
        int before = backend.bigEvents().size();
        activity.findViewById(R.id.tv_publish).performClick();
        // Missing pictures are reported before an empty title; the title check only comes once a
        // picture exists.
        assertEquals("图片没有哦", lastToast());

        pick(activity, "a.png");
        activity.findViewById(R.id.tv_publish).performClick();
        assertEquals("内容是空的！", lastToast());

        // With one picture the picker still opens with multi-select. Of the three returned, only
        // two are kept, reaching the limit of three: the add tile plus 3 pictures makes 4 tiles.
        assertTrue(pick(activity, "b.png", "c.png", "d.png").getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        assertEquals("two were asked for", 4, tiles(activity).size());
        // At three pictures, tapping the add tile starts no picker and shows the limit toast
        // instead.
        assertNull(pick(activity));
        assertEquals("目前只支持同时上传3张图片", lastToast());

        // Child 1 is the first picked picture, a.png. Deleting it leaves b.png and c.png after the
        // add tile.
        grid(activity).getChildAt(1).findViewById(R.id.iv_delete).performClick();
        idle();
        assertEquals(Arrays.asList(Uri.EMPTY, Uri.fromFile(new File(activity.getCacheDir(), "b.png")),
                Uri.fromFile(new File(activity.getCacheDir(), "c.png"))), tiles(activity));
        // None of the refused publish taps reached the backend.
        assertEquals(before, backend.bigEvents().size());

        activity.<EditText>findViewById(R.id.et_title).setText("两张图");
        activity.findViewById(R.id.tv_publish).performClick();
        idle();
        // The saved record holds the two remaining pictures, not the three once picked.
        assertEquals(2, backend.bigEvents().get(0).getAsJsonArray("cover_url").size());
    }

    @Test
    public void leavingWithEditsAsksFirst() throws Exception {
        BigEventActivity activity = openPublish();
        activity.<EditText>findViewById(R.id.et_title).setText("草稿");
        // With an unsaved title, back opens a confirmation dialog instead of leaving.
        activity.findViewById(R.id.rl_headerleft).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals("是否退出编辑发布？", ((TextView) ask.findViewById(R.id.dialog_tv_message)).getText().toString());
        ask.findViewById(R.id.dialog_rl_cancel).performClick();
        assertFalse(ask.isShowing());
        // Cancel only closes the dialog; the form stays open.
        assertEquals("大事记发布", title(activity));

        activity.findViewById(R.id.rl_headerleft).performClick();
        // The same dialog object fetched earlier is confirmed, so the screen shows that instance
        // again on the second back.
        ask.findViewById(R.id.dialog_rl_confirm).performClick();
        idle();
        assertEquals("大事记", title(activity));
        // Confirming returns to the list and clears the draft title.
        assertEquals("", activity.<EditText>findViewById(R.id.et_title).getText().toString());

        // The form is reopened with nothing typed. Back now returns to the list with no dialog,
        // and the activity itself is not finished.
        activity.findViewById(R.id.tv_headerright).performClick();
        idle();
        activity.findViewById(R.id.rl_headerleft).performClick();
        idle();
        assertEquals("大事记", title(activity));
        assertFalse(activity.isFinishing());
    }
}
