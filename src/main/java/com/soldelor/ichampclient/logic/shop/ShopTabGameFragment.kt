/*
 * Shows the shop's game list in gacha and casual sections, and opens the web page for a game the
 * user picks. initialize observes three view-model results and then requests the list. The list
 * result becomes a flat adapter list of Int header markers and ShopGame items. A tap records
 * selectedGame. A gacha game then goes through an enable check and an exchange-token request
 * before its page opens, while a casual game shows an interstitial ad first. When the page
 * activity returns RESULT_OK, the shop reopens on the free-charge tab.
 */
package com.soldelor.ichampclient.logic.shop

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.act.ShopActivity
import com.soldelor.ichampclient.dao.member.ExchangeToken
import com.soldelor.ichampclient.data.app.Status
import com.soldelor.ichampclient.data.app.Success
import com.soldelor.ichampclient.data.shop.ShopGame
import com.soldelor.ichampclient.data.shop.ShopGameList
import com.soldelor.ichampclient.data.shop.ShopTab
import com.soldelor.ichampclient.databinding.FragmentShopTabGameBinding
import com.soldelor.ichampclient.databinding.ItemShopGameCasualHeaderBinding
import com.soldelor.ichampclient.databinding.ItemShopGameGachaHeaderBinding
import com.soldelor.ichampclient.databinding.ItemShopGameGameBinding
import com.soldelor.ichampclient.ext.setOnSingleClickListener
import com.soldelor.ichampclient.logic.misc.FirebaseEvent
import com.soldelor.ichampclient.logic.shop.model.ShopTabGameViewModel
import com.soldelor.ichampclient.mgr.ad.AdiscopeMgr
import com.soldelor.ichampclient.util.DeviceUtil
import com.soldelor.ichampclient.util.Logger
import com.soldelor.ichampclient.util.WidgetUtil
import com.soldelor.ichampclient.util2.DialogUtil
import com.soldelor.ichampclient.util2.EnvironmentUtil
import com.soldelor.ichampclient.util2.Utils
import com.soldelor.ichampclient.widget2.RecyclerViewDecoration

class ShopTabGameFragment : ShopBaseFragment() {
    private lateinit var binding: FragmentShopTabGameBinding
    private val gameViewModel: ShopTabGameViewModel by viewModels()

    /**
     * Set by clickAction and read later by showGachaGame and showGameWeb, which run after
     * asynchronous steps, so the page that opens belongs to the most recently tapped game; it
     * stays null until the first tap.
     */
    private var selectedGame: ShopGame? = null

    /**
     * Registered in a property initializer so it exists before the fragment starts, as
     * registerForActivityResult requires; any result other than RESULT_OK is ignored.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            ShopActivity.open(requireActivity(), ShopTab.FREE_CHARGE)
        }
    }

    companion object {
        /**
         * These values serve both as markers stored in the adapter list and as the view types
         * returned for them; VIEWTYPE_GAME is never stored and is the type of every non-Int entry.
         */
        private const val VIEWTYPE_GACHA_HEADER = 1
        private const val VIEWTYPE_CASUAL_HEADER = 2
        private const val VIEWTYPE_GAME = 3

        /**
         * Compared against ShopGame.category; for a category that matches neither, a tap only
         * records selectedGame.
         */
        private const val CATEGORY_GACHA = "gacha"
        private const val CATEGORY_CASUAL = "casual"

        fun newInstance(): ShopTabGameFragment {
            return ShopTabGameFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentShopTabGameBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
        FirebaseEvent.eventLog("shop_offerwall_game")
    }

    override fun onResume() {
        super.onResume()
        FirebaseEvent.screenView("shop_game", this.javaClass.simpleName)
    }

