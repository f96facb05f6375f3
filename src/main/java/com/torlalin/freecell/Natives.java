package com.torlalin.freecell;

import android.content.res.AssetManager;

/**
 * The game's calls into the native engine, loaded by hdNativeInterface.InitializeLibrary.
 */
public class Natives
{
	public static native void OnSurfaceCreated();

	public static native void OnSurfaceChanged(int width, int height);

	public static native void OnDrawFrame();

	public static native void OnTouchEvent(int action, float x, float y);

	public static native void OnGamePause(AssetManager assets);
}
