/*
 * Shows one store's details: name, address, a contact block or an opening-soon teaser, a FAQ link
 * and a weekly hours table with today's row highlighted. onCreate reads two store ids from the
 * intent and picks one of two paths: a change-store path when they match, or a select-store or
 * send-email path when they differ. It then asks the presenter to load the store. showStore
 * receives the loaded SiteContent and keeps it in siteContent, which openMaps, closeStore and
 * updateOpeningHours read afterwards. Results go back to the caller with setResult: 131 with the
 * store as JSON, or a code-2 result relayed from the store locator.
 */
package com.lanlevio.chronodrive.ui.store

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import com.google.gson.Gson
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.di.base.BaseMvpActivity
import com.lanlevio.chronodrive.model.configuration.ConfigurationEndpointType
import com.lanlevio.chronodrive.model.sites.SiteContent
import com.lanlevio.chronodrive.ui.webview.DefaultWebViewActivity
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import unnamed.ActivityStoreDetailBinding
import unnamed.AlertBanner
import unnamed.AlertType
import unnamed.ApplicationComponent
import unnamed.ContactFormBottomSheet
import unnamed.ContactFormDialog
import unnamed.ContactFormListener
import unnamed.ContextColors
import unnamed.DeliveryModeManager
import unnamed.DispatcherProvider
import unnamed.FontLoader
import unnamed.JobFactory
import unnamed.NetworkUtils
import unnamed.ScopeBuilder
import unnamed.SendEmailDialog
import unnamed.SitesManager
import unnamed.StoreDetailPresenter
import unnamed.StoreDetailView
import unnamed.WebViewType
import unnamed.WeekDay
import unnamed.gone
import unnamed.visible

