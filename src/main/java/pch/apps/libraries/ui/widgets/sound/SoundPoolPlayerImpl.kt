/*
 * Plays Android sound resources through one SoundPool, with each sound keyed by its resource id.
 * Callers preload ids, which are posted to a background handler thread that calls load and records
 * a SoundTrack. When the pool reports a finished load, the sample-to-resource map finds the track
 * and fires its one-time preload listener. Play, stop and mute act on the tracks map and on the
 * last stream id each play stored, and volume drops to zero when sound is disabled. release tears
 * down the pool, the thread and the pending runnables, and a later preloadSounds rebuilds them.
 */
package pch.apps.libraries.ui.widgets.sound

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.SparseArray
import android.util.SparseIntArray
import pch.apps.pchsweeps.mvp.domain.SoundPlayerControllerImpl
import pch.apps.pchsweeps.utils.AppPrefImpl
import timber.log.Timber
import java.util.Collections

//------------------------------------------------------------------------------------------------------------//
// CLASS                                                                                                      //
//------------------------------------------------------------------------------------------------------------//

class SoundPoolPlayerImpl private constructor(
	context: Context,
	private val controller: SoundPlayerController,
) : SoundPlayer {

//------------------------------------------------------------------------------------------------------------//
// DEFINITIONS                                                                                                 //
//------------------------------------------------------------------------------------------------------------//

	private val context: Context = context.applicationContext
	/**
	 * This is null after release; preloadSounds creates a new pool, while play, pause and resume
	 * do nothing until then.
	 */
	private var soundPool: SoundPool? = null
	/**
	 * Keyed by resource id, and synchronized on itself in the load, unload, release and
	 * load-complete paths.
	 */
	private val tracks = SparseArray<SoundTrack>()
	/**
	 * Maps the sample id returned by SoundPool.load back to the resource id so the load-complete
	 * callback can find its track; a missing key reads as 0.
	 */
	private val streamIdToResId = SparseIntArray()
	/**
	 * Every runnable from createPlayRunnable is kept here so release can mark it cancelled, even
	 * if it already sits in a handler queue.
	 */
	private val pendingRunnables: MutableList<SoundRunnable> = Collections.synchronizedList(ArrayList())
	/**
	 * Holds the controller flag as read at construction; isPlayable needs both this and the
	 * current controller flag.
	 */
	var soundEnabled = false

	/**
	 * A single background thread and its handler run preloadSound so load calls leave the caller's
	 * thread; both are null after release.
	 */
	private var workerThread: HandlerThread? = null
	private var workerHandler: Handler? = null

//------------------------------------------------------------------------------------------------------------//
// CONSTRUCTOR                                                                                                //
//------------------------------------------------------------------------------------------------------------//

	init {
		// This is a smart cast: a controller of any other type throws ClassCastException here, so
		// construction fails.
		controller as SoundPlayerControllerImpl
		soundEnabled = controller.isSoundEnabled
		soundPool = createSoundPool()
		ensureWorkerThread()
	}

//------------------------------------------------------------------------------------------------------------//
// METHODS                                                                                                   //
//------------------------------------------------------------------------------------------------------------//

	fun isSoundEnabled(): Boolean {
		controller as SoundPlayerControllerImpl
		return controller.isSoundEnabled
	}

	/**
	 * autoPause pauses every active stream, and resume continues those same streams.
	 */
	fun pause() {
		soundPool?.autoPause()
	}

	fun release() {
		Timber.d("Releasing sound.")
		synchronized(tracks) {
			tracks.clear()
			streamIdToResId.clear()
		}
		Timber.d("releaseSoundPool!!!")
		soundPool?.release()
		soundPool?.setOnLoadCompleteListener(null)
		soundPool = null
		// Marking a runnable cancelled makes it return without playing if it is already posted
		// somewhere.
		for (runnable in pendingRunnables) {
			runnable.cancelled = true
		}
		pendingRunnables.clear()
		workerHandler?.removeCallbacksAndMessages(null)   // cancel any queued preloadSound() tasks
		// quitSafely lets a running preload finish but drops later messages; nulling both fields
		// lets ensureWorkerThread start a fresh thread.
		workerThread?.quitSafely()
		workerThread = null
		workerHandler = null
	}

	fun resume() {
		soundPool?.autoResume()
	}

	private fun ensureWorkerThread() {
		if (workerThread == null) {
			// The thread is started before its looper is read below.
			workerThread = HandlerThread("SoundWorkerThread").also { it.start() }
		}
		if (workerHandler == null) {
			workerHandler = Handler(workerThread!!.looper)
		}
	}

//------------------------------------------------------------------------------------------------------------//
// FUNCTIONS                                                                                                   //
//------------------------------------------------------------------------------------------------------------//

	fun toggleSound() {
		// Writes the opposite of the controller's current flag to the sound_enabled preference;
		// commit writes synchronously.
		controller as SoundPlayerControllerImpl
		(controller.preferences as AppPrefImpl).let { sp ->
			if (isSoundEnabled()) {
				sp.editor.putBoolean("sound_enabled", false).commit()
			} else {
				sp.editor.putBoolean("sound_enabled", true).commit()
			}
		}
	}

	/**
	 * When this is false, play calls still start streams, but at zero volume.
	 */
	val isPlayable: Boolean
		get() {
			controller as SoundPlayerControllerImpl
			return controller.isSoundEnabled && soundEnabled
		}

	/**
	 * Ids without a track are skipped; each found sample is unloaded and its track dropped, so a
	 * later preload loads it again.
	 */
	fun unloadSounds(ids: IntArray) {
		synchronized(tracks) {
			for (id in ids) {
				val track = tracks[id]
				if (track != null) {
					soundPool?.unload(track.soundId)
					tracks.remove(id)
				}
			}
		}
	}

	/**
	 * Only the stream saved by the latest playTrack for this id is stopped, since each play
	 * overwrites streamId.
	 */
	fun stopSound(id: Int) {
		if (tracks.indexOfKey(id) < 0) {
			return
		}
		val track = tracks[id]
		if (track != null) {
			Timber.d("Stopping sound %s with realId %s and streamID %s", id, track.soundId, track.streamId)
			soundPool?.stop(track.streamId)
		}
	}

	fun playSound(id: Int) {
		playTrack(id, resolveVolume(1f), false)
	}

	fun playSoundLooped(id: Int) {
		playTrack(id, resolveVolume(1f), true)
	}

	fun stopSounds(ids: IntArray) {
		for (id in ids) {
			stopSound(id)
		}
	}

	/**
	 * Uses media usage with the legacy music stream, and at most six streams play at once.
	 */
	private fun createSoundPool(): SoundPool {
		val attrs = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
			.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
			.setLegacyStreamType(AudioManager.STREAM_MUSIC)
			.build()
		val pool = SoundPool.Builder()
			.setAudioAttributes(attrs)
			.setMaxStreams(6)
			.build()
		// For example, if load returned sample 3 for resource R, the map gives R, and R's listener
		// gets onPreloaded(R, status == 0) and is then cleared, so it fires once.
		pool.setOnLoadCompleteListener(object : SoundPool.OnLoadCompleteListener {
			override fun onLoadComplete(
				pool: SoundPool,
				sampleId: Int,
				status: Int,
			) {
				synchronized(tracks) {
					val resId = streamIdToResId[sampleId]
					if (resId != 0) {
						val track = tracks[resId]
						if (track != null) {
							track.listener?.onPreloaded(resId, status == 0)     // 0 = success
							track.listener = null
						}
					}
				}
				Timber.d("Finished loading  %s %s.", sampleId, if (status == 0) "and loaded" else "with error")
			}
		})
		return pool
	}

	fun preloadSounds(ids: IntArray): Int {
		return preloadSounds(ids, null)
	}

	/**
	 * Returns how many ids were posted for loading. For example, ids [a, b, c] with b loaded posts
	 * a and c, calls the listener at once on the caller's thread with (b, true), and returns 2.
	 */
	fun preloadSounds(ids: IntArray, listener: SoundPlayer.SoundPreloadListener?): Int {
		if (soundPool == null) {
			Timber.d("there was a call to releaseSound method, so we need to set create a new soundPool")
			soundPool = createSoundPool()
		}

		var started = 0
		for (id in ids) {
			val alreadyLoaded = synchronized(tracks) { tracks.indexOfKey(id) >= 0 }
			if (!alreadyLoaded) {
				// An id listed twice in one call is posted twice, because loading has not run yet;
				// the worker's own check then catches the second one.
				ensureWorkerThread()
				workerHandler!!.post { preloadSound(id, listener) }
				started++
			} else {
				Timber.d("Sound %s already loaded", id)
				listener?.onPreloaded(id, true)
			}
		}
		return started
	}

	/**
	 * Runs on the worker thread; a duplicate reports success on the main thread, and otherwise the
	 * listener waits for the load-complete callback.
	 */
	private fun preloadSound(id: Int, listener: SoundPlayer.SoundPreloadListener?) {
		Timber.d("Pre-loading sound %s", id)
		synchronized(tracks) {
			if (tracks.indexOfKey(id) >= 0) {
				Timber.d("Sound %s already loaded", id)
				listener?.let { Handler(Looper.getMainLooper()).post { it.onPreloaded(id, true) } }
				return
			}
			val track = SoundTrack()
			// The returned sample id becomes playable only after its load completes.
			track.soundId = soundPool!!.load(context, id, 1)
			track.listener = listener
			tracks.put(id, track)
			streamIdToResId.put(track.soundId, id)
		}
	}

	/**
	 * Needs a live pool and a track for id. A loopCount of -1 repeats until stopped, and 0 plays
	 * once. The new stream id is stored for stopSound and setMuted.
	 */
	fun playTrack(id: Int, volume: Float, loop: Boolean) {
		if (soundPool == null || tracks.indexOfKey(id) < 0) {
			Timber.d("Sound %s not available", id)
			return
		}
		var volume = volume
		if (!isPlayable) {
			volume = 0f
		}
		val track = tracks[id]
		val soundId = track!!.soundId
		val loopCount = if (loop) -1 else 0
		Timber.d("Playing sound %s with given id %s", id, soundId)
		track.streamId = soundPool!!.play(soundId, volume, volume, 1, loopCount, 1f)
		Timber.d("Sound %s was given new stream id %s", id, track.streamId)
	}

	/**
	 * Volume is resolved when the runnable runs, not here, and the runnable never loops.
	 */
	fun createPlayRunnable(id: Int, volume: Float): Runnable {
		val run = SoundRunnable(id, volume)
		pendingRunnables.add(run)
		return run
	}

	fun resolveVolume(volume: Float): Float {
		return if (!isPlayable) 0f else volume
	}

	/**
	 * Sets a gain of 0 or 1 on the latest stream of each id that has a track.
	 */
	fun setMuted(muted: Boolean, ids: IntArray) {
		val gain = if (muted) 0f else 1f
		for (id in ids) {
			if (tracks.indexOfKey(id) >= 0) {
				val track = tracks[id]
				soundPool!!.setVolume(track.streamId, gain, gain)
			}
		}
	}

//------------------------------------------------------------------------------------------------------------//
// COMPANION                                                                                                 //
//------------------------------------------------------------------------------------------------------------//

	private class SoundTrack {
		/**
		 * This is the sample id from load.
		 */
		var soundId = 0
		/**
		 * This is the stream id from the most recent play, and it stays 0 until the first play.
		 */
		var streamId = 0
		/**
		 * Pending until the load-complete callback calls it once and clears it.
		 */
		var listener: SoundPlayer.SoundPreloadListener? = null
	}

	/**
	 * Declared inner so that it can call playTrack on this player.
	 */
	private inner class SoundRunnable(var soundId: Int, var volume: Float) : Runnable {
		var cancelled = false
		override fun run() {
			if (cancelled) {
				return
			}
			playTrack(soundId, resolveVolume(volume), false)
		}
	}

	companion object {

		/**
		 * This is the only way to build a player, since the constructor is private.
		 */
		fun create(context: Context, controller: SoundPlayerController): SoundPlayer {
			return SoundPoolPlayerImpl(context, controller)
		}
	}
}
