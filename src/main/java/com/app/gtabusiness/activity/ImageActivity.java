/*
 * Lets the user choose a profile image from the gallery or the camera, rotate it, and save it. The
 * gallery button opens an ACTION_GET_CONTENT chooser. The camera button checks the CAMERA
 * permission and then calls imageCapture(), which creates a temp file, stores its path in
 * SharedPreferences and hands the camera a FileProvider URI to write into. onActivityResult
 * decodes the result into the bitmap field and shows it in ivImage. OK saves the displayed image
 * under UserModel.getProfilePicFileName() and finishes with RESULT_OK.
 */
package com.app.gtabusiness.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.app.gtabusiness.R;
import com.app.gtabusiness.config.Config;
import com.app.gtabusiness.models.UserModel;
import com.app.gtabusiness.util.CommonUtil;
import com.app.gtabusiness.util.StorageUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ImageActivity extends BaseActivity {

    private ImageView ivRotate;
    private ImageView ivCamera;
    private ImageView ivGallery;
    private ImageView ivOk;
    private ImageView ivCancel;
    private ImageView ivImage;
    private String mCurrentPhotoPath;
    /**
     * The two request codes tell the gallery and camera results apart in onActivityResult.
     */
    public static int PICK_IMAGE_REQUEST = 1001;
    public static int CLICK_IMAGE_REQUEST = 2002;
    private String module = "";
    private String id = "";
    /**
     * Last decoded image; it stays null until a pick or capture decodes, and OK refuses to save
     * while it is null.
     */
    private Bitmap bitmap = null;
    /**
     * URI the camera writes into; it is set only in imageCapture, so it is null again if the
     * activity is recreated.
     */
    Uri photoURI = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);

        ivRotate = findViewById(R.id.ivRotate);
        ivCamera = findViewById(R.id.ivCamera);
        ivGallery = findViewById(R.id.ivGallery);
        ivOk = findViewById(R.id.ivOk);
        ivCancel = findViewById(R.id.ivCancel);
        ivImage = findViewById(R.id.ivImage);

        module = getIntent().getStringExtra("module");
        id = getIntent().getStringExtra("id");

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Image"), PICK_IMAGE_REQUEST);
            }
        });

        ivCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the permission this click only requests it and returns; no capture
                // starts until a later tap finds it granted.
                if (ActivityCompat.checkSelfPermission(ImageActivity.this,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ImageActivity.this,
                            new String[]{Manifest.permission.CAMERA}, 1001);
                } else {
                    imageCapture();
                }
            }
        });

        ivOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The bitmap field only gates the save; the saved image is read back from
                // ivImage's drawable. That drawable is a BitmapDrawable because onActivityResult
                // sets it with setImageBitmap.
                if(bitmap != null) {
                    bitmap = ((BitmapDrawable)ivImage.getDrawable()).getBitmap();
                    StorageUtil.saveBitmap(ImageActivity.this, bitmap, UserModel.getProfilePicFileName());

                    Intent returnIntent = new Intent();
                    // The result carries no data; the caller learns only that a new image was
                    // saved to storage.
                    setResult(RESULT_OK, returnIntent);
                    finish();
                } else {
                    showToast("Bitmap is NULL");
                }
            }
        });

        ivRotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonUtil().rotate(ivImage);
            }
        });
    }

    /**
     * Starts nothing if no activity can handle ACTION_IMAGE_CAPTURE or the temp file cannot be
     * created.
     */
    public void imageCapture() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // photoFile stays null and no capture is started
            }

            if (photoFile != null) {

                // The authority is the package name plus Config.FILE_PROVIDER, and it has to match
                // a FileProvider declared for the app or getUriForFile throws.
                photoURI = FileProvider.getUriForFile(this,
                        getApplicationContext().getPackageName() + Config.FILE_PROVIDER, photoFile);

                // Let every camera app that can handle the intent write to the file
                List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }


                // With EXTRA_OUTPUT set, the camera writes the full-size image into the file
                // behind photoURI.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

                startActivityForResult(takePictureIntent, CLICK_IMAGE_REQUEST);
            }
        }
    }

    /**
     * Creates the file the camera will write to and records its absolute path in the "IMAGE"
     * preferences under "PATH".
     */
    public File createImageFile() throws IOException {


        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        // createTempFile inserts a generated part between "temp" and ".jpg", so repeated captures
        // get distinct files in the app's own external pictures directory.
        File image = File.createTempFile("temp", ".jpg", // suffix
                storageDir      /* directory */
        );

        mCurrentPhotoPath = image.getAbsolutePath();

        SharedPreferences sharedPreferences = getSharedPreferences("IMAGE", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("PATH", mCurrentPhotoPath);
        // commit writes synchronously, so the path is stored before the camera activity starts.
        edit.commit();

        return image;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result leaves both bitmap and the shown image as they were.
        if (resultCode == RESULT_OK) {

            // A gallery result needs data, since the picked image's URI arrives only in it.
            if (data != null && requestCode == PICK_IMAGE_REQUEST) {
                Uri fromPath = data.getData();

                try {
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), fromPath);
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap = null;
                    showToast("Could not load the image");
                }
            } else if (requestCode == CLICK_IMAGE_REQUEST) {
                // Some camera apps return only a thumbnail in the "data" extra. Otherwise the full
                // image is read back from photoURI, or from the path saved before the camera
                // started if this activity was recreated meanwhile.
                if (data != null && data.getExtras() != null && data.getExtras().get("data") != null) {
                    Bundle extras = data.getExtras();
                    bitmap = (Bitmap) extras.get("data");
                } else {

                    try {
                        if (photoURI == null)
                            photoURI = Uri.fromFile(new File(getSharedPreferences("IMAGE", MODE_PRIVATE).getString("PATH", "")));
                        bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), photoURI);
                    } catch (IOException e) {
                        e.printStackTrace();
                        bitmap = null;
                        showToast("Could not load the image");
                    }
                }
            }
            // If decoding failed, bitmap is null and the image is cleared.
            ivImage.setImageBitmap(bitmap);
        }
    }
}
