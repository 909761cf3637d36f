/*
 * Collects a dozen small strategy interfaces in one class, with the int kind choosing which flag
 * get reads and what toString returns. The secondary constructors only fix kind and check their
 * arguments; the companion holds static builders for calendar item styles, typefaces and byte
 * strings. Settings JSON becomes a CachedSettings by filling defaults for absent keys and working
 * out an absolute expiry time. Int arrays pass to and from JSON array text, and status numbers map
 * to enum values with a fallback.
 */
package app.settings

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.Typeface
import attrs.Styleables
import bytes.ByteString
import com.google.android.gms.internal.measurement.U2_2
import com.google.android.gms.internal.measurement.W2_2
import com.google.android.gms.internal.measurement.X2_2
import com.google.android.gms.internal.measurement.e3_2
import com.google.android.gms.internal.measurement.f3_2
import com.google.android.gms.internal.measurement.h3_2
import com.google.android.gms.internal.measurement.s3_2
import com.google.android.gms.internal.measurement.u3_2
import com.google.android.gms.internal.measurement.v3_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import convert.ValueConverter
import crash.CachedSettings
import app.crashlytics.settings.FeatureFlags
import crash.SettingsTransform
import drawing.OutlineShape
import drawing.RectOutline
import drawing.ShapeOutline
import encoding.HexDigits
import flags.FlagSource
import flags.FlagSupplier
import fonts.FontStyles
import fonts.FontWeightValue
import fonts.GenericFamily
import fonts.PlatformTypefaces
import geometry.Rects
import lookup.StringLookup
import mapping.EnumConverter
import measure.Extent
import modules.ModuleLoader
import modules.VersionSource
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import proto.StatusCode
import reports.ResourceCache
import shape.AbsoluteCorner
import shape.ShapeModel
import storage.CorruptionError
import storage.CorruptionHandler
import support.CompositeIcons
import time.TimeProvider
import units.LayoutDir
import units.ScreenDensity
import values.ValueSource

/**
 * One object serving several small strategy interfaces; [kind] selects which
 * flag [get] reads and what [toString] reports.
 */
