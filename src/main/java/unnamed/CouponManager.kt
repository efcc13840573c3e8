package unnamed

import io.reactivex.rxjava3.disposables.CompositeDisposable

/** The customer's coupons (vouchers), and which of them the customer has already seen. */
interface CouponManager {
    fun loadCoupons(disposable: CompositeDisposable)

    fun saveSeenCoupons(userId: String)

    fun getUnseenCouponCount(userId: String): Int

    fun clearCoupons()
}
