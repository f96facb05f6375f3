/*
 * Hosts the game: onCreate resolves resource and storage paths, creates the storage directory,
 * initializes the native library with both paths, sets an hdSurfaceView as content and starts
 * GBAdManager. onPause blocks until the view has run a queued marker task before pausing native
 * code, sound and ads, and onResume resumes the view and ads. Static fields share the activity,
 * the paths and a back-key flag.
 */
package com.torlalin.freecell;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.hotdog.libraryInterface.hdNativeInterface;
import com.hotdog.libraryInterface.hdSoundPlayer;
import com.hotdog.libraryInterface.hdUtil;

import java.io.File;

public class FreeCell extends AppCompatActivity {
	public static FreeCell instance = null;
	public GBAdManager m_adManager = null;
	public hdSurfaceView m_hdSurfaceView;
	private boolean mPaused = false;
	public static String mResourcePath;
	public static String mFilePath;
	public static boolean m_bBackKeyPressed = false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mResourcePath = hdUtil.GetExtractPath(this);
		mFilePath = hdUtil.GetSystemStoragePath(this);

		File file = new File(mFilePath);
		// mkdir makes only the last path level; if it fails, onCreate returns before instance, the
		// view and the ad manager exist, which onPause and onResume allow for.
		if (!file.exists())
		{
			if (!file.mkdir())
			{
				//the storage directory could not be created
				return;
			}
		}

		instance = this;


		hdUtil.SetDefaultScreenMode(this);
        InitLibrary();
		SetHdSurfaceView();

		onConfigurationChanged(Resources.getSystem().getConfiguration());


		m_adManager = new GBAdManager(this);

        
		return;
	}
	
	private void InitLibrary()
	{
		hdNativeInterface.InitializeLibrary(this, mResourcePath, mFilePath);
	}

	private void SetHdSurfaceView()
	{
		setContentView(m_hdSurfaceView = new hdSurfaceView(this));
	}

	@Override
	protected void onPause()
	{
		// onCreate returned early: there is no view to pause or wait on.
		if (m_hdSurfaceView == null)
		{
			super.onPause();
			return;
		}

		// The one-element array is both the flag the anonymous Runnable writes and the monitor
		// used for wait and notify.
		final boolean is_pauseing[] = new boolean[1];
		synchronized (m_hdSurfaceView)
		{
			m_hdSurfaceView.onPause();
			m_hdSurfaceView.queueEvent(new Runnable() {
				@Override
				public final void run()
						{
							synchronized(is_pauseing)
							{
								is_pauseing[0] = true;
								is_pauseing.notify();
							}
						}
			});
		}

		synchronized (is_pauseing)
		{
			// The loop covers a task that ran before wait was reached and spurious wakeups; an
			// interrupt is swallowed and the wait resumes.
			while (!is_pauseing[0])
			{
				try
				{
					is_pauseing.wait();
				}
				catch (InterruptedException e)
				{
				}
			}
		}

		if (hdSurfaceView.m_bInitialized)
		{
			Natives.OnGamePause(getApplicationContext().getAssets());
			hdSoundPlayer.GetInstance().OnGamePause();
		}

		if (m_adManager != null) m_adManager.OnPause();
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		if (m_hdSurfaceView != null)
			m_hdSurfaceView.onResume();
		if(m_adManager != null) m_adManager.OnResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back only sets the static flag for other code to poll and returns false without calling
		// super; other keys go to super and are always reported as handled.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			m_bBackKeyPressed = true;
			return false;
		}

		super.onKeyDown(keyCode, event);
		return true;
	}


	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		super.onKeyUp(keyCode, event);

		switch (keyCode)
		{
			case KeyEvent.KEYCODE_VOLUME_UP:
				hdSoundPlayer.GetInstance().SetMediaVolumeUp();
				return true;

			case KeyEvent.KEYCODE_VOLUME_DOWN:
				hdSoundPlayer.GetInstance().SetMediaVolumeDown();
				return true;
		}
		return false;
	}
}
