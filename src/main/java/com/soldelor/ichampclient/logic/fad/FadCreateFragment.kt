/*
 * Builds the screen that creates a fandom ad and posts it as one multipart request. On view
 * creation the widgets are bound, the form (categories and media) and the user's bias idol are
 * fetched, and the two category buttons are wired. Picking a category fills a media pager. Picking
 * a media shows either a thumbnail region (gallery then crop) or a text-board region. Picking a
 * live date from the server's allowed days derives the live and fund-raising date strings. Every
 * input change re-runs checkCreateEnable, which gates the create button. The companion holds
 * level-up, error-popup and calendar helpers.
 */
package com.soldelor.ichampclient.logic.fad

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.get
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.common.util.CollectionUtils
import com.google.android.material.tabs.TabLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.dao.ErrorCode
import com.soldelor.ichampclient.dao.extras.ExtraType
import com.soldelor.ichampclient.dao.extras.Extras
import com.soldelor.ichampclient.data.fandom.FadForm
import com.soldelor.ichampclient.data.fandom.FadFormLiveDay
import com.soldelor.ichampclient.data.user.UserInfo
import com.soldelor.ichampclient.exception.ApiFailException
import com.soldelor.ichampclient.exception.RequestFailException
import com.soldelor.ichampclient.logic.base.NewBaseFragment
import com.soldelor.ichampclient.logic.dlg.ModalProgress
import com.soldelor.ichampclient.logic.fad.dlg.FadIdolSearchFragmentDlg
import com.soldelor.ichampclient.logic.misc.FirebaseEvent
import com.soldelor.ichampclient.mgr.ImageGalleryMgr
import com.soldelor.ichampclient.net.Comm
import com.soldelor.ichampclient.util.ExtraUtil
import com.soldelor.ichampclient.util.Logger
import com.soldelor.ichampclient.util.WidgetUtil
import com.soldelor.ichampclient.util2.AlertUtil
import com.soldelor.ichampclient.util2.DateUtil
import com.soldelor.ichampclient.util2.DesignUtil
import com.soldelor.ichampclient.util2.DialogUtil
import com.soldelor.ichampclient.util2.FileUtil
import com.soldelor.ichampclient.util2.ImageUtilEx
import com.soldelor.ichampclient.util2.Utils
import com.soldelor.ichampclient.widget2.MultiTagView
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeoutException

/**
 * Also receives the date picker's result through onDateSet, because popupCalendar is passed this
 * fragment as its callback.
 */
class FadCreateFragment : NewBaseFragment(), DatePickerDialog.OnDateSetListener {

