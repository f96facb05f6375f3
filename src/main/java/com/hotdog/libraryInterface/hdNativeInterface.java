package com.hotdog.libraryInterface;

import android.app.Activity;
import android.content.res.AssetManager;

/**
 * Entry to the native engine library: loads it and hands it what it needs to start.
 */
public class hdNativeInterface
{
	public static void InitializeLibrary(Activity activity, String resourcePath, String storagePath)
	{
		System.loadLibrary("freecell");
		hdSoundPlayer.GetInstance().Init(activity);
		InitNative(activity.getAssets(), resourcePath, storagePath);
	}

	private static native void InitNative(AssetManager assets, String resourcePath, String storagePath);
}
