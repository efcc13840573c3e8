/*
 * Renders a homepage section made of a header row, which holds a title and a see-more action,
 * above a horizontally scrolling strip of image groups. HomepageLittleTheme passes the URL list to
 * splitIntoImageGroups, which cuts it into four-slot and single-image groups and inserts "button"
 * markers. Each group becomes one LazyRow item, drawn by LittleThemeBigCell or LittleTheme4Cells.
 * A "button" entry is not a URL: LittleTheme4Cells draws LittleThemeButtonCell in its place. The
 * button cells, the header action and the strip itself all call the same navigation callback.
 */
package unnamed

import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.homepage.LittleThemeImageGroup

@Composable
internal fun HomepageLittleTheme(
    modifier: Modifier = Modifier,
    title: String,
    urlList: List<String>,
    onNavigateToCategoryRequested: () -> Unit
) {
    // This boolean resource is also read by LittleTheme4Cells and LittleThemeButtonCell; here,
    // when true, it widens the gap between groups from 16 dp to 32 dp.
    val isLarge = booleanResource(id = 2131034123)
    // The same inset pads the header row and the LazyRow content, so the title and the first image
    // start at the same horizontal position.
    val horizontalPadding = dimensionResource(id = R.dimen.with_internal_margin_homepage)

    Column(
        modifier = modifier.background(ThemeColors.surfaceColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = horizontalPadding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = title,
                style = titleTextStyle,
            )

            val seeMore = stringResource(id = R.string.action_see_more)
            IconTextButton(
                onClick = onNavigateToCategoryRequested,
                text = seeMore,
                iconRes = R.drawable.ic_arrow_right,
            )
        }

        Spacer(Modifier.height(16.dp))

        // The 128 dp height fits both item kinds: a big cell is 128 dp square, and a four-slot
        // group is two 60 dp rows with an 8 dp gap between them (60 + 8 + 60 = 128).
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .height(128.dp)
                .clickableItem {
                    onNavigateToCategoryRequested()
                },
            contentPadding = PaddingValues(horizontal = horizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(if (isLarge) 32.dp else 16.dp)
        ) {
            // Grouping runs inside the LazyRow builder, so it is redone each time this content
            // lambda runs; it emits one item per group, in order.
            val urlGroups = splitIntoImageGroups(urlList)
            urlGroups.forEach { imageGroup ->
                val isSingleCell = imageGroup.groupSize == 1
                // A single-image group fills the whole 128 dp height, while grouped images use 60
                // dp so that two rows fit.
                val spacerWidth = if (isSingleCell) 128.dp else 60.dp
                item {
                    if (isSingleCell) {
                        // first() cannot throw here, because splitIntoImageGroups only builds a
                        // size-1 group after checking that at least one URL remains.
                        LittleThemeBigCell(
                            spacerWidth = spacerWidth,
                            url = imageGroup.items.first(),
                        )
                    } else {
                        LittleTheme4Cells(
                            spacerWidth = spacerWidth,
                            urls = imageGroup.items,
                            onNavigateToCategoryRequested = onNavigateToCategoryRequested
                        )
                    }
                }
            }
        }
    }
}

/**
 * Lays out up to four entries as a two-by-two grid, with entries 0 and 1 on top and entries 2 and
 * 3 below. A "button" entry ends the images at its position, and a button cell is drawn in its
 * place.
 */
@Composable
fun LittleTheme4Cells(
    modifier: Modifier = Modifier,
    spacerWidth: Dp,
    urls: List<String>,
    onNavigateToCategoryRequested: () -> Unit
) {
    // Horizontal gap between images. With 60 dp cells, a row is 60 + 8 + 60 = 128 dp wide, or 60 +
    // 32 + 60 = 152 dp when the resource is true. These are the widths LittleThemeButtonCell gives
    // its button.
    val imageSpacerWidth = (if (booleanResource(id = 2131034123)) 32f else 8f).dp
    // getOrNull lets groups with fewer than four entries render; missing entries come back null
    // and their slots are skipped.
    val image1 = urls.getOrNull(0)
    val image2 = urls.getOrNull(1)
    val image3 = urls.getOrNull(2)
    val image4 = urls.getOrNull(3)

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.Top,
        ) {
            when {
                // This case is the marker-only group that splitIntoImageGroups appends when no
                // other group got a marker; the button then takes the top row.
                image1 == "button" -> {
                    LittleThemeButtonCell(onNavigateToCategoryRequested = onNavigateToCategoryRequested)
                }

                else -> {
                    RemoteImage(
                        modifier = Modifier.size(spacerWidth),
                        url = image1.orEmpty(),
                        contentDescription = null,
                        placeholder = 2131231435,
                        error = 2131231437,
                    )

                    when {
                        // A marker in the second slot means the group has one image; the button
                        // goes under that image, not beside it.
                        image2 == null || image2 == "button" -> {
                            Unit
                        }

                        else -> {
                            Spacer(Modifier.width(imageSpacerWidth))
                            RemoteImage(
                                modifier = Modifier.size(spacerWidth),
                                url = image2,
                                contentDescription = null,
                                placeholder = 2131231435,
                                error = 2131231437,
                            )
                        }
                    }
                }
            }
        }

        when {
            // A marker in slot 1 or 2 replaces the whole bottom row with the button cell. For
            // example, [a, button] and [a, b, button] both show the image row and then the button.
            // When image1 is the marker, the button was already drawn above.
            image1 != "button" && (image2 == "button" || image3 == "button") -> {
                Spacer(Modifier.height(8.dp))
                LittleThemeButtonCell(onNavigateToCategoryRequested = onNavigateToCategoryRequested)
            }
            else -> {
                // The marker-only group reaches this branch with image3 null, so nothing is added
                // under its button.
                if (image3 == null) {
                    Unit
                } else {
                    Spacer(Modifier.height(8.dp))
                    Row(
                        modifier = Modifier,
                        verticalAlignment = Alignment.Top,
                    ) {
                        RemoteImage(
                            modifier = Modifier.size(spacerWidth),
                            url = image3,
                            contentDescription = null,
                            placeholder = 2131231435,
                            error = 2131231437,
                        )

                        // A marker in the last slot is dropped, which leaves image3 alone in the
                        // bottom row.
                        val validImage4 = image4.takeIf { it != "button" }
                        when {
                            validImage4 == null -> {
                                Unit
                            }

                            else -> {
                                Spacer(Modifier.width(imageSpacerWidth))
                                RemoteImage(
                                    modifier = Modifier.size(spacerWidth),
                                    url = validImage4,
                                    contentDescription = null,
                                    placeholder = 2131231435,
                                    error = 2131231437,
                                )
                            }
                        }
                    }
                }
            }
        }

    }
}

