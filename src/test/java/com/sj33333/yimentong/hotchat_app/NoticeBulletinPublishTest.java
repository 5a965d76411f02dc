/*
 * Drives the notice publish form end to end. open() reaches the form from the main screen through
 * the notice list's header button. chooseCategory(), fill() and upload() act on widgets looked up
 * inside the publish fragment. Each test then checks toasts, the form's state and what the test
 * backend stored. The category popup and the icon row are both fed from NoticePresenter's shared
 * category list, so one test edits that list before choosing. Each click is followed by settle()
 * before its result is asserted, and open() must run before any form helper.
 */
package com.sj33333.yimentong.hotchat_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.sj33333.yimentong.hotchat_app.Model.NoticeCatType.IconListBean;
import com.sj33333.yimentong.hotchat_app.Mvp.NoticeBulletin.NoticeBulletinActivity;
import com.sj33333.yimentong.hotchat_app.Mvp.NoticeBulletin.NoticeBulletinPublishFragment;
import com.sj33333.yimentong.hotchat_app.Mvp.NoticeBulletin.NoticePresenter;
import com.sj33333.yimentong.hotchat_app.View.JudeDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NoticeBulletinPublishTest extends AppTestBase {
    private NoticeBulletinActivity a;

    /** A view of the form (the list behind it has a tv_choose too). */
    static View form(int id) {
        return NoticeBulletinPublishFragment.Companion.getFragment().getView().findViewById(id);
    }

    static String text(int id) {
        return ((TextView) form(id)).getText().toString();
    }

    static void chooseCategory(int row) {
        form(R.id.ll_spinner).performClick();
        settle();
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // getChildAt counts laid-out rows, so row is a position in the popup as shown. The popup
        // has no all-categories row, so its row 1 is the category the list's chooser shows at row
        // 2.
        window.getContentView().<RecyclerView>findViewById(R.id.rv).getChildAt(row).performClick();
        settle();
        // A pick closes the popup, and this is checked before the form is used again.
        assertFalse(window.isShowing());
    }

    static void fill(String title, String content) {
        ((EditText) form(R.id.et_title)).setText(title);
        ((EditText) form(R.id.et_content)).setText(content);
    }

    static void upload() {
        form(R.id.tv_saveandupload).performClick();
        settle();
    }

    private void open() {
        a = openFromMain(R.id.tv_notice, NoticeBulletinActivity.class);
        // The list's right header button swaps the list for the publish form, so header() now
        // reads the publish title.
        a.findViewById(R.id.tv_headerright).performClick();
        settle();
    }

    private String header() {
        return a.<TextView>findViewById(R.id.tv_headertitle).getText().toString();
    }

    private RecyclerView icons() {
        return (RecyclerView) form(R.id.rv_noticeicon);
    }

    /** Icon names in row order, "*" after the selected one. */
    private List<String> iconRow() {
        List<String> out = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) icons().getAdapter()).getData()) {
            // For example ["guide*", "service"] means the first of two icons has getSelected() ==
            // 1; any other value leaves the name bare.
            out.add(((IconListBean) o).getName() + (((IconListBean) o).getSelected() == 1 ? "*" : ""));
        }
        return out;
    }

    /**
     * Category row 1 offers the icons guide and service, with the first already selected, so the
     * stored cover is icon_guide.png without an icon being tapped.
     */
    @Test
    public void goodFormIsPublishedAndTheRefreshedListShowsIt() {
        open();
        chooseCategory(1);
        assertEquals("办事指南", text(R.id.tv_choose));
        assertEquals(Arrays.asList("guide*", "service"), iconRow());
        fill("新春联欢会", "周六晚七点在广场举行");
        form(R.id.sw_istop).performClick();
        form(R.id.sw_ispush).performClick();
        // Tapping the push switch sets the fragment's is_Push to the string "1".
        assertEquals("1", NoticeBulletinPublishFragment.Companion.getFragment().getIs_Push());
        upload();

        assertEquals("发布成功！", lastToast());
        assertFalse("loading dialog gone", ShadowDialog.getLatestDialog().isShowing());
        JsonObject stored = backend.notices().get(0);
        // JsonElement.toString quotes strings, so this matches only if is_top and notice_cat_id
        // were stored as the JSON numbers 1 and 2; the title is read with getAsString so it
        // carries no quotes.
        assertEquals("新春联欢会 1 2", stored.get("title").getAsString() + " " + stored.get("is_top") + " " + stored.get("notice_cat_id"));
        assertTrue(stored.get("cover_url").getAsString().endsWith("icon_guide.png"));
        assertEquals("通知公告", header());
        // Index 0 of backend.notices() is the newly stored notice, and it must head the refreshed
        // list.
        assertEquals(stored.get("id").getAsInt(), (int) NoticeBulletinTest.shownIds(a).get(0));
        View row = a.<RecyclerView>findViewById(R.id.rv_notice).getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.text_fragment_message_item_stick2).getVisibility());

        a.findViewById(R.id.tv_headerright).performClick();
        settle();
        // The concatenation equals the placeholder alone only if the title and content are empty
        // and the category label has gone back to its placeholder text.
        assertEquals("请选择", text(R.id.tv_choose) + text(R.id.et_title) + text(R.id.et_content));
        assertFalse(((Switch) form(R.id.sw_istop)).isChecked() || ((Switch) form(R.id.sw_ispush)).isChecked());
        // The icon row stays empty until a category is chosen again.
        assertEquals(0, icons().getAdapter().getItemCount());
    }

    @Test
    public void checksRunInOrderTitleContentIconAndSendNothing() {
        open();
        // With nothing filled in, only the title message appears; each later upload fills one more
        // field to reach the next check.
        upload();
        assertEquals("标题不能为空！", lastToast());
        fill("标题", "");
        upload();
        assertEquals("内容不能为空！", lastToast());
        fill("标题", "内容");
        upload();
        assertEquals("请选择图标!", lastToast());
        // Twelve is the notice count before any upload, so none of the refused uploads reached the
        // backend.
        assertEquals(12, backend.notices().size());
    }

    @Test
    public void pickedIconMovesToTheFrontAndIsSentAndTheArrowPagesTheRow() {
        open();
        // Three more icons in the first category (x1 unknown to the server) give the row a second page.
        for (String extra : new String[] {"x1", "x2", "x3"}) {
            IconListBean icon = new IconListBean();
            icon.setName(extra);
            icon.setUrl(backend.baseUrl() + "uploads/icon_notice.png");
            // getCatList() is the presenter's shared list, so adding here changes what the popup
            // offers when chooseCategory(0) runs.
            NoticePresenter.Companion.getCatList().get(0).getIcon_list().add(icon);
        }
        chooseCategory(0);
        assertEquals(Arrays.asList("notice*", "activity", "safety", "x1", "x2", "x3"), iconRow());
        LinearLayoutManager lm = (LinearLayoutManager) icons().getLayoutManager();
        // Position 3 is the last fully visible icon, so four of the six fit before paging.
        assertEquals(3, lm.findLastCompletelyVisibleItemPosition());
        form(R.id.rl_move).performClick();
        settle();
        // One press of rl_move scrolls the row until icon 2 is the first fully visible one.
        assertEquals(2, lm.findFirstCompletelyVisibleItemPosition());

        // Adapter position 3 is x1; picking it moves it to the front, selects it and shifts the
        // icons before it right by one.
        icons().findViewHolderForAdapterPosition(3).itemView.performClick();
        settle();
        assertEquals(Arrays.asList("x1*", "notice", "activity", "safety", "x2", "x3"), iconRow());
        fill("安全提示", "注意用电安全");
        upload();
        // x1 has no counterpart on the server, so publishing with it fails and nothing is stored.
        assertEquals("上传失败！", lastToast());
        assertEquals(12, backend.notices().size());

        // Position 3 is now safety. The new pick goes to the front, and x1, the previous pick,
        // stays beside it instead of going back to its old slot.
        icons().findViewHolderForAdapterPosition(3).itemView.performClick();
        settle();
        // A pick scrolls the row back to its start.
        assertEquals(0, lm.findFirstCompletelyVisibleItemPosition());
        assertEquals(Arrays.asList("safety*", "x1", "notice", "activity", "x2", "x3"), iconRow());
        assertEquals(View.VISIBLE, icons().getChildAt(0).findViewById(R.id.iv_selected).getVisibility());
        // An unselected icon hides its mark with INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, icons().getChildAt(1).findViewById(R.id.iv_selected).getVisibility());
        upload();
        assertEquals("发布成功！", lastToast());
        assertTrue(backend.notices().get(0).get("cover_url").getAsString().endsWith("icon_safety.png"));
        // The top switch was never tapped in this test, so is_top is sent as 0.
        assertEquals(0, backend.notices().get(0).get("is_top").getAsInt());
    }

    /**
     * A filled title alone is enough to make leaving ask first.
     */
    @Test
    public void leavingWithEditsAsksFirstAndCancelKeepsTheForm() {
        open();
        fill("草稿", "");
        a.findViewById(R.id.rl_headerleft).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof JudeDialog && ask.isShowing());
        assertEquals("提示是否退出编辑发布？", ((TextView) ask.findViewById(R.id.dialog_tv_title)).getText().toString()
                + ((TextView) ask.findViewById(R.id.dialog_tv_message)).getText());
        // Cancel only dismisses the dialog; the form stays up with the draft intact.
        ask.findViewById(R.id.dialog_rl_cancel).performClick();
        settle();
        assertFalse(ask.isShowing());
        assertEquals("通知公告发布", header());
        assertEquals("草稿", text(R.id.et_title));

        // The back key leads to the same JudeDialog instance, which shows again.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.dialog_rl_confirm).performClick();
        settle();
        // Confirming leaves the form, and reopening it shows the draft discarded.
        assertEquals("通知公告", header());
        a.findViewById(R.id.tv_headerright).performClick();
        settle();
        assertEquals("", text(R.id.et_title));
    }
}
