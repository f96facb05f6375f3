package com.torlalin.freecell;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The native game view: a GLES 2 surface whose renderer and touches are handed to the engine on
 * the GL thread.
 */
public class hdSurfaceView extends GLSurfaceView implements GLSurfaceView.Renderer
{
	// Set once the engine has its surface; FreeCell.onPause pauses the engine only after that.
	public static boolean m_bInitialized = false;

	public hdSurfaceView(Context context)
	{
		super(context);
		setEGLContextClientVersion(2);
		setRenderer(this);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		Natives.OnSurfaceCreated();
		m_bInitialized = true;
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height)
	{
		Natives.OnSurfaceChanged(width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl)
	{
		Natives.OnDrawFrame();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		final int action = event.getActionMasked();
		final float x = event.getX();
		final float y = event.getY();
		queueEvent(new Runnable() {
			@Override
			public void run()
			{
				Natives.OnTouchEvent(action, x, y);
			}
		});
		return true;
	}
}
