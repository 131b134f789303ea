/*
 * Shows a single main-screen tab: the view inflates an icon and a title into itself and fills them
 * from a MainTab value.
 */
package com.soldelor.ichampclient.widget2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.data.enums.MainTab

class MainTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    RelativeLayout(context, attrs, defStyle) {

    private val ivIcon: ImageView
    private val tvTitle: TextView

    init {
        // Inflating with this as root attaches the layout and returns this, so findViewById
        // searches its children.
        val view = LayoutInflater.from(context).inflate(R.layout.view_new_main_tab, this)
        ivIcon = view.findViewById(R.id.ivIcon)
        tvTitle = view.findViewById(R.id.tvName)
    }

    /**
     * Nothing sets the icon or title until this is called.
     */
    fun setResource(mainTab: MainTab) {
        ivIcon.setImageResource(mainTab.tabImageRes)
        tvTitle.setText(mainTab.tabTitle)
    }
}
