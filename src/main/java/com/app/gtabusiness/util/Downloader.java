package com.app.gtabusiness.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Downloader {


    /**
     * The directory parameter must be a file path, and that file is overwritten with the response
     * body. Any failure, including an HTTP error, is only printed, and the file is deleted.
     */
    public static void DownloadFile(String fileURL, File directory) {

        try (FileOutputStream f = new FileOutputStream(directory)) {

            URL u = new URL(fileURL);
            HttpURLConnection c = (HttpURLConnection) u.openConnection();
            try (InputStream in = c.getInputStream()) {

                byte[] buffer = new byte[1024];
                int len1 = 0;
                // read returns -1 at the end of the stream, which ends the loop.
                while ((len1 = in.read(buffer)) > 0) {
                    f.write(buffer, 0, len1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            directory.delete();
        }
    }

}
