/*
 * Static helpers for bitmaps, byte streams and files. They decode images with a power-of-two
 * sample size so that large pictures load at reduced size, scale and compress bitmaps, read and
 * write private app files as text, and fetch bytes over HTTP GET. Several helpers catch and log
 * their own exceptions and return null, an empty string or a null bitmap. saveBitmap,
 * readAllBytes, downloadBytes, readBytesCopy and openUrlStream declare their exceptions and leave
 * handling to the caller. openUrlStream is the only instance method.
 */
package com.lornelio.api.content;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class FileUtil {
	
	/**
	 * Scales each axis independently to exactly w by h, so the aspect ratio is not kept; for
	 * example, 200x100 scaled to 100x100 uses factors 0.5 and 1.0. The true flag asks createBitmap
	 * to filter.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, int w,int h){
		int width = bitmap.getWidth();
        int height = bitmap.getHeight();
       Matrix matrix = new Matrix();
        float scaleWidth = ((float)w / width);
        float scaleHeight = ((float)h / height);
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, width,height,matrix,true);
	}
	
	public static Bitmap decodeSampledFile(File picFile, int requestedSize) {
		Bitmap bitmap = null;
		FileInputStream fis = null;
		try {
			int inSampleSize = 1;

			BitmapFactory.Options options = new BitmapFactory.Options();
			// The first pass reads only the header into outWidth and outHeight without allocating
			// pixels. That pass consumes the stream, so it is closed and the file is reopened for
			// the real decode.
			options.inJustDecodeBounds = true;
			fis = new FileInputStream(picFile);
			BitmapFactory.decodeStream(fis,null,options);
			fis.close();

			/*
			 * now see how much we need to scale it down
			 */
			if (options.outHeight > requestedSize
					|| options.outWidth > requestedSize) {
				// The exponent is log base 0.5 of requestedSize divided by the larger side,
				// rounded, which gives the nearest power of two. For requestedSize 500, a
				// 2000-pixel side gives ratio 0.25, exponent 2 and sample 4, so the result is 500
				// px. A 3000-pixel side gives exponent 2.58, rounded to 3, and sample 8, so the
				// result is 375 px and can fall below the request. Images already within the limit
				// keep sample 1.
				inSampleSize = (int) Math.pow(
						2,
						(int) Math.round(Math.log(requestedSize
								/ (double) Math.max(options.outHeight,
										options.outWidth))
								/ Math.log(0.5)));
			}

			/* get the actual bitmap */
			BitmapFactory.Options options_noscalling = new BitmapFactory.Options();
			options_noscalling.inSampleSize = inSampleSize;
			fis = new FileInputStream(picFile);
			bitmap = BitmapFactory.decodeStream(fis,null,options_noscalling);
		} catch (Exception e) {
			Log.v("log", e.getMessage());
		} finally {
			// Closes the second stream; the first was closed right after the bounds pass.
			try {
				if (fis != null)
					fis.close();
			} catch (IOException e) {
			}
		}

		return bitmap;
	}
	

	public static Bitmap decodeSampledStream(InputStream picFile, int requestedSize) {
		Bitmap bitmap = null;
		try {
			int inSampleSize = 1;

			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			// Wrapping the stream in a BufferedInputStream adds mark and reset support. Marking
			// with Integer.MAX_VALUE keeps every byte the bounds pass reads, so reset can rewind
			// to the start for the full decode; the cost is holding those bytes in memory.
			picFile = new BufferedInputStream(picFile);
			picFile.mark(Integer.MAX_VALUE);
			BitmapFactory.decodeStream(picFile,null,options);
			picFile.reset();

			/*
			 * now see how much we need to scale it down
			 */
			if (options.outHeight > requestedSize
					|| options.outWidth > requestedSize) {
				// Uses the same power-of-two sample size rule as decodeSampledFile.
				inSampleSize = (int) Math.pow(
						2,
						(int) Math.round(Math.log(requestedSize
								/ (double) Math.max(options.outHeight,
										options.outWidth))
								/ Math.log(0.5)));
			}

			/* get the actual bitmap */
			BitmapFactory.Options options_noscalling = new BitmapFactory.Options();
			options_noscalling.inSampleSize = inSampleSize;
			bitmap = BitmapFactory.decodeStream(picFile,null,options_noscalling);
		} catch (Exception e) {
			Log.v("log-----", e.toString());
		} finally {
			try {
				// Closes the wrapper, and with it the caller's stream, whether or not decoding
				// succeeded.
				picFile.close();
			} catch (IOException e) {
			}
		}
		
		return bitmap;
	}
	
	/**
	 * Returns null for null data; when opts is null the decoder's default options are used.
	 */
	public static Bitmap decodeBytes(byte[] data, BitmapFactory.Options opts) {
		 Bitmap ret = null;
		 if (data != null){
		       if (opts != null){
		              ret = BitmapFactory.decodeByteArray(data, 0,data.length,opts);
		       } else{
		              ret = BitmapFactory.decodeByteArray(data, 0,data.length);
		       }
		 }
		 return ret;
	}
	
	/**
	 * Overwrites any existing file. On a write error it logs and still returns the File object, so
	 * a non-null result does not prove the bytes were written.
	 */
	public static File writeBytesToFile(byte[] data, String absoluteFilePath){
		BufferedOutputStream bos = null;
		File file = null;
		try {
			file = new File(absoluteFilePath);
			FileOutputStream fos = new FileOutputStream(file);
			bos = new BufferedOutputStream(fos);
			bos.write(data);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return file;
	}
	 
	/**
	 * Reads the whole private file in 1024-byte chunks and decodes it with the platform default
	 * charset. Any failure, including a missing file, yields an empty string.
	 */
	public static String readFileText(String filename, boolean append, Context context) {
		try {
			FileInputStream fis = context.openFileInput(filename);
			byte[] buffer = new byte[1024];

			ByteArrayOutputStream byteout = new ByteArrayOutputStream();

			int size;
			while ((size = fis.read(buffer)) != -1) {
				byteout.write(buffer, 0, size);
			}

			fis.close();
			byteout.close();

			return new String(byteout.toByteArray());
		} catch (Exception e) {
			Log.v("log", "err---IOUtil.ReadSettings--" + e);
			return "";
		}
	}

	/**
	 * Creates the directory first if it is missing. The file path is filepath and name joined
	 * directly, so filepath must end with its own separator.
	 */
	public static void saveBitmap(Bitmap bitmap, String filepath, String name, Bitmap.CompressFormat compressFormat) throws IOException{
		File file = new File(filepath);
		
		if (!file.exists()){
	        file.mkdirs();//判断文件夹路径是否存在，若不存在，则创建
	    }
		
		file = new File(filepath+name);
		BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
		bitmap.compress(compressFormat, 100, bos);
		bos.flush();
		bos.close();
	}
	
	/**
	 * Reads exactly Content-Length bytes on the calling thread. When the URL is malformed, the length
	 * is -1 or reading throws IOException, the view is set to a null bitmap.
	 */
	public static void setImageFromUrl(String url, ImageView imageView){
		Bitmap bitmap = null;
		URL u = null;
		try {
			u = new URL(url);
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
			imageView.setImageBitmap(bitmap);
			return;
		}
		InputStream is;
		try {
			HttpURLConnection conn = (HttpURLConnection)u.openConnection();
            conn.setDoInput(true);
            conn.connect();
            is = conn.getInputStream();
            int length = conn.getContentLength();
            
            if(length != -1){
                ByteArrayOutputStream imgOut = new ByteArrayOutputStream();
                byte[] temp = new byte[512];
                int readLen = 0;
                int destPos = 0;
                // Each read asks for no more than the bytes still missing, so nothing past
                // Content-Length is consumed; a 1300-byte body is read as 512, 512, then 276
                // bytes. The loop also stops early when read returns -1 or 0, and whatever has
                // arrived is decoded.
                while (destPos < length
                        && (readLen = is.read(temp, 0, Math.min(temp.length, length - destPos))) > 0) {
                    imgOut.write(temp, 0, readLen);
                    destPos += readLen;
                }
                byte[] imgData = imgOut.toByteArray();
                bitmap = BitmapFactory.decodeByteArray(imgData, 0,
                        imgData.length);
            }
            is.close();
            conn.disconnect();
		} catch (IOException e) {
			e.printStackTrace();
		}
		imageView.setImageBitmap(bitmap);
	}
	
	public static void writeFileText(String filename, String content,
			boolean append, Context context) {
		try {
			// Mode 0 is Context.MODE_PRIVATE without append, so each call replaces the file. The
			// content is encoded with the platform default charset.
			FileOutputStream fos = context.openFileOutput(filename, 0);
			fos.write(content.getBytes());
			fos.flush();
			fos.close();
		} catch (Exception e) {
			Log.v("log", "WriteSettings errr-" + e);
		}
	}

	public static BlockCipher cipher = new BlockCipher("REPLACE_WITH_KEY".getBytes());

	/**
	 * Quality 100 is passed, but PNG is lossless and ignores it.
	 */
	public static byte[] toPngBytes(Bitmap bmp) {
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, bao);
        return bao.toByteArray();	
        }

	
    /**
     * Copies until end of stream, then closes the input stream too, so the caller cannot reuse it.
     */
    public static byte[] readAllBytes(InputStream in) throws Exception {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		byte[] data = new byte[1024];
        int size = 0;
		while ((size = in.read(data)) != -1) {
			os.write(data, 0, size);
		}
		
		os.close();
		in.close();
		
        return os.toByteArray();
    }

    /**
     * Uses a 9-second connect timeout and returns the body only for HTTP 200. Any other status
     * closes the stream and returns null.
     */
    public static byte[] downloadBytes(String url) throws Exception {
		URL obj = new URL(url);
		HttpURLConnection conn = (HttpURLConnection) obj.openConnection();
		// optional default is GET
		conn.setConnectTimeout(9000);
        conn.setRequestMethod("GET");
        
        InputStream in = conn.getInputStream();
        int rc = conn.getResponseCode();
        if (rc == HttpURLConnection.HTTP_OK) {
	        return readAllBytes(in);
        } else {
        	in.close();
        	return null;
        }
    }
    

	/**
	 * Like readAllBytes, copies until end of stream and closes the stream passed in.
	 */
	public static byte[] readBytesCopy(InputStream io) throws Exception {
		
		byte[] buf = new byte[1024];
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		int size = 0;
		while((size = io.read(buf)) != -1){
			baos.write(buf, 0, size);
		}

		byte[] result = baos.toByteArray();
		

		baos.close();
		io.close();
		
		return result;
	}
	
	
	/**
	 * Returns the open response stream only for HTTP 200 and null otherwise. The caller owns the
	 * returned stream and must close it.
	 */
	public InputStream openUrlStream(String url) throws Exception {
		URL obj = new URL(url);
		HttpURLConnection conn = (HttpURLConnection) obj.openConnection();
		// optional default is GET
		conn.setConnectTimeout(9000);
	    conn.setRequestMethod("GET");
	    
	    int rc = conn.getResponseCode();
        if (rc == HttpURLConnection.HTTP_OK) {
	        return conn.getInputStream();
        }
        return null;
    }

}
