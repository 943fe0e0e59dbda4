/*
 * Shows a non-cancelable, title-less loading dialog whose content is a freshly built
 * BalloonLoaderLayout, either at once or after a delay posted to a Handler. The activity is
 * reached through a weak reference to the ActivityHandler, so creating, showing and dismissing all
 * do nothing once that reference has been cleared. show() only acts while the dialog is not
 * already showing. dismiss() stops the loader's handler messages, view animations and animator
 * sets before closing the dialog, and then removes any pending delayed show, so a dismiss that
 * comes before the delay runs out keeps the dialog from appearing.
 */
package pch.apps.pchsweeps.utils

import android.app.Dialog
import android.os.Handler
import android.view.Window
import android.widget.ImageView

import java.lang.ref.WeakReference

import pch.apps.libraries.ui.R
import pch.apps.libraries.ui.widgets.BalloonLoaderLayout
import pch.apps.pchsweeps.dagger.util.ActivityHandler

import timber.log.Timber

class PCHAppProgressDialogImpl constructor(activityHandler: ActivityHandler): PCHAppProgressDialog{

    var handler: Handler?

    private var shouldShow = true

    var showRunnable: Runnable?

    var dialog: Dialog? = null

    private var balloonLoader: BalloonLoaderLayout? = null

    private val activityHandlerRef = WeakReference(activityHandler)

    init{
        // The no-argument Handler binds to the Looper of the constructing thread, so the delayed
        // show runs on that thread, and construction needs a thread that has a Looper.
        handler = Handler()
        // One Runnable instance is kept so that dismiss can remove exactly what showDelayed
        // posted.
        showRunnable = Runnable { show() }
        createDialog()
    }

    override fun showDelayed(delayMillis: Long) {
        // Each call posts another callback; for example, two calls with 500 and 800 ms run show
        // twice, and the second call does nothing while the dialog is still showing.
        showRunnable?.let { handler?.postDelayed(it, delayMillis) }
    }

    /**
     * Leaves dialog null when the ActivityHandler is gone; show calls this again to retry.
     */
    private fun createDialog(){
        val activityHandler = activityHandlerRef.get()
        if(activityHandler != null){
            // Dialog theme style resource
            dialog = Dialog(activityHandler.activity, R.style.pchapp_progress_dialog_impl_00dc)
            dialog!!.setCancelable(false)
            dialog!!.setCanceledOnTouchOutside(false)
            // Android requires window features to be requested before content is set, so this has
            // to stay ahead of the setContentView call in show.
            dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun show() {
        if(shouldShow){
            if(dialog == null){
                createDialog()
            }
            if(dialog != null) {
                // Content is only replaced while the dialog is hidden, so repeated show calls
                // never rebuild a visible loader.
                if (!dialog!!.isShowing) {
                    if(balloonLoader != null) {
                        balloonLoader = null
                    }
                    val activityHandler = activityHandlerRef.get()
                    if (activityHandler != null) {
                        // Each show builds a new loader and sets it as the content, replacing the
                        // view from any earlier show.
                        balloonLoader = BalloonLoaderLayout(activityHandler.activity!!)
                        dialog!!.setContentView(balloonLoader!!)
                        dialog!!.show()
                    }
                }
            }
        }
    }

    override fun dismiss() {
        if(dialog != null && dialog!!.isShowing){
            // If the ActivityHandler has been cleared, this branch is skipped, so neither the
            // loader teardown nor the dialog dismiss below takes place.
            if(activityHandlerRef.get() != null){
                if(balloonLoader != null){
                    // Passing null removes every pending callback and message on the loader's
                    // handler.
                    balloonLoader!!.handler?.removeCallbacksAndMessages(null)
                    balloonLoader!!.handler = null
                    if(balloonLoader!!.balloons != null && !balloonLoader!!.balloons!!.isEmpty()){
                        for(i in 0 until balloonLoader!!.balloons!!.size){
                            if(balloonLoader!!.balloons!![i].animation != null){
                                balloonLoader!!.balloons!![i].animation?.cancel()
                                balloonLoader!!.balloons!![i].clearAnimation()
                                balloonLoader!!.balloons!!.clear()
                                balloonLoader!!.balloons = null
                                break
                            }
                        }
                    }

                    // findViewById returns null when the id is not in the loader's view tree,
                    // which the null check below covers.
                    val dot1 = balloonLoader!!.findViewById<ImageView>(R.id.animated_dot1)

                    if(dot1 != null && dot1.animation != null){
                        Timber.d("Clearing Dot1")
                        dot1.animation?.cancel()
                        dot1.clearAnimation()
                    }

                    val dot2 = balloonLoader!!.findViewById<ImageView>(R.id.animated_dot2)

                    if(dot2 != null && dot2.animation != null){
                        Timber.d("Clearing Dot2")
                        dot2.animation?.cancel()
                        dot2.clearAnimation()
                    }

                    val dot3 = balloonLoader!!.findViewById<ImageView>(R.id.animated_dot3)

                    if(dot3 != null && dot3.animation != null){
                        Timber.d("Clearing Dot3")
                        dot3.animation?.cancel()
                        dot3.clearAnimation()
                    }


                    if(balloonLoader!!.loadingSet != null){
                        // Listeners are removed before cancel, because cancel and end notify
                        // listeners, so no listener code runs during the teardown.
                        for(j in 0 until balloonLoader!!.loadingSet!!.childAnimations.size){
                            balloonLoader!!.loadingSet!!.childAnimations[j].removeAllListeners()
                            balloonLoader!!.loadingSet!!.childAnimations[j].cancel()
                        }
                        balloonLoader!!.loadingSet!!.removeAllListeners()
                        balloonLoader!!.loadingSet!!.end()
                        balloonLoader!!.loadingSet!!.cancel()
                        balloonLoader!!.loadingSet = null
                    }

                    if(balloonLoader!!.leftWaveSet != null){
                        for(j in 0 until balloonLoader!!.leftWaveSet!!.childAnimations.size){
                            balloonLoader!!.leftWaveSet!!.childAnimations[j].removeAllListeners()
                            balloonLoader!!.leftWaveSet!!.childAnimations[j].cancel()
                        }
                        balloonLoader!!.leftWaveSet!!.removeAllListeners()
                        balloonLoader!!.leftWaveSet!!.end()
                        balloonLoader!!.leftWaveSet!!.cancel()
                        balloonLoader!!.leftWaveSet = null
                    }

                    if(balloonLoader!!.rightWaveSet != null){
                        for(j in 0 until balloonLoader!!.rightWaveSet!!.childAnimations.size){
                            balloonLoader!!.rightWaveSet!!.childAnimations[j].removeAllListeners()
                            balloonLoader!!.rightWaveSet!!.childAnimations[j].cancel()
                        }
                        balloonLoader!!.rightWaveSet!!.removeAllListeners()
                        balloonLoader!!.rightWaveSet!!.end()
                        balloonLoader!!.rightWaveSet!!.cancel()
                        balloonLoader!!.rightWaveSet = null
                    }

                    // Dropping the reference makes the next show build a new loader.
                    balloonLoader = null
                }

                dialog!!.dismiss()
            }
        }

        // This runs whether or not the dialog was showing, so a delayed show that is still pending
        // gets cancelled.
        showRunnable?.let { handler?.removeCallbacks(it) }
    }
}
