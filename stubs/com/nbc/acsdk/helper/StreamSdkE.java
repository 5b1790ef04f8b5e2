// Stand-in for the streaming engine's log helper: packs the log file into a zip beside it.
package com.nbc.acsdk.helper;

import com.nbc.utils.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class StreamSdkE {
    /** The zip, or null when there is no log to pack. */
    public static File StreamSdkQ() {
        File log = Log.file;
        if (log == null || !log.isFile()) return null;
        File zip = new File(log.getParentFile(), "log.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry(log.getName()));
            Files.copy(log.toPath(), out);
            out.closeEntry();
            return zip;
        } catch (IOException e) {
            return null;
        }
    }
}
