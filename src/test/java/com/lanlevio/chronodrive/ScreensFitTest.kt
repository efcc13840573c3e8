/*
 * Drives the app from the launcher through onboarding, sign-in and the store locator to the main
 * screen's tabs, using only synthetic touches on a 360 x 740 dp mdpi screen. At mdpi 1 dp is 1 px,
 * so the screen is 360 x 740 pixels. The touch method runs each step: it lets the app run, lays
 * out every Compose root, and asserts that faults finds no visible clickable View or Compose node
 * with zero size or off the screen. It then finds the target, scrolls it into view if its list
 * clips it, and sends a down and an up event at its centre. windows reaches every window root
 * through WindowManagerGlobal, so dialogs and popups are checked and touched as well as the
 * activity's own window.
 */
package com.lanlevio.chronodrive

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The way in from the start on a 360 x 740 dp phone, by touch: onboarding, welcome, sign-in, the
 * store locator, then the main screen's tabs. On every screen each shown control takes room and lies
 * on the screen (or in a list that scrolls to it), and each step is a touch at the control's centre.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-mdpi", shadows = [backend.GeocoderShadow::class])
class ScreensFitTest {

    private lateinit var backend: BackendServer
    private lateinit var host: AppHost

    @Before
    fun setUp() {
        // A new backend and app for each test; tearDown closes the app before stopping the
        // backend.
        backend = BackendServer.start()
        host = AppHost(backend)
        AppHost.pointAppAt(host.context, backend)
    }

    @After
    fun tearDown() {
        host.close()
        backend.stop()
    }

    @Test
    fun everyControlOnTheWayInFromTheStartIsShownOnTheScreenAndTakesATouch() {
        // The launcher activity only starts the Compose activity; the next line starts that
        // activity from the application's record of started activities.
        val launch = host.start(host.launcherIntent())
        val compose = host.start(shadowOf(launch.application).nextStartedActivity)
        touch(compose, "Passer")
        touch(compose, "Se connecter")
        // The sign-in step must show its screen, which is then left with back.
        assertTrue(texts(compose).any { it.contains("Me connecter") })
        // The deprecated back call is used for the back step; host.run(2) lets the screen settle
        // before the next touch.
        @Suppress("DEPRECATION") compose.onBackPressed()
        host.run(2)
        touch(compose, "Découvrir l'app")
        touch(compose, "Ville ou code postal")
        // The first node with a SetText action, the search field, gets its text through that
        // action, as a keyboard would type it.
        nodes(compose).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Arras"))
        host.run(3)
        touch(compose, "Arras (62000)")
        host.run(3)
        touch(compose, "Choisir")
        // Follows the chain of started activities until the main screen. nextStartedActivity takes
        // each intent off the record, so every loop reads a new one.
        var next = shadowOf(compose.application).nextStartedActivity
        var screen: Activity = compose
        while (next != null && screen !is MainActivity) {
            // the system's location permission request, which the store locator makes when location is on, is no screen of the app
            if (next.component != null) screen = host.start(next)
            next = shadowOf(screen.application).nextStartedActivity
        }
        // The cast fails the test if the chain ran out before a MainActivity started.
        val main = screen as MainActivity
        // Each tab is touched by its label and must become the navigation's selected item; home
        // comes last, so the walk ends on the home tab.
        for ((tab, id) in listOf("Rayons" to R.id.shelves, "Favoris" to R.id.favorites, "Compte" to R.id.account, "Accueil" to R.id.home)) {
            touch(main, tab)
            assertEquals(tab, id, main.binding.bottomNavigationView.selectedItemId)
        }
    }

