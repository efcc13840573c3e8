/*
 * An ItemModel with a required title, optional subtitle and image URL.
 */
package unnamed

public class CategoryItemModel : ItemModel() {
    public lateinit var title: String
    public var subtitle: String? = null
    public var imageUrl: String? = null

    public companion object {
    }
}
