/*
 * Appends timestamped "tag: message" lines to one text file in a Log subfolder of the app's
 * external files directory.
 */
package com.zalnovio.sdk.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogSaveHelper {

    private static final String LOG_DIR = "Log";
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * The name is fixed when the class loads, so every entry from one process run goes to the same
     * file; the name embeds that load time, including spaces and colons.
     */
    private static final String LOG_NAME = "appLog_" + dateFormat.format(new Date()) + ".txt";

    /**
     * Synchronized on the class, which also serializes use of the shared SimpleDateFormat. The
     * file is opened in append mode and closed after each entry.
     */
    public static synchronized void saveLog(Context context, String tag, String log) {
        String timeStamp = dateFormat.format(new Date());
        String entry = "[" + timeStamp + "] " + tag + ": " + log + "\n";
        File externalDir = context.getExternalFilesDir(LOG_DIR);
        // No external storage: nothing is written.
        if (externalDir == null) {
            return;
        }
        File dir = new File(externalDir.getAbsolutePath());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, LOG_NAME);
        try (FileOutputStream fos = new FileOutputStream(file, true)) {
            fos.write(entry.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
