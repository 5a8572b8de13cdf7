/*
 * Tests UpdateChecker and ApiRequester against the local UpdateServer on api.example. check()
 * starts an update check, waits for either callback and returns which one fired. A check against a
 * live server stores that server's suggest and force versions. With no server the check fails and
 * the stored pair stays as it was. The raw requester gives -11 when it cannot connect, and the
 * status code when the server answers with an HTTP error.
 */
package net.syladex.ting.update;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.sun.net.httpserver.HttpsServer;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.syladex.ting.Wait;
import net.syladex.ting.net.ActionCallback;
import net.syladex.ting.net.ApiRequester;
import net.syladex.ting.update.model.UpdateInfo;
import server.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Boolean check() throws InterruptedException {
        // Null means no answer yet; the atomic holder lets a callback on another thread publish
        // the result.
        final AtomicReference<Boolean> result = new AtomicReference<>();
        UpdateChecker.checkUpdate(app, new ActionCallback() {
            @Override
            public void onSuccess() {
                result.set(true);
            }

            @Override
            public void onFailure() {
                result.set(false);
            }
        });
        Wait.until(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void theServersVersionsAreStored() throws Exception {
        HttpsServer server = UpdateServer.start(13000, 12500);
        try {
            assertEquals(true, check());
        } finally {
            // The server is stopped first, so the versions read below must come from storage.
            server.stop(0);
        }
        assertEquals(13000, UpdateChecker.getSuggestVersion(app));
        assertEquals(12500, UpdateChecker.getForceVersion(app));
    }

    @Test
    public void withNoServerTheCheckFailsAndTheStoredVersionsStay() throws Exception {
        // Test order isn't fixed, so the stored pair may be the one the other test left; it is
        // read here to compare after the failed check.
        int suggest = UpdateChecker.getSuggestVersion(app);
        int force = UpdateChecker.getForceVersion(app);

        assertEquals(false, check());
        assertEquals(suggest, UpdateChecker.getSuggestVersion(app));
        assertEquals(force, UpdateChecker.getForceVersion(app));
    }

    @Test
    public void aRequestThatCannotConnectGivesMinus11AndAnHttpErrorItsCode() throws Exception {
        final AtomicReference<Integer> code = new AtomicReference<>();
        ApiRequester requester = ApiRequester.getInstance(app);
        requester.request("https://api.example/tingapi/cfg", (ok, errorCode, info) -> code.set(errorCode), UpdateInfo.class);
        Wait.until(() -> code.get() != null);
        assertEquals(-11, (int) code.get());

        HttpsServer server = UpdateServer.start(0, 0);
        try {
            // Cleared so the wait below sees the new answer, not the -11 left by the first
            // request.
            code.set(null);
            // The server only has a context for /tingapi/cfg, so this path gets the JDK server's
            // 404.
            requester.request("https://api.example/tingapi/none", (ok, errorCode, info) -> code.set(errorCode), UpdateInfo.class);
            Wait.until(() -> code.get() != null);
            assertEquals(404, (int) code.get());
        } finally {
            server.stop(0);
        }
    }
}
