/*
 * Collects static helpers in a companion object under an abstract base whose members describe
 * compare-and-set and waiter-linking steps over PendingFuture, WaiterNode and ListenerNode, which
 * concrete subclasses must implement. Several outlined vector icons are built lazily, each getter
 * sharing a nullable companion field as its cache so the path is built on the first call only.
 * Precondition-style checks throw IllegalArgumentException, IllegalStateException,
 * NullPointerException or IndexOutOfBoundsException, and the index checks share boundsMessage for
 * their text. Range helpers keep a start in the high 32 bits of a long and an end in the low 32
 * bits, so packRange, coerceRange and repack all read the same layout. The remaining helpers parse
 * HTTP protocol names, merge header sets, verify RSA signatures and bridge into Compose for
 * resources, borders, layout binding and a media player view.
 */
package app.util

import app.banner.ActionLambda
import app.banner.MediaBrowserContent
import app.banner.PlayerViewFactory
import app.layout.LayoutIdData
import app.layout.LayoutState
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.util.Base64
import android.util.Log
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.media3.session.MediaBrowser
import strings.StringParsers
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.ImmediateFuture
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.s_2
import ui.Modifier2
import java.io.Closeable
import java.io.IOException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.util.concurrent.Executor
import java.util.concurrent.Future
import java.util.concurrent.ThreadPoolExecutor
import ranges.RangeMath
import http.Headers
import http.Protocol
import graphics.ButtonDefaults
import graphics.SolidBrush
import vector.CoroutineDispatchers
import vector.VectorBuilder
import vector.VectorDefaults
import measure.Measurable
import constraints.LayoutNode
import builders.BufferPrefixer
import library.LibraryViewModel
import runtime.Composer
import runtime.PathBuilder
import text.format
import border.BorderSpec
import playlist.PlaylistIcons
import semantics.SemanticsKey
import semantics.SemanticsPropertyReceiver
import geometry.Navigation
import ids.GeneratedId
import state.StateChange
import futures.ListenerNode
import futures.PendingFuture
import futures.WaiterNode

/**
 * Subclasses supply the atomic operations on a PendingFuture's value, listener and waiter fields;
 * each compareAndSet method returns true only when the field held the expected value and was
 * replaced by the update.
 */
