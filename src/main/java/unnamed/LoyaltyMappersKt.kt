/*
 * Converts loyalty data between builder-based message types and the fidelity model classes, in
 * both directions, and checks whether a status is complete. The to-model functions copy fields
 * straight across and map nested lists one element at a time. The to-message functions set each
 * model value only when it is non-null, leaving the builder's default otherwise, and skip null
 * list entries where the list allows them.
 */
package unnamed

import com.lanlevio.chronodrive.model.fidelity.CurrentStatus
import com.lanlevio.chronodrive.model.fidelity.Gain
import com.lanlevio.chronodrive.model.fidelity.GainHistoryItem
import com.lanlevio.chronodrive.model.fidelity.HistoryGain
import com.lanlevio.chronodrive.model.fidelity.LoyaltyStatus
import com.lanlevio.chronodrive.model.fidelity.Settings
import com.lanlevio.chronodrive.model.fidelity.Step
import com.lanlevio.chronodrive.model.fidelity.VoucherStatus

/**
 * False whenever the receiver or current is null, or any required field is missing or empty. The
 * settings!! calls come after the settings null check in the same && chain, which stops at the
 * first false.
 */
val LoyaltyStatus?.isComplete: Boolean get() = this?.current?.let {
    it.settings != null &&
            it.missingOrders != null &&
            it.deliveredOrders != null &&
            it.steps?.isNotEmpty() == true &&
            StringUtils.isNotEmpty(it.settings!!.from) &&
            StringUtils.isNotEmpty(it.settings!!.to) &&
            it.settings!!.minimumCartAmount != null
} ?: false

fun PromotionRule.toSettings() = Settings(
    minimumCartAmount = minimumCartAmount,
    from = fromDate,
    to = toDate,
    next = nextDate,
)

fun CurrentStatusMessage.toCurrentStatus() = CurrentStatus(
    settings = settings.toSettings(),
    deliveredOrders = deliveredOrders,
    missingOrders = missingOrders,
    steps = stepsList.map { it.toStep() },
)

fun StepMessage.toStep() = Step(
    level = level,
    nbCumulatedOrders = nbCumulatedOrders,
    levelReached = levelReached,
    gain = gain.toGain(),
)

/**
 * Null or empty strings give null, and a string that names no VoucherStatus makes valueOf throw,
 * which runCatching turns into null, so an unknown status clears only this field instead of
 * failing the conversion.
 */
fun GainMessage.toGain() = Gain(
    type = type,
    label = label,
    detail = detail,
    img = img,
    shortCode = shortCode,
    voucherStatus = voucherStatus?.takeIf { StringUtils.isNotEmpty(it) }
        ?.let { runCatching { VoucherStatus.valueOf(it) }.getOrNull() },
)

fun GainRecord.toGainHistoryItem() = GainHistoryItem(
    startPeriod = startPeriod,
    endPeriod = endPeriod,
    gains = gainsList.map { it.toHistoryGain() },
)

fun LoyaltyProgram.toLoyaltyStatus() = LoyaltyStatus(
    current = current.toCurrentStatus(),
    gainHistory = gainHistoryList.map { it.toGainHistoryItem() }
)

/**
 * A single GainMessage carries both the history date and the gain fields, so detail is built by
 * toGain from the same message.
 */
fun GainMessage.toHistoryGain() = HistoryGain(
    date = date,
    detail = toGain(),
)

/**
 * A null current leaves the message's current unset, and null history entries are dropped rather
 * than converted.
 */
fun LoyaltyStatus.toLoyaltyStatusProto(): LoyaltyProgram {
    val builder = LoyaltyProgram.newBuilder()
    current?.let { builder.setCurrent(it.toCurrentStatusProto()) }
    gainHistory?.let { builder.addAllGainHistory(it.mapNotNull { item -> item?.toGainHistoryItemProto() }) }
    return builder.build()
}

fun GainHistoryItem.toGainHistoryItemProto(): GainRecord {
    val builder = GainRecord.newBuilder()
    startPeriod?.let { builder.setStartPeriod(it) }
    endPeriod?.let { builder.setEndPeriod(it) }
    gains?.let { builder.addAllGains(it.map { item -> item.toHistoryGainProto() }) }
    return builder.build()
}

/**
 * Mirrors toHistoryGain by flattening date and gain fields into one message, writing voucherStatus
 * as its enum name so toGain can read it back with valueOf.
 */
fun HistoryGain.toHistoryGainProto(): GainMessage {
    val builder = GainMessage.newBuilder()
    date?.let { builder.setDate(it) }
    detail?.let { gain ->
        gain.type?.let { builder.setType(it) }
        gain.label?.let { builder.setLabel(it) }
        gain.detail?.let { builder.setDetail(it) }
        gain.img?.let { builder.setImg(it) }
        gain.shortCode?.let { builder.setShortCode(it) }
        gain.voucherStatus?.let { builder.setVoucherStatus(it.name) }
    }
    return builder.build()
}

fun CurrentStatus.toCurrentStatusProto(): CurrentStatusMessage {
    val builder = CurrentStatusMessage.newBuilder()
    settings?.let { builder.setSettings(it.toSettingsProto()) }
    deliveredOrders?.let { builder.setDeliveredOrders(it) }
    missingOrders?.let { builder.setMissingOrders(it) }
    // Null steps are dropped, so the message may hold fewer steps than the model list.
    steps?.let { builder.addAllSteps(it.mapNotNull { step -> step?.toStepProto() }) }
    return builder.build()
}

/**
 * Model names map to message names here: from becomes fromDate, to becomes toDate and next becomes
 * nextDate, matching toSettings.
 */
fun Settings.toSettingsProto(): PromotionRule {
    val builder = PromotionRule.newBuilder()
    minimumCartAmount?.let { builder.setMinimumCartAmount(it) }
    from?.let { builder.setFromDate(it) }
    to?.let { builder.setToDate(it) }
    next?.let { builder.setNextDate(it) }
    return builder.build()
}

fun Step.toStepProto(): StepMessage {
    val builder = StepMessage.newBuilder()
    level?.let { builder.setLevel(it) }
    nbCumulatedOrders?.let { builder.setNbCumulatedOrders(it) }
    levelReached?.let { builder.setLevelReached(it) }
    gain?.let { builder.setGain(it.toGainProto()) }
    return builder.build()
}

fun Gain.toGainProto(): GainMessage {
    val builder = GainMessage.newBuilder()
    type?.let { builder.setType(it) }
    label?.let { builder.setLabel(it) }
    detail?.let { builder.setDetail(it) }
    img?.let { builder.setImg(it) }
    shortCode?.let { builder.setShortCode(it) }
    voucherStatus?.let { builder.setVoucherStatus(it.name) }
    return builder.build()
}
