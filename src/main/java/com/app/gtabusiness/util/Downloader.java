package com.app.gtabusiness.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Downloader {


    /**
     * The file is overwritten with the response body. Any failure, including an HTTP error, is
     * only printed, and the file is deleted.
     */
    public static void DownloadFile(String fileURL, File file) {

        try (FileOutputStream f = new FileOutputStream(file)) {

            URL u = new URL(fileURL);
            HttpURLConnection c = (HttpURLConnection) u.openConnection();
            try (InputStream in = c.getInputStream()) {

                byte[] buffer = new byte[1024];
                int len = 0;
                // read returns -1 at the end of the stream, which ends the loop.
                while ((len = in.read(buffer)) > 0) {
                    f.write(buffer, 0, len);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
        }
    }

}
