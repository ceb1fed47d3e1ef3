/*
 * Opens named files in the app's private storage for reading or writing, and passes I/O errors on
 * to the caller.
 */
package com.drariren.bachman.drariren.framework;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files in the app's private storage, which needs no permission.
 */
public class FileIO {
    final Context context;

    public FileIO(Context context) {
        this.context = context;
    }

    public InputStream readFile(String name) throws IOException {
        return context.openFileInput(name);
    }

    /**
     * MODE_PRIVATE creates the file or replaces what it held.
     */
    public OutputStream writeFile(String name) throws IOException {
        return context.openFileOutput(name, Context.MODE_PRIVATE);
    }
}