	companion object {

		/**
		 * Width and height of the crop ratio (32:9) requested in onGalleryResult when the selected
		 * media's rewardType is "horizontal".
		 */
		private const val THUMBNAIL_ASPECT_X = 32
		private const val THUMBNAIL_ASPECT_Y = 9


		/**
		 * The given bundle, which may be null, becomes the fragment's arguments unchanged.
		 */
		fun newInstance( bundle: Bundle? ): FadCreateFragment = FadCreateFragment().apply{ arguments = bundle }


		/**
		 * Always posts the level-up dialog one second later, whatever it returns. It returns true
		 * only when both the level and the reward are positive; callers use false to continue on
		 * their own.
		 */
		fun checkAndLevelUp( act: Activity, userInfo: UserInfo, function: (() -> Unit)? = null): Boolean{
			val levelup = userInfo.levelUpInfo?.reward ?: 0
			// Counts as a reorder only when a previous grade exists (above 0) and the current
			// grade is higher; no levelUpInfo gives reward 0 and reorder false.
			val reorder = userInfo.levelUpInfo?.let{
				it.prevGrade > 0 && userInfo.grade > it.prevGrade
			} ?: false
			val level = userInfo.level


			(Handler()).postDelayed({
				com.soldelor.ichampclient.util.DialogUtil.checkLevelUpDialog(
					act,
					level,
					levelup,
					reorder,
					{ function?.invoke() })
			}, 1000L /* 1초 */)
			// Example: level 3 with reward 0 returns false, so the caller navigates itself even
			// though the dialog is still posted.
			return 0 < level && 0 < levelup
		}

		/**
		 * Turns any failure into a one-button alert; nothing is shown when act is null, and
		 * confirmListener runs only from the button.
		 */
		fun fandomCommonErrorPopup( act: Activity?,
			error: Throwable?, confirmListener: (() -> Unit)? = null ) {
			var resId = R.string.error_fail
			var code: String? = null

			if ( error is ApiFailException ) {
				// Known API error codes get their own message; the five not-enough-currency codes
				// share one message, and any other code falls back to the generic failure text.
				resId = when( error.errorCode ) {
					ErrorCode.EAPI_AD_FANDOM_TITLE_MIN_LENGTH -> R.string.eapi_ad_fandom_title_min_length
					ErrorCode.EAPI_AD_FANDOM_TITLE_MAX_LENGTH -> R.string.eapi_ad_fandom_title_max_length
					ErrorCode.EAPI_AD_FANDOM_CONTENT_MAX_LENGTH -> R.string.eapi_ad_fandom_content_max_length
					ErrorCode.EAPI_AD_FANDOM_FAIL_FILE_UPLOAD -> R.string.eapi_ad_fandom_fail_file_upload
					ErrorCode.EAPI_AD_FANDOM_OPEN_COUNT_OVER -> R.string.eapi_ad_fandom_open_count_over
					ErrorCode.EAPI_AD_FANDOM_NOT_FOUND -> R.string.eapi_ad_fandom_not_found
					ErrorCode.EAPI_AD_FANDOM_IDOL_IN_PROGRESS -> R.string.eapi_ad_fandom_idol_in_progress
					ErrorCode.EAPI_AD_FANDOM_NOT_DAY -> R.string.eapi_ad_fandom_not_day
					ErrorCode.EAPI_AD_FANDOM_CLOSED -> R.string.eapi_ad_fandom_closed
					ErrorCode.EAPI_AD_FANDOM_OPEN_FAILED -> R.string.eapi_ad_fandom_open_failed
					ErrorCode.EAPI_AD_FANDOM_NOT_JOIN -> R.string.eapi_ad_fandom_not_join
					ErrorCode.EAPI_AD_FANDOM_EXCEEDED_MY_REWARD -> R.string.eapi_ad_fandom_exceeded_my_reward
					ErrorCode.EAPI_AD_FANDOM_EXCEEDED_FUND_GOAL -> R.string.eapi_ad_fandom_exceeded_fund_goal
					ErrorCode.EAPI_AD_FANDOM_CREATE_NOT_ENOUGH_REWARD -> R.string.eapi_ad_fandom_create_not_enough_reward
					ErrorCode.EAPI_AD_FANDOM_SEARCH_IDOL_COUNT_OVER -> R.string.eapi_ad_fandom_search_idol_count_over
					ErrorCode.EAPI_AD_FANDOM_SEARCH_DATE_NOT_FOUND -> R.string.eapi_ad_fandom_search_date_not_found
					ErrorCode.EAPI_AD_FANDOM_AD_TEXT_MAX_LENGTH -> R.string.eapi_ad_fandom_ad_text_max_length
					ErrorCode.EAPI_AD_FANDOM_AD_TEXT_MIN_LENGTH -> R.string.eapi_ad_fandom_ad_text_min_length
					ErrorCode.EAPI_AD_FANDOM_TITLE_BAN_ERROR -> R.string.eapi_ad_fandom_title_ban_error
					ErrorCode.EAPI_AD_FANDOM_CONTENT_BAN_ERROR -> R.string.eapi_ad_fandom_content_ban_error
					ErrorCode.EAPI_AD_FANDOM_AD_TEXT_BAN_ERROR -> R.string.eapi_ad_fandom_ad_text_ban_error
					ErrorCode.INVALID_EMAIL -> R.string.invalid_email

					ErrorCode.EAPI_NOT_ENOUGH_REWARD,
					ErrorCode.EAPI_NOT_ENOUGH_HEART,
					ErrorCode.EAPI_NOT_ENOUGH_STAR,
					ErrorCode.EAPI_NOT_ENOUGH_TIME_HEART,
					ErrorCode.EAPI_NOT_ENOUGH_RUBY_HEART -> R.string.error_not_enough_reward
					else -> R.string.error_fail
				}

				// Only an unmapped API code gets its code name appended, so the user can report
				// which one it was.
				if (resId == R.string.error_fail) {
					code = "\n(Code:${error.errorCode.name})"
				}
			}
			else if (error is TimeoutException || error is RequestFailException  || error is UnknownHostException) {
				resId = R.string.error_network2
			}
			else {
				// Any other throwable, including a null error, appends its message text to the
				// generic failure message.
				code = "\n(Error:${error?.message})"
			}


			if ( null != act ) {
				var msg = act.getString(resId)
				code?.let { msg += it }
				AlertDialog.Builder(act)
					.setMessage(msg)
					.setPositiveButton(R.string.btn_confirm, { _,_ -> confirmListener?.invoke() })
					.show()
			}
		}

		/**
		 * Opens a date picker limited to the server-supplied live days, all read as Asia/Seoul
		 * calendar days. A string that doesn't match yyyy-MM-dd makes SimpleDateFormat.parse throw
		 * out of this method.
		 */
		fun popupCalendar(fm:FragmentManager, callback: DatePickerDialog.OnDateSetListener, liveDates: List<FadFormLiveDay.LiveDate>) {

			val dateYMD = SimpleDateFormat("yyyy-MM-dd",
				java.util.Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("Asia/Seoul")  }

			var timeList = liveDates.map {
				val date = dateYMD.parse(it.date)
				Calendar.getInstance( TimeZone.getTimeZone("Asia/Seoul")).apply { setTime( date ) }
			}

			// An empty list opens no dialog and logs no screen view.
			if( timeList.isEmpty()) {
				return
			}

			// The picker starts on the first listed day, in list order.
			val currentTimeDate =  timeList[0]

			DatePickerDialog.newInstance( callback, currentTimeDate.get( Calendar.YEAR ),
				currentTimeDate.get( Calendar.MONTH ),
				currentTimeDate.get( Calendar.DAY_OF_MONTH ) )
				.apply {
					this.setTimeZone( TimeZone.getTimeZone("Asia/Seoul") )
					this.setVersion( DatePickerDialog.Version.VERSION_2 )
					// Only the listed days can be picked, so onDateSet always receives one of
					// them.
					this.setSelectableDays(
						timeList.toTypedArray<Calendar>()
					)
				}.show(fm, "dialog")

				FirebaseEvent.screenView("fandom_date", "FadCreateFragment.Companion")
		}
	}


