/*
 * Robolectric tests for the Spravochnik menu and its update path. Three menu items must open their
 * lists. A newer server version must lead to a download handed to the package installer. An equal
 * version, or a server that never answers, must start nothing, and a failed download must end with
 * a toast. Tests that need a server call startServer, which launches a separate JVM and makes
 * HTTPS trust its key. After building an activity they call finishBackgroundTasks before reading
 * what it started, and stopServer ends the process after each test.
 */
package ua.in.starcity.spravochnik_radiodetaley;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

@RunWith(RobolectricTestRunner.class)
public class SpravochnikTest {
    /**
     * Must equal the "url" extra the menu puts on the update intent; its path
     * arhiv/spravochnik_radiodetaley.apk matches where startServer writes APK inside the served
     * folder.
     */
    static final String APK_URL = "https://updates.example/arhiv/spravochnik_radiodetaley.apk";
    /**
     * Served as the update file and compared byte for byte with what MyUpdateVersionAct saves;
     * only equality is checked, never the content.
     */
    static final byte[] APK = {0x50, 0x4b, 3, 4, 42, 7, 0, 1};

    /**
     * Each test gets a fresh folder, deleted afterwards, holding the served files and the
     * generated keystore.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Set only by startServer, so it stays null in tests that run without a server, which
     * stopServer checks.
     */
    private Process server;

    @After
    public void stopServer() throws InterruptedException {
        if (server != null) {
            server.destroy();
            // Waiting for the exit releases ports 80 and 443 before the next test starts a new
            // server on them.
            server.waitFor();
        }
    }

    @Test
    public void menuItemsOpenListsWithWholeBaseCounted() {
        Spravochnik menu = Robolectric.buildActivity(Spravochnik.class).setup().get();
        // The expected texts are the result line each list shows right after opening, before any
        // search narrows it.
        assertListOpens(menu, R.id.CLSpravListPunkt1, BIPOLARAct.class, R.id.BIPOLARsearchresulttxt, "В базе: 16");
        assertListOpens(menu, R.id.CLSpravListPunkt2, MOSFETAct.class, R.id.MOSFETsearchresulttxt, "В базе: 14");
        assertListOpens(menu, R.id.CLSpravListPunkt3, IGBTAct.class, R.id.igbt_searchresulttxt, "В базе: 13");
    }

    /**
     * Clicks one menu item, takes the intent that the click queued, checks its target class, then
     * builds that activity with the same intent so any extras reach it, and reads its result
     * TextView.
     */
    private void assertListOpens(Spravochnik menu, int item, Class<? extends Activity> list, int resultId, String result) {
        menu.findViewById(item).performClick();
        // getNextStartedActivity removes the intent from the queue, so each call sees only what
        // its own click started.
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(list.getName(), started.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(list, started).setup().get();
        assertEquals(result, ((TextView) screen.findViewById(resultId)).getText().toString());
    }

    @Test
    public void newerVersionIsDownloadedAndHandedToInstallerThenNotAskedForThreeHours() throws Exception {
        // With latest "2" the server answers result 1 for any version below 2; together with
        // sameVersionStartsNothing, these tests pass only if the app reports version 1.
        startServer("2");
        Spravochnik menu = Robolectric.buildActivity(Spravochnik.class).setup().get();
        // The version check runs in the background and then posts its follow-up to the main
        // thread, so the started intent exists only after this.
        finishBackgroundTasks();
        Intent update = shadowOf(menu).getNextStartedActivity();
        assertEquals(MyUpdateVersionAct.class.getName(), update.getComponent().getClassName());
        assertEquals(APK_URL, update.getStringExtra("url"));

        MyUpdateVersionAct download = Robolectric.buildActivity(MyUpdateVersionAct.class, update).setup().get();
        finishBackgroundTasks();
        Intent install = shadowOf(download).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer intent must point at the file saved under the app's external files folder,
        // and that file must hold exactly APK.
        File apk = new File(download.getExternalFilesDir(null), "spravochnik_radiodetaley.apk");
        assertEquals(apk.getPath(), install.getData().getPath());
        assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));
        assertTrue(download.isFinishing());

