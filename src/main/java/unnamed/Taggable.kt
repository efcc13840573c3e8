/*
 * Declares an empty nested Tag marker type inside Taggable.
 */
package unnamed

interface Taggable {
  interface Tag
}
