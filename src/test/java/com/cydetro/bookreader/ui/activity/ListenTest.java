package com.cydetro.bookreader.ui.activity;

import static com.cydetro.bookreader.ui.activity.ReadActivityTest.book;
import static com.cydetro.bookreader.ui.activity.ReadActivityTest.open;
import static com.cydetro.bookreader.ui.activity.ReadActivityTest.pageText;
import static com.cydetro.bookreader.ui.activity.ReadActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.cydetro.bookreader.App;
import com.cydetro.bookreader.R;
import com.cydetro.bookreader.hear.AvailableResource;
import com.cydetro.bookreader.hear.HearEventBus;
import com.cydetro.bookreader.hear.HearService;
import com.cydetro.bookreader.hear.PlayingFlowHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.List;

import app.dispatch.ChapterLoader;
import app.dispatch.ReaderConfig;
import testsupport.Screens;

/** Listening in the reader: the voice download dialog, then the book read aloud page by page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ListenTest {
    private ServiceController<HearService> service;
    private ReadActivity activity;
    private final List<String> pagesSent = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Screens.server();
        ReaderConfig.instance = null;
    }

    @After
    public void tearDown() throws Exception {
        // Listening ends as on leaving the reader, so that no listener of this test stays on the event bus
        activity.hearController.exit();
        waitFor(() -> {
            deliverCommands();
            return HearEventBus.eventFlow.getSubscriptionCount().getValue() == 0;
        });
        if (service != null) service.destroy();
    }

    /** Hands the service the commands the app started it with, as the system would. */
    private void deliverCommands() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (!HearService.class.getName().equals(intent.getComponent().getClassName())) continue;
            if (intent.getStringExtra("text") != null) pagesSent.add(intent.getStringExtra("text").replaceAll("\\s", ""));
            if (service == null) {
                service = Robolectric.buildService(HearService.class, intent).create().startCommand(0, 1);
                shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
            } else {
                service.withIntent(intent).startCommand(0, 1);
            }
        }
    }

    private List<String> spoken() {
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        return engine == null ? List.of() : shadowOf(engine).getSpokenTextList();
    }

    /** Without voice resources Listen offers the download; once unpacked, listening starts. */
    @Test
    public void downloadDialogFetchesTheVoiceAndStartsListening() throws Exception {
        activity = open(book("g2001", "听书"));
        activity.startListening();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        waitFor(() -> dialog.findViewById(R.id.downloadButton).hasOnClickListeners());
        dialog.findViewById(R.id.downloadButton).performClick();
        waitFor(() -> App.hearService.getStatusFlow().getValue() instanceof AvailableResource);
        waitFor(() -> !dialog.isShowing());
        assertTrue(((AvailableResource) App.hearService.getStatusFlow().getValue()).getResourceDir().list().length > 0);
        waitFor(() -> PlayingFlowHolder.playingFlow.getValue());
    }

    /** The page is read sentence by sentence, the highlight and the page follow, and the book ends listening. */
    @Test
    public void readsPageByPageToTheEndOfTheBook() throws Exception {
        App.hearService.checkOrDownloadResources(null, false, true);
        waitFor(() -> App.hearService.getStatusFlow().getValue() instanceof AvailableResource);
        activity = open(book("g2001", "听书"));
        ChapterLoader loader = activity.readController;
        String firstPage = pageText(loader).replaceAll("\\s", "");
        activity.startListening();
        // Step by step, until the sentence reported started reaches the reader's highlight offset
        boolean highlighted = false;
        for (int i = 0; i < 500 && !highlighted; i++) {
            deliverCommands();
            if (!shadowOf(Looper.getMainLooper()).isIdle()) shadowOf(Looper.getMainLooper()).runOneTask();
            Thread.sleep(5);
            Integer offset = activity.hearController.getStartIndex().getValue();
            highlighted = offset != null && offset >= 0 && loader.ttsHighlightLine == loader.pageIndex;
        }
        assertTrue(highlighted);
        waitFor(() -> {
            deliverCommands();
            return !pagesSent.isEmpty() && !PlayingFlowHolder.playingFlow.getValue();
        });
        // Each page in turn was sent to the service and read sentence by sentence, in order
        assertEquals(firstPage, pagesSent.get(0));
        assertTrue(pagesSent.size() > 3);
        // (punctuation standing alone at a page's start has nothing to speak)
        assertEquals(String.join("", pagesSent).replaceAll("[^\\p{L}\\p{N}]", ""), String.join("", spoken()).replaceAll("[^\\p{L}\\p{N}]", ""));
        assertEquals(2, loader.chapterIndex);
        // The end of the book ends listening: the service got EXIT and stopped itself
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }
}
