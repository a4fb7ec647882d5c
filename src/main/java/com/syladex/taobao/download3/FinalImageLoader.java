/*
 * Builds a FinalBitmap image loader that caches files in a fixed folder on external storage, caps
 * its size setting at MB and sizes the thread pool from the CPU core count. fb stays null until
 * getFinalBitmap runs, and each call creates and configures a new instance.
 */
package com.syladex.taobao.download3;

import android.content.Context;
import android.os.Environment;

import com.dordevio.client119.R;

import java.io.File;

import net.tsz.afinal.FinalBitmap;

public class FinalImageLoader
{
	
	private int POOL_SIZE = 5; // 设置运行大小
	private final String CACHE_DIR = ".syladex/imgCache";//缓存路径
	// 获取cpu 核心数
	final int cpuNums = Runtime.getRuntime().availableProcessors();
	private FinalBitmap fb;
	/**
	 * Holds 52,428,800 (50 × 1024 × 1024) and is passed to FinalBitmap.create as the size
	 * argument.
	 */
	private int MB = 1024*1024*50;//设置Bitmap的最大容量：50M

	public FinalImageLoader()
	{
		fb = null;
	}

	public FinalBitmap getFinalBitmap(Context mContext)
	{
		// Thread count is cores times POOL_SIZE, so 4 cores give 4 × 5 = 20 threads.
		fb = FinalBitmap.create(mContext, getSDPath(), MB, cpuNums * POOL_SIZE);
		fb.configLoadfailImage(R.drawable.waiting);
		return fb;
	}

	private String getSDPath()
	{
		File sdcardDir = Environment.getExternalStorageDirectory();
		// Rebuilds the storage root from its parent path and its own name.
		String root = sdcardDir.getParent() + "/" + sdcardDir.getName();
		// Resolves to the external storage root followed by /.syladex/imgCache.
		return root + "/" + CACHE_DIR;
	}

}
