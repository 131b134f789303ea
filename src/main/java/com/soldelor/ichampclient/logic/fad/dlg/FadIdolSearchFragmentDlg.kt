/*
 * Shows a bottom-anchored search dialog over the user's idol list, fetched from the server, and
 * hands the picked idol's name and id to a caller-supplied callback. onViewCreated binds the
 * views, initialize wires the listeners, and updateData loads the list; the dialog stays invisible
 * until that load succeeds. Each edit of the search text runs checkSearchKeyword, which installs a
 * fresh FadIdolSearchAdapter over the matches. Tapping a row records the selection in the adapter
 * and calls back onListItemClick to reveal the insert button. Insert then reads the adapter's
 * selectedItem and invokes insertActionListener.
 */
package com.soldelor.ichampclient.logic.fad.dlg

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView

import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.data.user.Idol
import com.soldelor.ichampclient.data.user.UserMyIdolInfo
import com.soldelor.ichampclient.libs.DeviceManager
import com.soldelor.ichampclient.logic.dlg.ModalProgress
import com.soldelor.ichampclient.logic.misc.FirebaseEvent
import com.soldelor.ichampclient.net.Comm
import com.soldelor.ichampclient.util.Logger
import com.soldelor.ichampclient.util.WidgetUtil

/**
 * 팬덤 탭 덕갤리두 - 갤리두 담기 아이돌 검색
 */
class FadIdolSearchFragmentDlg : DialogFragment() {

    private lateinit var mEditSearch: EditText
    private lateinit var mTvGuide: TextView
    private lateinit var mTvNothingGuide: TextView
    private lateinit var mBtnInsert: Button

    private lateinit var mRecyclerList: RecyclerView

    /**
     * Either "ko" or "en". It picks which langInfo entry is shown in rows and passed to the insert
     * callback.
     */
    private lateinit var mBaseLangCode: String
    /**
     * Holds the result of updateData. While it is null, checkSearchKeyword only hides the insert
     * button.
     */
    var mUserMyIdolInfo: UserMyIdolInfo? = null

    var insertActionListener: ((name: String, idolId: Int) -> Unit)? = null
    var dismissListener: (() -> Unit)? = null

    /**
     * Returns this so the call can be chained after newInstance().
     */
    fun InsertActionListener(listener: ((name: String, idolId: Int) -> Unit)?): FadIdolSearchFragmentDlg {
        insertActionListener = listener
        return this
    }

    fun dismissListener(listener: (() -> Unit)?): FadIdolSearchFragmentDlg {
        dismissListener = listener
        return this
    }

    /**
     * Rebuilds the result list for the current text. Because every change makes a new adapter, any
     * earlier selection is dropped.
     */
    private fun checkSearchKeyword(keyword: String) {
        // Hidden on every keystroke, so the button is visible only after a row of the current
        // adapter has been tapped.
        mBtnInsert.visibility = View.INVISIBLE

        if (keyword.isEmpty()) {
            mTvGuide.visibility = View.VISIBLE
            mTvNothingGuide.visibility = View.INVISIBLE
            mRecyclerList.adapter = null
        }
        else {
            mUserMyIdolInfo?.idols?.let { idols ->
                var filteredIdols = idols.filter {
                    it.langInfo.values.filter {
                        it["name"]?.contains(keyword) == true
                    }.isNotEmpty()
                }.toList()
                mTvGuide.visibility = View.INVISIBLE

                if (filteredIdols.isNotEmpty()) {
                    mTvNothingGuide.visibility = View.INVISIBLE
                    mRecyclerList.adapter = FadIdolSearchAdapter(this, mBaseLangCode, filteredIdols)
                }
                else {
                    mTvNothingGuide.visibility = View.VISIBLE
                    mRecyclerList.adapter = null
                }
            }
        }
    }

    /**
     * Uses the search field's window token, so it works only while that field is attached.
     */
    private fun hideKeyboard() {
        val manager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(mEditSearch.windowToken, 0)
    }

    private fun hideKeyboardAndDismiss() {
        hideKeyboard()
        dismiss()
    }

    private fun initialize(view: View) {
        // Any lang_type value other than exactly "ko" falls back to "en".
        mBaseLangCode = if (resources.getString(R.string.lang_type) == "ko") "ko" else "en"

        // Kept hidden until updateData's callback reveals it, so the user cannot search before the
        // list arrives.
        view.visibility = View.INVISIBLE

        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener { onCancelClick(it) }

        // Filtering already runs on each keystroke, so the search key only hides the keyboard and
        // consumes the event. Other actions return false and keep their default handling.
        mEditSearch.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Logger.log("search IME_ACTION_SEARCH")
                hideKeyboard()
                return@OnEditorActionListener true
            }

