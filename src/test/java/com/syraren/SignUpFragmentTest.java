/*
 * Drives the two-step sign-up form: patient fields first, then a donor section that the next
 * button opens. Reports are picked through a file chooser, and on submit each is uploaded in turn
 * to fileupload.php before register.php receives the form with the returned names. The helpers
 * type into views, select spinner items or radio children, and press buttons; the selecting and
 * pressing helpers then idle the main looper so listeners have run before the next check. Every
 * test starts from the sign-up fragment that openSignUp shows. Picked files sit in a
 * TemporaryFolder that the rule deletes after each test.
 */
package com.syraren;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignUpFragmentTest extends AppTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Set in openSignUp; the assertions read its package-visible fields directly.
     */
    SignUpFragment form;

    @Before
    public void openSignUp() {
        launch();
        click(R.id.signUpBtn);
        form = (SignUpFragment) shown();
    }

    void type(int id, String text) {
        ((TextView) form.getView().findViewById(id)).setText(text);
    }

    void choose(int id, int position) {
        View view = form.getView().findViewById(id);
        // Spinners take a position. Radio groups get a click on their child at that index, which
        // must be a button in layout order.
        if (view instanceof Spinner) {
            ((Spinner) view).setSelection(position);
        } else {
            ((RadioGroup) view).getChildAt(position).performClick();
        }
        // Idling lets the selection or check-change listeners that were posted run before the
        // caller asserts anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void press(int id) {
        form.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void fillPatient() {
        type(R.id.nameEdit, "Ann Roe");
        type(R.id.ageEdit, "41");
        choose(R.id.genderEdit, 2);
        choose(R.id.bloodEdit, 1);
        type(R.id.phoneEdit, "5550100999");
        type(R.id.emailEdit, "ann@mail.example");
        choose(R.id.transfusionEditRadio, 1);
        // Index 1 in these groups keeps the transplant date disabled and both cross-match sections
        // hidden, as radiosAndTransplantDate shows.
        choose(R.id.transplantGroup, 1);
        choose(R.id.flowCrGroup, 1);
        choose(R.id.cdcCrGroup, 1);
        type(R.id.addressEdit, "1 Sample Street");
    }

    /** Picks two reports and fills both steps, ready to submit. */
    void fillWithTwoFiles() throws Exception {
        pick("report1.pdf");
        pick("report2.pdf");
        fillPatient();
        // Next is pressed only after fillPatient, because it opens the donor section only when the
        // patient checks pass.
        press(R.id.nextBtn);
        type(R.id.relationEdit, "Brother");
        type(R.id.donorName, "Bo Roe");
        type(R.id.donorAge, "38");
        choose(R.id.donorSex, 1);
        choose(R.id.donorBlood, 1);
        type(R.id.donorPhone, "5550100888");
        type(R.id.donorEmail, "bo@mail.example");
        type(R.id.incomptibility, "None known");
        type(R.id.donorAddress, "2 Sample Street");
    }

    /** Picks a file through the chooser, as the file app answers it. */
    File pick(String name) throws Exception {
        // newFile makes an empty file; only its name and path matter to the form.
        File file = folder.newFile(name);
        press(R.id.fileUploadBtn);
        // The upload button starts a chooser whose EXTRA_INTENT wraps the actual
        // ACTION_GET_CONTENT request.
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        Intent target = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, target.getAction());
        // Robolectric finds the request code by matching the started chooser intent. The result
        // carries a file: Uri, which FileUtils turns back into the temp file's path.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return file;
    }

    @Test
    public void patientChecksThenDonorSection() {
        // The checks run in order: name, then gender once name and age are set, then phone. A
        // 3-digit phone fails where a 10-digit one passes.
        press(R.id.nextBtn);
        assertEquals("Please enter name", toast());
        type(R.id.nameEdit, "Ann Roe");
        type(R.id.ageEdit, "41");
        press(R.id.nextBtn);
        assertEquals("Please enter gender", toast());
        fillPatient();
        type(R.id.phoneEdit, "555");
        press(R.id.nextBtn);
        assertEquals("Please enter correct phone number", toast());
        type(R.id.phoneEdit, "5550100999");
        press(R.id.nextBtn);
        assertEquals(View.VISIBLE, form.donor_layout.getVisibility());
        // While the donor section shows, its tab is disabled; paitentBtn hides the section again.
        assertFalse(form.donorBtn.isEnabled());
        press(R.id.paitentBtn);
        assertEquals(View.GONE, form.donor_layout.getVisibility());
    }

    @Test
    public void radiosAndTransplantDate() {
        choose(R.id.transplantGroup, 0);
        assertTrue(form.transplantDate.isEnabled());
        press(R.id.transplantDate);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based here, so 2 is March. The field shows day-month-year with a
        // one-based month and no padding: 5-3-2024.
        picker.updateDate(2024, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5-3-2024", form.transplantDate.getText().toString());
        choose(R.id.transplantGroup, 1);
        // Answering no clears the date as well as disabling it.
        assertEquals("", form.transplantDate.getText().toString());
        assertFalse(form.transplantDate.isEnabled());

        choose(R.id.flowCrGroup, 0);
        assertEquals(View.VISIBLE, form.flowCrossLayout.getVisibility());
        choose(R.id.flowCrossGroup, 0);
        assertEquals("Positive", form.pFlowCross);
        choose(R.id.flowCrGroup, 1);
        assertEquals(View.GONE, form.flowCrossLayout.getVisibility());
        // Hiding a cross-match section clears both its stored answer and its group's check; -1
        // means nothing is checked.
        assertEquals("", form.pFlowCross);
        assertEquals(-1, form.flowCrossGroup.getCheckedRadioButtonId());
        choose(R.id.cdcCrGroup, 0);
        assertEquals(View.VISIBLE, form.CdcCrosslayout.getVisibility());
        choose(R.id.cdcCrossGroup, 0);
        choose(R.id.cdcCrGroup, 1);
        assertEquals(View.GONE, form.CdcCrosslayout.getVisibility());
        assertEquals(-1, form.cdcCrossGroup.getCheckedRadioButtonId());
    }

    @Test
    public void pickedFileIsKeptAndToasted() throws Exception {
        File report = pick("report.pdf");
        assertEquals("your file save report.pdf", toast());
        // The toast is fixed text plus the file name, and the full path becomes the first entry of
        // allfilepath.
        assertEquals(report.getPath(), form.allfilepath.get(0));
    }

    @Test
    public void submitUploadsEachFileThenRegisters() throws Exception {
        fillWithTwoFiles();
        // One body per upload, in order, so a.pdf and b.pdf come back in the order the files were
        // picked.
        reply("fileupload.php", json("{\"filename\":\"a.pdf\"}"), json("{\"filename\":\"b.pdf\"}"));
        reply("register.php", json("{\"status\":200,\"message\":\"Registered Ann Roe\"}"));
        press(R.id.submitInfo);
        waitFor(() -> "Registered Ann Roe".equals(toast()));
        // Each call to request here reads the next recorded request for that endpoint, so these
        // two lines see the first and second upload.
        assertTrue(request("fileupload.php").getBody().readUtf8().contains("name=\"fname\"; filename=\"report1.pdf\""));
        assertTrue(request("fileupload.php").getBody().readUtf8().contains("name=\"fname\"; filename=\"report2.pdf\""));
        String register = request("register.php").getBody().readUtf8();
        // The register JSON joins the upload names with commas. Success then clears both the
        // patient and the donor fields.
        assertTrue(register.contains("\"cross_match_result\":\"a.pdf,b.pdf\""));
        assertTrue(register.contains("\"name\":\"Ann Roe\""));
        assertTrue(register.contains("\"donor_name\":\"Bo Roe\""));
        assertEquals("", form.nameEdit.getText().toString());
        assertEquals("", form.donorName.getText().toString());
    }

    @Test
    public void failedUploadResumesAtThatFile() throws Exception {
        fillWithTwoFiles();
        ConnectivityManager network = activity.getSystemService(ConnectivityManager.class);
        android.net.NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network, submit stops with a toast before any request goes out. The saved
        // info is put back so later submits go through.
        shadowOf(network).setActiveNetworkInfo(null);
        press(R.id.submitInfo);
        assertEquals(" internet connection not avilable ", toast());
        shadowOf(network).setActiveNetworkInfo(online);

        // Round one: report1 uploads as a.pdf, but report2's reply is not JSON. Round two: an HTTP
        // 500 fails again and the dialog closes. Round three uploads only report2.
        reply("fileupload.php", json("{\"filename\":\"a.pdf\"}"), json("not json"));
        press(R.id.submitInfo);
        waitFor(() -> "All Files not uploaded,please try again".equals(toast()));
        reply("fileupload.php", new MockResponse().setResponseCode(500));
        // Clears recorded toasts so that the wait below sees this round's failure and not the
        // previous one.
        ShadowToast.reset();
        press(R.id.submitInfo);
        waitFor(() -> "All Files not uploaded,please try again".equals(toast()));
        assertFalse(form.uploadDialog.isShowing());
        reply("fileupload.php", json("{\"filename\":\"b.pdf\"}"));
        reply("register.php", json("{\"status\":500,\"message\":\"failed\"}"));
        press(R.id.submitInfo);
        waitFor(() -> "some error occure".equals(toast()));
        // Skips the three earlier uploads (a.pdf, the bad JSON, the 500) to reach the fourth. It
        // must carry report2 alone, because upload resumes at the file that failed.
        request("fileupload.php");
        request("fileupload.php");
        request("fileupload.php");
        RecordedRequest resumed = request("fileupload.php");
        assertTrue(resumed.getBody().readUtf8().contains("filename=\"report2.pdf\""));
        // register.php still receives both names, even though its 500 reply ends in the error
        // toast.
        assertTrue(request("register.php").getBody().readUtf8().contains("\"cross_match_result\":\"a.pdf,b.pdf\""));
    }
}
