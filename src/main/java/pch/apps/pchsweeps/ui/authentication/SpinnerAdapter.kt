package pch.apps.pchsweeps.ui.authentication

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.model.SpinnerItem

/**
 * Position 0 acts as a hint row. It is disabled and shown grey in the drop-down.
 */
class SpinnerAdapter(context: Context, var valuesList: List<SpinnerItem>) : BaseAdapter() {

    val context: Context
    private val mInflater: LayoutInflater

    init {
        this.context = context
        mInflater = LayoutInflater.from(context)
    }

    // get count of item list
    override fun getCount(): Int {
        return valuesList.size
    }

    // get position to item
    override fun getItem(position: Int): Any {
        return valuesList[position]
    }

    // get item id from position
    override fun getItemId(position: Int): Long {
        // Every item reports id 0, so ids cannot tell items apart.
        return 0
    }

    // get view for each item
    // if you want to make a click event for item use view.setOnClickListener in here
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        // get a view
        val itemRowHolder: ItemRowHolder
        val view: View
        // Recycled rows reuse the holder kept in the tag, so a tag set at inflation must always be
        // an ItemRowHolder.
        if (convertView == null) {
            view = mInflater.inflate(R.layout.view_header_spinner_item, parent, false)
            itemRowHolder = ItemRowHolder(view)
            view.tag = itemRowHolder
        } else {
            view = convertView
            itemRowHolder = convertView.tag as ItemRowHolder
        }

        // get the item
        val player = valuesList.get(position)

        // bind data
        itemRowHolder.titleView.text = player.displayName


        // return view
        return view

    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // BaseAdapter builds the drop-down row through getView, so the same layout and tvSomething
        // are present.
        val view = super.getDropDownView(position, convertView, parent)

        val tv = view.findViewById<View>(R.id.tvSomething)!! as TextView
        // Both branches set the colour because a recycled row keeps its previous colour.
        if(position == 0){
            // Set the hint text color gray
            tv.setTextColor(Color.GRAY);
        } else {
            tv.setTextColor(Color.BLACK);
        }
        return view
    }


    override fun isEnabled(position: Int): Boolean {
        if(position == 0) {
            // Disable the first item from Spinner
            // First item will be use for hint
          return false
        }
        else {
            return true
        }
    }

    private class ItemRowHolder(view: View?) {

        val titleView: TextView

        init {
            // A null view makes this cast throw.
            titleView = view?.findViewById<View>(R.id.tvSomething)!! as TextView
        }
    }

}