    /** Checks every shown control of the screen, then touches the one holding [text] at its centre. */
    private fun touch(activity: Activity, text: String) {
        // Lets pending work run, then measures every Compose root so the semantics bounds checked
        // below are current.
        host.run(1)
        layOut(activity)
        val faults = faults(activity)
        // On failure the message names the screen and the step's text, followed by the faults
        // found.
        assertTrue("${activity.javaClass.simpleName} before \"$text\": $faults", faults.isEmpty())
        val hit = windows(activity).flatMap { composeRoots(it) }.firstNotNullOfOrNull { owner ->
            // the innermost control holding the text (a card holds its buttons' texts too)
            val holding = all(owner.semanticsOwner.unmergedRootSemanticsNode).filter { it.config.getOrNull(SemanticsActions.OnClick) != null && label(it).contains(text) }
            // Keeps the node that contains no other matching node. For a card holding a matching
            // button, both match, but the card contains the button, so the button is touched.
            holding.firstOrNull { node -> holding.none { it !== node && it in all(node) } }?.let { owner to it }
        }
        // boundsInWindow is clipped to what is shown, so a visible height smaller than the node's
        // size means its list shows only part of it.
        if (hit != null && hit.second.boundsInWindow.height < hit.second.size.height) {
            // scrolled to, as a finger does, when its list shows only part of it
            var list = hit.second.parent
            // Climbs to the nearest ancestor that can scroll.
            while (list != null && list.config.getOrNull(SemanticsActions.ScrollBy) == null) list = list.parent
            // Scrolls by the node's distance below the list's top: a node at y 700 in a list whose
            // top is 100 is scrolled by 600, bringing it to the list's top.
            list?.config?.get(SemanticsActions.ScrollBy)?.action?.invoke(0f, hit.second.positionInWindow.y - list.boundsInWindow.top)
            host.run(1)
            // Laid out again so the bounds used for the touch reflect the scroll.
            layOut(activity)
        }
        val (root, x, y) = if (hit != null) {
            val b = hit.second.boundsInWindow
            // Compose targets are touched through their window's root view, at the centre of their
            // window bounds.
            Triple(hit.first.view.rootView, b.center.x, b.center.y)
        } else {
            // Falls back to classic Views; the error lists every label on the screen to show what
            // was there.
            val view = windows(activity).firstNotNullOfOrNull { find(it, text) } ?: error("no \"$text\" on ${activity.javaClass.simpleName}: ${texts(activity)}")
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            // Window position plus half the size gives the centre, in the same window coordinates
            // the root view dispatches in.
            Triple(view.rootView, at[0] + view.width / 2f, at[1] + view.height / 2f)
        }
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Both events share one down time and a time 50 ms later, at the same point, so the
            // pair reads as a tap.
            val event = MotionEvent.obtain(time, time + 50, action, x, y, 0)
            root.dispatchTouchEvent(event)
            // Each event is recycled right after dispatch, so it goes back to MotionEvent's pool.
            event.recycle()
        }
        // Gives the tap's result, such as a new screen or a dialog, time to appear before the next
        // step.
        host.run(3)
    }

    /** Shown controls with no room, or off the screen outside any scrolling parent. */
    private fun faults(activity: Activity): List<String> {
        // In pixels, which equal dp on this mdpi screen: 360 wide, 740 high.
        val metrics = activity.resources.displayMetrics
        val out = mutableListOf<String>()
        fun visit(view: View, scrolled: Boolean) {
            // A view that is not visible is skipped along with its whole subtree.
            if (view.visibility != View.VISIBLE) return
            val at = IntArray(2).also { view.getLocationOnScreen(it) }
            val name = view.javaClass.simpleName + ((view as? TextView)?.text?.let { " \"$it\"" } ?: "")
            // Off means entirely outside the screen rectangle; for example, a view at y 750 on the
            // 740 px screen is off.
            val off = at[0] >= metrics.widthPixels || at[1] >= metrics.heightPixels || at[0] + view.width < 0 || at[1] + view.height < 0
            // Only clickable views are judged, and one that is off inside a scrolling ancestor is
            // allowed, since scrolling reaches it.
            if (view.isClickable && !(scrolled && off)) {
                if (view.width == 0 || view.height == 0) out += "$name is 0 px"
                else if (off || at[0] + view.width == 0 || at[1] + view.height == 0) out += "$name off the screen"
            }
            val scrolls = view is ScrollView || view is HorizontalScrollView || view is NestedScrollView || view is RecyclerView || view is AbsListView
            // Once any ancestor scrolls, every descendant is treated as scrolled.
            if (view is ViewGroup) for (i in 0 until view.childCount) visit(view.getChildAt(i), scrolled || scrolls)
        }
        windows(activity).forEach { visit(it, false) }
        for (node in nodes(activity)) {
            // Only nodes with a click action are judged, as for views.
            if (node.config.getOrNull(SemanticsActions.OnClick) == null) continue
            // in a list that scrolls to it, or a sheet that its handle expands
            var scrolled = false
            var parent: SemanticsNode? = node
            // Any ancestor that scrolls or expands, such as a sheet's handle, makes the node
            // reachable without appearing on screen first.
            while (parent != null) { if (parent.config.getOrNull(SemanticsActions.ScrollBy) != null || parent.config.getOrNull(SemanticsActions.Expand) != null) scrolled = true; parent = parent.parent }
            val p = node.positionInWindow
            // Reachable nodes lying wholly outside the screen are skipped.
            if (scrolled && (p.x >= metrics.widthPixels || p.y >= metrics.heightPixels || p.x + node.size.width < 0 || p.y + node.size.height < 0)) continue
            if (node.size.width == 0 || node.size.height == 0) out += "\"${label(node)}\" is 0 px"
            else if (!scrolled && (node.boundsInWindow.width < 1f || node.boundsInWindow.height < 1f)) out += "\"${label(node)}\" at $p off the screen"
        }
        return out
    }

    /**
     * WindowManagerGlobal is reached by reflection because its methods are hidden from apps.
     */
    private fun windows(activity: Activity): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val names = global.getMethod("getViewRootNames").invoke(instance) as Array<*>
        // Every root the process's window manager holds, after the activity's decor view; distinct
        // drops the decor view's second entry.
        return (listOf(activity.window.decorView) + names.mapNotNull { global.getMethod("getRootView", String::class.java).invoke(instance, it) as View? }).distinct()
    }

    /**
     * Collects every Compose host, depth first, in view tree order.
     */
    private fun composeRoots(view: View): List<ViewRootForTest> =
        (if (view is ViewRootForTest) listOf(view) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) } else emptyList())

    /**
     * Forces measure and layout of each Compose root, so positions and bounds read afterwards are
     * up to date.
     */
    private fun layOut(activity: Activity) = windows(activity).flatMap { composeRoots(it) }.forEach { it.measureAndLayoutForTest() }

    /**
     * Pre-order: the node first, then each child's subtree in turn.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    /**
     * The unmerged tree keeps every node separate, so both a card and its buttons are found.
     */
    private fun nodes(activity: Activity) = windows(activity).flatMap { composeRoots(it) }.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun label(node: SemanticsNode): String {
        val texts = mutableListOf<String>()
        // Texts and content descriptions of the node and all its descendants, in pre-order, joined
        // with spaces; an icon described "Retour" before a text "Choisir" gives "Retour Choisir".
        fun walk(n: SemanticsNode) {
            n.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            n.config.getOrNull(SemanticsProperties.ContentDescription)?.let { texts += it }
            n.children.forEach { walk(it) }
        }
        walk(node)
        return texts.joinToString(" ")
    }

    /**
     * Parents repeat their children's texts, so one word can appear in several labels.
     */
    private fun texts(activity: Activity) = nodes(activity).map { label(it) }.filter { it.isNotBlank() }

    private fun find(view: View, text: String): View? {
        if (view.visibility != View.VISIBLE) return null
        // Unlike the Compose search, a View must match the text exactly, either by its description
        // or by its own text.
        if (view.isClickable && (view.contentDescription?.toString() == text || (view as? TextView)?.text?.toString() == text)) return view
        // A clickable group also matches when one of its direct TextView children shows the text.
        if (view.isClickable && view is ViewGroup && (0 until view.childCount).any { (view.getChildAt(it) as? TextView)?.text?.toString() == text }) return view
        // Depth first, returning the first match found in view tree order.
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }
}
