/*
 * Provides static helpers, exposed to Java through @JvmStatic and @JvmField, for RxJava plumbing,
 * bitmap decoding, view measurements, HTTP error bodies and small collection and string
 * operations. The volatile handler fields are the only shared state. The applyXHook methods and
 * reportRxError read a field once into a local, run it if it is set, and otherwise pass the value
 * through unchanged; hook failures are rethrown through applyOrThrow. The RxJava 1/2 conversions
 * null-check their source and delegate to the interop library, and toV1Observable first passes its
 * source through the observable hook. Bitmap decoding runs in steps: a bounds-only decode, then
 * calculateInSampleSize, then the real decode with the chosen sample size.
 */
package com.robinhood.ticker

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.os.Build
import android.os.SystemClock
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.internal.Primitives

import com.google.gson.JsonElement
import com.google.gson.JsonIOException
import com.google.gson.JsonNull
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.internal.bind.TypeAdapters
import com.google.gson.stream.JsonReader
import com.google.gson.stream.MalformedJsonException

import hu.akarnokd.rxjava.interop.RxJavaInterop

import okhttp3.HttpUrl

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.MaybeObserver
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.SingleSource
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.exceptions.MissingBackpressureException
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.util.ExceptionHelper

import java.io.Closeable
import java.io.EOFException
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.lang.reflect.Type
import java.nio.charset.Charset
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicLong

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import kotlin.jvm.internal.ClassReference
import kotlin.random.Random
import kotlin.reflect.KClass

import okhttp3.ResponseBody

import org.reactivestreams.Subscriber

import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.model.authentication.ValidationError
import pch.apps.pchsweeps.ui.common.HtmlTextUtils
import pch.apps.pchsweeps.utils.AppPref
import pch.apps.pchsweeps.utils.AppPrefImpl

import retrofit2.Response

import rx.android.schedulers.AndroidSchedulers
import rx.exceptions.CompositeException
import rx.exceptions.OnCompletedFailedException
import rx.exceptions.OnErrorFailedException
import rx.exceptions.OnErrorNotImplementedException
import rx.exceptions.OnErrorThrowable
import rx.functions.FuncN
import rx.internal.operators.SingleOperatorZip
import rx.internal.util.ScalarSynchronousObservable
import rx.observers.Subscribers
import rx.schedulers.Schedulers

import timber.log.Timber

/**
 * A class containing some utility methods.
 */
object TickerUtils {
    @JvmField
    @Volatile
    var callableSchedulerHandler: Function<Callable<Scheduler>, Scheduler>? = null

    @JvmField
    @Volatile
    var schedulerHandler: Function<Scheduler, Scheduler>? = null

    /**
     * Receives the throwable built by reportRxError; if the handler throws, both its failure and
     * that throwable go to the current thread's uncaught-exception handler.
     */
    @JvmField
    @Volatile
    var errorHandler: Consumer<in Throwable>? = null

    /**
     * Applied by applyScheduleHook to each Runnable; when null the runnable is returned unchanged.
     */
    @JvmField
    @Volatile
    var scheduleHandler: Function<in Runnable, out Runnable>? = null

    @JvmField
    @Volatile
    var firstInitSchedulerHandler: Function<in Callable<Scheduler>, out Scheduler>? = null

    @JvmField
    @Volatile
    var secondInitSchedulerHandler: Function<in Callable<Scheduler>, out Scheduler>? = null

    @JvmField
    @Volatile
    var thirdInitSchedulerHandler: Function<in Callable<Scheduler>, out Scheduler>? = null

    @JvmField
    @Volatile
    var fourthInitSchedulerHandler: Function<in Callable<Scheduler>, out Scheduler>? = null

    @JvmField
    @Volatile
    var firstSchedulerWrapHandler: Function<in Scheduler, out Scheduler>? = null

    @JvmField
    @Volatile
    var secondSchedulerWrapHandler: Function<in Scheduler, out Scheduler>? = null

    /**
     * The five assembly handlers starting here are each applied by the matching applyXHook; a
     * handler may return a replacement source, which is cast back to the caller's element type
     * without a check.
     */
    @JvmField
    @Volatile
    var flowableAssemblyHandler: Function<in Flowable<*>, out Flowable<*>>? = null

    @JvmField
    @Volatile
    var observableAssemblyHandler: Function<in Observable<*>, out Observable<*>>? = null

    @JvmField
    @Volatile
    var maybeAssemblyHandler: Function<in Maybe<*>, out Maybe<*>>? = null

    @JvmField
    @Volatile
    var singleAssemblyHandler: Function<in Single<*>, out Single<*>>? = null

    @JvmField
    @Volatile
    var completableAssemblyHandler: Function<in Completable, out Completable>? = null

    @JvmField
    @Volatile
    var flowableSubscribeHandler: BiFunction<in Flowable<*>, in Subscriber<*>, out Subscriber<*>>? = null

    @JvmField
    @Volatile
    var maybeSubscribeHandler: BiFunction<in Maybe<*>, in MaybeObserver<*>, out MaybeObserver<*>>? = null

    @JvmField
    @Volatile
    var observableSubscribeHandler: BiFunction<in Observable<*>, in Observer<*>, out Observer<*>>? = null

    @JvmField
    @Volatile
    var singleSubscribeHandler: BiFunction<in Single<*>, in SingleObserver<*>, out SingleObserver<*>>? = null

    @JvmField
    @Volatile
    var completableSubscribeHandler: BiFunction<in Completable, in CompletableObserver, out CompletableObserver>? = null

    /**
     * Returns the EditText's text, or an empty string when the layout has no EditText or its text
     * is null.
     */
    @JvmStatic
    fun getTextInputText(layout: TextInputLayout): String {
        return layout.editText?.text?.toString() ?: ""
    }

    /**
     * For a positive y the result always lies in [0, y); e.g. floorMod(-7, 3): -7 rem 3 is -1,
     * which is negative, so 3 is added, giving 2. A y of 0 throws ArithmeticException.
     */
    @JvmStatic
    fun floorMod(x: Int, y: Int): Int {
        return x.rem(y).let { if (it < 0) it + y else it }
    }

    /**
     * A list of zero or one element is already sorted, so the sort call is skipped for it.
     */
    @JvmStatic
    fun <T : Comparable<T>> sortComparable(list: MutableList<T>) {
        if (list.size > 1) {
            Collections.sort(list)
        }
    }

    /**
     * Rethrows only JVM-level errors that must not be handled as ordinary failures; any other
     * throwable returns normally so the caller can deliver it.
     */
    @JvmStatic
    fun rethrowFatal(e: Throwable) {
        when (e) {
            is VirtualMachineError,
            is ThreadDeath,
            is LinkageError -> throw e
        }
    }

