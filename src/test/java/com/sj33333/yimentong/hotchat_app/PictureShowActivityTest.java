/*
 * Checks PictureShowActivity in two entry modes. Opened from a big-event row, the tapped picture
 * picks the start page. Opened directly with showmode "1" and a photo_list JSON, paging starts at
 * the first image. In both modes a tap on a page finishes the viewer.
 */
package com.sj33333.yimentong.hotchat_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.sj33333.yimentong.hotchat_app.Mvp.BigEvent.BigEventActivity;
import com.sj33333.yimentong.hotchat_app.Mvp.PictureShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PictureShowActivityTest extends AppTestBase {

    @Test
    public void opensOnTheTappedPictureOfAnEventAndATapCloses() {
        BigEventActivity list = openFromMain(R.id.tv_bigevent, BigEventActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_bigevent);
        // Rows follow backend.bigEvents() order, so the index of the first event with exactly
        // three covers is also its row.
        int position = 0;
        while (backend.bigEvents().get(position).getAsJsonArray("cover_url").size() != 3) position++;
        // layout2_2 is the row's second picture, which is why the pager opens at page 1.
        row(rv, position).findViewById(R.id.img_fragment_memory_reclyview_item_layout2_2).performClick();

        PictureShowActivity viewer = next(list, PictureShowActivity.class);
        ViewPager pager = viewer.findViewById(R.id.vp_picture);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        pager.getChildAt(0).findViewById(R.id.iv_picture).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void photoObjectModePagesThroughItsImagesFromTheFirst() {
        // String.format fills %d below, giving two image URLs inside one photo_list.
        String image = "{\"image\":\"" + backend.baseUrl() + "uploads/event_3_%d.png\"}";
        String photoObject = "{\"photo_list\":[" + String.format(image, 1) + "," + String.format(image, 2) + "]}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictureShowActivity.class)
                .putExtra("showmode", "1").putExtra("photoObject", photoObject);
        // Built straight from an intent, without the event list in front of it.
        PictureShowActivity viewer = Robolectric.buildActivity(PictureShowActivity.class, intent).setup().get();

        ViewPager pager = viewer.findViewById(R.id.vp_picture);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        assertFalse(viewer.isFinishing());
        pager.getChildAt(0).findViewById(R.id.rl).performClick();
        assertTrue(viewer.isFinishing());
    }
}
