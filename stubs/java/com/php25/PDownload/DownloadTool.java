/*
 * Stand-in for com.php25.PDownload.DownloadTool, the maker's in-house download module that no
 * registry serves. It downloads a task's url over HTTP (HttpURLConnection, so through the JVM's
 * proxy settings) into the task's path, at most two at a time while the others wait; it keeps
 * size, currentSize, progress and speed on the task, pauses (the part on disk stays) and resumes
 * with a Range request (a server that ignores it sends the whole file, which starts it anew),
 * unzips a downloaded .zip into a folder of the same name beside it (gameZipPath), and deletes a
 * task's files. Every change of state is told to the app's listener with one of the receiver
 * codes StaticFinalNumberUtil.RECVER_*; the app keeps the task's status and row from them.
 */
package com.php25.PDownload;

import android.content.Context;

import com.github.snowdream.android.app.downloader.DownloadTask;
import com.lorrenia.mgps.Util.StaticFinalNumberUtil;
import com.lorrenia.mgps.Util.UtilsMy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class DownloadTool {

    /** What the module tells the app: the task and a receiver code (StaticFinalNumberUtil.RECVER_*). */
    public interface DownloadListener {
        void onDownloadChange(DownloadTask task, int code);
    }

    private static final int TIMEOUT = 15000;
    private static final long REPORT_INTERVAL = 500;

    private static final ExecutorService executor = Executors.newFixedThreadPool(2, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "PDownload");
            thread.setDaemon(true);
            return thread;
        }
    });
    private static final Map<String, Job> jobs = new HashMap<String, Job>();
    private static volatile DownloadListener listener;

    public static void setListener(DownloadListener downloadListener) {
        listener = downloadListener;
    }

    /**
     * Queues the download of the task's url into its path (by default download/<file name of the
     * url> in the app's files); a part already on disk is resumed. Nothing happens while the task's
     * game is already queued or at work.
     */
    public static void download(DownloadTask task, Context context) {
        if (task.getPath() == null || task.getPath().length() == 0) {
            String name = task.getName();
            if (name == null || name.length() == 0) {
                name = task.getUrl().substring(task.getUrl().lastIndexOf('/') + 1);
                task.setName(name);
            }
            task.setPath(new File(new File(context.getFilesDir(), "download"), name).getPath());
        }
        start(new Job(task, false));
    }

    /**
     * Stops the task's download: a waiting one at once (paused), a running one after the piece it
     * is reading (pausing, then paused). A task that is not at work is only told paused; one whose
     * file is whole (unzipping) goes on.
     */
    public static void pause(DownloadTask task) {
        synchronized (jobs) {
            Job job = jobs.get(key(task));
            if (job == null) {
                report(task, StaticFinalNumberUtil.RECVER_ONSTOP);
            } else if (!job.committed) {
                job.paused = true;
                if (job.future.cancel(false)) {
                    jobs.remove(key(task));
                    report(job.task, StaticFinalNumberUtil.RECVER_ONSTOP);
                } else {
                    report(job.task, StaticFinalNumberUtil.RECVER_ONSTOPPING);
                }
            }
        }
    }

    /**
     * Unzips the task's downloaded zip again, into the folder beside it.
     */
    public static void unzip(Context context, DownloadTask task) {
        start(new Job(task, true));
    }

    /**
     * Stops the task's work and removes its file, its unzipped folder and (through the app's
     * listener) its row.
     */
    public static void delDownloadTask(DownloadTask task) {
        Job job;
        synchronized (jobs) {
            job = jobs.remove(key(task));
        }
        if (job != null) {
            job.deleted = true;
            job.future.cancel(false);
            HttpURLConnection connection = job.connection;
            if (connection != null) {
                connection.disconnect();
            }
            try {
                job.done.await(TIMEOUT, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (task.getPath() != null) {
            new File(task.getPath()).delete();
            if (isZip(task.getPath())) {
                deleteTree(gameFolder(task.getPath()));
            }
        }
        if (task.getGameZipPath() != null && task.getGameZipPath().length() > 0) {
            deleteTree(new File(task.getGameZipPath()));
        }
        report(task, StaticFinalNumberUtil.RECVER_ONDELET);
    }

    private static void start(Job job) {
        synchronized (jobs) {
            if (jobs.containsKey(key(job.task))) {
                return;
            }
            jobs.put(key(job.task), job);
            if (!job.unzipOnly) {
                // told before the worker can tell it started
                report(job.task, StaticFinalNumberUtil.RECVER_WAITING);
            }
            job.future = executor.submit(job);
        }
    }

    private static String key(DownloadTask task) {
        return task.getCrc_link_type_val() != null ? task.getCrc_link_type_val() : task.getUrl();
    }

    private static void report(DownloadTask task, int code) {
        DownloadListener l = listener;
        if (l != null) {
            l.onDownloadChange(task, code);
        }
    }

    private static boolean isZip(String path) {
        return path.toLowerCase().endsWith(".zip");
    }

    /** The folder a zip unpacks into: its path without ".zip". */
    private static File gameFolder(String path) {
        return new File(path.substring(0, path.length() - 4));
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }

    private static class Job implements Runnable {
        final DownloadTask task;
        final boolean unzipOnly;
        final CountDownLatch done = new CountDownLatch(1);
        volatile boolean paused;
        volatile boolean deleted;
        /** Set once the file is whole or the download has failed: a pause no longer applies. */
        volatile boolean committed;
        volatile HttpURLConnection connection;
        Future<?> future;

        Job(DownloadTask task, boolean unzipOnly) {
            this.task = task;
            this.unzipOnly = unzipOnly;
            this.committed = unzipOnly;
        }

        @Override
        public void run() {
            try {
                if (unzipOnly || fetch()) {
                    finish();
                }
            } finally {
                synchronized (jobs) {
                    if (jobs.get(key(task)) == this) {
                        jobs.remove(key(task));
                    }
                }
                done.countDown();
            }
        }

        /** A report, unless the task has been deleted meanwhile. */
        private void say(int code) {
            if (!deleted) {
                report(task, code);
            }
        }

        /**
         * The job's last report: the code, or paused if a pause came first. The job leaves the
         * queue before, so that the game can be queued again at once.
         */
        private void last(int code) {
            synchronized (jobs) {
                if (jobs.get(key(task)) == this) {
                    jobs.remove(key(task));
                }
                say(paused ? StaticFinalNumberUtil.RECVER_ONSTOP : code);
            }
        }

        /** Downloads the rest of the file; true when it is whole. */
        private boolean fetch() {
            say(StaticFinalNumberUtil.RECVER_ONSTART);
            File file = new File(task.getPath());
            file.getParentFile().mkdirs();
            try {
                long have = file.length();
                HttpURLConnection c = open(have);
                if (c.getResponseCode() == 416) {
                    // the part on disk is not a start of this file
                    c.disconnect();
                    have = 0;
                    c = open(0);
                }
                int code = c.getResponseCode();
                if (code != HttpURLConnection.HTTP_PARTIAL) {
                    have = 0;
                }
                if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                    c.disconnect();
                    throw new IOException("HTTP " + code + " for " + task.getUrl());
                }
                String length = c.getHeaderField("Content-Length");
                long total = length == null ? -1 : have + Long.parseLong(length);
                task.setSize(Math.max(0, total));
                task.setLastCompleteSize(have);
                InputStream in = c.getInputStream();
                OutputStream out = new FileOutputStream(file, have > 0);
                try {
                    byte[] buffer = new byte[4096];
                    long lastTime = System.currentTimeMillis();
                    long lastSize = have;
                    int lastProgress = -1;
                    for (int n; !paused && !deleted && (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        have += n;
                        task.setCurrentSize(have);
                        long now = System.currentTimeMillis();
                        int progress = total > 0 ? (int) (have * 100 / total) : 0;
                        if (progress != lastProgress || now - lastTime >= REPORT_INTERVAL) {
                            task.setProgress(progress);
                            task.setSpeed(UtilsMy.FormatFileSize((have - lastSize) * 1000 / Math.max(1, now - lastTime)));
                            lastTime = now;
                            lastSize = have;
                            lastProgress = progress;
                            say(StaticFinalNumberUtil.RECVER_ONPROGRESSUPDATE);
                        }
                    }
                } finally {
                    out.close();
                    in.close();
                    c.disconnect();
                }
                if (!paused && !deleted && total >= 0 && have < total) {
                    throw new IOException("connection closed at " + have + " of " + total);
                }
                synchronized (jobs) {
                    if (paused || deleted) {
                        last(StaticFinalNumberUtil.RECVER_ONSTOP);
                        return false;
                    }
                    committed = true;
                }
                task.setSize(have);
                task.setProgress(100);
                say(StaticFinalNumberUtil.RECVER_ONPROGRESSUPDATE);
                return true;
            } catch (IOException e) {
                last(StaticFinalNumberUtil.RECVER_ONERROR);
                return false;
            }
        }

        private HttpURLConnection open(long from) throws IOException {
            HttpURLConnection c = (HttpURLConnection) new URL(task.getUrl()).openConnection();
            c.setConnectTimeout(TIMEOUT);
            c.setReadTimeout(TIMEOUT);
            if (from > 0) {
                c.setRequestProperty("Range", "bytes=" + from + "-");
            }
            connection = c;
            return c;
        }

        /** A zip is unzipped into its folder beside it; any other file is done as it is. */
        private void finish() {
            if (!isZip(task.getPath())) {
                last(StaticFinalNumberUtil.RECVER_ONSUCCESS);
                return;
            }
            say(StaticFinalNumberUtil.RECVER_ZIP);
            File folder = gameFolder(task.getPath());
            try {
                ZipFile zip = new ZipFile(task.getPath());
                try {
                    long total = 0;
                    for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                        total += Math.max(0, e.nextElement().getSize());
                    }
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements() && !deleted; ) {
                        ZipEntry entry = e.nextElement();
                        File target = new File(folder, entry.getName());
                        if (entry.isDirectory()) {
                            target.mkdirs();
                            continue;
                        }
                        target.getParentFile().mkdirs();
                        InputStream in = zip.getInputStream(entry);
                        OutputStream out = new FileOutputStream(target);
                        try {
                            for (int n; (n = in.read(buffer)) > 0; ) {
                                out.write(buffer, 0, n);
                                done += n;
                            }
                        } finally {
                            out.close();
                            in.close();
                        }
                        task.setProgress(total > 0 ? (int) (done * 100 / total) : 100);
                        say(StaticFinalNumberUtil.RECVER_ONPROGRESSUPDATE);
                    }
                } finally {
                    zip.close();
                }
                task.setGameZipPath(folder.getPath());
                last(StaticFinalNumberUtil.RECVER_ONSUCCESS);
            } catch (IOException e) {
                last(StaticFinalNumberUtil.RECVER_ZIP_FAILED);
            }
        }
    }
}
