/*
 * Checks the app's content sections end to end against a mock server. Each test hands reply the
 * answer for an endpoint, then launches the home screen and opens a section with a button or a
 * drawer row. It waits until the shown fragment's views reflect that answer, then checks the URL
 * extra of the WebViewActivity intent that a tap starts. The question form and the plain text
 * sections are checked through toasts and view text instead.
 */
package com.syraren;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.syraren.retrofit.ApiClient;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.nio.file.Files;
import java.nio.file.Paths;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SectionsTest extends AppTest {

    /**
     * Serves the bytes of a real PNG so that image loaders get something they can decode; the
     * gallery test needs its thumbnail drawable to be set. The path is relative to the working
     * directory.
     */
    static MockResponse picture() throws Exception {
        return new MockResponse().setBody(new Buffer().write(Files.readAllBytes(Paths.get("stubs/backend/images/sliders/slide1.png"))));
    }

    /** The grid or list that a section's layout is. */
    AdapterView<?> items() {
        return (AdapterView<?>) shown().getView();
    }

    String text() {
        // The about and find-us layouts must keep a TextView as the first child of the fragment's
        // root, or this cast fails.
        return ((TextView) ((ViewGroup) shown().getView()).getChildAt(0)).getText().toString();
    }

    /** Taps item i as a user does and returns the page it opens in WebViewActivity. */
    Intent tap(int i) {
        AdapterView<?> items = items();
        // The clicked child must already be laid out, so callers wait on getChildCount first. The
        // position is also passed as the row id.
        items.performItemClick(items.getChildAt(i), i, i);
        // Robolectric records started activities instead of running them. This takes the next one
        // not yet taken, which the tap must have added, or the next line fails on null.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        return page;
    }

    @Test
    public void homeSliderShowsListedPictures() throws Exception {
        reply("sliders.php", json("{\"status\":200,\"sliders\":[\"" + server.url("/s1.png") + "\",\"" + server.url("/s2.png") + "\"]}"));
        launch();
        ViewPager slider = shown().getView().findViewById(R.id.sliderPager);
        // A count of 2 shows that the reply was parsed and handed to the pager's adapter. The
        // check below shows the URLs are kept in reply order.
        waitFor(() -> slider.getAdapter().getCount() == 2);
        assertEquals(server.url("/s2.png").toString(), ((HomeFragment) shown()).sliders.get(1));
    }

    @Test
    public void galleryShowsThumbnailsAndOpensPicture() throws Exception {
        reply("galleries.php", json("{\"status\":200,\"galleries\":[{\"images\":\"p1.png\",\"thumbs\":\"thumbs/p1.png\"}]}"));
        // The thumbs value is fetched from under images/galleries, while a tap opens
        // Gallery_BASE_URL plus the images value.
        reply("images/galleries/thumbs/p1.png", picture());
        launch();
        click(R.id.galleryBtn);
        // Waits for the loaded drawable as well as the row, since the image arrives after the row
        // appears.
        waitFor(() -> items().getChildCount() == 1 && ((ImageView) items().getChildAt(0)).getDrawable() != null);
        assertEquals(ApiClient.Gallery_BASE_URL + "p1.png", tap(0).getStringExtra("url"));
    }

    @Test
    public void mediaCoverageOpensFullNewsletter() throws Exception {
        reply("newsletter.php", json("{\"status\":200,\"newsletters\":[{\"imagename\":\"n1.png\",\"imagethumb\":\"thumbs/n1.png\"},"
                + "{\"imagename\":\"n2.png\",\"imagethumb\":\"thumbs/n2.png\"}]}"));
        launch();
        // Drawer row 8 is the media coverage list; a tap opens IMAGE_BASE_URL plus imagename, not
        // the thumbnail.
        drawerRow(8);
        waitFor(() -> items().getChildCount() == 2);
        assertEquals(ApiClient.IMAGE_BASE_URL + "n2.png", tap(1).getStringExtra("url"));
    }

    @Test
    public void videoGalleryListsAndOpensVideos() throws Exception {
        reply("videos.php", json("{\"status\":200,\"videodetails\":[{\"title\":\"Basics\",\"url\":\"http://v.example/1.mp4\"},"
                + "{\"title\":\"After care\",\"url\":\"http://v.example/2.mp4\"}]}"));
        launch();
        // Drawer row 4 is the video list. A row shows its title, and a tap passes the url through
        // unchanged.
        drawerRow(4);
        waitFor(() -> items().getChildCount() == 2);
        assertEquals("After care", ((TextView) items().getChildAt(1)).getText().toString());
        assertEquals("http://v.example/2.mp4", tap(1).getStringExtra("url"));
    }

    @Test
    public void questionFormChecksSendsAndToastsReply() throws Exception {
        launch();
        drawerRow(0);
        click(R.id.sendBtn);
        // The checks run in field order: an empty form fails on name, and with name and phone set
        // it fails on message.
        assertEquals("Please enter name", toast());
        ((TextView) activity.findViewById(R.id.nameEdit)).setText("Ann Roe");
        ((TextView) activity.findViewById(R.id.phoneEdit)).setText("5550100999");
        click(R.id.sendBtn);
        assertEquals("Please enter message", toast());
        ((TextView) activity.findViewById(R.id.messageEdit)).setText("When is the next visit?");
        reply("sendmessage.php", json("{\"status\":200,\"message\":\"Thanks Ann\"}"));
        click(R.id.sendBtn);
        waitFor(() -> "Thanks Ann".equals(toast()));
        // The form body is URL-encoded in name, phone, message order, with %20 for spaces and %3F
        // for the question mark. A 200 reply also clears the message field.
        assertEquals("name=Ann%20Roe&phone=5550100999&message=When%20is%20the%20next%20visit%3F",
                request("sendmessage.php").getBody().readUtf8());
        assertEquals("", ((TextView) activity.findViewById(R.id.messageEdit)).getText().toString());

        ((TextView) activity.findViewById(R.id.nameEdit)).setText("Ann Roe");
        ((TextView) activity.findViewById(R.id.phoneEdit)).setText("5550100999");
        ((TextView) activity.findViewById(R.id.messageEdit)).setText("Again?");
        // A non-200 status shows a fixed error toast, not the server's message.
        reply("sendmessage.php", json("{\"status\":400,\"message\":\"The phone is missing\"}"));
        click(R.id.sendBtn);
        waitFor(() -> "some error occure".equals(toast()));
    }

    @Test
    public void socialRowOpensItsPage() {
        launch();
        drawerRow(3);
        // The social list has four rows and needs no server reply.
        assertEquals(4, items().getCount());
        assertEquals("https://www.facebook.example/ikidney", tap(0).getStringExtra("url"));
    }

    @Test
    public void aboutUsAndFindUsShowTheirText() {
        launch();
        click(R.id.aboutUsBtn);
        assertTrue(text().contains("Dr. Alex Doe is a kidney-transplant specialist"));
        click(R.id.findUsBtn);
        assertTrue(text().contains("Phone: 5550100123"));
    }

    @Test
    public void webPageShowsTitleAndLoadsUrl() {
        Intent intent = new Intent().putExtra("title", "Our page").putExtra("url", "http://www.sample-studio.example");
        // The activity is built directly from an Intent, so neither the home screen nor the server
        // takes part. The title goes to the toolbar and the url to the WebView.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("Our page", ((Toolbar) page.findViewById(R.id.tool)).getTitle());
        assertEquals("http://www.sample-studio.example", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
