/*
 * Drives HomeActivity through its user-facing paths: the starting screen, bottom buttons, each
 * drawer row, the back-press sequence, the message and email popup, sharing and the directions
 * button. Each test launches a fresh activity and checks which fragment sits in home_frame, the
 * title text, button states and the intents the activity starts.
 */
package com.syraren;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeActivityTest extends AppTest {

    @Test
    public void startsOnHomeWithElevenDrawerRows() {
        launch();
        assertTrue(shown() instanceof HomeFragment);
        // The drawer's adapter holds 11 rows, indexes 0 to 10.
        assertEquals(11, ((RecyclerView) activity.findViewById(R.id.drawerRecyclerView)).getAdapter().getItemCount());
        assertEquals("home", ((TextView) activity.findViewById(R.id.titleText)).getText().toString());
    }

    @Test
    public void bottomButtonSwapsFragmentTitleAndColours() {
        launch();
        click(R.id.galleryBtn);
        assertTrue(shown() instanceof GalleryFragment);
        assertEquals("Gallery", activity.titleText.getText().toString());
        // The current section's button turns darkGreen and is disabled, while the one left behind
        // returns to colorApp and is enabled again.
        assertEquals(activity.getResources().getColor(R.color.darkGreen), ((ColorDrawable) activity.galleryBtn.getBackground()).getColor());
        assertFalse(activity.galleryBtn.isEnabled());
        assertEquals(activity.getResources().getColor(R.color.colorApp), ((ColorDrawable) activity.homeBtn.getBackground()).getColor());
        assertTrue(activity.homeBtn.isEnabled());
    }

    @Test
    public void drawerRowsOpenTheirSections() {
        launch();
        // Index is the drawer row; null marks rows 6 and 7, which open a popup and a share chooser
        // instead of a fragment and are checked elsewhere, while row 10 lies past the array and is
        // handled after the loop.
        Class<?>[] sections = {QuestionFragment.class, HomeFragment.class, GalleryFragment.class, SocialMediaFragment.class,
                VideoFragment.class, SignUpFragment.class, null, null, MediaCoverageFragment.class, AboutUsFragment.class};
        for (int row = 0; row < sections.length; row++) {
            if (sections[row] != null) {
                // Opened without animation, so the drawer is open at once and its rows can be
                // clicked.
                activity.mdrawerLayout.openDrawer(Gravity.START, false);
                drawerRow(row);
                assertEquals(sections[row], shown().getClass());
                assertEquals(activity.navigation_Title.get(row), activity.titleText.getText().toString());
                // The click starts the close slide; isDrawerOpen reports false only once that
                // slide has ended.
                settleDrawer();
                assertFalse(activity.mdrawerLayout.isDrawerOpen(Gravity.START));
            }
        }
        drawerRow(10);
        // Row 10 starts an activity instead of swapping fragments, so the intent is read back from
        // the activity's record.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://www.sample-studio.example", page.getStringExtra("url"));
        // The title still belongs to row 9, the last fragment shown in the loop, since row 10
        // changes no fragment.
        assertEquals(activity.navigation_Title.get(9), activity.titleText.getText().toString());
    }

    @Test
    public void offlineVideoRowToastsAndStays() {
        launch();
        // With no active network the activity refuses to open the video section.
        shadowOf(activity.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        drawerRow(4);
        assertEquals("Networkis not Available", toast());
        // The shown fragment is unchanged, so the refusal happens before any fragment transaction.
        assertTrue(shown() instanceof HomeFragment);
    }

    @Test
    public void backClosesDrawerThenNeedsTwoPresses() {
        launch();
        activity.mdrawerLayout.openDrawer(Gravity.START, false);
        activity.onBackPressed();
        // Lets the close slide end before isDrawerOpen is checked.
        settleDrawer();
        assertFalse(activity.mdrawerLayout.isDrawerOpen(Gravity.START));
        // The first press only closes the drawer and shows no exit prompt.
        assertNotEquals("Press Back To Exit", toast());
        activity.onBackPressed();
        assertEquals("Press Back To Exit", toast());
        // The second press warns but does not finish; only the third press closes the activity.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void messageAndEmailPopup() {
        launch();
        // Row 6 shows a popup over the current section instead of changing fragments.
        drawerRow(6);
        Dialog popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.messageText).performClick();
        assertEquals("sms:5550100123", shadowOf(activity).getNextStartedActivity().getDataString());

        popup.findViewById(R.id.emailText).performClick();
        // The email option opens its own dialog, which becomes the latest one shown.
        Dialog email = ShadowDialog.getLatestDialog();
        email.findViewById(R.id.sendBtn).performClick();
        // Sending with the subject left empty is refused with a toast and starts nothing.
        assertEquals("Please enter subject", toast());
        ((TextView) email.findViewById(R.id.subjectEdit)).setText("Visit");
        ((TextView) email.findViewById(R.id.messageEdit)).setText("Is Monday free?");
        email.findViewById(R.id.sendBtn).performClick();
        // The started intent is a wrapper, and the send intent sits inside it under EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("contact@mail.example", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Visit", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Is Monday free?", send.getStringExtra(Intent.EXTRA_TEXT));

        popup.findViewById(R.id.crossBtn).performClick();
        assertFalse(popup.isShowing());
        // Closing the popup leaves the title at "home", since the popup never replaced the
        // fragment.
        assertEquals("home", activity.titleText.getText().toString());
    }

    @Test
    public void shareOffersDescriptionAndStoreLink() {
        launch();
        // Row 7 starts a chooser instead of changing fragments.
        drawerRow(7);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Share ikidney app"));
        // The shared text begins with the app's description and ends with its store listing id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.syraren"));
    }

    @Test
    public void directionOpensFindUs() {
        launch();
        // The button lives in the home fragment's layout, and the activity answers its click.
        shown().getView().findViewById(R.id.directionBtn).performClick();
        // Runs the fragment transaction the click posted before the checks below.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof FindusFragment);
        assertEquals("Find us", activity.titleText.getText().toString());
        assertFalse(activity.findUsBtn.isEnabled());
    }
}
