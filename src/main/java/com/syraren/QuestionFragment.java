/*
 * Lets the user send a question to the server. onCreateView keeps the three input fields and wires
 * the send button to sendMessage, which trims the inputs, reports only the first empty one, and
 * otherwise posts all three in one asynchronous call. A reply with status 200 shows the server's
 * own message and clears the form; any other outcome shows one generic error toast and keeps the
 * typed text so the user can retry.
 */
package com.syraren;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.syraren.retrofit.ApiClient;
import com.syraren.retrofit.ApiInterface;
import com.syraren.retrofit.model.SendMessageResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends a question with the asker's name and phone to sendmessage.php.
 */
public class QuestionFragment extends Fragment {
    /**
     * Kept as fields because the reply callback reads their context and clears them after a
     * successful send.
     */
    TextInputEditText nameEdit, phoneEdit, messageEdit;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_question, container, false);
        nameEdit = v.findViewById(R.id.nameEdit);
        phoneEdit = v.findViewById(R.id.phoneEdit);
        messageEdit = v.findViewById(R.id.messageEdit);
        v.findViewById(R.id.sendBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });
        return v;
    }

    private void sendMessage() {
        // Trimming means a field of only spaces counts as empty, so "  " fails the check below
        // just like "".
        String name = nameEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        String message = messageEdit.getText().toString().trim();
        // Checked in order name, phone, message; with all three empty only the name toast appears.
        if (name.length() == 0) {
            Toast.makeText(getActivity(), "Please enter name", Toast.LENGTH_SHORT).show();
        } else if (phone.length() == 0) {
            Toast.makeText(getActivity(), "Please enter phone number", Toast.LENGTH_SHORT).show();
        } else if (message.length() == 0) {
            Toast.makeText(getActivity(), "Please enter message", Toast.LENGTH_SHORT).show();
        } else {
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            Call<SendMessageResponse> call = apiService.getMessageResponse(name, phone, message);
            call.enqueue(new Callback<SendMessageResponse>() {
                @Override
                public void onResponse(Call<SendMessageResponse> call, Response<SendMessageResponse> response) {
                    // Integer.valueOf(200).equals(...) gives false for a null status instead of
                    // throwing on unboxing, so a reply without a status key ends in the failure
                    // toast.
                    if (response.body() != null && Integer.valueOf(200).equals(response.body().getStatus())) {
                        Toast.makeText(nameEdit.getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        // Clearing happens only on success, so a rejected or failed send leaves
                        // the typed question in place.
                        nameEdit.setText("");
                        phoneEdit.setText("");
                        messageEdit.setText("");
                    } else {
                        // Also covers replies whose status is anything other than 200; the
                        // throwable is null here, so onFailure must not read t.
                        onFailure(call, null);
                    }
                }

                @Override
                public void onFailure(Call<SendMessageResponse> call, Throwable t) {
                    // Uses a field's context, which a view always holds, instead of getActivity(),
                    // which can be null after detach.
                    Toast.makeText(nameEdit.getContext(), "some error occure", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
