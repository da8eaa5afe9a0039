/*
 * Base for the app's Robolectric tests. A static block gives syraren.base_url a free local port
 * once per class load, and each test starts a MockWebServer on that port, answering from per-path
 * reply queues that tests fill with reply. Helpers launch HomeActivity, click drawer rows and
 * buttons, and run the main looper so fragment changes, drawer slides, network replies and
 * pictures complete before assertions. Server requests and toasts are then read back for checks.
 */
package com.syraren;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syraren.retrofit.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.URI;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs HomeActivity under Robolectric against a MockWebServer that the syraren.base_url setting
 * points at. Each path answers its replies in turn, the last one from then on; others get 404.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {
    static {
        // An address already given from outside is kept, so only an unset property gets a random
        // port.
        if (System.getProperty("syraren.base_url") == null) {
            // Port 0 asks the system for any free port; the socket closes at the end of the try,
            // leaving the port free for startServer to bind.
            try (ServerSocket socket = new ServerSocket(0)) {
                System.setProperty("syraren.base_url", "http://127.0.0.1:" + socket.getLocalPort() + "/");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        // Also runs once per class load, before any test starts.
        Launch.retrofitOnMainLooper();
    }

    final MockWebServer server = new MockWebServer();
    /**
     * Keys are full request paths with their leading slash, as reply stores them.
     */
    final Map<String, ConcurrentLinkedDeque<MockResponse>> replies = new ConcurrentHashMap<>();
    HomeActivity activity;

    @Before
    public void startServer() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Paths no test has given replies for fall through to the 404 below.
                ConcurrentLinkedDeque<MockResponse> queue = replies.get(request.getPath());
                if (queue == null) {
                    return new MockResponse().setResponseCode(404);
                }
                // Hands out replies in order and keeps the last one for good: reply("x", a, b)
                // makes successive requests get a, b, b, b.
                return queue.size() > 1 ? queue.poll() : queue.peek();
            }
        });
        // Binds to the port taken from ApiClient.BASE_URL, so the app's requests reach this
        // server.
        server.start(URI.create(ApiClient.BASE_URL).getPort());
    }

    @After
    public void stopServer() throws IOException {
        server.shutdown();
    }

    void reply(String path, MockResponse... responses) {
        // Replaces any earlier queue for the same path rather than appending to it.
        replies.put("/" + path, new ConcurrentLinkedDeque<>(Arrays.asList(responses)));
    }

    /** The next request the server got on that path, passing over the others. */
    RecordedRequest request(String path) throws InterruptedException {
        RecordedRequest request;
        do {
            // Each wait lasts up to 5 seconds; requests on other paths are taken and dropped, and
            // null comes back if none arrives in time.
            request = server.takeRequest(5, TimeUnit.SECONDS);
        } while (request != null && !request.getPath().equals("/" + path));
        return request;
    }

    static MockResponse json(String body) {
        // Only the body is set, so the reply uses the default 200 status.
        return new MockResponse().setBody(body);
    }

    HomeActivity launch() {
        // setup() drives the activity through create, start and resume and makes it visible, so
        // its fragment and drawer exist on return.
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        return activity;
    }

    Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.home_frame);
    }

    /** Clicks a drawer row as a user does, then lets the fragment change run. */
    void drawerRow(int position) {
        RecyclerView rows = activity.findViewById(R.id.drawerRecyclerView);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the row
        // must be on screen.
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs the tasks the click posted, such as the fragment transaction.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws frames after the drawer's slide time has passed, so that the slide ends. */
    void settleDrawer() {
        View screen = activity.getWindow().getDecorView();
        for (int i = 0; i < 3; i++) {
            // Advances looper time past the drawer's slide, and drawing a frame then lets the
            // drawer finish the slide, since it moves only as frames are drawn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Bitmap.createBitmap needs a nonzero size, which the @Config screen qualifiers give
            // the decor view.
            screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, where replies and pictures arrive, until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 250 rounds of 20 ms real sleep, about 5 seconds in all, so network threads can
        // deliver; each round also moves looper time forward by 250 ms.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        // Fails the test if the condition still does not hold after the last round.
        assertTrue(condition.getAsBoolean());
    }

    static String toast() {
        // Returns the text of the most recent toast, or null when none has been shown.
        return ShadowToast.getTextOfLatestToast();
    }
}
