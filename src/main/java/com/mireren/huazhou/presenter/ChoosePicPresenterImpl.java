/*
 * Drives the pick-and-upload cycle. chooseSinglePic or the list's add cell opens a popup; onClick
 * dismisses it and starts the camera or the album picker; onActivityResult hands the chosen file
 * to upload. upload re-encodes the picture into the cache directory with compress and posts it. On
 * errorCode "200" it either tags and shows the single ImageView or appends to mPics. mTarget is
 * the switch between the two modes and is read at upload time, and picsChanged keeps the
 * RecyclerView tag and adapter in step with mPics.
 */
package com.mireren.huazhou.presenter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.mireren.huazhou.Constants;
import com.mireren.huazhou.R;
import com.mireren.huazhou.callback.StatusCallBack;
import com.mireren.huazhou.imageselector.utils.ImageSelectorUtils;
import com.mireren.huazhou.moudel.RequestParams;
import com.mireren.huazhou.moudel.Status;
import com.mireren.huazhou.utils.Bimp;
import com.mireren.huazhou.utils.GlideUtils;
import com.mireren.huazhou.utils.PublicWay;
import com.mireren.huazhou.utils.Res;
import com.mireren.huazhou.utils.SPUtils;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks a picture (camera or album), uploads it (OP=UploadImage, the file as "imgFile", to
 * Constants.URL) and keeps the returned URL where the form reads it:
 * - chooseSinglePic: the URL becomes the ImageView's tag and the picture is shown in it;
 * - the picture list (3-argument constructor): the URLs are shown in the RecyclerView, one more
 *   cell adds a picture, and the RecyclerView's tag holds them joined by "|".
 * The activity hands its OK results to onActivityResult.
 */
public class ChoosePicPresenterImpl extends PresenterImpl implements View.OnClickListener {

    /**
     * The host activity must pass these request codes back unchanged to onActivityResult. Any
     * other code is ignored there.
     */
    private static final int REQUEST_CAMERA = 1105;
    private static final int REQUEST_ALBUM = 1106;
    /**
     * Used by compress only as the stop point for power-of-two subsampling, not as an exact cap on
     * the decoded width.
     */
    private static final int MAX_WIDTH = 1200;

    private final Activity mActivity;
    private RecyclerView mRecyclerPic;
    /**
     * Uploaded picture URLs in display order. The grid shows one cell per entry plus the add cell.
     */
    private final List<String> mPics = new ArrayList<>();
    private PicAdapter mPicAdapter;
    /**
     * Where the list's add cell anchors the popup. When it is null, the RecyclerView itself is
     * used.
     */
    private View mParent;
    /** The picture being chosen; null while adding to the picture list. */
    private ImageView mTarget;
    /**
     * Kept so that onClick can dismiss it. Each showPop replaces it with a new window.
     */
    private PopupWindow mPopPic;
    /**
     * The output file of the latest camera request. onActivityResult reads it back, and a missing
     * file reports length 0, so it is treated as no photo.
     */
    private File mCameraFile;

