package app.banner

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import app.menu.MenuState
import app.permission.PermissionRequest
import app.player.AppViewModel
import app.player.PlaybackController
import app.player.PlayerResources
import app.player.PlayerViewModel
import app.player.ProjectRefresh
import app.player.ProjectViewModel
import kotlin.coroutines.resume

class DispatchingThunk(val target: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val item = target as NotificationData
            val continuation = item.continuation
            // Resumes only while the continuation is active, so a continuation that is no longer
            // active is not resumed. The branch returns true either way.
            if (continuation.isActive) {
                continuation.resume(BannerResult.Dismissed)
            }
            true
        }
        1 -> {
            val state = target as ProjectViewModel
            d8.G_2.A(androidx.lifecycle.O_2.k(state), null, null, ProjectRefresh(state, null), 3)
            Unit
        }
        2 -> {
            val self = target as PlayerViewModel
            PlayerResources(self.delegate.resources())
        }
        3 -> {
            val self = target as AppViewModel
            (self.menuState.value as MenuState).items as Set<*>
        }
        4 -> {
            val launcher = target as e.h_2
            launcher.a(arrayOf("video/*"))
            Unit
        }
        5 -> {
            (target as l3.m_2).r.value as v3.h_2
        }
        6 -> {
            val options = BitmapFactory.Options()
            val decoder = target as m3.e_2
            val imageSource = decoder.a
            // The wrapper's field b is checked after each read and rethrown when set, so stream
            // errors surface even when BitmapFactory reports none.
            val exceptionSource = m3.b_2(imageSource.i())
            val source = J2.w_2.g(exceptionSource)

            // First pass reads only the bounds and mime type from a peeked copy of the stream.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeStream(B8.B_2(source.b()), null, options)
            exceptionSource.b?.let { throw it }
            options.inJustDecodeBounds = false

            val outMimeType = options.outMimeType
            val policy = decoder.d.ordinal
            // Only ordinals 0, 1 and 2 are accepted. Any other ordinal throws D5.n_2(0).
            if (policy != 0 && policy != 1 && policy != 2) {
                throw D5.n_2(0)
            }
            // Orientation is not read for policy 0, or for policy 1 when the mime type is null or
            // not in m3.l_2.a. In those cases the default m3.h_2.c is used.
            val exifData = if (policy == 0 ||
                (policy == 1 && (outMimeType == null || !m3.l_2.a.contains(outMimeType)))
            ) {
                m3.h_2.c
            } else {
                val exif = d2.g_2(m3.i_2(B8.B_2(source.b())))
                val attribute = exif.c("Orientation")
                // A missing attribute or a NumberFormatException leaves orientation at 1.
                val orientation = if (attribute != null) {
                    try {
                        attribute.e(exif.f)
                    } catch (e: NumberFormatException) {
                        1
                    }
                } else {
                    1
                }
                // In the EXIF standard, orientations 2, 4, 5 and 7 include a mirror. The rotation
                // comes separately from exif.k().
                val flipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                m3.h_2(flipped, exif.k())
            }
            exceptionSource.b?.let { throw it }

            options.inMutable = false
            val sdkInt = Build.VERSION.SDK_INT
            val requestOptions = decoder.b
            // A requested colour space is applied only on API 26 and above.
            if (sdkInt >= 26) {
                val colorSpace = requestOptions.c
                if (colorSpace != null) {
                    j4.e_2.o(options, colorSpace)
                }
            }
            options.inPremultiplied = requestOptions.h
            val rotation = exifData.b
            var config = requestOptions.b
            val isFlipped = exifData.a
            // Flipping or rotating draws into a new bitmap, so a drawable config is required.
            if ((isFlipped || rotation > 0) &&
                (config == null || com.google.android.gms.internal.play_billing.B_2.M(config))
            ) {
                config = Bitmap.Config.ARGB_8888
            }
            // When requestOptions.g is set, a JPEG requested as ARGB_8888 is decoded as RGB_565.
            if (requestOptions.g && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                config = Bitmap.Config.RGB_565
            }
            // On API 26 and above, an RGBA_F16 source stays RGBA_F16 unless HARDWARE was
            // requested.
            options.inPreferredConfig =
                if (sdkInt >= 26 && options.outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) {
                    Bitmap.Config.RGBA_F16
                } else {
                    config
                }

            val metadata = imageSource.c()
            val context = requestOptions.a
            val size = requestOptions.d
            // For an m3.p_2 source with size w3.h_2.c, no sampling is done. Scaling instead
            // follows the source density metadata.h against the display density.
            if (metadata is m3.p_2 && size == w3.h_2.c) {
                options.inSampleSize = 1
                options.inScaled = true
                options.inDensity = metadata.h
                options.inTargetDensity = context.resources.displayMetrics.densityDpi
            } else {
                val outWidth = options.outWidth
                val outHeight = options.outHeight
                // Example: a 4000x3000 image rotated 90 becomes 3000x4000. If the sample size
                // comes back as 4 and the target is 1000x1000, widthPercent is 1.333 and
                // heightPercent is 1.0. Ordinal 0 then picks 1.333 and ordinal 1 picks 1.0. When
                // requestOptions.f is set, 1.333 is clamped to 1.0 and no scaling is done.
                if (outWidth > 0 && outHeight > 0) {
                    val rotated = rotation == 90 || rotation == 270
                    val srcWidth = if (!rotated) outWidth else outHeight
                    val srcHeight = if (!rotated) outHeight else outWidth
                    val scale = requestOptions.e
                    val dstWidth = if (size == w3.h_2.c) srcWidth else z3.e_2.e(size.a, scale)
                    val dstHeight = if (size == w3.h_2.c) srcHeight else z3.e_2.e(size.b, scale)
                    options.inSampleSize = n5.q_2.e(srcWidth, srcHeight, dstWidth, dstHeight, scale)
                    val sampleSize = options.inSampleSize.toDouble()
                    val widthPercent = dstWidth / (srcWidth / sampleSize)
                    val heightPercent = dstHeight / (srcHeight / sampleSize)
                    var multiplier = when (scale.ordinal) {
                        0 -> Math.max(widthPercent, heightPercent)
                        1 -> Math.min(widthPercent, heightPercent)
                        else -> throw D5.n_2(0)
                    }
                    if (requestOptions.f && multiplier > 1.0) {
                        multiplier = 1.0
                    }
                    options.inScaled = multiplier != 1.0
                    if (options.inScaled) {
                        // BitmapFactory scales by inTargetDensity/inDensity, so the multiplier is
                        // encoded as that ratio against Int.MAX_VALUE. For example, 0.5 gives an
                        // inDensity of Int.MAX_VALUE and a target of V7.a_2.H applied to
                        // Int.MAX_VALUE*0.5.
                        if (multiplier > 1.0) {
                            options.inDensity = V7.a_2.H(Int.MAX_VALUE / multiplier)
                            options.inTargetDensity = Int.MAX_VALUE
                        } else {
                            options.inDensity = Int.MAX_VALUE
                            options.inTargetDensity = V7.a_2.H(Int.MAX_VALUE * multiplier)
                        }
                    }
                } else {
                    // Unknown or non-positive bounds decode at full size without scaling.
                    options.inSampleSize = 1
                    options.inScaled = false
                }
            }

            // w8.k.s receives the thrown error on failure and null on success. The error is then
            // rethrown unchanged.
            val decoded = try {
                BitmapFactory.decodeStream(B8.B_2(source), null, options)
            } catch (e: Throwable) {
                w8.k.s(source, e)
                throw e
            }
            w8.k.s(source, null)
            exceptionSource.b?.let { throw it }
            // A null result becomes an IllegalStateException carrying this message.
            var bitmap: Bitmap = checkNotNull(decoded) {
                "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format."
            }

            bitmap.density = context.resources.displayMetrics.densityDpi
            if (isFlipped || rotation > 0) {
                val matrix = Matrix()
                val midX = bitmap.width / 2f
                val midY = bitmap.height / 2f
                if (isFlipped) {
                    matrix.postScale(-1f, 1f, midX, midY)
                }
                if (rotation > 0) {
                    matrix.postRotate(rotation.toFloat(), midX, midY)
                }
                val bounds = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                matrix.mapRect(bounds)
                // Turning around the centre can move the bounds off the origin. For example, a
                // 200x100 image rotated 90 maps to left 50 and top -50, so it is moved by (-50,
                // 50) into a 100x200 bitmap.
                if (bounds.left != 0f || bounds.top != 0f) {
                    matrix.postTranslate(-bounds.left, -bounds.top)
                }
                val outputBitmap: Bitmap = if (rotation != 90 && rotation != 270) {
                    Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                } else {
                    Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                }
                Canvas(outputBitmap).drawBitmap(bitmap, matrix, m3.k.a)
                // The decoded bitmap is recycled once it has been drawn, and only the new bitmap
                // is used afterwards.
                bitmap.recycle()
                bitmap = outputBitmap
            }
            val drawable = BitmapDrawable(context.resources, bitmap)
            // The flag is true when the image was sampled down or density-scaled.
            m3.g_2(drawable, options.inSampleSize > 1 || options.inScaled)
        }
        7 -> {
            val self = target as PermissionRequest
            // A null launcher throws an IllegalStateException before any request is made.
            val launcher = self.launcher ?: error("ActivityResultLauncher cannot be null")
            launcher.a(self.permission)
            Unit
        }
        else -> {
            val self = target as PlayerViewModel
            val shuffle = self.shuffle
            val shuffled = !(shuffle.value as Boolean)
            val playbackController = self.controller as PlaybackController
            // Shuffle is set to the inverse of the stored flag, and the stored flag is then read
            // back from the controller. If mediaController() is null, the flag becomes false: a
            // true flag ends false, and a false flag stays false.
            playbackController.mediaController()?.shuffleModeEnabled = shuffled
            shuffle.value = playbackController.mediaController()?.shuffleModeEnabled ?: false
            Unit
        }
    }
}
