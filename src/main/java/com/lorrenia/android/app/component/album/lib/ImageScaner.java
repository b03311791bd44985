/*
 * Finds JPEG and PNG images through the MediaStore and reports them to one listener, either
 * grouped by parent folder or as a flat list. scan() resets the shared state, then a worker thread
 * walks the image rows ordered by modification date and builds one ImageFolder per distinct
 * directory, with its first image and a count of matching files on disk. scan(path) lists one
 * directory at once or, with no path, streams every image path from a worker thread. Workers post
 * coded messages to mHandler, which turns them into onScaning and onScanEnd calls on the thread
 * that built this scanner.
 */
package com.lorrenia.android.app.component.album.lib;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class ImageScaner {

    private final String TAG = getClass().getSimpleName();
    /**
     * Message codes for mHandler: the SCAN_ codes end a flat or folder scan, and the SCANING_
     * codes carry one result each.
     */
    private static final int SCAN_IMAGE = 0x00;
    private static final int SCANING_IMAGE = 0x02;
    private static final int SCAN_FOLDER = 0x04;
    private static final int SCANING_FOLDER = 0x08;

    /**
     * Directories already turned into an ImageFolder during scan(), so a directory holding many
     * images yields only one entry.
     */
    private HashSet<String> mDirPaths = new HashSet<String>();
    /**
     * Folder results of the latest scan(); replaced at each scan start and passed whole to
     * onScanEnd.
     */
    private List<ImageFolder> mImageFloders = new ArrayList<ImageFolder>();
    private ProgressDialog mProgressDialog;
    private final Context mContext;
    private OnImageScanListener mOnImageScanListener;
    private static ImageScaner instance;

    public void setOnImageScanListener(OnImageScanListener l) {
        this.mOnImageScanListener = l;
    }

    /**
     * Creates the shared scanner on the first call only; later calls ignore their context argument
     * and return the same object.
     */
    public static ImageScaner getInstance(Context mContext) {
        if (instance == null) {
            synchronized (ImageScaner.class) {
                instance = new ImageScaner(mContext);
            }
        }
        return instance;
    }

    public ImageScaner(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Returns without scanning when there is no context, or shows a toast when external storage is
     * not mounted. The resets below run on the calling thread before the worker starts, so the
     * handler never sees collections from a previous scan.
     */
    public synchronized void scan() {
        if (mContext == null) {
            Log.e(TAG, "scan failed...");
            return;
        }
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Toast.makeText(mContext, "暂无外部存储", Toast.LENGTH_SHORT).show();
            return;
        }
        if (showProgress) {
            mProgressDialog = ProgressDialog.show(mContext, null, "正在加载...");
        }
        if (mOnImageScanListener != null) {
            mOnImageScanListener.onScanStart();
        }
        mDirPaths = new HashSet<String>();
        mImageFloders = new ArrayList<ImageFolder>();
        // Without this reset, counts from earlier scans would add up and hide the "no images"
        // toast.
        totalCount = 0;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String firstImage = null;
                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver mContentResolver = mContext
                        .getContentResolver();
                // Selects rows whose MIME type is image/jpeg or image/png, sorted by DATE_MODIFIED
                // ascending because no direction is given.
                Cursor mCursor = mContentResolver.query(mImageUri, null,
                        MediaStore.Images.Media.MIME_TYPE + "=? or "
                                + MediaStore.Images.Media.MIME_TYPE + "=?",
                        new String[]{"image/jpeg", "image/png"},
                        MediaStore.Images.Media.DATE_MODIFIED);

                if (mCursor != null) {
                    while (mCursor.moveToNext()) {
                        String path = mCursor
                                .getString(mCursor
                                        .getColumnIndex(MediaStore.Images.Media.DATA));

                        if (firstImage == null) {
                            firstImage = path;
                        }
                        // A path with no directory part has no parent and is skipped.
                        File parentFile = new File(path).getParentFile();
                        if (parentFile == null) {
                            continue;
                        }
                        String dirPath = parentFile.getAbsolutePath();
                        ImageFolder imageFloder;
                        // The first row seen in a directory becomes its cover, and later rows
                        // there are skipped: rows a/1.jpg, a/2.jpg and b/3.png give folder a with
                        // cover 1.jpg and folder b with cover 3.png.
                        if (mDirPaths.contains(dirPath)) {
                            continue;
                        } else {
                            mDirPaths.add(dirPath);
                            imageFloder = new ImageFolder();
                            imageFloder.setDir(dirPath);
                            imageFloder.setFirstImagePath(path);
                        }

                        // list returns null when the directory cannot be read. The count comes
                        // from files on disk matched by extension, not from MediaStore rows: three
                        // .jpg files and one .gif give a count of 3.
                        if (parentFile.list(getPicFlieFilter()) == null) {
                            continue;
                        }
                        int picSize = parentFile.list(getPicFlieFilter()).length;
                        // The running sum over all folders, which the handler checks for zero when
                        // the scan ends.
                        totalCount += picSize;

                        imageFloder.setCount(picSize);
                        mImageFloders.add(imageFloder);

                        // Each folder is posted as soon as it is built, so the listener can show
                        // results before the scan ends.
                        Message msg = mHandler.obtainMessage();
                        msg.what = SCANING_FOLDER;
                        msg.obj = imageFloder;
                        mHandler.sendMessage(msg);
                    }

                    mCursor.close();

                    // 扫描完成，辅助的HashSet也就可以释放内存了
                    mDirPaths = null;

                    // The end message is sent only when the query returned a cursor.
                    Message msg = mHandler.obtainMessage();
                    msg.what = SCAN_FOLDER;
                    msg.obj = mImageFloders;
                    mHandler.sendMessage(msg);
                }
            }
        }).start();
    }

    int totalCount = 0;

    /**
     * Returns bare file names, not full paths, of matching files in one directory. A null or empty
     * path gives an empty list.
     */
    public List<String> scanDir(String path) {
        List<String> pics = new ArrayList<String>();
        if (path == null || path.equals("")) {
            return pics;
        }
        File mImgDir = new File(path);
        pics = Arrays.asList(mImgDir.list(getPicFlieFilter()));
        return pics;
    }

    /**
     * Gates both the progress dialog in scan() and the "no images" toast in the handler.
     */
    private boolean showProgress = false;

    /**
     * With a path, the directory is listed on the calling thread and SCAN_IMAGE carries its file
     * names. Without one, a worker posts each full path from the MediaStore as SCANING_IMAGE, then
     * the whole list as SCAN_IMAGE.
     */
    public synchronized void scan(final String path) {
        if (mOnImageScanListener != null) {
            mOnImageScanListener.onScanStart();
        }
        if (path != null && !path.equals("")) {
            List<String> pics = new ArrayList<String>();
            File mImgDir = new File(path);
            pics = Arrays.asList(mImgDir.list(getPicFlieFilter()));
            Message msg = mHandler.obtainMessage();
            msg.what = SCAN_IMAGE;
            msg.obj = pics;
            mHandler.sendMessage(msg);

        } else {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    List<String> pics = new ArrayList<String>();
                    Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    ContentResolver mContentResolver = mContext.getContentResolver();

                    Cursor mCursor = mContentResolver.query(mImageUri, null,
                            MediaStore.Images.Media.MIME_TYPE + "=? or "
                                    + MediaStore.Images.Media.MIME_TYPE + "=?",
                            new String[]{"image/jpeg", "image/png"},
                            MediaStore.Images.Media.DATE_MODIFIED);

                    while (mCursor.moveToNext()) {
                        String path = mCursor
                                .getString(mCursor
                                        .getColumnIndex(MediaStore.Images.Media.DATA));

                        Message msg = mHandler.obtainMessage();
                        msg.what = SCANING_IMAGE;
                        msg.obj = path;
                        mHandler.sendMessage(msg);

                        pics.add(path);
                    }

                    mCursor.close();
                    Message msg = mHandler.obtainMessage();
                    msg.what = SCAN_IMAGE;
                    msg.obj = pics;
                    mHandler.sendMessage(msg);
                }
            }.start();
        }
    }

    /**
     * Matching is a case-sensitive suffix test, so "a.png" and "b.jpeg" pass while "C.JPG" does
     * not.
     */
    private FilenameFilter getPicFlieFilter() {
        return new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                if (filename.endsWith(".jpg") || filename.endsWith(".png")
                        || filename.endsWith(".jpeg"))
                    return true;
                return false;
            }
        };
    }

    /**
     * Messages that arrive while no listener is set are dropped.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (mOnImageScanListener != null) {
                switch (msg.what) {
                    case SCAN_IMAGE:
                        mOnImageScanListener.onScanEnd(msg.obj);
                        break;
                    case SCANING_IMAGE:
                        mOnImageScanListener.onScaning(msg.obj);
                        break;
                    case SCAN_FOLDER:
                        // Passes the field, not msg.obj; both refer to the list built by the
                        // latest scan().
                        mOnImageScanListener.onScanEnd(mImageFloders);
                        if (totalCount == 0 && showProgress) {
                            Toast.makeText(mContext, "没扫描到一张图片", Toast.LENGTH_SHORT)
                                    .show();
                        }
                        break;
                    case SCANING_FOLDER:
                        mOnImageScanListener.onScaning(msg.obj);
                        break;
                }
            }
        }
    };

    /**
     * onScanStart runs on the caller of scan. onScaning receives an ImageFolder or a path String,
     * and onScanEnd receives the matching list.
     */
    public interface OnImageScanListener {
        void onScanStart();

        void onScaning(Object parentPath);

        void onScanEnd(Object msg);
    }

}
