/*
 * Registers a new account from a form of name, phone, email and password fields, two checkboxes, a
 * password-visibility toggle and a link to LoginActivity. The register button checks the form in a
 * fixed order, sends it through UserModel.register behind a progress dialog, and on success opens
 * LoginActivity carrying the new user's id. With Config.DEBUG on, every field starts filled with
 * fixed sample values.
 */
package com.app.gtabusiness.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.gtabusiness.R;
import com.app.gtabusiness.config.Config;
import com.app.gtabusiness.models.Model;
import com.app.gtabusiness.models.UserModel;
import com.app.gtabusiness.pojo.Response;

public class RegisterActivity extends BaseActivity {
    private TextView tvLogin;
    private EditText etFirstName, etLastName, etEmail, etPassword,etPhone;
    private Button btnRegister;
    private CheckBox chk18Years,chkTnC;
    private ProgressDialog progressDialog;
    private ImageView ivShowPassword;
    /**
     * Tracks whether the password is shown as plain text; it starts false to match the masked
     * field.
     */
    private boolean passwordVisible=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        tvLogin = findViewById(R.id.tvLogin);
        etFirstName = findViewById(R.id.etFirstName);
        etLastName = findViewById(R.id.etLastName);
        etEmail = findViewById(R.id.etEmail);
        etPassword = findViewById(R.id.etPassword);
        etPhone = findViewById(R.id.etPhone);
        btnRegister = findViewById(R.id.btnRegister);
        chk18Years = findViewById(R.id.chk18Years);
        chkTnC = findViewById(R.id.chkTnC);
        ivShowPassword = findViewById(R.id.ivShowPassword);
        // One dialog is reused for every submission and dismissed in the response callback.
        progressDialog = new ProgressDialog(RegisterActivity.this);

        if (Config.DEBUG) {
            etFirstName.setText("Alex");
            etLastName.setText("Sample");
            etPhone.setText("5550100000");
            etPassword.setText("PASSWORD_PLACEHOLDER");
            etEmail.setText("alex.sample@mail.example");
        }

        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RegisterActivity.this,LoginActivity.class);
                startActivity(intent);
                // finish() drops the registration screen, so back from login does not return here.
                finish();
            }
        });

        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks form an else-if chain in field order, so only the first problem is
                // shown and focused: an empty last name and an empty email report only the last
                // name. Fields are not trimmed, so a single space passes.
                Boolean cancel = false;
                String firstName = etFirstName.getText().toString();
                String lastName = etLastName.getText().toString();
                String phone = etPhone.getText().toString();
                String email = etEmail.getText().toString();
                String password = etPassword.getText().toString();

                if (firstName.length() == 0) {
                    showToast("Please enter first name");
                    etFirstName.requestFocus();
                    cancel = true;
                }
                else if (lastName.length() == 0) {
                    showToast("Please enter last name");
                    etLastName.requestFocus();
                    cancel = true;
                }
                else if (phone.length() == 0) {
                    showToast("Please enter phone number");
                    etPhone.requestFocus();
                    cancel = true;
                }
                else if (email.length() == 0) {
                    showToast("Please enter email");
                    etEmail.requestFocus();
                    cancel = true;
                }
                else if (password.length() == 0) {
                    showToast("Please enter password");
                    etPassword.requestFocus();
                    cancel = true;
                }
                else if(!chkTnC.isChecked()) {
                    showToast("Please accept Terms & Conditions");
                    cancel = true;
                }
                else if(!chk18Years.isChecked()) {
                    showToast("Please select if you are 18 years or above");
                    cancel = true;
                }
                if (!cancel) {
                    progressDialog.setMessage("Registering...");
                    progressDialog.show();
                    new UserModel(new Model.TaskListener() {
                        @Override
                        public void taskListenerCallback(Response response) {
                            // The dialog closes first, even on a null response, which then shows
                            // no message.
                            progressDialog.dismiss();
                            if (response != null) {
                                showToast(response.getMessage());
                                if(response.getStatus()==1){
                                    // On status 1 the data field must hold a decimal integer or
                                    // parseInt throws. The id goes through int and back to a
                                    // string, so "042" reaches LoginActivity as "42".
                                    int userId = Integer.parseInt(response.getData());
                                    Intent intent = new Intent(RegisterActivity.this,LoginActivity.class);
                                    intent.putExtra("userId",String.valueOf(userId));
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        }
                    }, "REGISTER").register(phone, email, password, firstName, lastName);
                }
            }
        });
        ivShowPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the flag and switches the field between the visible and the
                // masked password variation of text input.
                passwordVisible = !passwordVisible;
                if(passwordVisible){
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
    }
}
