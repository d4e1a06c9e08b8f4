/*
 * Exercises the HTTP layer through HttpManager against the backend reached via AppDriver. Each
 * test logs in, makes a blocking verification-code request, then reads back the form the backend
 * recorded for common/getCode. The first test checks that the form carries the token and appFlag,
 * leaves out appSecret, and has a sign that verifies with the secret but fails once a value
 * changes. The second test checks that memberId and codeType are sent only when a code type is
 * given.
 */
package com.platform.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.platform.info.entity.GetCodeBack;
import com.platform.info.entity.HttpResult;
import com.platform.info.http.HttpManager;
import com.platform.info.http.SignTool;
import com.platform.info.util.SPManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import retrofit2.Response;

/** The request layer: every form POST is signed on its way out, and the code request's two forms. */
@RunWith(RobolectricTestRunner.class)
public class HttpTest {

    @Test
    public void formIsSignedWithTheSecretLeftOut() throws Exception {
        AppDriver.login("13800000004");
        // toBlocking().first() waits for the single response, so the backend has recorded the form
        // before lastForm reads it.
        Response<HttpResult<GetCodeBack>> reply = new HttpManager().requestVerificationCode("13800000004", "").toBlocking().first();
        assertEquals(0, reply.body().getCode());

        Map<String, String> form = AppDriver.backend().lastForm("common/getCode");
        assertFalse(form.containsKey("appSecret"));
        assertEquals(SPManager.getToken(), form.get("token"));
        assertEquals("1", form.get("appFlag"));
        // The sign is the MD5 of every value, the secret included, in the order of the sorted names.
        assertTrue(SignTool.verify("YOUR_APP_SECRET", form));
        // Changing one value after signing makes verification fail, which shows that the sign
        // covers the field values and not only the names.
        form.put("phone", "13800000005");
        assertFalse(SignTool.verify("YOUR_APP_SECRET", form));
    }

    @Test
    public void codeRequestNamesTheMemberOnlyForAPageType() throws Exception {
        AppDriver.login("13800000004");
        HttpManager httpManager = new HttpManager();

        // An empty code type sends no memberId.
        httpManager.requestVerificationCode("13800000004", "").toBlocking().first();
        assertFalse(AppDriver.backend().lastForm("common/getCode").containsKey("memberId"));

        // Code type "2" adds memberId from SPManager and codeType, and the reply's state is
        // expected to be "1".
        Response<HttpResult<GetCodeBack>> reply = httpManager.requestVerificationCode("13800000004", "2").toBlocking().first();
        Map<String, String> form = AppDriver.backend().lastForm("common/getCode");
        assertEquals(SPManager.getId(), form.get("memberId"));
        assertEquals("2", form.get("codeType"));
        assertEquals("1", reply.body().getData().getState());
        assertNotNull(AppDriver.backend().verificationCode("13800000004"));
    }
}