    /**
     * Same as rethrowFatal, plus the RxJava 1 exceptions raised when onError or onCompleted itself
     * failed or no error handler existed; these escape instead of being delivered again.
     */
    @JvmStatic
    fun rethrowRxFatal(e: Throwable) {
        when (e) {
            is OnErrorNotImplementedException,
            is OnErrorFailedException,
            is OnCompletedFailedException,
            is VirtualMachineError,
            is ThreadDeath,
            is LinkageError -> throw e
        }
    }

    /**
     * Copies the vararg array into a new ArrayList, so later changes to the list don't reach the
     * array passed in.
     */
    @JvmStatic
    fun <T> varargsToMutableList(vararg elements: T): MutableList<T> {
        return if (elements.isEmpty()) {
            ArrayList()
        } else {
            ArrayList<T>(elements.asList())
        }
    }

    @JvmStatic
    fun <T> varargsToArrayList(vararg elements: T): ArrayList<T> {
        return if (elements.isEmpty()) {
            arrayListOf()
        } else {
            ArrayList<T>(elements.asList())
        }
    }

    /**
     * Picks a list by size: the shared empty list for 0, an immutable singleton for 1, and an
     * ArrayList copy otherwise; no result is backed by the array.
     */
    @JvmStatic
    fun <T> arrayToList(array: Array<T>): List<T> {
        return when (array.size) {
            0 -> emptyList()
            1 -> singletonListOf(array[0])
            else -> arrayToMutableList(array)
        }
    }

    @JvmStatic
    fun <T> arrayToMutableList(array: Array<T>): List<T> = ArrayList<T>(array.asList())

    /**
     * The list is a fixed-size view backed by the array: set writes through to the array, and add
     * or remove throw.
     */
    @JvmStatic
    fun <T> arrayAsList(array: Array<out T>): List<T> = array.asList()

    /**
     * A non-empty input returns a view over the vararg array rather than a copy.
     */
    @JvmStatic
    fun <T> listOfElements(vararg elements: T): List<T> {
        return if (elements.size > 0) arrayAsList(elements) else emptyList()
    }

    /**
     * Returns the smallest power of two that is greater than or equal to [value].
     */
    @JvmStatic
    fun roundUpToPowerOfTwo(value: Int): Int = 1 shl (32 - Integer.numberOfLeadingZeros(value - 1))

    /**
     * Returns the smallest power of two that is greater than or equal to [value].
     */
    @JvmStatic
    fun nextPowerOfTwo(value: Int): Int = 1 shl (32 - Integer.numberOfLeadingZeros(value - 1))

    /**
     * Always throws. ExceptionHelper.wrapOrThrow throws an Error itself and otherwise returns a
     * RuntimeException, wrapping a checked exception, which is thrown here; the declared return
     * value is never produced.
     */
    @JvmStatic
    fun throwWrapped(e: Throwable): RuntimeException {
        throw ExceptionHelper.wrapOrThrow(e)
    }

    @JvmStatic
    fun throwIndexOverflow() {
        throw ArithmeticException("Index overflow has happened.")
    }

    /**
     * Gives the same result as floorMod; e.g. i = -1 and mod = 5: -1 % 5 is -1, so 5 is added,
     * giving 4.
     */
    @JvmStatic
    fun modPositive(i: Int, mod: Int): Int {
        val mod1 = i % mod
        return if (mod1 >= 0) mod1 else mod1 + mod
    }

    /**
     * Returns the non-negative difference of [first] and [second] modulo [mod].
     */
    @JvmStatic
    fun differenceModulo(first: Int, second: Int, mod: Int): Int {
        // Each operand is reduced first, so the subtraction stays within (-mod, mod) and can't
        // overflow; the outer floorMod then brings it into [0, mod). E.g. first 1, second 3, mod
        // 5: 1 - 3 = -2, which becomes 3.
        return floorMod(floorMod(first, mod) - floorMod(second, mod), mod)
    }

    /**
     * Returns -1 for an empty array, and lastIndexOfList does the same for an empty list.
     */
    @JvmStatic
    fun <T> lastIndexOfArray(array: Array<T>): Int = array.size.minus(1)

    @JvmStatic
    fun <T> lastIndexOfList(list: List<T>): Int = list.size - 1

    /**
     * Does nothing when the layout has no EditText.
     */
    @JvmStatic
    fun setTextInputText(layout: TextInputLayout, text: String) {
        layout.editText?.setText(text)
    }

    /**
     * Keeps the non-null elements in their original order in a new list; an empty or all-null
     * input gives an empty list.
     */
    @JvmStatic
    fun <T> listOfNotNull(vararg elements: T?): List<T> {
        val result = ArrayList<T>()
        for (element in elements) {
            if (element != null) result.add(element)
        }
        return result
    }

    /**
     * Pixel height taken from the display metrics of this context's resources.
     */
    @JvmStatic
    fun getScreenHeight(context: Context) = context.resources.displayMetrics.heightPixels

    /**
     * True only for the two full-registration values; every other UserTypePermission returns
     * false.
     */
    @JvmStatic
    fun isFullRegistered(permission: UserTypePermission): Boolean {
        return permission == UserTypePermission.FULL_REG_GOLD
                || permission == UserTypePermission.FULL_REG_SILVER
    }

    @JvmStatic
    fun getScreenWidth(context: Context) = context.resources.displayMetrics.widthPixels

    /**
     * Returns the position of [view] in its window, moved to the view's center when [center] is set.
     */
    @JvmStatic
    fun getPositionInWindow(view: View, center: Boolean = true): PointF {
        // getLocationInWindow writes x into index 0 and y into index 1 of this array.
        val location = IntArray(2)
        view.getLocationInWindow(location)
        var x = location[0].toFloat()
        var y = location[1].toFloat()
        // Adds half of the current size to move from the top-left corner to the center; a view
        // that has not been laid out yet has size 0, so its corner is returned.
        if (center) {
            x += view.width / 2.0f
            y += view.height / 2.0f
        }
        return PointF(x, y)
    }

    /**
     * Compares both the upper-case and lower-case forms, because some characters match in only one
     * of the two mappings; with ignoreCase false, only exact equality counts.
     */
    @JvmStatic
    fun charsEqualIgnoreCase(char1: Char, char2: Char, ignoreCase: Boolean): Boolean {
        if (char1 == char2) return true
        if (!ignoreCase) return false
        return char1.toUpperCase() == char2.toUpperCase() || char1.toLowerCase() == char2.toLowerCase()
    }

    /**
     * Same logic as charsEqualIgnoreCase; the search helpers below call it with ignoreCase false,
     * so only exact matches count there.
     */
    @JvmStatic
    fun charEquals(char1: Char, char2: Char, ignoreCase: Boolean): Boolean {
        if (char1 == char2) return true
        if (!ignoreCase) return false
        return char1.toUpperCase() == char2.toUpperCase() || char1.toLowerCase() == char2.toLowerCase()
    }

    @JvmStatic
    fun isWhitespaceChar(c: Char): Boolean = Character.isWhitespace(c) || Character.isSpaceChar(c)

