/*
 * Produces lowercase hex MD5 strings for byte arrays and for whole files. getFileMD5String reads
 * the entire file into memory through ToByteArray and readStream, then hashes it. Both hashing
 * methods return null for null or empty input and for any exception.
 */
package com.alvitia.qyj3d;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class MD5Util {

	public static byte[] ToByteArray(File f) throws Exception {
		byte[] buffer = null;
		try {
			// A null or missing file returns null instead of throwing; read errors are rethrown to
			// the caller.
			if (f != null && f.exists()) {
				buffer = readStream(new FileInputStream(f));
			}
		} catch (Exception e) {
			throw e;
		}
		return buffer;
	}


	protected static char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6',
			'7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	public static String getBytesMD5String(byte[] data) {
		try {
			if (data != null && data.length > 0) {
				MessageDigest mdTemp = MessageDigest.getInstance("MD5");
				mdTemp.update(data);

				byte[] md = mdTemp.digest();
				int j = md.length;

				char str[] = new char[j * 2];
				int k = 0;
				for (int i = 0; i < j; i++) {
					byte byte0 = md[i];
					// The & 0xf is needed because a negative byte sign-extends: 0xA7 becomes int
					// 0xFFFFFFA7, >>> 4 gives 0x0FFFFFFA, and masking leaves 0xA, so the output is
					// "a7". A 16-byte digest gives 32 characters.
					str[k++] = hexDigits[byte0 >>> 4 & 0xf];
					str[k++] = hexDigits[byte0 & 0xf];
				}
				return new String(str);
			} else {
				return null;
			}
		} catch (Exception e) {
			return null;
		}
	}

	public static String getFileMD5String(File f) {
		try {
			byte[] data = ToByteArray(f);
			// An empty file returns null, not the MD5 of empty data.
			if (data != null && data.length > 0) {
				MessageDigest mdTemp = MessageDigest.getInstance("MD5");
				mdTemp.update(data);

				byte[] md = mdTemp.digest();
				int j = md.length;

				char str[] = new char[j * 2];
				int k = 0;
				for (int i = 0; i < j; i++) {
					byte byte0 = md[i];
					str[k++] = hexDigits[byte0 >>> 4 & 0xf];
					str[k++] = hexDigits[byte0 & 0xf];
				}
				return new String(str);
			} else {
				return null;
			}
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Reads in 1024-byte chunks until read returns -1, then closes the stream it was given, so the
	 * caller should not reuse it.
	 */
	public static byte[] readStream(InputStream inStream) throws Exception {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = -1;
		while ((len = inStream.read(buffer)) != -1) {
			outStream.write(buffer, 0, len);
		}
		byte[] data = outStream.toByteArray();
		outStream.close();
		inStream.close();
		return data;
	}
}
