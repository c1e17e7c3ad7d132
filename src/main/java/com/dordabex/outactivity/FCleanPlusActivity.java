/*
 * Runs entirely inside onCreate on the main thread: it deletes the app's cache directory tree and
 * starts LCleanResultPlusActivity with the byte total under "size". It then finishes, so the back
 * button skips this screen.
 */
package com.dordabex.outactivity;

import android.content.Intent;
import android.os.Bundle;

import com.dordabex.BaseInterstitialActivity;

import java.io.File;

/**
 * Deletes the app's cache files, then hands the number of bytes freed to the result screen.
 */
public class FCleanPlusActivity extends BaseInterstitialActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, LCleanResultPlusActivity.class);
        // The cache directory itself is kept; only its contents go, as AdScreensTest checks that
        // list() is empty.
        intent.putExtra("size", deleteContents(getCacheDir()));
        startActivity(intent);
        finish();
    }

    /**
     * Deletes everything below dir and returns the bytes of the files deleted.
     */
    private static long deleteContents(File dir) {
        long freed = 0;
        // listFiles returns null when dir is not a readable directory, and then nothing is
        // counted.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // Subdirectory contents are counted, but the directory entry adds nothing; it
                    // is deleted after its contents because File.delete cannot remove a non-empty
                    // directory.
                    freed += deleteContents(file);
                    file.delete();
                } else {
                    // The length is read before deleting because a deleted file reports 0; it is
                    // added only if the delete succeeded. Example: a.tmp of 100 bytes plus
                    // images/b.tmp of 50 gives 150.
                    long length = file.length();
                    if (file.delete()) {
                        freed += length;
                    }
                }
            }
        }
        return freed;
    }
}
