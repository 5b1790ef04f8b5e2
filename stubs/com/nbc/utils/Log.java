// Stand-in for the streaming engine's log: with logging on, each line goes to a file in the workspace.
package com.nbc.utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class Log {
    public static File file;

    /** A null file turns logging off. */
    public static void setup(File logFile) {
        file = logFile;
    }

    public static void info(String tag, String message) {
        android.util.Log.i(tag, message);
        if (file == null) return;
        file.getParentFile().mkdirs();
        try (FileWriter out = new FileWriter(file, true)) {
            out.write(tag + ": " + message + "\n");
        } catch (IOException e) {
            android.util.Log.w(tag, e);
        }
    }
}
