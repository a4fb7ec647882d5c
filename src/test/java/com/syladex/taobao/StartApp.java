/*
 * Runs the real launcher under Robolectric with native graphics and follows the activity it starts
 * into the home page, then prints one line per home section and saves a PNG of the screen. The
 * server starts first, and the main looper is spun until the launcher queues its intent. The home
 * page is then built from that same intent, so it receives the launcher's extras.
 */
package com.syladex.taobao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.syladex.taobao.activity.Base.BaseActivity;
import com.syladex.taobao.activity.Base.TaobaoAppActivity;
import com.dordevio.client119.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a user would (README: mvn -B test -Dtest=StartApp): the launcher against the
 * stand-in shop server, then the home page it opens. Prints the sections shown and writes
 * target/home.png. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		StubServer.get();
		final TaobaoAppActivity launcher = Robolectric.setupActivity(TaobaoAppActivity.class);
		// The launcher starts the home page only after its own work finishes, so the looper is
		// spun until an intent is queued; peek leaves it in place for the next line to take.
		StubServer.waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);
		Intent intent = shadowOf(launcher).getNextStartedActivity();
		System.out.println("launcher opened " + intent.getComponent().getClassName());
		BaseActivity home = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
		// Gives the home page's background loads time to finish before the always-true wait drains
		// the main looper once.
		Thread.sleep(1500);
		StubServer.waitFor(() -> true);
		ViewGroup sections = (ViewGroup) home.findViewById(R.id.llContainer);
		for (int i = 0; i < sections.getChildCount(); i++) {
			System.out.println("section " + i + ": " + describe(sections.getChildAt(i)));
		}
		screenshot(home, new File("target/home.png"));
		System.out.println("screen written to target/home.png");
	}

	private static String describe(View view) {
		if (view instanceof ImageView) {
			return "picture " + view.getContentDescription();
		}
		if (view instanceof HorizontalScrollView) {
			// A scroll section holds one inner ViewGroup whose children are the entries; each
			// entry is named by its sellcat_name text when it has one, else by its content
			// description.
			ViewGroup row = (ViewGroup) ((ViewGroup) view).getChildAt(0);
			StringBuilder text = new StringBuilder("row of " + row.getChildCount() + ":");
			for (int i = 0; i < row.getChildCount(); i++) {
				View child = row.getChildAt(i);
				TextView name = (TextView) child.findViewById(R.id.sellcat_name);
				text.append(' ').append(name != null ? name.getText() : child.getContentDescription());
			}
			return text.toString();
		}
		// Anything else is named by whether it contains the search button, falling back to the
		// view's own toString.
		return view.findViewById(R.id.search_imb) != null ? "search entry" : view.toString();
	}

	static void screenshot(Activity activity, File file) throws Exception {
		View root = activity.getWindow().getDecorView();
		// Uses the decor view's laid-out size; a zero width or height would make createBitmap
		// throw.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream(file);
		// The quality of 100 is ignored for PNG, which is lossless.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
