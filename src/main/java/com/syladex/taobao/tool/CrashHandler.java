package com.syladex.taobao.tool;

import android.content.Context;
import android.os.Build;

import com.syladex.taobao.db.DataHelper;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

/**
 * Saves the report of every uncaught exception to a file in the app's files folder, then hands
 * the exception on to the handler that was there before. Saved reports are posted to the
 * statistics server later and deleted once it has answered.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	public static final String TAG = "CrashHandler";
	private static final String REPORT_PREFIX = "crash-";
	private static final String REPORT_SUFFIX = ".txt";
	private static CrashHandler instance = new CrashHandler();
	private Thread.UncaughtExceptionHandler defaultHandler;
	private Context context;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return instance;
	}

	public void init(Context context) {
		this.context = context;
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		saveCrashInfoToFile(ex);
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}

	private void saveCrashInfoToFile(Throwable ex) {
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		printWriter.println("model=" + Build.MODEL + " sdk=" + Build.VERSION.SDK_INT);
		ex.printStackTrace(printWriter);
		printWriter.close();
		File file = new File(context.getFilesDir(), REPORT_PREFIX + System.currentTimeMillis() + REPORT_SUFFIX);
		try {
			FileOutputStream out = new FileOutputStream(file);
			out.write(writer.toString().getBytes("UTF-8"));
			out.close();
		} catch (IOException e) {
			MyLog.e(TAG, "report not saved: " + e);
		}
	}

	/**
	 * Posts every saved report to the statistics server; a report is deleted once it has been
	 * answered, and kept for the next start when the post fails.
	 */
	public void sendPreviousReportsToServer() {
		final File[] reports = context.getFilesDir().listFiles(new FilenameFilter() {
			public boolean accept(File dir, String name) {
				return name.startsWith(REPORT_PREFIX) && name.endsWith(REPORT_SUFFIX);
			}
		});
		if (reports == null || reports.length == 0) {
			return;
		}
		new Thread(new Runnable() {
			public void run() {
				for (File report : reports) {
					try {
						byte[] data = new byte[(int) report.length()];
						DataInputStream in = new DataInputStream(new FileInputStream(report));
						in.readFully(data);
						in.close();
						Map<String, String> params = new HashMap<String, String>();
						params.put("a", "addCrash");
						params.put("content", new String(data, "UTF-8"));
						DataHelper.postFromHttpClient(CommonUtil.getIP_stat(), params, "UTF-8");
						report.delete();
					} catch (Exception e) {
						MyLog.e(TAG, "report not sent: " + e);
					}
				}
			}
		}).start();
	}
}