abstract class IconCache {
	abstract fun setException(throwable: Throwable)
	abstract fun setSuppressed(i : Int)
	abstract fun applyTypeface(typeface: Typeface?, flag: Boolean)
	abstract fun onStateChanged(state : StateChange)
	abstract fun setNextListener(waiterNode: WaiterNode,waiterNode1: WaiterNode)
	abstract fun setWaiterThread(waiterNode: WaiterNode,thread: Thread)
	abstract fun compareAndSetWaiters(future : PendingFuture?,expected : ListenerNode?,update : ListenerNode?): Boolean
	abstract fun compareAndSetValue(future : PendingFuture?,expected : Any?,update : Any?): Boolean
	abstract fun compareAndSetListeners(future : PendingFuture?,expected : WaiterNode?,update : WaiterNode?): Boolean
	companion object {
		var cachedIconA:CoroutineDispatchers? = null
		var cachedIconC:CoroutineDispatchers? = null
		var cachedIconF:CoroutineDispatchers? = null
		/**
		 * Null until getDeleteForeverIcon first runs, then holds the built icon that every later
		 * call returns.
		 */
		var deleteForeverIcon:CoroutineDispatchers? = null
		var personIcon:CoroutineDispatchers? = null
		var searchIcon:CoroutineDispatchers? = null
		var threadPool:ThreadPoolExecutor?=null
		fun getDeleteForeverIcon():CoroutineDispatchers{
			var cached = deleteForeverIcon
			if(cached != null){
				return cached
			}
			// A 24 by 24 viewport, with the path built below in that coordinate space.
			val builder = VectorBuilder("Outlined.DeleteForever",24F,24F,24F,24F,0L,0,false,96)
			val fillType = VectorDefaults.defaultFillType
			val vBrush = SolidBrush(ButtonDefaults.defaultColor)
			// First subpath draws the X inside the can: line pairs step out by 2.12 or 1.41 units
			// and back around the centre point near 12, 14.
			val createLineTo = BufferPrefixer.startPathAt(14.12F,10.47F,12F,12.59F)
			createLineTo.relativeLineTo(-2.13F,-2.12F)
			createLineTo.relativeLineTo(-1.41F,1.41F)
			createLineTo.lineTo(10.59F,14F)
			createLineTo.relativeLineTo(-2.12F,2.12F)
			createLineTo.relativeLineTo(1.41F,1.41F)
			createLineTo.lineTo(12F,15.41F)
			createLineTo.relativeLineTo(2.12F,2.12F)
			createLineTo.relativeLineTo(1.41F,-1.41F)
			createLineTo.lineTo(13.41F,14F)
			createLineTo.relativeLineTo(2.12F,-2.12F)
			createLineTo.close()
			// Second subpath is the lid strip, spanning x from 5 to 19 between y 4 and 6.
			createLineTo.moveTo(15.5F,4F)
			createLineTo.relativeLineTo(-1F,-1F)
			createLineTo.relativeHorizontalLineTo(-5F)
			createLineTo.relativeLineTo(-1F,1F)
			createLineTo.horizontalLineTo(5F)
			createLineTo.relativeVerticalLineTo(2F)
			createLineTo.relativeHorizontalLineTo(14F)
			createLineTo.verticalLineTo(4F)
			createLineTo.close()
			// Third subpath is the can body from y 7 to 19, with rounded lower corners drawn by
			// the two relative curves of radius 2.
			createLineTo.moveTo(6F,19F)
			createLineTo.relativeCurveTo(0F,1.1F,0.9F,2F,2F,2F)
			createLineTo.relativeHorizontalLineTo(8F)
			createLineTo.relativeCurveTo(1.1F,0F,2F,-0.9F,2F,-2F)
			createLineTo.verticalLineTo(7F)
			createLineTo.horizontalLineTo(6F)
			createLineTo.relativeVerticalLineTo(12F)
			createLineTo.close()
			BufferPrefixer.relativeQuadTo(createLineTo,8F,9F,8F,10F)
			createLineTo.horizontalLineTo(8F)
			createLineTo.verticalLineTo(9F)
			createLineTo.close()
			// All subpaths are added as one path with a solid brush and alpha 1, then the builder
			// produces the cached icon.
			VectorBuilder.addPath(builder,createLineTo.nodes,vBrush,1F,1F)
			val icon = builder.build()
			deleteForeverIcon = icon
			return icon
		}
		fun findLocal(
			semanticsPropertyReceiver: SemanticsPropertyReceiver,
			semanticsKey: SemanticsKey
		): Any? {
			// Returns whatever componentMap holds under the key, with no default applied.
			val map = semanticsPropertyReceiver.componentMap
			val value = map[semanticsKey]
			return value
		}
		fun getPersonIcon():CoroutineDispatchers{
			var cached = personIcon
			if(cached != null){
				return cached
			}
			val builder = VectorBuilder("Outlined.Person",24F,24F,24F,24F,0L,0,false,96)
			val fillType = VectorDefaults.defaultFillType
			val vBrush = SolidBrush(ButtonDefaults.defaultColor)
			// Outer head circle, centre 12, 8 and radius 2, traced by one curve followed by three
			// reflective curves that mirror its control point.
			val createLineTo = BufferPrefixer.moveTo(12F,6F)
			createLineTo.relativeCurveTo(1.1F,0F,2F,0.9F,2F,2F)
			createLineTo.relativeReflectiveCurveTo(-0.9F,2F,-2F,2F)
			createLineTo.relativeReflectiveCurveTo(-2F,-0.9F,-2F,-2F)
			createLineTo.relativeReflectiveCurveTo(0.9F,-2F,2F,-2F)
			// Moves 10 units down to the shoulders at y 16, then outlines the body from x 6 to 18.
			createLineTo.relativeMoveTo(0F,10F)
			createLineTo.relativeCurveTo(2.7F,0F,5.8F,1.29F,6F,2F)
			createLineTo.lineTo(6F,18F)
			createLineTo.relativeCurveTo(0.23F,-0.72F,3.31F,-2F,6F,-2F)
			// Jumps back up 12 units to the head at y 4 and draws the radius 4 circle that bounds
			// the inner one, forming the outline ring.
			createLineTo.relativeMoveTo(0F,-12F)
			createLineTo.curveTo(9.79F,4F,8F,5.79F,8F,8F)
			createLineTo.relativeReflectiveCurveTo(1.79F,4F,4F,4F)
			createLineTo.relativeReflectiveCurveTo(4F,-1.79F,4F,-4F)
			createLineTo.relativeReflectiveCurveTo(-1.79F,-4F,-4F,-4F)
			createLineTo.close()
			// Body silhouette from y 14 to 20, 16 units wide, closed against the curved top.
			createLineTo.moveTo(12F,14F)
			createLineTo.relativeCurveTo(-2.67F,0F,-8F,1.34F,-8F,4F)
			createLineTo.relativeVerticalLineTo(2F)
			createLineTo.relativeHorizontalLineTo(16F)
			createLineTo.relativeVerticalLineTo(-2F)
			createLineTo.relativeCurveTo(0F,-2.66F,-5.33F,-4F,-8F,-4F)
			createLineTo.close()
			VectorBuilder.addPath(builder,createLineTo.nodes,vBrush,1F,1F)
			val icon = builder.build()
			personIcon = icon
			return icon
		}
		fun getSearchIcon():CoroutineDispatchers{
			var cached = searchIcon
			if(cached != null){
				return cached
			}
			val builder = VectorBuilder("Outlined.Search",24F,24F,24F,24F,0L,0,false,96)
			val fillType = VectorDefaults.defaultFillType
			val vBrush = SolidBrush(ButtonDefaults.defaultColor)
			// The lens ring is drawn as an outer circle of radius 6.5 round 9.5, 9.5 and an inner
			// circle of radius 4.5, while the handle runs from 15.5, 14 to about 20.49, 19.
			val pathBuilder = PathBuilder(4,false)
			pathBuilder.moveTo(15.5F,14F)
			pathBuilder.relativeHorizontalLineTo(-0.79F)
			pathBuilder.relativeLineTo(-0.28F,-0.27F)
			pathBuilder.curveTo(15.41F,12.59F,16F,11.11F,16F,9.5F)
			pathBuilder.curveTo(16F,5.91F,13.09F,3F,9.5F,3F)
			pathBuilder.reflectiveCurveTo(3F,5.91F,3F,9.5F)
			pathBuilder.reflectiveCurveTo(5.91F,16F,9.5F,16F)
			pathBuilder.relativeCurveTo(1.61F,0F,3.09F,-0.59F,4.23F,-1.57F)
			pathBuilder.relativeLineTo(0.27F,0.28F)
			pathBuilder.relativeVerticalLineTo(0.79F)
			pathBuilder.relativeLineTo(5F,4.99F)
			pathBuilder.lineTo(20.49F,19F)
			pathBuilder.relativeLineTo(-4.99F,-5F)
			pathBuilder.close()
			pathBuilder.moveTo(9.5F,14F)
			pathBuilder.curveTo(7.01F,14F,5F,11.99F,5F,9.5F)
			pathBuilder.reflectiveCurveTo(7.01F,5F,9.5F,5F)
			pathBuilder.reflectiveCurveTo(14F,7.01F,14F,9.5F)
			pathBuilder.reflectiveCurveTo(11.99F,14F,9.5F,14F)
			pathBuilder.close()
			VectorBuilder.addPath(builder,pathBuilder.nodes,vBrush,1F,1F)
			val d = builder.build()
			searchIcon = d
			return d
		}
		fun optionalOf(any: Any?): ImmediateFuture<*> {
			// A null value maps to the shared ImmediateFuture.NULL constant instead of a new
			// future, so every null request returns the same object.
			return if(any == null){
				ImmediateFuture.NULL
			} else{
				ImmediateFuture<Any>(any)
			}
		}
		fun boundsMessage(i: Int, i2: Int, str: String): String {
			// A negative index is reported first; a negative size is treated as a caller error and
			// thrown as IllegalArgumentException instead of being turned into a message.
			return if (i < 0) {
				format("%s (%s) must not be negative", str, i)
			}else
				if (i2 < 0) {
					throw IllegalArgumentException(BufferPrefixer.prefix(i2, "negative size: "))
				}else {
					format("%s (%s) must not be greater than size (%s)", str, i, i2)
				}
		}
		fun checkElementIndex(index: Int, size: Int) {
			// Valid indices run from 0 up to size minus 1, so index 5 with size 5 fails and takes
			// the must-be-less-than-size message.
			if (index >= 0 && index < size) {
				return
			}
			val message: String
			if (index >= 0) {
				// A negative size with a non-negative index throws IllegalArgumentException rather
				// than IndexOutOfBoundsException.
				if (size < 0) {
					throw IllegalArgumentException(BufferPrefixer.prefix(size, "negative size: "))
				}
				message = format("%s (%s) must be less than size (%s)", "index", index, size)
			} else {
				message = format("%s (%s) must not be negative", "index", index)
			}
			throw IndexOutOfBoundsException(message)
		}
		fun checkPositionIndex(index: Int, size: Int){
			// Unlike checkElementIndex, index may equal size: with size 3, index 3 passes and
			// index 4 throws.
			if(index in 0..size){
				return
			}else
				throw IndexOutOfBoundsException(boundsMessage(index,size,"index"))
		}
		fun checkPositionIndexes(start: Int, end: Int, size: Int){
			// Needs 0 <= start <= end <= size.
			if(start < 0 || end < start || end > size){
				// The message names the first bound that fails: a bad start first, then an end
				// outside 0..size, then the ordering. For start 2, end 1, size 5 both ends lie in
				// range, so the end-before-start message is used.
				val message = if (start >= 0 && start <= size) {
					if (end >= 0 && end <= size) {
						format("end index (%s) must not be less than start index (%s)", end, start)
					} else {
						boundsMessage(end, size, "end index")
					}
				} else {
					boundsMessage(start, size, "start index")
				}
				throw IndexOutOfBoundsException(message)
			}
		}
		fun checkLongArgument(errorMessageTemplate: Long,errorMessageTemplate2: String,errorMessageTemplate3 : Boolean) {
			// The long value is formatted into the template only when the condition is false, so
			// passing checks build no string.
			if(!errorMessageTemplate3){
				val message = format(errorMessageTemplate2,errorMessageTemplate)
				throw IllegalArgumentException(message)
			}
		}
		fun checkArgument(s : String,errorMessageTemplate: Boolean){
			if(errorMessageTemplate.not()){
				throw IllegalArgumentException(s)
			}
		}
		fun checkNotNull(value: Any?, errorMessage: String?) {
			if (value == null) {
				throw NullPointerException(errorMessage)
			}
		}
		fun throwIllegalArgument(message: String) {
			throw IllegalArgumentException(message)
		}
		fun throwIllegalState(message: String) {
			throw IllegalStateException(message)
		}
		fun throwIllegalStateException(message: String) {
			throw IllegalStateException(message)
		}
		// Runs the callback's listener on the executor once the future completes.
		fun addListenerWithExecutor(listenableFuture: ListenableFuture<*>,callback: FutureCallback<*>,kotlinExecutor: Executor){
			listenableFuture.addListener(
				s_2(listenableFuture,callback,0),kotlinExecutor
			)
		}
		fun getDoneValue(future: Future<*>): Any? {
			// Kotlin's check throws IllegalStateException with the formatted text if the future
			// has not completed, so the blocking read after it is reached only on done futures.
			check(future.isDone) { format("Future was expected to be done: %s", future) }
			return PlaylistIcons.getUninterruptibly(future)
		}
		fun closeWithSuppression(closeable: Closeable?, throwable: Throwable?) {
			if (closeable != null) {
				// With no pending failure, an exception from close propagates to the caller
				// unchanged.
				if (throwable == null) {
					closeable.close()
				}else
					try {
						closeable.close()
					}catch (e2 : Throwable){
						PlaylistIcons.addSuppressed(throwable,e2)
					}
			}
		}
		fun spanValue(span: Int): Long {
			// Zero or negative spans throw IllegalArgumentException through require.
			require(span > 0) { "The span value should be higher than 0" }
			return span.toLong()
		}
		// Packs two ints into one long: the first in the high 32 bits, the second in the low 32 bits.
		fun packInts(high: Int, low: Int): Long {
			// The mask stops a negative low value from sign-extending over the high half:
			// packInts(1, -1) gives 0x1FFFFFFFF.
			return (low.toLong() and 4294967295L) or (high.toLong() shl 32)
		}
		fun packRange(start: Int, endExclusive: Int): Long {
			// Both ends must be non-negative; the values are not required to be in order.
			require(start >= 0){
				"start cannot be negative. [start: $start, end: $endExclusive]"
			}
			require(endExclusive >= 0){
				"end cannot be negative. [start: $start, end: $endExclusive]"
			}
			LibraryViewModel.initialValue
			// packRange(3, 7) yields 3 * 4294967296 + 7 = 12884901895.
			val a3 = start.toLong() shl 32
			val a5 = endExclusive.toLong() and 4294967295L
			return a3 or a5
		}
		// Clamps both ends of a packed range to 0..max; returns the same value if nothing changed.
		fun coerceRange(max: Int, range: Long): Long {
			LibraryViewModel.initialValue
			val start = (range shr 32).toInt()
			val coercedStart = RangeMath.clamp(start, 0, max)
			val end = (range and 4294967295L).toInt()
			val coercedEnd = RangeMath.clamp(end, 0, max)
			// Returning the original long when clamping changed nothing skips packRange and its
			// checks.
			if (coercedStart == start && coercedEnd == end) {
				return range
			}
			return packRange(coercedStart, coercedEnd)
		}
		fun repack(l : Long): Long {
			// The high half comes out through an arithmetic shift and the low half is masked, so
			// both ints keep their original bits before Navigation.pack recombines them.
			val high : Int = (l shr 32).toInt()
			val low = l and 4294967295L
			return Navigation.pack(high,low.toInt())
		}
		@Throws(IOException::class)
		fun parseProtocol(string: String): Protocol {
			// Matching is exact and case-sensitive; "h2" maps to HTTP_2 and anything unlisted,
			// including "HTTP/1.1", throws IOException.
			return if (string == "http/1.0") {
				Protocol.HTTP_1_0
			} else if (string == "http/1.1") {
				Protocol.HTTP_1_1
			}else if (string == "h2_prior_knowledge") {
				Protocol.H2_PRIOR_KNOWLEDGE
			} else if (string == "h2") {
				Protocol.HTTP_2
			} else if (string == "spdy/3.1") {
				Protocol.SPDY_3
			} else if (string == "quic") {
				Protocol.QUIC
			} else {
				throw IOException("Unexpected protocol: $string")
			}
		}

		// Checks a Base64-encoded SHA1withRSA signature of the given data against the key.
		fun verifySignature(key: PublicKey, signedData: String, signature : String):Boolean{
			val decode : ByteArray
			try {
				// Flag 0 is Base64.DEFAULT; malformed input makes decode throw
				// IllegalArgumentException, which is reported as a failed check.
				decode = Base64.decode(signature, 0)
			}catch (e : IllegalArgumentException){
				return false
			}
			try {
				val sig = Signature.getInstance("SHA1withRSA");
				sig.initVerify(key)
				// toByteArray encodes the data as UTF-8, so the signer must have signed the same
				// UTF-8 bytes.
				sig.update(signedData.toByteArray())
				if (!sig.verify(decode)) {
					return false;
				}else {
					return true;
				}
			}catch (e : NoSuchAlgorithmException){
				// A missing algorithm is a platform problem, not bad input, so it is rethrown
				// unchecked; key and signature errors are only logged and fall through to false.
				throw RuntimeException(e)
			}catch (e : InvalidKeyException){
				Log.e("IABUtil/Security", "Invalid key specification.")
			}catch (e : SignatureException){
				Log.e("IABUtil/Security", "Signature exception.")
			}
			return false;
		}

		@Throws(IOException::class)
		fun loadPublicKey(): PublicKey{
			try {
				val encodedPublicKey = "BASE64_PUBLIC_KEY_PLACEHOLDER"
				// The decoded bytes are read as an X.509 SubjectPublicKeyInfo structure for an RSA
				// key; a malformed structure surfaces as IOException.
				val decodedKey = Base64.decode(encodedPublicKey, 0)
				val keyFactory = KeyFactory.getInstance("RSA")
				return keyFactory.generatePublic(X509EncodedKeySpec(decodedKey))
			}catch (e : NoSuchAlgorithmException){
				throw RuntimeException(e)
			}catch (e : InvalidKeySpecException){
				val message = "Invalid key specification: $e"
				throw IOException(message)
			}
		}
		fun currentResources(composer : Composer) : Resources{
			composer.consume(AndroidCompositionLocals_androidKt.a)
			var context = AndroidCompositionLocals_androidKt.b
			// The value from the second consume is cast to Context, so a non-Context value would
			// throw ClassCastException.
			return (composer.consume(context) as Context).resources
		}
		fun createWidthAndColor(color: Long, width: Float): BorderSpec {
			// The color comes first here, but BorderSpec takes the width first and the color
			// wrapped in a SolidBrush.
			return BorderSpec(width,SolidBrush(color))
		}
		fun areIntsEqual(a : Int,b : Int): Boolean{
			return a == b
		}
		fun checkState(message: String, expression: Boolean) {
			if (!expression) {
				throw IllegalStateException(message)
			}
		}
		// Returns true when the header is not one of the hop-by-hop headers.
		fun isHopByHopHeader(name: String): Boolean {
			// Every comparison ignores case, so "keep-alive" is treated like "Keep-Alive".
			return !"Connection".equals(name, ignoreCase = true) &&
					!"Keep-Alive".equals(name, ignoreCase = true) &&
					!"Proxy-Authenticate".equals(name, ignoreCase = true) &&
					!"Proxy-Authorization".equals(name, ignoreCase = true) &&
					!"TE".equals(name, ignoreCase = true) &&
					!"Trailers".equals(name, ignoreCase = true) &&
					!"Transfer-Encoding".equals(name, ignoreCase = true) &&
					!"Upgrade".equals(name, ignoreCase = true)
		}
		fun combineHeaders(responseHeaders: Headers, extensionHeaders: Headers): Headers {
			// Output accumulates in a builder; response headers are added first, then extension
			// headers, preserving each side's order.
			val result = PathBuilder(2, false)
			for (i in 0 until responseHeaders.size) {
				val fieldName = responseHeaders.name(i)
				val value = responseHeaders.value(i)
				// A response header is dropped if it is a Warning whose value starts with "1".
				// Otherwise it is kept when it is a content header, one of the hop-by-hop names,
				// or a name missing from extensionHeaders, so extension values replace the other
				// end-to-end headers.
				if ((!"Warning".equals(fieldName, ignoreCase = true) || !StringParsers.startsWith(value, "1", false)) &&
					("Content-Length".equals(fieldName, ignoreCase = true) ||
					"Content-Encoding".equals(fieldName, ignoreCase = true) ||
					"Content-Type".equals(fieldName, ignoreCase = true) ||
					!isHopByHopHeader(fieldName) || extensionHeaders[fieldName] == null)
				) {
					result.add(fieldName, value)
				}
			}

			for (i in 0 until extensionHeaders.size) {
				val fieldName = extensionHeaders.name(i)
				// From the extensions, only end-to-end headers outside the three content headers
				// are added; content and hop-by-hop headers always come from the response.
				if ("Content-Length".equals(fieldName, ignoreCase = true) ||
					"Content-Encoding".equals(fieldName, ignoreCase = true) ||
					"Content-Type".equals(fieldName, ignoreCase = true) ||
					!isHopByHopHeader(fieldName)
				) {
					continue
				}
				result.add(fieldName, extensionHeaders.value(i))
			}

			return result.build()
		}
		// Links every measurable to the layout reference found for its id.
		fun bindMeasurables(state: LayoutState, measurables: List<*>) {
			val last = measurables.size - 1
			// An empty list gives last = -1 and returns without work.
			if (last >= 0) {
				var index = 0
				while (true) {
					val next = index + 1
					// Each element is cast to Measurable, so any other element type throws
					// ClassCastException.
					val measurable = measurables[index] as Measurable
					var id = androidx.compose.ui.layout.a_2.a(measurable)
					if (id == null) {
						val parentData = measurable.parentData
						if ((parentData as? LayoutIdData) != null) {
							id = GeneratedId(16)
						}
						id = GeneratedId(16)
					}
					val reference = state.reference(id)
					// Only references that are LayoutNode instances are linked; the measurable is
					// also copied to the node's widget when one exists.
					if (reference is LayoutNode) {
						reference.measurable = measurable
						val widget = reference.widget
						if (widget != null) {
							widget.companion = measurable
						}
					}
					val hasLayoutIdData = measurable.parentData is LayoutIdData
					// The loop stops after processing the element at last, so each index from 0 to
					// last is visited once.
					if (next > last) {
						return
					}
					index = next
				}
			}
		}
		fun MediaBrowserView(
			mediaBrowser: MediaBrowser,
			modifier: Modifier2,
			id: Int,
			composer: Composer,
			i: Int
		) {
			// The restart group lets Compose rerun only this call; its key must stay fixed between
			// compositions.
			composer.startRestartGroup(1823496019)
			androidx.compose.ui.viewinterop.a_2.a(
				PlayerViewFactory(mediaBrowser,id), modifier,
				null,
				ActionLambda(3),
				PlayerViewFactory(id,mediaBrowser),
				composer,
				i and 112 or 3072
			)
			val endRestartGroup = composer.endRestartGroup()
			// A non-null scope means the call can be recomposed, so it gets a block that reruns
			// the view with the same browser, modifier, id and flags.
			if (endRestartGroup != null) {
				endRestartGroup.block = MediaBrowserContent(mediaBrowser,modifier,id,i)
			}
		}
	}
}
