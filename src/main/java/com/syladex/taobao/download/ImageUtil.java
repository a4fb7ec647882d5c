/*
 * Maps image URLs to file names under .syladex/imgCache and reads and writes bitmaps there through
 * FileUtil. Two private helpers try the card copy first and otherwise download the image and save
 * it.
 */
package com.syladex.taobao.download;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class ImageUtil {
	
	/**
	 * Relative folder name; saveImage passes it with the file name separately, while getImage
	 * joins them with "/".
	 */
	public static String sdcardDir = ".syladex/imgCache";
	
	/**
	 * 保存图片到sdcard,根据图片URL
	 * @param imageURL
	 * @param bitmap
	 */
	public static void saveImage(String imageURL, Bitmap bitmap){
		FileUtil.saveImageInSdcard(sdcardDir, formatImageURL(imageURL), bitmap);
	}
	
	/**
	 * 判断sdcard中是否存在指定的图片,不存在返回空
	 * @param imageURL
	 * @return bitmap
	 */
	public static Bitmap getImage(String imageURL){
		String strFilePath = sdcardDir + "/" + formatImageURL(imageURL);
		return FileUtil.getImageInSdcard(strFilePath);
	}
	
	/**
	 * 判断是否为图片地址,并格式化
	 * @return imageURL
	 */
	public static String formatImageURL(String imageURL){
		// Slashes, backslashes and colons become dashes, so host:80/a/b.png becomes
		// host-80-a-b.png; if FileUtil.isImage rejects the result, ".jpg" is appended so read and
		// write use the same name.
		String strTmp = imageURL.replace("/", "-").replace("\\", "-").replace(":", "-");
		if(!FileUtil.isImage(strTmp)){
			strTmp += ".jpg";
		}
		return strTmp;
	}
	
	
	//如果sdcard有缓存则从sdcard获取,没有则从网络获取
	private static Bitmap getImageWithSdcardCache(String imageURL){
		Bitmap bitmap = getImage(imageURL);
		if(null != bitmap){
			System.out.println("从sdcard获取到图片");
		}else{
			bitmap = getImageNoCache(imageURL);
		}
		return bitmap;
	}
	
	//不使用sdcard缓存
	private static Bitmap getImageNoCache(String imageURL){
		System.out.println("从网络获取图片");
		
		Bitmap bitmap = null;
		
		try {
			URL url = new URL(imageURL);
			URLConnection conn = url.openConnection();
			// Waits at most 3 seconds to connect and 5 seconds to read, unlike
			// BitmapLoader.loadNetBitmap, which sets no timeouts.
			conn.setConnectTimeout(3000);
			conn.setReadTimeout(5000);
			InputStream is = (InputStream) conn.getContent();
			bitmap = BitmapFactory.decodeStream(is);
			// The download is saved to the card before it is returned, so the next getImage for
			// this URL finds it.
			saveImage(imageURL, bitmap);
		} catch (IOException e) {
			return null;
		}
		
		return bitmap;
	}

}
