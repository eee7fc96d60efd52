/*
 * Loads one referral, shows it as an editable Groupie list, checks the contact and sale data, and
 * sends the edited referral back through ReferralViewModel. onViewCreated builds the view models
 * and the list. onResume attaches LiveData observers and fetches the referral the first time. Each
 * fetched value rebuilds the list through showReferral. The list items write user edits straight
 * into the shared referral object. The Done menu action validates that object and submits it, and
 * the editSubmit flag makes the next emitted referral count as success for the host.
 * Area-of-interest changes are sent to the server at once rather than with the submit. The host
 * activity must implement ReferralEditListener.
 */
package com.evroto.primestreet.fragment.referral

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.evroto.primestreet.R
import com.evroto.primestreet.bindable.AreaOfInterestEntryItem
import com.evroto.primestreet.bindable.EditAddressItem
import com.evroto.primestreet.bindable.EditDateItem
import com.evroto.primestreet.bindable.EditSwitchItem
import com.evroto.primestreet.bindable.EditTextItem
import com.evroto.primestreet.bindable.EmailEntryItem
import com.evroto.primestreet.bindable.ErrorListItem
import com.evroto.primestreet.bindable.NewEntryItem
import com.evroto.primestreet.bindable.PhoneEntryItem
import com.evroto.primestreet.bindable.TooltipHeaderItem
import com.evroto.primestreet.bindable.referral.EditPropertyAddressItem
import com.evroto.primestreet.bindable.referral.EditReferralNameItem
import com.evroto.primestreet.bindable.referral.EditReferralPropertyItem
import com.evroto.primestreet.bindable.referral.ReferralPriceRangeItem
import com.evroto.primestreet.databinding.SwipeRefreshListBinding
import com.evroto.primestreet.model.ContactEmail
import com.evroto.primestreet.model.ContactPhone
import com.evroto.primestreet.model.PriceRange
import com.evroto.primestreet.model.UserCreds
import com.evroto.primestreet.model.area.GeographicArea
import com.evroto.primestreet.model.area.UpdateAreaListener
import com.evroto.primestreet.model.auth.User
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralContact
import com.evroto.primestreet.model.referral.ReferralSale
import com.evroto.primestreet.model.referral.ReferralStage
import com.evroto.primestreet.model.referral.ReferralType
import com.evroto.primestreet.util.appTheme
import com.evroto.primestreet.util.hideKeyboard
import com.evroto.primestreet.util.start
import com.evroto.primestreet.util.stop
import com.evroto.primestreet.viewmodel.AreasOfInterestViewModel
import com.evroto.primestreet.viewmodel.ReferralViewModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReferralEditFragment : Fragment(), CoroutineScope, UpdateAreaListener {
    private val userCreds by lazy {
        // Read lazily from the arguments that newInstance sets; with no arguments it falls back to
        // UserCreds.blank().
        arguments?.getParcelable<UserCreds>(USER_CREDS) ?: UserCreds.blank()
    }
    private val referralId by lazy {
        arguments?.getString(REFERRAL_ID) ?: ""
    }
    /**
     * Every coroutine this fragment launches runs on the main thread, so code after each await can
     * touch views and the adapter directly.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main

    private var _binding: SwipeRefreshListBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView; code that may run after the view
     * is gone uses _binding instead.
     */
    private val binding get() = _binding!!

    private var listener: ReferralEditListener? = null
    private lateinit var referralViewModel: ReferralViewModel
    private lateinit var areasOfInterestViewModel: AreasOfInterestViewModel
    /**
     * Holds the latest fetched referral. The edit items mutate this same object, and
     * updateReferral submits it.
     */
    private var referral: Referral? = null
    /**
     * Set just before a submit, so the referral observer treats the next value as a save result
     * rather than data to redraw; cleared when an error arrives.
     */
    private var editSubmit = false
    /**
     * Created once per fragment and reattached to each new RecyclerView; showReferral and
     * showError clear and refill it.
     */
    private val groupAdapter = GroupAdapter<GroupieViewHolder>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment never receives onCreateOptionsMenu, so the Done action would
        // not appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SwipeRefreshListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both view models are scoped to this fragment, so their LiveData and any cached values
        // live as long as the fragment, not the view.
        referralViewModel = ViewModelProvider(this)[ReferralViewModel::class.java]
        areasOfInterestViewModel = ViewModelProvider(this)[AreasOfInterestViewModel::class.java]

        binding.refresh.apply {
            appTheme()
            setOnRefreshListener {
                fetchReferral()
            }
        }
        binding.recycler.apply {
            layoutManager = LinearLayoutManager(this@ReferralEditFragment.context)
            adapter = groupAdapter
        }
    }

    override fun onResume() {
        super.onResume()
        // Observers are attached here and removed in onPause, so each resume registers them
        // exactly once. LiveData replays its latest value to a new observer, so returning to the
        // screen redraws from the cached referral.
        referralViewModel.referral().observe(this) {
            if (it != null) {
                referral = it
                // Outside a submit, a non-null value redraws the list. During a submit it only
                // tells the host the save succeeded. A null value shows the error row.
                if (!editSubmit) {
                    showReferral()
                } else if (editSubmit) {
                    listener?.onEditReferralSuccess()
                }
            } else {
                showError()
            }
        }
        referralViewModel.error().observe(this) {
            Log.e(TAG, "Referral Error: ${it?.toJson()}")
            // Clearing the flag lets the next successful fetch or refresh redraw the list instead
            // of reporting success again.
            if (editSubmit) {
                editSubmit = false
            }
            showError()
        }
        areasOfInterestViewModel.addAreaSuccess().observe(this) {
            Log.d(TAG, "Add Success: $it")
        }
        areasOfInterestViewModel.removeAreaSuccess().observe(this) {
            Log.d(TAG, "Remove Success: $it")
        }
        // Fetches only while nothing has been loaded yet; later reloads come from pull-to-refresh.
        if (referral == null) {
            Log.d(TAG, "REFERRAL IS NULL")
            fetchReferral()
        }
    }

    override fun onPause() {
        super.onPause()
        referralViewModel.referral().removeObservers(this)
        referralViewModel.error().removeObservers(this)
        areasOfInterestViewModel.addAreaSuccess().removeObservers(this)
        areasOfInterestViewModel.removeAreaSuccess().removeObservers(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host is required: attaching to a context that does not implement
        // ReferralEditListener throws immediately.
        if (context is ReferralEditListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement ReferralEditListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Starts the spinner, resolves credentials, then asks the view model to load the referral. The
     * result comes back through the observers set in onResume, where showReferral or showError
     * stop the spinner. Without credentials, only the spinner is stopped.
     */
    private fun fetchReferral() = launch {
        binding.refresh.start()
        val creds = User.getUserForCredsAsync(userCreds).await()
        if (creds != null) {
            referralViewModel.fetchReferral(creds.authToken(), creds.agentId(), referralId, true)
        } else {
            // Safe call, because the view may have been destroyed while the credential lookup was
            // suspended.
            _binding?.refresh?.stop()
        }
    }

    /**
     * Sent immediately and independently of the Done action; the outcome only reaches the log
     * observers in onResume.
     */
    private fun addAreaOfInterest(areaId: String) = launch {
        val creds = User.getUserForCredsAsync(userCreds).await()
        if (creds != null) {
            areasOfInterestViewModel.addToReferral(creds.authToken(), creds.agentId(), referralId, areaId)
        }
    }

    private fun removeAreaOfInterest(areaId: String) = launch {
        val creds = User.getUserForCredsAsync(userCreds).await()
        if (creds != null) {
            areasOfInterestViewModel.removeFromReferral(creds.authToken(), creds.agentId(), referralId, areaId)
        }
    }

    /**
     * Rebuilds the whole list from the current in-memory referral, in this order: name, phones,
     * emails, details, then a stage-specific block. Because items write into the referral, a
     * rebuild shows unsaved edits too.
     */
    private fun showReferral() {
        Log.d(TAG, "showReferral()")
        groupAdapter.clear()
        binding.refresh.stop()

        referral?.run {
            // The name header and editor appear only when the referral has a name object.
            name?. let {
                groupAdapter.add(TooltipHeaderItem("Name"))
                groupAdapter.add(EditReferralNameItem(it))
            }
            addPhoneItems()
            addEmailItems()
            addDetailItems()
            when (stage) {
                // For these stages a sale block replaces the property address. For example, a
                // RENTAL referral in CLOSED stage gets Lease Price, Lease Date and Leased Address
                // titles, and any other type gets the Sale variants.
                ReferralStage.UNDER_CONTRACT, ReferralStage.CLOSED, ReferralStage.LEASED -> {
                    val sale = details.referralSale ?: ReferralSale()
                    val isRental = type == ReferralType.RENTAL
                    val priceTitle = if (isRental) "Lease Price" else "Sale Price"
                    val dateTitle = if (isRental) "Lease Date" else "Sale Date"
                    val addressTitle = if (isRental) "Leased Address" else "Closing Address"
                    groupAdapter.add(EditTextItem(sale, priceTitle, 1))
                    groupAdapter.add(TooltipHeaderItem(dateTitle))
                    // The date picker starts from the sale's parsed date-time as a string, and
                    // each pick is written back into dateOfSale on that same sale object.
                    groupAdapter.add(EditDateItem(requireContext(), sale.parsedDateTime().toString(),
                        object : EditDateItem.EditDateListener {
                            override fun onDateUpdated(date: String) {
                                sale.dateOfSale = date
                            }
                        }))
                    groupAdapter.add(EditAddressItem(requireContext(), addressTitle, sale))
                }

                else -> {
                    // Earlier stages show the property address instead: SELLER referrals label it
                    // Listing Address, and all other types label it Property Address. Nothing is
                    // added when the property or its address is null.
                    val addressTitle = if (type == ReferralType.SELLER) "Listing Address" else "Property Address"
                    referral?.details?.property?.address?.let {
                        groupAdapter.add(EditPropertyAddressItem(requireContext(), addressTitle, it))
                    }
                }
            }
        }
    }

    /**
     * Builds one section with a header, one row per phone and an add footer. Removing a row is
     * refused while only one phone remains. For example, with two phones one can be removed, and
     * the last one stays. The row and the model entry are removed together so the list and the
     * data stay in step.
     */
    private fun addPhoneItems() {
        referral?. let {
            val section = Section()
            section.setHeader(TooltipHeaderItem("Phone"))
            val phoneListener = object : PhoneEntryItem.PhoneEntryListener {
                override fun onRemoveClicked(phoneEntry: ContactPhone, phoneEntryItem: PhoneEntryItem) {
                    if ((it.contact?.phoneNumbers?.size ?: 0) > 1) {
                        section.remove(phoneEntryItem)
                        it.contact?.phoneNumbers?.remove(phoneEntry)
                    }
                }
            }
            it.contact?.phoneNumbers?.forEach { contactPhone ->
                section.add(PhoneEntryItem(requireContext(), contactPhone, phoneListener))
            }
            // The contact and its phone list may both be null, so they are created on demand
            // before a blank ContactPhone is appended to the model. The new row is built with the
            // extra true flag.
            section.setFooter(NewEntryItem("Add Phone", View.OnClickListener {
                if (referral?.contact == null) {
                    referral?.contact = ReferralContact()
                }
                if (referral?.contact?.phoneNumbers == null) {
                    referral?.contact?.phoneNumbers = ArrayList()
                }
                val phone = ContactPhone()
                referral?.contact?.phoneNumbers?.add(phone)
                section.add(PhoneEntryItem(requireContext(), phone, phoneListener, true))
            }))
            groupAdapter.add(section)
        }
    }

    /**
     * Same structure as addPhoneItems for email addresses: header, one row per address, an add
     * footer, and removal refused while only one address is left.
     */
    private fun addEmailItems() {
        referral?.let { ref ->
            val section = Section()
            section.setHeader(TooltipHeaderItem("Email"))
            val emailListener = object : EmailEntryItem.EmailEntryListener {
                override fun onRemoveClicked(emailEntry: ContactEmail, emailEntryItem: EmailEntryItem) {
                    if ((ref.contact?.emailAddresses?.size ?: 0) > 1) {
                        section.remove(emailEntryItem)
                        ref.contact?.emailAddresses?.remove(emailEntry)
                    }
                }
            }
            ref.contact?.emailAddresses?.forEach { contactEmail ->
                section.add(EmailEntryItem(requireContext(), contactEmail, emailListener))
            }
            // Creates the contact and the email list if missing, then appends a blank ContactEmail
            // to both the model and the section.
            section.setFooter(NewEntryItem("Add Email", View.OnClickListener {
                if (referral?.contact == null) {
                    referral?.contact = ReferralContact()
                }
                if (referral?.contact?.emailAddresses == null) {
                    referral?.contact?.emailAddresses = ArrayList()
                }
                val email = ContactEmail()
                referral?.contact?.emailAddresses?.add(email)
                section.add(EmailEntryItem(requireContext(), email, emailListener, true))
            }))
            groupAdapter.add(section)
        }
    }

    /**
     * UpdateAreaListener callback for a chosen area. It stores the area on the referral, sends the
     * add request, and appends a row whose remove button undoes all three. If the referral has no
     * area list, the request and the row are still added.
     */
    override fun addNewAreaOfInterest(area: GeographicArea) {
        Log.d(TAG, "Time to addToReferral new area of interest")
        referral?.details?.areasOfInterest?.add(area)
        addAreaOfInterest(area.id)
        areasOfInterestSection.add(AreaOfInterestEntryItem(area, object : AreaOfInterestEntryItem.AreaRemoveListener {
            override fun onRemovedClicked(areaEntry: GeographicArea, areaEntryItem: AreaOfInterestEntryItem) {
                referral?.details?.areasOfInterest?.remove(areaEntry)
                areasOfInterestSection.remove(areaEntryItem)
                removeAreaOfInterest(areaEntry.id)
            }
        }))
    }

    /**
     * A single section reused across rebuilds; addDetailItems replaces its rows with update, so
     * repeated showReferral calls do not duplicate areas. Its footer asks the host to start
     * picking a new area.
     */
    private val areasOfInterestSection = Section().apply {
        setHeader(TooltipHeaderItem("Areas of Interest"))
        setFooter(NewEntryItem("Add Area Of Interest", View.OnClickListener {
            listener?.onAddNewAreaOfInterest()
        }))
    }

    /**
     * Adds the detail rows. BUYER gets two switches. BUYER and RENTAL get areas of interest. Every
     * type gets a meeting date. Price range, move date and property follow only for stages before
     * a sale or lease.
     */
    private fun addDetailItems() {
        referral?.run {
            val details = this.details
            if (type() == ReferralType.BUYER) {
                Log.d(TAG, "addDetailItems for buyer")
                // A null flag is shown as off, but the model keeps null until the user toggles the
                // switch.
                if (details.firstTimeBuyer != null) {
                    groupAdapter.add(EditSwitchItem("First Time Buyer", details.firstTimeBuyer!!,
                        object : EditSwitchItem.CheckListener {
                            override fun onCheckChanged(checked: Boolean) {
                                details.firstTimeBuyer = checked
                            }
                        }
                    ))
                } else {
                    groupAdapter.add(EditSwitchItem("First Time Buyer", false,
                        object : EditSwitchItem.CheckListener {
                            override fun onCheckChanged(checked: Boolean) {
                                details.firstTimeBuyer = checked
                            }
                        }))
                }
                // Same rule for the pre-qualified flag: shown as off while null, and written only
                // on toggle.
                if (details.prequalified != null) {
                    groupAdapter.add(EditSwitchItem("Pre-Qualified", details.prequalified!!,
                        object : EditSwitchItem.CheckListener {
                            override fun onCheckChanged(checked: Boolean) {
                                details.prequalified = checked
                            }
                        }))
                } else {
                    groupAdapter.add(EditSwitchItem("Pre-Qualified", false,
                        object : EditSwitchItem.CheckListener {
                            override fun onCheckChanged(checked: Boolean) {
                                details.prequalified = checked
                            }
                        }))
                }
            }

            // Each area row's remove button drops the area from the model and the section and
            // sends the remove request at once.
            if (type() == ReferralType.BUYER || type() == ReferralType.RENTAL) {
                val areaItemList = ArrayList<AreaOfInterestEntryItem>()
                details.areasOfInterest?.forEach {
                    Log.d(TAG, "WTF: ${it.name}")
                    areaItemList.add(AreaOfInterestEntryItem(it, object : AreaOfInterestEntryItem.AreaRemoveListener {
                        override fun onRemovedClicked(areaEntry: GeographicArea, areaEntryItem: AreaOfInterestEntryItem) {
                            Log.d(TAG, "Removing: ${areaEntry.name}")
                            details.areasOfInterest?.remove(areaEntry)
                            areasOfInterestSection.remove(areaEntryItem)
                            removeAreaOfInterest(areaEntry.id)
                        }
                    }))
                }
                // update replaces the section's previous rows rather than appending, so a refresh
                // shows exactly the current list.
                areasOfInterestSection.update(areaItemList)
                groupAdapter.add(areasOfInterestSection)
            }

            // A stored meeting date is shown as is. Otherwise the picker starts from
            // referral.meetingDate(), or an empty string if the referral is null. Either way a
            // pick is stored into bestTimeToMeetDate.
            if (this.bestTimeToMeetDate != null) {
                groupAdapter.add(TooltipHeaderItem("Preferred Meeting Date"))
                groupAdapter.add(EditDateItem(requireContext(), this.bestTimeToMeetDate!!,
                        object : EditDateItem.EditDateListener {
                            override fun onDateUpdated(date: String) {
                                Log.d(TAG, "preferredMeetingDate Updated: $date")
                                referral?.bestTimeToMeetDate = date
                            }
                        }, true)
                )
            } else {
                groupAdapter.add(TooltipHeaderItem("Preferred Meeting Date"))
                groupAdapter.add(EditDateItem(requireContext(), referral?.meetingDate() ?: "",
                        object : EditDateItem.EditDateListener {
                            override fun onDateUpdated(date: String) {
                                Log.d(TAG, "preferredMeetingDate Updated: $date")
                                referral?.bestTimeToMeetDate = date
                            }
                        }, true)
                )
            }

            // Because run is inline, this return leaves addDetailItems entirely. These three
            // stages therefore skip price range, move date and property, and showReferral adds the
            // sale block instead.
            if (stage == ReferralStage.LEASED || stage == ReferralStage.CLOSED || stage == ReferralStage.UNDER_CONTRACT) {
                return
            }
            Log.d(TAG, "Adding details out here!")
            // A null range is shown as PriceRange.defaultRange(), but it is stored on the referral
            // only when the user changes it.
            if (details.desiredPriceRange != null) {
                groupAdapter.add(ReferralPriceRangeItem(requireContext(), "Price Range $", details.desiredPriceRange!!,
                    object : ReferralPriceRangeItem.UpdateListener {
                        override fun onUpdate(priceRange: PriceRange) {
                            referral?.details?.desiredPriceRange = priceRange
                        }
                    }
                ))
            } else {
                groupAdapter.add(ReferralPriceRangeItem(requireContext(), "Price Range $", PriceRange.defaultRange(),
                    object : ReferralPriceRangeItem.UpdateListener {
                        override fun onUpdate(priceRange: PriceRange) {
                            referral?.details?.desiredPriceRange = priceRange
                        }
                    }
                ))
            }
            // With no stored move date, the picker starts from details.moveDate(), and a pick is
            // written into desiredMoveDate.
            if (details.desiredMoveDate != null) {
                groupAdapter.add(TooltipHeaderItem("Desired Move Date"))
                groupAdapter.add(EditDateItem(requireContext(), details.desiredMoveDate!!,
                    object : EditDateItem.EditDateListener {
                        override fun onDateUpdated(date: String) {
                            Log.d(TAG, "Date Updated: $date")
                            details.desiredMoveDate = date
                        }
                    }
                ))
            } else {
                groupAdapter.add(TooltipHeaderItem("Desired Move Date"))
                groupAdapter.add(EditDateItem(requireContext(), details.moveDate(),
                    object : EditDateItem.EditDateListener {
                        override fun onDateUpdated(date: String) {
                            Log.d(TAG, "Date Updated: $date")
                            details.desiredMoveDate = date
                        }
                    }
                ))
            }
            details.property?.let {
                Log.d(TAG, "property type: $it")
                groupAdapter.add(EditReferralPropertyItem(requireContext(), it))
            }

        }
    }

    /**
     * Replaces all rows with a single error row and stops the spinner. It runs only from observers
     * active between onResume and onPause, while the view exists.
     */
    private fun showError() {
        binding.refresh.stop()
        groupAdapter.clear()
        groupAdapter.add(ErrorListItem())
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        Log.i(TAG, "onCreateOptionsMenu()")
        // Adds the Done action, which onOptionsItemSelected routes to updateReferral.
        inflater.inflate(R.menu.menu_option_done, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        Log.i(TAG, "onOptionsItemSelected()")
        // Returns true only for Done; other items fall through as not handled.
        if (item.itemId == R.id.action_done) {
            updateReferral()
            return true
        }
        return false
    }


    /**
     * Returns the first problem found, or a blank string when the phones pass. A null contact or
     * list counts as empty. A phone fails when its type is null or its value is blank; for
     * example, one phone with value "  " gives the blank-number message.
     */
    private fun checkPhoneNumbers(): String {
        // Do error checking
        val numbers = referral?.contact?.phoneNumbers ?: emptyList()
        if (numbers.isEmpty()) {
            return "You must have at least one phone number to save this referral."
        }
        numbers.forEach {
            if (it.type == null || it.value.isNullOrBlank()) {
                return "One or more of your phone numbers are blank."
            }
        }
        return ""
    }

    /**
     * Same rules as checkPhoneNumbers for email addresses: at least one is required, and each
     * needs a type and a non-blank value.
     */
    private fun checkEmails(): String {
        val emails = referral?.contact?.emailAddresses ?: emptyList()
        if (emails.isEmpty()) {
            return "You must have at least one email address to save this referral."
        }
        emails.forEach {
            if (it.type == null || it.value.isNullOrBlank()) {
                return "One or more of your email addresses are blank."
            }
        }
        return ""
    }

    /**
     * A null referral is replaced by a default Referral so the stage test can run. Only
     * UNDER_CONTRACT and CLOSED get the sale address check, with a default ReferralSale when none
     * exists; every other stage passes with a blank string.
     */
    private fun checkReferralSale(): String {
        val ref = referral ?: Referral()
        return if (ref.stage == ReferralStage.UNDER_CONTRACT ||
            ref.stage == ReferralStage.CLOSED) {
            val refSale = ref.details.referralSale ?: ReferralSale()
            refSale.address.check()
        } else {
            ""
        }
    }

    /**
     * Hides the keyboard, runs all three checks, then reports only one message, in priority order:
     * phones, then emails, then the sale address. For example, with no phones and a blank email,
     * only the phone message is shown. When every check passes, the referral is submitted.
     */
    private fun updateReferral() {
        view?. apply { requireContext().hideKeyboard(this) }
        var error = checkPhoneNumbers()
        val emailError = checkEmails()
        val refSaleError = checkReferralSale()
        if (error.isBlank()) {
            if (emailError.isNotBlank()) {
                error = emailError
            } else {
                if (refSaleError.isNotBlank()) {
                    error = refSaleError
                }
            }
        }
        if (error.isNotBlank()) {
            // The message goes in a Snackbar anchored to the list, and nothing is submitted.
            Snackbar.make(binding.recycler,error,Snackbar.LENGTH_LONG).show()
        } else {
            Log.i(TAG, "Referral Name: ${referral?.name?.first} ${referral?.name?.last}")
            referral?. let { ref ->
                editSubmit = true
                launch {
                    val creds = User.getUserForCredsAsync(userCreds).await()
                    if (creds != null) {
                        referralViewModel.updateReferral(creds.authToken(), creds.agentId(), ref)
                    }
                }
            }
        }
    }

    /**
     * Argument keys shared by newInstance and the lazy properties that read them back.
     */
    companion object {
        const val TAG = "RefEditFrg"
        private const val USER_CREDS = "user_creds"
        private const val REFERRAL_ID = "referral_id"

        /**
         * Builds the fragment with the credentials and referral id in its arguments; these are
         * read lazily on first use.
         */
        fun newInstance(userCreds: UserCreds, referralId: String): ReferralEditFragment =
            ReferralEditFragment().apply {
                this.arguments = Bundle().apply {
                    putParcelable(USER_CREDS, userCreds)
                    putString(REFERRAL_ID, referralId)
                }
            }
    }

    /**
     * Contract the host activity must implement: it starts area selection when asked and is told
     * when a submit succeeds.
     */
    interface ReferralEditListener {
        fun onAddNewAreaOfInterest()

        fun onEditReferralSuccess()
    }
}
