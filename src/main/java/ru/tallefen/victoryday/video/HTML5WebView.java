/*
 * Web view that builds its own frame from custom_screen and sits in its main_content slot. When
 * the page asks for full-screen video, that video goes into fullscreen_custom_content while the
 * web view hides. The hosting screen leaves full screen through inCustomView() and
 * hideCustomView().
 */
package ru.tallefen.victoryday.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import ru.tallefen.victoryday.R;

/**
 * Web view of the article screens. getLayout() is the view that holds it; a full-screen video
 * that the page asks for shows over it until hideCustomView().
 */
public class HTML5WebView extends WebView {

	private FrameLayout layout;
	private FrameLayout customViewContainer;
	private View customView;
	private WebChromeClient.CustomViewCallback customViewCallback;

	public HTML5WebView(Context context) {
		super(context);
		// Inflated with no parent, so the caller must put getLayout() on screen, not this view.
		layout = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.custom_screen, null);
		customViewContainer = (FrameLayout) layout.findViewById(R.id.fullscreen_custom_content);
		((FrameLayout) layout.findViewById(R.id.main_content)).addView(this);

		setWebChromeClient(new WebChromeClient() {
			@Override
			public void onShowCustomView(View view, CustomViewCallback callback) {
				// Only one video at a time: a second request is refused at once through its own
				// callback, and the current video stays.
				if (customView != null) {
					callback.onCustomViewHidden();
					return;
				}
				customView = view;
				customViewCallback = callback;
				customViewContainer.addView(view);
				customViewContainer.setVisibility(View.VISIBLE);
				setVisibility(View.GONE);
			}

			@Override
			public void onHideCustomView() {
				hideCustomView();
			}
		});
	}

	public FrameLayout getLayout() {
		return layout;
	}

	public boolean inCustomView() {
		return customView != null;
	}

	public void hideCustomView() {
		if (customView == null) {
			return;
		}
		// customView is cleared before the callback runs, so if the callback leads back here
		// through onHideCustomView, that second call stops at the null check.
		customViewContainer.removeView(customView);
		customViewContainer.setVisibility(View.GONE);
		customView = null;
		customViewCallback.onCustomViewHidden();
		setVisibility(View.VISIBLE);
	}
}
