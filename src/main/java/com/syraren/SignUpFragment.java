/*
 * Runs a two-step sign-up form: a patient section whose Next button checks the patient answers and
 * then shows a donor section, whose Submit button checks the donor answers and sends everything to
 * the server. Spinner and radio-group listeners copy each choice into string fields as it changes,
 * and both validation methods and getSignupdata read those same fields. On submit, the files
 * picked through the chooser are uploaded one at a time, each upload starting the next from its
 * callback. Only after the last upload succeeds does getSignupdata post a single Register built
 * from both sections plus the returned file names.
 */
package com.syraren;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ipaulpro.afilechooser.utils.FileUtils;
import com.syraren.retrofit.ApiClient;
import com.syraren.retrofit.ApiInterface;
import com.syraren.retrofit.model.FileUploadResponse;
import com.syraren.retrofit.model.Register;
import com.syraren.retrofit.model.SignUpResponse;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignUpFragment extends Fragment {
    TextView paitentBtn,donorBtn;
    LinearLayout paitent_layout,donor_layout;
    LinearLayout flowCrossLayout,CdcCrosslayout;
    TextInputEditText nameEdit,ageEdit;
    Spinner bloodEdit;
    Spinner genderEdit;
    TextInputEditText phoneEdit,emailEdit,addressEdit;
    RadioGroup transfusiongroup;
    RadioGroup transplantGroup;
    /**
     * An empty string means the question is still unanswered. Validation rejects a length of 0, so
     * these start as "" rather than null.
     */
    String pTransfusion="";
    String pTransplant="";
    TextInputEditText transplantDate;
    RadioGroup flowCrossGroup,cdcCrossGroup;
    RadioGroup flowCrGroup,cdcCrGroup;
    TextInputEditText relationEdit,donorName,donorAge;
    Spinner donorSex,donorBlood;
    TextInputEditText donorPhone,donorEmail,incomptibility,donorAddress;
    TextView uploadBtn,submitInfo,nextBtn;
    String pCrossResult="";
    /**
     * Positive/Negative sub-answers. They are required only when pFlow or pCdc is "Yes", and they
     * are reset to "" when that answer turns to "No".
     */
    String pFlowCross="";
    String pCdcCross="";
    String pFlow="";
    String pCdc="";
    String pName,pAge,pPhone,pEmail,pAddress,pdate;
    String dName,dAge,dSex,dBlood,dPhone,dEmail,dIncomptibility,dAddress,dRelation;
    /**
     * Index 0 in each array is a placeholder that the spinner shows first. Validation rejects a
     * selection whose text equals it exactly, so changing the first entry here also means changing
     * the checks in paitenValidation and validation.
     */
    String[] bloodList=new String[]{"Blood group","A+","A-","B+","B-","o+","o-","AB+","AB-"};
    String[] gender=new String[]{"Sex","Male ","Female "};
    String pBlood,pGender;
    ImageView dateBtn;
    private int mYear, mMonth, mDay;
    ProgressDialog progressDialog;
    /**
     * Local paths of chosen files, in the order they were picked. Picking the same file twice adds
     * it twice, and it is then uploaded twice.
     */
    List<String> allfilepath=new ArrayList<>();
    ProgressDialog uploadDialog;
    /**
     * Server-side names returned by each finished upload. Its size is both the number of files
     * already uploaded and the index into allfilepath of the next file to send.
     */
    List<String> allfileName=new ArrayList<>();
    /**
     * Tags the file-chooser request, so onActivityResult can tell the chooser's result from any
     * other result delivered to this fragment.
     */
    private static final int REQUEST_CODE = 6384;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Patient widgets are looked up inside paitent_layout and donor widgets inside
        // donor_layout. The spinners get their adapters here, and addSpinners later attaches
        // listeners that copy each selection into pGender, pBlood, dSex and dBlood.
        View v= inflater.inflate(R.layout.signup_info_layout, container, false);
        paitentBtn=v.findViewById(R.id.paitentBtn);
        donorBtn=v.findViewById(R.id.donorBtn);
        paitent_layout=v.findViewById(R.id.paitent_layout);
        donor_layout=v.findViewById(R.id.donor_layout);
        flowCrossLayout=v.findViewById(R.id.flowCrossLayout);
        CdcCrosslayout=v.findViewById(R.id.CdcCrosslayout);
        nameEdit=paitent_layout.findViewById(R.id.nameEdit);
        ageEdit=paitent_layout.findViewById(R.id.ageEdit);
        bloodEdit=paitent_layout.findViewById(R.id.bloodEdit);
        genderEdit=paitent_layout.findViewById(R.id.genderEdit);
        phoneEdit=paitent_layout.findViewById(R.id.phoneEdit);
        emailEdit=paitent_layout.findViewById(R.id.emailEdit);
        addressEdit=paitent_layout.findViewById(R.id.addressEdit);
        relationEdit=donor_layout.findViewById(R.id.relationEdit);
        donorName=donor_layout.findViewById(R.id.donorName);
        donorAge=donor_layout.findViewById(R.id.donorAge);
        donorSex=donor_layout.findViewById(R.id.donorSex);
        donorBlood=donor_layout.findViewById(R.id.donorBlood);
        donorPhone=donor_layout.findViewById(R.id.donorPhone);
        donorEmail=donor_layout.findViewById(R.id.donorEmail);
        incomptibility=donor_layout.findViewById(R.id.incomptibility);
        donorAddress=donor_layout.findViewById(R.id.donorAddress);
        transplantDate=paitent_layout.findViewById(R.id.transplantDate);
        submitInfo=donor_layout.findViewById(R.id.submitInfo);
        genderEdit.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, gender));
        bloodEdit.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, bloodList));
        donorSex.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, gender));
        donorBlood.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, bloodList));
        transfusiongroup=paitent_layout.findViewById(R.id.transfusionEditRadio);
        transplantGroup=paitent_layout.findViewById(R.id.transplantGroup);
        flowCrossGroup=paitent_layout.findViewById(R.id.flowCrossGroup);
        cdcCrossGroup=paitent_layout.findViewById(R.id.cdcCrossGroup);
        flowCrGroup=paitent_layout.findViewById(R.id.flowCrGroup);
        cdcCrGroup=paitent_layout.findViewById(R.id.cdcCrGroup);
        // Runs only after the six radio groups, transplantDate and both cross-match layouts have
        // been found, because its listeners read and change all of them.
        addRadiocheck();
        uploadBtn=paitent_layout.findViewById(R.id.fileUploadBtn);
        nextBtn=paitent_layout.findViewById(R.id.nextBtn);
        addNextBtn();
        addSpinners();
        // A disabled view delivers no clicks, so the date picker cannot open until the transplant
        // question is answered "Yes". That answer enables this field.
        transplantDate.setEnabled(false);
        transplantDate.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onClick(View v) {
               setDateTimeField();
            }
        });
        addsubmit();
        // Starts on the patient tab: both tabs are reset, then the patient tab is marked current
        // by its dark colour and disabled state.
        resetButtons();
        paitentBtn.setBackgroundColor(getResources().getColor(R.color.darkGreen));
        paitentBtn.setEnabled(false);
        paitentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetButtons();
                paitentBtn.setBackgroundColor(getResources().getColor(R.color.darkGreen));
                paitentBtn.setEnabled(false);
                // Going back to the patient tab only hides the donor section. Donor text already
                // typed stays in its fields.
                if (donor_layout.getVisibility()==View.VISIBLE){
                    donor_layout.setVisibility(View.GONE);
                }
            }
        });
        addFileUploadBtn();
        return v;
    }

    private void addFileUploadBtn() {
        uploadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChooser();
            }
        });
    }

    /**
     * Wraps the chooser utility's GET_CONTENT intent in a system chooser. If no app can handle it,
     * the ActivityNotFoundException is caught and nothing is shown.
     */
    private void showChooser() {
        // Use the GET_CONTENT intent from the utility class
        Intent target = FileUtils.createGetContentIntent();
        // Create the chooser Intent
        Intent intent = Intent.createChooser(
                target, getString(R.string.chooser_title));
        try {
            startActivityForResult(intent, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the chooser's request code is handled. A cancelled pick or null data adds nothing,
        // and every request still reaches super below.
        switch (requestCode) {
            case REQUEST_CODE:
                // If the file selection was successful
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        // Get the URI of the selected file
                        final Uri uri = data.getData();
                        try {
                            // Resolve the file path from the URI
                            final String filepath = FileUtils.getPath(getActivity(), uri);
                            int index=filepath.lastIndexOf("/");
                            // Keeps the text after the last slash for the toast. For example,
                            // "/sdcard/Download/report.pdf" gives "report.pdf", while the full
                            // path is what gets stored.
                            String fileN=filepath.substring(index+1);
                            allfilepath.add(filepath);
                            Toast.makeText(getActivity(),
                                    "your file save "+fileN, Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            Toast.makeText(getActivity(), "this file can not be attached", Toast.LENGTH_LONG).show();
                        }
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void addRadiocheck() {
        transfusiongroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button to its position in the group: 0 is the first child and
                // means Yes, 1 is the second and means No. This depends on the buttons being the
                // first two children in layout order. When the check is cleared, the id does not
                // match a child, pos is -1 and the field keeps its value.
                int pos = transfusiongroup.indexOfChild(paitent_layout.findViewById(checkedId));
                if (pos==0){
                   pTransfusion="Yes";
                }else if (pos==1){
                    pTransfusion="No";
                }
            }
        });
        transplantGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int pos = transplantGroup.indexOfChild(paitent_layout.findViewById(checkedId));
                if (pos==0){
                    // "Yes" only enables the date field. A date is demanded later by
                    // paitenValidation, not here.
                    pTransplant="Yes";
                    transplantDate.setEnabled(true);
                }else if (pos==1){
                    pTransplant="No";
                    // "No" blanks pdate and the date text and disables the field again, so an
                    // earlier date is not sent with a "No" answer.
                    pdate="";
                    transplantDate.setText("");
                    transplantDate.setEnabled(false);
                }
            }
        });
        flowCrossGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int pos = flowCrossGroup.indexOfChild(paitent_layout.findViewById(checkedId));
                if (pos==0){
                    pFlowCross="Positive";
                }else if (pos==1){
                    pFlowCross="Negative";
                }
            }
        });
        cdcCrossGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int pos = cdcCrossGroup.indexOfChild(paitent_layout.findViewById(checkedId));
                if (pos==0){
                    pCdcCross="Positive";
                }else if (pos==1){
                    pCdcCross="Negative";
                }
            }
        });
        flowCrGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int pos = flowCrGroup.indexOfChild(paitent_layout.findViewById(checkedId));
                if (pos==0){
                    pFlow="Yes";
                    // "Yes" reveals the Positive/Negative group, whose answer then becomes
                    // required.
                    if (flowCrossLayout.getVisibility()!=View.VISIBLE){
                        flowCrossLayout.setVisibility(View.VISIBLE);
                    }
                }else if (pos==1){
                    pFlow="No";
                    // "No" clears the radios first (which reports the old choice once), then the
                    // sub-answer, so a stale Positive/Negative is neither sent once the section is
                    // hidden nor shown checked with no value when it comes back.
                    flowCrossGroup.clearCheck();
                    pFlowCross="";
                    if (flowCrossLayout.getVisibility()==View.VISIBLE){
                        flowCrossLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
        cdcCrGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int pos = cdcCrGroup.indexOfChild(paitent_layout.findViewById(checkedId));
                if (pos==0){
                    pCdc="Yes";
                    if (CdcCrosslayout.getVisibility()!=View.VISIBLE){
                        CdcCrosslayout.setVisibility(View.VISIBLE);
                    }
                }else if (pos==1){
                    pCdc="No";
                    // Same as the flow section: "No" drops the earlier CDC result and its radio.
                    cdcCrossGroup.clearCheck();
                    pCdcCross="";
                    if (CdcCrosslayout.getVisibility()==View.VISIBLE){
                        CdcCrosslayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void addNextBtn() {
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paitenValidation();
            }
        });
    }

    /**
     * Reads all text fields first, then tests them in a fixed order. Only the first failing check
     * shows a toast, and the donor section opens only when every check passes.
     */
    private void paitenValidation() {
        pName=nameEdit.getText().toString().trim();
        pAge=ageEdit.getText().toString().trim();
        pPhone=phoneEdit.getText().toString().trim();
        pEmail=emailEdit.getText().toString().trim();
        pAddress=addressEdit.getText().toString().trim();
        pdate=transplantDate.getText().toString().trim();
       if (pName.length()==0){
            Toast.makeText(getActivity(), "Please enter name",Toast.LENGTH_SHORT).show();
        }else if (pAge.length()==0){
            Toast.makeText(getActivity(), "Please enter age",Toast.LENGTH_SHORT).show();
        }else if (pGender.equals("Sex")){
            Toast.makeText(getActivity(), "Please enter gender",Toast.LENGTH_SHORT).show();
        }else if (pBlood.equals("Blood group")){
            Toast.makeText(getActivity(), "Please enter blood group",Toast.LENGTH_SHORT).show();
        }else if (pPhone.length()==0){
            Toast.makeText(getActivity(), "Please enter phone number",Toast.LENGTH_SHORT).show();
        } else if (pPhone.length()!=10){
            Toast.makeText(getActivity(), "Please enter correct phone number",Toast.LENGTH_SHORT).show();
        }else if (pEmail.length()==0){
            Toast.makeText(getActivity(), "Please enter email address",Toast.LENGTH_SHORT).show();
        }else if (!pEmail.contains("@")||!pEmail.contains(".")){
            Toast.makeText(getActivity(), "Please enter valid email address",Toast.LENGTH_SHORT).show();
        }else if (pTransfusion.length()==0){
            Toast.makeText(getActivity(), "Please enter Transfusion",Toast.LENGTH_SHORT).show();
        }else if (pTransplant.length()==0){
            Toast.makeText(getActivity(), "Please enter Transeplant",Toast.LENGTH_SHORT).show();
        }else if (pTransplant.equals("Yes") && pdate.length()==0){
            Toast.makeText(getActivity(), "Please enter date",Toast.LENGTH_SHORT).show();
        }else if (pFlow.length()==0){
            Toast.makeText(getActivity(), "Please enter flow cross match",Toast.LENGTH_SHORT).show();
        }else if (pFlow.equals("Yes") && pFlowCross.length()==0){
            Toast.makeText(getActivity(), "Please enter flow cross match value",Toast.LENGTH_SHORT).show();
        }else if (pCdc.length()==0){
            Toast.makeText(getActivity(), "Please enter cdc cross match",Toast.LENGTH_SHORT).show();
        }else if (pCdc.equals("Yes") && pCdcCross.length()==0){
            Toast.makeText(getActivity(), "Please enter Cdc cross value",Toast.LENGTH_SHORT).show();
        }else if (pAddress.length()==0){
            Toast.makeText(getActivity(), "Please enter Address",Toast.LENGTH_SHORT).show();
        }else{
            // Success switches to the donor tab and shows the donor section. Submit lives inside
            // that section, so it can only be reached through this branch.
            resetButtons();
            donorBtn.setBackgroundColor(getResources().getColor(R.color.darkGreen));
            donorBtn.setEnabled(false);
            if (donor_layout.getVisibility()==View.GONE){
                donor_layout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void addSpinners() {
        genderEdit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {
                // Stores the item text exactly as listed in the array, trailing space included,
                // and that text is what gets sent.
                pGender = adapter.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
        bloodEdit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {
                pBlood = adapter.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
        donorSex.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {
                dSex = adapter.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
        donorBlood.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {
                dBlood = adapter.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
    }

    /**
     * Opens a date picker preset to today. Choosing a date writes it into transplantDate, and
     * paitenValidation reads it back from there on Next.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void setDateTimeField() {
        // on below line we are getting
        // our day, month and year.
         Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        // on below line we are creating a
        // variable for date picker dialog.
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                // on below line we are passing context.
                getActivity(),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // on below line we are
                        // setting date to our edit text.
                        transplantDate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                    }
                },
                // on below line we are passing year,
                // month and day for selected date in our date picker.
                mYear, mMonth, mDay);
        // at last we are calling show
        // to display our date picker dialog.
        datePickerDialog.show();
    }

    private void addsubmit() {
       submitInfo.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               validation();
           }
       });
    }

    /**
     * Same pattern as paitenValidation for the donor fields. The donor phone is checked only for
     * being present, with no length test.
     */
    private void validation() {
        dRelation=relationEdit.getText().toString().trim();
        dName=donorName.getText().toString().trim();
        dAge=donorAge.getText().toString().trim();
        dPhone=donorPhone.getText().toString().trim();
        dEmail=donorEmail.getText().toString().trim();
        dIncomptibility=incomptibility.getText().toString().trim();
        dAddress=donorAddress.getText().toString().trim();
        if (dRelation.length()==0){
            Toast.makeText(getActivity(), "Please enter Relation",Toast.LENGTH_SHORT).show();
        }else if (dName.length()==0){
            Toast.makeText(getActivity(), "Please enter Name",Toast.LENGTH_SHORT).show();
        }else if (dAge.length()==0){
            Toast.makeText(getActivity(), "Please enter Age",Toast.LENGTH_SHORT).show();
        }else if (dSex.equals("Sex")){
            Toast.makeText(getActivity(), "Please enter Sex",Toast.LENGTH_SHORT).show();
        } else if (dBlood.equals("Blood group")){
            Toast.makeText(getActivity(), "Please enter Blood group",Toast.LENGTH_SHORT).show();
        }else if (dPhone.length()==0){
            Toast.makeText(getActivity(), "Please enter Phone",Toast.LENGTH_SHORT).show();
        }else if (dEmail.length()==0){
            Toast.makeText(getActivity(), "Please enter email address",Toast.LENGTH_SHORT).show();
        }else if (!dEmail.contains("@")||!dEmail.contains(".")){
            Toast.makeText(getActivity(), "Please enter valid email address",Toast.LENGTH_SHORT).show();
        }else if (dIncomptibility.length()==0){
            Toast.makeText(getActivity(), "Please enter Incomptibility",Toast.LENGTH_SHORT).show();
        }else if (dAddress.length()==0){
            Toast.makeText(getActivity(), "Please enter donor address",Toast.LENGTH_SHORT).show();
        }else {
            // register api call; file_upload registers once all files are uploaded
            if (isInternetConnection()){
                file_upload();
           }else {
                Toast.makeText(getActivity()," internet connection not avilable ",Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Builds and posts the Register request. A non-cancellable progress dialog covers the call and
     * is dismissed on every outcome.
     */
    public void getSignupdata(){
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Register....");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();
        StringBuilder sb1 = new StringBuilder();
        // Joins the uploaded server names with commas and no trailing comma. ["a.pdf","b.pdf"]
        // becomes "a.pdf,b.pdf", and an empty list gives "".
        for (int i = 0; i < allfileName.size(); i++) {
            if (i < allfileName.size() - 1) {
                sb1.append(allfileName.get(i) + ",");
            }else {
                sb1.append(allfileName.get(i));
            }
        }
        Register register=new Register();
        register.setName(pName);
        register.setAge(pAge);
        register.setSex(pGender);
        register.setBlood_group(pBlood);
        register.setEmail_id(pEmail);
        register.setPhone_no(pPhone);
        register.setIs_blood_transfusion(pTransfusion);
        register.setAny_previous_transplant(pTransplant);
        register.setPrevious_transplant_date(pdate);
        // Sends the Positive/Negative sub-answers, not pFlow/pCdc. When the answer was "No", these
        // are "".
        register.setFlow_cross_match(pFlowCross);
        register.setCdc_cross_match(pCdcCross);
        register.setCross_match_result(sb1.toString());
        register.setResi_address(pAddress);
        register.setProspective_donor_relation(dRelation);
        register.setDonor_name(dName);
        register.setProspective_donor_age(dAge);
        register.setProspective_donor_sex(dSex);
        register.setProspective_donor_bloodgroup(dBlood);
        register.setProspective_donor_phone(dPhone);
        register.setProspective_donor_email(dEmail);
        register.setIncompatibility_cause(dIncomptibility);
        register.setProspective_donor_address(dAddress);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<SignUpResponse> call = apiService.getRegisterResponse(register);
        call.enqueue(new Callback<SignUpResponse>() {
            @Override
            public void onResponse(Call<SignUpResponse> call, Response<SignUpResponse> response) {
                try {
                    // Success is judged by the status field inside the body, not the HTTP code. A
                    // missing body throws here and falls to the catch, which shows the same error
                    // toast.
                    if (response.body().getStatus() == 200) {
                        Toast.makeText(getActivity(), "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        clearFormData();
                    } else {
                        Toast.makeText(getActivity(), "some error occure", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "some error occure", Toast.LENGTH_SHORT).show();
                } finally {
                    // The finally block dismisses the dialog even when reading the body throws.
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<SignUpResponse> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getActivity(), "some error occure", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Clears only the text fields. Spinner selections, radio answers, their string fields and both
     * file lists keep their values, so a later submit reuses them.
     */
    private void clearFormData() {
        // patient info
        nameEdit.setText("");
        ageEdit.setText("");
        phoneEdit.setText("");
        nameEdit.setText("");
        emailEdit.setText("");
        transplantDate.setText("");
        addressEdit.setText("");
        // donor info
        relationEdit.setText("");
        donorName.setText("");
        donorAge.setText("");
        donorPhone.setText("");
        donorEmail.setText("");
        incomptibility.setText("");
        donorAddress.setText("");
    }

    /**
     * True only when an active network exists and reports itself connected. No network at all
     * gives a null NetworkInfo and false.
     */
    public boolean isInternetConnection() {

        ConnectivityManager connectivityManager =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();

    }

    /**
     * Returns both tab buttons to the normal colour and enabled state. Each caller then marks one
     * tab dark and disabled as the current one.
     */
    private void resetButtons() {
        paitentBtn.setBackgroundColor(getResources().getColor(R.color.colorApp));
        donorBtn.setBackgroundColor(getResources().getColor(R.color.colorApp));
        paitentBtn.setEnabled(true);
        donorBtn.setEnabled(true);
    }

    /**
     * Reuses one dialog across attempts. Max is the total number of chosen files and progress is
     * how many are already uploaded, so with 3 paths and 1 name it shows 1 of 3.
     */
    private void initializeDialog() {
        if (uploadDialog==null){
            uploadDialog = new ProgressDialog(getActivity());
            uploadDialog.setMessage("Your Images loading ...");
            uploadDialog.setTitle("Upload Images");
            uploadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            uploadDialog.setMax(allfilepath.size());
            uploadDialog.setProgress(allfileName.size());
            uploadDialog.show();
        }else {
            uploadDialog.setMax(allfilepath.size());
            uploadDialog.setProgress(allfileName.size());
            uploadDialog.show();
        }
    }

    private void file_upload() {
        // Equal sizes mean every chosen file already has a server name, including the case of no
        // files at all (0 == 0). Otherwise the upload resumes at the first file without a name.
        if (allfileName.size()==allfilepath.size()){
            getSignupdata();
        }else {
            initializeDialog();
            uploadFile(allfileName.size());
        }
    }

    /**
     * Uploads allfilepath.get(value), where value is always allfileName.size() when called, so the
     * files go out in the order they were picked.
     */
    private void uploadFile(int value) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        File file = new File( allfilepath.get(value));
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // Sends the file as a multipart part named "fname", using the file's own name as the part
        // filename.
        MultipartBody.Part body = MultipartBody.Part.createFormData("fname", file.getName(), requestFile);
        Call<FileUploadResponse> call = apiService.upload(body);
        call.enqueue(new Callback<FileUploadResponse>() {
            @Override
            public void onResponse(Call<FileUploadResponse> call, Response<FileUploadResponse> response) {
                // An error status has no body: it fails like a request that got no answer.
                if (response.body()==null){
                    onFailure(call, new IOException("HTTP "+response.code()));
                    return;
                }
                // Recording the name before comparing sizes is what moves the index forward. The
                // next call then sends the following path.
                allfileName.add(response.body().getFilename());
                // The last upload hides the dialog and starts registration. Otherwise progress is
                // updated and the next file is sent from this callback, so only one upload runs at
                // a time.
                if (allfileName.size()==allfilepath.size()){
                    uploadDialog.hide();
                    getSignupdata();
                }else {
                    uploadDialog.setProgress(allfileName.size());
                    uploadFile(allfileName.size());
                }
            }

            @Override
            public void onFailure(Call<FileUploadResponse> call, Throwable t) {
                // Log error here since request failed
                Log.e("Upload error:", "" + t.getMessage());
                // A failure stops the chain but keeps the names already collected. The next Submit
                // therefore starts from the file that failed, not from the beginning.
                uploadDialog.hide();
                Toast.makeText(getActivity(),"All Files not uploaded,please try again",Toast.LENGTH_SHORT).show();
            }
        });
    }
}
