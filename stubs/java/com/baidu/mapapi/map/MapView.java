package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the map SDK's view, which no registry serves and which renders real map tiles:
 * it draws a plain background with a marker at its centre and the place's name and coordinates.
 */
public class MapView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private String label = "";

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Centres the map on this place and marks it with the label.
	 */
	public void showLocation(double lat, double lng, String name) {
		label = name + " (" + lat + ", " + lng + ")";
		setContentDescription(label);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.rgb(0xE8, 0xF0, 0xD8));
		float x = getWidth() / 2f;
		float y = getHeight() / 2f;
		paint.setColor(Color.RED);
		canvas.drawCircle(x, y, 12, paint);
		paint.setColor(Color.BLACK);
		paint.setTextSize(28);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(label, x, y + 48, paint);
	}
}
