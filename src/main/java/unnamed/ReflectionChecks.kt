/*
 * Helpers that probe classes and methods through reflection without letting lookup failures
 * escape.
 */
package unnamed

import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.reflect.KClass

object ReflectionChecks {
    @JvmStatic
    fun catchReflectionErrors(
        errorMessage: String,
        block: () -> Boolean
    ): Boolean {
        // Only failed class, method or field lookups become false. errorMessage is not read here,
        // and any other exception reaches the caller.
        try {
            return block()
        } catch (e: ClassNotFoundException) {
            return false
        } catch (e: NoSuchMethodException) {
            return false
        } catch (e: NoSuchFieldException) {
            return false
        }
    }

    /**
     * NoClassDefFoundError is caught as well, because a class can fail to load when a class it
     * depends on is missing.
     */
    fun isClassAvailable(classLoader: () -> Class<*>): Boolean {
        return try {
            classLoader()
            true
        } catch (e: ClassNotFoundException) {
            false
        } catch (e: NoClassDefFoundError) {
            false
        }
    }

    fun Method.returnsType(clazz: KClass<*>): Boolean {
        return returnsClass(clazz.java)
    }

    /**
     * Matches exactly, so a method that returns a subclass of clazz gives false.
     */
    fun Method.returnsClass(clazz: Class<*>): Boolean {
        return returnType == clazz
    }

    val Method.isPublic: Boolean
        get() = Modifier.isPublic(modifiers)
}
