/*
 * Background worker that drains the shared DownloadManager.downloadList queue. For each FileInfo
 * it downloads over HTTP into the temp path, optionally checks the MD5, moves the file to its
 * final path and optionally unzips it beside that path. run retries Download until the entry's
 * tryCnt reaches 3, then reports the path and a status flag to Unity through
 * SdkUnityFunction.CBUnity. Download catches every exception and returns false, so run sees only
 * success or failure.
 */
package com.alvitia.qyj3d;

import com.alvitia.qyj3d.activity.UnityMainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.model.FileHeader;

public class DownloadThread implements Runnable {
	 private static final int MAX_BUFFER_SIZE = 8192;
	 /**
	  * Guards sb, the shared builder for callback messages, so that run calls on the same instance
	  * cannot interleave their appends.
	  */
	 private Object strLockObj = new Object();
	 private StringBuilder sb = new StringBuilder();

	 /**
	  * Compares canonical paths, so "..", "." and symlinks are resolved first: base /data/x with
	  * entry "../y" resolves to /data/y and fails the prefix test. Appending the separator stops a
	  * sibling such as /data/xy from passing as inside /data/x.
	  */
	 private static boolean isInsideDir(File baseDir, String entryName) throws IOException {
		 String base = baseDir.getCanonicalPath();
		 String target = new File(baseDir, entryName).getCanonicalPath();
		 String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		 return target.equals(base) || target.startsWith(prefix);
	 }

	 public boolean Download(FileInfo fi){
		 boolean result = true;
		 
		 HttpURLConnection conn = null;
		 InputStream inStream = null;
		 FileOutputStream output = null;
		 try {	 
			 URL url = new URL(fi.url);
			 conn = (HttpURLConnection)url.openConnection();
			 conn.setConnectTimeout(15000);
			 conn.setReadTimeout(10000);
			 conn.setRequestMethod("GET"); 
			 conn.setRequestProperty("Connection", "Keep-Alive");
			 conn.setRequestProperty("Accept", "application/vnd.android.package-archive, */*");
			 conn.connect();
			 inStream = conn.getInputStream();
			 
			 final File tempFile = new File(fi.tempPath);
			 final String tempDir = tempFile.getParent();
			 if(tempDir != null){
				 final File file = new File(tempDir);
				 if(!file.exists()){
					 file.mkdirs();
				 }			
			 }
			 if(tempFile.exists()){
				 tempFile.delete();
			 }
			 tempFile.createNewFile();
			 
			 output = new FileOutputStream(tempFile);
			 byte[] buffer = new byte[MAX_BUFFER_SIZE];
			 int bytesRead = 0;
			 while ((bytesRead = inStream.read(buffer)) >= 0) {
				 output.write(buffer, 0, bytesRead);
			 }

			 conn.disconnect();
			 output.flush();
			 output.close();
			 // Nulling each handle after closing it stops the finally block from closing it a
			 // second time.
			 output = null;
			 inStream.close();
			 inStream = null;
			 conn = null;
			 
			 // An empty md5 skips verification, and a hash that cannot be computed (null) is also
			 // accepted unchecked.
			 if(!fi.md5.equals("")){
				final String md5 = MD5Util.getFileMD5String(tempFile);
				if(md5 != null){
					if(!md5.equals(fi.md5)){
						tempFile.delete();
						result = false;
					}
				}
			 }
			 
			 // The old final file is deleted only after a verified download, so a failed attempt
			 // leaves the previous copy in place.
			 final File retFile = new File(fi.fullPath);
			 if(result && retFile.exists()){
				 retFile.delete();
			 }
			 if(result){
				 tempFile.renameTo(retFile);
			 }
			 
			 if(result && fi.unzip){
				 ZipFile zFile = new ZipFile(fi.fullPath);
				 final File extractDir = retFile.getAbsoluteFile().getParentFile();
				 final List<?> headers = zFile.getFileHeaders();
				 // Every entry is checked before anything is extracted, so one entry resolving
				 // outside the target folder aborts the whole archive through the catch below.
				 if(headers != null && extractDir != null){
					 for(Object h : headers){
						 final String entryName = ((FileHeader)h).getFileName();
						 if(!isInsideDir(extractDir, entryName)){
							 throw new IOException("Invalid zip entry: " + entryName);
						 }
					 }
				 }
				 zFile.extractAll(retFile.getParent());			 
				 result = true;
			 }
		 } catch (Exception e) {
			 UnityMainActivity.log("Download fail:" + fi.url + " err:" + e.getMessage());
			 result = false;
		 }finally{
			if(conn != null){conn.disconnect();}
			if(output != null){try {output.close();}catch (IOException e) {}}
			if(inStream != null){try {inStream.close();}catch (IOException e) {}}
		 }
		 return result;
	 }
	 
	 @Override
	 public void run() {	
		 while(true){
			 try{
				 boolean bFetched = false;
				 FileInfo fileInfo = null;
				 synchronized(DownloadManager.downloadList){
					 if(DownloadManager.downloadList.size() > 0){
						 fileInfo = DownloadManager.downloadList.get(0);
						 DownloadManager.downloadList.remove(0);
						 bFetched = true;
					 }
				 }
				 boolean isOk = false;
				 if(bFetched){
					 // tryCnt lives on the FileInfo and counts attempts across retries; an entry
					 // fetched with tryCnt already at 3 or more gets no attempt and no callback.
					 while(!isOk && fileInfo.tryCnt < 3){
						 fileInfo.tryCnt++;
						 isOk = Download(fileInfo);
						 if(!isOk && fileInfo.tryCnt < 3){
							 Thread.sleep(10);
							 continue;
						 }
						 
						 // The callback value is the path, the separator, then "0" for success or
						 // "1" after the last failed attempt.
						 String status = "0";
						 if(!isOk){
							status = "1";
						 }
						 
						 String value = null;
						 synchronized(strLockObj){
							 sb.delete(0, sb.length());
							 sb.append(fileInfo.path);
							 sb.append(SdkUnityFunction.Seperator);
							 sb.append(status);
							 value = sb.toString();
						 }
						 
						 SdkUnityFunction.CBUnity("DownloadFileCallBack", value);	
						 break;
					 }
				 }
				 // The 70 ms pause sets the polling rate while the queue is empty; exceptions are
				 // logged and the loop keeps running.
				 Thread.sleep(70);
			 }catch(Exception e){
				 UnityMainActivity.log("Runnable ex:" + e.getMessage());
			 }
		 }
	 }
}
