/*
 * Hosts the Unity runtime as the activity's only view and forwards each lifecycle and memory
 * callback to the UnityPlayer, so the engine starts, pauses, resumes, stops and quits with the
 * activity. Key, touch and generic motion events that no view handles are injected straight into
 * the player. dispatchKeyEvent injects ACTION_MULTIPLE events itself. onCreate must create the
 * player before any other callback uses the protected unityPlayer field.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

public class UnityPlayerActivity extends Activity 
{
	protected UnityPlayer unityPlayer;

	// Setup activity layout
	@Override protected void onCreate (Bundle savedInstanceState)
	{
		// Must come before content is set, since window features cannot be requested after
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		unityPlayer = new UnityPlayer(this);
		setContentView(unityPlayer);
		unityPlayer.requestFocus();
	}
	
	/**
	 * Stores the new intent so later getIntent calls return it rather than the one that launched
	 * the activity.
	 */
	@Override protected void onNewIntent (Intent intent)
	{
		setIntent(intent);
	}

	@Override protected void onDestroy ()
	{
		unityPlayer.quit();		
		super.onDestroy();
	}

	// Pause Unity
	@Override protected void onPause()
	{
		super.onPause();
		unityPlayer.pause();
	}

	// Resume Unity
	@Override protected void onResume()
	{
		super.onResume();
		unityPlayer.resume();
	}

	// Start Unity
	@Override protected void onStart()
	{
		super.onStart();
		unityPlayer.start();
	}

	// Stop Unity
	@Override protected void onStop()
	{
		super.onStop();
		unityPlayer.stop();
	}

	// Low Memory Unity
	@Override public void onLowMemory()
	{
		super.onLowMemory();
		unityPlayer.lowMemory();
	}

	// Trim Memory Unity
	@Override public void onTrimMemory(int level)
	{
		super.onTrimMemory(level);

		// Only the running-critical trim level is passed on as low memory; milder levels are
		// ignored.
		if (level == TRIM_MEMORY_RUNNING_CRITICAL)
		{
			unityPlayer.lowMemory();
		}
	}
    
	@Override public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		unityPlayer.configurationChanged(newConfig);
	}

	// Notify Unity of the focus change.
	@Override public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		unityPlayer.windowFocusChanged(hasFocus);
	}

	// Force event injection by overriding dispatchKeyEvent().
	@Override public boolean dispatchKeyEvent(KeyEvent event)
	{
		// ACTION_MULTIPLE events, which carry repeated or character input, go straight to the
		// player; other key events follow normal dispatch and reach onKeyDown and onKeyUp below.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return unityPlayer.injectEvent(event);
		return super.dispatchKeyEvent(event);
	}

	// Pass any events not handled by (unfocused) views straight to UnityPlayer
	@Override public boolean onKeyUp(int keyCode, KeyEvent event)     { return unityPlayer.injectEvent(event); }
	/**
	 * MainActivity overrides this method, so there its back-key handling replaces this injection.
	 */
	@Override public boolean onKeyDown(int keyCode, KeyEvent event)   { return unityPlayer.injectEvent(event); }
	@Override public boolean onTouchEvent(MotionEvent event)          { return unityPlayer.injectEvent(event); }
	/*API12*/ public boolean onGenericMotionEvent(MotionEvent event)  { return unityPlayer.injectEvent(event); }
}
