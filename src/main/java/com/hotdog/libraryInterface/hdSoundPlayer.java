/*
 * Keeps one lazily created player that owns a SoundPool and the system AudioManager. Init must run
 * before OnGamePause or either volume method, because those use the fields Init fills. Each volume
 * call moves the music stream by one step and shows the system volume bar.
 */
package com.hotdog.libraryInterface;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * Plays the game's sounds and steps the media volume. One instance, initialized with the
 * activity by hdNativeInterface.InitializeLibrary.
 */
public class hdSoundPlayer
{
	private static hdSoundPlayer m_instance = null;
	private SoundPool m_soundPool;
	private AudioManager m_audioManager;

	public static hdSoundPlayer GetInstance()
	{
		if (m_instance == null)
			m_instance = new hdSoundPlayer();
		return m_instance;
	}

	public void Init(Context context)
	{
		m_audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// A repeated Init takes a fresh AudioManager but keeps the pool it already built.
		if (m_soundPool == null)
			m_soundPool = new SoundPool.Builder().build();
	}

	public void OnGamePause()
	{
		m_soundPool.autoPause();
	}

	public void SetMediaVolumeUp()
	{
		m_audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
	}

	public void SetMediaVolumeDown()
	{
		m_audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
	}
}
