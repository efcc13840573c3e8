/*
 * Drives an account-registration form made of civility radio buttons, first and last name, email,
 * a password with a live rule checklist and strength bar, and a phone number with a country-prefix
 * picker. Each text field gets a focus listener that hides its error while focused and validates
 * it on blur. The submit button reruns every check through validateForm and, if all pass and no
 * submission is in flight, hands the values to the presenter. The presenter answers through the
 * view callbacks, which hide the loading overlay, reset isSubmitting and either navigate away or
 * mark the offending field. showFieldError and clearFieldError paint a field's error or success
 * state for most checks.
 */
package com.lanlevio.chronodrive.ui.create_account

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.di.base.BaseMvpActivity
import com.lanlevio.chronodrive.ui.store.StoreLocatorActivity

import java.util.regex.Pattern
import javax.inject.Inject

import unnamed.AppComponent
import unnamed.AppUtils
import unnamed.Civility
import unnamed.ColorResources
import unnamed.CreateAccountBinding
import unnamed.CreateAccountPresenter
import unnamed.CreateAccountView
import unnamed.FontResources
import unnamed.MessageBanner
import unnamed.MessageType
import unnamed.PhoneNumberUtils
import unnamed.PhoneValidationResult
import unnamed.RegistrationError
import unnamed.SitesManager
import unnamed.gone
import unnamed.visible

class CreateAccountActivity : BaseMvpActivity<CreateAccountBinding, CreateAccountPresenter>(), CreateAccountView {

    /**
     * Identifies which field a listener or check is working on. It selects the empty-field
     * message, and PASSWORD and PHONE get extra handling in the error, clear and focus paths.
     */
    enum class TextInputType {
        FIRSTNAME,
        LASTNAME,
        EMAIL,
        PASSWORD,
        PHONE
    }

    companion object {
        /**
         * Checked as a minimum: a password of exactly 8 characters already satisfies the length
         * rule.
         */
        const val PASSWORD_MIN_LENGTH = 8
        var closeAllArgKey: String = "ARG_CLOSE_ALL"
    }

    /**
     * Guards against double submission. It is set when the form is sent to the presenter and
     * cleared by navigateToStoreLocator, hideLoading, showFormError and showRegistrationError.
     */
    private var isSubmitting: Boolean = false
    /**
     * Rewritten on every validatePassword call to record whether the last checked password was
     * non-empty.
     */
    private var passwordHasText: Boolean = false

    /**
     * Any change of selection puts both buttons back to the normal drawable, undoing the error
     * drawable that validateForm applies when nothing is checked; checkedId is not consulted.
     */
    private fun onCivilityChanged(checkedId: Int) {
        binding.civilityMadamRadioButton.setButtonDrawable(R.drawable.custom_radio_button)
        binding.civilitySirRadioButton.setButtonDrawable(R.drawable.custom_radio_button)
    }

