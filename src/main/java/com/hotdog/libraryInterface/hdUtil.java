package com.hotdog.libraryInterface;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

import java.io.File;

/**
 * Paths and screen settings the activity needs before the native library starts.
 */
public class hdUtil
{
	// The app's private files folder, where the engine keeps its resources.
	public static String GetExtractPath(Context context)
	{
		return context.getFilesDir().getAbsolutePath();
	}

	// The engine's own folder inside the files folder. It is not created here.
	public static String GetSystemStoragePath(Context context)
	{
		return GetExtractPath(context) + File.separator + "storage";
	}

	// Full screen, and the screen is kept on while the game is shown.
	public static void SetDefaultScreenMode(Activity activity)
	{
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
}
