/*
 * Static and instance helpers: device id lookup, JPEG compression of bitmaps to bytes or Base64,
 * reformatting of date strings, bitmap rotation, a network check, HTML stripping, and rendering a
 * view into a PDF in app-private storage that is then offered to a viewer. viewToPdf drives
 * getOutputStream and openPDF, which build the same file path, so the PDF written is the one
 * opened. rotate, isNetworkConnected and getBitmapFromView are instance methods and need a
 * CommonUtil object, unlike the rest. isNetworkConnected relies on the Context held by
 * ApplicationUtil.
 */
package com.app.gtabusiness.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfDocument;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.print.PrintAttributes;
import android.print.pdf.PrintedPdfDocument;
import android.provider.Settings;
import android.text.Html;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.app.gtabusiness.activity.BaseActivity;
import com.app.gtabusiness.config.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DateFormatSymbols;

public class CommonUtil {

    /**
     * Returns the Settings.Secure ANDROID_ID string, read through the given context's content
     * resolver.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    public static String bitmapToBase64String(Bitmap imageBitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG at quality 70 is lossy and has no alpha channel, so decoding the result gives a
        // close copy, not the exact pixels.
        imageBitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
        byte[] imageBytes = baos.toByteArray();
        // NO_WRAP keeps the Base64 output on one line with no inserted line breaks.
        return Base64.encodeToString(imageBytes, Base64.NO_WRAP);
    }

    public static byte[] bitmapToByteArray(Bitmap imageBitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        imageBitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
        return baos.toByteArray();
    }

    /**
     * Turns a "yyyy-MM-dd" date followed by a time after a T or a space into "MM/dd/yyyy time", so
     * "yyyy-MM-ddTHH:mm:ss" becomes "MM/dd/yyyy HH:mm:ss"; input with neither T nor space is
     * returned unchanged.
     */
    public static String formatApiDate(String time) {
        if (time.contains("T") || time.contains(" ")) {
            time = time.replace("T", " ");
            String[] values = time.split(" ");
            String[] date = values[0].split("-");
            // Needs a date with three dash-separated parts and a time after the separator, or
            // these array lookups throw ArrayIndexOutOfBoundsException.
            time = date[1] + "/" + date[2] + "/" + date[0] + " " + values[1];
            return time;
        } else {
            return time;
        }
    }

    public static String formatDate(String time)
    {
        return formatDate(time, false);
    }

    /**
     * Renders a date string using / or - as a short month name, day and year: the month number n
     * becomes getShortMonths()[n - 1], so 3 gives the default locale's third short month (Mar in
     * English). A string with neither / nor - is returned unchanged.
     */
    public static String formatDate(String time, Boolean showTime) {
        if (time.contains("/") || time.contains("-")) {
            String delimiter = "/";
            // If both separators appear, the slash wins and the date is split on / only.
            if (!time.contains("/"))
                delimiter = "-";

            String apiTime[] = null;

            // A T separates date from time when present, otherwise a space does; with neither, the
            // whole string is taken as the date.
            if (time.contains("T"))
                apiTime = time.split("T");
            else
                apiTime = time.split(" ");

            String formattedDate = "";

            // A four-character first field means year-month-day order; any other length means
            // month-day-year.
            if (apiTime.length == 1) {
                String[] date = apiTime[0].split(delimiter);
                if (date[0].length() == 4)
                    formattedDate = new DateFormatSymbols().getShortMonths()[Integer.parseInt(date[1]) - 1] + " " + date[2] + ", " + date[0];
                else
                    formattedDate = new DateFormatSymbols().getShortMonths()[Integer.parseInt(date[0]) - 1] + " " + date[1] + ", " + date[2];
            }

            // With more than one space the split yields over two parts, neither branch runs, and
            // the empty string is returned.
            if (apiTime.length == 2) {
                String[] date = apiTime[0].split(delimiter);
                String[] timePart = apiTime[1].split(":");
                if (date[0].length() == 4) {
                    // showTime appends the time part exactly as given, with its seconds and any
                    // suffix.
                    if (showTime)
                        formattedDate = new DateFormatSymbols().getShortMonths()[Integer.parseInt(date[1]) - 1] + " " + date[2] + ", " + date[0] + " " + apiTime[1];
                    else
                        formattedDate = new DateFormatSymbols().getShortMonths()[Integer.parseInt(date[1]) - 1] + " " + date[2] + ", " + date[0];
                } else {
                    if (showTime)
                        formattedDate = new DateFormatSymbols().getShortMonths()[Integer.parseInt(date[0]) - 1] + " " + date[1] + ", " + date[2] + " " + apiTime[1];
                    else
                        formattedDate = new DateFormatSymbols().getShortMonths()[Integer.parseInt(date[0]) - 1] + " " + date[1] + ", " + date[2];
                }
            }
            return formattedDate;
        } else {
            return time;
        }

    }

    /**
     * Arguments come in day, month, year order but the output puts the month first; values are
     * joined as given, with no padding or checking.
     */
    public static String getDate(String day, String month, String year, String hour, String minute, String seconds) {
        return month + "/" + day + "/" + year + " " + hour + ":" + minute + ":" + seconds;
    }

