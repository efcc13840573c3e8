/*
 * Keeps an in-memory list of coupons fetched from the customers service, and stores per user which
 * coupon ids have been seen, as a JSON string array in SharedPreferences. loadCoupons fetches on
 * an IO thread and replaces the list on the main thread. saveSeenCoupons takes a snapshot of the
 * current ids. getUnseenCouponCount compares the current list against that snapshot. Both of these
 * read whatever list loadCoupons last delivered, so calling them before the fetch finishes works
 * on an empty list.
 */
package com.lanlevio.chronodrive.manager.api.user.dues

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanlevio.chronodrive.model.user.coupon.CouponContent
import com.lanlevio.chronodrive.model.user.coupon.CustomerCoupon
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import unnamed.ApiServiceManager
import unnamed.CouponManager

class CouponManagerImpl(
    private val preferences: SharedPreferences,
    private val apiServiceManager: ApiServiceManager
) : CouponManager {

    private val tag: String = java.lang.String(CouponManagerImpl::class.java.simpleName).toString()

    private val couponKeyPrefix = "COUPONS_"
    /**
     * Shared mutable state: the subscription writes it on the main thread, and every other method
     * reads it or clears it.
     */
    private val coupons = arrayListOf<CouponContent>()

    override fun loadCoupons(disposable: CompositeDisposable) {
        // Clearing before the request means the list stays empty if the request fails or has not
        // answered yet.
        this.coupons.clear()

        val subscription: Disposable = apiServiceManager.customersService
            .getCoupons()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ coupon: CustomerCoupon ->
                this.coupons.clear()
                this.coupons.addAll(coupon.content())
            }, { error: Throwable ->
                logLoadError(error)
            })
        subscription.addTo(disposable)
    }

    override fun saveSeenCoupons(userId: String) {
        // Coupons with a null id are dropped, so they can never count as seen later.
        val couponsIds = this.coupons.mapNotNull { coupon -> coupon.id }
        try {
            val couponsAsString = Gson().toJson(couponsIds)
            preferences.edit().putString(couponKeyPrefix + userId, couponsAsString).apply()
        } catch (e: Exception) {
            logSetSeenCouponsError(e)
        }
    }

    override fun getUnseenCouponCount(userId: String): Int {
        return try {
            // A missing value is treated as empty, which is the case for a user with nothing saved
            // yet.
            var seenCouponsAsString = preferences.getString(couponKeyPrefix + userId, "") ?: ""
            val unusedCouponsCount = getCoupons().count { coupon -> coupon.isUsed.not() }
            // With nothing saved, only coupons whose isUsed is false are counted.
            if (seenCouponsAsString.isEmpty()) {
                unusedCouponsCount
            }
            else {
                val seenCouponsIds: List<String> = Gson().fromJson(
                    seenCouponsAsString,
                    object : TypeToken<List<String?>?>() {}.type
                )
                // Once ids are saved, used coupons also count. For example, with 5 coupons of
                // which 3 ids are saved, the result is 5 − 3 = 2.
                this.coupons.count { coupon -> seenCouponsIds.contains(coupon.id()) }.let { countSeen ->
                    this.coupons.size - countSeen
                }
            }
        } catch (e: Exception) {
            // Any failure, such as stored text that is not a JSON array, gives a count of 0.
            logGetUnseenCouponCountError(e)
            0
        }
    }

    override fun clearCoupons() {
        getCoupons().clear()
    }

    /**
     * Returns the live list, not a copy, so clearCoupons empties the same list that the other
     * methods read.
     */
    fun getCoupons(): MutableList<CouponContent> {
        return this.coupons
    }

    // The error messages are built but not logged anywhere.
    private fun logLoadError(e: Throwable) {
        StringBuilder().append("loadCoupons error ").append(e)
    }

    private fun logSetSeenCouponsError(e: Throwable) {
        StringBuilder().append("setSeenCoupons error ").append(e.message)
    }

    private fun logGetUnseenCouponCountError(e: Throwable) {
        StringBuilder().append("getUnseenCouponCount error ").append(e.message)
    }
}