        // The server still offers version 2, yet a fresh menu starts nothing, so the earlier ask
        // must be remembered; the clock is not moved forward here.
        Spravochnik again = Robolectric.buildActivity(Spravochnik.class).setup().get();
        finishBackgroundTasks();
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void sameVersionStartsNothing() throws Exception {
        startServer("1");
        Spravochnik menu = Robolectric.buildActivity(Spravochnik.class).setup().get();
        finishBackgroundTasks();
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void unansweringServerDoesNotHoldStart() throws Exception {
        // очередь приёма на порту 80 полна: соединение висит до таймаута проверки (3 с)
        try (ServerSocket full = new ServerSocket(80, 1, InetAddress.getByName("127.0.0.1"));
             Socket first = new Socket("127.0.0.1", 80); Socket second = new Socket("127.0.0.1", 80)) {
            // The 2 s limit sits below the 3 s check timeout, so it fails if setup() blocks
            // waiting for the network.
            long start = System.nanoTime();
            Spravochnik menu = Robolectric.buildActivity(Spravochnik.class).setup().get();
            assertTrue(System.nanoTime() - start < TimeUnit.SECONDS.toNanos(2));
            assertTrue(menu.findViewById(R.id.CLSpravListPunkt1).isShown());
            // Waits (up to 30 s per round) for the hung check to time out, then confirms that the
            // timeout starts nothing.
            finishBackgroundTasks();
            assertNull(shadowOf(menu).getNextStartedActivity());
        }
    }

    @Test
    public void failedDownloadShowsToastAndFinishes() throws Exception {
        // No server runs in this test, so the download of APK_URL cannot succeed.
        Intent update = new Intent().putExtra("url", APK_URL);
        MyUpdateVersionAct download = Robolectric.buildActivity(MyUpdateVersionAct.class, update).setup().get();
        finishBackgroundTasks();
        assertNull(shadowOf(download).getNextStartedActivity());
        assertNotNull(ShadowToast.getLatestToast());
        assertTrue(download.isFinishing());
    }

    /**
     * Запускает заглушку сервера обновлений на портах 80 и 443 (с ключом, которому верит этот тест)
     * и ждёт, пока она начнёт слушать.
     */
    private void startServer(String latest) throws Exception {
        File folder = tmp.newFolder();
        // The subfolder reproduces the arhiv/ path of APK_URL inside the served root.
        new File(folder, "arhiv").mkdir();
        Files.write(new File(folder, "arhiv/spravochnik_radiodetaley.apk").toPath(), APK);
        // The keystore sits in the temporary root, outside the served folder, so a GET cannot
        // fetch it.
        File keystore = new File(tmp.getRoot(), "updates.p12");
        String bin = System.getProperty("java.home") + "/bin/";
        // keytool from the running JVM makes a self-signed RSA key; the SAN entry lets hostname
        // verification accept the certificate for the host in APK_URL, and a non-zero exit fails
        // the test.
        assertEquals(0, new ProcessBuilder(bin + "keytool", "-genkeypair", "-keystore", keystore.getPath(),
                "-storetype", "PKCS12", "-storepass", "password", "-alias", "updates", "-keyalg", "RSA",
                "-dname", "CN=updates.example", "-ext", "SAN=dns:updates.example", "-validity", "2")
                .redirectErrorStream(true).start().waitFor());
        // The same keystore that the server signs with is loaded here as trust material for the
        // client side.
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keystore.toPath())) {
            trusted.load(in, "password".toCharArray());
        }
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(trusted);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, trust.getTrustManagers(), null);
        // This replaces the default factory for HttpsURLConnection objects created later in this
        // JVM, so the app's HTTPS requests accept the server's certificate.
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        // Runs the single source file in source-file mode, with a path relative to the working
        // directory. Its arguments are the HTTP port, the latest version, the served folder, the
        // HTTPS port, the keystore and its password.
        server = new ProcessBuilder(bin + "java", "stubs/UpdateServer.java", "80", latest, folder.getPath(),
                "443", keystore.getPath(), "password").redirectErrorStream(true).start();
        // The server prints this line only after both listeners have started, so reading it blocks
        // until the ports are ready. Because stderr is merged, a crash shows its first error line
        // in the assertion message.
        String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        assertTrue("UpdateServer: " + line, line != null && line.startsWith("UpdateServer listening"));
    }

    /**
     * Ждёт фоновые задачи AsyncTask (они идут по очереди) и выполняет их итог в главном потоке,
     * дважды: проверка сервера в фоне запускает запрос из главного потока.
     */
    static void finishBackgroundTasks() throws Exception {
        for (int round = 0; round < 2; round++) {
            CountDownLatch done = new CountDownLatch(1);
            // SERIAL_EXECUTOR runs tasks one at a time in order, so this countDown runs only after
            // every task queued before it has finished.
            AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
            assertTrue(done.await(30, TimeUnit.SECONDS));
            // Runs the work that background tasks posted to the main looper, such as their
            // results; the second round catches a task started by that work.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