	/**
	 * The form returned by getFadForm; create stays disabled until it arrives.
	 */
	var mFadForm: FadForm? = null

	private lateinit var mMediaViewPager: ViewPager
	private lateinit var mMediaViewPagerTab: TabLayout
	private lateinit var mSearchKeywordView: MultiTagView
	private lateinit var mTvLivePeriod: TextView
	private lateinit var mTvRaisingPeriod: TextView
	private lateinit var mEditTitle: EditText
	private lateinit var mEditContent: EditText
	private lateinit var mEditAdText: EditText
	private lateinit var mEditEmail: EditText
	private lateinit var mEditDownloadUrl: EditText
	private lateinit var mTvPointTotal: TextView
	private lateinit var mBtnCreate: Button

	/**
	 * Cropped image to upload. checkCreateEnable requires it only while the thumbnail region is
	 * visible.
	 */
	private var selectedThumbnailImage: Bitmap? = null
	/**
	 * Points into the current inflated thumbnail layout and is replaced whenever a new one is
	 * inflated.
	 */
	private var mIvThumbnail: ImageView? = null
	private lateinit var mLayoutTextBoardRegion: ViewGroup
	private lateinit var mLayoutThumbnailRegion: ViewGroup
	/**
	 * The thumbnail layout inflated for the current media, kept so the next selection can remove
	 * it first.
	 */
	private var mLayoutDynamicThumbnail: ViewGroup? = null

	private var mSelectedCategory: FadForm.Category? = null
	private var mSelectedMedia: FadForm.Media? = null
	/**
	 * Server time in seconds from the live-day request; onDateSet multiplies it by 1000 to get the
	 * fund start. Until it is set, the device clock is used.
	 */
	private var mCurrentServerTime: Long? = null


	/**
	 * These four hold yyyy-MM-dd strings written by onDateSet and sent as-is by _doCreate.
	 */
	private var mLiveStartDate = ""
	private var mLiveEndDate = ""
	private var mFundStartDate = ""
	private var mFundEndDate = ""

	/**
	 * Starts disabled and enables only after every required input passes. Content and download URL
	 * are not required, and the checked idol tag is checked later in doCreate.
	 */
	private fun checkCreateEnable() {
		mBtnCreate.isEnabled = false
		if (mFadForm == null) {
			return
		}

		if (mSelectedCategory == null ) {
			return
		}

		// Only the fund end date is tested, since onDateSet sets all four dates together and
		// initializeBelowMedia clears it to force a new date pick.
		if (mFundEndDate.isEmpty() ) {
			return
		}

		if (mEditTitle.text.isEmpty()) {
			return
		}

		if (mEditEmail.text.isEmpty()) {
			return
		}

		// The ad text and the thumbnail are each required only while their region is visible,
		// which mediaSelectAction decides from the media's rewardType.
		if (mLayoutTextBoardRegion.visibility == View.VISIBLE && mEditAdText.text.isEmpty()) {
			return
		}

		if (mLayoutThumbnailRegion.visibility == View.VISIBLE && selectedThumbnailImage == null) {
			return
		}

		mBtnCreate.isEnabled = true
	}

	/**
	 * Runs on the create button, which checkCreateEnable only enables once a category is chosen;
	 * that is what makes the !! below hold.
	 */
	private fun doCreate() {

		// An empty idol tag list only shows a hint; nothing is sent.
		if ( 0 == mSearchKeywordView.checkItemCount) {
			Toast.makeText(context, getString(R.string.fad_search_idol_comment), Toast.LENGTH_SHORT).show()
		}
		else {
			// The "inapp" category needs an explicit confirmation before sending; cancel does
			// nothing.
			if ( mSelectedCategory!!.code == "inapp" ) {
				this.activity?.let { act ->
					AlertDialog.Builder(act)
						.setTitle(R.string.fad_create_confirm_title)
						.setMessage(R.string.fad_create_confirm_text)
						.setPositiveButton(R.string.fad_create_confirm_ok,
							{ _, _ -> _doCreate() })
						.setNegativeButton(R.string.fad_create_confirm_cancel,
							{ _, _ -> })
						.show()
				}
			}
			else {
				_doCreate()
			}
		}
	}

