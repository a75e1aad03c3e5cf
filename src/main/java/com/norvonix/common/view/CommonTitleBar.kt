/*
 * Builds a reusable title bar by inflating a layout with a back icon and a title text, and by
 * default tapping the back icon finishes the hosting Activity.
 */
package com.norvonix.common.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.norvonix.common.R

  class CommonTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : LinearLayout(context, attrs, defStyleAttr) ,
View.OnClickListener{

    private var mBack: ImageView? = null
    private var mTitle: TextView? = null

    init {
        initView()
    }

    /**
     * Runs from init, so both views are found before setBackListener or setTitleText dereference
     * them with !!.
     */
    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_commontitlebar, this)
        mBack = findViewById(R.id.commom_titlebar_back)
        mTitle = findViewById(R.id.commom_titlebar_title)
        mBack!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                (context as Activity).finish()
            }
        })
    }

  /**
   * Replaces the default finish handler, because a view holds only one click listener.
   */
  fun setBackListener(listener : OnClickListener) {
      mBack!!.setOnClickListener(listener)
  }

    fun setTitleText(title: String) {
     mTitle!!.setText(title)
    }

    override fun onClick(v: View) {

    }

}
