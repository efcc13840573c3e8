/*
 * Declares the execution context key named RESUME_TOKEN as a shared field.
 */
package unnamed

@JvmField
public val resumeToken: ExecutionContextKey = ExecutionContextKey("RESUME_TOKEN")
