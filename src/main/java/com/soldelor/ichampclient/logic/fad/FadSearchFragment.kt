/*
 * Lets the user pick one to three idols as removable chips and optionally check ad categories,
 * then posts a search and opens a result screen with the returned URL. When exactly one category
 * is checked, the user may also choose a media item and a live date. Layout setup in onViewCreated
 * must come before the network loads, because the user's bias idol is added through IdolSearchMgr
 * once it arrives. mFadForm, mSelectedMedia and mStrLiveDate are shared between the listeners, and
 * the last two are cleared whenever the category selection changes.
 */
package com.soldelor.ichampclient.logic.fad

import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.children
import com.google.android.flexbox.FlexboxLayout
import com.google.android.gms.common.util.CollectionUtils
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.act.BaseFragmentActivity
import com.soldelor.ichampclient.data.fandom.FadForm
import com.soldelor.ichampclient.databinding.FragmentFadSearchBinding
import com.soldelor.ichampclient.logic.base.NewBaseFragment
import com.soldelor.ichampclient.logic.fad.dlg.FadIdolSearchFragmentDlg
import com.soldelor.ichampclient.logic.misc.FirebaseEvent
import com.soldelor.ichampclient.net.Comm
import com.soldelor.ichampclient.util.WidgetUtil
import com.soldelor.ichampclient.util2.DateUtil
import com.soldelor.ichampclient.util2.DialogUtil
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * 팬덤 자료실 퀵 검색
 */
private typealias FadSearchFragmentUI = FragmentFadSearchBinding

/**
 * Implements OnDateSetListener because getLiveDays passes this fragment as the listener to the
 * calendar popup.
 */
class FadSearchFragment : NewBaseFragment(), DatePickerDialog.OnDateSetListener {
    private lateinit var ui: FadSearchFragmentUI

    /**
     * Stays null until getFadForm succeeds, so category and media lookups yield nothing before
     * then.
     */
    internal var mFadForm: FadForm? = null
    /**
     * Set only from the media spinner, and reset to null on every category selection change.
     */
    internal var mSelectedMedia: FadForm.Media? = null
    /**
     * Null means no date is sent with the search; set only in onDateSet.
     */
    private var mStrLiveDate: String? = null// || 전송날짜 포멧(yyyy-MM-dd)
    /**
     * Built in onViewCreated before initializeData, whose bias-idol callback calls addItem on it.
     */
    private lateinit var idolSearchMgr: IdolSearchMgr

    /**
     * Returns the code of the first category whose id matches, or an empty string when the form is
     * not loaded or no category has that id.
     */
    private fun cvtCategoryIdToCode(id: Int): String {
        val form = this.mFadForm ?: return ""
        val category = form.category?.filter { it.id == id }
            ?.map { it.code }?.firstOrNull()
        return category ?: ""
    }

    /**
     * Registered as a field so registration happens at fragment construction, before the fragment
     * starts, as the Activity Result API requires.
     */
    private val activityLauncher = registerForActivityResult( ActivityResultContracts.StartActivityForResult() ) {
        onLaunchResult( it )
    }

    /**
     * Only an OK result whose data carries RES_CLOSE_SEARCH = true finishes the host activity; any
     * other result leaves this screen open.
     */
    private fun onLaunchResult( result : ActivityResult ) {
        if( result.resultCode == Activity.RESULT_OK ) {
            val data = result.data
            if ( data?.getBooleanExtra("RES_CLOSE_SEARCH", false) == true ) {
                activity?.finish()
            }
        }
    }

    /**
     * Idol ids come in chip order, newest first, joined with commas, e.g. chips 12 and 7 give
     * "12,7". reduce needs a non-empty list, and the search button is enabled only while at least
     * one chip exists.
     */
    private fun doSearch() {
        val ids = idolSearchMgr.itemIds().map { it.toString() }
        val idolIds = ids.reduce{ acc, s -> "$acc,$s" }
        // Checked category ids are mapped to their codes and comma-joined. With none checked, cats
        // is null and no category filter is sent.
        val cats = if( !CollectionUtils.isEmpty(ui.layoutFadSearchAdType.checkedIds) ) {
            ui.layoutFadSearchAdType.checkedIds.map{ cvtCategoryIdToCode(it.toInt()) }.reduce {
                    acc, s -> "$acc,$s"
            }
        } else null;

        // Media and date stay null unless exactly one category was checked and the user picked
        // them.
        val media = this.mSelectedMedia?.code
        val day = this.mStrLiveDate

        showHideProgress(true)
        // On success, the result screen is launched through activityLauncher, so its result
        // returns to onLaunchResult. On failure, the shared error popup is shown.
        Comm.req(Comm.svc.postFadSearch(idolIds, cats, media, day)) { e, r ->
            showHideProgress(false)

            if (r != null) {
                // Skipped when the fragment is no longer attached, so requireActivity cannot throw
                // here.
                activity?.let {
                    BaseFragmentActivity.openActivityForResult(activityLauncher,
                        requireActivity(),
                        FadSearchResultFragment::class.java.name,
                        Bundle().apply {
                            putString("BUNDLE_SEARCH_RESULT_URL", r.webviewUrl)
                        })
                }
            }
            else
                FadCreateFragment.fandomCommonErrorPopup(activity, e)
        }
    }