    private fun initialize() {
        // Added once per view creation, since initialize runs from onViewCreated.
        binding.recyclerContent.addItemDecoration(RecyclerViewDecoration(WidgetUtil.convertDpToPixel(context, 10f)))
        // Observers are bound to viewLifecycleOwner so they stop with the view; each one shows
        // progress on PROGRESS, hides it on SUC or FAIL, and ignores any other status.
        gameViewModel.shopGameList.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.PROGRESS -> showHideProgress(true)
                Status.SUC -> {
                    showHideProgress(false)
                    consistUI(it.suc!! as ShopGameList)
                }

                Status.FAIL -> {
                    showHideProgress(false)
                    DialogUtil.showErrorPopup(activity, it.fail)
                }

                else -> {}
            }
        }
        // Second step of the gacha flow: the enable flag from checkGameEnable decides whether an
        // exchange token is requested.
        gameViewModel.checkGameEnableResult.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.PROGRESS -> showHideProgress(true)
                Status.SUC -> {
                    showHideProgress(false)
                    doGachaStep2((it.suc!! as Success).success)
                }

                Status.FAIL -> {
                    showHideProgress(false)
                    DialogUtil.showErrorPopup(activity, it.fail)
                }

                else -> {}
            }
        }
        // Third step of the gacha flow: the returned token is appended to the game page address.
        gameViewModel.exchangeTokenResult.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.PROGRESS -> showHideProgress(true)
                Status.SUC -> {
                    showHideProgress(false)
                    showGameWeb((it.suc!! as ExchangeToken).exchangeToken)
                }

                Status.FAIL -> {
                    showHideProgress(false)
                    DialogUtil.showErrorPopup(activity, it.fail)
                }

                else -> {}
            }
        }

        // Requested after all observers are attached, so the progress and result states reach
        // them.
        gameViewModel.getGameList()
    }

    /**
     * Builds the flat adapter list; for example, gacha [A, B] and casual [C] give [1, A, B, 2, C],
     * and a null or empty section adds neither a header nor items. Each result replaces the old
     * adapter with a new one.
     */
    private fun consistUI(gameList: ShopGameList) {
        binding.viewShopMyChamsim.setUserChamsim(gameList.user)
        val dataList = mutableListOf<Any>()
        gameList.games?.gacha?.let {
            if (it.isNotEmpty()) {
                dataList.add(VIEWTYPE_GACHA_HEADER)
                dataList.addAll(it)
            }
        }
        gameList.games?.casual?.let {
            if (it.isNotEmpty()) {
                dataList.add(VIEWTYPE_CASUAL_HEADER)
                dataList.addAll(it)
            }
        }
        binding.layoutNoItem.tvNoItem.text = getString(R.string.shop_no_game_list)
        // The empty-state view shows only when neither section added anything.
        binding.layoutNoItem.root.visibility = if (dataList.isEmpty()) View.VISIBLE else View.GONE
        binding.recyclerContent.adapter = ShopGameAdapter(dataList)
    }

    private fun clickAction(shopGame: ShopGame) {
        selectedGame = shopGame
        when (shopGame.category) {
            CATEGORY_GACHA -> showGachaGame()
            CATEGORY_CASUAL -> showCasualGame()
        }
    }

    private fun showCasualGame() {
        // Only the first interstitial callback hides the progress shown here.
        showHideProgress(true)
        val activity = requireActivity()
        // The first callback receives a flag and opens the page without a token only when that
        // flag is false; the second callback opens the page without a token directly. Casual games
        // therefore never carry ex_token.
        AdiscopeMgr.showInterstitial(activity, EnvironmentUtil.getAdiscopeGameInterstitialUnitId(), {
            showHideProgress(false)
            if (!it) {
                showGameWeb(null)
            }
        }, {
            showGameWeb(null)
        })
    }

    private fun showGachaGame() {
        // Does nothing when no game is selected; the result arrives through checkGameEnableResult.
        selectedGame?.let {
            gameViewModel.checkGameEnable(it.id)
        }
    }

    private fun doGachaStep2(gameEnable: Boolean) {
        // When the result is false, the flow stops silently after progress has been hidden.
        if (gameEnable) {
            val androidId = DeviceUtil.getAndroidId(context)
            gameViewModel.postGetExchangeToken(androidId)
        }
    }

    private fun showGameWeb(token: String?) {
        // Returns when the fragment is no longer attached; nothing opens either if the selected
        // game has no randingInfo itemValue.
        val activity = activity ?: return
        selectedGame?.randingInfo?.itemValue?.let {
            var address = it
            // Append the exchange token as a query parameter
            if (!token.isNullOrBlank()) {
                // Picks the separator by whether a query already exists: "page" becomes
                // "page?ex_token=T" and "page?a=1" becomes "page?a=1&ex_token=T". A null or blank
                // token leaves the address unchanged.
                val delimiter = if (it.contains("?")) "&" else "?"
                address += delimiter + "ex_token=" + token
            }
            Logger.log("ShopTabGameFragment address :$address")
            // The result of the launched activity comes back to activityLauncher.
            MoviWebFragment.openActivityForResult(activityLauncher, activity, address)
        }
    }

    inner class ShopGameAdapter(private val list: List<Any>) :
            RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Int entries are header markers and are returned as their own view type; every other
         * entry is a game row.
         */
        override fun getItemViewType(position: Int): Int {
            return if (list[position] is Int) {
                list[position] as Int
            } else VIEWTYPE_GAME
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Each holder type matches the entry that onCreateViewHolder created it for, so the
            // ShopGame cast runs only for game rows.
            when (holder) {
                is ShopGameGachaHeaderViewHolder -> {
                    holder.bind()
                }

                is ShopGameCasualHeaderViewHolder -> {
                    holder.bind(position)
                }

                is ShopGameViewHolder -> {
                    holder.bind(list[position] as ShopGame)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                VIEWTYPE_GACHA_HEADER -> {
                    val itemBinding = ItemShopGameGachaHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    ShopGameGachaHeaderViewHolder(itemBinding)
                }

                VIEWTYPE_CASUAL_HEADER -> {
                    val itemBinding = ItemShopGameCasualHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    ShopGameCasualHeaderViewHolder(itemBinding)
                }

                else -> {
                    // Any type other than the two headers falls through to a game row, which
                    // covers VIEWTYPE_GAME.
                    val itemBinding = ItemShopGameGameBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    ShopGameViewHolder(itemBinding)
                }
            }
        }

        override fun getItemCount(): Int {
            return list.size
        }

        inner class ShopGameGachaHeaderViewHolder(private val itemBinding: ItemShopGameGachaHeaderBinding) :
                RecyclerView.ViewHolder(itemBinding.root) {
            fun bind() {
                // The text comes from a string resource through Utils.cvtSpanned and does not
                // depend on the list data.
                itemBinding.tvShopGameGachaSubtitle.text = Utils.cvtSpanned(R.string.shop_game_join_count)
            }
        }

        inner class ShopGameCasualHeaderViewHolder(private val itemBinding: ItemShopGameCasualHeaderBinding) :
                RecyclerView.ViewHolder(itemBinding.root) {
            fun bind(position: Int) {
                // The casual header sits at position 0 only when the gacha section is empty;
                // otherwise it follows the gacha rows and gets a 10dp top margin to set the
                // sections apart.
                if (position > 0) {
                    (itemBinding.tvShopGameCasualTitle.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        topMargin = WidgetUtil.convertDpToPixel(10f)
                        itemBinding.tvShopGameCasualTitle.layoutParams = this
                    }
                }
            }
        }

        inner class ShopGameViewHolder(private val itemBinding: ItemShopGameGameBinding) :
                RecyclerView.ViewHolder(itemBinding.root) {
            fun bind(item: ShopGame) {
                // The thumbnail URL passes through Utils.cvtHostUrl before loading, and the image
                // corners are rounded at 6dp.
                Glide.with(itemView)
                        .load(Utils.cvtHostUrl(item.thumbImgUrl))
                        .apply(RequestOptions().transform(RoundedCorners(WidgetUtil.convertDpToPixel(6f))))
                        .into(itemBinding.ivShopGameThumbnail)
                itemBinding.tvShopGameTitle.text = item.description
                itemBinding.tvShopGameSubtitle.text = item.name
                // Gacha games get one subtitle color and every other category gets a second.
                itemBinding.tvShopGameSubtitle.setTextColor(
                        if (item.category == CATEGORY_GACHA) Color.parseColor("#ff98c6") else Color.parseColor("#8592ab")
                )
                // Tapping a row passes its game to the fragment's clickAction, which starts the
                // gacha or casual flow.
                itemBinding.root.setOnSingleClickListener {
                    clickAction(item)
                }
            }
        }
    }
}
