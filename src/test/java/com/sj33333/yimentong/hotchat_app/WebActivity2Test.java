/*
 * Robolectric tests of WebActivity2's header title, loaded URL and closing. It is opened once by
 * tapping the first row of the released-message list, and once started directly with mode "3" and
 * a url extra. The first test also fetches the loaded page itself, because the shadow WebView only
 * records what it was asked to load.
 */
package com.sj33333.yimentong.hotchat_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.sj33333.yimentong.hotchat_app.Mvp.HotChat.WebActivity2;
import com.sj33333.yimentong.hotchat_app.Mvp.MessageRelease.MessageReleaseActivity;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebActivity2Test extends MessageReleaseBase {

    @Test
    public void modeOneShowsTheTappedMessageAndTheLeftButtonClosesIt() throws Exception {
        MessageReleaseActivity list = openFromMain(R.id.tv_message, MessageReleaseActivity.class);
        row(list, 0).performClick();
        WebActivity2 page = next(list, WebActivity2.class);
        assertEquals("消息详情", page.<TextView>findViewById(R.id.tv_headertitle).getText().toString());
        ShadowWebView web = shadowOf(page.<WebView>findViewById(R.id.wv_web));
        // Row 0 should be message 16, the newest of the 16 seeded messages, because the backend
        // lists messages newest first.
        assertEquals(backend.baseUrl() + "hotapp/MemberNotice/16", web.getLastLoadedUrl());
        Request.Builder load = new Request.Builder().url(web.getLastLoadedUrl());
        // Copying the headers given to the WebView brings along its X-Token. Without that header
        // the backend answers 401 instead of the page.
        web.getLastAdditionalHttpHeaders().forEach(load::addHeader);
        String html = new OkHttpClient().newCall(load.build()).execute().body().string();
        assertTrue(html, html.contains("<h1>网格巡查安排 #16</h1>"));
        // Message 16 goes only to role 1, since 16 % 3 == 1, so its send_sum is 1. The fetch above
        // is what adds the one reader.
        assertEquals(1, backend.messages().get(0).get("read").getAsInt()); // read as the signed-in user

        page.findViewById(R.id.rl_headerleft).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void modeThreeShowsTheUrlAndTheBackKeyClosesIt() {
        String url = "https://news.example/notice/7";
        WebActivity2 page = Robolectric.buildActivity(WebActivity2.class, new Intent(RuntimeEnvironment.getApplication(),
                WebActivity2.class).putExtra("mode", "3").putExtra("url", url)).setup().get();
        assertEquals("详情", page.<TextView>findViewById(R.id.tv_headertitle).getText().toString());
        assertEquals(url, shadowOf(page.<WebView>findViewById(R.id.wv_web)).getLastLoadedUrl());
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
    }
}
