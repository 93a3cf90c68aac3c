/*
 * Starts password recovery by email. The send button requires a non-empty address and asks
 * UserModel.forgotPassword to send an OTP. On status 1 it reads the user id from the first element
 * of the response data array and opens OTPActivity with that id and the email. Any other status
 * only shows the server's message.
 */
package com.app.gtabusiness.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.app.gtabusiness.R;
import com.app.gtabusiness.config.Config;
import com.app.gtabusiness.models.Model;
import com.app.gtabusiness.models.UserModel;
import com.app.gtabusiness.pojo.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordActivity extends BaseActivity {

    private EditText etEmail;
    private Button btnSend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        etEmail = findViewById(R.id.etEmail);
        btnSend = findViewById(R.id.btnSend);

        // Debug builds prefill the field with a sample address.
        if(Config.DEBUG) {
            etEmail.setText("test.user@mail.example");
        }

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String email = etEmail.getText().toString();
                boolean isValid = true;

                // Only emptiness is checked here; focus moves back to the field so the user can
                // type at once.
                if(email.length() == 0){
                    isValid = false;
                    showToast("Please enter email");
                    etEmail.requestFocus();
                }

                if(isValid) {
                    final ProgressDialog progressDialog = new ProgressDialog(ForgotPasswordActivity.this);
                    progressDialog.setMessage("Sending OTP...");
                    progressDialog.show();

                    new UserModel(new Model.TaskListener() {
                        @Override
                        public void taskListenerCallback(Response response) {
                            progressDialog.dismiss();
                            if(response.getStatus() == 1){
                                String userId = "";
                                try {
                                    // The data is parsed as a JSON array whose first object holds
                                    // user_id; for example, [{"user_id":"12"}] yields "12". If
                                    // parsing fails, the error is printed, userId stays empty and
                                    // OTPActivity is still opened.
                                    JSONObject object = new JSONArray(response.getData()).getJSONObject(0);
                                    userId = object.getString("user_id");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                showToast(response.getMessage());
                                Intent intent = new Intent(ForgotPasswordActivity.this, OTPActivity.class);
                                intent.putExtra("userId", userId);
                                // The callback can read email because it is effectively final
                                // within onClick.
                                intent.putExtra("email", email);
                                startActivity(intent);
                            } else {
                                showToast(response.getMessage());
                            }
                        }
                    }).forgotPassword(email);
                }
            }
        });
    }
}
