/*
 * Forwards enabled-state observation to a replaceable delegate, initially DefaultEnabledState.
 */
package unnamed

object EnabledStateProvider : EnabledStateSource {
    var delegate: EnabledStateSource = DefaultEnabledState()

    override fun observeEnabled(): ObservableState<Boolean> = delegate.observeEnabled()
}
