package unnamed

import android.content.Context

import androidx.compose.runtime.Composable

@Composable
fun CardImage(
    modifier: gv6 = gv6,
    isLoggedIn: Boolean
) {
    // The image drawable depends only on the login state.
    vo7.a(vo7.b(
        if (isLoggedIn) 2131231633 else 2131231634
    ), null, modifier)
}

@Composable
internal fun ClientCardWidget(
    modifier: gv6 = gv6,
    isLoggedIn: Boolean,
    label: String?,
    onLoginRequested: rb,
    onCardRequested: rb
) {
    val context: Context = r83.b().current
    val splash_background = vo7.b(2131230931)
    // The widget's own background is applied on top of the caller's modifier.
    val modifier2: gv6 = jp0.b(modifier, splash_background)
    // The whole widget triggers the card action when logged in, the login action otherwise
    rs2.a(xb.a(modifier2,
        (if (isLoggedIn) onCardRequested else onLoginRequested)),
        yl.g()) {
        clientCardContent(isLoggedIn, context, label, onLoginRequested, this)
    }

}

@Composable
private fun clientCardContent(
    isLoggedIn: Boolean,
    context: Context,
    label: String?,
    onLoginRequested: rb,
    innerColumn: ts2
) {
    // The first and last values here are 4 and 6; the same 6 is passed twice.
    val scopeY = mz4.s(4f)
    val modifier = innerColumn.a(a0f.c(gv6))
    val fillMaxWidth: gv6 = bhb.f(modifier, mz4.s(6f), scopeY,
        mz4.s(6f))
    l41.a(fillMaxWidth,
        yl.h()) { cardBody(isLoggedIn) }
    // This is 14 when logged in and 10 otherwise.
    val scopeY2 = mz4.s((if (isLoggedIn) 14f else 10f))
    val modifier4 = innerColumn.a(a0f.b(gv6))
    val padding: gv6 = bhb.c(modifier4, scopeY2,
        mz4.s(4f))
    rs2.a(padding, yl.e()) {
        cardDetailsSlot(context, isLoggedIn, label, onLoginRequested, this)
    }
}

@Composable
private fun cardBody(isLoggedIn: Boolean) {
    val offsetPadding = bhb.f(gv6, top = mz4.s(2f))
    ColoredRoundedBackground(modifier = offsetPadding, isLoggedIn = isLoggedIn)
    val imageSize: gv6 = a0f.f(
        gv6, mz4.s(78f), mz4.s(58f))
    CardImage(modifier = imageSize, isLoggedIn = isLoggedIn)
    ShadowEffect(a0f.b(gv6))
}

@Composable
private fun cardDetailsSlot(
    context: Context,
    isLoggedIn: Boolean,
    label: String?,
    onLoginRequested: rb,
    it: ts2
) {
    ClientCardContentDetail(context = context,
        isLoggedIn = isLoggedIn,
        label = label,
        onLoginRequested = onLoginRequested)
}

@Composable
fun ClientCardContentDetail(
    context: Context,
    isLoggedIn: Boolean,
    label: String?,
    onLoginRequested: rb
) {
    // Logged in, the widget shows a title and the label. Logged out, it shows a button that calls
    // onLoginRequested.
    if (isLoggedIn) {
        val string = context.getString(2132018968)
        WidgetText(text = string, fontSize = ogg.f(13),
            color = WidgetTheme.colors.titleColor, fontWeight = qi6.b())
        // A null label is shown as empty text, not hidden.
        WidgetText(text = label ?: "", fontSize = ogg.f(11),
            color = WidgetTheme.colors.labelColor)
    } else {
        val modifier = a0f.h(a0f.c(gv6))
        val string = context.getString(2132018975)
        // The widget container gets the same login callback when logged out, so this button adds a
        // second trigger for it.
        WidgetTextButton(modifier = modifier, text = string, fontSize = ogg.f(13),
            onClick = onLoginRequested)
    }
}

@Composable
internal fun ColoredRoundedBackground(modifier: gv6 = gv6, isLoggedIn: Boolean) {
    l41.a(modifier) {
        coloredRoundedBackgroundContent(isLoggedIn)
    }
}

@Composable
private fun coloredRoundedBackgroundContent(isLoggedIn: Boolean) {
    // The background drawable also switches on the login state, matching the image.
    val loggedIndrawableRes = if (isLoggedIn) {
        2131230933
    } else {
        2131230935
    }
    val widthSize = a0f.b(gv6)
    val drawableRes = vo7.b(loggedIndrawableRes)
    l41.a(jp0.b(widthSize, drawableRes)) {
    }
}


@Composable
fun ShadowEffect(modifier: gv6 = gv6) {
    l41.a(modifier, yl.a()) {

    }
}