    /**
     * Scores the current password against five rules (length, lowercase, uppercase, digit, special
     * character), ticks or crosses each checklist row, and refreshes the strength bar. It returns
     * true only when at least 4 rules hold, so "Abcdefg1" (length, lower, upper, digit = 4)
     * passes, while "abcdefg1" (3) does not.
     */
    private fun validatePassword(): Boolean {
        // The regex object is turned back into a string for Pattern.matches. Because it is wrapped
        // in .* on both sides, one character from the set anywhere in the password is enough, and
        // \s makes whitespace count too.
        val specialCharactersRule = "(.*[-@%\\[}+'!/#\$^?:;,|(\")~`€.*=&{>\\]<_\\s].*)".toRegex()
        val text = binding.passwordTextField.text.toString()
        passwordHasText = text.isNotEmpty()
        var nbConstraintsRespected = 0

        // An empty password skips all scoring and leaves the count at 0, so every row is crossed
        // and the strength shows as low.
        if (passwordHasText) {
            if (text.length >= PASSWORD_MIN_LENGTH) {
                markRuleValid(binding.passwordInfoMaxCharactersImage, binding.passwordInfoMaxCharactersLabel)
                nbConstraintsRespected += 1
            } else {
                markRuleInvalid(binding.passwordInfoMaxCharactersImage, binding.passwordInfoMaxCharactersLabel)
            }
            // Pattern.matches must match the whole input, which is why each single-character rule
            // is wrapped in .* on both sides.
            if (Pattern.matches("(.*[a-z].*)", text)) {
                nbConstraintsRespected += 1
                markRuleValid(binding.passwordInfoLowerCaseImage, binding.passwordInfoLowerCaseLabel)
            } else {
                markRuleInvalid(binding.passwordInfoLowerCaseImage, binding.passwordInfoLowerCaseLabel)
            }
            if (Pattern.matches("(.*[A-Z].*)", text)) {
                nbConstraintsRespected += 1
                markRuleValid(binding.passwordInfoUpperCaseImage, binding.passwordInfoUpperCaseLabel)
            } else {
                markRuleInvalid(binding.passwordInfoUpperCaseImage, binding.passwordInfoUpperCaseLabel)
            }
            if (Pattern.matches("(.*\\d.*)", text)) {
                nbConstraintsRespected += 1
                markRuleValid(binding.passwordInfoNumberImage, binding.passwordInfoNumberLabel)
            } else {
                markRuleInvalid(binding.passwordInfoNumberImage, binding.passwordInfoNumberLabel)
            }
            if (Pattern.matches(specialCharactersRule.toString(), text)) {
                nbConstraintsRespected += 1
                markRuleValid(binding.passwordInfoSpecialCharacterImage, binding.passwordInfoSpecialCharacterLabel)
            } else {
                markRuleInvalid(binding.passwordInfoSpecialCharacterImage, binding.passwordInfoSpecialCharacterLabel)
            }
        } else {
            markRuleInvalid(binding.passwordInfoMaxCharactersImage, binding.passwordInfoMaxCharactersLabel)
            markRuleInvalid(binding.passwordInfoLowerCaseImage, binding.passwordInfoLowerCaseLabel)
            markRuleInvalid(binding.passwordInfoUpperCaseImage, binding.passwordInfoUpperCaseLabel)
            markRuleInvalid(binding.passwordInfoNumberImage, binding.passwordInfoNumberLabel)
            markRuleInvalid(binding.passwordInfoSpecialCharacterImage, binding.passwordInfoSpecialCharacterLabel)
        }

        // Runs on every call, even for an empty password, so the bar always reflects the latest
        // count.
        updatePasswordStrength(nbConstraintsRespected)
        // The threshold of more than 3 lines up with the "good" strength band: 4 or 5 rules give
        // index 3 and a valid password.
        return nbConstraintsRespected > 3
    }

    /**
     * Maps the rule count to a three-step bar: 0 to 2 gives index 1 (low), exactly 3 gives index 2
     * (medium), and 4 or 5 gives index 3 (good).
     */
    private fun updatePasswordStrength(nbConstraintsRespected: Int) {
        when {
            nbConstraintsRespected <= 2 -> setPasswordStrength(1, R.color.lipstick, R.string.create_account_password_info_security_low)
            nbConstraintsRespected == 3 -> setPasswordStrength(2, R.color.apricot, R.string.create_account_password_info_security_medium)
            else -> setPasswordStrength(3, R.color.green_primary, R.string.create_account_password_info_security_good)
        }
    }

    /**
     * A failed rule shows a red cross and a semibold label; markRuleValid below is its counterpart
     * with a green check and a regular-weight label.
     */
    private fun markRuleInvalid(imageView: ImageView, textView: TextView) {
        imageView.setImageResource(R.drawable.ic_close_small_24)
        imageView.imageTintList = ColorResources.getColorStateList(this, R.color.lipstick)
        textView.typeface = FontResources.getFont(this, R.font.graphik_semibold)
    }

