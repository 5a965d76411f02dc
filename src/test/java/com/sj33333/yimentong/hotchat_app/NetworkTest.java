/*
 * Calls the API services held by a RootPresenter against the test backend after signing in,
 * sending the account's token as the X-Token header. It checks how answers become results: an
 * empty page arrives as an error, some calls give the raw body string and others a parsed object,
 * and the extra service checks for updates and binds a push device token. The last test checks
 * that binding UpdateAppService hands back the service itself.
 */
package com.sj33333.yimentong.hotchat_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.Backend;

import com.sj33333.yimentong.hotchat_app.NetWork.ThrowErrorCode;
import com.sj33333.yimentong.hotchat_app.service.UpdateAppService;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The services that DaggerAPIComponent makes, as every presenter gets them. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest extends AppTestBase {
    private final RootPresenter root = new RootPresenter();
    private final Map<String, String> headers = new HashMap<>();

    @Before
    public void signedIn() {
        signIn(Backend.ACCOUNT, Backend.PASSWORD);
        headers.put("X-Token", backend.tokenOf(Backend.ACCOUNT));
    }

    @Test
    public void anEmptyPageComesAsTheNoMoreDataError() {
        Map<String, String> query = new HashMap<>();
        query.put("type", "column");
        query.put("column_id", "3");
        query.put("p", "9");
        Throwable error = root.mApiService.getNotice(headers, query).test().errors().get(0);
        // The error's message, not a returned value, carries the no-more-data code.
        assertEquals(ThrowErrorCode.CODE_DATA_NOMORE, error.getMessage());
    }

    @Test
    public void typeStringCallsGetThePlainBodyAndOthersGson() {
        // delete comes back as the body text itself, a JSON object string, while getNoRead is
        // parsed into an object whose unread count can be read.
        String answer = root.mApiService.delete(headers, "16").blockingFirst();
        assertTrue(answer, answer.startsWith("{"));
        assertEquals(backend.unreadOf(Backend.ACCOUNT), root.mApiService.getNoRead(headers).blockingFirst().getUn_read());
    }

    @Test
    public void extraServiceChecksUpdatesAndBindsPush() {
        Map<String, String> version = new HashMap<>();
        version.put("version", "1.0.0");
        assertTrue(root.mExApiService.checkUpdate(version).blockingFirst().contains("\"update\":1"));
        Map<String, String> push = new HashMap<>();
        push.put("device_token", "device-1");
        push.put("token", backend.tokenOf(Backend.ACCOUNT));
        root.mExApiService.bindPush(push).blockingFirst();
        // The device token reaches the backend under the signed-in account.
        assertEquals("device-1", backend.deviceTokenOf(Backend.ACCOUNT));
    }

    @Test
    public void bindingUpdateAppServiceHandsItBack() {
        UpdateAppService service = Robolectric.buildService(UpdateAppService.class).create().get();
        UpdateAppService.MsgBinder binder = (UpdateAppService.MsgBinder) service.onBind(null);
        assertEquals(service, binder.getService());
    }
}
