/*
 * Logs in-app purchase and subscription events after querying the billing client. initialize picks
 * a wrapper from V2BillingRegistry or V5BillingRegistry by client version and queries INAPP
 * purchases. In that query's callback it either queries SUBS first (logSubscriptions) or goes
 * straight on to sending. sendLoggingEvents hands the chosen registry's in-app and subscription
 * caches to SubscriptionLogSender, then clears both. Every method first checks CrashShield and
 * passes any throwable to CrashShield.handleThrowable instead of letting it escape.
 */
package unnamed

import android.content.Context

import java.util.concurrent.atomic.AtomicBoolean

import unnamed.BillingTypes.BillingClientVersion
import unnamed.BillingTypes.BillingProductType

/**
 * This class is responsible for initializing IAP events logging.
 */
object IapSubscriptionLogger {
    /**
     * Checked before any work in initialize, and set to true when no wrapper matches the version,
     * so later calls return at once.
     */
    private val initialized = AtomicBoolean(false)

    /**
     * This method is used to initialize the IAP events logging.
     */
    @Synchronized
    @JvmStatic
    fun initialize(context: Context, billingClientVersion: BillingClientVersion) {
        // The same guard and try/catch open every method here, so each method reached from a
        // queryPurchases callback is covered on its own.
        if (CrashShield.isObjectCrashing(IapSubscriptionLogger::class.java)) {
            return
        }
        try {
            if (initialized.get()) {
                return
            }
            // Only V2_V4 and V5_V7 produce a wrapper; any other value leaves it null.
            var billingClientWrapper: BillingWrapper? = null
            if (BillingClientVersion.V2_V4 == billingClientVersion) {
                billingClientWrapper = V2BillingRegistry.createWrapper(context)
            } else if (BillingClientVersion.V5_V7 == billingClientVersion) {
                billingClientWrapper = V5BillingRegistry.createWrapper(context)
            }

            // With no wrapper nothing is queried or logged; the flag is set so later calls skip
            // straight out.
            if (billingClientWrapper == null) {
                initialized.set(true)
                return
            }

            // V2_V4 ignores the auto-logging setting. Example: V5_V7 with the feature on but auto
            // logging disabled takes the else branch, so no SUBS query runs before sending.
            if (FeatureManager.isEnabled(FeatureManager.Feature.AndroidIAPSubscriptionAutoLogging) && (
                    !BuildUtils.isAutoLoggingDisabled() ||
                        BillingClientVersion.V2_V4 == billingClientVersion
                    )
            ) {
                // Chained queries: INAPP first, then SUBS inside its callback, and only after that
                // callback are events sent.
                billingClientWrapper.queryPurchases(BillingProductType.INAPP) {
                    logSubscriptions(
                        billingClientWrapper,
                        billingClientVersion,
                        context
                    )
                }
            } else {
                // Only the INAPP query runs before sending, yet sendLoggingEvents still sends
                // whatever the subscription cache holds.
                billingClientWrapper.queryPurchases(BillingProductType.INAPP) {
                    logInAppEvents(billingClientVersion, context)
                }
            }
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, IapSubscriptionLogger::class.java)
        }
    }

    /**
     * A null wrapper skips the SUBS query and so sends nothing, because of the safe call.
     */
    private fun logSubscriptions(
        billingClientWrapper: BillingWrapper?,
        billingClientVersion: BillingClientVersion,
        context: Context
    ) {
        if (CrashShield.isObjectCrashing(IapSubscriptionLogger::class.java)) {
            return
        }
        try {
            billingClientWrapper?.queryPurchases(BillingProductType.SUBS) {
                logSubscriptionEvents(
                    billingClientVersion,
                    context
                )
            }
        } catch (throwable: Throwable) {
            CrashShield.handleThrowable(throwable, IapSubscriptionLogger::class.java)
        }
    }

    /**
     * Does the same as logInAppEvents: reads the package name and sends both caches.
     */
    private fun logSubscriptionEvents(
        billingClientVersion: BillingClientVersion,
        context: Context
    ) {
        if (CrashShield.isObjectCrashing(IapSubscriptionLogger::class.java)) {
            return
        }
        try {
            val pkgName = context.packageName
            sendLoggingEvents(billingClientVersion, pkgName)
        } catch (throwable: Throwable) {
            CrashShield.handleThrowable(throwable, IapSubscriptionLogger::class.java)
        }
    }

    private fun logInAppEvents(
        billingClientVersion: BillingClientVersion,
        context: Context
    ) {
        if (CrashShield.isObjectCrashing(IapSubscriptionLogger::class.java)) {
            return
        }
        try {
            val pkgName = context.packageName
            sendLoggingEvents(billingClientVersion, pkgName)
        } catch (throwable: Throwable) {
            CrashShield.handleThrowable(throwable, IapSubscriptionLogger::class.java)
        }
    }

    /**
     * Sends the in-app cache with subscription = false and the subscription cache with
     * subscription = true, both under the registry's cacheKey, then clears the two caches so the
     * next run does not resend them.
     */
    private fun sendLoggingEvents(
        billingClientVersion: BillingClientVersion,
        pkgName: String
    ) {
        if (CrashShield.isObjectCrashing(this)) {
            return
        }
        try {
            // Read once, so startSession and endSession pair up and both send calls get the same
            // value.
            val isLoggingEnabled = SubscriptionLogSender.isLoggingEnabled()
            if (isLoggingEnabled) {
                SubscriptionLogSender.startSession()
            }
            // Any version other than V2_V4 uses V5BillingRegistry; the branches differ only in
            // which registry supplies the caches and key.
            if (BillingClientVersion.V2_V4 == billingClientVersion) {
                val v2Registry = V2BillingRegistry
                SubscriptionLogSender.send(
                    v2Registry.inAppCache(),
                    v2Registry.cacheKey(),
                    subscription = false,
                    pkgName,
                    billingClientVersion,
                    isLoggingEnabled
                )
                SubscriptionLogSender.send(
                    v2Registry.subsCache(),
                    v2Registry.cacheKey(),
                    subscription = true,
                    pkgName,
                    billingClientVersion,
                    isLoggingEnabled
                )
                // A throw from send skips these clears and endSession, leaving the caches filled
                // for the catch below to handle.
                v2Registry.inAppCache().clear()
                v2Registry.subsCache().clear()
            } else {
                val v5Registry = V5BillingRegistry
                SubscriptionLogSender.send(
                    v5Registry.inAppCache(),
                    v5Registry.cacheKey(),
                    subscription = false,
                    pkgName,
                    billingClientVersion,
                    isLoggingEnabled
                )
                SubscriptionLogSender.send(
                    v5Registry.subsCache(),
                    v5Registry.cacheKey(),
                    subscription = true,
                    pkgName,
                    billingClientVersion,
                    isLoggingEnabled
                )
                v5Registry.inAppCache().clear()
                v5Registry.subsCache().clear()
            }
            if (isLoggingEnabled) {
                SubscriptionLogSender.endSession()
            }
        } catch (throwable: Throwable) {
            CrashShield.handleThrowable(throwable, this)
        }
    }
}