    private fun markRuleValid(imageView: ImageView, textView: TextView) {
        imageView.setImageResource(R.drawable.icn_check_small_24)
        imageView.imageTintList = ColorResources.getColorStateList(this, R.color.green_primary)
        textView.typeface = FontResources.getFont(this, R.font.graphik_regular)
    }

    /**
     * Turns a phone validation result into user text. Results not listed, such as VALID, map to an
     * empty string.
     */
    private fun phoneErrorMessage(result: PhoneValidationResult) : String {
        return when(result) {
            PhoneValidationResult.LENGTH_ERROR -> getString(R.string.create_account_error_phone_empty)
            PhoneValidationResult.MOBILE_ERROR -> getString(R.string.create_account_error_phone_mobile)
            PhoneValidationResult.EXISTS_ERROR -> getString(R.string.create_account_error_phone_not_valid)
            PhoneValidationResult.EMPTY_ERROR -> getString(R.string.create_account_error_phone_mobile_empty)
            else -> ""
        }
    }

    /**
     * Every field turns its hint red. PHONE puts the message in a separate label and only flags
     * the layout, while PASSWORD also reddens its start icon and reveals the rule checklist so the
     * user sees which rules fail.
     */
    private fun showFieldError(field: TextInputType, layout: TextInputLayout, message: String) {
        val errorColor = ColorResources.getColorStateList(this, R.color.lipstick)
        layout.defaultHintTextColor = errorColor
        if (field == TextInputType.PHONE) {
            // The phone error is shown in a dedicated label below the field
            layout.error = " "
            layout.isErrorEnabled = true
            val textView = binding.phoneErrorLabel
            textView.visible()
            textView.text = message
        } else {
            layout.error = message
            if (field == TextInputType.PASSWORD) {
                layout.setStartIconTintList(errorColor)
                val infoTextView = binding.passwordInfoLayout
                infoTextView.visible()
            }
        }
    }

    /**
     * Reverses showFieldError and marks the field as accepted with a green check end icon. This
     * replaces the password's visibility toggle until the field is focused again, because
     * onFieldFocused restores it.
     */
    private fun clearFieldError(field: TextInputType, layout: TextInputLayout, text: TextInputEditText) {
        layout.isErrorEnabled = false
        layout.setEndIconDrawable(R.drawable.ic_check_24)
        layout.endIconMode = TextInputLayout.END_ICON_CUSTOM

        layout.setEndIconTintList(ColorResources.getColorStateList(this, R.color.green_primary))

        if (field == TextInputType.PASSWORD) {
            layout.setStartIconTintList(ColorResources.getColorStateList(this, R.color.charcoal_primary))
        }

        // Clears the separate phone label too, since disabling the layout's error does not touch
        // it.
        if (field == TextInputType.PHONE) {
            val textView = binding.phoneErrorLabel
            textView.gone()
            textView.text = null
        }

        layout.defaultHintTextColor = ColorResources.getColorStateList(this, R.color.stone)

        text.setTextColor(FontResources.getColor(resources, R.color.charcoal_primary, theme))
    }

