/*
 * Lets the signed-in user change their password. The screen has two masked fields, each with its
 * own eye icon that toggles visibility, and a submit button that checks neither field is empty and
 * sends both to the server through UserModel. The server reply is shown as a toast, and the screen
 * closes when its status is 1. In debug builds both fields start filled with a test value.
 */
package com.app.gtabusiness.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.app.gtabusiness.R;
import com.app.gtabusiness.config.Config;
import com.app.gtabusiness.models.Model;
import com.app.gtabusiness.models.UserModel;
import com.app.gtabusiness.pojo.Response;
import com.app.gtabusiness.util.ApplicationUtil;

public class ChangePasswordActivity extends BaseActivity {
    private Button btnSubmit;
    private EditText etPassword;
    private EditText etConfirmPassword;
    private ImageView ivShowPassword;
    private ImageView ivShowConfirmPassword;
    /**
     * Visibility flags, one per field, where false means masked. Each eye tap flips its flag and
     * sets the input type from the new value, so the first tap reveals the text and the next masks
     * it again.
     */
    private boolean passwordVisible = false;
    private boolean confirmPasswordVisible = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_change_password);

        etPassword = findViewById(R.id.etPassword);
        etConfirmPassword = findViewById(R.id.etConfirmPassword);
        ivShowPassword = findViewById(R.id.ivShowPassword);
        ivShowConfirmPassword = findViewById(R.id.ivShowConfirmPassword);
        btnSubmit = findViewById(R.id.btnSubmit);

        if (Config.DEBUG) {
            etPassword.setText("123456");
            etConfirmPassword.setText("123456");
        }
        ivShowPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordVisible = !passwordVisible;
                if (passwordVisible) {
                    // TYPE_CLASS_TEXT is combined with a variation: VISIBLE_PASSWORD shows the
                    // characters and PASSWORD masks them.
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
        ivShowConfirmPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmPasswordVisible = !confirmPasswordVisible;
                if (confirmPasswordVisible) {
                    etConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    etConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Boolean isValid = true;
                // Read on every tap, so a user must be set in ApplicationUtil by then; its id goes
                // with the request.
                final int userId = ApplicationUtil.getUser().getUserId();
                String password = etPassword.getText().toString();
                String confirmPassword = etConfirmPassword.getText().toString();
                // Only emptiness is checked, first field before second, so a tap with both fields
                // empty shows a single toast about the first.
                if (password.length() == 0) {
                    isValid = false;
                    showToast("Please enter Old Password");
                }else if (confirmPassword.length() == 0) {
                    isValid = false;
                    showToast("Please enter New Password");
                }
                if (isValid) {
//                    Call API
                    final ProgressDialog progressDialog = new ProgressDialog(ChangePasswordActivity.this);
                    progressDialog.setMessage("Loading...");
                    progressDialog.show();
                    // The callback dismisses the dialog first. A null response closes it silently,
                    // and any status other than 1 leaves the screen open after showing the server
                    // message so the user can retry.
                    UserModel userModel = new UserModel(new Model.TaskListener() {
                        @Override
                        public void taskListenerCallback(Response response) {
                            progressDialog.dismiss();
                            if (response != null) {
                                showToast(response.getMessage());
                                if (response.getStatus() == 1) {
                                    finish();
                                }
                            }
                        }
                    }, UserModel.TAG_CHANGE_PASSWORD);
                    // The first field goes as the first password argument and the second field as
                    // the second, the same order in which the toasts ask for them.
                    userModel.changePassword(userId, password, confirmPassword);
                }
            }
        });
    }
}
