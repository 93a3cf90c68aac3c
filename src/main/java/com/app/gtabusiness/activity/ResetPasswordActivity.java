/*
 * Reads the user id once in onCreate. On each submit it checks that both password fields are
 * filled and equal, then sends the new password through UserModel.resetPassword. The server's
 * message is shown whatever the status, and only status 1 returns to LoginActivity and closes this
 * screen.
 */
package com.app.gtabusiness.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.app.gtabusiness.R;
import com.app.gtabusiness.models.Model;
import com.app.gtabusiness.models.UserModel;
import com.app.gtabusiness.pojo.Response;

/**
 * Last step of the forgotten-password flow: OTPActivity opens it with the "userId" extra once the
 * code matched, and a new password is set for that user.
 */
public class ResetPasswordActivity extends BaseActivity {
    private EditText etPassword;
    private EditText etConfirmPassword;
    private Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);

        etPassword = findViewById(R.id.etPassword);
        etConfirmPassword = findViewById(R.id.etConfirmPassword);
        btnSubmit = findViewById(R.id.btnSubmit);

        // The extra must hold a decimal integer; Integer.parseInt throws on a missing or
        // non-numeric value, so the screen cannot open without it.
        final int userId = Integer.parseInt(getIntent().getStringExtra("userId"));

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = etPassword.getText().toString();
                String confirmPassword = etConfirmPassword.getText().toString();
                if (password.length() == 0) {
                    showToast("Please enter New Password");
                    etPassword.requestFocus();
                } else if (confirmPassword.length() == 0) {
                    showToast("Please confirm New Password");
                    etConfirmPassword.requestFocus();
                } else if (!password.equals(confirmPassword)) {
                    showToast("Passwords do not match");
                    etConfirmPassword.requestFocus();
                } else {
                    // Each submit makes a new dialog, which only its own callback dismisses.
                    final ProgressDialog progressDialog = new ProgressDialog(ResetPasswordActivity.this);
                    progressDialog.setMessage("Loading...");
                    progressDialog.show();
                    new UserModel(new Model.TaskListener() {
                        @Override
                        public void taskListenerCallback(Response response) {
                            progressDialog.dismiss();
                            if (response != null) {
                                showToast(response.getMessage());
                                if (response.getStatus() == 1) {
                                    Intent intent = new Intent(ResetPasswordActivity.this, LoginActivity.class);
                                    // CLEAR_TOP closes everything above an existing LoginActivity
                                    // in the back stack instead of adding a second sign-in screen;
                                    // if none is in the stack, a new one starts.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        }
                    }).resetPassword(userId, password);
                }
            }
        });
    }
}
