/*
 * Supplies a ViewPager2 with two pages, inbox then announcements, both built from one UserCreds.
 * Create it through newInstance so userCreds is set before createFragment reads the lateinit
 * field.
 */
package com.evroto.primestreet.fragment.inbox

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.evroto.primestreet.model.UserCreds

class InboxFragmentPagerAdapter(fm: FragmentManager, lc: Lifecycle) : FragmentStateAdapter(fm, lc) {

    companion object {
        /**
         * These positions are the page indexes that createFragment receives.
         */
        const val TAB_INBOX = 0
        const val TAB_ANNOUNCEMENTS = 1

        /**
         * Must match the positions createFragment handles; any other position reaches the throwing
         * branch.
         */
        private const val COUNT = 2

        fun newInstance(fm: FragmentManager, lc: Lifecycle, userCreds: UserCreds): InboxFragmentPagerAdapter {
            val inboxFragmentPagerAdapter = InboxFragmentPagerAdapter(fm, lc)
            inboxFragmentPagerAdapter.userCreds = userCreds
            return inboxFragmentPagerAdapter
        }
    }

    lateinit var userCreds: UserCreds

    override fun getItemCount(): Int {
        return COUNT
    }

    /**
     * Position 0 yields InboxListFragment and 1 yields AnnouncementsListFragment.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            TAB_INBOX -> InboxListFragment.newInstance(userCreds)
            TAB_ANNOUNCEMENTS -> AnnouncementsListFragment.newInstance(userCreds)
            else -> throw RuntimeException("$position no a valid tab position for my funnel list")
        }
    }

}