    /**
     * Validates a field with text in it; the empty case is handled earlier by the focus listener.
     * First and last names are accepted as soon as they are non-empty, so they are always cleared
     * here.
     */
    private fun validateField(field: TextInputType, layout: TextInputLayout, textInputEditText: TextInputEditText) {
        when (field) {
            TextInputType.FIRSTNAME,
            TextInputType.LASTNAME -> {
                clearFieldError(field, layout, textInputEditText)
            }
            TextInputType.EMAIL -> {
                val email = textInputEditText.text.toString()
                if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    clearFieldError(field, layout, textInputEditText)
                } else {
                    showFieldError(field, layout, getString(R.string.create_account_error_mail_not_valid))
                }
            }
            TextInputType.PASSWORD -> {
                // Also refreshes the checklist and strength bar as a side effect of
                // validatePassword.
                val areGivenPasswordsValid = validatePassword()
                if (areGivenPasswordsValid) {
                    clearFieldError(field, layout, textInputEditText)
                } else {
                    showFieldError(field, layout, getString(R.string.create_account_error_fields_not_valid))
                }
                val infoTextView = binding.passwordInfoLayout
                infoTextView.visible()
            }
            TextInputType.PHONE -> {
                // The country spinner position gives the country context for the number, so
                // changing the prefix can change the outcome for the same digits.
                val isPhoneNumberValid = PhoneNumberUtils.validatePhoneNumber(textInputEditText.text.toString(), binding.phoneCountrySpinner.currentPosition)
                if (isPhoneNumberValid == PhoneValidationResult.VALID) {
                    clearFieldError(field, layout, textInputEditText)
                } else {
                    showFieldError(field, layout, phoneErrorMessage(isPhoneNumberValid))
                }
            }
        }
    }

    /**
     * Runs every check without stopping at the first failure, so all invalid fields are flagged at
     * once. Only the phone branch clears an error on success; the other fields keep whatever state
     * their focus listeners left.
     */
    private fun validateForm(): Boolean {
        var isCivilityOk = true
        var isFirstnameOk = true
        var isLastnameOk = true
        var isMailOk = true
        var isPasswordOk = true
        var isPhoneNumberOk = true

        val selectedId = binding.civilityRadioGroup.checkedRadioButtonId

        // RadioGroup reports -1 when no button is checked.
        if (selectedId == -1) { // if both false
            isCivilityOk = false
            binding.civilityMadamRadioButton.setButtonDrawable(R.drawable.radio_button_error)
            binding.civilitySirRadioButton.setButtonDrawable(R.drawable.radio_button_error)
            MessageBanner.show(
                this,
                binding.root,
                MessageType.ALERT,
                getString(R.string.create_account_error_civility_empty))
        }

        if (binding.firstNameTextField.text.toString().isEmpty()) {
            isFirstnameOk = false
            showFieldError(TextInputType.FIRSTNAME, binding.firstNameTextLayout, getString(R.string.create_account_error_firstname_empty))
        }
        if (binding.lastNameTextField.text.toString().isEmpty()) {
            isLastnameOk = false
            showFieldError(TextInputType.LASTNAME, binding.lastNameTextLayout, getString(R.string.create_account_error_lastname_empty))
        }

        val email = binding.emailTextField.text.toString()
        if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            isMailOk = false
            showFieldError(
                TextInputType.EMAIL,
                binding.emailTextLayout,
                if (email.isEmpty())
                    getString(R.string.create_account_error_mail_empty)
                else
                    getString(R.string.create_account_error_mail_not_valid)
            )
        }

        // Even when it passes, this call updates the checklist and strength bar.
        val areGivenPasswordsValid = validatePassword()
        if (!areGivenPasswordsValid) {
            isPasswordOk = false
            showFieldError(
                TextInputType.PASSWORD,
                binding.passwordTextLayout,
                getString(
                    if (binding.passwordTextField.text.toString().isEmpty())
                        R.string.create_account_error_password_empty
                    else
                        R.string.create_account_error_fields_not_valid
                )
            )
        }

        // Unlike the other fields, a valid phone number is actively cleared here, which also hides
        // its separate error label.
        val isPhoneNumberValid = PhoneNumberUtils.validatePhoneNumber(binding.phoneTextField.text.toString(), binding.phoneCountrySpinner.currentPosition)
        if (isPhoneNumberValid != PhoneValidationResult.VALID) {
            isPhoneNumberOk = false
            showFieldError(TextInputType.PHONE, binding.phoneTextLayout, phoneErrorMessage(isPhoneNumberValid))
        } else {
            clearFieldError(TextInputType.PHONE, binding.phoneTextLayout, binding.phoneTextField)
        }

        return isCivilityOk && isFirstnameOk && isLastnameOk && isMailOk && isPasswordOk && isPhoneNumberOk
    }

    /**
     * Hides the error while the user edits and resets the end icon, because onFieldFocused and
     * clearFieldError both change it. Validation happens again on blur in focusListenerFor.
     */
    private fun onFieldFocused(field: TextInputType, layout: TextInputLayout) {
        /* If we are focussing this layout's input area, let's hide
        the error (we'll validate content on focus lost) */
        layout.isErrorEnabled = false

        /* Make sure the text input colors are like they should be */
        layout.hintTextColor = ColorResources.getColorStateList(this, R.color.green_primary)

        /* Make sure the end icons are correctly set */
        layout.endIconMode = TextInputLayout.END_ICON_NONE
        if (field == TextInputType.PASSWORD) {
            layout.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
            layout.setEndIconTintList(ColorResources.getColorStateList(this, R.color.stone))
            layout.setStartIconTintList(ColorResources.getColorStateList(this, R.color.green_primary))
            val infoTextView = binding.passwordInfoLayout
            infoTextView.visible()

            // Scrolls the password field to the top of the scroll view after a 150 ms delay so the
            // checklist below it comes into view.
            AppUtils.runDelayed({
                binding.contentScrollView.smoothScrollTo(0, binding.passwordTextLayout.top)
            }, 150)
        }

        // The phone error lives outside the layout, so it has to be hidden by hand while the field
        // is being edited.
        if (field == TextInputType.PHONE) {
            val textView = binding.phoneErrorLabel
            textView.gone()
            textView.text = null
        }
    }

    /**
     * Applies one strength level: index 1 to 3 on the progress indicator, plus the matching color,
     * label and accessibility description.
     */
    private fun setPasswordStrength(
        index: Int,
        @ColorRes colorId: Int,
        @StringRes idString: Int
    ) {
        // On ne change pas la force du mdp si l'utilisateur n'a pas changé l'état
        val progressBarPassword = binding.passwordStrengthIndicator
        // Typing more characters while still at the same count (for example staying at 3 rules)
        // leaves the bar untouched, so it does not re-animate on every keystroke.
        if (progressBarPassword.progress == index) return

        progressBarPassword.setProgressCompat(index, true)
        progressBarPassword.setIndicatorColor(ColorResources.getColor(this, colorId))
        binding.passwordStrengthLabel.setText(getString(idString))
        // The accessibility description is built from the same label string, so screen readers
        // announce the current strength.
        binding.passwordInfoLayout.contentDescription = getString(R.string.accessibility_password_security,
            getString(idString))
        binding.passwordStrengthLabel.setTextColor(ColorResources.getColor(this, colorId))
    }

    override fun createBinding(layoutInflater: LayoutInflater): CreateAccountBinding =
        CreateAccountBinding.inflate(layoutInflater)

    override fun injectComponent(appComponent: AppComponent) {
        appComponent.inject(this)
    }

    /**
     * The presenter receives this activity as its view and calls back through the
     * CreateAccountView overrides below.
     */
    override fun createPresenter() = CreateAccountPresenter(this)

    /**
     * finishAffinity also closes the activities below this one in the task that share its
     * affinity.
     */
    override fun closeAll() {
        prepareClose()
        finishAffinity()
    }

    /**
     * Ends the submission state and the trace started in onCreate, resets sitesManager, then opens
     * the store locator and closes the task's activities, so back does not return to this form.
     */
    override fun navigateToStoreLocator() {
        isSubmitting = false
        traceManager.stopTrace()
        binding.loadingLayout.gone()
        sitesManager.reset()
        startActivity(
            StoreLocatorActivity.newIntent(
                this,
                true
            )
        )
        finishAffinity()
    }

    override fun hideLoading() {
        isSubmitting = false
        traceManager.stopTrace()
        binding.loadingLayout.gone()
        hideLoader()
    }

    /**
     * Clears the in-flight flag so the user can fix the form and submit again.
     */
    override fun showFormError() {
        isSubmitting = false
        binding.loadingLayout.gone()
        MessageBanner.showFormErrors(
            this,
            binding.contentScrollView
        )
    }

    /**
     * Falls back to a generic message when the presenter passes null. The loading overlay and
     * isSubmitting are left as they are.
     */
    override fun showError(message: String?) {
        MessageBanner.show(
            this,
            binding.root,
            MessageType.ALERT,
            message ?: getString(R.string.general_error)
        )
    }

    /**
     * Marks the field the server rejected. Names only get an error state with a blank message,
     * because the banner at the end carries the text.
     */
    override fun showRegistrationError(errorType: RegistrationError) {
        isSubmitting = false
        binding.loadingLayout.gone()

        val errorColor = ColorResources.getColorStateList(this, R.color.lipstick)
        when (errorType) {
            RegistrationError.MISSING_FIRST_NAME,
            RegistrationError.INVALID_FIRST_NAME -> {
                binding.firstNameTextLayout.error = " "
                // Hides the layout's second child view when there is one, leaving only the red
                // error state and hint.
                if (binding.firstNameTextLayout.childCount > 1)
                    binding.firstNameTextLayout.getChildAt(1).gone()
                binding.firstNameTextLayout.defaultHintTextColor = errorColor
            }

            RegistrationError.MISSING_LAST_NAME,
            RegistrationError.INVALID_LAST_NAME -> {
                binding.lastNameTextLayout.error = " "
                if (binding.lastNameTextLayout.childCount > 1)
                    binding.lastNameTextLayout.getChildAt(1).gone()
                binding.lastNameTextLayout.defaultHintTextColor = errorColor
            }

            RegistrationError.INVALID_MOBILE_PHONE_NUMBER -> {
                showFieldError(TextInputType.PHONE, binding.phoneTextLayout, getString(R.string.create_account_error_phone_not_valid))
            }
            else -> {
            }
        }
        // Dismisses any banner already on screen first, so the new alert replaces it.
        MessageBanner.dismiss()

        // On affiche toujours le bandeau contextuel, quelle que soit l'erreur
        MessageBanner.show(
            this,
            binding.root,
            MessageType.ALERT,
            getString(errorType.errorMessage)
        )
    }

    /**
     * Filled through injectComponent; it is reset before moving to the store locator.
     */
    @Inject
    lateinit var sitesManager: SitesManager

    /**
     * Builds a separate listener per field. The layout is found two parents up because the
     * Material TextInputLayout wraps its edit text in an inner container, and the listener does
     * nothing if the view tree differs.
     */
    fun focusListenerFor(field: TextInputType) = View.OnFocusChangeListener { v, hasFocus ->
        val textField = v as? TextInputEditText ?: return@OnFocusChangeListener
        val layout = textField.parent.parent as? TextInputLayout ?: return@OnFocusChangeListener

        if (hasFocus) {
            onFieldFocused(field, layout)
        } else {
            val textValue = textField.text
            // A blank field on blur always gets that field's "empty" message. Only non-empty text
            // goes on to validateField.
            if (textValue.isNullOrEmpty()) {
                val errorMessage: String = when (field) {
                    TextInputType.FIRSTNAME -> getString(R.string.create_account_error_firstname_empty)
                    TextInputType.LASTNAME -> getString(R.string.create_account_error_lastname_empty)
                    TextInputType.EMAIL -> getString(R.string.create_account_error_mail_empty)
                    TextInputType.PASSWORD -> getString(R.string.create_account_error_password_empty)
                    TextInputType.PHONE -> getString(R.string.create_account_error_phone_empty)
                }
                showFieldError(field, layout, errorMessage)
            } else {
                validateField(field, layout, textField)
            }
        }
    }

    /**
     * Sets up the country-prefix field as a read-only display driven by the country spinner, and
     * lets the Done key end editing of the number.
     */
    private fun setupPhoneField() {
        val phoneCountries = PhoneNumberUtils.getCountryCodes(this@CreateAccountActivity)
        val phoneInput = binding.phoneCountryCodeTextField

        // TYPE_NULL keeps the keyboard from opening, so the prefix can only change through the
        // spinner.
        phoneInput.inputType = InputType.TYPE_NULL
        // Starts from the entry at index 1 of the list. A spinner position outside the list also
        // falls back to it.
        phoneInput.setText(phoneCountries[1])

        // On met à jour l'indicatif téléphonique en fonction de la position du sélecteur
        binding.phoneCountrySpinner.setOnPositionChangedListener { pos ->
            phoneInput.setText(phoneCountries.getOrNull(pos) ?: phoneCountries[1])
        }

        // Opening the dropdown and moving focus to the spinner makes tapping the prefix act as a
        // picker.
        phoneInput.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            // On affiche le menu déroulant de sélection de l'indicatif si l'on a le focus sur ce champ
            if (hasFocus) {
                binding.phoneCountrySpinner.showDropDown()
                binding.phoneCountrySpinner.requestFocus()
            }
        }

        // Clearing focus on Done fires the phone field's focus listener, which validates the
        // number. Returning false leaves the keyboard action's default handling in place.
        binding.phoneTextField.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.phoneTextField.clearFocus()
            }
            return@setOnEditorActionListener false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Starts at the low-strength description, matching the empty password before any text is
        // entered.
        binding.passwordInfoLayout.contentDescription = getString(R.string.accessibility_password_security, getString(R.string.create_account_password_info_security_low))

        setSupportActionBar(binding.toolbar)

        supportActionBar?.setHomeAsUpIndicator(R.drawable.icn_arrow_back_32)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle("")

        binding.civilityRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            onCivilityChanged(checkedId)
        }

        // Rescores the password on every edit, so the checklist and bar update as the user types,
        // even without focus changes.
        binding.passwordTextField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                validatePassword()
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
        })


        binding.firstNameTextField.onFocusChangeListener = focusListenerFor(TextInputType.FIRSTNAME)
        binding.lastNameTextField.onFocusChangeListener = focusListenerFor(TextInputType.LASTNAME)
        binding.emailTextField.onFocusChangeListener = focusListenerFor(TextInputType.EMAIL)
        binding.passwordTextField.onFocusChangeListener = focusListenerFor(TextInputType.PASSWORD)
        binding.phoneTextField.onFocusChangeListener = focusListenerFor(TextInputType.PHONE)

        setupPhoneField()

        // validateForm runs before the isSubmitting test, so every tap still repaints errors even
        // while a request is in flight. The Sir value is used when Madam is not checked, which
        // relies on validateForm having required a selection.
        binding.createAccountButton.setOnClickListener {
            AppUtils.hideKeyboard(this, binding.passwordTextField)
            if (validateForm() && !isSubmitting) {
                isSubmitting = true

                binding.loadingLayout.visible()
                // This trace is stopped in navigateToStoreLocator and hideLoading.
                traceManager.startTrace("create_account")
                presenter.createAccount(
                    if (binding.civilityMadamRadioButton.isChecked) Civility.MADAM else Civility.SIR,
                    binding.firstNameTextField.text.toString(),
                    binding.lastNameTextField.text.toString(),
                    binding.emailTextField.text.toString(),
                    binding.passwordTextField.text.toString(),
                    PhoneNumberUtils.formatPhoneNumber(binding.phoneCountrySpinner.currentPosition, binding.phoneTextField.text.toString()),
                    binding.newsletterCheckBox.isChecked
                )
            }
        }

        // Started last, after all listeners are attached, so presenter callbacks find a fully
        // set-up screen.
        presenter.start()
    }

    override fun onDestroy() {
        // The presenter is released before the base teardown.
        presenter.destroy()
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Treats the toolbar up arrow like the back button.
        onBackPressed()
        return super.onSupportNavigateUp()
    }
}
