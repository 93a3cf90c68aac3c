/*
 * Shows and edits the signed-in user's profile. On creation it binds the form views, asks
 * UserModel for the current user's profile and fills the name, email and phone fields when the
 * callback returns a User. Save checks that all four fields are non-empty and sends them to
 * UserModel's profile update, closing the screen when the response status is 1. Logout removes the
 * stored credentials and the cached user, then opens LoginActivity. The profile picture is read
 * from local storage on creation and again whenever ImageActivity returns RESULT_OK.
 */
package com.app.gtabusiness.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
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
import com.app.gtabusiness.pojo.User;
import com.app.gtabusiness.util.ApplicationUtil;
import com.app.gtabusiness.util.StorageUtil;

public class EditProfileActivity extends BaseActivity {

    private EditText etFirstName;
    private EditText etLastName;
    private EditText etEmail;
    private TextView tvPassword;
    private EditText etPhone;
    private Button btnSave;
    private Button btnLogout;
    private TextView tvChangePassword;
    private ImageView ivUpload;
    private ImageView ivProfilePic;
    /**
     * Dismissed by the profile-load callback; the save handler creates its own local dialog
     * instead of using this one.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);

        etFirstName = findViewById(R.id.etFirstName);
        etLastName = findViewById(R.id.etLastName);
        etEmail = findViewById(R.id.etEmail);
        tvPassword = findViewById(R.id.tvPassword);
        etPhone = findViewById(R.id.etPhone);
        btnSave = findViewById(R.id.btnSave);
        btnLogout = findViewById(R.id.btnLogout);
        tvChangePassword = findViewById(R.id.tvChangePassword);
        ivUpload = findViewById(R.id.ivUpload);
        ivProfilePic = findViewById(R.id.ivProfilePic);
        progressDialog = new ProgressDialog(this);

        // Clips drawing to the view's outline, so the bitmap follows the shape of the view rather
        // than its full rectangle.
        ivProfilePic.setClipToOutline(true);

        // The profile is only requested for a positive id; otherwise the fields start empty and
        // the user types every value.
        int userId = ApplicationUtil.getUser().getUserId();
        if(userId > 0){
            // A null response or a missing object leaves the fields untouched, so nothing is
            // overwritten with blanks.
            new UserModel(new Model.TaskListener(){
                @Override
                public void taskListenerCallback(Response response) {
                    progressDialog.dismiss();
                    if(response != null && response.getObj() != null){
                        User user = (User)response.getObj();
                        etFirstName.setText(user.getFirstname());
                        etLastName.setText(user.getLastname());
                        etEmail.setText(user.getEmail());
                        etPhone.setText(user.getMobile());
                    }
                }
            }, UserModel.TAG_USER_PROFILE).getUserProfile(userId);
        }

        tvChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(EditProfileActivity.this, ChangePasswordActivity.class);
                startActivity(intent);
            }
        });

        ivUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(EditProfileActivity.this, ImageActivity.class);
                // The request code 1001 is passed here, but onActivityResult tests only
                // resultCode.
                startActivityForResult(intent, 1001);
            }
        });

        btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Index 0 is "Yes" and is the only choice that logs out; "No" just closes the
                // dialog.
                final CharSequence[] items = {"Yes", "No"};
                AlertDialog.Builder builder = new AlertDialog.Builder(EditProfileActivity.this);
                builder.setTitle("Are you sure?");
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        if(item == 0){
                            SharedPreferences prefs = getSharedPreferences(Config.MY_PREFS_NAME, MODE_PRIVATE);
                            // Removes the saved email and password from the app's private
                            // preferences; commit writes each removal synchronously before the
                            // next step.
                            prefs.edit().remove("email").commit();
                            prefs.edit().remove("password").commit();
                            // Clears the user cached in ApplicationUtil.
                            ApplicationUtil.setUser(null);

                            Intent intent = new Intent(EditProfileActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            // Finishing this activity removes it from the stack, so Back from the
                            // login screen does not return to it.
                            finish();
                        }
                    }
                });
                builder.show();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Boolean isValid = true;

                // The id comes from ApplicationUtil.getUserId as a String, unlike the int id used
                // for the profile load.
                String userId = ApplicationUtil.getUserId();
                String firstName = etFirstName.getText().toString();
                String lastName = etLastName.getText().toString();
                String phone = etPhone.getText().toString();
                String email = etEmail.getText().toString();

                // Checks run in form order and stop at the first empty field, so only one toast
                // shows: a blank last name and a blank phone report only the last name. Values are
                // not trimmed, so a single space passes.
                if(firstName.length() == 0) {
                    isValid = false;
                    showToast("Please enter First Name");
                } else if(lastName.length() == 0) {
                    isValid = false;
                    showToast("Please enter Last Name");
                } else if(phone.length() == 0) {
                    isValid = false;
                    showToast("Please enter Mobile No");
                } else if(email.length() == 0) {
                    isValid = false;
                    showToast("Please enter Email Id");
                }

                if(isValid) {
                    final ProgressDialog progressDialog = new ProgressDialog(EditProfileActivity.this);
                    progressDialog.setMessage("Loading...");
                    progressDialog.show();

                    // A non-null response's message is always toasted; status 1 closes the screen,
                    // and any other status keeps the form open for correction.
                    new UserModel(new Model.TaskListener() {
                        @Override
                        public void taskListenerCallback(Response response) {
                            progressDialog.dismiss();
                            if(response != null) {
                                showToast(response.getMessage());
                                if (response.getStatus() == 1) {
                                    finish();
                                }
                            }
                        }
                    }, UserModel.TAG_USER_UPDATE_PROFILE).userUpdateProfile(userId, firstName, lastName, phone, email);
                }
            }
        });

        // Shows any picture already stored locally, independent of the profile request.
        setProfilePic();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Reloads on any successful result, whichever request started it.
        if(resultCode == RESULT_OK){
            setProfilePic();
        }
    }

    private void setProfilePic(){
        // Reads the bitmap saved under UserModel's profile file name; if none is found, the view
        // keeps its layout image.
        Bitmap profileBitmap = StorageUtil.getBitmap(this, UserModel.getProfilePicFileName());
        if(profileBitmap != null){
            ivProfilePic.setImageBitmap(profileBitmap);
        }
    }
}
