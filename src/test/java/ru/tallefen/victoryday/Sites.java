package ru.tallefen.victoryday;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import java.io.File;
import java.net.URLDecoder;
import java.util.concurrent.Callable;

import sitestub.SiteServer;

import ru.tallefen.victoryday.video.HTML5WebView;

/** Test helper: the site stand-in as the JVM's HTTP proxy, and waiting for screens' workers. */
final class Sites {

	static int port;

	static void start() throws Exception {
		if (port == 0) {
			port = SiteServer.start(0, new File(System.getProperty("basedir"), "stubs/sites"))
					.getAddress().getPort();
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	/** Runs the main looper until done holds, for at most ten seconds. */
	static void waitFor(Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!done.call() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	static HTML5WebView web(Activity activity) {
		return (HTML5WebView) ((ViewGroup) activity.findViewById(R.id.main_content)).getChildAt(0);
	}

	/** What the screen's web view was given by loadData, decoded. */
	static String loadedData(final Activity activity) throws Exception {
		waitFor(() -> shadowOf(web(activity)).getLastLoadData() != null);
		return URLDecoder.decode(shadowOf(web(activity)).getLastLoadData().data, "utf-8");
	}
}