	/**
	 * Sends nothing when no media is selected. Every field is sent as a text part with the
	 * multipart/form-data media type.
	 */
	private fun _doCreate() {

		mSelectedMedia?.let{
			val type = "multipart/form-data".toMediaTypeOrNull()

			// The target idol is the first checked tag's id. The tag view is single-select, so at
			// most one tag is checked.
			val targetIdolId = mSearchKeywordView.getFirstCheckedId().toString().toRequestBody(type)
			val mediaCode = it.code.toRequestBody(type)
			val goalType = it.goalType.toRequestBody(type)
			val goalReward = it.goalReward.toString().toRequestBody(type)
			val fundStartDate = mFundStartDate.toRequestBody(type)
			val fundEndDate = mFundEndDate.toRequestBody(type)
			val liveStartDate = mLiveStartDate.toRequestBody(type)
			val liveEndDate = mLiveEndDate.toRequestBody(type)
			val title = mEditTitle.text.trim().toString().toRequestBody(type)
			val content = mEditContent.text.trim().toString().toRequestBody(type)
			// adText and part stay null for the branch not taken, so only one of the ad text or
			// the image is filled in.
			var adText: okhttp3.RequestBody? = null
			var part: MultipartBody.Part? = null
			if (mLayoutTextBoardRegion.visibility == View.VISIBLE) {
				adText = mEditAdText.text.trim().toString().toRequestBody(type)
			} else {
				// The bitmap is written to a private cache file named img_file.jpg. If that
				// conversion returns null, the request goes out without an image.
				selectedThumbnailImage?.let{ image ->

					FileUtil.cvtBitmapToPrivateCacheFile( image, "img_file.jpg").let{
						file ->
							if( file != null) {
								Logger.log("upload file size : ${file.length()}")
								val body = file.asRequestBody(type)
								// Sent under the form field name "img_file" with the cache file's
								// name.
								part = MultipartBody.Part.createFormData("img_file", file.name, body)
							}
					}
				}
			}

			val email = mEditEmail.text.trim().toString().toRequestBody(type)
			val downloadUrl = mEditDownloadUrl.text.trim().toString().toRequestBody(type)

			// The progress indicator is hidden first thing in the callback, on both success and
			// failure.
			showHideProgress(true)
			Comm.req(Comm.svc.postFadCreate(
				targetIdolId,
				mediaCode,
				goalType,
				goalReward,
				fundStartDate,
				fundEndDate,
				liveStartDate,
				liveEndDate,
				title,
				content,
				adText,
				email,
				downloadUrl,
				part),
				{ e, fadCreateResult ->

					showHideProgress(false)

					// A returned result whose success is not true shows nothing; the error popup
					// runs only when no result came back.
					fadCreateResult?.let { result ->

						if ( result.success == true ) {
							Toast.makeText(activity, R.string.fad_create_complete_msg, Toast.LENGTH_LONG).show()


							activity?.let { _act ->
								result.user?.let{
								   // If no level-up is shown, navigation happens at once.
								   // Otherwise it is left to the level-up dialog's callback, and a
								   // missing user navigates directly.
								   if( false == checkAndLevelUp( _act, it, { finishAndGoDetail(result.id) } ) ) {
									   finishAndGoDetail( result.id )
								   }
								} ?: finishAndGoDetail( result.id )
							}
						}
					}
					?: fandomCommonErrorPopup( activity, e)
				}
			)
		}
	}

	/**
	 * Hands an AD_FANDOM extra carrying the new id to ExtraUtil, then finishes the hosting
	 * activity. Nothing happens if the fragment is detached.
	 */
	fun finishAndGoDetail( fadId: Int) {
		activity?.let { act ->

			var extras = Extras( ExtraType.AD_FANDOM ).apply { setItemValue( fadId.toString()) }
			ExtraUtil.onExtraInit( act, extras)

			act.finish()
		}
	}

	/**
	 * Asks for the allowed live days of the given media ("reg" mode). It records the server time
	 * and opens the calendar only when the day list is not empty.
	 */
	private fun getLiveDays(mediaCode: String) {
		showHideProgress(true)
		Comm.req(Comm.svc.getFadFormLiveDay("reg", mediaCode), { e, day ->
			showHideProgress(false)

			if (day != null) {
				mCurrentServerTime = day.date

				if (!CollectionUtils.isEmpty(day.dates)) {
					activity?.let { _act ->

						popupCalendar(_act.supportFragmentManager, this@FadCreateFragment, day.dates)

					}
				}
			}
			else {
				fandomCommonErrorPopup( activity, e)
			}
		})
	}

	private fun initialize(view: View) {
		// Sets up the title bar and menu, sizes the media pager, and wires listeners. It reads
		// lateinit views, so onViewCreated must bind them first.
		showTitleBar(resources.getString(R.string.fad_create_main_title), false)
		consistOptionMenu(true)

		activity?.let { act ->
			val out = DisplayMetrics()
			act.getWindowManager().getDefaultDisplay().getMetrics(out)
			val width = out.widthPixels

			// The pager is the screen width plus 71 dp tall. For example, a 1080 px wide screen
			// gives 1080 px plus the pixel value of 71 dp.
			mMediaViewPager.layoutParams.height = WidgetUtil.convertDpToPixel(71.0f) + width
		}

		// A picked idol replaces all existing tags with a single checked tag, so the previous
		// choice, including the preloaded bias idol, is dropped.
		view.findViewById<ImageView>(R.id.iv_fad_create_search).setOnClickListener { c ->

			DialogUtil.safePopup(
				activity,
				FadIdolSearchFragmentDlg.newInstance().InsertActionListener
				{ idolName: String, idolId: Int ->

					mSearchKeywordView.removeAll()

					mSearchKeywordView.addTagItem( "# ".plus(idolName),
											 idolId,
											 true )

				}
			)

			FirebaseEvent.eventLog("fandomAD_idol_search_click")
		}


		// Both the text and its surrounding layout open the live-date flow.
		mTvLivePeriod.setOnClickListener { liveDateClickAction() }
		view.findViewById<ViewGroup>(R.id.layout_fad_create_live_period)
			.setOnClickListener { liveDateClickAction() }

		// Title, ad text and email re-evaluate the create button on each change. Content uses a
		// separate watcher below.
		mEditTitle.addTextChangedListener(TextWatcherForCreateBtn(mEditTitle))
		mEditAdText.addTextChangedListener(TextWatcherForCreateBtn(mEditAdText))
		mEditEmail.addTextChangedListener(TextWatcherForCreateBtn(mEditEmail))

		mEditContent.addTextChangedListener(object: TextWatcher{
			override fun afterTextChanged(s: Editable?) {
				// The content field is cleared on a leading space, the same as the fields that use
				// TextWatcherForCreateBtn, but it does not affect whether the create button is
				// enabled.
				if ( s.toString().startsWith(" ")) {
					mEditContent.setText("")
				}
			}

			override fun beforeTextChanged(s: CharSequence?, start: Int,
										   count: Int, after: Int) {
			}

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
			}
		});