/**
 * Shows one image in a square of spacerWidth (128 dp from the caller), with a divider on each
 * side. Its placeholder and error drawables differ from those of the grid cells.
 */
@Composable
fun LittleThemeBigCell(modifier: Modifier = Modifier, spacerWidth: Dp, url: String) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top,
    ) {
        HorizontalDivider()
        RemoteImage(
            modifier = Modifier.size(spacerWidth),
            url = url,
            contentDescription = null,
            placeholder = 2131231434,
            error = 2131231436,
        )
        HorizontalDivider()
    }
}

@Composable
fun LittleThemeButtonCell(modifier: Modifier = Modifier, onNavigateToCategoryRequested: () -> Unit) {
    val isLarge = booleanResource(id = 2131034123)
    // The button width follows the same resource as the grid gap, 152 or 128 dp, which matches the
    // width of a grid row.
    val widthButton = (if (isLarge) 152 else 128).dp
    // The 60 dp height matches one image row, so a button used as the bottom row keeps the group
    // at 128 dp.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(60.dp),
        contentAlignment = Alignment.Center,
    ) {
        val seeMore = stringResource(id = R.string.action_see_more)
        PrimaryButton(
            modifier = Modifier.size(widthButton, 48.dp),
            text = seeMore,
            onClick = onNavigateToCategoryRequested,
            backgroundColor = ThemeColors.surfaceColor,
            contentColor = ThemeColors.primaryColor,
            contentPadding = PaddingValues(),
        )
    }
}

/**
 * Example with 6 URLs: the result is [u0..u3] of size 4, then [u4] of size 1, then [u5, "button"]
 * of size 4, and no extra group is added. With 5 URLs the loop ends after [u4] without any marker,
 * so a lone ["button"] group is appended. An empty list yields only that group.
 */
fun splitIntoImageGroups(urlList: List<String>): List<LittleThemeImageGroup> {
    // The planned pattern covers the first 14 URLs (4+1+4+1+4). groupSize keeps the planned value
    // even when fewer URLs remain.
    val groupSizes = listOf(4, 1, 4, 1, 4) // 5 groupes
    val result = mutableListOf<LittleThemeImageGroup>()
    var index = 0
    var isButtonItemAdded = false

    for (size in groupSizes) {
        if (index >= urlList.size) break
        // end is clamped to the list size, so the last group that is filled may hold fewer URLs
        // than planned.
        val end = (index + size).coerceAtMost(urlList.size)
        val group = urlList.subList(index, end).toMutableList()
        // Only four-slot groups holding one or two URLs get a marker; a group of three URLs leaves
        // its fourth slot empty.
        if (size > 1 && group.size <= 2) {
            // Ajoute "button" si le groupe a <= 2 images
            group.add("button")
            isButtonItemAdded = true
        }
        result.add(
            LittleThemeImageGroup(groupSize = size, items = group)
        )
        index = end
    }

    // Si certaines URLs restent (hors des groupes prévus)
    val remaining = urlList.subList(index, urlList.size)
    if (remaining.isNotEmpty()) {
        var i = 0
        while (i < remaining.size) {
            val end = (i + 4).coerceAtMost(remaining.size)
            val group = remaining.subList(i, end).toMutableList()
            if (group.size <= 2) {
                group.add("button")
                isButtonItemAdded = true
            }
            result.add(
                LittleThemeImageGroup(
                    groupSize = 4,
                    items = group,
                )
            )
            i = end
        }
    }

    // This keeps at least one see-more button in the strip: if no group received a marker, a
    // marker-only group is added at the end.
    if (!isButtonItemAdded) {
        result.add(
            LittleThemeImageGroup(
                groupSize = 4,
                items = listOf("button"),
            )
        )
    }

    return result
}