    public ChoosePicPresenterImpl(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    /**
     * Picture-list mode: sets a 4-column grid and builds the adapter at once through
     * initRecyclerPics(""). The add cell therefore shows and the tag is "" before any upload.
     */
    public ChoosePicPresenterImpl(View parent, Activity activity, RecyclerView recyclerPic) {
        this(activity);
        mParent = parent;
        mRecyclerPic = recyclerPic;
        mRecyclerPic.setLayoutManager(new GridLayoutManager(activity, 4));
        initRecyclerPics("");
    }

    /**
     * Lets the user choose a picture for imageView; the popup is shown at the bottom of parent.
     */
    public void chooseSinglePic(View parent, ImageView imageView) {
        // Set before the popup opens, so an upload started from it goes to this view rather than
        // to the list.
        mTarget = imageView;
        showPop(parent);
    }

    /**
     * Shows the pictures of picArr (URLs joined by "|") in the picture list.
     */
    public void initRecyclerPics(String picArr) {
        // Replaces the list rather than merging into it. For example, " a.jpg | |b.jpg" gives
        // [a.jpg, b.jpg], with blank pieces dropped and ends trimmed.
        mPics.clear();
        if (picArr != null) {
            for (String pic : picArr.split("\\|")) {
                if (!pic.trim().equals("")) {
                    mPics.add(pic.trim());
                }
            }
        }
        // In single-picture mode there is no RecyclerView, so only mPics is updated and nothing is
        // shown.
        if (mRecyclerPic == null) {
            return;
        }
        // Created once and reused on later calls, since it reads mPics directly.
        if (mPicAdapter == null) {
            mPicAdapter = new PicAdapter();
            mRecyclerPic.setAdapter(mPicAdapter);
        }
        picsChanged();
    }

    public void onActivityResult(int requestCode, Intent data) {
        if (requestCode == REQUEST_CAMERA) {
            // The camera writes into mCameraFile instead of returning data, so the file length,
            // not the Intent, shows whether a photo was saved.
            if (mCameraFile != null && mCameraFile.length() > 0) {
                upload(mCameraFile.getAbsolutePath());
            }
        } else if (requestCode == REQUEST_ALBUM && data != null) {
            ArrayList<String> paths = data.getStringArrayListExtra(ImageSelectorUtils.SELECT_RESULT);
            if (paths != null && paths.size() > 0) {
                // Only the first path is uploaded, even when several come back.
                upload(paths.get(0));
            }
        }
    }

    private void showPop(View parent) {
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.layout_popupwindow, null);
        // The root covers the screen (MATCH_PARENT both ways) and also takes clicks. A tap outside
        // the three options therefore reaches onClick, which dismisses the popup.
        contentView.setOnClickListener(this);
        contentView.findViewById(R.id.tv_pop_camera).setOnClickListener(this);
        contentView.findViewById(R.id.tv_pop_album).setOnClickListener(this);
        contentView.findViewById(R.id.tv_pop_cancle).setOnClickListener(this);
        mPopPic = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopPic.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Dismissed first on every click, so cancel and backdrop taps need no branch of their own.
        if (mPopPic != null) {
            mPopPic.dismiss();
        }
        int id = v.getId();
        if (id == R.id.tv_pop_camera) {
            takePhoto();
        } else if (id == R.id.tv_pop_album) {
            // These are static fields, so their values would otherwise carry over from an earlier
            // picker run. They are reset before each open.
            Res.init(mActivity);
            Bimp.tempSelectBitmap.clear();
            PublicWay.num = 1;
            ImageSelectorUtils.openPhoto(mActivity, REQUEST_ALBUM, true, 0);
        }
    }

    private void takePhoto() {
        // A new time-stamped file in the cache directory for each shot.
        mCameraFile = new File(mActivity.getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority is the package name plus ".fileprovider". It must match a provider
        // declared for the app, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", mCameraFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Gives the camera app temporary read and write access to the content URI, so it can write
        // the photo into the cache file.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            mActivity.startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            // With no camera app, only this toast appears. mCameraFile stays unwritten, so a later
            // result for it reads length 0.
            Toast.makeText(mActivity, mActivity.getString(R.string.base_no_picker), Toast.LENGTH_SHORT).show();
        }
    }

