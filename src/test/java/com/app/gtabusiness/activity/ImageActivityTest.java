/*
 * Checks the profile-picture flow. From the profile screen, the upload icon opens ImageActivity,
 * which shows a toast when confirmed with no image. It loads a picture picked through a content
 * chooser, and asks for the camera permission before taking a picture into a file-provider Uri. It
 * keeps that capture across recreation, rotates it and hands it back to the profile. picture
 * writes blank PNGs of known sizes and size reads back the shown bitmap's dimensions, so each step
 * is judged by width and height alone. Native graphics mode and the Media shadow make decoding
 * real, so those sizes survive the trip through files.
 */
package com.app.gtabusiness.activity;

import static com.app.gtabusiness.activity.EditProfileActivityTest.login;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.*;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.app.gtabusiness.R;
import com.app.gtabusiness.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.*;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ImageActivityTest.Media.class)
public class ImageActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    /** Reads the Uri as Android does (Robolectric's getBitmap makes a blank bitmap for any Uri). */
    @Implements(MediaStore.Images.Media.class)
    public static class Media {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) {
            // Calls the framework's own getBitmap, skipping this shadow, so the file behind the
            // Uri is really opened and decoded.
            return reflector(Real.class).getBitmap(resolver, uri);
        }

        @ForType(MediaStore.Images.Media.class)
        interface Real {
            /**
             * Static marks the call as static, and Direct sends it to the real method rather than
             * back into the shadow.
             */
            @Static @Direct Bitmap getBitmap(ContentResolver resolver, Uri uri);
        }
    }

    /**
     * Writes a blank ARGB_8888 image of the given size as a lossless PNG, then closes the stream
     * the caller opened.
     */
    private static void picture(OutputStream out, int width, int height) throws Exception {
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    private static String size(Activity activity, int id) {
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
        // For example, a 40 by 20 picture reads as "40x20".
        return bitmap.getWidth() + "x" + bitmap.getHeight();
    }

    @Test
    public void picksOrTakesAPictureRotatesItAndSavesItAsTheProfilePicture() throws Exception {
        // Signs in first so the profile screen has a user to show.
        login("demo1234");
        EditProfileActivity profile = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        profile.findViewById(R.id.ivUpload).performClick();
        Intent upload = shadowOf(profile).getNextStartedActivity();
        ActivityController<ImageActivity> controller = Robolectric.buildActivity(ImageActivity.class, upload).setup();
        ImageActivity activity = controller.get();
        activity.findViewById(R.id.ivOk).performClick();
        // With no image loaded yet, confirming only shows the null-bitmap toast.
        assertEquals("Bitmap is NULL", ShadowToast.getTextOfLatestToast());

        File picked = new File(activity.getCacheDir(), "picked.png");
        picture(new FileOutputStream(picked), 40, 20);
        activity.findViewById(R.id.ivGallery).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The gallery button starts a chooser whose wrapped intent is ACTION_GET_CONTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // Returning the picked file's Uri as the result data loads it into the preview at its 40
        // by 20 size.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals("40x20", size(activity, R.id.ivImage));

        activity.findViewById(R.id.ivCamera).performClick();
        // The first camera click, without the permission, only requests CAMERA, which Robolectric
        // records as a started permission activity.
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = camera.activityInfo.name = "com.example.camera";
        // Registers an app that handles image capture, so the next click can start the capture
        // intent.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        activity.findViewById(R.id.ivCamera).performClick();
        Intent capture = shadowOf(activity).getNextStartedActivity();
        // The capture intent names its output Uri from the app's file provider; the test writes a
        // 30 by 60 picture there and returns an empty result, so the image can only come from that
        // file.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.app.gtabusiness.fileprovider", output.getAuthority());
        picture(activity.getContentResolver().openOutputStream(output), 30, 60);
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, new Intent());
        assertEquals("30x60", size(activity, R.id.ivImage));

        // recreated while the camera is open, the activity reads the path it saved
        activity.findViewById(R.id.ivCamera).performClick();
        // The picture is written while the camera intent is open, and the activity is then
        // recreated before any result arrives.
        picture(activity.getContentResolver().openOutputStream(shadowOf(activity).getNextStartedActivity()
                .getParcelableExtra(MediaStore.EXTRA_OUTPUT)), 70, 20);
        activity = controller.recreate().get();
        // The result comes with null data, so the 70 by 20 image is found only through the output
        // path the activity saved across recreation.
        shadowOf(activity).callOnActivityResult(ImageActivity.CLICK_IMAGE_REQUEST, Activity.RESULT_OK, null);
        assertEquals("70x20", size(activity, R.id.ivImage));

        // A quarter turn swaps the sides, so 70x20 becomes 20x70.
        activity.findViewById(R.id.ivRotate).performClick();
        assertEquals("20x70", size(activity, R.id.ivImage));
        activity.findViewById(R.id.ivOk).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The profile screen gets the result and shows the same rotated 20 by 70 picture.
        shadowOf(profile).receiveResult(upload, Activity.RESULT_OK, new Intent());
        assertEquals("20x70", size(profile, R.id.ivProfilePic));

        // Built without the upload intent, the screen still finishes when cancelled.
        activity = Robolectric.buildActivity(ImageActivity.class).setup().get();
        activity.findViewById(R.id.ivCancel).performClick();
        assertTrue(activity.isFinishing());
    }
}
