/*
 * Base class for app storage. It keeps a Context for reading and writing the "GSRTC_PREF"
 * SharedPreferences file and for writing serialized objects into the app's private files
 * directory. Subclasses build their file names by adding FILE_TYPE.
 */
package com.telvolor.myapplication.Constants.io;

import android.content.Context;
import android.content.SharedPreferences;

import com.telvolor.myapplication.Constants.AppUtill;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class GeneralHelper {
    public static final String GSRTC_PREF = "GSRTC_PREF";
    private Context context;
    protected String FILE_TYPE = ".bin";

    public GeneralHelper(Context context) {
        this.context = context;
    }

    public static String loadPreferences(String key, Context context) {
        // Mode 0 is private mode; a missing key yields the empty string.
        return context.getSharedPreferences("GSRTC_PREF", 0).getString(key, "");
    }

    public void savePreferencesLong(String key, long value) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("GSRTC_PREF", 0).edit();
        editor.putLong(key, value);
        // commit writes synchronously on the calling thread.
        editor.commit();
    }

    /**
     * Serializes one object to the named file, reporting failures only by printing them.
     */
    protected void writeToBinary(String fileName, Object object, boolean append) {
        File file = new File(this.context.getFilesDir(), fileName);
        ObjectOutputStream o = null;
        try {
            AppUtill.showLog("Writing Object");
            // Appending skips the stream header so the file keeps one header followed by several
            // objects that a single ObjectInputStream can read in sequence.
            if ((file.exists()) && (append)) {
                AppUtill.showLog("ELSE Condition final");
                o = new AppendableObjectOutputStream(new FileOutputStream(file, append));
            } else {
                AppUtill.showLog("File Exist condition");
                // Mode 0 truncates any existing file and starts a fresh stream with its header.
                o = new ObjectOutputStream(this.context.openFileOutput(fileName, 0));
            }
            o.writeObject(object);
            AppUtill.showLog("Write Object");
            o.flush();
            AppUtill.showLog("Flush");
            o.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Ensures the stream is closed when writeObject or flush throws before the close
            // inside the try.
            if (o != null) {
                try {
                    o.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Skips the stream header so objects can be appended to an existing file
    private class AppendableObjectOutputStream extends ObjectOutputStream {
        public AppendableObjectOutputStream(OutputStream stream) throws IOException {
            super(stream);
        }

        @Override
        protected void writeStreamHeader() throws IOException {
        }
    }
}