    /**
     * Fetches the selectable live dates for a media code. The calendar opens only when the list is
     * non-empty, so an empty list does nothing visible.
     */
    private fun getLiveDays(code : String ) {
        showHideProgress(true)
        Comm.req(Comm.svc.getFadFormLiveDay("search", code )) { e, result ->
            showHideProgress(false)

            if (result != null) {
                if (!CollectionUtils.isEmpty(result.dates))
                    activity?.let {
                        FadCreateFragment.popupCalendar(it.supportFragmentManager,
                                                        this, result.dates)
                    }
            }
            else
                FadCreateFragment.fandomCommonErrorPopup(activity, e)
        }
    }

    private fun initialize(d : View ) {

        showTitleBar(getString(R.string.fad_search_main_title), false)
        consistOptionMenu(true)

        d.findViewById<ImageView>(R.id.iv_fad_search_search).setOnClickListener(this::onAddIdolClick)
        ui.btnFadSearch.setOnClickListener(this::onSearchClick )

        // Any change to the checked categories resets the media spinner, the live period text and
        // the stored date. More than one checked shows the inactive option region. Zero or one
        // shows the active region, but only exactly one fills the spinner.
        ui.layoutFadSearchAdType.setItemSelectedListener{ _, _ ->
            val itemCount =  ui.layoutFadSearchAdType.checkItemCount

            if( itemCount > 1 ) {
                d.findViewById<ViewGroup>(R.id.layout_fad_search_option_active_region).visibility = View.GONE
                d.findViewById<ViewGroup>(R.id.layout_fad_search_option_inactive_region).visibility = View.VISIBLE
            }
            else {
                d.findViewById<ViewGroup>(R.id.layout_fad_search_option_active_region).visibility = View.VISIBLE
                d.findViewById<ViewGroup>(R.id.layout_fad_search_option_inactive_region).visibility = View.GONE
            }

            ui.spinnerFadSearchMedia.adapter = null
            d.findViewById<TextView>(R.id.tv_fad_search_ad_position).visibility = View.VISIBLE

            mSelectedMedia = null
            ui.tvFadSearchLivePeriod.text = ""
            mStrLiveDate = null

            if( itemCount == 1 ) {
                d.findViewById<TextView>(R.id.tv_fad_search_ad_position).visibility = View.INVISIBLE
                val cid = ui.layoutFadSearchAdType.firstCheckedId

                // Spinner labels are the names of the media in the checked category, in form
                // order.
                mFadForm?.media?.filter { it.categoryId == cid }?.map { it.name }?.toList()?.let {
                    val adapter = ArrayAdapter(d.context, android.R.layout.simple_spinner_item, it)
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    ui.spinnerFadSearchMedia.adapter = adapter
                    ui.spinnerFadSearchMedia.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                        // Re-applies the same category filter, so position indexes the same list
                        // that fed the adapter.
                        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                            // the spinner lists the media of the checked category in form order
                            mSelectedMedia = mFadForm?.media?.filter { media -> media.categoryId == cid }
                                ?.getOrNull(position)
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {
                        }
                    }
                }
            }
        }
        // The click does nothing until a media item has been selected.
        d.findViewById<ViewGroup>(R.id.layout_fad_search_live_period).setOnClickListener(this::onLivePeriodClick)
    }

    /**
     * Keeps the chosen idols as chips in the flexbox, each chip's tag holding the idol id. It
     * switches between the flexbox and the hint text and reports every count change to the
     * listener.
     */
    internal inner class IdolSearchMgr (
        private val flexbox : FlexboxLayout,
        private val hintText: TextView,
        private val itemCountChangedListener : () -> Unit
    ){
        /**
         * Tapping a chip removes that idol.
         */
        private fun onItemRemoveClick(view : View ) {
            flexbox.removeView(view)
            callItemCountChange()
        }

        private fun callItemCountChange() {
            if( flexbox.children.count() == 0 ) {
                flexbox.visibility = View.GONE
                hintText.visibility = View.VISIBLE
            } else {
                flexbox.visibility = View.VISIBLE
                hintText.visibility = View.GONE
            }
            itemCountChangedListener()
        }

        /**
         * An idol already present is removed first, so re-adding an id moves its chip to the front
         * instead of duplicating it.
         */
        fun addItem(name: String, id : Int ) {
            val exist = flexbox.children.filter { it.tag == id }.firstOrNull()
            if(  exist != null ) {
                flexbox.removeView(exist)
            }

            // Inflated without a parent, so layout params exist only after addView. The cast and
            // the 30dp height must therefore follow addView.
            val tv = View.inflate(this@FadSearchFragment.context, R.layout.item_fad_search_idol_select, null) as TextView
            tv.text = name
            tv.tag = id
            tv.setOnClickListener(this::onItemRemoveClick)
            flexbox.addView(tv, 0)
            val lp = tv.layoutParams as FlexboxLayout.LayoutParams
            lp.height = WidgetUtil.convertDpToPixel(30f)
            tv.layoutParams = lp

            callItemCountChange()
        }

        /**
         * Ids come in display order, and a chip's tag must be an Int.
         */
        fun itemIds(): List<Int> = flexbox.children.map { it.tag as Int }.toList()
        fun itemCount() = flexbox.childCount
        fun itemExists() = itemCount() > 0
    }

    /**
     * Enables search exactly when at least one idol chip exists; categories, media and date are
     * optional.
     */
    private fun checkSearchEnable() {
        ui.btnFadSearch.isEnabled = false
        if( !idolSearchMgr.itemExists() ) {
            return
        }
        ui.btnFadSearch.isEnabled = true
    }

    private fun onAddIdolClick(view : View ) {
        // Caps the selection at three chips. At the cap the dialog does not open, even for an idol
        // already shown.
        if( idolSearchMgr.itemCount() >= 3 ) {
            Toast.makeText(context, R.string.eapi_ad_fandom_search_idol_count_over, Toast.LENGTH_SHORT)
                .show()
            return
        }
        DialogUtil.safePopup(activity, FadIdolSearchFragmentDlg.newInstance().InsertActionListener { name, id -> idolSearchMgr.addItem(name,id)
            checkSearchEnable()
        } )
    }
    private fun onLivePeriodClick(view : View ) {
        mSelectedMedia?.let {
            getLiveDays(it.code)
        }
    }

    /**
     * Two requests run independently. Only the form request drives the progress indicator, and a
     * failed user request shows a toast instead of the shared error popup.
     */
    private fun initializeData(d : View ) {
        showHideProgress(true)
        Comm.req( Comm.svc.getFadForm( "search" ) ) { e, result ->
            showHideProgress(false)

            if( result != null ) {
                mFadForm = result
                initializeUI(d, result)
            } else {
                FadCreateFragment.fandomCommonErrorPopup(activity, e )
            }
        }
        Comm.req( Comm.svc.getUserIdol( ) ) { _, result ->
            if( result != null ) {
                // The user's bias idol, when present, is preselected as the first chip.
                val bias = result.user.idolInfo.biasInfo
                bias?.let {
                    idolSearchMgr.addItem(it.idolName, it.idolId)
                }
            } else {
                Toast.makeText( context, R.string.error_fail, Toast.LENGTH_SHORT ).show()
            }
        }
    }

    private fun initializeUI(view : View, result: FadForm ) {
        // Categories are added unchecked, one tag per form category.
        result.category.forEach {
            ui.layoutFadSearchAdType.addTagItem(it.name, it.id, false, false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        ui  = FadSearchFragmentUI.inflate(inflater, container, false)

        return ui.root
    }

    /**
     * Ignored when no media is selected. monthOfYear is zero-based, so index 0 and day 5 of year Y
     * are stored as "Y-01-05".
     */
    override fun onDateSet(view: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        mSelectedMedia?.let {
            // The picked date is set in Asia/Seoul time before converting to epoch seconds for
            // display.
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Seoul"))
            calendar.set(year, monthOfYear, dayOfMonth)  // || 달력에서 받은 시간을 한국 시간으로 세팅함

            val strStartDate = DateUtil.formatDate1(calendar.timeInMillis / 1000)
            // Display text is the formatted start date followed by the media's liveRange.
            val strDate = strStartDate + " " + getString(R.string.fad_common_date_total, it.liveRange)
            ui.tvFadSearchLivePeriod.text = strDate

            val data = String.format(Locale.KOREA, "%d-%02d-%02d", year, monthOfYear+1, dayOfMonth)
            mStrLiveDate = data
        }
    }

    override fun onResume() {
        super.onResume()
        // Logs a screen view each time the fragment resumes.
        FirebaseEvent.screenView("fandom_search", javaClass.simpleName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        ui.layoutFadSearchAdType.setBalancedLayout(true)
        ui.layoutFadSearchAdType.setTextStyle( Typeface.BOLD, 14f)

        // Count changes from the chip manager re-run checkSearchEnable, keeping the button in step
        // with chip removals.
        idolSearchMgr = IdolSearchMgr(flexbox = ui.flexboxFadSearch, hintText = ui.tvFadSearchHint,
            itemCountChangedListener = this::checkSearchEnable)

        initialize(view)
        initializeData(view)
    }
    private fun onSearchClick(@Suppress("UNUSED_PARAMETER") view: View) = doSearch()

    companion object {
        fun newInstance(args: Bundle?) = FadSearchFragment().apply {
            this.arguments = args
        }
    }
}
