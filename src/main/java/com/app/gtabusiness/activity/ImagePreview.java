package com.app.gtabusiness.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.widget.TextView;

import com.app.gtabusiness.R;
import com.app.gtabusiness.util.ApplicationUtil;
import com.app.gtabusiness.util.ImageLoadTask;
import com.app.gtabusiness.util.TouchImageView;

/**
 * Shows one image in a zoomable TouchImageView with a caption, both taken from the "image_url" and
 * "title" extras. A non-empty URL is looked up in the cache under its Base64 form. On a hit the
 * bitmap is shown at once; on a miss ImageLoadTask loads it in the background into the same view.
 */
public class ImagePreview extends BaseActivity {

    private TouchImageView imageView;
    private TextView textView;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);

        imageView = findViewById(R.id.img);
        textView = findViewById(R.id.textView);

        final String url = getIntent().getStringExtra("image_url");
        final String title = getIntent().getStringExtra("title");

        // With a null or empty URL the view keeps whatever image the layout gives it.
        if(url != null && url.length() > 0) {
            // Cached images are keyed by the Base64 form of their URL
            String encodedImage = Base64.encodeToString(url.getBytes(), Base64.NO_PADDING);
            Bitmap bitmap = ApplicationUtil.getImage(encodedImage);
            if (bitmap == null) {
                new ImageLoadTask(url, imageView).execute();
            } else {
                imageView.setImageBitmap(bitmap);
            }
        }

        // The title is set whether or not an image loads.
        textView.setText(title);
    }
}
