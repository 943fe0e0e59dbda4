/*
 * Shows the navigation menu as a RecyclerView list. Position 0 is a header with the user's name,
 * email, app version and sign button, and positions 1 onward show menuItems in order. Header data
 * and items are read once from a MenuConfig that must be a MenuConfigImpl. Builder attaches the
 * listeners, each wrapped in a small callback class, and can append a sound-toggle row. Clicks on
 * rows go through dispatchClick, which routes by item id. Clicks in the header go to
 * HamburgerMenuClickHandler, along with a code and this adapter.
 */
package pch.apps.pchsweeps.ui.hamburger_menu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import pch.apps.libraries.ui.widgets.animations.AnimatedButton
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.mvp.domain.use_cases.menu.MenuConfigImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.menu.MenuItemImpl
import pch.apps.pchsweeps.mvp.view.hamburger_menu.MenuConfig
import pch.apps.pchsweeps.mvp.view.hamburger_menu.MenuItem
import unnamed.HamburgerMenuClickHandler

class HamburgerMenuAdapter(config: MenuConfig) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val userName: String
    private val userEmail: String
    private val signedIn: Boolean
    private val versionText: String
    /**
     * Index i of this list is shown at adapter position i + 1, because the header takes position
     * 0.
     */
    val menuItems: MutableList<MenuItem>
    /**
     * -1 means none. Builder sets this to the sound row's index; for example, 4 config items plus
     * sound gives 4.
     */
    var selectedItem = -1
    var pendingIndex = 0
    var itemClickListener: ItemClickListener? = null
    var signButtonListener: SignButtonClickListener? = null
    var secretSpotListener: SecretSpotListener? = null
    var soundToggleListener: SoundToggleListener? = null

    init {
        // This cast throws ClassCastException for any other MenuConfig type; once it passes,
        // config is smart-cast so header and items can be read.
        config as MenuConfigImpl
        config.header.let {
            userName = it.userFullName
            userEmail = it.email
            signedIn = it.isUserSigned
            // A version of "3.2" gives "v3.2". The value always has at least the "v", so the
            // version view is never hidden.
            versionText = "v${it.version}"
        }
        // The items are copied into a mutable list so that Builder.build can append the sound row.
        menuItems = config.items.toMutableList()
    }

    private class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each lookup throws at construction if the inflated layout lacks the id.
         */
        val userNameView: TextView = itemView.findViewById(R.id.tvUserName)!!
        val userEmailView: TextView = itemView.findViewById(R.id.tvUserEmail)!!
        /**
         * The view is looked up as AnimatedButton and stored as its Button supertype.
         */
        val signButton: Button = itemView.findViewById<AnimatedButton>(R.id.btnLock)!!
        val versionView: TextView = itemView.findViewById(R.id.tvVersion)!!
        val secretSpot: View = itemView.findViewById(R.id.vSecretSpot)!!

        init {
            // Completely disabled the sound.
            secretSpot.isSoundEffectsEnabled = false
        }
    }

    private class MenuItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemContainer: RelativeLayout = itemView.findViewById(R.id.item_container)!!
        val titleView: TextView = itemView.findViewById(R.id.title)!!
        val soundIndicator: ImageView = itemView.findViewById(R.id.sound_indicator)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // getItemViewType returns 0 only for position 0, so only the header is inflated from
        // view_menu_header.
        return if (viewType == 0) {
            HeaderViewHolder(inflater.inflate(R.layout.view_menu_header, parent, false))
        } else {
            MenuItemViewHolder(inflater.inflate(R.layout.view_menu_item, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            holder.userNameView.text = userName
            // The trim removes spaces and control characters. A name of "  " therefore counts as
            // empty and hides the view with GONE, so it takes no space.
            holder.userNameView.visibility = if (userName.trim { it <= ' ' }.isEmpty()) View.GONE else View.VISIBLE

            holder.userEmailView.text = userEmail
            holder.userEmailView.visibility = if (userEmail.trim { it <= ' ' }.isEmpty()) View.GONE else View.VISIBLE

            holder.versionView.text = versionText
            holder.versionView.visibility = if (versionText.trim { it <= ' ' }.isEmpty()) View.GONE else View.VISIBLE

            // signedIn is fixed at construction, so the label only changes when a new adapter is
            // built.
            holder.signButton.text = getSignButtonText(holder.itemView.context)

            // The sign button gets code 0 and the secret spot gets code 1, each paired with this
            // adapter.
            holder.signButton.setOnClickListener(HamburgerMenuClickHandler(0, this))
            holder.secretSpot.isSoundEffectsEnabled = false
            holder.secretSpot.setOnClickListener(HamburgerMenuClickHandler(1, this))
        } else if (holder is MenuItemViewHolder) {
            // Subtract 1 to skip the header. The cast throws if an item is not a MenuItemImpl.
            val item = menuItems[position - 1] as MenuItemImpl
            // The listener is set again on each bind because holders are recycled across
            // positions.
            holder.itemView.setOnClickListener { dispatchClick(item.id) }

            holder.titleView.text = item.title

            if (item.isEnabled) {
                holder.soundIndicator.visibility = View.VISIBLE
                holder.soundIndicator.setImageResource(
                    if (item.isHighlighted) R.drawable.ic_hamburger_menu_enable_sound
                    else R.drawable.ic_hamburger_menu_disable_sound
                )
            } else {
                // INVISIBLE keeps the indicator's space, unlike GONE.
                holder.soundIndicator.visibility = View.INVISIBLE
            }

            // Positions 1 to 8 get fixed view ids for the row and its title; other positions match
            // no branch and set no id.
            when(position) {
                1 -> {
                    holder.itemContainer.id = R.id.first_item_container
                    holder.titleView.id = R.id.first_item
                }

                2 -> {
                    holder.itemContainer.id = R.id.second_item_container
                    holder.titleView.id = R.id.second_item
                }

                3 -> {
                    holder.itemContainer.id = R.id.third_item_container
                    holder.titleView.id = R.id.third_item
                }

                4 -> {
                    holder.itemContainer.id = R.id.fourth_item_container
                    holder.titleView.id = R.id.fourth_item
                }

                5 -> {
                    holder.itemContainer.id = R.id.fifth_item_container
                    holder.titleView.id = R.id.fifth_item
                }

                6 -> {
                    holder.itemContainer.id = R.id.sixth_item_container
                    holder.titleView.id = R.id.sixth_item
                }

                7 -> {
                    holder.itemContainer.id = R.id.seventh_item_container
                    holder.titleView.id = R.id.seventh_item
                }

                8 -> {
                    holder.itemContainer.id = R.id.eighth_item_container
                    holder.titleView.id = R.id.eighth_item
                }
            }
        }
    }

    /**
     * The count is the header plus the items, so an empty menu still shows the header (count 1).
     */
    override fun getItemCount(): Int = 1 + menuItems.size

    override fun getItemViewType(position: Int): Int = if (position == 0) 0 else 1

    fun getSignButtonText(context: Context): String {
        return context.getString(if (signedIn) R.string.action_sign_out else R.string.sign_in_button)
    }

    /**
     * Only menu rows call this, with their item id. A null listener does nothing. A listener that
     * is not EnableSoundMenuItemCallback or ItemClickCallback throws on the cast.
     */
    fun dispatchClick(itemCode: Int) {
        // -1 toggles the sound, -2 is an entry without action
        when (itemCode) {
            -1 -> soundToggleListener?.let { (it as EnableSoundMenuItemCallback).callback() }

            -2 -> return

            else -> itemClickListener?.let { (it as ItemClickCallback).callback(itemCode) }
        }
    }

    /**
     * These are empty marker types. The actions live in the wrapper classes, which dispatchClick
     * casts back to.
     */
    interface ItemClickListener

    interface SignButtonClickListener

    interface SecretSpotListener

    interface SoundToggleListener

    /**
     * Builds the adapter with its listeners. The sound row, when enabled, is added last with id -1
     * and is the selected item that setSoundMenuItemChecked updates.
     */
    class Builder(private val config: MenuConfig) {
        /**
         * All four listeners stay null unless their setter is called, and build copies them as
         * they are.
         */
        private var signButtonListener: SignButtonClickListener? = null
        private var secretSpotListener: SecretSpotListener? = null
        private var itemClickListener: ItemClickListener? = null
        private var soundToggleListener: SoundToggleListener? = null
        private var soundItem: MenuItemImpl? = null

        /**
         * Each setter wraps the lambda in its callback class and returns this Builder, so calls
         * can be chained.
         */
        fun setSignButtonClickListener(action: () -> Unit) = apply { signButtonListener = SignButtonCallback(action) }

        fun setSecretSpotListener(action: () -> Unit) = apply { secretSpotListener = SecretSpotCallback(action) }

        fun setItemClickListener(action: (Int) -> Unit) = apply { itemClickListener = ItemClickCallback(action) }

        /**
         * Id -1 sends clicks on this row to soundToggleListener. Calling this again replaces the
         * earlier item and action.
         */
        fun enableSoundMenuItem(title: String, isSoundEnabled: Boolean, action: () -> Unit) = apply {
            soundItem = MenuItemImpl(-1, title, true, isSoundEnabled)
            soundToggleListener = EnableSoundMenuItemCallback(action)
        }

        /**
         * The sound row is appended after the config items, so it is always last. For example, 4
         * items make it index 4, which is adapter position 5.
         */
        fun build() = HamburgerMenuAdapter(config).also { adapter ->
            soundItem?.let {
                adapter.menuItems.add(it)
                adapter.selectedItem = adapter.menuItems.size - 1
            }
            adapter.signButtonListener = signButtonListener
            adapter.secretSpotListener = secretSpotListener
            adapter.itemClickListener = itemClickListener
            adapter.soundToggleListener = soundToggleListener
        }
    }
}
