/*
 * Maps URLs to files in one cache directory. It uses external storage when mounted and the app's
 * internal cache otherwise, creating the directory if missing.
 */
package com.lornelio.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileCache {
	
	private File cacheDir;
	
	public FileCache(Context context){
		if (Environment.getExternalStorageState().equals( Environment.MEDIA_MOUNTED)) {
			 cacheDir = new File( Environment.getExternalStorageDirectory(), "LazyList");
		} else {
			cacheDir = context.getCacheDir();
		}
				
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
	}
	
	public File getCacheFile(String url){
		// URLs with equal hashCode values share one file.
		String filename = String.valueOf(url.hashCode());
		File file = new File(cacheDir, filename);
		return file;
	}
	
	public void clear(){
		File[] files = cacheDir.listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}

}
