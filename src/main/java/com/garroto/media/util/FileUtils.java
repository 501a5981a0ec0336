/*
 * Static and instance helpers for local files and external storage: whole-file read and write,
 * human-readable size strings, parsing a start and end time out of a recording's file name,
 * checking free space, and asking the media scanner to index a file.
 */
package com.garroto.media.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

public class FileUtils {

	/**
	 * Sizes the buffer from available() and fills it with one read call.
	 */
	public byte[] readSDFile(String FileName) throws IOException {
		File file = new File(FileName);
		FileInputStream fis = new FileInputStream(file);

		int length = fis.available();

		byte[] buffer = new byte[length];
		fis.read(buffer);

		fis.close();

		return buffer;
	}

	/**
	 * Overwrites any existing file, encoding the text in the platform default charset.
	 */
	public void writeSDFile(String fileName, String write_str)
			throws IOException {

		File file = new File(fileName);

		FileOutputStream fos = new FileOutputStream(file);

		byte[] bytes = write_str.getBytes();

		fos.write(bytes);

		fos.close();
	}

	/**
	 * pos picks the smallest unit, dividing by 1024 per step: 1536 with pos 0 gives "1.50K". Sizes
	 * past the last unit of pos 1 or 2, and any other pos, return "".
	 */
	public static String FormetFileSize(long fileS, int pos) {
		DecimalFormat df = new DecimalFormat("#.00");
		String fileSizeString = "";
		if (pos == 0) { // 用byte,K,M,G
			if (fileS == 0) {
				fileSizeString = "0.00B";
			} else if (fileS < 1024) {
				fileSizeString = df.format((double) fileS) + "B";
			} else if (fileS < 1048576) {
				fileSizeString = df.format((double) fileS / 1024) + "K";
			} else if (fileS < 1073741824) {
				fileSizeString = df.format((double) fileS / 1048576) + "M";
			} else {
				fileSizeString = df.format((double) fileS / 1073741824) + "G";
			}
		} else if (pos == 1) { // 用k,M,G
			if (fileS == 0) {
				fileSizeString = "0.00K";
			} else if (fileS < 1024) {
				fileSizeString = df.format((double) fileS) + "K";
			} else if (fileS < 1048576) {
				fileSizeString = df.format((double) fileS / 1024) + "M";
			} else if (fileS < 1073741824) {
				fileSizeString = df.format((double) fileS / 1048576) + "G";
			}
		} else if (pos == 2) { // 用M,G
			if (fileS == 0) {
				fileSizeString = "0.00M";
			} else if (fileS < 1024) {
				fileSizeString = df.format((double) fileS) + "M";
			} else if (fileS < 1048576) {
				fileSizeString = df.format((double) fileS / 1024) + "G";
			}
		}
		return fileSizeString;
	}

	/**
	 * Expects the 17 characters before ".h264" to be HH:MM:SS-HH:MM:SS:
	 * "rec_08:15:30-09:00:05.h264" gives [29730, 32405], the start and end in seconds. Other
	 * names, or digits that fail to parse, give null.
	 */
	public static int[] fileNameToTime(String filename) {
		if (!filename.endsWith(".h264")) {
			return null;
		}
		int pos = -1;
		int[] posarr = new int[2];
		posarr[0] = -1;
		posarr[1] = -1;
		pos = filename.indexOf(".h264");
		if (pos >= 17) {
			if (filename.substring(pos - 15, pos - 14).equals(":")
					&& filename.substring(pos - 12, pos - 11).equals(":")
					&& filename.substring(pos - 9, pos - 8).equals("-")
					&& filename.substring(pos - 6, pos - 5).equals(":")
					&& filename.substring(pos - 3, pos - 2).equals(":")) {
				String sH = filename.substring(pos - 17, pos - 15);
				String sM = filename.substring(pos - 14, pos - 12);
				String sS = filename.substring(pos - 11, pos - 9);
				String eH = filename.substring(pos - 8, pos - 6);
				String eM = filename.substring(pos - 5, pos - 3);
				String eS = filename.substring(pos - 2, pos);
				try {
					posarr[0] = Integer.parseInt(sH) * 3600
							+ Integer.parseInt(sM) * 60 + Integer.parseInt(sS);
					posarr[1] = Integer.parseInt(eH) * 3600
							+ Integer.parseInt(eM) * 60 + Integer.parseInt(eS);
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
				return posarr;
			}
		}

		return null;
	}

	public static boolean readSDSurplusSpace() {

		String sDStateString = android.os.Environment.getExternalStorageState();
		boolean bEqual = false;
		if (sDStateString.equals(android.os.Environment.MEDIA_MOUNTED)) {
			File path = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSize();
			long availableBlocks = stat.getAvailableBlocks();

			long total = availableBlocks * blockSize;
			// Needs at least 50 MiB free: 12800 blocks of 4096 bytes is exactly 52428800 and
			// passes.
			if (total >= 50 * 1024 * 1024)
				bEqual = true;

			return bEqual;
		}
		return false;
	}
	
	@SuppressLint("SimpleDateFormat")
	public static void fileScan(Context context, String absolutePath) {
		Uri data = Uri.parse("file://" + absolutePath);
		context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data));
	}
}