class StoreDetailActivity :
    BaseMvpActivity<ActivityStoreDetailBinding, StoreDetailPresenter>(),
    ContactFormListener,
    StoreDetailView {
    companion object

    @Inject
    lateinit var sitesManager: SitesManager

    @Inject
    lateinit var deliveryModeManager: DeliveryModeManager

    /**
     * Part of scope's context and cancelled in onDestroy.
     */
    private var job = JobFactory.newJob()
    private val scope = ScopeBuilder.create(job + DispatcherProvider.main())

    /**
     * Holds an empty SiteContent until showStore replaces it, so the map, close and hours actions
     * use default values if they run before a store has loaded.
     */
    var siteContent = SiteContent()
    /**
     * The store shown on this screen; it becomes "" when the extra is missing.
     */
    private var storeId: String = ""

    /**
     * The store the caller treats as current. If both extras are missing, both ids are "" and
     * compare equal, so onCreate takes the change-store branch.
     */
    var currentStoreId: String = ""

    override fun injectDependencies(component: ApplicationComponent) {
        component.inject(this)
    }

    override fun createPresenter(): StoreDetailPresenter = StoreDetailPresenter(this)

    override fun inflateBinding(inflater: LayoutInflater): ActivityStoreDetailBinding = ActivityStoreDetailBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The default value covers a missing key, and the elvis covers a missing extras bundle.
        storeId = intent.extras?.getString("EXTRA_STORE_ID", "") ?: ""
        currentStoreId = intent.extras?.getString("EXTRA_CURRENT_STORE_ID", "") ?: ""

        binding().storeDetailItineraryBtn.setOnClickListener { openMaps() }

        // Viewing the current store offers only "change store". Viewing any other store offers
        // "select" or "send email" instead.
        if (currentStoreId == storeId) {
            binding().storeDetailSelectStoreLayout.visibility = View.GONE
            binding().storeDetailSelectStoreDivider.visibility = View.GONE
            binding().storeDetailChangeStoreBtn.visibility = View.VISIBLE
            binding().storeDetailChangeStoreBtn.setOnClickListener { openStoreLocator() }
        } else {
            // Holds the current site's id, not a length. The warning that choosing this store
            // changes the current one appears only when that id is non-empty.
            val siteLength = sitesManager.getCurrentSite().id
            binding().storeDetailChangeStoreWarning.visibility = if (siteLength != "") View.VISIBLE else View.GONE
            binding().storeDetailChangeStoreBtn.visibility = View.GONE
            binding().storeDetailSelectStoreLayout.visibility = View.VISIBLE
            binding().storeDetailSelectStoreDivider.visibility = View.VISIBLE

            // send email / choose store button
            val sendEmailButton = binding().storeDetailSelectStoreBtn
            val store = presenter().getCurrentStore()
            // A null store compares as not true, so it falls through to the plain select button.
            if (store?.isOpeningSoon == true) {
                binding().storeDetailSelectStoreBtn.text = binding().storeDetailSelectStoreBtn.context.getString(R.string.store_locator_send_email_details_button)
                binding().storeDetailSelectStoreBtn.setBackgroundResource(R.drawable.bt_stroke_dark)
                binding().storeDetailSelectStoreBtn.setTextColor(ContextColors.getColor(binding().storeDetailSelectStoreBtn.context, R.color.charcoal_primary))
                // For a store that is not open yet, the button is restyled and sends an email
                // request instead of selecting the store.
                sendEmailButton.setOnClickListener { onSendEmailClick(sendEmailButton) }
            } else {
                sendEmailButton.setOnClickListener { onStoreButtonClick() }
            }
        }

        // Runs after both branches, so it can hide the change button that the matching-ids branch
        // has just made visible.
        if (deliveryModeManager.isStoreChangeDisabled()) {
            binding().storeDetailChangeStoreBtn.gone()
        }

        setModule(StoreDetailPresenter(this))
        // Called last, once the buttons and their listeners are in place.
        presenter().loadStore()
    }

    private fun openMaps() {
        // Fills the geo template with "latitude, longitude" and the address, zip code and city
        // from siteContent.
        val gmmIntentUri =
            Uri.parse(
                getString(
                    R.string.store_detail_geo,
                    "${siteContent.location.geolocation.latitude}, ${siteContent.location.geolocation.longitude}",
                    siteContent.location.address,
                    siteContent.location.zipCode,
                    siteContent.location.city,
                ),
            )
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        // Limits the intent to the Google Maps app. If that app is missing, resolveActivity
        // returns null and the tap does nothing.
        mapIntent.setPackage("com.google.android.apps.maps")
        if (mapIntent.resolveActivity(packageManager) != null) {
            startActivity(mapIntent)
        }
    }

    private fun openStoreLocator() {
        // check internet connection
        if (!NetworkUtils.isConnected(this)) {
            showNoInternet(binding().storeDetailContainerView)
            return
        }

        // Request code 2 is matched in onActivityResult.
        startActivityForResult(
            StoreLocatorActivity.getCallingIntent(this, false, false),
            2,
        )
    }

    private fun onSendEmailClick(button: AppCompatButton) {
        // The tablet flag is passed to the dialog. The string the dialog returns is forwarded to
        // presenter().sendEmail.
        SendEmailDialog.show(supportFragmentManager, button.resources.getBoolean(R.bool.is_tablet)) {
            onStoreSelected(it)
        }
    }

    private fun onStoreSelected(it: String) {
        presenter().sendEmail(it)
    }

    /**
     * Closes the screen after the toast, so an error leaves no half-filled detail view.
     */
    override fun showGeneralError() {
        Toast.makeText(this, getString(R.string.general_error), Toast.LENGTH_SHORT).show()
        finish()
    }

    private fun onStoreButtonClick() {
        closeStore(siteContent)
    }

    private fun onBackClick() {
        finish()
    }

    private fun showContactDialog() {
        // Tablets get a dialog and phones a bottom sheet. Both receive this activity as the
        // listener and storeId as the store.
        if (resources.getBoolean(R.bool.is_tablet)) {
            ContactFormDialog.newInstance(this, storeId)
                .show(supportFragmentManager, ContactFormDialog.dialogTag())
        } else {
            ContactFormBottomSheet.newInstance(this, storeId)
                .show(supportFragmentManager, ContactFormBottomSheet.dialogTag())
        }
    }

    override fun showStore(store: SiteContent) {
        // Saved first, because updateOpeningHours and the click actions read siteContent instead
        // of the parameter.
        siteContent = store

        binding().storeDetailName.text = store.name

        binding().storeDetailAddress.text = getString(R.string.store_detail_address, store.location.address, store.location.zipCode, store.location.city)

        binding().storeDetailStickyStore.text = getString(R.string.store_detail_sticky_store, store.name)

        // A store that is not open yet shows no contact block, uses the opening-soon hours title
        // and shows the teasing label.
        if (store.isOpeningSoon) {
            binding().storeDetailsContactComponent.gone() // no contact
            binding().storeDetailHoursTitle.text = getString(R.string.store_detail_hours_tv_opening_soon)
            binding().teasingLabel.visible()
            binding().spacer.gone()
        } else {
            binding().teasingLabel.gone()
            binding().spacer.visible()
            binding().storeDetailsContactComponent.setData(
                store.contact?.customerServicePhone,
                store.contact?.email,
            ) { showContactDialog() }
        }

        binding().storeDetailsFaqComponent.setData { showFaq() }
        binding().storeDetailBackBtn.setOnClickListener { onBackClick() }
        updateOpeningHours()
        // The label joins id and name with a hyphen. For example, id 42 and name "Lille" give
        // "42-Lille".
        screenContext().trackEvent("choix du magasin", "${store.id}-${store.name}")
    }

    override fun showContactFormSuccess() {
        AlertBanner.show(
            this,
            binding().storeDetailContainerView,
            AlertType.SUCCESS,
            getString(R.string.contact_form_send_success),
        )
    }

    override fun showContactFormError() {
        AlertBanner.show(
            this,
            binding().storeDetailContainerView,
            AlertType.ALERT,
            getString(R.string.contact_form_send_error),
        )
    }

    /**
     * The email banners attach to the root view, while the contact-form banners use the container
     * view.
     */
    override fun showEmailError() {
        val content = getString(R.string.store_locator_send_email_error)
        AlertBanner.show(this, binding().root, AlertType.ALERT, content)
    }

    override fun showEmailSuccess() {
        val content = getString(R.string.store_locator_send_email_success)
        AlertBanner.show(this, binding().root, AlertType.SUCCESS, content)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the presenter before cancelling the job, so late presenter calls do not reach a
        // destroyed view.
        presenter().detachView()
        job.cancel()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // Only a locator launched from openStoreLocator that answers with code 2 is relayed. The
        // caller gets the same code and data, and this screen closes.
        if (requestCode == 2 &&
            resultCode == 2
        ) {
            setResult(2, data)
            finish()
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    // Turns an hour like "9h30" or "9h" into "09:30" / "09:00"
    private fun formatHour(raw: String): String {
        // Lowercasing lets "9H30" split like "9h30". For example, "9h30" gives ["9","30"] and then
        // "09:30".
        val parts = raw.lowercase(Locale.FRANCE).split("h")
        if (parts.isEmpty()) return raw

        val hour = parts[0].padStart(2, '0')
        // "9h" splits to ["9",""], and padding the empty minute gives "00", so the result is
        // "09:00". Text with no "h", such as "", is one part, so minute defaults to "00" and the
        // result is "00:00". Three or more parts also use "00". An hour longer than two digits is
        // not cut.
        val minute = if (parts.size == 2) parts[1].padStart(2, '0') else "00"

        return "$hour:$minute"
    }

    /**
     * Serialises the whole SiteContent with Gson under the close-store extra and returns it with
     * result code 131.
     */
    fun closeStore(store: SiteContent) {
        val intent =
            Intent().apply {
                putExtra("EXTRA_STORE_DETAIL_CLOSE_STORE", Gson().toJson(store))
            }
        setResult(131, intent)
        finish()
    }

    private fun updateOpeningHours() {
        // Labels the seven rows Monday to Sunday from string resources, independent of the
        // device's first day of week.
        binding().storeDetailMonday.setTextDays(resources.getString(R.string.day_monday))
        binding().storeDetailTuesday.setTextDays(resources.getString(R.string.day_tuesday))
        binding().storeDetailWednesday.setTextDays(resources.getString(R.string.day_wednesday))
        binding().storeDetailThursday.setTextDays(resources.getString(R.string.day_thursday))
        binding().storeDetailFriday.setTextDays(resources.getString(R.string.day_friday))
        binding().storeDetailSaturday.setTextDays(resources.getString(R.string.day_saturday))
        binding().storeDetailSunday.setTextDays(resources.getString(R.string.day_sunday))

        // Each row shows the day's start and end hours, each normalised by formatHour, joined by "
        // - ". For example, "9h" and "19h30" give "09:00 - 19:30".
        binding().storeDetailMonday.setTextHours("${formatHour(siteContent.getOpeningHour(WeekDay.MONDAY).start)} - ${formatHour(siteContent.getOpeningHour(WeekDay.MONDAY).end)}")
        binding().storeDetailTuesday.setTextHours("${formatHour(siteContent.getOpeningHour(WeekDay.TUESDAY).start)} - ${formatHour(siteContent.getOpeningHour(WeekDay.TUESDAY).end)}")
        binding().storeDetailWednesday.setTextHours("${formatHour(siteContent.getOpeningHour(WeekDay.WEDNESDAY).start)} - ${formatHour(siteContent.getOpeningHour(WeekDay.WEDNESDAY).end)}")
        binding().storeDetailThursday.setTextHours("${formatHour(siteContent.getOpeningHour(WeekDay.THURSDAY).start)} - ${formatHour(siteContent.getOpeningHour(WeekDay.THURSDAY).end)}")
        binding().storeDetailFriday.setTextHours("${formatHour(siteContent.getOpeningHour(WeekDay.FRIDAY).start)} - ${formatHour(siteContent.getOpeningHour(WeekDay.FRIDAY).end)}")
        binding().storeDetailSaturday.setTextHours("${formatHour(siteContent.getOpeningHour(WeekDay.SATURDAY).start)} - ${formatHour(siteContent.getOpeningHour(WeekDay.SATURDAY).end)}")
        binding().storeDetailSunday.setTextHours("${formatHour(siteContent.getOpeningHour(WeekDay.SUNDAY).start)} - ${formatHour(siteContent.getOpeningHour(WeekDay.SUNDAY).end)}")

        // Stores that are not open yet get no highlight, since none of their days is open.
        if (!siteContent.isOpeningSoon) {
            // Uses the device's current day in its default time zone and maps each Calendar
            // constant to the matching row, so a Sunday result highlights the last row.
            when (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
                Calendar.SUNDAY -> {
                    applyHighlightStyle(binding().storeDetailSunday.getTextDay())
                    applyHighlightStyle(binding().storeDetailSunday.getTextHours())
                }
                Calendar.MONDAY -> {
                    applyHighlightStyle(binding().storeDetailMonday.getTextDay())
                    applyHighlightStyle(binding().storeDetailMonday.getTextHours())
                }
                Calendar.TUESDAY -> {
                    applyHighlightStyle(binding().storeDetailTuesday.getTextDay())
                    applyHighlightStyle(binding().storeDetailTuesday.getTextHours())
                }
                Calendar.WEDNESDAY -> {
                    applyHighlightStyle(binding().storeDetailWednesday.getTextDay())
                    applyHighlightStyle(binding().storeDetailWednesday.getTextHours())
                }
                Calendar.THURSDAY -> {
                    applyHighlightStyle(binding().storeDetailThursday.getTextDay())
                    applyHighlightStyle(binding().storeDetailThursday.getTextHours())
                }
                Calendar.FRIDAY -> {
                    applyHighlightStyle(binding().storeDetailFriday.getTextDay())
                    applyHighlightStyle(binding().storeDetailFriday.getTextHours())
                }
                Calendar.SATURDAY -> {
                    applyHighlightStyle(binding().storeDetailSaturday.getTextDay())
                    applyHighlightStyle(binding().storeDetailSaturday.getTextHours())
                }
            }
        }
    }

    private fun showFaq() {
        // Without a connection, a no-internet banner is shown and the web view is not opened.
        if (!NetworkUtils.isConnected(this)) { // check internet connection
            AlertBanner.showNoInternet(this, binding().root)
            return
        }

        // Opens the configured FAQ endpoint, passing the presenter's web view parameters.
        startActivity(
            DefaultWebViewActivity.getCallingIntent(
                this,
                config().getEndpointUrl(ConfigurationEndpointType.FAQ),
                "",
                webViewType = WebViewType.FAQ,
                params = presenter().getWebViewParams(),
            ),
        )
    }

    private fun applyHighlightStyle(textView: android.widget.TextView) {
        // If the font cannot be loaded, the row keeps its current typeface, but the green colour
        // is still applied.
        val font = FontLoader.getFont(this, R.font.graphik_semibold)
        if (font != null) {
            textView.typeface = font
        }
        val green = ContextColors.getColorStateList(this, R.color.green_primary)
        textView.setTextColor(green)
    }
}
