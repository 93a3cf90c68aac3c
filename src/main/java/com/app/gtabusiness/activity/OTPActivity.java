/*
 * Collects a four-digit OTP through four single-character boxes and sends it for verification with
 * the userId from the intent. Focus moves forward as each box gets a character, and backward when
 * a box is emptied or Delete is pressed in an empty box. What follows a successful check depends
 * on the email extra: with an email the user goes on to ResetPasswordActivity, without one to
 * LoginActivity. The resend link asks for a new code through forgotPassword with the same email.
 */
package com.app.gtabusiness.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.app.gtabusiness.R;
import com.app.gtabusiness.models.Model;
import com.app.gtabusiness.models.UserModel;
import com.app.gtabusiness.pojo.Response;

public class OTPActivity extends BaseActivity {
    private Button btnVerify;
    private EditText etFirst, etSecond, etThird, etForth;
    private TextView tvResend;
    /**
     * Both come from intent extras; email may be null, and whether it is set decides what happens
     * after verification.
     */
    private String email, userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        tvResend = findViewById(R.id.tvResend);
        etFirst = findViewById(R.id.etFirst);
        etSecond = findViewById(R.id.etSecond);
        etThird = findViewById(R.id.etThird);
        etForth = findViewById(R.id.etForth);
        btnVerify = findViewById(R.id.btnVerify);
        userId = getIntent().getStringExtra("userId");
        email = getIntent().getStringExtra("email");
        tvResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendOTP();
            }
        });
        btnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both branches send the same verifyOTP request with the joined boxes; only the
                // handling of the response differs.
                if (email != null) {
                    new UserModel(new Model.TaskListener() {
                        @Override
                        public void taskListenerCallback(Response response) {
                            // Status 1 means verified, and userId is passed on to
                            // ResetPasswordActivity; any other status shows the server's message.
                            if (response.getStatus() == 1) {
                                Intent intent = new Intent(OTPActivity.this, ResetPasswordActivity.class);
                                intent.putExtra("userId", userId);
                                startActivity(intent);
                            } else {
                                showToast(response.getMessage());
                            }
                        }
                    }, UserModel.TAG_OTP_VERIFY).verifyOTP(userId, otp());
                } else {
                    new UserModel(new Model.TaskListener() {
                        @Override
                        public void taskListenerCallback(Response response) {
                            // Without an email only success is handled, with a toast and
                            // LoginActivity; any other status shows nothing.
                            if (response.getStatus() == 1) {
                                showToast("OTP verified successfully, please login");
                                Intent intent = new Intent(OTPActivity.this, LoginActivity.class);
                                startActivity(intent);
                            }
                        }
                    }, UserModel.TAG_OTP_VERIFY).verifyOTP(userId, otp());
                }
            }
        });
        // Delete in an already empty box moves focus to the previous box, and returning true
        // consumes the key; any other key returns false and is handled normally.
        etSecond.setOnKeyListener((view, i, keyEvent) -> {
            if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DEL && etSecond.getText().length() == 0) {
                etFirst.requestFocus();
                return true;
            }
            return false;
        });
        etThird.setOnKeyListener((view, i, keyEvent) -> {
            if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DEL && etThird.getText().length() == 0) {
                etSecond.requestFocus();
                return true;
            }
            return false;
        });
        etForth.setOnKeyListener((view, i, keyEvent) -> {
            if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DEL && etForth.getText().length() == 0) {
                etThird.requestFocus();
                return true;
            }
            return false;
        });
        etFirst.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The first box only moves forward, since there is no earlier box to fall back to.
                if (etFirst.getText().toString().length() == 1)     //size as per your requirement
                {
                    etSecond.requestFocus();
                }
            }
        });
        etSecond.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An emptied box sends focus back one box, so clearing digits walks leftwards
                // through the boxes.
                if (etSecond.getText().toString().length() == 1)     //size as per your requirement
                {
                    etThird.requestFocus();
                } else if(etSecond.getText().toString().length() == 0) {
                    etFirst.requestFocus();
                }
            }
        });
        etThird.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (etThird.getText().toString().length() == 1)     //size as per your requirement
                {
                    etForth.requestFocus();
                } else if(etThird.getText().toString().length() == 0) {
                    etSecond.requestFocus();
                }
            }
        });
        etForth.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (etForth.getText().toString().length() == 1)     //size as per your requirement
                {
                    // Filling the last box moves focus to the verify button, leaving the code
                    // ready to submit.
                    btnVerify.requestFocus();
                } else if(etForth.getText().toString().length() == 0) {
                    etThird.requestFocus();
                }
            }
        });
    }

    /**
     * Joins the four boxes in order, so "4", "0", "7", "1" gives "4071". Empty boxes add nothing,
     * so a partly filled code yields fewer than four characters and is sent as it is.
     */
    private String otp() {
        return etFirst.getText().toString() + etSecond.getText().toString() + etThird.getText().toString() + etForth.getText().toString();
    }

    /**
     * Requests a new code for the stored email through forgotPassword; only status 1 shows the
     * server's message, so other results give no feedback.
     */
    void sendOTP(){
        new UserModel(new Model.TaskListener() {
            @Override
            public void taskListenerCallback(Response response) {
                if (response.getStatus() == 1) {
                    showToast(response.getMessage());
                }
            }
        }).forgotPassword(email);
    }
}
