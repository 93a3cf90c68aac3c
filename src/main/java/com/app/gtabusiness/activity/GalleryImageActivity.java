/*
 * Shows the images of one gallery in a grid. The gallery id comes from the intent extra,
 * defaulting to 1, and is passed both to the adapter and to UserModel.getGalleryImage. The
 * callback refills the list the adapter holds and then notifies the adapter.
 */
package com.app.gtabusiness.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.GridView;

import com.app.gtabusiness.R;
import com.app.gtabusiness.adapter.GalleryImageAdapter;
import com.app.gtabusiness.models.Model;
import com.app.gtabusiness.models.UserModel;
import com.app.gtabusiness.pojo.GalleryImage;
import com.app.gtabusiness.pojo.Response;

import java.util.ArrayList;

public class GalleryImageActivity extends BaseActivity {

    private GridView gvGalleryImages;
    private ArrayList<GalleryImage> galleryImages = new ArrayList<>();
    private GalleryImageAdapter galleryImageAdapter;
    private int galleryId = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_image);

        setupToolbar();

        // 1 is used when the extra is absent, the same as the field's initial value.
        galleryId = getIntent().getIntExtra("galleryId", 1);

        showImages();
    }

    private void showImages() {
        gvGalleryImages = findViewById(R.id.gvGalleryImages);
        // The adapter receives this list object, so the callback updates it in place instead of
        // replacing it.
        galleryImageAdapter = new GalleryImageAdapter(this, galleryImages, galleryId);
        gvGalleryImages.setAdapter(galleryImageAdapter);

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        new UserModel(new Model.TaskListener() {
            @Override
            public void taskListenerCallback(Response response) {
                galleryImages.clear();
                progressDialog.dismiss();
                // A null response or a missing object adds nothing; the grid is refreshed only
                // when images arrive.
                if(response != null && response.getObj() != null){
                    ArrayList<GalleryImage> images = (ArrayList<GalleryImage>) response.getObj();
                    galleryImages.addAll(images);
                    galleryImageAdapter.notifyDataSetChanged();
                }
            }
        }, UserModel.GALLERY_IMAGE).getGalleryImage(galleryId);
    }
}
