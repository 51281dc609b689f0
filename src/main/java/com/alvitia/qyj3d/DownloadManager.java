/*
 * Queues download jobs as FileInfo records in a shared synchronized list and starts worker threads
 * that all run one DownloadThread instance. AddDownloadFile fills in and appends a job,
 * ClearDownloadQueue empties the list, and InitDownLoadThread starts the workers once.
 */
package com.alvitia.qyj3d;

import com.alvitia.qyj3d.activity.UnityMainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DownloadManager {
    public static DownloadThread downloadThread = null;
    /**
     * Wrapped with synchronizedList so each single add, remove or clear is atomic across callers
     * and workers.
     */
    public static List<FileInfo> downloadList = Collections.synchronizedList(new ArrayList<FileInfo>());
    private static boolean init = false;
    private static String suffix = ".temp";
    private static StringBuilder sb = new StringBuilder();

    public static void AddDownloadFile(String url, String fullPath, String path, String md5, boolean unzip) {

        FileInfo fileInfo = new FileInfo();
        fileInfo.md5 = md5;
        fileInfo.url = url;
        fileInfo.path = path;
        fileInfo.fullPath = fullPath;
        fileInfo.unzip = unzip;

        // The static builder is reset before each use; for example, fullPath "/data/a.bin" gives
        // tempPath "/data/a.bin.temp".
        sb.delete(0, sb.length());
        sb.append(fullPath);
        sb.append(suffix);

        fileInfo.tempPath = sb.toString();

        downloadList.add(fileInfo);
    }

    public static void ClearDownloadQueue() {
        downloadList.clear();
    }

    /**
     * Only the first call starts threads; later calls are ignored, whatever num they pass. All
     * threads share one DownloadThread, and therefore share its lock and buffer.
     */
    public static void InitDownLoadThread(int num) {

        if (!init) {
            init = true;
            downloadThread = new DownloadThread();
            // A num of zero or less starts no threads but still sets init, so later calls start
            // none either.
            for (int i = 0; i < num; i++) {
                new Thread(downloadThread).start();
            }
            UnityMainActivity.log("init down load num:" + num);
        }
    }
}
