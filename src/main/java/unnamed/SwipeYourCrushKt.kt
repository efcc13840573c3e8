/*
 * Shows a stack of product cards that can be swiped, with two animated buttons below it. The cards
 * come from a list copied once on first composition. A swipe, or a button tap that swipes the top
 * card, removes the head of the list and reports a like for right or a dislike for left. Because
 * the list is a snapshot list, each removal recomposes the stack and the cards behind move up. The
 * buttons and cards share the trigger and playing flags: a tap raises a trigger, the top card
 * swipes itself, and the trigger is lowered only when that button's animation ends. Each card also
 * reports a background gradient, the top product's impression is tracked, and onGameEnded fires
 * when the list runs out.
 */
package unnamed

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lanlevio.chronodrive.compose.ui.tindernews.models.TinderProductModelUi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs

@Composable
fun SwipeYourCrush(
    modifier: Modifier = Modifier,
    products: List<TinderProductModelUi>?,
    onGradientChanged: (List<Color>) -> Unit,
    onProductLiked: (String) -> Unit,
    onProductDisliked: (String) -> Unit,
    onGameEnded: () -> Unit,
    trackProductImpression: (String) -> Unit,
) {
    // Copied once, so later changes to products are ignored. Removals recompose the screen because
    // it is a state list. A null list gives an empty list, which ends the game straight away.
    val productList: MutableList<TinderProductModelUi> = remember {
        products?.toMutableStateList() ?: ArrayList()
    }

    // Both flags start true, so both button animations play once on entry. Each button is locked
    // while the opposite animation is playing.
    var isLeftAnimationPlaying by remember { mutableStateOf(true) }
    var isRightAnimationPlaying by remember { mutableStateOf(true) }
    // The buttons raise these and the top card's effects read them. They are lowered only when the
    // matching animation reaches its end.
    var swipeLeftTrigger by remember { mutableStateOf(false) }
    var swipeRightTrigger by remember { mutableStateOf(false) }

    val coroutineScope = rememberCoroutineScope()

    Column(
        modifier = modifier
            .padding(top = 40.dp)
            .fillMaxSize()
    ) {
        // Only the first three remaining products are stacked on screen
        val visibleCards = productList.take(3)

        // This runs as an effect, so it fires once when the list becomes empty and not again on
        // later recompositions while it stays empty.
        if (visibleCards.isEmpty()) {
            LaunchedEffect(Unit) {
                onGameEnded()
            }
        }

        // The key is a fresh list compared by content, so this reruns whenever the three visible
        // products change. Each new top product is tracked once.
        LaunchedEffect(visibleCards) {
            visibleCards.firstOrNull()?.cug?.let { trackProductImpression(it) }
        }

        // Together with the matching spacer below, this centres the stack vertically between the
        // top padding and the buttons.
        Spacer(Modifier.weight(1f))

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 40.dp),
            contentAlignment = Alignment.Center
        ) {
            // Drawn back to front so the first product ends up on top
            visibleCards.reversed().forEachIndexed { _, product ->
                val index = visibleCards.indexOf(product)
                val isTopCard = index == 0
                // Keyed by cug, so a card's swipe state, entry flag and animations stay with the
                // product as it moves from index 2 to 1 to 0, instead of staying with a screen
                // slot.
                key(product.cug) {
                    // Runs when a swipe completes and drops the head of productList. Up and Down
                    // report nothing but still remove it. Setting a playing flag restarts that
                    // button's animation and locks the other button until it ends.
                    val swipeState = rememberSwipeableCardState { direction ->
                        val first = productList.firstOrNull()
                        if (first != null) {
                            when (direction) {
                                Direction.Right -> {
                                    isRightAnimationPlaying = true
                                    onProductLiked(product.cug)
                                }
                                Direction.Left -> {
                                    isLeftAnimationPlaying = true
                                    onProductDisliked(product.cug)
                                }
                                else -> {}
                            }
                            productList.remove(first)
                        }
                    }

                    var cardVisible by remember { mutableStateOf(false) }

                    // Staggered entry of the stacked cards
                    LaunchedEffect(Unit) {
                        // The index comes from the first composition of this key. Cards shown
                        // together wait 0, 50 and 100 ms; a card that later enters at index 2
                        // waits 100 ms.
                        if (index < 3) {
                            delay(index * 50L)
                            cardVisible = true
                        }
                    }

                    val isLastCard = index == 2 && productList.size >= 3

                    // The condition reduces to cardVisible || !isLastCard. So the third card sits
                    // 50 dp lower until it turns visible, then springs up to 0 with a bouncy
                    // spring.
                    val entryOffsetY by animateDpAsState(
                        targetValue = if (cardVisible && isLastCard || cardVisible || !isLastCard) 0.dp else 50.dp,
                        animationSpec = spring(dampingRatio = 0.5f, stiffness = 200f),
                        label = "CardEntry_" + product.cug
                    )

                    // After a removal every card's index drops by one and the spring grows it, for
                    // example from 0.9 to 1 for the new top card.
                    val cardScale by animateFloatAsState(
                        targetValue = when (index) {
                            0 -> 1f
                            1 -> 0.9f
                            else -> 0.8f
                        },
                        animationSpec = spring(),
                        label = "CardScaleCorrected_" + product.cug
                    )

                    // Cards behind are raised 40 dp per step, so with their smaller scale their
                    // top edges show above the front card.
                    val stackOffsetY by animateDpAsState(
                        targetValue = when (index) {
                            0 -> 0.dp
                            1 -> (-40).dp
                            else -> (-80).dp
                        },
                        animationSpec = spring(dampingRatio = 1f, stiffness = 1500f),
                        label = "CardStackOffsetY_" + product.cug
                    )

                    // Background gradient follows the horizontal drag of the card
                    LaunchedEffect(visibleCards, swipeState.offset.targetValue) {
                        // Example: a maxWidth of 800 gives a threshold of 200, so an x of 100
                        // gives progress 0.5 and an x of 300 gives 1. The effect reruns when the
                        // target offset or the visible cards change, and reads the offset at that
                        // moment.
                        val threshold = swipeState.maxWidth / 4
                        val offsetX = swipeState.offset.value.x
                        val progress = if (offsetX != 0f) {
                            if (offsetX > threshold) 1f else abs(offsetX / threshold)
                        } else {
                            0f
                        }
                        // Index 0 of brushColor is the start colour and index 1 the end colour. A
                        // null list falls back to one fixed colour.
                        val currentEndColor = product.brushColor?.get(1)?.color ?: Color(0xFF438FA8)
                        val currentStartColor = product.brushColor?.get(0)?.color ?: Color(0xFF438FA8)
                        // The next colours come from the second visible card. With one card left,
                        // the card's own colours are used, so both ends of the blend match.
                        val nextEndColor = if (visibleCards.size > 1) {
                            visibleCards[1].brushColor?.get(1)?.color ?: Color(0xFF438FA8)
                        } else {
                            product.brushColor?.get(1)?.color ?: Color(0xFF438FA8)
                        }
                        val nextStartColor = if (visibleCards.size > 1) {
                            visibleCards[1].brushColor?.get(0)?.color ?: Color(0xFF438FA8)
                        } else {
                            product.brushColor?.get(0)?.color ?: Color(0xFF438FA8)
                        }
                        // Every rendered card runs this effect with itself as the current card, so
                        // cards behind the top one report a gradient as well.
                        onGradientChanged(
                            CardGradient.blend(
                                false,
                                progress,
                                threshold,
                                currentEndColor,
                                currentStartColor,
                                nextEndColor,
                                nextStartColor
                            )
                        )
                    }

                    TinderProductCard(
                        Modifier
                            .graphicsLayer {
                                scaleX = cardScale
                                scaleY = cardScale
                                // Only the third card adds the entry offset on top of its stack
                                // offset.
                                translationY = stackOffsetY.toPx() + (if (isLastCard) entryOffsetY.toPx() else 0f)
                            }
                            .align(Alignment.BottomCenter)
                            .swipeableCard(
                                swipeState,
                                if (isTopCard) listOf(Direction.Down, Direction.Up) else Direction.entries
                            ),
                        product
                    )

                    // Relaunches each time the trigger flips, but acts only on true, on the top
                    // card, and after its entry delay.
                    LaunchedEffect(swipeRightTrigger) {
                        if (swipeRightTrigger && isTopCard && cardVisible) {
                            // Launched in the composable-wide scope rather than the effect's own
                            // scope. The 600 ms swipe is then not cancelled when the trigger is
                            // lowered or this card's effect leaves composition partway through.
                            coroutineScope.launch(Dispatchers.Main) {
                                swipeState.swipe(Direction.Right, tween(durationMillis = 600, easing = LinearEasing))
                            }
                        }
                    }

                    LaunchedEffect(swipeLeftTrigger) {
                        if (swipeLeftTrigger && isTopCard && cardVisible) {
                            coroutineScope.launch(Dispatchers.Main) {
                                swipeState.swipe(Direction.Left, tween(durationMillis = 600, easing = LinearEasing))
                            }
                        }
                    }
                }
            }
        }

        Spacer(Modifier.weight(1f))

        Row(modifier = Modifier.align(Alignment.CenterHorizontally)) {
            val leftComposition by rememberLottieComposition(LottieCompositionSpec.RawRes(2131951623))
            val rightComposition by rememberLottieComposition(LottieCompositionSpec.RawRes(2131951622))
            // With restartOnPlay, each change of the playing flag from false to true starts the
            // animation from the beginning.
            val leftProgress by animateLottieCompositionAsState(
                leftComposition,
                isPlaying = isLeftAnimationPlaying,
                restartOnPlay = true
            )
            val rightProgress by animateLottieCompositionAsState(
                rightComposition,
                isPlaying = isRightAnimationPlaying,
                restartOnPlay = true
            )

            LottieAnimation(
                composition = leftComposition,
                progress = { leftProgress },
                modifier = Modifier.noRippleClickable {
                    // Ignored while the right animation plays. Tapping again while the trigger is
                    // already true does not relaunch the card effect, since its key is unchanged.
                    if (!isRightAnimationPlaying) {
                        isLeftAnimationPlaying = true
                        swipeLeftTrigger = true
                    }
                }
            )

            Spacer(Modifier.width(20.dp))

            LottieAnimation(
                composition = rightComposition,
                progress = { rightProgress },
                modifier = Modifier.noRippleClickable {
                    if (!isLeftAnimationPlaying) {
                        isRightAnimationPlaying = true
                        swipeRightTrigger = true
                    }
                }
            )

            // Reset once an animation has played to its end
            LaunchedEffect(rightProgress) {
                // Reaching progress 1 ends the play and unlocks the other button. It also lowers
                // the trigger, so the next tap flips it to true and relaunches the swipe effect.
                if (isRightAnimationPlaying && rightProgress == 1f) {
                    isRightAnimationPlaying = false
                    swipeRightTrigger = false
                }
            }

            // Left mirror of the reset above, which unlocks the right button.
            LaunchedEffect(leftProgress) {
                if (isLeftAnimationPlaying && leftProgress == 1f) {
                    isLeftAnimationPlaying = false
                    swipeLeftTrigger = false
                }
            }
        }

        Spacer(Modifier.height(20.dp))
    }
}
