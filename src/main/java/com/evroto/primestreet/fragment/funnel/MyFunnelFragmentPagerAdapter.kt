/*
 * Supplies a three-page ViewPager2 adapter whose pages are MyFunnelListFragment instances for the
 * buyer, seller and renter tabs, each given the same credentials. Build it with newInstance, or
 * set userCreds before any page is created, because createFragment reads that lateinit field.
 */
package com.evroto.primestreet.fragment.funnel

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.evroto.primestreet.model.UserCreds

class MyFunnelFragmentPagerAdapter(
    fm: FragmentManager, lc: Lifecycle
) : FragmentStateAdapter(fm, lc) {
    lateinit var userCreds: UserCreds
    override fun getItemCount(): Int {
        return COUNT
    }

    /**
     * Positions outside 0..2 throw. getItemCount returns 3, so only positions 0, 1 and 2 are
     * expected here.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            TAB_BUYER -> MyFunnelListFragment.newInstance(TAB_BUYER, userCreds)

            TAB_SELLER -> MyFunnelListFragment.newInstance(TAB_SELLER, userCreds)

            TAB_RENTER -> MyFunnelListFragment.newInstance(TAB_RENTER, userCreds)

            else -> throw RuntimeException("$position no a valid tab position for my funnel list")
        }
    }

    companion object {
        const val TAB_BUYER = 0
        const val TAB_SELLER = 1
        const val TAB_RENTER = 2
        private const val COUNT = 3
        fun newInstance(
            fm: FragmentManager,
            lc: Lifecycle,
            userCreds: UserCreds
        ): MyFunnelFragmentPagerAdapter {
            val adapter = MyFunnelFragmentPagerAdapter(fm, lc)
            adapter.userCreds = userCreds
            return adapter
        }
    }
}
