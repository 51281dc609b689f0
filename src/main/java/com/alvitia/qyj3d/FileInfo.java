package com.alvitia.qyj3d;

/**
 * One queued download: fetched from url into tempPath, then moved to fullPath. path is the name
 * that Unity gets back in DownloadFileCallBack.
 */
public class FileInfo {
    public String url;
    public String path;
    public String fullPath;
    public String tempPath;
    public String md5;
    public boolean unzip;
    public int tryCnt;
}
