/*
 * Shows the current contest and lets the user enter it. On creation it requests the contest
 * details, fills in the title, description and image, and stores the contest id. submit() then
 * validates the entry fields and posts them with that id and the user id. Both requests show a
 * progress dialog until the UserModel callback runs. A successful submit (status 1) closes the
 * screen, and debug builds prefill the fields with sample data.
 */
package com.app.gtabusiness.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.util.Patterns;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.gtabusiness.R;
import com.app.gtabusiness.config.Config;
import com.app.gtabusiness.models.Model;
import com.app.gtabusiness.models.UserModel;
import com.app.gtabusiness.pojo.Contest;
import com.app.gtabusiness.pojo.Response;
import com.app.gtabusiness.util.ApplicationUtil;
import com.app.gtabusiness.util.ImageLoadTask;

public class ContestActivity extends BaseActivity {
    private Button btnSubmit;
    private TextView tvTitle;
    private TextView tvDescription1;
    private ImageView ivImage;
    private EditText etName;
    private EditText etEmail;
    private EditText etPhone;
    private EditText etAnswer;
    /**
     * Stays 0 until the contest details arrive, so a submit before then sends contest id 0.
     */
    private int contestId = 0;
    /**
     * Stays 0 when no user is signed in; the entry is still sent, with user id 0.
     */
    private int userId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_contest);
        if(ApplicationUtil.getUser() != null) {
            userId = ApplicationUtil.getUser().getUserId();
        }
        etName = findViewById(R.id.etName);
        etEmail = findViewById(R.id.etEmail);
        etPhone = findViewById(R.id.etPhone);
        etAnswer = findViewById(R.id.etAnswer);
        tvTitle = findViewById(R.id.tvTitle);
        tvDescription1 = findViewById(R.id.tvDescription1);
        ivImage = findViewById(R.id.ivImage);
        btnSubmit = findViewById(R.id.btnSubmit);


        if (Config.DEBUG) {
            etName.setText("Jane Doe");
            etEmail.setText("jane.doe@mail.example");
            etPhone.setText("5550100000");
            etAnswer.setText("My Ans");
        }
        btnSubmit.setOnClickListener(v -> submit());
        // Called after the views are bound because its callback writes to them.
        getContestDetails();
    }

    public void submit() {
        Boolean isValid = true;
        final String name = etName.getText().toString();
        final String email = etEmail.getText().toString();
        final String phone = etPhone.getText().toString();
        String answer = etAnswer.getText().toString();
        // Checks run in field order and stop at the first failure, which gets the toast and the
        // focus. For example, a filled name with an empty email focuses the email field.
        if (name.length() == 0) {
            isValid = false;
            showToast("Please enter Name");
            etName.requestFocus();
        }else if (email.length() == 0) {
            isValid = false;
            showToast("Please enter Email");
            etEmail.requestFocus();
        }else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            isValid = false;
            showToast("Invalid Email address");
            etEmail.requestFocus();
        }else if (phone.length() == 0) {
            isValid = false;
            showToast("Please enter Phone No");
            etPhone.requestFocus();
        }else if (answer.length() == 0) {
            isValid = false;
            showToast("Please enter Answer");
            etAnswer.requestFocus();
        }
        if (isValid) {
//                    Call API
            final ProgressDialog progressDialog = new ProgressDialog(ContestActivity.this);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
            UserModel userModel = new UserModel(new Model.TaskListener() {
                @Override
                public void taskListenerCallback(Response response) {
                    progressDialog.dismiss();
                    if (response != null) {
                        showToast(response.getMessage());
                        // Any other status leaves the form open with its values after the server
                        // message is shown.
                        if (response.getStatus() == 1) {
                            finish();
                        }
                    }
                }
            }, UserModel.CONTEST_SUBMIT);
            userModel.contestSubmit(contestId, userId, name, email, phone, answer);
        }
    }

    public void getContestDetails(){
        //Call API
        final ProgressDialog progressDialog = new ProgressDialog(ContestActivity.this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        UserModel userModel = new UserModel( new Model.TaskListener() {
            @Override
            public void taskListenerCallback(Response response) {
                progressDialog.dismiss();
                if(response != null) {
                    // A response without an object leaves the layout's defaults in place and
                    // contestId at 0.
                    if (response.getObj() != null){
                        Contest contest = (Contest)response.getObj();
                        tvTitle.setText(contest.getTitle());
                        tvDescription1.setText(contest.getDescription());
                        contestId = contest.getContestId();
                        String imageUrl = contest.getImage();
                        // An empty URL leaves the image view as the layout set it.
                        if (imageUrl.length() > 0) {
                            // The cache key is the URL's bytes in Base64 without padding, e.g. "a"
                            // gives "YQ" instead of "YQ=="; DirectoryDetailActivity derives its
                            // key the same way. On a cache miss, ImageLoadTask fetches the URL
                            // into ivImage.
                            Bitmap image = ApplicationUtil.getImage(Base64.encodeToString(imageUrl.getBytes(), Base64.NO_PADDING));
                            if(image == null){
                                new ImageLoadTask(imageUrl, ivImage).execute();
                            }else{
                                ivImage.setImageBitmap(image);
                            }
                        }
                    }
                }
            }
        }, UserModel.CONTEST_GET);
        userModel.getContestGet();
    }
}
