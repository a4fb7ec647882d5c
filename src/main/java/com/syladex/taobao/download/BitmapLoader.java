/*
 * Loads a bitmap for a URL by trying three sources in order: a soft-reference memory cache, the
 * SD-card copy read through ImageUtil, and finally a network download. A downloaded image is added
 * to the memory cache and also saved to the card.
 */
package com.syladex.taobao.download;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;

public class BitmapLoader {


	//加载bitmap
	private static HashMap<String, SoftReference<Bitmap>> imageCache = new HashMap<String, SoftReference<Bitmap>>();		//缓存需要加载的bitmap
	
	
	/**
	 * 加载一个文件
	 */
	public static Bitmap loadBitmap(String imageURL){
		Bitmap bm = null;
		
		//从缓存中获取bitmap
		if(imageCache.containsKey(imageURL)){
			SoftReference<Bitmap> softRef = imageCache.get(imageURL);
			// May be null if the bitmap was collected, in which case the lookup falls through to
			// the card.
			bm = softRef.get();
		}
		
		//如果缓存中没有则去sd卡加载
		if(null == bm){
			// A hit from the card is not put into the memory cache, so later calls for the same
			// URL read the file again.
			bm = ImageUtil.getImage(imageURL);
		}
		
		//如果sd卡加载失败去网络加载
		if(null == bm){
			System.out.println("loadNetBitmap");
			bm = loadNetBitmap(imageURL);
			if(null != bm){
				//缓存在内存中
				imageCache.put(imageURL, new SoftReference<Bitmap>(bm));
				//保存到sd卡
				ImageUtil.saveImage(imageURL, bm);
			}
		}
		
		return bm;
	}
	
	/**
	 * 从网络加载bitmap
	 */
	private static Bitmap loadNetBitmap(String imageURL){
		Bitmap bitmap = null;
		
		try {
			// Any failure, such as a malformed URL, an I/O error or a response that cannot be
			// decoded, is swallowed and leaves bitmap null.
			URL url = new URL(imageURL);
			URLConnection conn = url.openConnection();
			InputStream is = (InputStream) conn.getContent();
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (Exception e) {
		}
		return bitmap;
	}
	
}
