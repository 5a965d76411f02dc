/*
 * Exercises the notice list screen: paging with the refresh layout, keyword and category filters,
 * the detail dialog, header navigation, NoticeAdapter binding and how a failed load is shown. Most
 * tests open the list from the main screen. storedIds() rebuilds the expected page from
 * backend.notices() with the same filters the screen applies, so the assertions compare ids in
 * order. shownIds() reads the adapter's data rather than laid-out rows, and the publish test
 * reuses it.
 */
package com.sj33333.yimentong.hotchat_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.sj33333.yimentong.hotchat_app.Adapter.NoticeAdapter;
import com.sj33333.yimentong.hotchat_app.Model.Notice;
import com.sj33333.yimentong.hotchat_app.Model.NoticeCatType;
import com.sj33333.yimentong.hotchat_app.Mvp.NoticeBulletin.NoticeBulletinActivity;
import com.sj33333.yimentong.hotchat_app.Mvp.NoticeBulletin.NoticePresenter;
import com.sj33333.yimentong.hotchat_app.Util.Common;
import com.sj33333.yimentong.hotchat_app.View.ChooseDialog;
import com.sj33333.yimentong.hotchat_app.View.CustomSmartRefreshLayout;
import com.sj33333.yimentong.hotchat_app.View.ShowDialog;

