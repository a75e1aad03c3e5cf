/*
 * Static helpers for writing bitmaps as PNG files, deleting directory trees, and creating
 * directories and files, several of them under external storage. The external-storage helpers
 * return null when the storage state is not MEDIA_MOUNTED, so callers must check for null.
 * Failures are caught inside, except in createFile, which lets an IOException from createNewFile
 * reach the caller.
 */
package com.taltevex.app.android.view;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {
    /**
     * 自定义的文件管理工具类，这个类主要是创建文件，获取文件，保存文件
     */

    public static String rootDirName = "/LXT/";
    private static String avatarFileName = "userIcon.jpg";

    /**
     * 判断SDcard是否可用
     */
    private static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState());
    }

    /**
     * 将图片以PNG格式写入指定路径的文件，必要时创建上级目录
     */
    public static void saveBitmapToPath(Bitmap bm,
                                        String dirName) {
        FileOutputStream fos = null;
        try {
            File file = new File(dirName);
            // Despite the parameter name, dirName is the full path of the output file, and only
            // its parent directories are created here; for example, /x/LXT/a.png creates /x/LXT.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            fos = new FileOutputStream(file);
            // PNG is lossless, so the encoder ignores the quality value of 100.
            bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                // fos stays null when opening failed, so only a stream that was actually opened is
                // flushed and closed.
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 删除文件夹以及目录下的文件
     *
     * @param file 要删除的文件或目录
     */
    public static void deleteRecursively(File file) {
        if (file == null)
            return;
        // Files are deleted directly. For a directory the children go first, because File.delete
        // cannot remove a directory that still has entries.
        if (file.isFile()) {
            file.delete();
        } else if (file.isDirectory()) {
            File[] files = file.listFiles();
            // listFiles returns null when the directory cannot be read; in that case the delete of
            // the directory itself is still attempted.
            if (files == null || files.length == 0) {
                file.delete();
            } else {
                for (int i = 0; i < files.length; i++) {
                    deleteRecursively(files[i]);
                }
                file.delete();
            }
        }
    }

    /**
     * 在DCIM文件夹下创建文件，SD卡不可用时返回null
     */
    public static File createDcimFile(String dirName, String fileName) {
        File file = null;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // Paths are built by plain concatenation, so dirName needs a leading and a trailing
            // slash: dirName /LXT/ with fileName a.jpg gives DCIM/LXT/a.jpg under the storage
            // root.
            File extDir = new File(Environment.getExternalStorageDirectory(),
                    "DCIM" + dirName);
            if (!extDir.exists())
                extDir.mkdirs();
            file = new File(Environment.getExternalStorageDirectory(), "DCIM"
                    + dirName + fileName);
            // A failure to create the file is swallowed, and the File is returned whether or not
            // it exists on disk.
            if (!file.exists())
                try {
                    file.createNewFile();
                } catch (Exception e) {
                }
        }
        return file;
    }

    /**
     * 保存图像到指定路径
     */
    public static File saveBitmap(Bitmap bm, String fileName, File path) {
        // File joins the slash-prefixed child under path, so fileName a.png yields path/a.png. The
        // File is returned even if writing failed.
        File f = new File(path, "/" + fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(f);
            bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return f;
    }

    /**
     * 获取SD卡的路径，并判断所需要的文件是否存在，不存在则递归创建，最后返回文件或者空
     *
     * @param dirName 指定的目录名
     * @return File
     */
    public static File getOrCreateDir(String dirName) {
        File file = null;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // dirName is resolved against the external storage root, and mkdirs also creates any
            // missing parent directories.
            file = new File(Environment.getExternalStorageDirectory(), dirName);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return file;
    }

    /**
     * 在指定目录下创建文件，目录或文件不存在时先创建
     *
     * @param dirPath  目录路径
     * @param fileName : 需要文件的名称，比如：account.dat
     * @return File
     */
    public static File createFile(String dirPath, String fileName)
            throws IOException {
        File dirFile = new File(dirPath);
        if (!dirFile.exists())
            dirFile.mkdirs();
        // dirPath and fileName are joined without a separator, so dirPath must end with one:
        // /data/x/ plus account.dat gives /data/x/account.dat.
        File file = new File(dirPath + fileName);
        if (!file.exists())
            file.createNewFile();
        return file;
    }

    public static String getAvatarFileName() {
        return avatarFileName;
    }


}
