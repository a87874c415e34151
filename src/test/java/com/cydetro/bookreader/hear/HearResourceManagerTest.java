/*
 * Checks that the voice zip is unpacked only when its MD5 matches the tts_md5 value stored through
 * NetworkHub. The class starts one local BookServer for all its tests, points the app at it
 * through the bookreader.server system property, and hashes the served zip once. The test then
 * runs the same manager twice: first with a wrong stored digest, then with the real one. After
 * each run it polls the manager's status flow until the expected state appears.
 */
package com.cydetro.bookreader.hear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cydetro.bookreader.App;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.URL;
import java.security.MessageDigest;

import app.network.NetworkHub;
import bookserver.BookServer;

/** The voice zip is checked against tts_md5 before it is unpacked. */
@RunWith(RobolectricTestRunner.class)
public class HearResourceManagerTest {
    private static BookServer server;
    private static String zipMd5;
    private App app;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and baseUrl() reports the address that was
        // chosen.
        server = BookServer.start(0);
        System.setProperty("bookreader.server", server.baseUrl());
        try (InputStream in = new URL(server.baseUrl() + "/tts/all.zip").openStream()) {
            // Signum 1 makes the digest read as a positive number, and %032x pads the result to 32
            // hex digits, so a digest with leading zero bytes still gives the full text form.
            zipMd5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(in.readAllBytes())));
        }
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Clearing the property keeps later test classes from reaching a stopped server.
        System.clearProperty("bookreader.server");
    }

    @Before
    public void setUp() {
        // Dropping the singleton makes getInstance(app) build a fresh hub for this test's
        // application.
        NetworkHub.Companion.setInstance(null);
        app = (App) RuntimeEnvironment.getApplication();
    }

    private static HearState await(HearResourceManager manager, Class<? extends HearState> type) throws InterruptedException {
        // This polls at most 100 times, 50 ms apart, which is about 5 seconds. It returns the last
        // state even if that state never became the wanted type, so the caller's assertion can
        // show the actual state.
        for (int i = 0; i < 100 && !type.isInstance(manager.getStatusFlow().getValue()); i++) Thread.sleep(50);
        return manager.getStatusFlow().getValue();
    }

    /** A zip whose MD5 is not tts_md5 gives the error state, which the dialog offers to retry. */
    @Test
    public void badMd5IsAnErrorAndRetryDownloads() throws Exception {
        // Any 32-digit hex value that differs from zipMd5 is enough to make the check fail.
        NetworkHub.getInstance(app).saveString("tts_md5", "0123456789abcdef0123456789abcdef");
        HearResourceManager manager = new HearResourceManager(app);
        manager.checkOrDownloadResources();
        assertTrue(await(manager, ErrorState.class) instanceof ErrorState);
        assertFalse(new File(app.getFilesDir(), "tts").exists());

        NetworkHub.getInstance(app).saveString("tts_md5", zipMd5);
        // The same manager is reused, which is how the dialog's retry calls it.
        manager.checkOrDownloadResources();
        HearState state = await(manager, AvailableResource.class);
        assertTrue(state.toString(), state instanceof AvailableResource);
        assertEquals(new File(app.getFilesDir(), "tts"), ((AvailableResource) state).getResourceDir());
        assertTrue(((AvailableResource) state).getResourceDir().list().length > 0);
    }
}
