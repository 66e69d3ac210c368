/*
 * Builds paths under an app folder on external storage and a pic subfolder inside it. It keeps
 * chosen image names in static fields so that later calls return the same File. The two cut-path
 * setters store a complete pic-folder path, while the save name is stored bare and becomes a path
 * only in getSaveFile. It also sums folder sizes recursively, formats a byte count into a unit
 * string, and deletes every file below a folder. Each path getter creates its folder on demand, so
 * getPicDir relies on getDir putting the parent in place first.
 */
package com.lordator.sickbed.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.math.BigDecimal;
import java.util.UUID;

public class FileUtils {
    /**
     * Folder name directly under the external storage root; getDir, getPicDir, getCacheSize and
     * getPicPath all derive from it.
     */
    private static final String DIR = "PDFlow";
    private static String randomCutOld;
    private static String randomCutOldTwo;
    private static String randomSave;

    public static String getDir() {
        String path = Environment.getExternalStorageDirectory() + File.separator + DIR + File.separator;
        File dir = new File(path);
        if (!dir.exists()) {
            // mkdir creates only the last level, which is enough here because the parent is the
            // storage root; the path is returned even if creation fails.
            dir.mkdir();
        }
        return dir.getAbsolutePath();
    }

    public static String getPicDir(){
        // getDir runs first, so the parent folder exists before mkdir creates this one.
        File ocr_pic = new File(getDir()+File.separator+"ocr_pic"+File.separator);
        if (!ocr_pic.exists()){
            ocr_pic.mkdir();
        }
        return ocr_pic.getAbsolutePath();
    }

    public static String getRandomCutOldTwo() {
        return randomCutOldTwo;
    }

    public static void setRandomCutOldTwo(String randomCutOldTwo) {
        // Stores a full path rather than the name passed in: the pic folder, a separator, then
        // the argument, then ".jpg".
        FileUtils.randomCutOldTwo = getPicDir() + File.separator + randomCutOldTwo + ".jpg";
    }

    public static String getCutRandomOld() {
        return randomCutOld;
    }

    public static void setCutRandomOld(String randomCutOld) {
        // Like setRandomCutOldTwo, this keeps a full path built as pic folder plus separator plus
        // name plus ".jpg", not the bare name.
        FileUtils.randomCutOld = getPicDir() + File.separator + randomCutOld + ".jpg";
    }

    public static String getSaveRandom() {
        return randomSave;
    }

    public static void setSaveRandom(String saveName) {
        randomSave = saveName;
    }

    public static File getSaveFile(Context context) {
        // With no name set yet, the name falls back to "aaa", so repeated calls with no setter in
        // between reuse that same file.
        if (TextUtils.isEmpty(getSaveRandom())) {
            setSaveRandom("aaa");
        }
        // As for the cut paths, a separator is inserted here, giving "<pic dir>/<name>.jpg".
        String path = getPicDir() + File.separator + getSaveRandom() + ".jpg";
        Log.i("jsc", "getSaveFile: " + path);
        return new File(path);
    }

    public static String getPicPath() {
        // A fresh random UUID on each call gives a new name such as "<dir>/<uuid>.jpg". The path
        // sits in the root folder, not the pic folder, and no file is created here.
        String uuid = UUID.randomUUID().toString();
        return getDir() + File.separator + uuid + ".jpg";
    }

    public static File getCutFileOld(Context context) {
        // getCutRandomOld() already holds the full path ending in ".jpg", so it is used as is.
        if (TextUtils.isEmpty(getCutRandomOld())) {
            // Same fallback as getSaveFile; the setter turns "aaa" into "<pic dir>/aaa.jpg".
            setCutRandomOld("aaa");
        }
        String path = getCutRandomOld();
        Log.i("jsc", "getCutFileOld: " + path);
        return new File(path);
    }

    public static long getFolderSize(File file) {
        long size = 0;
        try {
            // For a plain file listFiles returns null, so the loop throws, the catch logs it, and
            // 0 comes back; a failure part way returns the sum gathered so far.
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    // Subfolders are summed recursively, so the result counts file bytes at every
                    // depth.
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Divides by 1024 step by step, stops at the first unit whose value is below 1, and rounds to
     * two places half up. Example: 1536 gives kiloByte 1.5 and megaByte about 0.0015, so "1.50KB".
     * A value of 500 stays below 1 KB and prints as "500.0Byte" because size is a double.
     */
    public static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "Byte";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString keeps the short decimal form, so rounding works on 1.5
            // rather than on its binary expansion.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "TB";
    }

    public static String getCacheSize() {
        // The whole app folder is counted, including the pic subfolder.
        File cache = new File(getDir());
        long size = getFolderSize(cache);
        return getFormatSize(size);
    }

    public static void deleteFilesByDirectory(File directory) {
        if (directory != null && directory.exists()) {
            if (directory.isDirectory()) {
                // Only files are deleted; every folder, the given one included, is left in place
                // but emptied. A null or missing argument does nothing.
                for (File item : directory.listFiles()) {
                    deleteFilesByDirectory(item);
                }
            } else {
                directory.delete();
            }
        }
    }

}
