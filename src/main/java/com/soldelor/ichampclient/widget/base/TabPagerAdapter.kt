/*
 * Supplies a pager's five tab fragments, building each one on demand from its position. Positions
 * 0 to 3 map to fixed fragments. Any other position gives the community tab and posts
 * completeListener to the main thread 100 ms later.
 */
package com.soldelor.ichampclient.widget.base

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.soldelor.ichampclient.frag.community.CommunityFragment
import com.soldelor.ichampclient.frag.ranking.RankingChartFragment
import com.soldelor.ichampclient.frag.tabs.WebHomeFragment
import com.soldelor.ichampclient.logic.fad.FadListFragment
import com.soldelor.ichampclient.logic.vote.MainVoteTabFragment

class TabPagerAdapter(manager: FragmentManager?, val completeListener: () -> Unit) :
    FragmentPagerAdapter(manager!!) {
    override fun getCount(): Int = 5

    override fun getItem(position: Int): Fragment {
        val res = when (position) {
            0 -> WebHomeFragment.newInstance()
            1 -> RankingChartFragment.newInstance()
            2 -> MainVoteTabFragment.newInstance()
            // With a count of 5, only position 4 reaches the else branch.
            3 -> FadListFragment.newInstance()
            else -> {
                // Notify the listener shortly after the last tab is created.
                Handler(Looper.getMainLooper()).postDelayed({
                    // This runs every time the else branch builds a fragment, not just once.
                    completeListener.invoke()
                }, 100)
                CommunityFragment.newInstance()
            }
        }
        return res
    }
}
