/*
 * Shows a two-tab inbox pager for the user whose UserCreds are passed in. newInstance puts the
 * creds in the fragment's arguments, and the lazy userCreds reads them back the first time
 * onViewCreated builds the pager adapter, falling back to UserCreds.blank() if none are there. A
 * TabLayoutMediator links the tab strip to the pager. It is created in onViewCreated, attached in
 * onResume and detached in onPause, so it must be built before the first resume.
 */
package com.evroto.primestreet.fragment.inbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import com.evroto.primestreet.databinding.PagedTabsBinding
import com.evroto.primestreet.model.UserCreds

class InboxPagerFragment : Fragment() {
	companion object {
		const val TAG = "InboxPagerFrag"
		const val USER_CREDS = "current_user_creds"
		
		fun newInstance(creds : UserCreds) : InboxPagerFragment {
			return InboxPagerFragment().apply {
				arguments = Bundle().apply {
					putParcelable(USER_CREDS, creds)
				}
			}
		}
	}
	
	private var _binding: PagedTabsBinding? = null
	/**
	 * Valid only between onCreateView and onDestroyView; any access outside that window throws
	 * because _binding is null.
	 */
	private val binding get() = _binding!!
	
	/**
	 * Assigned in onViewCreated, which runs before onResume and onPause use it.
	 */
	private lateinit var tabLayoutMediator: TabLayoutMediator
	
	private val userCreds : UserCreds by lazy {
		arguments?.getParcelable(USER_CREDS) ?: UserCreds.blank()
	}
	
	override fun onCreateView(inflater: LayoutInflater,
	                          container: ViewGroup?,
	                          savedInstanceState: Bundle?): View? {
		_binding = PagedTabsBinding.inflate(inflater, container, false)
		return binding.root
	}
	
	override fun onDestroyView() {
		super.onDestroyView()
		_binding = null
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		
		binding.pager.adapter = InboxFragmentPagerAdapter.newInstance(
				childFragmentManager,
				lifecycle,
				userCreds
		)
		
		tabLayoutMediator = TabLayoutMediator(
				binding.tabs,
				binding.pager
		) { tab, position ->
			when (position) {
				// A position other than the two adapter constants gets no tab text.
				InboxFragmentPagerAdapter.TAB_INBOX -> tab.text = "NOTIFICATIONS"
				InboxFragmentPagerAdapter.TAB_ANNOUNCEMENTS -> tab.text = "ANNOUNCEMENTS"
			}
		}
	}
	
	override fun onResume() {
		super.onResume()
		tabLayoutMediator.attach()
	}
	
	override fun onPause() {
		super.onPause()
		tabLayoutMediator.detach()
	}
}
