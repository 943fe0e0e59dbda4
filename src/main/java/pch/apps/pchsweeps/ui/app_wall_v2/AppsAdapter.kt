/*
 * A RecyclerView adapter that turns a list of AppOffer items into rows with an icon, title,
 * instructions and an offer button. Tapping the button passes the offer's id to the callback given
 * at construction. Icons are loaded through companion wrappers around Picasso. Each wrapper logs
 * the call, checks through DexBridge whether the Picasso SDK is enabled, and brackets the real
 * call with StartTimeStats timing. The wrappers chain in the order with, load, placeholder, error
 * and into, and a null from any step flows on through the later steps.
 */
package pch.apps.pchsweeps.ui.app_wall_v2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator

import pch.apps.libraries.ui.widgets.animations.AnimatedButton
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.mvp.domain.services.app_wall_v2.model.AppOffer

public class AppsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * The list is stored by reference, and both the item count and binding read it directly.
   */
  private val offers: List<AppOffer>
  private val onTapAppListener: (Int) -> Unit

  constructor(appsList: List<AppOffer>, onTapAppListener: (Int) -> Unit) {
    this.offers = appsList
    this.onTapAppListener = onTapAppListener
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // attachToRoot is false because the RecyclerView attaches rows itself; the holder keeps the
    // tap callback.
    return AppHolder(LayoutInflater.from(parent.context).inflate(R.layout.apps_adapter_0033, parent, false), onTapAppListener)
  }

  override fun getItemCount(): Int {
    return offers.size
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // The cast holds because onCreateViewHolder only ever creates AppHolder; viewType is ignored.
    val appHolder = holder as AppHolder
    val offer = offers[position]
    // An empty img skips loading, cancels any pending request and shows the placeholder. The same
    // drawable serves as both placeholder and error image.
    if (offer.img.length > 0) {
      // The nesting runs innermost first: the Picasso instance, then load of the URL, then
      // placeholder, then error, then into the iconIV view.
      requestCreatorInto(requestCreatorError(requestCreatorPlaceholder(picassoLoad(picassoWith(appHolder.view.context), offer.img), R.drawable.apps_adapter_006b), R.drawable.apps_adapter_006b), appHolder.view.findViewById<ImageView>(R.id.iconIV))
    } else {
      val iconView = appHolder.view.findViewById<ImageView>(R.id.iconIV)
      // Cancelling on a recycled row stops an earlier load for another offer from landing in this
      // icon later. The safe call is there because picassoWith returns null while the SDK is
      // disabled.
      picassoWith(appHolder.view.context)?.cancelRequest(iconView)
      iconView.setImageResource(R.drawable.apps_adapter_006b)
    }

    appHolder.view.findViewById<TextView>(R.id.app_title).setText(offer.offerName)

    appHolder.view.findViewById<TextView>(R.id.app_description).setText(offer.instructions)

    val offerButton = appHolder.view.findViewById<AnimatedButton>(R.id.app_offer_button)
    // The listener is replaced on every bind, so a recycled row reports the id of the offer it now
    // shows.
    offerButton.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View?) {
        appHolder.onTapAppListener(offer.offerId)
      }
    })
  }

  /**
   * Holds the row view and the tap callback passed in from the adapter.
   */
  public class AppHolder(v: View, onTapAppListener: (Int) -> Unit) :
      RecyclerView.ViewHolder(v) {
    var view: View = v
    val onTapAppListener: (Int) -> Unit = onTapAppListener
  }

  // Picasso calls wrapped with SafeDK logging and start-time measurement;
  // each returns null (or does nothing) while the Picasso SDK is disabled.
  companion object {
    @JvmStatic
    fun picassoLoad(picasso: Picasso?, path: String?): RequestCreator? {
      Logger.d("Picasso|SafeDK: Call> Lcom/squareup/picasso/Picasso;->load(Ljava/lang/String;)Lcom/squareup/picasso/RequestCreator;")
      // While disabled, the method returns before logging any timing or touching Picasso.
      if (!DexBridge.isSDKEnabled("com.squareup.picasso")) {
        return null
      }
      val startTimeStats = StartTimeStats.getInstance()
      // If the wrapped call throws, stopMeasure is never reached.
      startTimeStats.startMeasure("com.squareup.picasso",
          "Lcom/squareup/picasso/Picasso;->load(Ljava/lang/String;)Lcom/squareup/picasso/RequestCreator;")
      // The !! throws when the SDK is enabled but no Picasso instance was passed in.
      val requestCreator = picasso!!.load(path)
      startTimeStats.stopMeasure("Lcom/squareup/picasso/Picasso;->load(Ljava/lang/String;)Lcom/squareup/picasso/RequestCreator;")
      return requestCreator
    }

    @JvmStatic
    fun picassoWith(context: Context?): Picasso? {
      Logger.d("Picasso|SafeDK: Call> Lcom/squareup/picasso/Picasso;->with(Landroid/content/Context;)Lcom/squareup/picasso/Picasso;")
      if (!DexBridge.isSDKEnabled("com.squareup.picasso")) {
        return null
      }
      val startTimeStats = StartTimeStats.getInstance()
      startTimeStats.startMeasure("com.squareup.picasso",
          "Lcom/squareup/picasso/Picasso;->with(Landroid/content/Context;)Lcom/squareup/picasso/Picasso;")
      // Picasso.with returns the shared Picasso instance for the context.
      val picasso = Picasso.with(context)
      startTimeStats.stopMeasure("Lcom/squareup/picasso/Picasso;->with(Landroid/content/Context;)Lcom/squareup/picasso/Picasso;")
      return picasso
    }

    @JvmStatic
    fun requestCreatorError(requestCreator: RequestCreator?, errorResId: Int): RequestCreator? {
      Logger.d("Picasso|SafeDK: Call> Lcom/squareup/picasso/RequestCreator;->error(I)Lcom/squareup/picasso/RequestCreator;")
      if (!DexBridge.isSDKEnabled("com.squareup.picasso")) {
        return null
      }
      val startTimeStats = StartTimeStats.getInstance()
      startTimeStats.startMeasure("com.squareup.picasso",
          "Lcom/squareup/picasso/RequestCreator;->error(I)Lcom/squareup/picasso/RequestCreator;")
      // Sets the drawable shown when the load fails.
      val result = requestCreator!!.error(errorResId)
      startTimeStats.stopMeasure("Lcom/squareup/picasso/RequestCreator;->error(I)Lcom/squareup/picasso/RequestCreator;")
      return result
    }

    @JvmStatic
    fun requestCreatorInto(requestCreator: RequestCreator?, target: ImageView?) {
      Logger.d("Picasso|SafeDK: Call> Lcom/squareup/picasso/RequestCreator;->into(Landroid/widget/ImageView;)V")
      if (!DexBridge.isSDKEnabled("com.squareup.picasso")) {
        // With the SDK disabled, no request is issued and the ImageView keeps whatever it already
        // shows.
        return
      }
      val startTimeStats = StartTimeStats.getInstance()
      startTimeStats.startMeasure("com.squareup.picasso",
          "Lcom/squareup/picasso/RequestCreator;->into(Landroid/widget/ImageView;)V")
      // The load is started asynchronously into the target view.
      requestCreator!!.into(target)
      startTimeStats.stopMeasure("Lcom/squareup/picasso/RequestCreator;->into(Landroid/widget/ImageView;)V")
    }

    @JvmStatic
    fun requestCreatorPlaceholder(requestCreator: RequestCreator?, placeholderResId: Int): RequestCreator? {
      Logger.d("Picasso|SafeDK: Call> Lcom/squareup/picasso/RequestCreator;->placeholder(I)Lcom/squareup/picasso/RequestCreator;")
      if (!DexBridge.isSDKEnabled("com.squareup.picasso")) {
        return null
      }
      val startTimeStats = StartTimeStats.getInstance()
      startTimeStats.startMeasure("com.squareup.picasso",
          "Lcom/squareup/picasso/RequestCreator;->placeholder(I)Lcom/squareup/picasso/RequestCreator;")
      // Sets the drawable shown while the load is in progress.
      val result = requestCreator!!.placeholder(placeholderResId)
      startTimeStats.stopMeasure("Lcom/squareup/picasso/RequestCreator;->placeholder(I)Lcom/squareup/picasso/RequestCreator;")
      return result
    }
  }
}