open class SettingsParser(
    @JvmField val kind: Int
) : ValueSource, ValueConverter, EnumConverter, Continuation<Any?, Any?>, SettingsTransform,
    PlatformTypefaces, CorruptionHandler, StringLookup, OutlineShape, VersionSource, FlagSupplier, FlagSource {

    /**
     * Sets kind to 7; the subscription price fields are read with opt calls, so absent keys give
     * defaults instead of throwing.
     */
    constructor(
        `object`: JSONObject
    ) : this(7) {
        `object`.optString("billingPeriod")
        `object`.optString("priceCurrencyCode")
        `object`.optString("formattedPrice")
        `object`.optLong("priceAmountMicros")
        `object`.optInt("recurrenceMode")
        `object`.optInt("billingCycleCount")
    }

    /**
     * Sets kind to 14 and checks that none of the four insets is negative; the colors, stroke and
     * shape model are not stored.
     */
    constructor(
        background: ColorStateList?,
        textColor: ColorStateList?,
        strokeColor: ColorStateList?,
        strokeWidth: Int,
        shapeModel: ShapeModel?,
        insets: Rect
    ) : this(14) {
        CompositeIcons.checkNonNegative(insets.left)
        CompositeIcons.checkNonNegative(insets.top)
        CompositeIcons.checkNonNegative(insets.right)
        CompositeIcons.checkNonNegative(insets.bottom)
    }

    /**
     * Sets kind to 6.
     */
    constructor(
        first: Extent,
        second: Extent
    ) : this(6) {
        if (!(0.0F <= 0.0F)) {
            throw IllegalArgumentException()
        }
    }

    companion object {
        /**
         * Shared, mutable and null until code elsewhere assigns it.
         */
        @JvmField
        var instance: SettingsParser? = null

        @JvmStatic
        fun createCalendarItemStyle(context: Context, styleResId: Int): SettingsParser {
            // A style id of 0 fails this check before any attributes are read.
            CompositeIcons.checkArgument("Cannot create a CalendarItemStyle with a styleResId of 0", styleResId != 0)
            val attributes = context.obtainStyledAttributes(styleResId, Styleables.CALENDAR_ITEM)
            // Rect takes left, top, right, bottom, so attribute indices 0, 2, 1 and 3 map to those
            // edges in that order.
            val insets = Rect(
                attributes.getDimensionPixelOffset(0, 0),
                attributes.getDimensionPixelOffset(2, 0),
                attributes.getDimensionPixelOffset(1, 0),
                attributes.getDimensionPixelOffset(3, 0)
            )
            val background = CompositeIcons.getColorStateList(context, attributes, 4)
            val textColor = CompositeIcons.getColorStateList(context, attributes, 9)
            val strokeColor = CompositeIcons.getColorStateList(context, attributes, 7)
            val strokeWidth = attributes.getDimensionPixelSize(8, 0)
            val shapeModel = ShapeModel.builder(
                context,
                attributes.getResourceId(5, 0),
                attributes.getResourceId(6, 0),
                AbsoluteCorner(0)
            ).build()
            // All values are read before the TypedArray is recycled, because it must not be used
            // after recycling.
            attributes.recycle()
            return SettingsParser(background, textColor, strokeColor, strokeWidth, shapeModel, insets)
        }

        @JvmStatic
        fun createTypeface(familyName: String?, fontWeight: FontWeightValue, style: Int): Typeface {
            // Plain normal-weight upright request without a family: use the system default.
            if (FontStyles.matches(style, 0) && fontWeight == FontWeightValue.NORMAL && (familyName == null || familyName.length == 0)) {
                return Typeface.DEFAULT
            }
            // A null family starts from Typeface.DEFAULT, and a family name goes through
            // Typeface.create first; then the weight and an italic flag, true when style matches
            // 1, are applied.
            return Typeface.create(
                if (familyName == null) Typeface.DEFAULT else Typeface.create(familyName, 0),
                fontWeight.weight,
                FontStyles.matches(style, 1)
            )
        }

        @JvmStatic
        fun hexToBytes(hex: String): ByteString {
            // Each byte takes two characters, so an odd length such as "abc" throws before any
            // conversion.
            if (hex.length % 2 != 0) {
                throw IllegalArgumentException("Unexpected hex string: " + hex)
            }
            val size = hex.length / 2
            val result = ByteArray(size)
            for (index in 0 until size) {
                val offset = index * 2
                // The first character of each pair is the high nibble: digit values 1 and 15 give
                // 16 + 15 = 31.
                val high = HexDigits.digitValue(hex[offset]) shl 4
                result[index] = (HexDigits.digitValue(hex[offset + 1]) + high).toByte()
            }
            return ByteString(result)
        }

        @JvmStatic
        fun stringToBytes(text: String): ByteString {
            val bytes = text.toByteArray(Charsets.UTF_8)
            val byteString = ByteString(bytes)
            // The result keeps the source text alongside its UTF-8 bytes.
            byteString.utf8 = text
            return byteString
        }
    }

    override fun get(): Any? {
        // Kinds 24 and 27 return a Boolean, 25 returns a nullable String, and 26, 28 and every
        // unlisted kind return a Long; each branch first casts a supplier result through these
        // types, which throws if it has another type.
        when (kind) {
            24 -> {
                s3_2.b.get() as v3_2 as u3_2
                return u3_2.a.a() as Boolean
            }
            25 -> {
                U2_2.b.get() as X2_2 as W2_2
                return W2_2.X.a() as String?
            }
            26 -> {
                U2_2.b.get() as X2_2 as W2_2
                return W2_2.b.a() as Long
            }
            27 -> {
                f3_2.b.get() as e3_2 as h3_2
                return h3_2.b.a() as Boolean
            }
            28 -> {
                U2_2.b.get() as X2_2 as W2_2
                return W2_2.x.a() as Long
            }
            else -> {
                U2_2.b.get() as X2_2 as W2_2
                return W2_2.u.a() as Long
            }
        }
    }

    override fun lookup(name: String?, fallback: String?): String? {
        return null
    }

    /**
     * Takes an IntArray and gives JSON array text, for example [3, 5] becomes "[3,5]"; deserialize
     * reverses this.
     */
    override fun serialize(value: Any?): String {
        val values = value as IntArray
        return JSONArray(values).toString()
    }

    @Throws(JSONException::class)
    override fun buildFromJson(timeProvider: TimeProvider, json: JSONObject): CachedSettings {
        json.optInt("settings_version", 0)
        // Absent keys take defaults: 3600 seconds of caching, 10 uploads per minute, a backoff
        // base of 1.2 and steps of 60 seconds.
        val cacheDuration = json.optInt("cache_duration", 3600)
        val uploadRate = json.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val backoffBase = json.optDouble("on_demand_backoff_base", 1.2)
        val backoffStepSeconds = json.optInt("on_demand_backoff_step_duration_seconds", 60)
        val sessionData: ResourceCache
        if (json.has("session")) {
            val maxEvents = json.getJSONObject("session").optInt("max_custom_exception_events", 8)
            sessionData = ResourceCache(maxEvents)
        } else {
            // With no session object, optInt on an empty JSONObject yields the default of 8
            // events.
            val maxEvents = JSONObject().optInt("max_custom_exception_events", 8)
            sessionData = ResourceCache(maxEvents)
        }
        // getJSONObject throws JSONException when features is absent, so that key is required even
        // though every flag inside it has a default.
        val features = json.getJSONObject("features")
        val collectReports = features.optBoolean("collect_reports", true)
        val collectAnrs = features.optBoolean("collect_anrs", false)
        val collectBuildIds = features.optBoolean("collect_build_ids", false)
        val featureFlags = FeatureFlags(collectReports, collectAnrs, collectBuildIds)
        val durationSeconds = cacheDuration.toLong()
        val expiresAt: Long
        if (json.has("expires_at")) {
            expiresAt = json.optLong("expires_at")
        } else {
            // Without an explicit expiry, the cache duration counts from now in milliseconds: the
            // default 3600 seconds adds 3,600,000 ms to the current time.
            expiresAt = durationSeconds * 1000L + System.currentTimeMillis()
        }
        return CachedSettings(expiresAt, sessionData, featureFlags, uploadRate, backoffBase, backoffStepSeconds)
    }

    override fun deserialize(value: Any?): Any {
        // The value must be a String of a JSON array of integers; any other type throws
        // ClassCastException, and a non-numeric element makes getInt throw JSONException.
        val array = JSONArray(value as String)
        val length = array.length()
        val values = IntArray(length)
        for (index in 0 until length) {
            values[index] = array.getInt(index)
        }
        return values
    }

    override fun getRemoteVersion(context: Context, moduleId: String, forceStaging: Boolean): Int {
        return ModuleLoader.getRemoteVersion(context, moduleId, forceStaging)
    }

    /**
     * The value must be an Int; numbers with no enum constant map to UNRECOGNIZED instead of null.
     */
    override fun convert(value: Any?): StatusCode {
        val code = StatusCode.forNumber(value as Int)
        return code ?: StatusCode.UNRECOGNIZED
    }

    /**
     * Passes no family, so a normal-weight upright request gets Typeface.DEFAULT.
     */
    override fun createDefault(fontWeight: FontWeightValue, style: Int): Typeface {
        return createTypeface(null, fontWeight, style)
    }

    override fun handleCorruption(error: CorruptionError): Any {
        // Rethrows the error as it came in, so corruption is never recovered from here.
        throw error
    }

    override fun getLocalVersion(context: Context, moduleId: String): Int {
        return ModuleLoader.getLocalVersion(context, moduleId)
    }

    /**
     * The generic family's enum name is used as the font family name.
     */
    override fun createNamed(family: GenericFamily, fontWeight: FontWeightValue, style: Int): Typeface {
        return createTypeface(family.name, fontWeight, style)
    }

    override fun createOutline(size: Long, layoutDirection: LayoutDir, density: ScreenDensity): ShapeOutline {
        // The outline is a plain rectangle starting at offset zero with the given size, so layout
        // direction and density do not change it.
        return RectOutline(Rects.fromOffsetSize(0L, size))
    }

    // 64 requests the package's signatures.
    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(manager: PackageManager, packageName: String): Array<Signature>? {
        return manager.getPackageInfo(packageName, 64).signatures
    }

    override fun then(task: Task<Any?>): Any? {
        // Gives null for every task, whatever its result.
        return null
    }

    /**
     * Kind 18 reports "RectangleShape"; every other kind uses the default Object text.
     */
    override fun toString(): String {
        return when (kind) {
            18 -> "RectangleShape"
            else -> super.toString()
        }
    }
}
