/*
 * An IOException whose message either says a flat byte array ran out of space, optionally followed
 * by a detail, or is built from an output file, an optional target file and an optional reason.
 */
package app.io

import java.io.File as sd
import java.io.File
import java.io.IOException

 open class OutOfSpaceException : IOException {
 constructor(e: IndexOutOfBoundsException) : super(
 "CodedOutputStream was writing to a flat byte array and ran out of space.",
 e
 )

 // Every variant produces the same message.
 constructor(detail: String, e: IndexOutOfBoundsException, variant: Int) : super(
 "CodedOutputStream was writing to a flat byte array and ran out of space.: " + detail,
 e
 )

 constructor(output: sd, file: File?, reason: String?) : super(
 buildDescription(
 output,
 file,
 reason
 )
 )

 constructor(message: String) : super(message)

 companion object {
 // Each optional part is appended only when non-null, so output out, a null file and reason full
 // give "out: full".
 private fun buildDescription(
 output: sd,
 file: File?,
 reason: String?
 ): String {
 val sb = StringBuilder(output.toString())

 if (file != null) {
 sb.append(" -> " + file)
 }

 if (reason != null) {
 sb.append(": " + reason)
 }

 return sb.toString()
 }
 }
}