    /**
     * Scales by the display density and keeps the fraction, while dpToPixelsInt rounds to an Int.
     */
    @JvmStatic
    fun dpToPx(dp: Float, context: Context): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
    }

    @JvmStatic
    fun applyUnderline(targetTv: TextView) {
        // ORs the flag in so that paint flags already set on the view are kept.
        targetTv.paintFlags = targetTv.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    /**
     * Reads the error body, treating a missing one as empty, decodes it as UTF-8 and maps it to
     * ValidationError with Gson. Reading the body consumes it, so the response's error body can't
     * be read again afterwards. Any failure is logged through logException and rethrown wrapped in
     * RuntimeExecutionException.
     */
    @JvmStatic
    fun parseValidationError(response: Response<*>, gson: Gson, pref: AppPref, TAG: String): ValidationError {
        val validationError: ValidationError
        try {
            val body = response.errorBody()
            val bytes = body?.bytes() ?: ByteArray(0)
            val parsed = gson.fromJson<Any?>(String(bytes, Charsets.UTF_8), ValidationError::class.java as Type)
            validationError = Primitives.wrap(ValidationError::class.java).cast(parsed)
        } catch (e: Exception) {
            logException(pref, TAG, e)
            throw RuntimeExecutionException(e)
        }
        return validationError
    }

    /**
     * Logs e in three places: the stack trace to standard error, Timber at error level with TAG as
     * the message, and a one-line summary handed to the preference object. pref must be an
     * AppPrefImpl, because it is cast to that class.
     */
    @JvmStatic
    fun logException(pref: AppPref, TAG: String, e: Exception) {
        e.printStackTrace()
        Timber.e(e, TAG)
        val error = "EXCEPTION>>> $TAG ${e.javaClass.name} ${e.message}"
        (pref as AppPrefImpl).noOp(error)
    }

    /**
     * Decodes the error body with the platform default charset and logs it. A missing body gives
     * an empty string, and a failure while reading returns a fixed message instead of throwing.
     */
    @JvmStatic
    fun readErrorBody(response: Response<ResponseBody>): String {
        return try {
            val body =
                if (response.errorBody() != null) String(response.errorBody()!!.bytes(), Charset.defaultCharset()) else ""
            Timber.e(body)
            body
        } catch (e: Exception) {
            e.printStackTrace()
            "Error while trying to get the error...(lol)"
        }
    }

    /**
     * Matches the five method names exactly and case-sensitively, so "post" returns false.
     */
    @JvmStatic
    fun isBodyHttpMethod(method: String): Boolean {
        return method == "POST"
                || method == "PUT"
                || method == "PATCH"
                || method == "PROPPATCH"
                || method == "REPORT"
    }

    /**
     * Accepts every method that isBodyHttpMethod accepts, plus five more that may carry a body.
     */
    @JvmStatic
    fun allowsRequestBody(method: String): Boolean {
        return isBodyHttpMethod(method) || (method == "OPTIONS"
                || method == "DELETE"
                || method == "PROPFIND"
                || method == "MKCOL"
                || method == "LOCK")
    }

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val resources = context.resources
        // Looks up the framework's own dimension resource by name; getIdentifier returns 0 when it
        // is absent, and 0 is then returned as the height.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else 0
    }

    @JvmStatic
    fun dpToPixelsInt(context: Context, dp: Int): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds non-negative values to the nearest pixel; e.g. 10 dp
        // at density 2.75 gives 27.5 + 0.5 = 28.
        return (dp * scale + 0.5f).toInt()
    }

    /**
     * Maps a primitive class such as int to its wrapper, such as java.lang.Integer, and returns
     * any other class unchanged. The KClass must be a ClassReference, or the cast throws
     * ClassCastException.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> javaObjectTypeOf(kClass: KClass<T>): Class<T> {
        var type: Class<*> = (kClass as ClassReference).jClass
        if (!type.isPrimitive) {
            return type as Class<T>
        }
        when (type.name) {
            "double" -> type = java.lang.Double::class.java
            "int" -> type = java.lang.Integer::class.java
            "byte" -> type = java.lang.Byte::class.java
            "char" -> type = java.lang.Character::class.java
            "long" -> type = java.lang.Long::class.java
            "void" -> type = java.lang.Void::class.java
            "boolean" -> type = java.lang.Boolean::class.java
            "float" -> type = java.lang.Float::class.java
            "short" -> type = java.lang.Short::class.java
        }
        return type as Class<T>
    }

    /**
     * Same primitive-to-wrapper mapping as javaObjectTypeOf, applied to a KClass.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> javaObjectTypeOfHandle(handle: KClass<T>): Class<T> {
        // Uses the same ClassReference cast, so the same requirement on the KClass holds here.
        var type: Class<*> = (handle as ClassReference).jClass
        if (!type.isPrimitive) {
            return type as Class<T>
        }
        when (type.name) {
            "double" -> type = java.lang.Double::class.java
            "int" -> type = java.lang.Integer::class.java
            "byte" -> type = java.lang.Byte::class.java
            "char" -> type = java.lang.Character::class.java
            "long" -> type = java.lang.Long::class.java
            "void" -> type = java.lang.Void::class.java
            "boolean" -> type = java.lang.Boolean::class.java
            "float" -> type = java.lang.Float::class.java
            "short" -> type = java.lang.Short::class.java
        }
        return type as Class<T>
    }

    /**
     * Returns a two-element array holding the decoded bitmap, which may be null, and the sample
     * size used. Without a usable placeholder, result.x is taken as the target width, and result.y
     * is overwritten with the height that keeps the aspect ratio; e.g. a 2000x1000 image with
     * result.x 500 sets result to 500x250.
     */
    @JvmStatic
    fun decodeSampledBitmapArray(resources: Resources, resId: Int, result: Point, placeHolder: Bitmap?, inSampleSize: Int): Array<Any?> {
        // A placeholder with a null config can't serve as inBitmap, so it is treated as absent and
        // a new bitmap is decoded.
        if (placeHolder == null || placeHolder.config == null) {
            if (placeHolder != null) {
                Timber.w("placeholder config null, ignoring the memholder, creating bitmap from scratch!")
            }
            val options = BitmapFactory.Options()
            // A bounds-only decode fills outWidth and outHeight without allocating pixels; the
            // flag is cleared again before the real decode.
            options.inJustDecodeBounds = true
            // inScaled false keeps the resource at its stored size instead of scaling it for
            // screen density, so the measured bounds match what is decoded.
            options.inScaled = false
            BitmapFactory.decodeResource(resources, resId, options)
            options.inJustDecodeBounds = false

            val oldHeight = options.outHeight
            val oldWidth = options.outWidth
            val newHeight = result.x * oldHeight / oldWidth
            result.set(result.x, newHeight)
            options.inSampleSize = calculateInSampleSize(oldWidth, oldHeight, result.x, newHeight)
            // The bitmap is made mutable because BitmapFactory only reuses a mutable bitmap
            // through inBitmap, so this result can later be passed back as placeHolder.
            options.inMutable = true
            return arrayOf(BitmapFactory.decodeResource(resources, resId, options),  options.inSampleSize)

        }
        // Reuse path: decodes straight into the placeholder's memory with the caller's sample
        // size, and no bounds pass runs. The placeholder must be mutable and large enough for the
        // decoded image, as BitmapFactory requires for inBitmap.
        val options = BitmapFactory.Options()
        options.inMutable = true
        options.inJustDecodeBounds = false
        options.inScaled = false
        options.inBitmap = placeHolder
        options.inSampleSize = inSampleSize
        return arrayOf(BitmapFactory.decodeResource(resources, resId, options), options.inSampleSize)
    }

    /**
     * Returns the bitmap reduced by a power-of-two factor chosen from reqWidth and reqHeight, so
     * it is not scaled exactly to the requested size.
     */
    @JvmStatic
    fun decodeSampledBitmap(resources: Resources, resId: Int, reqWidth: Int, reqHeight: Int): Bitmap? {

        // First decode with inJustDecodeBounds=true to check dimensions
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        options.inScaled = false
        BitmapFactory.decodeResource(resources, resId, options)
        options.inJustDecodeBounds = false

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight)

        // Decode bitmap with inSampleSize set
        return BitmapFactory.decodeResource(resources, resId, options)
    }

    /**
     * Works like decodeSampledBitmapArray, but the target size is given explicitly and is not
     * adjusted, and any non-null placeholder is used as inBitmap without checking its config.
     */
    @JvmStatic
    fun decodeSampledBitmapWithSize(res: Resources, resId: Int, reqWidth: Int, reqHeight: Int, placeHolder: Bitmap?, inSampleSize: Int): Array<Any?> {

        val options: BitmapFactory.Options
        if (placeHolder == null) {
            options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            options.inScaled = false
            BitmapFactory.decodeResource(res, resId, options)
            options.inJustDecodeBounds = false

            val oldHeight = options.outHeight
            options.inSampleSize = calculateInSampleSize(options.outWidth, oldHeight, reqWidth, reqHeight)
            options.inMutable = true
        } else {
            options = BitmapFactory.Options()
            options.inMutable = true
            options.inJustDecodeBounds = false
            options.inScaled = false
            options.inBitmap = placeHolder
            options.inSampleSize = inSampleSize
        }

        return arrayOf(BitmapFactory.decodeResource(res, resId, options), options.inSampleSize)
    }

    /**
     * Returns null when the file can't be opened or its data can't be decoded as an image;
     * IOExceptions are swallowed.
     */
    @JvmStatic
    fun decodeFile(options: BitmapFactory.Options, path: String): Bitmap? {
        val file = File(path)
        var bitmap: Bitmap? = null
        try {
            val stream = FileInputStream(file)
            bitmap = BitmapFactory.decodeStream(stream, null, options)
            stream.close()
        } catch (e: IOException) {
        }
        return bitmap
    }

    /**
     * The returned options hold only the image's bounds and type. inJustDecodeBounds is cleared
     * again so the same options can take an inSampleSize and be reused for the full decode.
     */
    @JvmStatic
    fun decodeBounds(bytes: ByteArray): BitmapFactory.Options {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        options.inScaled = false
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
        options.inJustDecodeBounds = false
        return options
    }

    /**
     * Uses targetSize.x as the width, overwrites targetSize.y with the height that keeps the
     * aspect ratio, and then picks the sample size for that box.
     */
    @JvmStatic
    fun computeSampleSize(options: BitmapFactory.Options, targetSize: Point): Int {
        val oldHeight = options.outHeight
        val oldWidth = options.outWidth
        val newHeight = targetSize.x * oldHeight / oldWidth
        targetSize.set(targetSize.x, newHeight)
        return calculateInSampleSize(oldWidth, oldHeight, targetSize.x, newHeight)
    }


    /**
     * Returns 1 when the image already fits. Otherwise it doubles inSampleSize as long as the
     * halved image, divided by it, still keeps both sides at or above the request. E.g. 4000x3000
     * to 1000x750: the halves are 2000x1500; the check passes at 1 and at 2, so the value grows to
     * 4; at 4, 2000/4 = 500 is below 1000, so 4 is returned and the image decodes at 1000x750.
     */
    @JvmStatic
    fun calculateInSampleSize(width: Int, height: Int,
                                               reqWidth: Int, reqHeight: Int): Int {
        var inSampleSize = 1

        if (height > reqHeight || width > reqWidth) {

            val halfHeight = height / 2
            val halfWidth = width / 2

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }

        return inSampleSize
    }

    @JvmStatic
    fun postDelayedIfAttached(
        view: View?,
        runnable: Runnable,
        delay: Long
    ) {
        // A view without a handler is not attached to a window. The runnable is then dropped
        // instead of queued. The view is the token, so it can drop its own posts from the
        // window's shared handler with removeCallbacksAndMessages(view).
        if (view != null && view.handler != null) view.handler.postAtTime(
            runnable,
            view,
            SystemClock.uptimeMillis() + delay
        )
    }

    /**
     * Puts the first view's pivot on its top edge and the second view's pivot on its bottom edge,
     * then binds each animator to its view. The bottom pivot uses the height at call time, which
     * is 0 before layout.
     */
    @JvmStatic
    fun setAnimatorTargets(view: View, animator: Animator, otherView: View, otherAnimator: Animator) {
        view.pivotY = 0.0f
        animator.setTarget(view)
        otherView.pivotY = otherView.height.toFloat()
        otherAnimator.setTarget(otherView)
    }

    // =============== Conversions between RxJava 1 and RxJava 2 ===================

    /**
     * Converts an RxJava 1 Observable to an RxJava 2 Observable.
     */
    @JvmStatic
    fun <T> rx.Observable<T>.toV2Observable(): Observable<T> = toV2ObservableFromV1(this)

    /**
     * Converts an RxJava 1 Single to an RxJava 2 Single.
     */
    @JvmStatic
    fun <T> rx.Single<T>.toV2Single(): Single<T> = toV2SingleFromV1(this)

    /**
     * Converts an RxJava 2 Observable to an RxJava 1 Observable, using the ERROR backpressure strategy.
     */
    @JvmStatic
    fun <T> Observable<T>.toV1Observable(): rx.Observable<T> {
        // With the ERROR strategy, if the RxJava 1 consumer requests fewer items than the source
        // emits, the flowable signals MissingBackpressureException instead of buffering or
        // dropping.
        val strategy = BackpressureStrategy.ERROR
        ObjectHelper.requireNonNull(this, "source is null")
        ObjectHelper.requireNonNull(strategy, "strategy is null")
        ObjectHelper.requireNonNull(this, "source is null")
        // The observable assembly hook runs here, before the conversion to Flowable.
        val f2 = applyObservableHook(this).toFlowable(strategy)
        ObjectHelper.requireNonNull(f2, "source is null")
        return RxJavaInterop.toV1Observable(f2)
    }

    /**
     * Converts an RxJava 2 Single to an RxJava 1 Single.
     */
    @JvmStatic
    fun <T> Single<T>.toV1Single(): rx.Single<T> = toV1SingleFromSource()

    /**
     * Converts an RxJava 2 Completable to an RxJava 1 Completable.
     */
    @JvmStatic
    fun Completable.toV1Completable(): rx.Completable = toV1CompletableFromSource()

    @JvmStatic
    fun htmlToSpannable(
        utils: HtmlTextUtils,
        html: String,
        onClick: ((Int) -> Unit)?
    ): SpannableStringBuilder {
        // API 24 and later take a mode flag, and FROM_HTML_MODE_LEGACY matches the behaviour of
        // the older single-argument call.
        val fromHtmlText = if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            android.text.Html.fromHtml(html, android.text.Html.FROM_HTML_MODE_LEGACY)
        } else {
            android.text.Html.fromHtml(html)
        }
        val htmlText = SpannableStringBuilder(fromHtmlText)
        // Each URLSpan found in the parsed text is passed to utils.applyLinkSpan along with its
        // position in this array.
        val urlSpans = htmlText.getSpans(0, fromHtmlText.length, URLSpan::class.java)

        for ((idx, urlSpan) in urlSpans.withIndex()) {
            utils.applyLinkSpan(htmlText, urlSpan, idx, onClick)
        }

        return htmlText
    }

    /**
     * Replaces [span] in [strBuilder] with a clickable span that reports [index] to [onClick].
     */
    @JvmStatic
    fun makeLinkClickable(
        strBuilder: SpannableStringBuilder,
        span: URLSpan,
        index: Int,
        onClick: ((Int) -> Unit)?
    ) {
        // The range and flags are read before the URLSpan is removed, because a removed span no
        // longer has a start or end in the builder.
        val start = strBuilder.getSpanStart(span)
        val end = strBuilder.getSpanEnd(span)
        val flags = strBuilder.getSpanFlags(span)
        // The new span covers the same text with the same flags. A click passes the span's index
        // to onClick, and does nothing when onClick is null.
        strBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClick?.invoke(index)
            }
        }, start, end, flags)
        strBuilder.removeSpan(span)
    }

    /**
     * Builds the error to report. A null t becomes a NullPointerException, and any throwable
     * outside the listed RxJava and argument or state types is wrapped in UndeliverableException.
     * The error goes to errorHandler when one is set; if there is none, or the handler throws, it
     * is printed and passed to the current thread's uncaught-exception handler.
     */
    @JvmStatic
    fun reportRxError(t: Throwable?) {
        val error = t ?: NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.")
        val handler = errorHandler
        val ueHandelrThrowable: Throwable
        if(t != null && (t !is io.reactivex.exceptions.OnErrorNotImplementedException
                    && t !is MissingBackpressureException
                    && t !is IllegalStateException && t !is NullPointerException
                    && t !is IllegalArgumentException && t !is io.reactivex.exceptions.CompositeException)) {
            ueHandelrThrowable = UndeliverableException(error)
        } else {
            ueHandelrThrowable = error
        }
        if(handler!=null) {
            try {
                handler.accept(ueHandelrThrowable)
                return
            } catch (e2:Throwable) {
                e2.printStackTrace()
                val currentThread = Thread.currentThread()
                currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, e2)
            }
        }
        ueHandelrThrowable.printStackTrace()
        val currentThread = Thread.currentThread()
        currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, ueHandelrThrowable)
    }

    /**
     * A null source throws NullPointerException with "source is null" before delegating;
     * toV2SingleFromV1 checks the same way.
     */
    @JvmStatic
    fun <T> toV2ObservableFromV1(source: rx.Observable<T>): Observable<T> {
        ObjectHelper.requireNonNull(source, "source is null")
        return RxJavaInterop.toV2Observable(source)
    }

    @JvmStatic
    fun <T> toV2SingleFromV1(source: rx.Single<T>): Single<T> {
        ObjectHelper.requireNonNull(source, "source is null")
        return RxJavaInterop.toV2Single(source)
    }

    /**
     * Converts an RxJava 2 SingleSource to an RxJava 1 Single.
     */
    @JvmStatic
    fun <T> SingleSource<T>.toV1SingleFromSource(): rx.Single<T> {
        ObjectHelper.requireNonNull(this, "source is null")
        return RxJavaInterop.toV1Single(this)
    }

    /**
     * Builds an immutable one-entry map from first to second.
     */
    @JvmStatic
    fun <K, V> Pair<K, V>.toSingletonMap(): Map<K, V> =
        Collections.singletonMap(first, second)

    /**
     * Converts an RxJava 2 CompletableSource to an RxJava 1 Completable.
     */
    @JvmStatic
    fun CompletableSource.toV1CompletableFromSource() : rx.Completable {
        ObjectHelper.requireNonNull(this, "source is null")
        return RxJavaInterop.toV1Completable(this)
    }

    /**
     * Converts an RxJava 1 Completable to an RxJava 2 Completable.
     */
    @JvmStatic
    fun rx.Completable.toV2Completable(): Completable {
        ObjectHelper.requireNonNull(this, "source is null")
        return RxJavaInterop.toV2Completable(this)
    }

    @JvmStatic
    fun <T, R> zipSingles(singles: Array<rx.Single<out T>>, zipper: FuncN<out R>): rx.Single<R> {
        return SingleOperatorZip.zip(singles, zipper)
    }

    @JvmStatic
    fun <T> wrapSubscriber(subscriber: rx.Subscriber<in T>): rx.Subscriber<T> {
        return Subscribers.wrap(subscriber)
    }

    /**
     * Adds n and returns the value from before the add. A sum that overflows wraps negative and is
     * clamped to Long.MAX_VALUE. The compare-and-set loop retries whenever another thread changed
     * the value between the read and the write.
     */
    @JvmStatic
    fun getAndAddCapped(
        al: AtomicLong,
        n: Long
    ): Long {
        while (true) {
            val current = al.get()
            var next = current + n
            if (next < 0L) {
                next = Long.MAX_VALUE
            }
            if (al.compareAndSet(current, next)) {
                return current
            }
        }
    }

    /**
     * Returns the previous value, like getAndAddCapped. A counter already at Long.MAX_VALUE is
     * left there and returned without a write, and saturatedAdd clamps any overflow.
     */
    @JvmStatic
    fun getAndAddRequest(al: AtomicLong, n: Long): Long {
        while (true) {
            val current = al.get()
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE
            }
            if (al.compareAndSet(current, saturatedAdd(current, n))) {
                return current
            }
        }
    }

    /**
     * Returns an empty read-only list.
     */
    @JvmStatic
    fun <T> emptyListGeneric(): List<T> = emptyList()

    /**
     * Subtracts n and returns the new value, leaving Long.MAX_VALUE unchanged. A result below zero
     * is reported through reportRxError and stored as 0; e.g. current 3 and n 5 reports -2 and
     * stores 0.
     */
    @JvmStatic
    fun produceCapped(al: AtomicLong, n: Long): Long {
        while (true) {
            val current = al.get()
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE
            }
            var update = current - n
            if (update < 0) {
                reportRxError(IllegalStateException("More produced than requested: $update"))
                update = 0L
            }
            if (al.compareAndSet(current, update)) {
                return update
            }
        }
    }

    /**
     * Same as produceCapped, except that a negative result throws IllegalStateException and leaves
     * the counter unchanged.
     */
    @JvmStatic
    fun producedOrThrow(al: AtomicLong, n: Long): Long {
        while (true) {
            val current = al.get()
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE
            }
            val update = current - n
            if (update < 0L) {
                throw IllegalStateException("More produced than requested: $update")
            }
            if (al.compareAndSet(current, update)) {
                return update
            }
        }
    }

    /**
     * A transform takes priority. Otherwise CharSequence and Char values are appended directly,
     * and anything else through toString. A null element matches CharSequence?, and Appendable
     * writes it as "null".
     */
    @JvmStatic
    fun <T> appendElement(appendable: Appendable, element: T, transform: ((T) -> CharSequence)?) {
        when {
            transform != null -> appendable.append(transform(element))
            element is CharSequence? -> appendable.append(element)
            element is Char -> appendable.append(element)
            else -> appendable.append(element.toString())
        }
    }

    /**
     * Any negative sum becomes Long.MAX_VALUE, including one that comes from negative inputs; e.g.
     * Long.MAX_VALUE + 1 wraps negative and is clamped.
     */
    @JvmStatic
    fun saturatedAdd(a: Long, b: Long): Long {
        val result = a + b
        return if (result < 0) Long.MAX_VALUE else result
    }

    /**
     * Returns a sequence containing the results of applying [transform] to each element of [sequence].
     */
    @JvmStatic
    fun <T, R> mapSequence(sequence: Sequence<T>, transform: (T) -> R): Sequence<R> {
        // Lazy: transform runs only while the result is iterated, once per element on each
        // iteration.
        return sequence.map(transform)
    }

    /**
     * Nothing is copied; each iteration of the result iterates the sequence again.
     */
    @JvmStatic
    fun <T> sequenceAsIterable(sequence: Sequence<T>): Iterable<T> = sequence.asIterable()

    /**
     * Only a Collection knows its size without iterating, so any other iterable gets default.
     */
    @JvmStatic
    fun <T> collectionSizeOrDefault(iterable: Iterable<T>, default: Int): Int =
        if (iterable is Collection<*>) iterable.size else default

    /**
     * Returns the internal failure value that a Result holds for exception, typed as Any.
     */
    @JvmStatic
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    fun failureOf(exception: Throwable): Any = createFailure(exception)

    /**
     * Fatal throwables escape through rethrowRxFatal. Anything else goes to child.onError with
     * value attached as the last cause, so the item being processed appears in the cause chain.
     */
    @JvmStatic
    fun emitError(
        t: Throwable,
        child: rx.Observer<*>,
        value: Any?
    ) {
        rethrowRxFatal(t)
        child.onError(OnErrorThrowable.addValueAsLastCause(t, value))
    }

    /**
     * Returns a new array that is one element longer; the input array is not changed.
     */
    @JvmStatic
    fun <T> plusElement(array: Array<T>, element: T): Array<T> {
        val index = array.size
        val result = Arrays.copyOf(array, index + 1)
        result[index] = element
        return result
    }

    /**
     * Mask bit 2 replaces fromIndex with 0, and bit 4 replaces toIndex with the array size, so a
     * defaulted bound fills from the start or up to the end.
     */
    @JvmStatic
    fun fillArray(array: Array<Any?>, element: Any?, fromIndex: Int, toIndex: Int, mask: Int) {
        var from = fromIndex
        var to = toIndex
        if ((mask and 2) != 0) {
            from = 0
        }
        if ((mask and 4) != 0) {
            to = array.size
        }
        Arrays.fill(array, from, to, element)
    }

    /**
     * Each mask bit replaces one parameter with a default: 1 gives separator ", ", 2 gives prefix
     * "", 4 gives postfix "", 8 gives limit -1 (no limit), 0x10 gives truncated "...", and 0x20
     * gives no transform. A parameter whose bit is clear must be non-null, or !! throws.
     */
    @JvmStatic
    fun joinSequenceToString(
        sequence: Sequence<*>,
        separator: CharSequence?,
        prefix: CharSequence?,
        postfix: CharSequence?,
        limit: Int,
        truncated: CharSequence?,
        transform: ((Any?) -> CharSequence)?,
        mask: Int
    ): String {
        val sep = if ((mask and 1) != 0) ", " else separator!!
        val pre = if ((mask and 2) != 0) "" else prefix!!
        val post = if ((mask and 4) != 0) "" else postfix!!
        val lim = if ((mask and 8) != 0) -1 else limit
        val trunc = if ((mask and 0x10) != 0) "..." else truncated!!
        val mapper = if ((mask and 0x20) != 0) null else transform
        val builder = StringBuilder()
        builder.append(pre)
        var count = 0
        for (element in sequence) {
            // The separator is appended before the limit check, so the truncation marker follows a
            // separator; e.g. 1, 2, 3 with limit 2 and the other defaults gives "1, 2, ...".
            if (++count > 1) {
                builder.append(sep)
            }
            if (lim >= 0 && count > lim) {
                break
            }
            appendElement(builder, element, mapper)
        }
        // count exceeds lim only when an element beyond the limit exists, so an input of exactly
        // lim elements is not marked as truncated.
        if (lim >= 0 && count > lim) {
            builder.append(trunc)
        }
        builder.append(post)
        return builder.toString()
    }

    /**
     * Throws NoSuchElementException for an empty array and IllegalArgumentException for more than
     * one element.
     */
    @JvmStatic
    fun singleChar(chars: CharArray): Char {
        if (chars.isEmpty()) {
            throw NoSuchElementException("Array is empty.")
        }
        if (chars.size != 1) {
            throw IllegalArgumentException("Array has more than one element.")
        }
        return chars[0]
    }

    @JvmStatic
    fun coerceAtLeastZero(value: Int): Int = if (value < 0) 0 else value

    /**
     * Empty and one-element lists are replaced by compact forms; a longer list is returned as the
     * same instance, not copied.
     */
    @JvmStatic
    fun <T> optimizeReadOnlyList(list: List<T>): List<T> = when (list.size) {
        0 -> emptyList()
        1 -> singletonListOf(list[0])
        else -> list
    }

    @JvmStatic
    fun <T> singletonListOf(element: T): List<T> = Collections.singletonList(element)

    /**
     * A null or empty list does nothing. Several errors are thrown together as a
     * CompositeException. A single error is rethrown as it is when it is unchecked, and wrapped in
     * RuntimeException when it is checked.
     */
    @JvmStatic
    fun throwIfAny(errors: List<Throwable>?) {
        if (errors != null && !errors.isEmpty()) {
            if (errors.size != 1) {
                throw CompositeException(errors)
            }
            val e = errors[0]
            if (e is RuntimeException) {
                throw e
            }
            if (e is Error) {
                throw e
            }
            throw RuntimeException(e)
        }
    }

    /**
     * The float is widened to double first, so Math.round returns a Long. NaN is rejected because
     * Math.round would turn it into 0.
     */
    @JvmStatic
    fun roundToLongValue(value: Float): Long {
        val d = value.toDouble()
        if (d.isNaN()) {
            throw IllegalArgumentException("Cannot round NaN value.")
        }
        return Math.round(d)
    }

    /**
     * Math.round on a Float clamps values beyond Int's range to Int.MIN_VALUE or Int.MAX_VALUE;
     * NaN is rejected up front.
     */
    @JvmStatic
    fun roundToIntValue(value: Float): Int {
        if (value.isNaN()) {
            throw IllegalArgumentException("Cannot round NaN value.")
        }
        return Math.round(value)
    }

    /**
     * Errors and RuntimeExceptions are rethrown as they are, and checked exceptions are wrapped in
     * RuntimeException, so callers need not declare them; applyChecked and applyBiOrThrow behave
     * the same way.
     */
    @JvmStatic
    fun <T, R> applyOrThrow(function: Function<in T, out R>, value: T): R {
        try {
            return function.apply(value)
        } catch (e: Throwable) {
            throw ExceptionHelper.wrapOrThrow(e)
        }
    }

    @JvmStatic
    fun <T, R> applyChecked(function: Function<in T, out R>, value: T): R {
        try {
            return function.apply(value)
        } catch (e: Throwable) {
            throw ExceptionHelper.wrapOrThrow(e)
        }
    }

    @JvmStatic
    fun <T, U, R> applyBiOrThrow(function: BiFunction<in T, in U, out R>, first: T, second: U): R {
        try {
            return function.apply(first, second)
        } catch (e: Throwable) {
            throw ExceptionHelper.wrapOrThrow(e)
        }
    }

    @JvmStatic
    fun callScheduler(callable: Callable<Scheduler>): Scheduler {
        try {
            val scheduler = callable.call()
            // The null check sits inside the try, so the NullPointerException for a null result
            // passes through wrapOrThrow and is thrown unchanged.
            ObjectHelper.requireNonNull(scheduler, "Scheduler Callable result can't be null")
            return scheduler
        } catch (e: Throwable) {
            throw ExceptionHelper.wrapOrThrow(e)
        }
    }

    @JvmStatic
    fun applySchedulerHook(
        function: Function<in Callable<Scheduler>, out Scheduler>,
        callable: Callable<Scheduler>
    ): Scheduler {
        // The hook builds the scheduler from callable, and a null result is rejected with the same
        // message as in callScheduler.
        val scheduler = applyOrThrow(function, callable)
        ObjectHelper.requireNonNull(scheduler, "Scheduler Callable result can't be null")
        return scheduler
    }

    @JvmStatic
    fun applyScheduleHook(runnable: Runnable): Runnable {
        // The runnable is checked before the hook is looked up, so a null is rejected even when no
        // hook is set.
        ObjectHelper.requireNonNull(runnable, "run is null")
        val hook = scheduleHandler ?: return runnable
        return applyOrThrow(hook, runnable)
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> applyMaybeHook(maybe: Maybe<T>): Maybe<T> {
        // Each applyXHook reads its field once into a local, so a concurrent reset can't turn it
        // null between the check and the call.
        val hook = maybeAssemblyHandler
        return if (hook != null) applyOrThrow(hook, maybe) as Maybe<T> else maybe
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> applyFlowableHook(flowable: Flowable<T>): Flowable<T> {
        val hook = flowableAssemblyHandler
        return if (hook != null) applyOrThrow(hook, flowable) as Flowable<T> else flowable
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> applyObservableHook(observable: Observable<T>): Observable<T> {
        val hook = observableAssemblyHandler
        return if (hook != null) applyOrThrow(hook, observable) as Observable<T> else observable
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> applySingleHook(single: Single<T>): Single<T> {
        val hook = singleAssemblyHandler
        return if (hook != null) applyOrThrow(hook, single) as Single<T> else single
    }

    @JvmStatic
    fun applyCompletableHook(completable: Completable): Completable {
        val hook = completableAssemblyHandler
        return if (hook != null) applyOrThrow(hook, completable) else completable
    }

    /**
     * The returned Disposable runs an empty action on dispose and still reports isDisposed.
     */
    @JvmStatic
    fun emptyDisposable(): Disposable {
        val run = Functions.EMPTY_RUNNABLE
        ObjectHelper.requireNonNull(run, "run is null")
        return Disposables.fromRunnable(run)
    }

    @JvmStatic
    fun <T> requireNonNullWithMessage(value: T?, message: String): T {
        if (value == null) {
            throw NullPointerException(message)
        }
        return value
    }

    /**
     * The message names the type by its canonical name; the value itself is not returned.
     */
    @JvmStatic
    fun <T> checkIsSet(value: T?, type: Class<T>) {
        if (value == null) {
            throw IllegalStateException("${type.canonicalName} must be set")
        }
    }

    @JvmStatic
    fun <T> sortWithComparator(list: MutableList<T>, comparator: Comparator<in T>) {
        // Skips the sort for zero or one element, as sortComparable does.
        if (list.size > 1) {
            Collections.sort(list, comparator)
        }
    }

    /**
     * A Collection is added with one addAll call. Any other iterable is added element by element,
     * and true is returned if any add changed the collection.
     */
    @JvmStatic
    fun <T> addAllElements(collection: MutableCollection<in T>, elements: Iterable<T>): Boolean {
        if (elements is Collection<*>) {
            @Suppress("UNCHECKED_CAST")
            return collection.addAll(elements as Collection<T>)
        }
        var result = false
        for (item in elements) {
            if (collection.add(item)) {
                result = true
            }
        }
        return result
    }

    @JvmStatic
    fun <T> addAllFromArray(collection: MutableCollection<in T>, elements: Array<out T>): Boolean {
        // The array is wrapped as a list view, not copied, before addAll.
        return collection.addAll(arrayAsList(elements))
    }

    /**
     * Returns the continuation wrapped by its context's interceptor, or the continuation itself
     * when there is none.
     */
    @JvmStatic
    fun <T> interceptedContinuation(continuation: Continuation<T>): Continuation<T> = continuation.intercepted()

    /**
     * With no cause, an exception from close propagates. With a cause, it is attached to cause as
     * a suppressed exception, so the original failure stays the one the caller sees.
     */
    @JvmStatic
    fun closeFinally(closeable: Closeable?, cause: Throwable?) {
        if (closeable != null) {
            if (cause == null) {
                closeable.close()
            } else {
                try {
                    closeable.close()
                } catch (closeException: Throwable) {
                    cause.addSuppressed(closeException)
                }
            }
        }
    }

    /**
     * Same as closeFinally, but returns right after a plain close.
     */
    @JvmStatic
    fun closeFinallyWithPlatform(closeable: Closeable?, cause: Throwable?) {
        if (closeable != null) {
            if (cause == null) {
                closeable.close()
                return
            }
            try {
                closeable.close()
            } catch (closeException: Throwable) {
                cause.addSuppressed(closeException)
            }
        }
    }

    /**
     * Reads a tree element from [reader]; an empty input yields the null element.
     */
    @JvmStatic
    @Throws(JsonParseException::class)
    fun parseTree(reader: JsonReader): JsonElement {
        // isEmpty stays true only when peek itself hit the end of input, so an empty document
        // yields JsonNull. An EOF after a successful peek means truncated JSON and becomes
        // JsonSyntaxException.
        var isEmpty = true
        try {
            reader.peek()
            isEmpty = false
            return TypeAdapters.JSON_ELEMENT.read(reader)
        } catch (e: EOFException) {
            if (!isEmpty) {
                throw JsonSyntaxException(e)
            }
            return JsonNull.INSTANCE
        } catch (e: MalformedJsonException) {
            throw JsonSyntaxException(e)
        } catch (e: IOException) {
            throw JsonIOException(e)
        } catch (e: NumberFormatException) {
            throw JsonSyntaxException(e)
        }
    }

    @JvmStatic
    fun requestPath(url: HttpUrl): String {
        val path = url.encodedPath
        val query = url.encodedQuery
        // Joins the encoded path and query; e.g. path "/a/b" with query "x=1" gives "/a/b?x=1",
        // and with no query only the path is returned.
        return if (query != null) "$path?$query" else path
    }

    @JvmStatic
    fun nextIntInRange(random: Random, range: IntRange): Int {
        if (range.isEmpty()) {
            throw IllegalArgumentException("Cannot get random in empty range: $range")
        }
        // Random.nextInt(from, until) excludes until, so last + 1 is passed. When last is
        // Int.MAX_VALUE that would overflow, so the range is shifted down by one and the result
        // back up; e.g. 5..Int.MAX_VALUE draws from 4 until Int.MAX_VALUE and adds 1. The full Int
        // range uses plain nextInt().
        return if (range.last < Int.MAX_VALUE) {
            random.nextInt(range.first, range.last + 1)
        } else if (range.first > Int.MIN_VALUE) {
            random.nextInt(range.first - 1, range.last) + 1
        } else {
            random.nextInt()
        }
    }

    /**
     * Returns the first index at which [other] occurs in [text], searching up to [endIndex], or -1.
     */
    @JvmStatic
    fun indexOfSubsequence(text: CharSequence, other: CharSequence, endIndex: Int): Int {
        // The search always starts at 0. endIndex is capped at the text length and is inclusive,
        // so a match starting at the last allowed index is still found; a negative endIndex gives
        // an empty range and -1.
        val start = coerceAtLeastZero(0)
        val length = text.length
        val progression: IntProgression = IntRange(start, if (endIndex > length) length else endIndex)
        if (text is String && other is String) {
            var index = progression.first
            val last = progression.last
            val step = progression.step
            if (if (step > 0) index <= last else index >= last) {
                while (true) {
                    // regionMatches returns false when other would run past the end of text, so
                    // this path needs no separate bounds check.
                    if (other.regionMatches(0, text, index, other.length)) {
                        return index
                    }
                    if (index == last) {
                        break
                    }
                    index += step
                }
            }
        } else {
            var index = progression.first
            val last = progression.last
            val step = progression.step
            if (if (step > 0) index <= last else index >= last) {
                while (true) {
                    val otherLength = other.length
                    var matches = false
                    // A match must start at or after 0 and fit before the end of text. An empty
                    // other passes with no characters compared, so it matches at index 0.
                    if (index >= 0 && other.length - otherLength >= 0 && index <= text.length - otherLength) {
                        matches = true
                        for (i in 0 until otherLength) {
                            if (!charEquals(other[i], text[index + i], false)) {
                                matches = false
                                break
                            }
                        }
                    }
                    if (matches) {
                        return index
                    }
                    if (index == last) {
                        break
                    }
                    index += step
                }
            }
        }
        return -1
    }

    /**
     * Returns the index of the first '.' in [text], starting at [startIndex] (or 0 when bit 2 of [mask] is set).
     */
    @JvmStatic
    fun indexOfDot(text: CharSequence, startIndex: Int, mask: Int): Int {
        var start = startIndex
        if ((mask and 2) != 0) {
            start = 0
        }
        val isString = text is String
        var result: Int
        // Non-String text is scanned character by character from max(start, 0), while a String
        // uses String.indexOf. Either way, -1 means there is no '.' at or after the start,
        // including for empty text or a start past the end.
        if (!isString) {
            val chars = charArrayOf('.')
            result = -1
            if (isString) {
                if (chars.isEmpty()) {
                    throw NoSuchElementException("Array is empty.")
                }
                if (chars.size != 1) {
                    throw IllegalArgumentException("Array has more than one element.")
                }
                val c = chars[0]
                result = (text as String).indexOf(c, start)
            } else {
                var index = coerceAtLeastZero(start)
                val lastIndex = text.length - 1
                if (index <= lastIndex) {
                    while (true) {
                        val charAt = text[index]
                        var charIndex = 0
                        var found: Boolean
                        while (true) {
                            if (charIndex > 0) {
                                found = false
                                break
                            }
                            if (charEquals(chars[charIndex], charAt, false)) {
                                found = true
                                break
                            }
                            charIndex++
                        }
                        if (found) {
                            return index
                        }
                        if (index == lastIndex) {
                            return result
                        }
                        index++
                    }
                }
            }
        } else {
            result = (text as String).indexOf('.', start)
        }
        return result
    }

    @JvmStatic
    fun indexOfString(text: CharSequence, other: String): Int {
        // A String text uses String.indexOf from 0; any other CharSequence is searched over its
        // whole length through indexOfSubsequence.
        return if (text !is String) indexOfSubsequence(text, other, text.length) else text.indexOf(other, 0)
    }

    @JvmStatic
    fun containsSequence(text: CharSequence, other: CharSequence): Boolean {
        // True when other occurs anywhere in text; an empty other is always found, even in empty
        // text.
        return if (other is String) indexOfString(text, other) >= 0
        else indexOfSubsequence(text, other, text.length) >= 0
    }
}

