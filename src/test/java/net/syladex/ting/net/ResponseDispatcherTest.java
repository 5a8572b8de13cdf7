/*
 * Checks that ResponseDispatcher.parseResponse gives each outcome its own error code. Fake OkHttp
 * responses with a chosen status and body are parsed into UpdateInfo. The callback logs each call
 * as the success flag, the error code and the force version, with a dash when it gets no object.
 */
package net.syladex.ting.net;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.syladex.ting.update.model.UpdateInfo;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class ResponseDispatcherTest {
    private final List<String> results = new ArrayList<>();
    private final ResponseCallback<UpdateInfo> callback = (successful, errorCode, response) ->
            results.add(successful + " " + errorCode + " " + (response == null ? "-" : response.getForceVersion()));

    private static Response response(int code, String body) {
        // OkHttp's builder won't build without a request and a protocol, and nothing is ever sent
        // to this URL.
        return new Response.Builder()
                .request(new Request.Builder().url("https://api.example/tingapi/cfg").build())
                .protocol(Protocol.HTTP_1_1).code(code).message("m")
                .body(ResponseBody.create(MediaType.parse("application/json"), body))
                .build();
    }

    private String parse(Response response) {
        ResponseDispatcher.parseResponse(RuntimeEnvironment.getApplication(), "u", callback, response, UpdateInfo.class);
        // Reads the newest entry, so a case that made no callback would show the previous case's
        // string instead of failing outright.
        return results.get(results.size() - 1);
    }

    @Test
    public void eachOutcomeGetsItsCode() {
        // Called directly because parse always passes the application, and this case needs a null
        // context.
        ResponseDispatcher.parseResponse(null, "u", callback, response(200, "{}"), UpdateInfo.class);
        assertEquals("false -12 -", results.get(0));
        assertEquals("false -13 -", parse(null));
        assertEquals("false -14 -", parse(response(200, "null")));
        assertEquals("false -15 -", parse(response(200, "{not json")));
        assertEquals("false 500 -", parse(response(500, "{}")));
        assertEquals("true 3 9", parse(response(200, "{\"error\":3,\"up_force\":9}")));
        assertEquals("true -1 0", parse(response(200, "{}")));
    }
}
