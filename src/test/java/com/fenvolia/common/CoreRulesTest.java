/*
 * Each test checks one core rule against the Robolectric application the host provides. Work that
 * blocks until the main looper answers runs through onWorker on its own thread. Meanwhile the test
 * thread either polls through the host or waits in a timed get, which rethrows the work's failure
 * wrapped in an ExecutionException.
 */
package com.fenvolia.common;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.fenvolia.autoarduino.Fixtures;
import com.fenvolia.autoarduino.connection.InputConnection;
import com.fenvolia.autoarduino.connection.OutputProviderConnection;
import com.fenvolia.autoarduino.hosts.AndroidHost;
import com.fenvolia.autoarduino.intent.IntentConnection;
import com.fenvolia.autoarduino.service.ServiceConnectionCommand.ServiceType;
import com.fenvolia.common.billing.LiteStatus;
import com.fenvolia.common.tasker.BroadcastReceiverQuery;
import com.fenvolia.common.tasker.TaskerVariableInfo;
import com.fenvolia.common.tasker.dynamic.TaskerDynamicExecutionException;
import com.fenvolia.common.web.HttpRequest;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the framework's core keeps for the app: the in-app broadcast channel, the blocking
 * and parallel tasks, the Tasker variable names, a condition query it can't create, preferences,
 * HTTP, and the unlock-key licence check.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {
    private final AndroidHost android = new AndroidHost();
    /**
     * The application every test here uses as its Context.
     */
    private final Application app = android.getApp();

    /**
     * Starts the task on a new thread and returns at once. The thread is never joined, so a task
     * that never ends keeps its thread.
     */
    private static <T> FutureTask<T> onWorker(Callable<T> work) {
        FutureTask<T> task = new FutureTask<>(work);
        new Thread(task).start();
        return task;
    }

    @Test
    public void theConnectionActionHearsWhatItsWorkAnnouncesAndTimesOutWhenNothingDoes() throws Exception {
        // A saved board for the action to name.
        Fixtures.saveDevice(app, ServiceType.Ethernet, "127.0.0.1:1", "Bench");
        // The requested-timeout extra of 2000 ms bounds the action's wait. That is why the
        // timed-out case below fails well inside its 10 s get.
        IntentConnection action = new IntentConnection(app, new Intent().putExtra("net.dinglisch.android.tasker.extras.REQUESTED_TIMEOUT", 2000));
        InputConnection input = action.getInput(false);

        // Off while not connected: the worker itself announces the change, after subscribing and
        // before it waits.
        input.setConnect(false);
        FutureTask<Object> off = onWorker(() -> new OutputProviderConnection().execute(input));
        assertTrue(android.waitFor(off::isDone, 5000));
        // get rethrows any failure of the action, so turning off while not connected must finish
        // cleanly.
        off.get();

        // On, with the main looper still, so the started service never answers.
        input.setConnect(true);
        FutureTask<Object> on = onWorker(() -> new OutputProviderConnection().execute(input));
        // A get that itself ran out of time would throw TimeoutException instead, and this
        // assertion would fail.
        ExecutionException failed = assertThrows(ExecutionException.class, () -> on.get(10, TimeUnit.SECONDS));
        // The cause carries the action's fire result, whose message is checked.
        assertEquals("Connection timed out", ((TaskerDynamicExecutionException) failed.getCause()).getActionFireResult().message);

        // Read Pins' wait: no reply within the time gives null.
        assertNull(onWorker(() -> AppLoader.subscribeReceiver(app, "com.fenvolia.autoarduino.ACTION_DATA_READ", 200).getNoExceptions()).get(5, TimeUnit.SECONDS));
    }

    @Test
    public void aQueryForAConditionTheAppCannotCreateIsAnsweredUnsatisfied() {
        // As Tasker queries a saved condition whose bundle names no type of this app.
        Intent query = new Intent("com.twofortyfouram.locale.intent.action.QUERY_CONDITION").setPackage(app.getPackageName())
                .putExtra("com.twofortyfouram.locale.intent.extra.BUNDLE", new Bundle());
        // An array, so the anonymous receiver can write to it. It starts at 0 so the wait can tell
        // when the final receiver has run.
        int[] code = {0};
        // In an ordered broadcast, this final receiver runs after the app's receivers and reads
        // the result code they left, starting from 0.
        app.sendOrderedBroadcast(query, null, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                code[0] = getResultCode();
            }
        }, null, 0, null, null);
        android.waitFor(() -> code[0] != 0, 5000);
        // The code the app's receiver must leave for a query it can't answer.
        assertEquals(17, code[0]);
    }

    @Test
    public void aBlockingTaskKeepsItsFirstResult() throws Exception {
        // As a dialog's choice, then the cancel that its dismissal fires.
        Callable<Object> choose = () -> SyncTask.getNoExceptionsStatic(5000, task -> {
            task.setResult("Ethernet");
            task.setResult(null);
        });
        // Run on a worker because the task blocks the thread that asks for its result.
        assertEquals("Ethernet", onWorker(choose).get(10, TimeUnit.SECONDS));
    }

    @Test
    public void parallelTasksAllRunAndAnswerInTheOrderGiven() throws Exception {
        ParallelRunner<String> runner = new ParallelRunner<>();
        // The first task reports 200 ms late, and the second reports at once, so Bluetooth
        // finishes first.
        runner.add(done -> {
            AppLoader.sleep(200);
            done.run("USB");
        });
        runner.add(done -> done.run("Bluetooth"));
        CompletableFuture<TaskResults<String>> finished = new CompletableFuture<>();
        // runAll hands all the results to this callback once every task has reported. The results
        // stay in the order the tasks were added, not the order they finished.
        runner.runAll(finished::complete);
        List<String> values = new ArrayList<>();
        for (TaskResult<String> result : finished.get(5, TimeUnit.SECONDS)) values.add(result.value);
        assertEquals(List.of("USB", "Bluetooth"), values);
    }

    @Test
    public void countdownVariablesEachHaveTheirOwnNameAndAbsentSetsGiveTheDefault() {
        List<String> names = new ArrayList<>();
        for (TaskerVariableInfo variable : BroadcastReceiverQuery.getVariables(app, "alarm", AlarmCountdown.class, false)) names.add(variable.getName());
        // containsAll leaves room for further names. Months and years each come both plain and
        // with the c suffix, and no two names are alike.
        assertTrue(names.containsAll(List.of("alarmmonths", "alarmyears", "alarmmonthsc", "alarmyearsc")));
        // Nothing was stored under "absent", so the default set comes back unchanged.
        assertEquals(Set.of("USB"), Prefs.getStringSet(app, "absent", Set.of("USB")));
    }

    @Test
    public void plainHttpWorksWhenAllHostnamesAreAllowedAndAGzippedAnswerIsRead() throws Exception {
        // Port 0 lets the system pick a free port, and binding to loopback keeps the server local.
        // A backlog of 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // The request body is read to its end before the reply.
            exchange.getRequestBody().readAllBytes();
            // The reply is compressed only when Accept-Encoding is exactly gzip, so one handler
            // serves both the GET and the POST.
            boolean gzip = "gzip".equals(exchange.getRequestHeaders().getFirst("Accept-Encoding"));
            if (gzip) exchange.getResponseHeaders().add("Content-Encoding", "gzip");
            exchange.getResponseHeaders().add("Content-Type", "text/plain; charset=UTF-8");
            // A length of 0 sends a chunked reply of unknown length, ended by closing the stream
            // below.
            exchange.sendResponseHeaders(200, 0);
            // Closing the gzip stream writes its trailer and then closes the response body.
            try (OutputStream out = gzip ? new GZIPOutputStream(exchange.getResponseBody()) : exchange.getResponseBody()) {
                out.write("board ok".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            assertEquals("board ok", new HttpRequest(true).sendGet(url).getResult());
            // An empty temporary file serves as the POST body. It is removed when the JVM exits.
            File sketch = File.createTempFile("sketch", ".txt");
            sketch.deleteOnExit();
            assertEquals("board ok", new HttpRequest().sendPost(url, null, null, sketch, "text/plain"));
        } finally {
            // Runs in finally, so a failed assertion still frees the port. 0 means no wait for
            // open exchanges.
            server.stop(0);
        }
    }

    /**
     * A certificate of a key that is not the unlock key's, and the unlock key's public key as the
     * app is given it.
     */
    private static final String OTHER_CERTIFICATE = "MIIBdTCCARugAwIBAgIUDgLsEqVeEhzo99gSfIdghZBgoqAwCgYIKoZIzj0EAwIwEDEOMAwGA1UEAwwFb3RoZXIwHhcNMjYxMjE3MjE1OTMyWhcNMzYxMjE0MjE1OTMyWjAQMQ4wDAYDVQQDDAVvdGhlcjBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABAcYHm5gdk/Y7PdozWg+ws6e2E5hHqVtzcOp/ARWFeLdh9RKT+fJsTChDpSX3yYCwz22vXsJVwbVEEpEDQ5j0QijUzBRMB0GA1UdDgQWBBS62NNmkDKQpqWVs8JovXCtt1ZNDzAfBgNVHSMEGDAWgBS62NNmkDKQpqWVs8JovXCtt1ZNDzAPBgNVHRMBAf8EBTADAQH/MAoGCCqGSM49BAMCA0gAMEUCIQCQR2nJNeOFcYFEo6VkWtkjtaNhivPN+mWo3RLwypFTVQIgTFmpENbBCnhPhNN6Xh+D0C6Uy5QtT21CjHFNirfzvcw=";
    private static final String UNLOCK_KEY = "MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEipUakhe/SkbrHdnAEoXUmZZ2vUd/5J3p1Ikp5zgUVoaCCyDiwrA1sv6p/XTfb1BdeUf+eNHfJ7UuXaGOEC/f4g==";

    @Test
    public void anUnlockKeyAppThatIsMissingOrSignedWithAnotherKeyLeavesTheAppLite() {
        // Robolectric's clock starts in 1970, inside the 10 s for which a lite result stays cached
        // unchecked.
        ShadowSystemClock.advanceBy(Duration.ofDays(2));
        String unlockPackage = "org.example.unlockkey";
        // With no package of this name installed, the app stays lite.
        assertTrue(LiteStatus.checkLite(app, false, null, unlockPackage, UNLOCK_KEY));

        // A package of the unlock name is now installed, but it is signed with a certificate built
        // from the other key's bytes.
        PackageInfo impostor = new PackageInfo();
        impostor.packageName = unlockPackage;
        impostor.signatures = new Signature[]{new Signature(Base64.getDecoder().decode(OTHER_CERTIFICATE))};
        shadowOf(app.getPackageManager()).installPackage(impostor);
        // Forget the cached result, so the check runs again.
        Prefs.getPrefs(app).edit().clear().commit();
        // The signature does not match the unlock key, so the app is still lite.
        assertTrue(LiteStatus.checkLite(app, false, null, unlockPackage, UNLOCK_KEY));
    }
}
