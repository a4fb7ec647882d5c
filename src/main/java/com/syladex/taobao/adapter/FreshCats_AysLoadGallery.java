/*
 * Extends Gallery so that a listener hears the selected position only after scrolling settles.
 * Each selection stores the position in a static field and sets a flag. Each finger lift starts a
 * JudgeTask, which polls that position every 500 ms until it stops changing. The task then calls
 * the GallerySelectedChange listener on the UI thread and may move the selection. Subclasses can
 * override onItemSelected to react at once.
 */
package com.syladex.taobao.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;

public class FreshCats_AysLoadGallery extends Gallery {
	Context context;
	/**
	 * Static, so every instance shares it; the UI thread writes it and JudgeTask's background
	 * thread reads it.
	 */
	static int currentPosition;
	public static int lastPosition;
	/**
	 * Set on each selection and cleared when each JudgeTask ends, so the listener fires only if
	 * the selection changed since the last run.
	 */
	boolean isItemSelectedChange;

	protected GallerySelectedChange onSelectedChange;

	protected void onItemSelected() {

	}

	public FreshCats_AysLoadGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				currentPosition = position;
				isItemSelectedChange = true;
				FreshCats_AysLoadGallery.this.onItemSelected();
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	public FreshCats_AysLoadGallery(Context context) {
		super(context);
		this.context = context;
		this.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				currentPosition = position;
				isItemSelectedChange = true;
				FreshCats_AysLoadGallery.this.onItemSelected();
			}

			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	// 等待滑动停止后再通知选中项的变化
	class JudgeTask extends AsyncTask<Object, Object, Object> {
		/**
		 * Counts polling rounds; it starts at -1 so the first round leaves it at 0.
		 */
		int i = -1;

		@Override
		protected Object doInBackground(Object... params) {
			try {
				// Records the position, sleeps 500 ms and repeats while the position moved during
				// the sleep. For example, if it goes from 3 to 5 in the first sleep and stays at
				// 5, the loop ends with i = 1.
				do {
					i++;
					lastPosition = currentPosition;
					Thread.sleep(500L);
				} while (lastPosition != currentPosition);
			} catch (InterruptedException e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			System.out.println("onPostExecute-----" + " " + i + "---"
					+ currentPosition);
			
			if (isItemSelectedChange)
				if (onSelectedChange != null) {
					onSelectedChange.onSelectedChange(currentPosition);
					// When the selection settles past 4, it is moved back by two, for example 7 to
					// 5.
					if (currentPosition == lastPosition && lastPosition > 4) {
						setSelection(lastPosition - 2);
					}
					if (lastPosition < 2 && lastPosition > 1) {
						setSelection(1);
					}
				}
			isItemSelectedChange = false;
			super.onPostExecute(result);
		}

	}

	/**
	 * Each ACTION_UP starts its own task, so quick repeated lifts can leave several tasks polling
	 * at once; the event still reaches Gallery.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			System.out.println("ACTION_UP");
			JudgeTask task = new JudgeTask();
			task.execute();
		}
		return super.onTouchEvent(event);
	}

	public void setOnSelectedChange(GallerySelectedChange c) {
		onSelectedChange = c;
	}
}
