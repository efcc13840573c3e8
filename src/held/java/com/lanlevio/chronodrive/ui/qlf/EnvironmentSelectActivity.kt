/*
 * Lets the user pick a backend environment and a configuration option, then restarts through
 * LaunchActivity. Environments come from a fixed radio group mapped to Environment values.
 * Configuration options are added as radio buttons at run time from the configuration provider,
 * and checking one passes its code to selectOption straight away. The validate button is enabled
 * only once both groups have a checked button; pressing it stores selectedEnvironment, starts
 * LaunchActivity and finishes.
 */
package com.lanlevio.chronodrive.ui.qlf

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RadioButton
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.di.base.BaseNavigationActivity
import com.lanlevio.chronodrive.model.configuration.Configuration
import com.lanlevio.chronodrive.ui.launch.LaunchActivity
import javax.inject.Inject
import unnamed.ActivityEnvironmentSelectBinding
import unnamed.AppComponent
import unnamed.AppUtils
import unnamed.ChronodriveEnvironmentManager
import unnamed.ConfigurationManager
import unnamed.Environment

class EnvironmentSelectActivity : BaseNavigationActivity<ActivityEnvironmentSelectBinding>() {
    @Inject
    lateinit var chronodriveEnvironmentManager: ChronodriveEnvironmentManager

    @Inject
    lateinit var configurationManager: ConfigurationManager

    /**
     * Starts at PROD, and unknown radio ids also map to PROD, so validation always stores a
     * concrete value.
     */
    private var selectedEnvironment: Environment = Environment.PROD

    override fun injectDependencies(appComponent: AppComponent) {
        appComponent.injectEnvironmentSelect(this)
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityEnvironmentSelectBinding =
        ActivityEnvironmentSelectBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The options are built before any listener is set; onCreate does not set the validate
        // button's enabled state, so it keeps its layout state until a radio is checked.
        addConfigurationOptions(getConfigurationProvider().getConfiguration())

        binding.environmentSelectValidateBt.setOnClickListener {
            // The environment is stored only here, on validation, and not on each radio check,
            // while the configuration option is applied as soon as it is checked.
            chronodriveEnvironmentManager.setEnvironment(selectedEnvironment)
            startActivity(Intent(this, LaunchActivity::class.java))
            finish()
        }

        binding.environmentSelectWsRg.setOnCheckedChangeListener { _, id ->
            selectedEnvironment =
                when (id) {
                    R.id.environment_select_ws_radio_prod -> Environment.PROD

                    R.id.environment_select_ws_radio_qlf1 -> Environment.QLF1

                    R.id.environment_select_ws_radio_qlf2 -> Environment.QLF2

                    R.id.environment_select_ws_radio_qlf3 -> Environment.QLF3

                    R.id.environment_select_ws_radio_qlf4 -> Environment.QLF4

                    R.id.environment_select_ws_radio_qlf5 -> Environment.QLF5

                    R.id.environment_select_ws_radio_qlf6 -> Environment.QLF6

                    R.id.environment_select_ws_radio_qlf7 -> Environment.QLF7

                    R.id.environment_select_ws_radio_staging -> Environment.STAGING

                    else -> Environment.PROD
                }

            updateConfirmButton()
        }
    }

    /**
     * Each option becomes a full-width, 48 dp high RadioButton tagged with its code. None gets an
     * explicit id, and RadioGroup gives a generated id to any child added without one, which is
     * what lets checkedRadioButtonId rise above -1.
     */
    private fun addConfigurationOptions(configuration: Configuration) {
        configuration.options.forEach {
            val radioButton = RadioButton(this)
            radioButton.tag = it.code
            radioButton.layoutParams =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    AppUtils.dpToPx(48),
                )
            radioButton.text = it.name
            radioButton.setOnCheckedChangeListener { _, checked ->
                if (checked) {
                    getConfigurationProvider().selectOption(it.code)
                    // CompoundButton calls this listener before it tells its RadioGroup, so
                    // checkedRadioButtonId may still be stale at this point; posting delays the
                    // check until the group has recorded the new id.
                    radioButton.post { this.updateConfirmButton() }
                }
            }

            binding.environmentSelectConfigRg.addView(radioButton)
        }
    }

    /**
     * -1 means that group has nothing checked, so both groups need a selection.
     */
    private fun updateConfirmButton() {
        binding.environmentSelectValidateBt.isEnabled =
            binding.environmentSelectWsRg.checkedRadioButtonId > -1 &&
            binding.environmentSelectConfigRg.checkedRadioButtonId > -1
    }

    companion object {
        /**
         * Plain explicit intent with no extras.
         */
        fun createIntent(caller: Activity): Intent = Intent(caller, EnvironmentSelectActivity::class.java)
    }
}
