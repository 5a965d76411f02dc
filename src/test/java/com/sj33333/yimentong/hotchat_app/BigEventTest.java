/*
 * Robolectric tests of the big-event list screen, opened through openFromMain against the seeded
 * backend. They check each row's date, title and picture views against the stored events, and that
 * a picture tap opens PictureShowActivity. They also check that load more appends and stops at
 * HTTP 204, that refresh starts over, and which toast each failure shows. shown reads the adapter
 * data and is also used by BigEventPublishTest.
 */
package com.sj33333.yimentong.hotchat_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import backend.Backend;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sj33333.yimentong.hotchat_app.Model.BigEvent;
import com.sj33333.yimentong.hotchat_app.Mvp.BigEvent.BigEventActivity;
import com.sj33333.yimentong.hotchat_app.Mvp.PictureShowActivity;
import com.sj33333.yimentong.hotchat_app.Util.Common;
import com.sj33333.yimentong.hotchat_app.View.CustomSmartRefreshLayout;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BigEventTest extends AppTestBase {

    /**
     * The adapter's whole data list, including rows not currently laid out.
     */
    static List<BigEvent> shown(BigEventActivity list) {
        RecyclerView rv = list.findViewById(R.id.rv_bigevent);
        return ((BaseQuickAdapter<BigEvent, ?>) rv.getAdapter()).getData();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsFirstPageInTwoLayoutsAndATapOpensThePicture() {
        BigEventActivity list = openFromMain(R.id.tv_bigevent, BigEventActivity.class);
        List<JsonObject> stored = backend.bigEvents();
        assertEquals(Backend.DEFAULT_LIST_ROWS, shown(list).size());

        RecyclerView rv = list.findViewById(R.id.rv_bigevent);
        for (int position = 3; position >= 0; position--) { // seeded with 2, 3, 0 and 1 pictures
            JsonObject event = stored.get(position);
            int pictures = event.getAsJsonArray("cover_url").size();
            // row scrolls the position into view first, because findViewHolderForAdapterPosition
            // finds only attached rows.
            View row = row(rv, position);
            // create_time is in seconds, so it is multiplied by 1000 before the Date is formatted
            // as "M.d" in the default time zone.
            String date = new SimpleDateFormat("M.d").format(new Date(event.get("create_time").getAsLong() * 1000));
            assertEquals(date, text(row, R.id.text_fragment_memory_reclyview_item_date));
            // This is the same split BigEvent.getItemType makes: at most one picture uses layout
            // 1, two or more use layout 2.
            boolean first = pictures <= 1;
            assertEquals(event.get("title").getAsString(), text(row, first
                    ? R.id.text_fragment_memory_reclyview_item_layout1 : R.id.ll_fragment_memory_reclyview_item_layout2_collapsed));
            int[] images = first ? new int[]{R.id.img_fragment_memory_reclyview_item_layout1}
                    : new int[]{R.id.img_fragment_memory_reclyview_item_layout2_1,
                        R.id.img_fragment_memory_reclyview_item_layout2_2, R.id.img_fragment_memory_reclyview_item_layout2_3};
            for (int k = 0; k < images.length; k++) {
                // Each image view is visible exactly when a picture exists for it. With 2
                // pictures, k = 0 and 1 are visible and k = 2 is hidden; with 0 pictures, the
                // single layout-1 image is hidden.
                assertEquals(k < pictures, row.findViewById(images[k]).getVisibility() == View.VISIBLE);
            }
        }

        // Position 0 was seeded with one picture, so its row uses layout 1.
        row(rv, 0).findViewById(R.id.img_fragment_memory_reclyview_item_layout1).performClick();
        Intent viewer = shadowOf(list).getNextStartedActivity();
        assertEquals(PictureShowActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("2", viewer.getStringExtra("showmode"));
        assertEquals(0, viewer.getIntExtra("current", -1));
        // In showmode "2" the photoObject extra carries the whole event as JSON, which parses back
        // as a BigEvent with the same id.
        assertEquals(stored.get(0).get("id").getAsInt(), new Gson().fromJson(viewer.getStringExtra("photoObject"), BigEvent.class).getId());
    }

    @Test
    public void loadMoreAppendsStopsAtTheEndAndRefreshStartsOver() {
        BigEventActivity list = openFromMain(R.id.tv_bigevent, BigEventActivity.class);
        CustomSmartRefreshLayout srl = list.findViewById(R.id.srl_bigevent);

        // The expired token makes this load more fail. The list keeps its first page and shows the
        // load-failure toast.
        Common.user.setToken("expired");
        assertTrue(srl.autoLoadMore());
        settle();
        assertEquals("加载失败,请重试!", lastToast());
        assertEquals(Backend.DEFAULT_LIST_ROWS, shown(list).size());

        Common.user.setToken(backend.tokenOf(Backend.ACCOUNT));
        assertTrue(srl.autoLoadMore());
        settle();
        assertEquals(backend.bigEvents().size(), shown(list).size());
        // The restored token brings the rest, so the list now holds every stored event. Index 16
        // lies past the first page and confirms the order is kept.
        assertEquals(backend.bigEvents().get(16).get("title").getAsString(), shown(list).get(16).getTitle());

        assertTrue(srl.autoLoadMore());
        settle();
        // The next page answers 204, which MyLogInterceptor turns into the no-more-data error. The
        // layout then refuses further load more.
        assertFalse("no more after 204", srl.autoLoadMore());

        assertTrue(srl.autoRefresh());
        settle();
        // Refresh reloads only the first page and clears the no-more-data state, so load more
        // works again.
        assertEquals(Backend.DEFAULT_LIST_ROWS, shown(list).size());
        assertTrue("load more again after a refresh", srl.autoLoadMore());
    }

    @Test
    public void emptyOrFailedFirstPageIsToldAndEndsTheRefresh() throws Exception {
        // Empties the backend's private bigEvents list by reflection, so the first page comes back
        // with no rows.
        Field events = backend.getClass().getDeclaredField("bigEvents");
        events.setAccessible(true);
        ((List<?>) events.get(backend)).clear();
        BigEventActivity list = openFromMain(R.id.tv_bigevent, BigEventActivity.class);
        assertEquals("没有数据！", lastToast());
        assertEquals(0, shown(list).size());

        Common.user.setToken("expired");
        CustomSmartRefreshLayout srl = list.findViewById(R.id.srl_bigevent);
        assertTrue(srl.autoRefresh());
        settle();
        // A failed first page shows a different toast from a failed load more.
        assertEquals("由于未知原因访问失败，请退出重试!", lastToast());
        // autoRefresh returns true only when no refresh is running, so this shows the failed
        // refresh was ended.
        assertTrue("refresh ended", srl.autoRefresh());
    }
}