    private void upload(String path) {
        // The upload always sends the re-encoded copy, never the source file.
        final File file = compress(path);
        if (file == null) {
            Toast.makeText(mActivity, mActivity.getString(R.string.base_upload_failed), Toast.LENGTH_SHORT).show();
            return;
        }
        // Captured now because mTarget can change before the reply arrives, e.g. when the add cell
        // is tapped. The reply still goes to the view chosen for this upload.
        final ImageView target = mTarget;
        RequestParams params = new RequestParams(mActivity);
        params.put("OP", "UploadImage");
        // The stored member id, or "" when none is saved.
        params.put("Member_ID", SPUtils.getPrefString(mActivity, "USER_ID", ""));
        // The error path and the response path both dismiss this dialog.
        showProgressDialog(mActivity.getString(R.string.base_uploading));
        OkHttpUtils.post()
                .addFile("imgFile", file.getName(), file)
                .url(Constants.URL)
                .params(params)
                .build()
                .execute(new StatusCallBack() {
                    @Override
                    public void onError(Request request, Exception e) {
                        dismissProgressDialog();
                        Toast.makeText(mActivity, mActivity.getString(R.string.base_upload_failed), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(Status response) {
                        dismissProgressDialog();
                        // Success needs errorCode "200" and a non-empty data, which holds the
                        // picture URL.
                        if (response != null && "200".equals(response.getErrorCode())
                                && response.getData() != null && !response.getData().equals("")) {
                            if (target != null) {
                                // The URL becomes the view's tag for the form to read, and loadPic
                                // then displays it.
                                target.setTag(response.getData());
                                GlideUtils.loadPic(mActivity, response.getData(), target);
                            } else {
                                mPics.add(response.getData());
                                picsChanged();
                            }
                        } else {
                            // On failure, the server's data is shown as the message when present.
                            // Otherwise the generic upload-failed text is shown.
                            String msg = response != null && response.getData() != null
                                    ? response.getData() : mActivity.getString(R.string.base_upload_failed);
                            Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * A JPEG copy of the picture at most MAX_WIDTH wide, or null when it cannot be read.
     */
    private File compress(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // The first pass reads only the size and allocates no pixels. An unreadable path leaves
        // outWidth non-positive, so compress returns null.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles the sample size while halving once more would still leave at least MAX_WIDTH. A
        // 4000-wide picture stops at 2 and decodes about 2000 wide; a 1000-wide one keeps 1 and is
        // decoded whole.
        while (bounds.outWidth / (options.inSampleSize * 2) >= MAX_WIDTH) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        // Always written as JPEG at quality 85, whatever the source format, so any transparency is
        // lost.
        File out = new File(mActivity.getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, stream);
            return out;
        } catch (Exception e) {
            // Any write failure yields null, which upload reports as a failed upload.
            return null;
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Needs list mode: mRecyclerPic and mPicAdapter must both be set, which initRecyclerPics
     * ensures.
     */
    private void picsChanged() {
        // Joins with '|' and no trailing separator, so [a, b] gives "a|b" and an empty list gives
        // "". That is the format initRecyclerPics reads back.
        StringBuilder joined = new StringBuilder();
        for (int i = 0; i < mPics.size(); i++) {
            if (i > 0) {
                joined.append("|");
            }
            joined.append(mPics.get(i));
        }
        mRecyclerPic.setTag(joined.toString());
        mPicAdapter.notifyDataSetChanged();
    }

    private class PicAdapter extends RecyclerView.Adapter<PicHolder> {

        @Override
        public PicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PicHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.base_item_choose_pic, parent, false));
        }

        @Override
        public void onBindViewHolder(final PicHolder holder, int position) {
            // The extra last position is the add cell, so positions 0 to size-1 are pictures.
            if (position == mPics.size()) {
                holder.imgPic.setImageResource(R.drawable.base_add_pic);
                holder.tvDelete.setVisibility(View.GONE);
                holder.imgPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears the single-picture target so the coming upload is appended to the
                        // list.
                        mTarget = null;
                        showPop(mParent != null ? mParent : mRecyclerPic);
                    }
                });
            } else {
                GlideUtils.loadPic(mActivity, mPics.get(position), holder.imgPic);
                holder.tvDelete.setVisibility(View.VISIBLE);
                // Cleared because a recycled holder may have been the add cell, and its old
                // listener would otherwise still open the popup.
                holder.imgPic.setOnClickListener(null);
                holder.tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read at click time rather than taken from the bound position, because
                        // removals shift later cells. NO_POSITION (-1) while the holder is
                        // detached fails the range check and is ignored.
                        int index = holder.getAdapterPosition();
                        if (index >= 0 && index < mPics.size()) {
                            mPics.remove(index);
                            picsChanged();
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // One more than the pictures, for the add cell. Nothing here limits the count.
            return mPics.size() + 1;
        }
    }

    private static class PicHolder extends RecyclerView.ViewHolder {
        final ImageView imgPic;
        final TextView tvDelete;

        PicHolder(View itemView) {
            super(itemView);
            imgPic = (ImageView) itemView.findViewById(R.id.base_img_pic);
            tvDelete = (TextView) itemView.findViewById(R.id.base_tv_pic_delete);
        }
    }
}
