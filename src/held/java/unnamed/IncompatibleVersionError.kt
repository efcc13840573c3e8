/*
 * Groups four version values of one type with a file path.
 */
package unnamed

data class IncompatibleVersionErrorData<T>(
    val actualVersion: T,
    val compilerVersion: T,
    val languageVersion: T,
    val expectedVersion: T,
    val filePath: String,
    val classId: mi2
)
