/*
 * Forwards pause and resume to the base class's targets, skipping null ones.
 */
package unnamed

class FragmentLifecycleDelegate : FragmentLifecycleBase() {
  override fun onPause() {
    pauseTarget()?.pause()
  }

  override fun onResume() {
    resumeTarget()?.resume()
  }
}
