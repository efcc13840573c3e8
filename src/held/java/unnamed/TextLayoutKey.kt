/*
 * Wraps an xdg input so it can serve as a cache key, comparing ten of its accessor values for
 * equality and folding the same ten into the hash code. Whichever field differs first makes equals
 * return false at once.
 */
package unnamed

// Cache key that compares text layout inputs by the values that affect layout
class TextLayoutKey(val input: xdg) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextLayoutKey) return false

        // Compare all relevant fields
        if (input.j() != other.input.j()) return false
        if (!input.i().I(other.input.i())) return false
        if (input.g() != other.input.g()) return false
        if (input.e() != other.input.e()) return false
        if (input.h() != other.input.h()) return false
        if (!afg.g(input.f(), other.input.f())) return false
        if (input.b() != other.input.b()) return false
        // These two fields are compared by identity rather than equals, so two keys match only
        // when they hold the very same objects, even if equal copies exist.
        if (input.d() !== other.input.d()) return false
        if (input.c() !== other.input.c()) return false
        if (!xd3.f(input.a(), other.input.a())) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds each field with the usual 31 multiplier, in the same order that equals checks
        // them, so two keys that differ only in field order still hash differently.
        var result = input.j().hashCode()
        result = 31 * result + input.i().J()
        result = 31 * result + input.g().hashCode()
        result = 31 * result + input.e()
        result = 31 * result + input.h().hashCode()
        result = 31 * result + afg.h(input.f())
        result = 31 * result + input.b().hashCode()
        result = 31 * result + input.d().hashCode()
        result = 31 * result + input.c().hashCode()
        result = 31 * result + xd3.o(input.a())
        return result
    }
}
