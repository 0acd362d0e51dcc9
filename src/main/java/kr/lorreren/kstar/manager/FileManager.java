package kr.lorreren.kstar.manager;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kr.lorreren.kstar.utils.ShaPasswordEncoder;

/**
 * The vote-info file on external storage, so that it survives a reinstall. Its content is
 * {"data": AES(vote info JSON)}, as ActSplash.readFile reads it.
 */
public class FileManager {

    private static final String DIR_NAME = ".kstar";
    private static final String FILE_NAME = "vote.dat";

    public static File getDir() {
        return new File(Environment.getExternalStorageDirectory(), DIR_NAME);
    }

    public static String getFilePath() {
        return new File(getDir(), FILE_NAME).getAbsolutePath();
    }

    public static File getFile() {
        return new File(getFilePath());
    }

    public static File makeFile(File dir, String path) throws IOException {
        dir.mkdirs();
        File file = new File(path);
        file.createNewFile();
        return file;
    }

    public static void writeFile(File file, byte[] data) throws IOException {
        // Base64 text needs no escaping inside a JSON string.
        String json = "{\"data\":\"" + ShaPasswordEncoder.AES_Encode(new String(data, "UTF-8")) + "\"}";
        FileOutputStream fos = new FileOutputStream(file);
        try {
            fos.write(json.getBytes("UTF-8"));
        } finally {
            fos.close();
        }
    }
}
