package app.util

/** The lookups of the generated view bindings. */
object ViewBindings {
    /** The view [id] under [root], or null; as the view binding library's findChildViewById. */
    @JvmStatic
    fun <T : android.view.View> findChildViewById(root: android.view.View, id: Int): T? = root.findViewById(id)
}
