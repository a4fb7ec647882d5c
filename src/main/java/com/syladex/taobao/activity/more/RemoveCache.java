package com.syladex.taobao.activity.more;

import java.io.File;

/**
 * Clears the picture cache.
 */
public class RemoveCache {

	/**
	 * Deletes a file, or a folder with everything in it.
	 */
	public static void RecursionDeleteFile(File file) {
		if (file.isDirectory()) {
			File[] children = file.listFiles();
			if (children != null) {
				for (File child : children) {
					RecursionDeleteFile(child);
				}
			}
		}
		file.delete();
	}
}
