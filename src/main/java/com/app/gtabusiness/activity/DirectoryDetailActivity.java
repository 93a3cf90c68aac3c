/*
 * Shows one business directory profile whose id arrives as the intent extra "id" (0 when missing).
 * onCreate binds the views and requests the profile. When the response carries a ServiceProfile,
 * it is stored, and setDetails fills in the text, rating stars and image and wires the website,
 * dial, PDF and map actions to that profile. The PDF action downloads the file on a background
 * thread into app storage, then showPdf opens it through a FileProvider URI in a chooser. The
 * sub-category label opens a dialog listing the profile's services.
 */
package com.app.gtabusiness.activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.app.gtabusiness.R;
import com.app.gtabusiness.dialog.OurServicesDialog;
import com.app.gtabusiness.models.Model;
import com.app.gtabusiness.models.UserModel;
import com.app.gtabusiness.pojo.Response;
import com.app.gtabusiness.pojo.ServiceProfile;
import com.app.gtabusiness.util.ApplicationUtil;
import com.app.gtabusiness.util.Downloader;
import com.app.gtabusiness.util.ImageLoadTask;

import java.io.File;
import java.io.IOException;

public class DirectoryDetailActivity extends BaseActivity {
    private ServiceProfile serviceProfile;
    private ImageView imageView;
    private LinearLayout llDownloadPDF;
    private LinearLayout llWebsite;
    private LinearLayout llLocation;
    private LinearLayout llContact;
    private TextView tvTitleName;
    private TextView tvCity;
    private TextView tvCategory;
    private TextView tvSubCategory;
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvMobile;
    private TextView tvEmail;
    private TextView tvFax;
    private TextView tvTollFree;
    private TextView tvDetails;
    private TextView tvTags;
    private ImageView star1;
    private ImageView star2;
    private ImageView star3;
    private ImageView star4;
    private ImageView star5;
    private int gTAProfileId = 0;
    /**
     * Used only by the PDF download: shown in downloadPdf and dismissed in showPdf. The profile
     * request uses its own local dialog.
     */
    public ProgressDialog progressDialog;
    private OurServicesDialog ourServicesDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_directory_detail);
        setupToolbar();
        progressDialog = new ProgressDialog(this);
        llDownloadPDF = findViewById(R.id.llDownloadPDF);
        llWebsite = findViewById(R.id.llWebsite);
        llLocation = findViewById(R.id.llLocation);
        llContact = findViewById(R.id.llContact);

        tvTitleName = findViewById(R.id.tvTitleName);
        tvCity = findViewById(R.id.tvCity);
        tvCategory = findViewById(R.id.tvCategory);
        tvSubCategory = findViewById(R.id.tvSubCategory);
        tvName = findViewById(R.id.tvName);
        tvPhone = findViewById(R.id.tvPhone);
        tvMobile = findViewById(R.id.tvMobile);
        tvFax = findViewById(R.id.tvFax);
        tvEmail = findViewById(R.id.tvEmail);
        tvTollFree = findViewById(R.id.tvTollFree);
        tvDetails = findViewById(R.id.tvDetails);
        tvTags = findViewById(R.id.tvTags);
        star1 = findViewById(R.id.star1);
        star2 = findViewById(R.id.star2);
        star3 = findViewById(R.id.star3);
        star4 = findViewById(R.id.star4);
        star5 = findViewById(R.id.star5);

        imageView = findViewById(R.id.imageView);

        gTAProfileId = getIntent().getIntExtra("id", 0);
        getServiceProfile();
        // serviceProfile is read at tap time and stays null until the profile response has
        // arrived; until then a tap does nothing.
        tvSubCategory.setOnClickListener(view -> {
            if (serviceProfile != null) {
                ourServices(serviceProfile.getSubCategory());
            }
        });
    }
    /**
     * Passes the services text under the key "services" as the dialog's arguments and shows the
     * dialog with the tag "our_services_dialog".
     */
    private void ourServices(String ourServices) {
        Bundle bundle = new Bundle();
        bundle.putString("services", ourServices);
        ourServicesDialog = new OurServicesDialog();
        ourServicesDialog.setArguments(bundle);
        ourServicesDialog.show(getFragmentManager(), "our_services_dialog");
    }
    private void getServiceProfile(){
        //Call API
        final ProgressDialog progressDialog = new ProgressDialog(DirectoryDetailActivity.this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        UserModel userModel = new UserModel( new Model.TaskListener() {
            @Override
            public void taskListenerCallback(Response response) {
                progressDialog.dismiss();
                if(response != null){
                    // Without a profile object the screen keeps its layout defaults and
                    // serviceProfile stays null, so the "Our Services" tap does nothing.
                    if(response.getObj() != null){
                        serviceProfile = (ServiceProfile) response.getObj();
                        setDetails(serviceProfile);
                    }
                }
            }
        }, UserModel.SERVICE_PROFILE);
        userModel.getServiceProfile(gTAProfileId);
    }

    private void setDetails(final ServiceProfile serviceProfile) {
        tvCity.setText(serviceProfile.getCity());
        tvCategory.setText(serviceProfile.getCategory());
        tvEmail.setText(serviceProfile.getEmail());
        tvTitleName.setText(serviceProfile.getName());
        tvName.setText(serviceProfile.getName());
        // Appending "" turns each value into a String, which keeps setText from treating an int as
        // a resource id; a null value would show as the text "null".
        tvFax.setText(serviceProfile.getFax()+"");
        tvTollFree.setText(serviceProfile.getTollFree()+"");
        // Tags and details hold HTML, which is rendered as styled text.
        tvTags.setText(Html.fromHtml(serviceProfile.getTags()));
        tvDetails.setText(Html.fromHtml(serviceProfile.getDetails()));
        tvPhone.setText(serviceProfile.getPhone()+"");
        tvMobile.setText(serviceProfile.getMobile()+"");
        // The label shows the fixed underlined text "Our Services" rather than the sub-category,
        // which is only sent to the dialog.
        SpannableString content = new SpannableString("Our Services");
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        tvSubCategory.setText(content);
        // Fills stars 1 up to the rating. A rating of 3 sets star1, star2 and star3; values above
        // 5 fill all five because the extra passes match no branch, and 0 or below fills none.
        for (int i = 1; i <= serviceProfile.getRating(); i++) {
            if (i == 1) {
                star1.setImageResource(R.drawable.ic_baseline_star_24);
            }
            if (i == 2) {
                star2.setImageResource(R.drawable.ic_baseline_star_24);
            }
            if (i == 3) {
                star3.setImageResource(R.drawable.ic_baseline_star_24);
            }
            if (i == 4) {
                star4.setImageResource(R.drawable.ic_baseline_star_24);
            }
            if (i == 5) {
                star5.setImageResource(R.drawable.ic_baseline_star_24);
            }
        }
        String imageUrl = serviceProfile.getImageUrl();
        // An empty URL shows the bundled gta drawable. Otherwise the cached bitmap is used when
        // present, keyed as in ContestActivity, and ImageLoadTask fetches the image on a miss.
        if (imageUrl.length() > 0) {
            Bitmap image = ApplicationUtil.getImage(Base64.encodeToString(imageUrl.getBytes(), Base64.NO_PADDING));
            if(image == null){
                new ImageLoadTask(imageUrl, imageView).execute();
            }else{
                imageView.setImageBitmap(image);
            }
        }else{
            imageView.setImageResource(R.drawable.gta);
        }
        // The click handlers capture the profile passed in and read its fields at tap time. A
        // website that does not start with "http" (a prefix that also covers "https") is ignored.
        llWebsite.setOnClickListener(v -> {
            if(serviceProfile.getWebsite().startsWith("http")) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(serviceProfile.getWebsite())));
            }
        });
        // ACTION_DIAL opens the dialer with the mobile number filled in; it does not place the
        // call.
        llContact.setOnClickListener(v -> {
            if(serviceProfile.getMobile().length() > 0) {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + serviceProfile.getMobile())));
            }
        });
        llDownloadPDF.setOnClickListener(v -> {
            // Only non-empty URLs starting with "http" are downloaded; anything else makes the tap
            // a no-op.
            if(serviceProfile.getPdfFile().length() > 0) {
                if(serviceProfile.getPdfFile().startsWith("http")) {
                    downloadPdf(serviceProfile.getPdfFile());
                }
            }
        });
        llLocation.setOnClickListener(v -> {
            // Opened as a URI with ACTION_VIEW only when longer than five characters.
            if(serviceProfile.getLocation().length() > 5) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(serviceProfile.getLocation())));
            }
        });
    }

    public void downloadPdf(final String pdfUrl) {
        progressDialog.show();
        // Every download uses the same file name in the app's private files directory, so each one
        // targets the same path that showPdf reads.
        final File file = new File(getFilesDir(), "Read.pdf");
        try {
            // createNewFile returns false without error when the file already exists; only an
            // IOException skips the download.
            file.createNewFile();
            // The download blocks, so it runs on a new thread. showPdf follows on the UI thread once
            // DownloadFile returns; a failed download has deleted the file.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    //Download file
                    Downloader.DownloadFile(pdfUrl, file);
                    runOnUiThread(() -> showPdf());
                }
            });
            thread.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void showPdf() {
        progressDialog.dismiss();
        // Same path that downloadPdf wrote to.
        File file = new File(getFilesDir() + "/Read.pdf");
        if (file.exists()) {

            Intent openFile = new Intent(Intent.ACTION_VIEW);
            // NO_HISTORY keeps the viewer out of the back stack once the user leaves it.
            openFile.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            // A file in private storage must be shared through a content URI. The authority is the
            // package name plus ".fileprovider" and must match the provider declared for the app,
            // and the read-grant flag lets the chosen viewer open the file.
            openFile.setDataAndType(FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileprovider", file), "application/pdf");
            openFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent chooser = Intent.createChooser(openFile, "Open File");
            // If no app can handle the PDF, nothing further happens.
            try {
                startActivity(chooser);
            } catch (ActivityNotFoundException e) {
            }
        } else {
            Toast.makeText(this, "File " + getFilesDir() + "/Read.pdf missing", Toast.LENGTH_SHORT).show();
        }
    }
}
