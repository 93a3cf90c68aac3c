/*
 * Runs the sign-in screen and decides where the user goes from it. onCreate binds the views and
 * then takes one of three paths: send a just-registered user on to OTP verification, try a silent
 * sign-in with the email and password kept in the Config.MY_PREFS_NAME preferences, or wait for
 * input. Both the silent and the manual sign-in go through UserModel with TAG_LOGIN and open
 * MainActivity on status 1. Only the manual sign-in saves the credentials, and that is what lets
 * the silent path run on the next launch.
 */
package com.app.gtabusiness.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.gtabusiness.R;
import com.app.gtabusiness.config.Config;
import com.app.gtabusiness.models.Model;
import com.app.gtabusiness.models.UserModel;
import com.app.gtabusiness.pojo.Response;

/**
 * Launcher screen. Saved credentials sign in at once; a "userId" extra, which RegisterActivity
 * passes after signing up, sends the new user on to OTP verification.
 */
public class LoginActivity extends BaseActivity {
    private EditText etEmail, etPassword;
    private ImageView ivShowPassword;
    private Button btnLogin;
    private TextView tvForgotPassword, tvRegister, tvGuest;
    private ProgressDialog progressDialog;
    /**
     * Whether the password shows as plain text; it starts false to match the masked input, and
     * each tap on ivShowPassword flips it.
     */
    private boolean passwordVisible = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        etEmail = findViewById(R.id.etEmail);
        etPassword = findViewById(R.id.etPassword);
        ivShowPassword = findViewById(R.id.ivShowPassword);
        btnLogin = findViewById(R.id.btnLogin);
        tvForgotPassword = findViewById(R.id.tvForgotPassword);
        tvRegister = findViewById(R.id.tvRegister);
        tvGuest = findViewById(R.id.tvGuest);
        // One dialog serves both the silent and the manual sign-in; each sets the message, shows
        // the dialog and dismisses it in its callback.
        progressDialog = new ProgressDialog(LoginActivity.this);

        String userId = getIntent().getStringExtra("userId");
        SharedPreferences prefs = getSharedPreferences(Config.MY_PREFS_NAME, MODE_PRIVATE);
        // The extra wins over any saved credentials, and this screen is not finished here, so back
        // from OTPActivity returns to it.
        if (userId != null) {
            // No "email" extra, so OTPActivity verifies the account and then opens sign-in
            Intent intent = new Intent(LoginActivity.this, OTPActivity.class);
            intent.putExtra("userId", userId);
            startActivity(intent);
        } else if (prefs.getString("email", null) != null && prefs.getString("password", null) != null) {
            progressDialog.setMessage("Logging in...");
            progressDialog.show();
            new UserModel(new Model.TaskListener() {
                @Override
                public void taskListenerCallback(Response response) {
                    progressDialog.dismiss();
                    // A null reply or any status other than 1 only closes the dialog, leaving the
                    // form for a manual sign-in with no message shown.
                    if (response != null && response.getStatus() == 1) {
                        openMain();
                    }
                }
            }, UserModel.TAG_LOGIN).autoLogin(this);
        }

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String email = etEmail.getText().toString();
                String password = etPassword.getText().toString();
                // Only emptiness is checked, so a value made only of spaces passes and goes to the
                // server as typed.
                if (email.length() == 0) {
                    showToast("Please enter email");
                    etEmail.requestFocus();
                } else if (password.length() == 0) {
                    showToast("Please enter password");
                    etPassword.requestFocus();
                } else {
                    login(email, password);
                }
            }
        });
        // Forgot password opens on top of this screen, so back returns here; register replaces
        // this screen instead.
        tvForgotPassword.setOnClickListener(view -> startActivity(new Intent(LoginActivity.this, ForgotPasswordActivity.class)));
        tvRegister.setOnClickListener(view -> {
            startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
            finish();
        });
        // Guest entry opens MainActivity without any sign-in call.
        tvGuest.setOnClickListener(view -> openMain());
        ivShowPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                passwordVisible = !passwordVisible;
                if (passwordVisible) {
                    // Both input types keep TYPE_CLASS_TEXT and change only the variation, which
                    // decides whether the characters are masked.
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
    }

    private void login(final String email, final String password) {
        progressDialog.setMessage("Logging in...");
        progressDialog.show();
        new UserModel(new Model.TaskListener() {
            @Override
            public void taskListenerCallback(Response response) {
                progressDialog.dismiss();
                // A null reply closes the dialog and shows nothing; a status other than 1 shows
                // the server's message.
                if (response != null) {
                    if (response.getStatus() == 1) {
                        // parseLogin has stored the user; the credentials let the next start
                        // sign in by itself
                        SharedPreferences.Editor editor = getSharedPreferences(Config.MY_PREFS_NAME, MODE_PRIVATE).edit();
                        editor.putString("email", email);
                        editor.putString("password", password);
                        // commit writes at once rather than later, so the credentials are stored
                        // before MainActivity starts.
                        editor.commit();
                        openMain();
                    } else {
                        showToast(response.getMessage());
                    }
                }
            }
        }, UserModel.TAG_LOGIN).login(email, password);
    }

    /**
     * Used by the silent sign-in, the manual sign-in and guest entry; finishing here means back
     * from MainActivity does not return to the sign-in form.
     */
    private void openMain() {
        startActivity(new Intent(LoginActivity.this, MainActivity.class));
        finish();
    }
}
