package com.soldelor.ichampclient.frag.comment

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.dao.comment.CommentDelegate

/**
 * The header over a content's comment list: the comment count and the newest (order key 0) /
 * popular (1) switch, which reloads the list through CommentDelegate; in save mode, where the
 * comments are not listed, a notice instead.
 */
class ViewCommentLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val pad = (12 * resources.displayMetrics.density).toInt()
    private val countView = TextView(context).apply { setTypeface(typeface, Typeface.BOLD) }
    /**
     * The list index is the order key: 0 newest, 1 popular. A switch added to the list gets the
     * next key.
     */
    private val orderViews = listOf(R.string.comment_order_new, R.string.comment_order_like).mapIndexed { key, res ->
        TextView(context).apply {
            setText(res)
            setPadding(pad, 0, 0, 0)
            setOnClickListener { selectOrder(key) }
        }
    }
    private var delegate: CommentDelegate? = null
    private var saveMode = false

    init {
        gravity = Gravity.CENTER_VERTICAL
        setPadding(pad, pad, pad, pad)
        // The count takes all width the switches leave, pushing them to the end.
        addView(countView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        orderViews.forEach { addView(it) }
    }

    /** The flags say how the host shows its content; the header is the same for each. */
    fun initDelegate(delegate: CommentDelegate?, isJoin: Boolean, isNewUI: Boolean, isAnswerExpectation: Boolean, isPushSend: Boolean) {
        this.delegate = delegate
    }

    fun setCommentDefaultMode(count: Int, isCommunity: Boolean, orderKey: Int) {
        saveMode = false
        orderViews.forEach { it.visibility = VISIBLE }
        setCommentCount(count)
        getCommentFilterUpdate(orderKey)
    }

    fun setCommentSaveMode() {
        // Set first so setCommentCount leaves the notice in place until default mode is set again.
        saveMode = true
        countView.setText(R.string.comment_save_notice)
        orderViews.forEach { it.visibility = GONE }
    }

    /** Marks orderKey's switch as the order shown. */
    fun getCommentFilterUpdate(orderKey: Int) {
        // Switches not selected dim to 40% opacity; a key outside 0..1 dims both.
        orderViews.forEachIndexed { key, view -> view.alpha = if (key == orderKey) 1f else 0.4f }
    }

    fun setCommentCount(count: Int) {
        // Ignored in save mode, so a late count update cannot overwrite the notice.
        if (!saveMode) countView.text = context.getString(R.string.comment_title, count)
    }

    private fun selectOrder(orderKey: Int) {
        // Without a delegate the switches do nothing.
        val d = delegate ?: return
        // Tapping the order already in use does not reload the list.
        if (d.mCommentOrderKey == orderKey) return
        // The highlight moves right away, before the reloaded list arrives.
        getCommentFilterUpdate(orderKey)
        d.getCommentList(0, orderKey)
    }
}