    /**
     * Rotates through a Matrix and lets createBitmap size the result to the rotated bounds, so 90
     * degrees swaps width and height; the true flag filters pixels for smoother edges at other
     * angles.
     */
    public static Bitmap rotateImage(Bitmap btmp, float angle) {
        Matrix m = new Matrix();
        m.postRotate(angle);
        return Bitmap.createBitmap(btmp, 0, 0, btmp.getWidth(), btmp.getHeight(),
                m, true);
    }

    /**
     * Works only when the ImageView holds a BitmapDrawable, since the cast throws
     * ClassCastException otherwise; each call turns the shown image a further 90 degrees
     * clockwise.
     */
    public void rotate(ImageView img) {
        BitmapDrawable drawable = (BitmapDrawable) img.getDrawable();
        Bitmap bmp = drawable.getBitmap();
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        Bitmap rotatedBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
        img.setImageBitmap(rotatedBitmap);
    }

    public boolean isNetworkConnected() {
        // In debug builds a missing Context reports no network rather than reaching the call
        // below.
        if (Config.DEBUG && ApplicationUtil.getContext() == null)
            return false;
        ConnectivityManager cm = (ConnectivityManager) ApplicationUtil.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only checks that an active network exists; its connected state is not inspected.
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Looks up the version name of the fixed package id given here, not of the context's own
     * package; if that package is not found, the exception is printed and an empty string
     * returned.
     */
    public static String getAppVersion(Context context) {
        PackageInfo pInfo;
        String version = "";
        try {
            pInfo = context.getPackageManager().getPackageInfo("com.blufolio.android", 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public static String stripHtml(String text) {
        // Uses the flags overload from API level 24 (N) on and the one-argument form below it;
        // both return plain text with tags removed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY).toString();
        } else {
            return Html.fromHtml(text).toString();
        }
    }

    /**
     * Draws mView once onto a single PDF page as wide as the screen in pixels and 2000 units tall,
     * writes it to the app's files directory, closes the document and opens a chooser for it. The
     * context has to be a BaseActivity or the cast throws, and content below the page height is
     * clipped, since only one page is made.
     */
    public static void viewToPdf(Context context, View mView) {

        DisplayMetrics metrics = new DisplayMetrics();
        ((BaseActivity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int displayWidth = metrics.widthPixels;
        int pageHeight = 2000;

        // These attributes go to PrintedPdfDocument, but the page size actually used comes from
        // the PageInfo built below.
        final PrintAttributes printAttributes = new PrintAttributes.Builder()
                .setColorMode(PrintAttributes.COLOR_MODE_COLOR)
                .setMediaSize(PrintAttributes.MediaSize.NA_LETTER)
                .setResolution(new PrintAttributes.Resolution("zooey", "print", 100, 100))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS).build();

        PrintedPdfDocument pdfDocument = new PrintedPdfDocument(context, printAttributes);
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(displayWidth, pageHeight, 1).create();
        PdfDocument.Page page = pdfDocument.startPage(pageInfo);

        mView.draw(page.getCanvas());

        pdfDocument.finishPage(page);
        // try-with-resources closes the file stream before openPDF runs, so the viewer reads a
        // finished file.
        try (OutputStream outputStream = getOutputStream(context)) {
            pdfDocument.writeTo(outputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // close comes after writeTo, because a closed document can no longer be written.
        pdfDocument.close();
        openPDF(context);
    }

    /**
     * Opens a new FileOutputStream on a fixed name in getFilesDir, replacing any earlier PDF
     * there; returns null if the file cannot be opened.
     */
    private static OutputStream getOutputStream(Context context) {

        ContextWrapper contextWrapper = new ContextWrapper(context);
        File pdfFile = new File(contextWrapper.getFilesDir() + "/" + "abc" + ".pdf");
        try {
            return new FileOutputStream(pdfFile);
        } catch (FileNotFoundException e) {

            e.printStackTrace();
        }
        return null;
    }

    /**
     * The view needs a nonzero width and height here, as createBitmap throws
     * IllegalArgumentException for a zero size.
     */
    public Bitmap getBitmapFromView(View view) {
        //Define a bitmap with the same size as the view
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        //Bind a canvas to it
        Canvas canvas = new Canvas(returnedBitmap);
        //Get the view's background
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null)
            //has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas);
        else
            //does not have background drawable, then draw white background on the canvas
            canvas.drawColor(Color.WHITE);
        // draw the view on the canvas
        view.draw(canvas);
        //return the bitmap
        return returnedBitmap;
    }

    /**
     * Builds a content URI for the same file through FileProvider with the authority packageName +
     * ".fileprovider", which has to match a provider declared for the app or getUriForFile throws;
     * the chosen app is granted read access to that URI.
     */
    private static void openPDF(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NO_HISTORY keeps the viewer activity off the back stack once the user leaves it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

        ContextWrapper contextWrapper = new ContextWrapper(context);
        File pdfFile = new File(contextWrapper.getFilesDir() + "/" + "abc" + ".pdf");
        Uri mPath = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", pdfFile);
        intent.setDataAndType(mPath, "application/pdf");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Intent chooser = Intent.createChooser(intent, "Open File");

        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            // no app available to open the PDF
        }
    }

    /**
     * Returns the input unchanged; no conversion is done.
     */
    public  static String formatDateForET(String date)
    {
        return date;
    }
}
