package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
public fun LogoTopBar(
    modifier: Modifier = Modifier,
    onNavigationClick: (() -> Unit)? = null,
    behavior: TopBarBehavior = TopBarDefaults.behavior(rememberTopBarState()),
    @DrawableRes iconId: Int = R.drawable.ic_logo_horizontal,
    @StringRes titleId: Int? = null,
) {
    // onNavigationClick drives both slots, so the title padding matches whether a button is shown.
    TopBar(modifier, behavior, title = { TopBarContent(onNavigationClick, iconId, titleId) }, navigationIcon = {
        navigationIconButton(onNavigationClick)
    })
}

@Composable
private fun TopBarContent(
    onNavigationClick: (() -> Unit)?,
    @DrawableRes iconId: Int,
    @StringRes titleId: Int?,
) {
    Box(
        modifier = Modifier.fillMaxWidth().addIf(onNavigationClick != null) {
            padding(end = 40.dp)
        },
        alignment = Alignments.center,
    ) {
        Image(
            painter = painterResource(iconId),
            contentDescription = if (titleId == null) null else stringResource(titleId),
            modifier = Modifier.width(128.dp).semantics {
                hideFromAccessibility()
            },
        )
    }
}

@Composable
private fun navigationIconButton(onNavigationClick: (() -> Unit)?) {
    // Without a click handler nothing is emitted and the navigation slot stays empty.
    onNavigationClick?.let {
        IconButton(
            onClick = onNavigationClick,
            modifier = Modifier.semantics {
                role = Role.button
            },
        ) {

        }
    }
}
