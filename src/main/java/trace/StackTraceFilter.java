/*
 * Single-method contract that maps one stack trace array to another.
 */
package trace;

   public interface StackTraceFilter {

        StackTraceElement[] filter(StackTraceElement[] elements);
    }
