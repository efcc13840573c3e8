/*
 * Combines EncoderInput and Encoder with read access to a ViewState.
 */
package unnamed

interface ViewStateHolder : EncoderInput, Encoder {
    val state:ViewState
}
