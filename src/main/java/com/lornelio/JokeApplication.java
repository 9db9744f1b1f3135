/*
 * Initialises the shared ImageLoader singleton with the library's default configuration.
 * Application.onCreate runs before any activity starts, so later getInstance calls find it ready.
 */
package com.lornelio;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Sets up the image loader once, before any screen shows an avatar.
 */
public class JokeApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
