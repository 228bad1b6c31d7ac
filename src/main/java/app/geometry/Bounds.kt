/*
 * Bounds copies the four Int edges of a Rect when it is built, so later changes to that Rect do
 * not reach it. It gives value equality, hashing and a readable string over those edges.
 */
package app.geometry

import android.graphics.Rect

class Bounds(rect: Rect) {
    val left: Int = rect.left
    val top: Int = rect.top
    val right: Int = rect.right
    val bottom: Int = rect.bottom

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact classes means an instance of a subclass never equals a plain Bounds.
        if (Bounds::class.java != other?.javaClass) return false
        other as Bounds
        if (left != other.left) return false
        if (top != other.top) return false
        if (right != other.right) return false
        return bottom == other.bottom
    }

    override fun hashCode(): Int {
        // For [1,2,3,4] the hash is ((1*31+2)*31+3)*31+4 = 31810.
        var result = left
        result = 31 * result + top
        result = 31 * result + right
        result = 31 * result + bottom
        return result
    }

    override fun toString(): String =
        "${Bounds::class.java.simpleName} { [$left,$top,$right,$bottom] }"
}
