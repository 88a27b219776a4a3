/*
 * File helpers for the download cache: static methods build directory chains and create or delete
 * files, and an instance copies an InputStream into a freshly recreated file. writeStream calls
 * recreateFile, which deletes the path and then calls createFile. An instance adds up bytes
 * written across calls and stops copying once its cancelled flag is set.
 */
package com.galtara.workersdlc.utils;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileHelper {
	private long bytesWritten = 0;
	private boolean cancelled = false;

	/**
	 * Splits on "/" and creates each prefix one level at a time, so parents exist before children.
	 * For "/sdcard/a/b.jpg" with subDir false it makes "/", "/sdcard/" and "/sdcard/a/", then the
	 * empty file b.jpg, and returns that file. With subDir true, b.jpg becomes a directory too and
	 * null is returned.
	 */
	public static File createFile(String dirPath, boolean subDir) {
		String[] pathSecs = dirPath.split("/");
		String fullPath = "";
		File file = null;
		int len = subDir ? pathSecs.length : pathSecs.length - 1;
		for (int i = 0; i < len; i++) {
			fullPath = fullPath.concat(pathSecs[i]).concat("/");
			mkdirIfAbsent(fullPath);
		}
		if (!subDir) {
			file = createFileIfAbsent(dirPath);
		}
		return file;
	}

	/**
	 * For a directory, only its direct entries are deleted and the directory itself stays. True
	 * means the path existed as a file or directory, not that every delete worked.
	 */
	public static boolean deleteFile(String path) {
		boolean result = false;
		File file = new File(path);
		if (file.exists()) {
			if (file.isFile()) {
				file.delete();
				result = true;
			} else if (file.isDirectory()) {
				File[] files = file.listFiles();
				for (int i = 0; i < files.length; i++) {
					files[i].delete();
				}
				result = true;
			}
		}
		return result;
	}

	private static File createFileIfAbsent(String filePath) {
		File file = null;
		try {
			file = new File(filePath);
			if (!file.exists()) {
				file.createNewFile();
			}
		} catch (IOException e) {
			Log.e("FileHelper.create", e.toString());
		}
		return file;
	}

	/**
	 * subDir is passed on to createFile. False gives a fresh empty file at path; true only remakes its
	 * directories.
	 */
	public static File recreateFile(String path, boolean subDir) {
		deleteFile(path);
		return createFile(path, subDir);
	}

	private static void mkdirIfAbsent(String dirName) {
		File dir = new File(dirName);
		if (!dir.exists()) {
			dir.mkdir();
		}
	}

	public File writeStream(String path, InputStream stream) {
		File file = null;
		if (stream != null) {
			OutputStream output = null;
			try {
				file = recreateFile(path, false);
				output = new FileOutputStream(file);
				byte[] buffer = new byte[4096];
				int len = -1;
				while (!cancelled && (len = stream.read(buffer)) != -1) {
					output.write(buffer, 0, len);
					bytesWritten += len;
				}
				// On cancel the partial file is removed, yet the File reference is still returned.
				if(cancelled){
					deleteFile(path);
				}
				output.flush();
			} catch (Exception e) {
				// Errors are logged, not thrown; the part written is deleted and null returned.
				Log.e("FileHelper.wrtie", e.toString());
				deleteFile(path);
				file = null;
			} finally {
				// The input stream is closed here on every path, so the caller hands it over with
				// the call.
				try {
					stream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (output != null) {
					try {
						output.close();
					} catch (IOException e) {
						Log.e("FileHelper.wrtie-2", e.toString());
					}
				}
			}
		}
		return file;
	}

}
