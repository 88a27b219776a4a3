/*
 * File helpers around one picture directory under external storage: AppBootstrap.init creates it
 * through initPictureDir, and PictureUtil.getCachePath names cache files inside getPictureDir.
 * getFileSize totals a file or a whole directory tree in bytes and converts the sum to a unit, and
 * deleteFile removes a file or directory tree recursively.
 */
package com.tallebex.util;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class FileUtil {
	/**
	 * The trailing slash lets callers append a file name directly.
	 */
	private static String pictureSubdir = "com/galtara/picture/";

	public static double getFileSize(String filePath, int sizeType) {
		File file = new File(filePath);
		long blockSize = 0;
		try {
			if (file.isDirectory()) {
				blockSize = getDirLength(file);
			} else {
				blockSize = getFileLength(file);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error("获取文件大小  获取失败!");
		}
		return formatSize(blockSize, sizeType);
	}

	private static double formatSize(long size, int formatType) {
		double result = 0;
		// A fixed '.' separator, so Double.valueOf reads the text back in any locale.
		DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
		// Type 1 is bytes, 2 KB, 3 MB, 4 GB in powers of 1024, rounded to two decimals; any other
		// type gives 0. E.g. 1536 bytes as type 2 is 1.5.
		switch (formatType) {
		case 1:
			result = Double.valueOf(df.format(size));
			break;
		case 2:
			result = Double.valueOf(df.format((double) size / 1024));
			break;
		case 3:
			result = Double.valueOf(df.format((double) size / 1048576));
			break;
		case 4:
			result = Double.valueOf(df.format((double) size / 1073741824));
			break;
		default:
			break;
		}
		return result;
	}

	private static long getFileLength(File file) throws IOException {
		long size = 0;
		// A missing file is logged and counts as 0 instead of throwing.
		if (file.exists()) {
			FileInputStream fis = new FileInputStream(file);
			try {
				size = fis.getChannel().size();
			} finally {
				fis.close();
			}
		} else {
			Log.e("获取文件大小", "文件不存在!");
		}
		return size;
	}
	
	public static String getExternalRoot() {
		return Environment.getExternalStorageDirectory() + "/";
	}
	
	public static boolean deleteFile(String path) {
		// true for a deleted file or an empty directory; a non-empty directory is emptied
		// recursively and deleted but reports false. The flag follows the branch taken, not
		// File.delete's result.
		boolean result = false;
		File file = new File(path);
		if (file.exists()) {
			if (file.isFile()) {
				file.delete();
				result = true;
			}else if (file.isDirectory()) {
				File[] files = file.listFiles();
				if (files == null || files.length == 0) {
					file.delete();
					result = true;
				}else {
					for (File f : files) {
						deleteFile(f.getAbsolutePath());
					}
					file.delete();
				}
			}
		}
		return result ;
	}
	
	private static long getDirLength(File dir) {
		long dirLength = 0;
		File[] files = dir.listFiles();
		// listFiles gives null for an unreadable directory: inside the tree that failure is logged
		// and skipped, at the top it reaches getFileSize's catch and the size is 0.
		for (int i = 0; i < files.length; i++) {
			if (files[i].isDirectory()) {
				try {
					dirLength += getDirLength(files[i]);
				} catch (Exception e) {
					Logger.logException(e);
				}
			} else {
				try {
					dirLength += getFileLength(files[i]);
				} catch (Exception e) {
					Logger.logException(e);
				}
			}
		}
		return dirLength;
	}
	
	private static void makeDirs(String dir) {
		File file = new File(dir);
		if (!file.exists()) {
			file.mkdirs();
		}
	}

	public static String getPictureDir() {
		return getExternalRoot() + pictureSubdir;
	}

	public static void initPictureDir() {
		makeDirs(getPictureDir());
	}
}
