/*
 * Shows one referral type's funnel (buyer, seller or rental) as a swipe-to-refresh list: a header
 * with the total, an optional banner for new invites, one row per stage with its count, a revenue
 * row and a footer. The first load starts in onResume and a swipe starts a remote fetch; both go
 * through fetchAndObserve. That method observes the ViewModel's data, turns the credentials into a
 * user and asks the ViewModel to fetch. Each emission goes to showItems, which rebuilds the whole
 * adapter. Clicks on stage rows and on the invite banner go to the host activity through
 * MyFunnelListener, which onAttach requires.
 */
package com.evroto.primestreet.fragment.funnel

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.evroto.primestreet.R
import com.evroto.primestreet.bindable.ErrorListItem
import com.evroto.primestreet.bindable.FunnelListItem
import com.evroto.primestreet.bindable.LabelTextButtonItem
import com.evroto.primestreet.bindable.agent.FunnelMotoFooterItem
import com.evroto.primestreet.bindable.agent.FunnelTotalRevenueItem
import com.evroto.primestreet.bindable.referral.FunnelGroupHeaderItem
import com.evroto.primestreet.databinding.SwipeRefreshListBinding
import com.evroto.primestreet.model.UserCreds
import com.evroto.primestreet.model.agent.AgentFunnelStatus
import com.evroto.primestreet.model.auth.User
import com.evroto.primestreet.model.nav.MyFunnelData
import com.evroto.primestreet.model.opportunity.Content
import com.evroto.primestreet.model.referral.FunnelGroupHeader
import com.evroto.primestreet.model.referral.ReferralStage
import com.evroto.primestreet.model.referral.ReferralType
import com.evroto.primestreet.model.referral.displayText
import com.evroto.primestreet.util.appTheme
import com.evroto.primestreet.util.isEmptyOrBlank
import com.evroto.primestreet.util.stop
import com.evroto.primestreet.viewmodel.MyFunnelViewModel
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * As its own CoroutineScope, every launch here runs on the main thread as a child of viewJob, so
 * onDestroyView can cancel work started for the current view.
 */
class MyFunnelListFragment : Fragment(), CoroutineScope {

    private var listener: MyFunnelListener? = null
    private lateinit var myFunnelViewModel: MyFunnelViewModel

    private var _binding: SwipeRefreshListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Built lazily once, so each fetch registers the same observer instance rather than adding
     * another.
     */
    private val observer: Observer<MyFunnelData> by lazy {
        Observer { showItems(it) }
    }

    /**
     * getInt returns 0 when the key is absent, so the fallback applies only when arguments is
     * null; the single-argument newInstance gives tab 0.
     */
    private val currentTab: Int by lazy {
        arguments?.getInt(CURRENT_TAB) ?: MyFunnelFragmentPagerAdapter.TAB_BUYER
    }

    private val referralType: ReferralType by lazy {
        // Any value other than the buyer and seller tabs, even negative, is rental.
        when (currentTab) {
            MyFunnelFragmentPagerAdapter.TAB_BUYER -> ReferralType.BUYER
            MyFunnelFragmentPagerAdapter.TAB_SELLER -> ReferralType.SELLER
            else -> ReferralType.RENTAL
        }
    }

    /**
     * Falls back to UserCreds.blank() when no credentials were passed.
     */
    private val userCreds: UserCreds by lazy {
        arguments?.getParcelable(USER_CREDS) ?: UserCreds.blank()
    }

    /**
     * Held by the fragment, not the view, so its groups survive view recreation and are attached
     * to the new RecyclerView in onViewCreated.
     */
    private val groupAdapter = GroupAdapter<GroupieViewHolder>()
    private val funnelItemListener = object : FunnelListItem.FunnelItemListener {

        override fun onFunnelItemClicked(stage: ReferralStage) {
            Log.d(TAG, "Funnel Item Stage Clicked: ${stage.name}")
            // Passes this fragment's referral type with the stage, so the host knows which tab the
            // click came from.
            listener?.onFunnelStageClicked(referralType, stage)
        }

    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + viewJob

    private var viewJob: Job = Job()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // A cancelled Job cannot start new children, so every new view needs a fresh one.
        viewJob = Job()
        _binding = SwipeRefreshListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops any pending fetch before the binding is cleared, so it cannot touch a destroyed
        // view.
        viewJob.cancel()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so each tab's fragment keeps its own ViewModel.
        myFunnelViewModel = ViewModelProvider(this).get(MyFunnelViewModel::class.java)

        with(binding.recycler) {
            layoutManager = LinearLayoutManager(this@MyFunnelListFragment.context)
            // showItems replays this animation with scheduleLayoutAnimation after a refresh.
            layoutAnimation = AnimationUtils.loadLayoutAnimation(requireContext(), R.anim.layout_animation_fall_down)
            adapter = groupAdapter
        }

        with(binding.refresh) {
            appTheme()
            // A swipe skips any cached data and always asks for a remote fetch.
            setOnRefreshListener { fetchAndObserve(forceRemote = true) }
        }

    }