import backend.Backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NoticeBulletinTest extends AppTestBase {
    private NoticeBulletinActivity list;

    static List<Integer> shownIds(NoticeBulletinActivity a) {
        List<Integer> ids = new ArrayList<>();
        // Adapter data is read, so rows scrolled out of view still count.
        for (Object n : ((BaseQuickAdapter<?, ?>) a.<RecyclerView>findViewById(R.id.rv_notice).getAdapter()).getData()) {
            ids.add(((Notice) n).getId());
        }
        return ids;
    }

    private List<Integer> storedIds(String catId, String word, int to) {
        List<Integer> ids = new ArrayList<>();
        for (JsonObject n : backend.notices()) {
            // A null catId matches any category and a null word matches any text; the word is
            // searched in title plus description joined together.
            if ((catId == null || n.get("notice_cat_id").getAsString().equals(catId))
                    && (word == null || (n.get("title").getAsString() + n.get("description").getAsString()).contains(word))) {
                ids.add(n.get("id").getAsInt());
            }
        }
        // The result is cut to the first `to` ids in backend order. For example, to = 10 over 12
        // notices gives the first 10, and to = 12 over 3 matches gives all 3.
        return ids.subList(0, Math.min(to, ids.size()));
    }

    private CustomSmartRefreshLayout srl() {
        return list.findViewById(R.id.srl_notice);
    }

    private void type(String keyword) {
        // Changing the keyword alone reloads the list; no search button is pressed.
        list.<EditText>findViewById(R.id.et_keyword).setText(keyword);
        settle();
    }

    private void chooseRow(int row) {
        list.findViewById(R.id.rl_choose).performClick();
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rows = dialog.findViewById(R.id.rv_choose);
        // Row 0 of the chooser is the all-categories entry, so the categories start at row 1.
        assertEquals("全部", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_programmename)).getText().toString());
        rows.getChildAt(row).performClick();
        settle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void opensWithFirstPageThenLoadsMoreToTheEndAndRefreshes() {
        list = openFromMain(R.id.tv_notice, NoticeBulletinActivity.class);
        // The first page holds 10 notices.
        assertEquals(storedIds(null, null, 10), shownIds(list));
        assertFalse("loading dialog gone", ShadowDialog.getLatestDialog().isShowing());
        srl().autoLoadMore();
        settle();
        // One load-more brings the last 2 of the 12 stored.
        assertEquals(storedIds(null, null, 12), shownIds(list));
        srl().autoLoadMore();
        settle();
        // A load-more past the end shows this toast and adds nothing.
        assertEquals("没有更多数据!", lastToast());
        assertEquals(12, shownIds(list).size());
        // Once the end is reached the layout refuses further load-more calls, so autoLoadMore
        // returns false.
        assertFalse("stops loading more", srl().autoLoadMore());

        list.<RecyclerView>findViewById(R.id.rv_notice).scrollToPosition(0);
        srl().autoRefresh();
        settle();
        assertEquals(storedIds(null, null, 10), shownIds(list));
        assertTrue("a refresh allows loading more again", srl().autoLoadMore());
    }

    /**
     * Checks that a keyword change clears the end-of-list state and restarts paging from the first
     * page of matches.
     */
    @Test
    public void afterTheEndAKeywordSearchLoadsMoreOfItsOwnMatches() throws Exception {
        list = openFromMain(R.id.tv_notice, NoticeBulletinActivity.class);
        srl().autoLoadMore();
        settle();
        srl().autoLoadMore();
        settle();
        assertEquals("没有更多数据!", lastToast());
        // A 13th notice is posted straight to the backend over HTTP with the account's token, so
        // the list only sees it by reloading.
        new OkHttpClient().newCall(new Request.Builder().url(backend.baseUrl() + "hotapp/News?model=notice")
                .header("X-Token", backend.tokenOf(Backend.ACCOUNT))
                .post(new FormBody.Builder().add("title", "卫生站义诊").add("content", "周六上午义诊")
                        .add("cover", "notice").add("notice_cat_id", "1").build()).build()).execute().close();
        type("社区"); // 12 of the 13 notices match
        // The keyword reload shows the first 10 matches. This load-more must be allowed despite
        // the earlier end, and it brings the other 2 without repeating any.
        srl().autoLoadMore();
        settle();
        assertEquals("every match once", storedIds(null, "社区", 12), shownIds(list));
    }

    @Test
    public void keywordAndCategoryReloadTheList() {
        list = openFromMain(R.id.tv_notice, NoticeBulletinActivity.class);
        type("通知");
        assertEquals(storedIds(null, "通知", 10), shownIds(list));
        // The keyword is cleared first so the category check below is not also filtered by it.
        type("");
        chooseRow(2);
        assertEquals("办事指南", list.<TextView>findViewById(R.id.tv_choose).getText().toString());
        // Chooser row 2 is the category with id 2.
        assertEquals(storedIds("2", null, 10), shownIds(list));
        chooseRow(0);
        assertEquals("全部", list.<TextView>findViewById(R.id.tv_choose).getText().toString());
        // Row 0 drops the category filter again.
        assertEquals(storedIds(null, null, 10), shownIds(list));
    }

    /**
     * setAdapter replaces the open chooser's rows, and the tapped row must be resolved against the
     * list handed in, not the one the chooser opened with.
     */
    @Test
    public void aCategoryListHandedToTheOpenChooserIsChosenFromLikeItsOwn() {
        list = openFromMain(R.id.tv_notice, NoticeBulletinActivity.class);
        list.findViewById(R.id.rl_choose).performClick();
        settle();
        ArrayList<NoticeCatType> cats = new ArrayList<>(NoticePresenter.Companion.getCatList());
        Collections.reverse(cats);
        ((ChooseDialog) list.getFragmentManager().findFragmentByTag("choose")).setAdapter(cats);
        settle();
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.rv_choose);
        rows.getChildAt(1).performClick();
        settle();
        assertEquals("办事指南", list.<TextView>findViewById(R.id.tv_choose).getText().toString());
        assertEquals(storedIds("2", null, 10), shownIds(list));
    }

    /**
     * One ViewHolder is bound twice, first to a notice with a gif cover and then to one with an
     * empty cover, so the second bind must reset what the first set.
     */
    @Test
    public void aNoticeWithoutCoverShowsNoneInARowThatHadOne() {
        list = openFromMain(R.id.tv_notice, NoticeBulletinActivity.class);
        Notice gif = new Notice(), bare = new Notice();
        gif.setCover_url(backend.baseUrl() + "uploads/moving.gif");
        bare.setCover_url("");
        NoticeAdapter adapter = new NoticeAdapter(R.layout.fragment_notice_item_normal, Arrays.asList(gif, bare));
        BaseViewHolder row = adapter.onCreateViewHolder(list.findViewById(R.id.rv_notice), 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.getView(R.id.img_fragment_message_item_profile).getVisibility());
        assertEquals(View.INVISIBLE, row.getView(R.id.img_fragment_message_item_oral).getVisibility());
    }

    @Test
    public void tapShowsTheNoticeDialogAndTitleBarButtonsNavigate() {
        list = openFromMain(R.id.tv_notice, NoticeBulletinActivity.class);
        list.<RecyclerView>findViewById(R.id.rv_notice).getChildAt(0).performClick();
        idle();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof ShowDialog && shown.isShowing());
        // The dialog's title and message are read together as one string.
        assertEquals("提示！具体内容请前往一门通app查看！", ((TextView) shown.findViewById(R.id.dialog_tv_title)).getText().toString()
                + ((TextView) shown.findViewById(R.id.dialog_tv_message)).getText());

        list.findViewById(R.id.tv_headerright).performClick();
        settle();
        assertEquals("通知公告发布", list.<TextView>findViewById(R.id.tv_headertitle).getText().toString());
        // From the publish form the left header button returns to the list without finishing the
        // activity; a second press on the list finishes it.
        list.findViewById(R.id.rl_headerleft).performClick();
        settle();
        assertEquals("通知公告", list.<TextView>findViewById(R.id.tv_headertitle).getText().toString());
        assertFalse(list.isFinishing());
        list.findViewById(R.id.rl_headerleft).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void failedLoadShowsItsMessageAndEmptiesTheList() {
        list = openFromMain(R.id.tv_notice, NoticeBulletinActivity.class);
        // Replacing the in-memory token with one the backend rejects makes the next refresh fail
        // with 401.
        Common.user.setToken("expired");
        srl().autoRefresh();
        settle();
        // The toast shows the HTTP error message unchanged, and the list is emptied rather than
        // keeping the old page.
        assertEquals("HTTP 401 Client Error", lastToast());
        assertEquals(0, shownIds(list).size());
    }
}
