/*
 * On creation it reads single or multiple choice and a limit, then starts the platform chooser for
 * images once. When the chooser returns, it gathers the picked URIs, converts each to a readable
 * file path until the limit is reached, and finishes with those paths or with a cancel. Conversion
 * tries a file URI first, then the media store's DATA column, and last copies the content into the
 * cache. A successful pick replaces the shared Bimp.tempSelectBitmap list before the result goes
 * back.
 */
package com.mireren.huazhou.imageselector;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import com.mireren.huazhou.R;
import com.mireren.huazhou.imageselector.utils.ImageSelectorUtils;
import com.mireren.huazhou.utils.Bimp;
import com.mireren.huazhou.utils.PublicWay;
import com.mireren.huazhou.utils.Res;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The picture picker behind ImageSelectorUtils: lets the platform's picture chooser pick, turns
 * the picked pictures into file paths (a copy in the cache when a picture has no file of its
 * own), keeps them in Bimp.tempSelectBitmap and returns them as "select_result".
 */
public class ImageSelectorActivity extends Activity {

    public static final String EXTRA_SINGLE = "single";
    public static final String EXTRA_MAX_COUNT = "max_select_count";

    private static final int REQUEST_PICK = 1;

    private boolean mSingle;
    private int mMaxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSingle = getIntent().getBooleanExtra(EXTRA_SINGLE, true);
        int max = getIntent().getIntExtra(EXTRA_MAX_COUNT, 0);
        // Single mode always allows one; otherwise a positive extra wins and 0 or less falls back
        // to PublicWay.num, e.g. max 0 gives PublicWay.num and max 4 gives 4.
        mMaxCount = mSingle ? 1 : (max > 0 ? max : PublicWay.num);
        // After a recreation the chooser was already started, so its result still arrives in
        // onActivityResult and must not be asked for twice.
        if (savedInstanceState != null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        // Multiple choice can only be requested from API 18 on; older chooser apps return one
        // picture.
        if (!mSingle && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        try {
            startActivityForResult(pick, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, Res.getString(R.string.base_no_picker), Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            // Several picks come back as ClipData, available from API 16; a single pick may come
            // only as getData.
            ClipData clip = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? data.getClipData() : null;
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        ArrayList<String> paths = new ArrayList<>();
        // Stops at mMaxCount: with five picked and a limit of 3, the first three convertible ones
        // are kept and unreadable ones are skipped without counting.
        for (int i = 0; i < uris.size() && paths.size() < mMaxCount; i++) {
            String path = toPath(uris.get(i), i);
            if (path != null) {
                paths.add(path);
            }
        }
        // An empty result is a cancel and leaves Bimp.tempSelectBitmap as it was.
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Bimp.tempSelectBitmap.clear();
            Bimp.tempSelectBitmap.addAll(paths);
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImageSelectorUtils.SELECT_RESULT, paths));
        }
        finish();
    }

    /**
     * Gives a path the caller can open as a file, or null when the picture can be neither found
     * nor copied.
     */
    private String toPath(Uri uri, int index) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            // Asks the media store for the stored file path; failures here are ignored and fall
            // through to the copy.
            cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                // A recorded path is used only if the file exists and can be read by this app.
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Time plus the URI's index names the copy, so pictures copied in the same batch get
        // distinct names.
        File copy = new File(getCacheDir(), "select_" + System.currentTimeMillis() + "_" + index + ".jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(copy);
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read reports the end of the stream.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (Exception e) {
            // Any failure while copying yields null, and the URI is skipped.
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
            }
        }
    }
}