            false
        })

        mEditSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                checkSearchKeyword(s.toString())
            }
        })

        // Besides filtering, this watcher shows the clear button only while the field has text.
        mEditSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                s?.run {
                    view.findViewById<Button>(R.id.btn_fad_idol_search_cancel).visibility = if(length>0) View.VISIBLE else View.INVISIBLE
                    checkSearchKeyword(this.toString())
                }
            }
        })

        view.findViewById<Button>(R.id.btn_fad_idol_search_cancel).setOnClickListener { onClearClick(it) }

        mBtnInsert.setOnClickListener { onInsertClick(it) }
    }

    private fun onCancelClick(view: View) {
        hideKeyboardAndDismiss()
    }

    private fun onClearClick(view: View) {
        // Clearing fires the text watchers, which restore the guide text, drop the adapter and
        // hide the clear button.
        mEditSearch.text.clear()
    }

    /**
     * The dialog is dismissed before the callback runs, so the callback sees it already closing.
     */
    private fun onInsertClick(view: View) {
        hideKeyboardAndDismiss()

        // The insert button is visible only after a row tap, and any text change hides it again,
        // so this adapter is the one whose row was chosen.
        var idol = (mRecyclerList.adapter as FadIdolSearchAdapter).selectedItem
        if(idol != null) {
            // Uses the base-language name, or an empty string when that language or its "name"
            // entry is missing.
            val name = idol.langInfo?.get(mBaseLangCode)?.get("name") ?: ""
            insertActionListener?.invoke(name, idol.idolId)
        }
    }

    /**
     * Shows a modal progress dialog during the request and dismisses it in the callback whether or
     * not data came back.
     */
    private fun updateData() {
        val dlg = ModalProgress.createDlg(requireActivity())

        Comm.req(Comm.svc.getUserIdol("Y")) { e, info ->
            dlg?.dismiss()
            if (info != null) {
                // Skipped if the fragment's view is already gone when the response arrives. On
                // failure the view stays hidden, and only the toast appears.
                view?.run {
                    this.visibility = View.VISIBLE
                    mUserMyIdolInfo = info
                }
            }
            else {
                Toast.makeText(context, R.string.error_fail, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Anchors the window to the bottom centre and clears its background, so only the inflated
     * layout is drawn.
     */
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.run {
            setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        return inflater.inflate(R.layout.fragment_fad_idol_search, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mEditSearch = view.findViewById<EditText>(R.id.edit_fad_idol_search)
        mTvGuide = view.findViewById<TextView>(R.id.tv_fad_idol_search_guide)
        mTvNothingGuide = view.findViewById<TextView>(R.id.tv_fad_idol_search_nothing_guide)
        mBtnInsert = view.findViewById<Button>(R.id.btn_fad_idol_search_insert)

        mRecyclerList = view.findViewById<RecyclerView>(R.id.recycler_content)

        // The lateinit views must be bound before initialize attaches listeners to them.
        initialize(view)
        updateData()
    }

    /**
     * Sizes the dialog window to the display width and full height.
     */
    override fun onStart() {
        super.onStart()
        // displayDpWidth is in dp and is converted to pixels for setLayout.
        val width = WidgetUtil.convertDpToPixel(DeviceManager.getInstance().displayDpWidth)
        dialog?.window?.setLayout(width, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the dialog logs the screen view again.
        FirebaseEvent.screenView("fandom_idol_search", this.javaClass.simpleName)
    }

    /**
     * Shows the insert button once an idol is picked from the list.
     */
    fun onListItemClick(item: Idol) {
        mBtnInsert.visibility = View.VISIBLE

        hideKeyboard()
    }

    /**
     * 아이돌 검색 결과 adapter
     */
    class FadIdolSearchAdapter(private val fragment: DialogFragment, private val langCode: String, private val list: List<Idol>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * -1 means nothing is selected, which is where each new adapter starts.
         */
        private var selectedItemIdx = -1
        val selectedItem: Idol? get() = if(selectedItemIdx>=0) list[selectedItemIdx] else null

        override fun getItemCount() = list.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return FandomIdolSearchViewHolder(parent)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val idol = list[position]
            if(holder is FandomIdolSearchViewHolder) {
                holder.tvName.text = idol.langInfo[langCode]?.get("name")
                if(selectedItemIdx == position) {
                    holder.ivCheck.setImageResource(R.drawable.ic_circle_pink_radio_on_26)
                }
                else {
                    holder.ivCheck.setImageResource(R.drawable.ic_circle_white_radio_off_26)
                }

                // The position is captured at bind time; the list never changes within one
                // adapter, so it stays valid.
                holder.itemView.setOnClickListener { onItemClick(idol, position, it) }
            }
        }

        /**
         * Assumes the owning fragment is a FadIdolSearchFragmentDlg.
         */
        private fun onItemClick(item: Idol, position: Int, view: View) {
            (fragment as FadIdolSearchFragmentDlg).onListItemClick(item)

            selectedItemIdx = position
            // Rebinds every row so the previously checked radio switches off and only the new
            // position shows as on.
            notifyDataSetChanged()
        }

        inner class FandomIdolSearchViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_fad_idol_search, parent, false)) {
            val tvName = itemView.findViewById<TextView>(R.id.tv_name)
            val ivCheck = itemView.findViewById<ImageView>(R.id.iv_check)
        }
    }

    companion object {

        @JvmStatic
        fun newInstance() = FadIdolSearchFragmentDlg().apply { }
    }


}
