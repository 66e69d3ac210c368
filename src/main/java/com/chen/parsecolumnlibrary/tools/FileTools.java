package com.chen.parsecolumnlibrary.tools;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes debug text files into a folder on external storage.
 */
public class FileTools {
    /** Writes content to &lt;external storage&gt;/parsecolumn/&lt;name&gt;.txt; failures are only logged. */
    public static void writeStringName(String content, String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), "parsecolumn");
        try {
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            FileOutputStream out = new FileOutputStream(new File(dir, name + ".txt"));
            try {
                out.write(content.getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            Log.i("FileTools", "writeStringName: " + e.getMessage());
        }
    }
}