		// The click event is logged after doCreate returns, even when doCreate only shows a hint
		// or a confirmation.
		mBtnCreate.setOnClickListener {

			this.doCreate()
			FirebaseEvent.eventLog("fandomAD_make")
		}

		view.findViewById<TextView>(R.id.tv_fad_create_bottom_desc).text =
			Utils.cvtSpanned(R.string.fad_create_bottom_desc)

	}

	/**
	 * Changing category drops the pager adapter and the selected media, then clears everything
	 * that depends on the media.
	 */
	private fun initializeBelowCategory() {
		mMediaViewPager.adapter = null
		mSelectedMedia = null
		initializeBelowMedia()
	}

	/**
	 * Clears the dates shown and fund end date, the chosen image and the ad text, so
	 * checkCreateEnable disables create until they are entered again.
	 */
	private fun initializeBelowMedia() {
		mTvLivePeriod.text = ""
		mTvRaisingPeriod.text = ""
		mFundEndDate = ""
		selectedThumbnailImage = null
		// Resource id 0 leaves the thumbnail view without a drawable.
		mIvThumbnail?.setImageResource(0)
		mEditAdText.text.clear()
	}

	/**
	 * The buttons are wired only when the form has exactly two categories; any other count leaves
	 * no category choosable, so create never enables.
	 */
	fun initializeUI(view: View, result: FadForm) {

		if ( result.category.size == 2) {
			val btnCategory1 = view.findViewById<Button>(R.id.btn_fad_create_category_1)
			btnCategory1.tag = result.category[0].code
			btnCategory1.text = result.category[0].name

			val btnCategory2 = view.findViewById<Button>(R.id.btn_fad_create_category_2)
			btnCategory2.tag = result.category[1].code
			btnCategory2.text = result.category[1].name

			btnCategory1.setOnClickListener { _ ->
				btnCategory1.isEnabled = false
				btnCategory2.isEnabled = true

				btnCategory1.setTypeface(DesignUtil.getNotoSansFont(requireContext()), Typeface.BOLD)
				btnCategory2.setTypeface(DesignUtil.getNotoSansFont(requireContext()), Typeface.NORMAL)


				mSelectedCategory = result.category[0]
				initializeCategory(result.category[0].id)
			}

			btnCategory2.setOnClickListener {
				btnCategory1.isEnabled = true
				btnCategory2.isEnabled = false

				btnCategory1.setTypeface(DesignUtil.getNotoSansFont(requireContext()), Typeface.NORMAL)
				btnCategory2.setTypeface(DesignUtil.getNotoSansFont(requireContext()), Typeface.BOLD)

				mSelectedCategory = result.category[1]
				initializeCategory(result.category[1].id)
			}
		}
	}


	/**
	 * Shows only the media whose categoryId matches. With no match it returns after the reset,
	 * leaving the pager empty and the media layout's visibility unchanged.
	 */
	private fun initializeCategory(categoryId: Int) {
		initializeBelowCategory()

		val mediaList = mFadForm?.media
											?.filter{ it.categoryId == categoryId }
										    ?.toList()

		Logger.log("mediaList size : ${mediaList?.size}")
		if (CollectionUtils.isEmpty(mediaList)) {
			return
		} else {
			view?.findViewById<ViewGroup>(R.id.layout_fad_create_media)?.visibility = View.VISIBLE
			mediaList?.let {
				// Each category change builds a new adapter, so the checked index starts again at
				// -1.
				mMediaViewPager.adapter = FadMediaPagerAdapter(it, mMediaViewPager,
					checkListener = { position -> mediaSelectAction(position) })
				mMediaViewPagerTab.setupWithViewPager(mMediaViewPager)
			}
		}
	}


	/**
	 * Starts two independent requests. The form request shows a modal progress, and the idol
	 * request preloads the user's bias idol as a checked tag when one exists.
	 */
	private fun initializeData(view: View) {
		val progress = ModalProgress.createDlg(activity)
		Comm.req(Comm.svc.getFadForm("reg"), { e, result ->
			progress?.dismiss()

			if (result != null) {
				mFadForm = result
				initializeUI(view, result)
			} else {
				fandomCommonErrorPopup( activity, e)
			}
		})

		Comm.req(Comm.svc.getUserIdol(), { e, info ->
			if (info != null) {

				info.user.idolInfo.biasInfo?.let{ biaz ->

						this.mSearchKeywordView.addTagItem( "# ".plus(biaz.idolName),
						biaz.idolId,
							true
						)
				}
			}
			else {
				fandomCommonErrorPopup( activity, e)
			}
		})
	}

	/**
	 * Maps a reward-type string to its heart icon. Any other value gives 0, which leaves the view
	 * without a drawable.
	 */
	private fun setRewardTypeIcon(ivIcon: ImageView, rewardTyprString: String) {
		val iconID = when( rewardTyprString ) {
			"time_ruby" -> R.drawable.all_ic_heart_ruby_and_time_16
			"time" -> R.drawable.all_ic_heart_time_16
			"ruby" -> R.drawable.all_ic_heart_ruby_16

			else -> 0
		}

		ivIcon.setImageResource(iconID)

	}

	/**
	 * Called when a media checkbox is checked. A negative position only re-runs checkCreateEnable.
	 */
	private fun mediaSelectAction(position: Int) {
		if (position >= 0) {
			Logger.log("mSelectedMedia : $mSelectedMedia")
			var selectedCategory = mSelectedCategory
			if (selectedCategory != null) {
				// Refilters with the same predicate and order as initializeCategory, so the
				// position indexes the same list the adapter shows.
				mSelectedMedia = mFadForm?.media?.filter{ it.categoryId == selectedCategory.id }?.toList()?.get(position)

				mSelectedMedia?.let { media ->
					when (media.rewardType) {
						"default" ,
						"horizontal" -> {
							mLayoutThumbnailRegion.visibility = View.VISIBLE
							mLayoutTextBoardRegion.visibility = View.GONE

							// Removes the previous thumbnail layout and forgets its image, so
							// switching media always requires a new upload.
							mLayoutDynamicThumbnail?.let {
								mLayoutThumbnailRegion.removeView(it)
								mLayoutDynamicThumbnail = null
								selectedThumbnailImage = null
								mIvThumbnail = null
							}

							// "default" uses the square layout and "horizontal" the wide one.
							// Other rewardType values leave both regions as they were.
							val layoutId = when( media.rewardType ) {
								"default" -> R.layout.fragment_fad_create_thumbnail_default
								else -> R.layout.fragment_fad_create_thumbnail_horizontal
							}

							mLayoutDynamicThumbnail = LayoutInflater.from(context).inflate( layoutId, null ) as ViewGroup
							mLayoutThumbnailRegion.addView(mLayoutDynamicThumbnail)

							mIvThumbnail = mLayoutDynamicThumbnail?.findViewById(R.id.iv_fad_create_thumbnail)

							// Looked up after the new layout is added, so it can find a view
							// inside the inflated thumbnail layout.
							view?.findViewById<ViewGroup>(R.id.layout_fad_create_image_upload)?.setOnClickListener {
								this.popupAlbum()
							}
						}

						"text" -> {
							mLayoutThumbnailRegion.visibility = View.GONE
							mLayoutTextBoardRegion.visibility = View.VISIBLE
						}
					}
				}
			}
		}
		// Runs after every selection, since the required fields depend on which region is visible.
		checkCreateEnable()
	}

	/**
	 * Expects a 1-based month and pads month and day to two digits; for example, 5 and 3 give
	 * "-05-03" after the year.
	 */
	private fun setDateFormat(year: Int, monthOfYear: Int, dayOfMonth: Int): String {

		val dateString = String.format(Locale.KOREA, "%d-%02d-%02d", year, monthOfYear , dayOfMonth)
		return dateString

	}

	/**
	 * The picker's month is 0-based, which is why 1 is added wherever a month is shown or
	 * formatted. Nothing happens if no media is selected.
	 */
	override fun onDateSet(view: DatePickerDialog?, year: Int,
						   monthOfYear: Int, dayOfMonth: Int) {

		mSelectedMedia?.let{

			var cal = Calendar.getInstance( TimeZone.getTimeZone("Asia/Seoul"))
			cal.set( year, monthOfYear, dayOfMonth )
			// The live period includes the picked day. For example, the 10th with liveRange 3 ends
			// on the 12th.
			cal.add(Calendar.DAY_OF_YEAR,   it.liveRange -1)

			var dateFormateString = "%d.%d.%d ~ %d.%d.%d %s"

			// Live Day input panel
			var livePeriodString = String.format(dateFormateString,
				year, monthOfYear + 1, dayOfMonth,
				cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH), getString( R.string.fad_common_date_total, it.liveRange ))


			mTvLivePeriod.text = livePeriodString
			mLiveStartDate = setDateFormat(year, (monthOfYear+1), dayOfMonth)
			mLiveEndDate = setDateFormat( cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH) )


			// Fund raising period panel
			var calendarTo = Calendar.getInstance( TimeZone.getTimeZone("Asia/Seoul") )
			calendarTo.set( year, monthOfYear, dayOfMonth, 23, 59)
			// Fund raising closes at 23:59, deadline_range plus one days before the live start.
			// For example, the 10th with deadline_range 2 gives the 7th at 23:59.
			calendarTo.add(Calendar.DAY_OF_YEAR,  (it.deadline_range +1) * (-1))

			// fund raising starts at the current server time
			var calendarFrom = Calendar.getInstance( TimeZone.getTimeZone("Asia/Seoul") )

			mCurrentServerTime?.let{
				calendarFrom.timeInMillis = it * 1000
			}

			// The day count shown in the fund-raising text comes from DateUtil, using the
			// server-time start and the computed close.
			var fundRaisingDay = DateUtil.countDaysBetweenTwoCalendar( calendarFrom, calendarTo)

			var fundRaisingPeriodString =  String.format(dateFormateString,
				calendarFrom.get(Calendar.YEAR), calendarFrom.get(Calendar.MONTH) + 1, calendarFrom.get(Calendar.DAY_OF_MONTH),
				calendarTo.get(Calendar.YEAR), calendarTo.get(Calendar.MONTH) + 1, calendarTo.get(Calendar.DAY_OF_MONTH),
				getString( R.string.fad_common_date_total, fundRaisingDay ))


			fundRaisingPeriodString = getString( R.string.fad_create_fund_date ).plus(" : ").plus(fundRaisingPeriodString)

			mTvRaisingPeriod.text = fundRaisingPeriodString
			mFundStartDate = setDateFormat( calendarFrom.get( Calendar.YEAR ), calendarFrom.get( Calendar.MONTH )  + 1, calendarFrom.get( Calendar.DAY_OF_MONTH ) )
			mFundEndDate = setDateFormat( calendarTo.get( Calendar.YEAR ), calendarTo.get( Calendar.MONTH ) + 1, calendarTo.get( Calendar.DAY_OF_MONTH  ) )
			// Setting mFundEndDate is what satisfies the date requirement in checkCreateEnable.
			checkCreateEnable()
		}
	}


	/**
	 * Pages for one category's media, each with a checkbox. Only one stays checked, and checking
	 * one reports its position to checkListener.
	 */
	inner  class FadMediaPagerAdapter(private val list: List<FadForm.Media>, private val viewPager: ViewPager,
			private val checkListener: ((Int) -> Unit)) : PagerAdapter() {
		/**
		 * Index of the checked page, or -1 for none. Pages built again after scrolling read it, so
		 * their checkbox shows the correct state.
		 */
		private var mCheckIdx = -1

		override fun isViewFromObject(view: View, obj: Any): Boolean {
			return view == obj
		}

		private fun setRewardTypeIcon(ivIcon: ImageView, rewardTyprString: String) {
			val iconID = when( rewardTyprString ) {
				"time_ruby" -> R.drawable.all_ic_heart_ruby_and_time_16
				"time" -> R.drawable.all_ic_heart_time_16
				"ruby" -> R.drawable.all_ic_heart_ruby_16

				else -> 0
			}

			ivIcon.setImageResource(iconID)

		}

		/**
		 * Loads the banner from rewardValue converted by Utils.cvtHostUrl, center-cropped with 5
		 * dp rounded corners.
		 */
		override fun instantiateItem(container: ViewGroup, position: Int): Any {
			val view = LayoutInflater.from(container.context).inflate(R.layout.item_fad_create_media, container, false)
			val item = list[position]

			val ivBanner = view.findViewById<ImageView>(R.id.iv_fad_create_media_banner)
			Glide.with(view).load(Utils.cvtHostUrl(item.rewardValue))
				.placeholder(R.drawable.fad_create_media_crown_default_264)
				.apply( RequestOptions().transform (CenterCrop(), RoundedCorners(WidgetUtil.convertDpToPixel(5.0f)) ))
				.into(ivBanner)


			view.findViewById<TextView>(R.id.iv_fad_create_media_title).text = item.name

			var ivGoalType = view.findViewById<ImageView>(R.id.iv_fad_create_media_goal_type)
			setRewardTypeIcon( ivGoalType, item.goalType )
			view.findViewById<TextView>(R.id.tv_fad_create_media_goal_reward).text = Utils.cvtCommaNumber(item.goalReward)
			val chkMedia = view.findViewById<CheckBox>(R.id.check_fad_create_media)
			// The state is set before the listener is attached, so restoring it does not report a
			// selection.
			chkMedia.isChecked = mCheckIdx == position
			chkMedia.setOnCheckedChangeListener { _, isChecked ->
				if (isChecked && mCheckIdx != position) {
					mCheckIdx = position
					// Only pages the ViewPager currently holds as children are unchecked; pages
					// created later take their state from mCheckIdx.
					for (i in 0 until viewPager.childCount) { // 나머지는 지운다..
						if (viewPager[i] != view) {
							viewPager[i].findViewById<CheckBox>(R.id.check_fad_create_media).isChecked = false
						}
					}
					checkListener(position)
				}
			}

			container.addView(view)
			return view
		}

		override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
			container.removeView(obj as View)
		}

		override fun getCount(): Int = list.size
	}

	/**
	 * Shared by the fields that are required for create.
	 */
	inner class TextWatcherForCreateBtn(val editText: EditText) : TextWatcher {

		override fun afterTextChanged(s: Editable) {
			// A leading space wipes the whole field, so these fields can never start with a
			// space.
			if ( s.toString().startsWith(" ")) {
				editText.setText("")
			}
			else {
				(editText.length() == 0).let {
					// An empty field disables the button directly. A non-empty one enables it and
					// then lets checkCreateEnable reset it from all inputs.
					mBtnCreate.isEnabled = !it
					if (!it) checkCreateEnable()
				}
			}
		}

		override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
		override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
	}

	override fun onResume() {
		super.onResume()
		FirebaseEvent.screenView("fandom_create", javaClass.simpleName)
	}


	/**
	 * Binds every lateinit view before initialize and initializeData, which read them.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		mMediaViewPager = view.findViewById(R.id.viewpager_fad_media)
		mMediaViewPagerTab = view.findViewById(R.id.tab_fad_media)
		mSearchKeywordView = view.findViewById(R.id.layout_fad_create_search_keyword)
		// Single-select is what lets _doCreate use the first checked tag as the target idol.
		mSearchKeywordView.setMultiSelectable(false)

		mTvLivePeriod = view.findViewById(R.id.tv_fad_create_live_period)
		mTvRaisingPeriod = view.findViewById(R.id.tv_fad_create_raising_period)
		mEditTitle = view.findViewById(R.id.edit_fad_create_title)
		mEditContent = view.findViewById(R.id.edit_fad_create_content)
		mEditAdText = view.findViewById(R.id.edit_fad_create_ad_text)
		mEditEmail = view.findViewById(R.id.edit_fad_create_email)
		mEditDownloadUrl = view.findViewById(R.id.edit_fad_create_download_url)
		mLayoutThumbnailRegion = view.findViewById(R.id.layout_thumbnail_region)
		mLayoutTextBoardRegion = view.findViewById(R.id.layout_text_board_region)

		mTvPointTotal = view.findViewById(R.id.tv_fad_create_point_total)
		mBtnCreate = view.findViewById(R.id.btn_fad_create)


		initialize(view)
		initializeData(view)
	}


	/**
	 * Starts the gallery pick. The result goes to onGalleryResult, which then starts the crop.
	 */
	private fun popupAlbum() {
		ImageGalleryMgr.getImageUsingGallery( galleryLauncher )
	}

	private fun onCropResult(result: ActivityResult) {

		// Cancelled crops are ignored silently. A failed decode or any thrown error shows the
		// image error toast.
		if (result.resultCode == Activity.RESULT_OK) {
			val file = ImageGalleryMgr.processActivityLauncherForCrop(result)

			if (file != null) {
				try {

					// 사이즈 줄이고요
					ImageUtilEx.reduceImageSizeIfNeed(requireContext(), file, 1000)

					val bitmap = ImageUtilEx.imageContentUriToBitmap(requireContext(), Uri.fromFile( file ), false )

					if (bitmap == null) {
						Toast.makeText(context, R.string.error_get_image, Toast.LENGTH_LONG).show()
					} else {
						setAdImg( bitmap )
					}

				} catch (t: Throwable) {
					Toast.makeText(context, R.string.error_get_image, Toast.LENGTH_LONG).show()
				}
			}
		}
	}

	/**
	 * Picks the crop ratio from the selected media: 1:1 for "default" and any other type, 32:9 for
	 * "horizontal", and none when no media is selected.
	 */
	private fun onGalleryResult(result: ActivityResult) {
		if (result.resultCode == Activity.RESULT_OK) {
			val selectedMedia = mSelectedMedia

			var finalSize = if( null == selectedMedia ) {
				null
			}
			else {
				when( selectedMedia.rewardType ) {
					"default" -> Size(1, 1)
					"horizontal" -> Size( THUMBNAIL_ASPECT_X,
														 THUMBNAIL_ASPECT_Y)
					else -> Size(1, 1)
				}
			}


			requireContext().let { act ->
				if( !ImageGalleryMgr.processActivityLauncherForGallery(act, result, cropLauncher, finalSize) ) {
					Toast.makeText(context, R.string.error_get_image, Toast.LENGTH_LONG).show()
				}
			}
		}
	}



	/**
	 * Stores the bitmap and shows it in the current thumbnail view, if there is one, then
	 * re-checks create. An exception is reported to Crashlytics and shown as a toast.
	 */
	private fun setAdImg( bitmap: Bitmap ) {
		try {
			selectedThumbnailImage = bitmap

			mIvThumbnail?.let{
				it.visibility = View.VISIBLE
				it.setImageBitmap( selectedThumbnailImage )
			}

			checkCreateEnable()
		} catch (e: Exception) {
			FirebaseCrashlytics.getInstance().recordException( e )
			Toast.makeText(context, R.string.error_get_image, Toast.LENGTH_LONG).show()
		}
	}

	/**
	 * Live days depend on the media, so a media must be chosen before the calendar can open.
	 */
	private fun liveDateClickAction() {
		if (mSelectedMedia != null) {
			getLiveDays(mSelectedMedia!!.code)
		} else {
			AlertUtil.show(activity, R.string.fad_create_live_date_alert)
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.fragment_fad_create, container, false)
	}


	/**
	 * These property initializers run at construction, before the fragment is created, which is
	 * when the Activity Result API requires registration.
	 */
	private val cropLauncher =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
				result -> onCropResult( result )
		}


	private val galleryLauncher =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
				result -> onGalleryResult( result )
		}
}