    override fun onResume() {
        super.onResume()

        // Loads only while the adapter is empty. After showItems or showError it holds at least
        // one group, so coming back to the fragment does not reload it automatically.
        if (groupAdapter.groupCount <= 0) {
            Log.d(TAG, "GROUP COUNT: ${groupAdapter.groupCount}")
            // The spinner is turned on before the fetch so that showItems sees isRefreshing and
            // replays the entry animation.
            binding.refresh.isRefreshing = true
            fetchAndObserve(forceRemote = false)
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is MyFunnelListener) {
            // The host activity must implement the listener, or attaching fails at once.
            throw RuntimeException("$context must implement MyFunnelListener")
        }
        this.listener = context
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * The observer stays registered for the view's life, so observing again on a refresh is a
     * no-op and the fetch result is shown when it arrives.
     */
    private fun fetchAndObserve(forceRemote: Boolean): Job = launch {
        // Registered before the fetch starts, so the result is delivered to showItems whenever the
        // ViewModel posts it.
        myFunnelViewModel.data().observe(viewLifecycleOwner, observer)

        // await suspends the coroutine without blocking the main thread while the user is
        // resolved.
        val user = User.getUserForCredsAsync(userCreds).await()
        if (user != null) {
            myFunnelViewModel.fetchData(user.authToken(), user.agentId(), referralType, forceRemote)
        } else {
            // With no user there is nothing to fetch, so the list shows only the error row.
            showError()
        }
    }

    private fun showItems(user: MyFunnelData) {
        Log.d(TAG, "referralType: ${referralType.displayText()}")
        // Every emission replaces the whole list rather than merging into it.
        groupAdapter.clear()

        // Only a load that showed the spinner (the first load or a swipe) replays the animation.
        if (binding.refresh.isRefreshing) {
            binding.refresh.isRefreshing = false
            binding.recycler.scheduleLayoutAnimation()
        }

        binding.refresh.stop()

        // Rows are added in order: header, optional invite banner, stage rows, revenue, footer.
        val groups = mutableListOf<Group>()

        groups.add(FunnelGroupHeaderItem(
                requireContext(),
                FunnelGroupHeader(user.funnelStatus.totalReferralsForReferralType(referralType))
        ))

        if (user.invites.content.isNotEmpty()) {
            // For example, three invites give "3 New Opportunities Available" and one gives the
            // singular text.
            val text = if (user.invites.content.size == 1) "New Opportunity Available" else "${user.invites.content.size} New Opportunities Available"
            groups.add(LabelTextButtonItem(text, "View") {
                Log.d(TAG, "${user.invites.content.size} invite(s)")
                listener?.onInvitationsClicked(user.invites.content)
            })
        }

        // Each referral type has its own set and order of stages. Any other enum value adds no
        // stage rows.
        when (referralType) {
            ReferralType.BUYER -> groups.addAll(getBuyerItems(user.funnelStatus))
            ReferralType.SELLER -> groups.addAll(getSellerItems(user.funnelStatus))
            ReferralType.RENTAL -> groups.addAll(getRentalItems(user.funnelStatus))
            else -> {}
        }
        val totalSales = user.funnelStatus.totalSalesDisplay()
        groups.add(FunnelTotalRevenueItem(totalSales))
        // The footer is told whether a sales total has text, which is true only when the display
        // string is not empty or blank.
        groups.add(FunnelMotoFooterItem(!totalSales.isEmptyOrBlank()))
        // All groups are added in one call once the list is built.
        groupAdapter.addAll(groups)
        Log.d(TAG, "GROUP COUNT After Populate: ${groupAdapter.groupCount}")
    }

    /**
     * Seven buyer stages in fixed order, each row taking its count from the matching buyer
     * counter.
     */
    private fun getBuyerItems(fnl: AgentFunnelStatus): ArrayList<Group> {
        val items = ArrayList<Group>()
        fnl.stages.let { stages ->
            items.add(FunnelListItem(requireContext(), ReferralStage.AWAITING_FOLLOWUP, stages.buyerAwaitingFollowUpCount.count, funnelItemListener))
            items.add(FunnelListItem(requireContext(), ReferralStage.SPOKEN_WITH, stages.buyerSpokenWithCount.count, funnelItemListener))
            items.add(FunnelListItem(requireContext(), ReferralStage.SHOWN_HOMES, stages.buyerShownHomesCount.count, funnelItemListener))
            items.add(FunnelListItem(requireContext(), ReferralStage.OFFER_MADE, stages.buyerOfferMadeCount.count, funnelItemListener))
            items.add(FunnelListItem(requireContext(), ReferralStage.UNDER_CONTRACT, stages.buyerUnderContractCount.count, funnelItemListener))
            items.add(FunnelListItem(requireContext(), ReferralStage.CLOSED, stages.buyerClosedCount.count, funnelItemListener))
            items.add(FunnelListItem(requireContext(), ReferralStage.LONG_TERM_HOLD, stages.buyerLongTermHoldCount.count, funnelItemListener))
        }
        return items
    }

    /**
     * Seven seller stages; the two middle stages differ from the buyer stages.
     */
    private fun getSellerItems(fnl: AgentFunnelStatus): ArrayList<Group> {
        val items = ArrayList<Group>()
        fnl.stages.let { stages ->
            items.add(FunnelListItem(requireContext(), ReferralStage.AWAITING_FOLLOWUP, stages.sellerAwaitingFollowupCount.count, funnelItemListener))
            items.add(FunnelListItem(requireContext(), ReferralStage.SPOKEN_WITH, stages.sellerSpokenWithCount.count, funnelItemListener))
            items.add(FunnelListItem(requireContext(), ReferralStage.MET_WITH_SELLER, stages.sellerMetWithSellerCount.count, funnelItemListener))
            items.add(FunnelListItem(requireContext(), ReferralStage.LISTED_HOME, stages.sellerListedHomeCount.count, funnelItemListener))
            items.add(FunnelListItem(requireContext(), ReferralStage.UNDER_CONTRACT, stages.sellerUnderContractCount.count, funnelItemListener))
            items.add(FunnelListItem(requireContext(), ReferralStage.CLOSED, stages.sellerClosedCount.count, funnelItemListener))
            items.add(FunnelListItem(requireContext(), ReferralStage.LONG_TERM_HOLD, stages.sellerLongTermHoldCount.count, funnelItemListener))
        }
        return items
    }

    /**
     * Rental has five stages and ends with LEASED before the long-term hold row.
     */
    private fun getRentalItems(fnl: AgentFunnelStatus): ArrayList<Group> {
        val items = ArrayList<Group>()
        fnl.stages.let { stages ->
            items.add(FunnelListItem(requireContext(), ReferralStage.AWAITING_FOLLOWUP, stages.rentalAwaitingFollowupCount.count, funnelItemListener))
            items.add(FunnelListItem(requireContext(), ReferralStage.SPOKEN_WITH, stages.rentalSpokenWithCount.count, funnelItemListener))
            items.add(FunnelListItem(requireContext(), ReferralStage.SHOWN_HOMES, stages.rentalShownHomesCount.count, funnelItemListener))
            items.add(FunnelListItem(requireContext(), ReferralStage.LEASED, stages.rentalLeasedCount.count, funnelItemListener))
            items.add(FunnelListItem(requireContext(), ReferralStage.LONG_TERM_HOLD, stages.rentalLongTermHoldCount.count, funnelItemListener))
        }
        return items
    }

    private fun showError() {
        binding.refresh.stop()
        // Leaves a single error row. The group count becomes 1, so onResume will not retry and
        // only a swipe fetches again.
        groupAdapter.clear()
        groupAdapter.add(ErrorListItem())
    }

    /**
     * Callbacks the host activity must implement to handle stage and invite clicks.
     */
    interface MyFunnelListener {

        fun onFunnelStageClicked(referralType: ReferralType, stage: ReferralStage)
        fun onInvitationsClicked(invitations: List<Content>)
    }

    companion object {
        const val TAG = "MyFnlLstFrg"
        const val CURRENT_TAB = "current_tab"
        const val USER_CREDS = "user_creds"

        /**
         * Puts no tab, so the fragment reads tab 0 from getInt.
         */
        fun newInstance(userCreds: UserCreds): MyFunnelListFragment {
            val args = Bundle()
            args.putParcelable(USER_CREDS, userCreds)
            val fragment = MyFunnelListFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Used when the tab is known; the tab decides the referral type.
         */
        fun newInstance(currentTab: Int, userCreds: UserCreds): MyFunnelListFragment {
            val args = Bundle()
            args.putInt(CURRENT_TAB, currentTab)
            args.putParcelable(USER_CREDS, userCreds)
            val fragment = MyFunnelListFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
