/*
 * Shows the result of an address eligibility check: the formatted place address, a CMS image, and
 * optional texts and buttons that are coloured and wired by AddressEligibilityType. Dependencies
 * are injected from the application component during construction, so setData can use them at
 * once. setData styles the card, fills each optional view or hides it when its CMS value is null,
 * and sends each button tap to the caller lambda chosen by the type. For WELCOME_KO,
 * setupNotifyCheckbox wires a consent checkbox that can reveal an email field, whose validity then
 * gates the success button.
 */
package com.lanlevio.chronodrive.component.cms.lad

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.google.android.libraries.places.api.model.Place
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.api.cms.lad.eligibility_result.CmsLadEligibilityResultContent
import javax.inject.Inject
import unnamed.AddressEligibilityType
import unnamed.ApplicationComponent
import unnamed.ColorResources
import unnamed.ComponentLocator
import unnamed.CustomerRepository
import unnamed.DrawableResources
import unnamed.FontResources
import unnamed.ImageLoader
import unnamed.ImageOrigin
import unnamed.ImageRequestFactory
import unnamed.LadEligibilityResultBinding
import unnamed.StringValidation
import unnamed.UserConnectionProvider
import unnamed.ViewVisibility
import unnamed.requiresEmail

class LadEligibilityResultComponent : LinearLayout {
    constructor(
        context: Context,
    ) : super(context)

    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr)

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this LinearLayout.
     * It is declared before the init block, so it exists before injection runs.
     */
    private val binding = LadEligibilityResultBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Filled by inject; the email getter and setupNotifyCheckbox read it, so neither may run
     * before injection.
     */
    @Inject
    lateinit var userConnectionProvider: UserConnectionProvider

    @Inject
    lateinit var customerRepository: CustomerRepository

    init {
        inject(ComponentLocator.applicationComponent)
    }

    fun inject(applicationComponent: ApplicationComponent) {
        applicationComponent.inject(this)
    }

    fun setData(
        place: Place,
        cmsLadEligibilityResultContent: CmsLadEligibilityResultContent,
        addressEligibilityType: AddressEligibilityType,
        onTestNewAddress: () -> Unit,
        onWelcomeSuccessConfirmRequested: () -> Unit,
        onWelcomeSuccessCancelRequested: () -> Unit,
        onWelcomeFailureConfirmRequested: (String, Boolean) -> Unit,
        onEditSuccessConfirmRequested: () -> Unit,
        onEditSuccessCancelRequested: () -> Unit,
        onEditFailureConfirmRequested: (String, Boolean) -> Unit,
        onEditFailureCancelRequested: (String, Boolean) -> Unit,
    ) {
        ViewVisibility.show(binding.root)

        // Success types keep the emerald card and the green button, and only the two KO types
        // switch to the lipstick card and the plain selector.
        var drawableResId = R.drawable.bg_light_emerald_rounded_8
        var button1Drawable = R.drawable.selector_btn_green

        if (addressEligibilityType in
            listOf(
                AddressEligibilityType.WELCOME_KO,
                AddressEligibilityType.MODIF_KO,
            )
        ) {
            drawableResId = R.drawable.bg_light_lipstick_rounded_8
            button1Drawable = R.drawable.selector_btn
        }

        binding.resultCard.background =
            DrawableResources.getDrawable(context, drawableResId)
        binding.successButton.background =
            DrawableResources.getDrawable(context, button1Drawable)

        // MODIF_SUCCESS and both KO types get a white button area, and every other type gets
        // dark_snow.
        val hasWhiteButton2Background =
            addressEligibilityType in
                listOf(
                    AddressEligibilityType.MODIF_SUCCESS,
                    AddressEligibilityType.MODIF_KO,
                    AddressEligibilityType.WELCOME_KO,
                )

        val button2Background =
            DrawableResources.getColor(
                context,
                if (hasWhiteButton2Background) {
                    R.color.white
                } else {
                    R.color.dark_snow
                },
            )
        binding.buttonsLayout.setBackgroundColor(button2Background)

        binding.addressLabel.text = place.formattedAddress
        binding.testNewAddressButton.setOnClickListener { onTestNewAddress() }

        ImageLoader.load(
            context,
            binding.image,
            ImageRequestFactory.buildUrl(
                context,
                cmsLadEligibilityResultContent.url(),
                ImageOrigin.ELIGIBILITY_RESULT,
            ),
            animate = true,
        )

        // Each optional CMS field follows this pattern. The let block ends in an assignment or a
        // Unit call and so yields Unit, which means the elvis branch hides the view only when the
        // CMS value itself is null.
        cmsLadEligibilityResultContent.mainText()?.let { text ->
            ViewVisibility.show(binding.titleLabel)
            binding.titleLabel.text = text
        } ?: ViewVisibility.hide(binding.titleLabel)

        cmsLadEligibilityResultContent.subText()?.let { text ->
            ViewVisibility.show(binding.subTitleLabel)
            binding.subTitleLabel.text = text
        } ?: ViewVisibility.hide(binding.subTitleLabel)

        // The checkbox wiring, including the success button's enabled state, is set up only when a
        // consent label exists. Without one, setupNotifyCheckbox never runs.
        cmsLadEligibilityResultContent.consentLabel()?.let { text ->
            ViewVisibility.show(binding.notifyLayout)
            binding.notifyCheckbox.text = text

            setupNotifyCheckbox(addressEligibilityType)
        } ?: ViewVisibility.hide(binding.notifyLayout)

        cmsLadEligibilityResultContent.successButtonLabel()?.let { text ->
            ViewVisibility.show(binding.successButton)
            binding.successButton.text = text
            // The target is chosen when the tap happens. The KO types pass the current email
            // getter value and the checkbox state at click time, so late edits to the email field
            // are included.
            binding.successButton.setOnClickListener {
                when (addressEligibilityType) {
                    AddressEligibilityType.WELCOME_SUCCESS,
                    AddressEligibilityType.MODIF_FROM_NON_ELIGIBLE_SUCCESS,
                    -> onWelcomeSuccessConfirmRequested()

                    AddressEligibilityType.MODIF_SUCCESS -> onEditSuccessConfirmRequested()

                    AddressEligibilityType.WELCOME_KO ->
                        onWelcomeFailureConfirmRequested(
                            email,
                            binding.notifyCheckbox.isChecked,
                        )

                    AddressEligibilityType.MODIF_KO ->
                        onEditFailureConfirmRequested(
                            email,
                            binding.notifyCheckbox.isChecked,
                        )
                }
            }
        } ?: ViewVisibility.hide(binding.successButton)

        cmsLadEligibilityResultContent.betweenButtonsText()?.let { text ->
            ViewVisibility.show(binding.textBetweenButtonsLabel)
            binding.textBetweenButtonsLabel.text = text
        } ?: ViewVisibility.hide(binding.textBetweenButtonsLabel)

        cmsLadEligibilityResultContent.cancelButtonLabel()?.let { text ->
            ViewVisibility.show(binding.cancelButton)
            binding.cancelButton.text = text
            // Only MODIF_FROM_NON_ELIGIBLE_SUCCESS, MODIF_SUCCESS and MODIF_KO react to cancel. A
            // cancel tap for the welcome types does nothing.
            binding.cancelButton.setOnClickListener {
                when (addressEligibilityType) {
                    AddressEligibilityType.MODIF_FROM_NON_ELIGIBLE_SUCCESS,
                    AddressEligibilityType.MODIF_SUCCESS,
                    -> onEditSuccessCancelRequested()

                    AddressEligibilityType.MODIF_KO -> {
                        onEditFailureCancelRequested(
                            email,
                            binding.notifyCheckbox.isChecked,
                        )
                    }

                    // The other types have no cancel action
                    else -> {}
                }
            }
        } ?: ViewVisibility.hide(binding.cancelButton)

        cmsLadEligibilityResultContent.footerText()?.let { text ->
            ViewVisibility.show(binding.footerTextLabel)
            binding.footerTextLabel.text = text
        } ?: ViewVisibility.hide(binding.footerTextLabel)

        cmsLadEligibilityResultContent.footerLinkLabel()?.let { text ->
            ViewVisibility.show(binding.footerLinkLabel)
            binding.footerLinkLabel.text = text
            // This link calls onWelcomeSuccessCancelRequested whatever the eligibility type is.
            binding.footerLinkLabel.setOnClickListener {
                onWelcomeSuccessCancelRequested()
            }
        }
            ?: ViewVisibility.hide(binding.footerLinkLabel)
    }

    /**
     * For every type except WELCOME_KO, this only enables the success button. For WELCOME_KO it
     * leaves the enabled state alone until the checkbox or the email text changes.
     */
    private fun setupNotifyCheckbox(addressEligibilityType: AddressEligibilityType) {
        if (addressEligibilityType == AddressEligibilityType.WELCOME_KO) {
            // Read once per setup, so the listeners below keep this value even if the connection
            // state changes later.
            val emailRequired = userConnectionProvider.requiresEmail()
            val boldFont = FontResources.getFont(context, R.font.graphik_semibold)
            val regularFont = FontResources.getFont(context, R.font.graphik_regular)

            // Checking makes the label bold and, when an email is required, shows the email field.
            // For example, with emailRequired false, checking only changes the font and leaves the
            // button as it is.
            binding.notifyCheckbox.setOnCheckedChangeListener { _, checked ->
                binding.notifyCheckbox.typeface = if (checked) boldFont else regularFont
                ViewVisibility.showIf(binding.notifyEmailTextLayout, checked && emailRequired)
                if (emailRequired) refreshSubmitButton()
            }

            if (emailRequired) {
                // The field is watched only when an email is required, because only then is it
                // visible and used to gate the button.
                binding.notifyEmailEditText.addTextChangedListener(
                    object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int,
                        ) {
                        }

                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int,
                        ) {
                            // Validation runs on every keystroke, updating the error text and the
                            // button together.
                            showEmailError()
                            refreshSubmitButton()
                        }

                        override fun afterTextChanged(s: Editable?) {
                        }
                    },
                )
            }
            return
        }

        binding.successButton.isEnabled = true
    }

    /**
     * When unchecked, the button is always enabled. When checked, it depends on the typed email,
     * so checking with an empty field disables it.
     */
    private fun refreshSubmitButton() {
        binding.successButton.isEnabled =
            if (binding.notifyCheckbox.isChecked) isEmailValid() else true
    }

    /**
     * A connected user's account email is used, falling back to an empty string when there is no
     * current customer. Otherwise the value is whatever was typed into the notify field.
     */
    private val email: String
        get() =
            if (userConnectionProvider.isConnected()) {
                customerRepository.getCurrentCustomer()?.email.orEmpty()
            } else {
                binding.notifyEmailEditText.text
                    .toString()
            }

    /**
     * Null field text counts as invalid before StringValidation is consulted.
     */
    private fun isEmailValid(): Boolean {
        val text = binding.notifyEmailEditText.text?.toString()
        return text != null && StringValidation.isEmailValid(text)
    }

    private fun showEmailError() {
        var errorText: String? = null
        val isEmailValid = isEmailValid()

        // The hint colour tracks validity: stone when valid, lipstick when not.
        val color =
            ColorResources.getColorStateList(context, if (isEmailValid) R.color.stone else R.color.lipstick)
        binding.notifyEmailTextLayout.setDefaultHintTextColor(color)

        if (!isEmailValid) {
            binding.notifyEmailTextLayout.isErrorEnabled = true
            errorText =
                if (binding.notifyEmailEditText.text?.length == 0) {
                    binding.notifyEmailTextLayout.context.getString(R.string.create_account_error_mail_empty)
                } else {
                    binding.notifyEmailTextLayout.context.getString(R.string.create_account_error_mail_not_valid)
                }
        } else {
            binding.notifyEmailTextLayout.isErrorEnabled = false
        }

        // When the email is valid, errorText stays null, which clears any error shown before.
        binding.notifyEmailTextLayout.error = errorText
    }
}
