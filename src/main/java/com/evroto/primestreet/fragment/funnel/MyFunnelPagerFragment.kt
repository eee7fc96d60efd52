/*
 * Hosts the three funnel tabs. It inflates a tab layout with a ViewPager2, fills the pager through
 * MyFunnelFragmentPagerAdapter using credentials taken from the fragment arguments, and labels
 * each tab by its position. Build it with newInstance so the credentials travel in the arguments
 * bundle. The TabLayoutMediator is created once the view exists, then attached on resume and
 * detached on pause.
 */
package com.evroto.primestreet.fragment.funnel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.evroto.primestreet.databinding.PagedTabsBinding
import com.evroto.primestreet.model.UserCreds

class MyFunnelPagerFragment : Fragment() {
    private var _binding: PagedTabsBinding? = null
    /**
     * This getter is valid only between onCreateView and onDestroyView; outside that window, !!
     * throws a NullPointerException.
     */
    private val binding: PagedTabsBinding get() = _binding!!
    // Falls back to blank credentials when no arguments were passed
    private val userCreds by lazy {
        arguments?.getParcelable<UserCreds>(USER_CREDS) ?: UserCreds.blank()
    }
    private lateinit var tabLayoutMediator: TabLayoutMediator


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PagedTabsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the view hierarchy be released while the fragment instance
        // stays alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pager = binding.pager
        // Passing childFragmentManager and this fragment's lifecycle ties the page fragments to
        // this fragment.
        pager.adapter = MyFunnelFragmentPagerAdapter.newInstance(
            childFragmentManager, lifecycle, userCreds
        )
        tabLayoutMediator = TabLayoutMediator(
            binding.tabs, binding.pager
        ) { tab: TabLayout.Tab, position: Int ->
            when (position) {
                MyFunnelFragmentPagerAdapter.TAB_BUYER -> tab.text = "BUYERS"
                MyFunnelFragmentPagerAdapter.TAB_SELLER -> tab.text = "SELLERS"
                MyFunnelFragmentPagerAdapter.TAB_RENTER -> tab.text = "RENTERS"
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // onViewCreated runs before onResume, so the lateinit mediator is already initialized
        // here.
        tabLayoutMediator.attach()
    }

    override fun onPause() {
        super.onPause()
        tabLayoutMediator.detach()
    }


    companion object {
        const val TAG = "MyFunnelPgFrg"
        const val USER_CREDS = "current_user_creds"
        fun newInstance(creds: UserCreds): MyFunnelPagerFragment {
            return MyFunnelPagerFragment().apply {
                val bundle = Bundle()
                bundle.putParcelable(USER_CREDS, creds)
                arguments = bundle
            }
        }
    }
}
