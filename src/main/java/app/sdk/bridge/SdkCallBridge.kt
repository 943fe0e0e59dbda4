/*
 * Gathers static helpers that build strings, log, configure animators and layout params, route
 * RxJava 1 and 2 streams to the main thread, and call into third-party libraries. The library
 * calls all go through the tracked* wrappers at the end. Each wrapper checks one library key with
 * DexBridge.isSDKEnabled. When that key is off, the wrapper returns a fallback (null, 0, nothing,
 * or DexBridge.generateEmptyObject for its descriptor) and never reads its arguments. The
 * higher-level helpers chain these wrappers, so with a library off, a chain such as getOctetsAt or
 * addSquare passes fallbacks from step to step instead of running the real calls. The string and
 * animation helpers use only the JDK and Android, and they run the same whether or not any library
 * is enabled.
 */
package app.sdk.bridge

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable
import android.os.RemoteException
import android.util.Log
import android.util.Property
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView
import com.adcolony.sdk.ViewGroupUtilsApi18
import com.adcolony.sdk.ac
import com.adcolony.sdk.j
import com.applovin.impl.sdk.b.d
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.internal.ads.zzayu
import com.google.android.gms.internal.ads.zzbsu
import com.google.android.gms.internal.ads.zzdxm
import com.google.android.gms.internal.ads.zzgc
import com.google.android.gms.internal.ads.zzge
import com.ironsource.mediationsdk.AbstractAdapter
import com.millennialmedia.MMLog
import com.robinhood.ticker.TickerUtils
import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.io.IOException
import java.io.PrintStream
import java.util.Date
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

import org.json.JSONObject
import org.spongycastle.asn1.ASN1Encodable
import org.spongycastle.asn1.ASN1EncodableVector
import org.spongycastle.asn1.ASN1ObjectIdentifier
import org.spongycastle.asn1.ASN1OctetString
import org.spongycastle.asn1.ASN1Sequence
import org.spongycastle.asn1.ASN1TaggedObject
import org.spongycastle.asn1.DERSequence
import org.spongycastle.asn1.DERTaggedObject
import org.spongycastle.jcajce.provider.config.ConfigurableProvider
import org.spongycastle.math.ec.ECFieldElement
import org.spongycastle.pqc.crypto.xmss.DefaultXMSSMTOid
import org.spongycastle.util.Arrays
import org.xmlpull.v1.XmlPullParser

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.mvp.model.app_load.Screen
import pch.apps.pchsweeps.mvp.model.app_load.ScreenContent
import pch.apps.pchsweeps.mvp.presenter.base.RX1PresenterImpl
import pch.apps.pchsweeps.utils.SmartSubscribeNextConsumer

import rx.Observable
import rx.Scheduler
import rx.Subscription
import rx.functions.Action1
import rx.functions.Func1

import timber.log.Timber

/**
 * Shared helpers for string building, animations and third-party SDK calls.
 * Every SDK call goes through a SafeDK wrapper that logs it, skips it while
 * that SDK is disabled and measures its time.
 */
@Suppress("unused", "UNUSED_PARAMETER")
object SdkCallBridge {

    /**
     * Writes prefix, the separator char, then suffix with nothing between them. StringBuilder
     * writes a null string as the four letters "null", so ("a", '=', null) leaves "a=null" in the
     * builder. Nothing is returned; the caller reads the builder.
     */
    @JvmStatic
    fun appendCharSeparated(builder: StringBuilder, prefix: String?, separator: Char, suffix: String?) {
        builder.append(prefix)
        builder.append(separator)
        builder.append(suffix)
    }

    /**
     * Appends the runtime class's binary name, where a nested class shows as Outer$Inner. It then
     * returns the whole builder text, including anything that was already in it.
     */
    @JvmStatic
    fun appendClassName(subject: Any, builder: StringBuilder): String {
        builder.append(subject.javaClass.name)
        return builder.toString()
    }

    /**
     * The append order follows the code, not the parameter names: the Int, then the string, then
     * the enum's declared name, then the char. For 3, ":", an entry named RED and ';' the builder
     * gains "3:RED;". Enum.name ignores any toString override.
     */
    @JvmStatic
    fun appendEnumEntry(
        builder: StringBuilder,
        prefix: Int,
        suffix: String?,
        enumEntry: Enum<*>,
        separator: Char,
    ): String {
        builder.append(prefix)
        builder.append(suffix)
        builder.append(enumEntry.name)
        builder.append(separator)
        return builder.toString()
    }

    /**
     * throwable.message is nullable, so an exception created without a message appends "null".
     */
    @JvmStatic
    fun appendExceptionMessage(throwable: Exception, appendable: StringBuilder): String {
        appendable.append(throwable.message)
        return appendable.toString()
    }

    /**
     * Throwable.toString starts with the exception's class name and adds ": " plus the message
     * only when a message exists. The builder therefore always names the type, unlike
     * appendExceptionMessage.
     */
    @JvmStatic
    fun appendExceptionString(throwable: Exception, builder: StringBuilder): String {
        builder.append(throwable.toString())
        return builder.toString()
    }

    /**
     * Appends the four strings in order and returns the full builder text. The builder keeps the
     * new text, so a later append continues after it.
     */
    @JvmStatic
    fun appendFour(builder: StringBuilder, prefix1: String?, prefix2: String?, prefix3: String?, prefix4: String?): String {
        builder.append(prefix1)
        builder.append(prefix2)
        builder.append(prefix3)
        builder.append(prefix4)
        return builder.toString()
    }

    /**
     * Produces an Object.toString-style tag: class name, separator, hex identity hash, suffix.
     * identityHashCode ignores any hashCode override, and a null hashSource gives 0, which is
     * written as "0". A hash of 255 becomes "ff", in lowercase with no padding.
     */
    @JvmStatic
    fun appendIdentity(
        type: Class<*>,
        stringBuilder: StringBuilder,
        separator: Char,
        hashSource: Any?,
        suffix: String?,
    ) {
        stringBuilder.append(type.name)
        stringBuilder.append(separator)
        stringBuilder.append(Integer.toHexString(System.identityHashCode(hashSource)))
        stringBuilder.append(suffix)
    }

    /**
     * Writes the Int in decimal and then the string, so an empty builder with (42, "ms") returns
     * "42ms".
     */
    @JvmStatic
    fun appendIntAndString(builder: StringBuilder, prefix: Int, suffix: String?): String {
        builder.append(prefix)
        builder.append(suffix)
        return builder.toString()
    }

    /**
     * Works like appendExceptionMessage but takes only an IOException; a missing message still
     * appends "null".
     */
    @JvmStatic
    fun appendIoMessage(
        throwable: IOException,
        stringBuilder: StringBuilder,
    ): String {
        stringBuilder.append(throwable.message)
        return stringBuilder.toString()
    }

    /**
     * A null source appends "null", followed by the single char.
     */
    @JvmStatic
    fun appendObjectChar(builder: StringBuilder, source: Any?, suffix: Char): String {
        builder.append(source)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun appendObjectText(builder: StringBuilder, subject: Any?, separator: String?): String {
        builder.append(subject)
        builder.append(separator)
        return builder.toString()
    }

    /**
     * subject is non-null, so a null passed from Java is rejected by Kotlin's parameter check
     * before anything is appended. Use appendObjectText when the value may be null.
     */
    @JvmStatic
    fun appendObjectString(subject: Any, builder: StringBuilder, suffix: String?): String {
        builder.append(subject.toString())
        builder.append(suffix)
        return builder.toString()
    }

    /**
     * Appends the parser's own description of its current position before suffix, which is useful
     * for locating a parse error in the input.
     */
    @JvmStatic
    fun appendParserPosition(parser: XmlPullParser, builder: StringBuilder, suffix: String?): String {
        builder.append(parser.positionDescription)
        builder.append(suffix)
        return builder.toString()
    }

    /**
     * The name comes from trackedGetProviderName. While "com.supersonicads" is disabled, the
     * appended value is the generated empty String object and the adapter is never read.
     */
    @JvmStatic
    fun appendProviderName(provider: AbstractAdapter?, builder: StringBuilder, suffix: String?): String {
        builder.append(trackedGetProviderName(provider))
        builder.append(suffix)
        return builder.toString()
    }

    /**
     * The size comes from trackedSequenceSize, which returns 0 while "org.spongycastle" is
     * disabled. The text then reads the same as for an empty sequence.
     */
    @JvmStatic
    fun appendSequenceSize(sequence: ASN1Sequence?, builder: StringBuilder): String {
        builder.append(trackedSequenceSize(sequence))
        return builder.toString()
    }

    /**
     * The tag number falls back to 0 while "org.spongycastle" is disabled, so the text can't tell
     * that case apart from a real tag 0.
     */
    @JvmStatic
    fun appendTagNumber(taggedObject: ASN1TaggedObject?, builder: StringBuilder): String {
        builder.append(trackedGetTagNo(taggedObject))
        return builder.toString()
    }

    @JvmStatic
    fun appendThree(builder: StringBuilder, prefix1: String?, prefix2: String?, prefix3: String?): String {
        builder.append(prefix1)
        builder.append(prefix2)
        builder.append(prefix3)
        return builder.toString()
    }

    @JvmStatic
    fun appendTwo(appendable: StringBuilder, prefix1: String?, prefix2: String?): String {
        appendable.append(prefix1)
        appendable.append(prefix2)
        return appendable.toString()
    }

    /**
     * Appends the view's own toString() output; no other state of the RecyclerView is read.
     */
    @JvmStatic
    fun appendViewState(source: RecyclerView, builder: StringBuilder): String {
        builder.append(source)
        return builder.toString()
    }

    /**
     * Appends "true" or "false", then suffix.
     */
    @JvmStatic
    fun appendBoolean(builder: StringBuilder, source: Boolean, suffix: String?): String {
        builder.append(source)
        builder.append(suffix)
        return builder.toString()
    }

    /**
     * Registers algorithmType as the key and className as the value, unless the library is
     * disabled. It then returns a new empty builder so the caller can build the next key.
     */
    @JvmStatic
    fun addAlgorithmEntry(provider: ConfigurableProvider?, algorithmType: String?, className: String?): StringBuilder {
        trackedAddAlgorithm(provider, algorithmType, className)
        return StringBuilder()
    }

    /**
     * The Boolean becomes the explicit flag of the DERTaggedObject, and the tagged object is added
     * to result. While "org.spongycastle" is disabled, both wrapped steps return early and result
     * is left unchanged.
     */
    @JvmStatic
    fun appendTagged(add: Boolean, tagNo: Int, obj: ASN1Encodable?, result: ASN1EncodableVector?) {
        trackedVectorAdd(result, trackedNewDerTaggedObject(add, tagNo, obj))
    }

    /**
     * Runs four steps: take the element at index, turn it into an octet string, read its octets,
     * then copy them with Arrays.clone. While the library is disabled, each step yields its
     * fallback, so the final value is the generated "[B" object. While enabled, an index outside
     * the sequence fails in getObjectAt.
     */
    @JvmStatic
    fun getOctetsAt(seq: ASN1Sequence?, index: Int): ByteArray? {
        return trackedArraysClone(trackedGetOctets(trackedOctetStringOf(trackedGetObjectAt(seq, index))))
    }

    /**
     * Returns the builder without converting it, so the caller can keep appending. ("id=", 7, ";")
     * holds "id=7;".
     */
    @JvmStatic
    fun buildWithInt(prefix: String?, value: Int, suffix: String?): StringBuilder {
        return StringBuilder().append(prefix).append(value).append(suffix)
    }

    @JvmStatic
    fun buildWithObject(prefix: String?, value: Any?, suffix: String?): StringBuilder {
        return StringBuilder().append(prefix).append(value).append(suffix)
    }

    /**
     * prefix is non-null here, unlike the concat helpers below. ("n=", -5) gives "n=-5".
     */
    @JvmStatic
    fun joinInt(prefix: String, value: Int): String {
        return StringBuilder(prefix).append(value).toString()
    }

    /**
     * Long version of joinInt, so values beyond the Int range print in full; 2147483648L stays as
     * written.
     */
    @JvmStatic
    fun joinLong(prefix: String, value: Long): String {
        return StringBuilder(prefix).append(value).toString()
    }

    @JvmStatic
    fun joinStrings(prefix: String, suffix: String?): String {
        return StringBuilder(prefix).append(suffix).toString()
    }

    /**
     * capacity only sizes the first buffer; longer content still grows it. A negative capacity
     * throws NegativeArraySizeException before anything is appended.
     */
    @JvmStatic
    fun buildFour(capacity: Int, first: String?, second: String?, third: String?, fourth: String?): StringBuilder {
        return StringBuilder(capacity).append(first).append(second).append(third).append(fourth)
    }

    @JvmStatic
    fun buildThree(first: String?, middle: String?, last: String?): StringBuilder {
        return StringBuilder().append(first).append(middle).append(last)
    }

    @JvmStatic
    fun buildTwo(first: String?, second: String?): StringBuilder {
        return StringBuilder().append(first).append(second)
    }

    /**
     * Kotlin's String?.plus turns a null prefix into "null", so (null, 5) gives "null5".
     */
    @JvmStatic
    fun concatInt(prefix: String?, value: Int): String {
        return prefix + value
    }

    @JvmStatic
    fun concatLong(prefix: String?, value: Long): String {
        return prefix + value
    }

    /**
     * Follows the same capacity rule as buildFour but returns the finished String rather than the
     * builder.
     */
    @JvmStatic
    fun joinCapacity(capacity: Int, prefix: String?, value: Int): String {
        return StringBuilder(capacity).append(prefix).append(value).toString()
    }

    /**
     * The parts are appended in parameter order, so (16, "w=", 3, ",h=", 4) gives "w=3,h=4".
     */
    @JvmStatic
    fun joinCapacityInts(capacity: Int, prefix: String?, first: Int, middle: String?, second: Int): String {
        return StringBuilder(capacity).append(prefix).append(first).append(middle).append(second).toString()
    }

    /**
     * Same capacity rule; (0, "a", null) still works and gives "anull", because the buffer grows.
     */
    @JvmStatic
    fun joinCapacityTwo(capacity: Int, first: String?, second: String?): String {
        return StringBuilder(capacity).append(first).append(second).toString()
    }

    @JvmStatic
    fun joinCapacityThree(capacity: Int, first: String?, second: String?, third: String?): String {
        return StringBuilder(capacity).append(first).append(second).append(third).toString()
    }

    @JvmStatic
    fun joinCapacityFour(capacity: Int, first: String?, second: String?, third: String?, fourth: String?): String {
        return StringBuilder(capacity).append(first).append(second).append(third).append(fourth).toString()
    }

    /**
     * The builder plus subject forms the key and algorithmClassName is the value. A new builder
     * seeded with nextPrefix is returned for the next key. A builder holding "Alg." with subject
     * "X" registers the key "Alg.X", and the passed builder keeps that text.
     */
    @JvmStatic
    fun addAlgorithmWithSuffix(
        builder: StringBuilder,
        subject: Any?,
        provider: ConfigurableProvider?,
        algorithmClassName: String?,
        nextPrefix: String?,
    ): StringBuilder {
        builder.append(subject)
        trackedAddAlgorithm(provider, builder.toString(), algorithmClassName)
        return StringBuilder().append(nextPrefix)
    }

    /**
     * Registers the same key and value as addAlgorithmWithSuffix, but the returned builder starts
     * empty.
     */
    @JvmStatic
    fun registerAlgorithm(builder: StringBuilder, subject: Any?, configurableProvider: ConfigurableProvider?, algorithmClassName: String?): StringBuilder {
        builder.append(subject)
        trackedAddAlgorithm(configurableProvider, builder.toString(), algorithmClassName)
        return StringBuilder()
    }

    /**
     * first + second becomes the value, and key fills the key slot, which is the reverse of
     * registerAlgorithm. A new empty builder is returned for the next entry.
     */
    @JvmStatic
    fun registerAlgorithmFromParts(
        builder: StringBuilder,
        first: String?,
        second: String?,
        provider: ConfigurableProvider?,
        key: String?,
    ): StringBuilder {
        builder.append(first)
        builder.append(second)
        trackedAddAlgorithm(provider, key, builder.toString())
        return StringBuilder()
    }

    /**
     * Appends the same four strings as appendFour but returns nothing, so the result lives only in
     * builder.
     */
    @JvmStatic
    fun appendFourParts(builder: StringBuilder, prefix1: String?, suffix1: String?, suffix2: String?, suffix3: String?) {
        builder.append(prefix1)
        builder.append(suffix1)
        builder.append(suffix2)
        builder.append(suffix3)
    }

    /**
     * Void counterpart of appendThree; the caller reads builder afterwards.
     */
    @JvmStatic
    fun appendThreeParts(builder: StringBuilder, prefix1: String?, prefix2: String?, prefix3: String?) {
        builder.append(prefix1)
        builder.append(prefix2)
        builder.append(prefix3)
    }

    /**
     * key goes in the key slot of addAlgorithm. The built text (first + second) goes in the value
     * slot.
     */
    @JvmStatic
    fun addAlgorithmFromParts(builder: StringBuilder, first: String?, second: String?, provider: ConfigurableProvider?, key: String?) {
        builder.append(first)
        builder.append(second)
        trackedAddAlgorithm(provider, key, builder.toString())
    }

    /**
     * The builder plus subject is the key, as in registerAlgorithm, but no new builder is
     * returned.
     */
    @JvmStatic
    fun addAlgorithmFromBuilder(builder: StringBuilder, subject: Any?, configurableProvider: ConfigurableProvider?, algorithmClassName: String?) {
        builder.append(subject)
        trackedAddAlgorithm(configurableProvider, builder.toString(), algorithmClassName)
    }

    /**
     * suffix is appended before the logging check. The builder therefore holds it even while
     * "com.millennialmedia" is disabled and no log line is written.
     */
    @JvmStatic
    fun logBuilder(builder: StringBuilder, suffix: String?, tag: String?) {
        builder.append(suffix)
        trackedMmLogDebug(tag, builder.toString())
    }

    /**
     * The message is prefix + middle + suffix, with null parts written as "null". tag goes first
     * in the wrapped logger call.
     */
    @JvmStatic
    fun logMessageParts(prefix: String?, middle: String?, suffix: String?, tag: String?) {
        trackedMmLogDebug(tag, prefix + middle + suffix)
    }

    /**
     * tag comes last and the other two form the message. This is the reverse of the argument
     * order of the call below.
     */
    @JvmStatic
    fun logVerbose(prefix: String?, suffix: String?, tag: String?) {
        trackedExoPlayerLog(tag, prefix + suffix)
    }

    /**
     * The Int is joined in decimal, so ("count=", 3, tag) logs "count=3".
     */
    @JvmStatic
    fun logIntMessage(prefix: String?, value: Int, tag: String?) {
        trackedMmLogDebug(tag, prefix + value)
    }

    /**
     * Calls android.util.Log.v directly, with no library check, so this line is written whatever
     * DexBridge reports.
     */
    @JvmStatic
    fun logConcat(prefix: String?, value: Any?, tag: String?) {
        Log.v(tag, prefix + value)
    }

    @JvmStatic
    fun concatObject(prefix: String?, value: Any?): String {
        return prefix + value
    }

    /**
     * value goes through its toString, or becomes "null", so ("a", 1, "b") gives "a1b".
     */
    @JvmStatic
    fun concatObjectSuffix(prefix: String?, value: Any?, suffix: String?): String {
        return prefix + value + suffix
    }

    /**
     * ("w", 3, "px") gives "w3px"; a null prefix or suffix shows as "null".
     */
    @JvmStatic
    fun concatIntSuffix(prefix: String?, value: Int, suffix: String?): String {
        return prefix + value + suffix
    }

    @JvmStatic
    fun concatStrings(prefix: String?, suffix: String?): String {
        return prefix + suffix
    }

    @JvmStatic
    fun concatThree(first: String?, second: String?, third: String?): String {
        return first + second + third
    }

    @JvmStatic
    fun concatFour(first: String?, second: String?, third: String?, fourth: String?): String {
        return first + second + third + fourth
    }

    /**
     * The three parts are joined before a direct Log.d call with no enable check.
     */
    @JvmStatic
    fun logDebugConcat(first: String?, second: String?, third: String?, tag: String?) {
        Log.d(tag, first + second + third)
    }

    @JvmStatic
    fun newBuilder(text: String?): StringBuilder {
        return StringBuilder().append(text)
    }

    /**
     * Computes element² + first + second in the field of element. Square is taken first, then the
     * two additions in that order. While the SDK is disabled the result is null.
     */
    @JvmStatic
    fun addSquare(element: ECFieldElement?, first: ECFieldElement?, second: ECFieldElement?): ECFieldElement? {
        return trackedFieldAdd(trackedFieldAdd(trackedFieldSquare(element), first), second)
    }

    /**
     * Appends elements, wrapped as a DER sequence, to target. It then returns a fresh empty
     * vector for the caller to fill next. While the SDK is disabled nothing is appended and null
     * is returned.
     */
    @JvmStatic
    fun appendSequence(elements: ASN1EncodableVector?, target: ASN1EncodableVector?): ASN1EncodableVector? {
        trackedVectorAdd(target, trackedNewDerSequence(elements))
        return trackedNewVector()
    }

    /**
     * The element goes into target, but the returned sequence is built from elements. It includes
     * the element only when both vectors are the same.
     */
    @JvmStatic
    fun buildSequence(target: ASN1EncodableVector?, element: ASN1Encodable?, elements: ASN1EncodableVector?): DERSequence? {
        trackedVectorAdd(target, element)
        return trackedNewDerSequence(elements)
    }

    /**
     * Parses id into an object identifier, then intern() returns the pooled instance for that
     * identifier when one exists. While the library is disabled, the constructor step returns null
     * and the intern step returns the generated fallback. While enabled, a malformed id fails in
     * the constructor.
     */
    @JvmStatic
    fun internOid(id: String?): ASN1ObjectIdentifier? {
        return trackedIntern(trackedNewObjectIdentifier(id))
    }

    /**
     * Registers two entries in order: firstKey → firstValue, then secondKey → secondValue.
     */
    @JvmStatic
    fun addAlgorithmPair(provider: ConfigurableProvider?, firstKey: String?, firstValue: String?, secondKey: String?, secondValue: String?): StringBuilder {
        trackedAddAlgorithm(provider, firstKey, firstValue)
        trackedAddAlgorithm(provider, secondKey, secondValue)
        return StringBuilder()
    }

    /**
     * OID form of addAlgorithm, which passes type, OID and class name in that order. It returns an
     * empty builder for the next entry.
     */
    @JvmStatic
    fun addAlgorithmWithOid(provider: ConfigurableProvider?, algorithmType: String?, oid: ASN1ObjectIdentifier?, className: String?): StringBuilder {
        trackedAddAlgorithmWithOid(provider, algorithmType, oid, className)
        return StringBuilder()
    }

    /**
     * map.put always runs. While "org.spongycastle" is disabled the stored value is null, so key
     * still ends up present, mapped to null.
     */
    @JvmStatic
    fun putXmssMtOid(height: Int, name: String?, map: MutableMap<Any?, Any?>, key: Any?) {
        map.put(key, trackedNewXmssMtOid(height, name))
    }

    /**
     * Returns a new SmartSubscribeNextConsumer built around action; no subscription happens here.
     */
    @JvmStatic
    fun <T> smartSubscribe(subject: Any?, message: String?, action: Action1<T>): SmartSubscribeNextConsumer<T> {
        return SmartSubscribeNextConsumer(action)
    }

    /**
     * onErrorComplete turns any error that func1 accepts into normal completion. The resulting
     * subscription is handed to the presenter through addSubscription. The cast is unchecked, so
     * func1 must take a Throwable and return a Boolean, or a ClassCastException surfaces when an
     * error arrives.
     */
    @JvmStatic
    fun subscribeAndAttach(completable: rx.Completable, func1: Func1<*, *>, message: String?, presenter: RX1PresenterImpl<*>) {
        @Suppress("UNCHECKED_CAST")
        val subscription: Subscription = completable.onErrorComplete(func1 as Func1<in Throwable, Boolean>).subscribe()
        presenter.addSubscription(subscription)
    }

    /**
     * Completion is delivered on the Android main thread. subscribe() gets no error consumer, so
     * an error goes to RxJavaPlugins.onError. The caller owns the returned Disposable.
     */
    @JvmStatic
    fun subscribeCompletable(completable: Completable): Disposable {
        return completable.observeOn(AndroidSchedulers.mainThread()).subscribe()
    }

    /**
     * Uses the RxJava 2 main-thread scheduler without any enable check, so downstream callbacks
     * run on the main looper.
     */
    @JvmStatic
    fun observeOnMain(single: Single<*>, message: String?): Single<*> {
        val observed: Single<*> = single.observeOn(AndroidSchedulers.mainThread())
        return observed
    }

    /**
     * RxJava 1 version. The scheduler comes from trackedRxMainThread, so it is null while
     * "rx.android" is disabled.
     */
    @JvmStatic
    fun observeOnMainRx(observable: Observable<*>, message: String?): Observable<*> {
        val observed: Observable<*> = observable.observeOn(trackedRxMainThread())
        return observed
    }

    /**
     * Takes its scheduler the same way as observeOnMainRx, for an RxJava 1 Single.
     */
    @JvmStatic
    fun observeOnMainRxSingle(single: rx.Single<*>, message: String?): rx.Single<*> {
        val observed: rx.Single<*> = single.observeOn(trackedRxMainThread())
        return observed
    }

    /**
     * RxJava 1 toSingle needs exactly one emission: an empty source signals
     * NoSuchElementException, and more than one signals IllegalArgumentException. The Single is
     * then passed to TickerUtils.toV2SingleFromV1, whose result is returned as an RxJava 2 Single.
     */
    @JvmStatic
    fun loadAppData(appDataServiceImpl: AppDataService, firstFlag: Boolean, secondFlag: Boolean, message: String?): Single<*> {
        val single: rx.Single<AppLoadManager> = appDataServiceImpl.loadAppLoadManager(firstFlag, secondFlag).toSingle()
        return TickerUtils.toV2SingleFromV1(single)
    }

    /**
     * Returns result whether or not the log call ran. Logging is skipped while "timber.log" is
     * disabled.
     */
    @JvmStatic
    fun logAndWrap(tree: Timber.Tree?, message: String?, args: Array<out Any?>, result: Boolean): Single<Boolean> {
        trackedTimberLog(tree, message, args)
        return Single.just(result)
    }

    /**
     * addRule(int) is the anchor-less form, for rules that refer to the parent. width and height
     * may be pixel sizes or the MATCH_PARENT and WRAP_CONTENT constants.
     */
    @JvmStatic
    fun createRuleParams(width: Int, height: Int, rule: Int): RelativeLayout.LayoutParams {
        val layoutParams = RelativeLayout.LayoutParams(width, height)
        layoutParams.addRule(rule)
        return layoutParams
    }

    /**
     * The timeout is converted to milliseconds first, so (SECONDS, 5) passes 5000L, boxed as a
     * Long. The result is null while "com.applovin" is disabled.
     */
    @JvmStatic
    fun buildTimedEvent(timeUnit: TimeUnit, timeout: Long, key: String?): d? = trackedAppLovinSetting(key, timeUnit.toMillis(timeout))

    /**
     * The builder keeps the appended message; Log.d runs with no enable check.
     */
    @JvmStatic
    fun logAppend(builder: StringBuilder, message: Any?, tag: String?) {
        builder.append(message)
        Log.d(tag, builder.toString())
    }

    /**
     * Returns the binding, not trackedVerify's result. While "com.google.ads" is disabled, the
     * binding is null, trackedVerify receives null, and null is returned.
     */
    @JvmStatic
    fun createAndRegister(listener: Any?, executor: Executor?, message: String?): zzbsu<*>? {
        val binding = trackedNewExecutorBinding(listener, executor)
        trackedVerify(binding, message)
        return binding
    }

    /**
     * The parcel must be positioned at a strong binder. It is recycled right after the read, so
     * the caller must not touch it again.
     */
    @JvmStatic
    fun readWrapper(parcel: Parcel): IObjectWrapper? {
        val wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder())
        parcel.recycle()
        return wrapper
    }

    @JvmStatic
    @Throws(RemoteException::class)
    fun sendInterface(proxy: zzgc?, binder: IInterface?, code: Int) {
        // The steps run in order: obtain the parcel with the interface token, write the argument,
        // then transact with code. While the ads SDK is disabled, each step returns its
        // fallback without touching the proxy.
        val p = trackedObtainParcel(proxy)
        trackedWriteInterface(p, binder)
        trackedTransact(proxy, code, p)
    }

    /**
     * Uses the same obtain, write and transact order as sendInterface, with a Parcelable as the
     * argument. All three steps share the "com.google.ads" key, so they either all run or all fall
     * back.
     */
    @JvmStatic
    @Throws(RemoteException::class)
    fun sendParcelable(proxy: zzgc?, parcelable: Parcelable?, code: Int) {
        val p = trackedObtainParcel(proxy)
        trackedWriteParcelable(p, parcelable)
        trackedTransact(proxy, code, p)
    }

    /**
     * The first ViewGroupUtilsApi18.a call runs without any check. The later send is skipped while
     * "com.jirbo.adcolony" is disabled, because the controller wrapper returns null and the send
     * wrapper returns early.
     */
    @JvmStatic
    fun sendAdColonyEvent(target: JSONObject?, key: String?, value: String?, message: JSONObject?) {
        ViewGroupUtilsApi18.a(target, key, value)
        trackedAdColonyMessage(trackedAdColonyController(ViewGroupUtilsApi18.a()), message)
    }

    /**
     * Prints prefix + value and a line terminator; null parts print as "null".
     */
    @JvmStatic
    fun printConcat(prefix: String?, value: Any?, stream: PrintStream) {
        stream.println(prefix + value)
    }

    /**
     * Logs through trackedAdsLog and then returns a new RemoteException for the caller to throw.
     * That exception carries neither message nor cause.
     */
    @JvmStatic
    fun logRemoteError(message: String?, cause: Throwable?): RemoteException {
        trackedAdsLog(message, cause)
        return RemoteException()
    }

    /**
     * Reads screen._content._items directly; the list itself may be null.
     */
    @JvmStatic
    fun getScreenItems(screen: Screen, message: String?): ArrayList<*>? {
        val content: ScreenContent = screen._content
        return content._items
    }

    /**
     * Returns a mutable HashMap with one entry; HashMap accepts a null key or value.
     */
    @JvmStatic
    fun singletonMap(key: Any?, value: Any?): HashMap<Any?, Any?> {
        val hashMap = HashMap<Any?, Any?>()
        hashMap.put(key, value)
        return hashMap
    }

    /**
     * offset counts back from the end, so offset 1 is the last element. With size 4 and offset 2,
     * index 2 is read. An offset of 0, or one above the size, throws IndexOutOfBoundsException.
     */
    @JvmStatic
    fun elementFromEnd(list: List<*>, offset: Int): Any? {
        return list[list.size - offset]
    }

    /**
     * The delay is in milliseconds and runs before any child of the set starts; the set is not
     * started here.
     */
    @JvmStatic
    fun createDelayedSet(solutionSeeds: Long): AnimatorSet {
        val animatorSet = AnimatorSet()
        animatorSet.setStartDelay(solutionSeeds)
        return animatorSet
    }

    /**
     * first and second start together once animator has ended. This only records the order; the
     * set still has to be started.
     */
    @JvmStatic
    fun playTogether(set: AnimatorSet, first: Animator, second: Animator, animator: Animator) {
        set.play(first).with(second).after(animator)
    }

    /**
     * Returns wall-clock milliseconds since the epoch, the same value as System.currentTimeMillis;
     * it jumps if the device clock changes.
     */
    @JvmStatic
    fun currentTime(): Long {
        return Date().time
    }

    /**
     * (0.75, 0.5, 4, 1) gives 0.25 * 4 + 1 = 2.0.
     */
    @JvmStatic
    fun mapRange(autoRatio: Float, target: Float, start: Float, end: Float): Float {
        return (autoRatio - target) * start + end
    }

    /**
     * The multiply happens before the integer division, which truncates toward zero: (3, 10, 4, 1)
     * gives 30 / 4 = 7, plus 1 = 8. A yMax of 0 throws ArithmeticException, and the product can
     * overflow an Int.
     */
    @JvmStatic
    fun scaleDivide(xMax: Int, viewportWidth: Int, yMax: Int, dataSize: Int): Int {
        return xMax * viewportWidth / yMax + dataSize
    }

    /**
     * "ab".hashCode() is 97 * 31 + 98 = 3105, so ("ab", 1, 2) gives 6212. Int arithmetic wraps on
     * overflow.
     */
    @JvmStatic
    fun hashScaled(length: String, start: Int, end: Int): Int {
        return (length.hashCode() + start) * end
    }

    /**
     * (2, 3, 4, 5) gives 2 * 3 + 4 + 5 = 15.
     */
    @JvmStatic
    fun linearCombine(start: Long, end: Long, colOne: Long, colTwo: Long): Long {
        return start * end + colOne + colTwo
    }

    /**
     * A null maxLength counts as "null", which has length 4. (1234, 2) gives 4 + 2 = 6.
     */
    @JvmStatic
    fun stringLengthOffset(maxLength: Any?, beatsPerBar: Int): Int {
        return maxLength.toString().length + beatsPerBar
    }

    @JvmStatic
    fun sumOfFour(cell: Int, maxBeat: Int, removeRange: Int, width: Int): Int {
        return cell + maxBeat + removeRange + width
    }

    /**
     * values are the float keyframes; a single value animates from the property's current value to
     * it. The duration is in milliseconds, and the animator is returned unstarted.
     */
    @JvmStatic
    fun <T> animateFloat(target: T, property: Property<T, Float>, values: FloatArray, message: String?, duration: Long): ObjectAnimator {
        val objectAnimator: ObjectAnimator = ObjectAnimator.ofFloat(target, property, *values)
        objectAnimator.setDuration(duration)
        return objectAnimator
    }

    /**
     * Duration and start delay are both in milliseconds; the caller starts the animator.
     */
    @JvmStatic
    fun animateValues(target: Any?, values: Array<out PropertyValuesHolder>, duration: Long, startDelay: Long): ObjectAnimator {
        val objectAnimator = ObjectAnimator.ofPropertyValuesHolder(target, *values)
        objectAnimator.setDuration(duration)
        objectAnimator.setStartDelay(startDelay)
        return objectAnimator
    }

    /**
     * Same as animateValues but with no start delay.
     */
    @JvmStatic
    fun animateValuesNamed(target: Any?, values: Array<out PropertyValuesHolder>, message: String?, duration: Long): ObjectAnimator {
        val objectAnimator: ObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(target, *values)
        objectAnimator.setDuration(duration)
        return objectAnimator
    }

    /**
     * While enabled, vector must be non-null, because !! throws NullPointerException. While
     * disabled, the element is silently dropped.
     */
    @JvmStatic
    fun trackedVectorAdd(vector: ASN1EncodableVector?, element: ASN1Encodable?) {
        Logger.d("SpongyCastle|SafeDK: Call> Lorg/spongycastle/asn1/ASN1EncodableVector;->add(Lorg/spongycastle/asn1/ASN1Encodable;)V")
        if (!DexBridge.isSDKEnabled("org.spongycastle")) {
            return
        }
        val instance = StartTimeStats.getInstance()
        instance.startMeasure("org.spongycastle",
            "Lorg/spongycastle/asn1/ASN1EncodableVector;->add(Lorg/spongycastle/asn1/ASN1Encodable;)V")
        vector!!.add(element)
        instance.stopMeasure("Lorg/spongycastle/asn1/ASN1EncodableVector;->add(Lorg/spongycastle/asn1/ASN1Encodable;)V")
    }

    /**
     * Returns null while disabled, which is why appendSequence returns null in that case.
     */
    @JvmStatic
    fun trackedNewVector(): ASN1EncodableVector? {
        Logger.d("SpongyCastle|SafeDK: Call> Lorg/spongycastle/asn1/ASN1EncodableVector;-><init>()V")
        if (!DexBridge.isSDKEnabled("org.spongycastle")) {
            return null
        }
        val instance = StartTimeStats.getInstance()
        instance.startMeasure("org.spongycastle", "Lorg/spongycastle/asn1/ASN1EncodableVector;-><init>()V")
        val vector = ASN1EncodableVector()
        instance.stopMeasure("Lorg/spongycastle/asn1/ASN1EncodableVector;-><init>()V")
        return vector
    }

    @JvmStatic
    fun trackedNewObjectIdentifier(id: String?): ASN1ObjectIdentifier? {
        Logger.d("SpongyCastle|SafeDK: Call> Lorg/spongycastle/asn1/ASN1ObjectIdentifier;-><init>(Ljava/lang/String;)V")
        if (!DexBridge.isSDKEnabled("org.spongycastle")) {
            return null
        }
        val instance = StartTimeStats.getInstance()
        instance.startMeasure("org.spongycastle",
            "Lorg/spongycastle/asn1/ASN1ObjectIdentifier;-><init>(Ljava/lang/String;)V")
        val identifier = ASN1ObjectIdentifier(id)
        instance.stopMeasure("Lorg/spongycastle/asn1/ASN1ObjectIdentifier;-><init>(Ljava/lang/String;)V")
        return identifier
    }

    /**
     * The disabled path returns whatever DexBridge.generateEmptyObject gives for the descriptor,
     * unlike the constructor wrapper above, which returns null.
     */
    @JvmStatic
    fun trackedIntern(oid: ASN1ObjectIdentifier?): ASN1ObjectIdentifier? {
        Logger.d("SpongyCastle|SafeDK: Call> Lorg/spongycastle/asn1/ASN1ObjectIdentifier;->intern()Lorg/spongycastle/asn1/ASN1ObjectIdentifier;")
        if (!DexBridge.isSDKEnabled("org.spongycastle")) {
            return DexBridge.generateEmptyObject("Lorg/spongycastle/asn1/ASN1ObjectIdentifier;") as ASN1ObjectIdentifier?
        }
        val instance = StartTimeStats.getInstance()
        instance.startMeasure("org.spongycastle",
            "Lorg/spongycastle/asn1/ASN1ObjectIdentifier;->intern()Lorg/spongycastle/asn1/ASN1ObjectIdentifier;")
        val identifier = oid!!.intern()
        instance.stopMeasure("Lorg/spongycastle/asn1/ASN1ObjectIdentifier;->intern()Lorg/spongycastle/asn1/ASN1ObjectIdentifier;")
        return identifier
    }

    /**
     * getInstance takes the raw value. While enabled, an object that is not an octet string makes
     * it throw IllegalArgumentException.
     */
    @JvmStatic
    fun trackedOctetStringOf(value: Any?): ASN1OctetString? {
        Logger.d("SpongyCastle|SafeDK: Call> Lorg/spongycastle/asn1/ASN1OctetString;->getInstance(Ljava/lang/Object;)Lorg/spongycastle/asn1/ASN1OctetString;")
        if (!DexBridge.isSDKEnabled("org.spongycastle")) {
            return DexBridge.generateEmptyObject("Lorg/spongycastle/asn1/ASN1OctetString;") as ASN1OctetString?
        }
        val instance = StartTimeStats.getInstance()
        instance.startMeasure("org.spongycastle",
            "Lorg/spongycastle/asn1/ASN1OctetString;->getInstance(Ljava/lang/Object;)Lorg/spongycastle/asn1/ASN1OctetString;")
        val octetString = ASN1OctetString.getInstance(value)
        instance.stopMeasure("Lorg/spongycastle/asn1/ASN1OctetString;->getInstance(Ljava/lang/Object;)Lorg/spongycastle/asn1/ASN1OctetString;")
        return octetString
    }

    /**
     * Falls back to the generated "[B" object. getOctetsAt passes this result on to
     * trackedArraysClone.
     */
    @JvmStatic
    fun trackedGetOctets(octetString: ASN1OctetString?): ByteArray? {
        Logger.d("SpongyCastle|SafeDK: Call> Lorg/spongycastle/asn1/ASN1OctetString;->getOctets()[B")
        if (!DexBridge.isSDKEnabled("org.spongycastle")) {
            return DexBridge.generateEmptyObject("[B") as ByteArray?
        }
        val instance = StartTimeStats.getInstance()
        instance.startMeasure("org.spongycastle", "Lorg/spongycastle/asn1/ASN1OctetString;->getOctets()[B")
        val octets = octetString!!.octets
        instance.stopMeasure("Lorg/spongycastle/asn1/ASN1OctetString;->getOctets()[B")
        return octets
    }

    /**
     * Returns null while disabled; trackedOctetStringOf then falls back on its own, since it
     * shares the same key.
     */
    @JvmStatic
    fun trackedGetObjectAt(sequence: ASN1Sequence?, index: Int): ASN1Encodable? {
        Logger.d("SpongyCastle|SafeDK: Call> Lorg/spongycastle/asn1/ASN1Sequence;->getObjectAt(I)Lorg/spongycastle/asn1/ASN1Encodable;")
        if (!DexBridge.isSDKEnabled("org.spongycastle")) {
            return null
        }
        val instance = StartTimeStats.getInstance()
        instance.startMeasure("org.spongycastle",
            "Lorg/spongycastle/asn1/ASN1Sequence;->getObjectAt(I)Lorg/spongycastle/asn1/ASN1Encodable;")
        val objectAt = sequence!!.getObjectAt(index)
        instance.stopMeasure("Lorg/spongycastle/asn1/ASN1Sequence;->getObjectAt(I)Lorg/spongycastle/asn1/ASN1Encodable;")
        return objectAt
    }

    /**
     * The 0 fallback can't be told apart from a real empty sequence, so a loop bounded by this
     * size does no work while the library is disabled.
     */
    @JvmStatic
    fun trackedSequenceSize(sequence: ASN1Sequence?): Int {
        Logger.d("SpongyCastle|SafeDK: Call> Lorg/spongycastle/asn1/ASN1Sequence;->size()I")
        if (!DexBridge.isSDKEnabled("org.spongycastle")) {
            return 0
        }
        val instance = StartTimeStats.getInstance()
        instance.startMeasure("org.spongycastle", "Lorg/spongycastle/asn1/ASN1Sequence;->size()I")
        val size = sequence!!.size()
        instance.stopMeasure("Lorg/spongycastle/asn1/ASN1Sequence;->size()I")
        return size
    }

    @JvmStatic
    fun trackedGetTagNo(taggedObject: ASN1TaggedObject?): Int {
        Logger.d("SpongyCastle|SafeDK: Call> Lorg/spongycastle/asn1/ASN1TaggedObject;->getTagNo()I")
        if (!DexBridge.isSDKEnabled("org.spongycastle")) {
            return 0
        }
        val instance = StartTimeStats.getInstance()
        instance.startMeasure("org.spongycastle", "Lorg/spongycastle/asn1/ASN1TaggedObject;->getTagNo()I")
        val tagNo = taggedObject!!.tagNo
        instance.stopMeasure("Lorg/spongycastle/asn1/ASN1TaggedObject;->getTagNo()I")
        return tagNo
    }

    /**
     * The enable check uses the key "com.supersonicads", not the prefix written to the log.
     */
    @JvmStatic
    fun trackedGetProviderName(adapter: AbstractAdapter?): String? {
        Logger.d("ironSource|SafeDK: Call> Lcom/ironsource/mediationsdk/AbstractAdapter;->getProviderName()Ljava/lang/String;")
        if (!DexBridge.isSDKEnabled("com.supersonicads")) {
            return DexBridge.generateEmptyObject("Ljava/lang/String;") as String?
        }
        val instance = StartTimeStats.getInstance()
        instance.startMeasure("com.supersonicads",
            "Lcom/ironsource/mediationsdk/AbstractAdapter;->getProviderName()Ljava/lang/String;")
        val providerName = adapter!!.providerName
        instance.stopMeasure("Lcom/ironsource/mediationsdk/AbstractAdapter;->getProviderName()Ljava/lang/String;")
        return providerName
    }

    /**
     * Calls RxJava 1 AndroidSchedulers.mainThread(), not the RxJava 2 scheduler that observeOnMain
     * uses.
     */
    @JvmStatic
    fun trackedRxMainThread(): Scheduler? {
        Logger.d("RxAndroid|SafeDK: Call> Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;")
        if (!DexBridge.isSDKEnabled("rx.android")) {
            return null
        }
        val instance = StartTimeStats.getInstance()
        instance.startMeasure("rx.android", "Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;")
        val scheduler = rx.android.schedulers.AndroidSchedulers.mainThread()
        instance.stopMeasure("Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;")
        return scheduler
    }

    @JvmStatic
    fun trackedArraysClone(data: ByteArray?): ByteArray? {
        Logger.d("SpongyCastle|SafeDK: Call> Lorg/spongycastle/util/Arrays;->clone([B)[B")
        if (!DexBridge.isSDKEnabled("org.spongycastle")) {
            return DexBridge.generateEmptyObject("[B") as ByteArray?
        }
        val instance = StartTimeStats.getInstance()
        instance.startMeasure("org.spongycastle", "Lorg/spongycastle/util/Arrays;->clone([B)[B")
        val copy = Arrays.clone(data)
        instance.stopMeasure("Lorg/spongycastle/util/Arrays;->clone([B)[B")
        return copy
    }

    /**
     * key and value are passed in the order given. Every register helper above ends up here, so a
     * disabled library skips all of their registrations.
     */
    @JvmStatic
    fun trackedAddAlgorithm(provider: ConfigurableProvider?, key: String?, value: String?) {
        Logger.d("SpongyCastle|SafeDK: Call> Lorg/spongycastle/jcajce/provider/config/ConfigurableProvider;->addAlgorithm(Ljava/lang/String;Ljava/lang/String;)V")
        if (!DexBridge.isSDKEnabled("org.spongycastle")) {
            return
        }
        val instance = StartTimeStats.getInstance()
        instance.startMeasure("org.spongycastle",
            "Lorg/spongycastle/jcajce/provider/config/ConfigurableProvider;->addAlgorithm(Ljava/lang/String;Ljava/lang/String;)V")
        provider!!.addAlgorithm(key, value)
        instance.stopMeasure("Lorg/spongycastle/jcajce/provider/config/ConfigurableProvider;->addAlgorithm(Ljava/lang/String;Ljava/lang/String;)V")
    }

    @JvmStatic
    fun trackedAddAlgorithmWithOid(provider: ConfigurableProvider?, type: String?, oid: ASN1ObjectIdentifier?, className: String?) {
        Logger.d("SpongyCastle|SafeDK: Call> Lorg/spongycastle/jcajce/provider/config/ConfigurableProvider;->addAlgorithm(Ljava/lang/String;Lorg/spongycastle/asn1/ASN1ObjectIdentifier;Ljava/lang/String;)V")
        if (!DexBridge.isSDKEnabled("org.spongycastle")) {
            return
        }
        val instance = StartTimeStats.getInstance()
        instance.startMeasure("org.spongycastle",
            "Lorg/spongycastle/jcajce/provider/config/ConfigurableProvider;->addAlgorithm(Ljava/lang/String;Lorg/spongycastle/asn1/ASN1ObjectIdentifier;Ljava/lang/String;)V")
        provider!!.addAlgorithm(type, oid, className)
        instance.stopMeasure("Lorg/spongycastle/jcajce/provider/config/ConfigurableProvider;->addAlgorithm(Ljava/lang/String;Lorg/spongycastle/asn1/ASN1ObjectIdentifier;Ljava/lang/String;)V")
    }

    @JvmStatic
    fun trackedNewDerSequence(vector: ASN1EncodableVector?): DERSequence? {
        Logger.d("SpongyCastle|SafeDK: Call> Lorg/spongycastle/asn1/DERSequence;-><init>(Lorg/spongycastle/asn1/ASN1EncodableVector;)V")
        if (!DexBridge.isSDKEnabled("org.spongycastle")) {
            return null
        }
        val instance = StartTimeStats.getInstance()
        instance.startMeasure("org.spongycastle",
            "Lorg/spongycastle/asn1/DERSequence;-><init>(Lorg/spongycastle/asn1/ASN1EncodableVector;)V")
        val sequence = DERSequence(vector)
        instance.stopMeasure("Lorg/spongycastle/asn1/DERSequence;-><init>(Lorg/spongycastle/asn1/ASN1EncodableVector;)V")
        return sequence
    }

    /**
     * The explicit flag comes first, then the tag number, then the wrapped object, in the same
     * order that appendTagged receives them.
     */
    @JvmStatic
    fun trackedNewDerTaggedObject(explicit: Boolean, tagNo: Int, obj: ASN1Encodable?): DERTaggedObject? {
        Logger.d("SpongyCastle|SafeDK: Call> Lorg/spongycastle/asn1/DERTaggedObject;-><init>(ZILorg/spongycastle/asn1/ASN1Encodable;)V")
        if (!DexBridge.isSDKEnabled("org.spongycastle")) {
            return null
        }
        val instance = StartTimeStats.getInstance()
        instance.startMeasure("org.spongycastle",
            "Lorg/spongycastle/asn1/DERTaggedObject;-><init>(ZILorg/spongycastle/asn1/ASN1Encodable;)V")
        val taggedObject = DERTaggedObject(explicit, tagNo, obj)
        instance.stopMeasure("Lorg/spongycastle/asn1/DERTaggedObject;-><init>(ZILorg/spongycastle/asn1/ASN1Encodable;)V")
        return taggedObject
    }

    /**
     * Finds the (int, String) constructor through reflection and sets it accessible, so it can be
     * called whatever its visibility. A failure inside the constructor arrives wrapped in an
     * InvocationTargetException.
     */
    @JvmStatic
    fun trackedNewXmssMtOid(height: Int, name: String?): DefaultXMSSMTOid? {
        Logger.d("SpongyCastle|SafeDK: Call> Lorg/spongycastle/pqc/crypto/xmss/DefaultXMSSMTOid;-><init>(ILjava/lang/String;)V")
        if (!DexBridge.isSDKEnabled("org.spongycastle")) {
            return null
        }
        val instance = StartTimeStats.getInstance()
        instance.startMeasure("org.spongycastle",
            "Lorg/spongycastle/pqc/crypto/xmss/DefaultXMSSMTOid;-><init>(ILjava/lang/String;)V")
        val oid = DefaultXMSSMTOid::class.java.getDeclaredConstructor(Int::class.java, String::class.java)
            .apply { isAccessible = true }.newInstance(height, name)
        instance.stopMeasure("Lorg/spongycastle/pqc/crypto/xmss/DefaultXMSSMTOid;-><init>(ILjava/lang/String;)V")
        return oid
    }

    /**
     * Returns null while disabled. addSquare then passes that null into the next add, which also
     * returns null without dereferencing it.
     */
    @JvmStatic
    fun trackedFieldAdd(element: ECFieldElement?, other: ECFieldElement?): ECFieldElement? {
        Logger.d("SpongyCastle|SafeDK: Call> Lorg/spongycastle/math/ec/ECFieldElement;->add(Lorg/spongycastle/math/ec/ECFieldElement;)Lorg/spongycastle/math/ec/ECFieldElement;")
        if (!DexBridge.isSDKEnabled("org.spongycastle")) {
            return null
        }
        val instance = StartTimeStats.getInstance()
        instance.startMeasure("org.spongycastle",
            "Lorg/spongycastle/math/ec/ECFieldElement;->add(Lorg/spongycastle/math/ec/ECFieldElement;)Lorg/spongycastle/math/ec/ECFieldElement;")
        val sum = element!!.add(other)
        instance.stopMeasure("Lorg/spongycastle/math/ec/ECFieldElement;->add(Lorg/spongycastle/math/ec/ECFieldElement;)Lorg/spongycastle/math/ec/ECFieldElement;")
        return sum
    }

    @JvmStatic
    fun trackedFieldSquare(element: ECFieldElement?): ECFieldElement? {
        Logger.d("SpongyCastle|SafeDK: Call> Lorg/spongycastle/math/ec/ECFieldElement;->square()Lorg/spongycastle/math/ec/ECFieldElement;")
        if (!DexBridge.isSDKEnabled("org.spongycastle")) {
            return null
        }
        val instance = StartTimeStats.getInstance()
        instance.startMeasure("org.spongycastle",
            "Lorg/spongycastle/math/ec/ECFieldElement;->square()Lorg/spongycastle/math/ec/ECFieldElement;")
        val square = element!!.square()
        instance.stopMeasure("Lorg/spongycastle/math/ec/ECFieldElement;->square()Lorg/spongycastle/math/ec/ECFieldElement;")
        return square
    }

    /**
     * The key "com.google.android.exoplayer" gates the call; tag and message are passed through
     * unchanged.
     */
    @JvmStatic
    fun trackedExoPlayerLog(tag: String?, message: String?) {
        Logger.d("ExoPlayer|SafeDK: Call> Lcom/google/android/exoplayer2/util/Log;->c(Ljava/lang/String;Ljava/lang/String;)V")
        if (!DexBridge.isSDKEnabled("com.google.android.exoplayer")) {
            return
        }
        val instance = StartTimeStats.getInstance()
        instance.startMeasure("com.google.android.exoplayer",
            "Lcom/google/android/exoplayer2/util/Log;->c(Ljava/lang/String;Ljava/lang/String;)V")
        com.google.android.exoplayer2.util.Log.c(tag, message)
        instance.stopMeasure("Lcom/google/android/exoplayer2/util/Log;->c(Ljava/lang/String;Ljava/lang/String;)V")
    }

    /**
     * MMLog.d takes the tag first. The helpers above build the message and pass it second.
     */
    @JvmStatic
    fun trackedMmLogDebug(tag: String?, message: String?) {
        Logger.d("MillennialMedia|SafeDK: Call> Lcom/millennialmedia/MMLog;->d(Ljava/lang/String;Ljava/lang/String;)V")
        if (!DexBridge.isSDKEnabled("com.millennialmedia")) {
            return
        }
        val instance = StartTimeStats.getInstance()
        instance.startMeasure("com.millennialmedia",
            "Lcom/millennialmedia/MMLog;->d(Ljava/lang/String;Ljava/lang/String;)V")
        MMLog.d(tag, message)
        instance.stopMeasure("Lcom/millennialmedia/MMLog;->d(Ljava/lang/String;Ljava/lang/String;)V")
    }

    /**
     * args are spread as varargs into tree.d. While "timber.log" is enabled, tree must be
     * non-null.
     */
    @JvmStatic
    fun trackedTimberLog(tree: Timber.Tree?, message: String?, args: Array<out Any?>) {
        Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber\$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V")
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return
        }
        val instance = StartTimeStats.getInstance()
        instance.startMeasure("timber.log", "Ltimber/log/Timber\$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V")
        tree!!.d(message, *args)
        instance.stopMeasure("Ltimber/log/Timber\$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V")
    }

    /**
     * Returns early while "com.jirbo.adcolony" is disabled; otherwise it passes message to
     * target.a unchanged.
     */
    @JvmStatic
    fun trackedAdColonyMessage(target: ac?, message: JSONObject?) {
        Logger.d("AdColony|SafeDK: Call> Lcom/adcolony/sdk/ac;->a(Lorg/json/JSONObject;)V")
        if (!DexBridge.isSDKEnabled("com.jirbo.adcolony")) {
            return
        }
        val instance = StartTimeStats.getInstance()
        instance.startMeasure("com.jirbo.adcolony", "Lcom/adcolony/sdk/ac;->a(Lorg/json/JSONObject;)V")
        target!!.a(message)
        instance.stopMeasure("Lcom/adcolony/sdk/ac;->a(Lorg/json/JSONObject;)V")
    }

    /**
     * Returns null while "com.applovin" is disabled; otherwise it returns d.a's result for the key
     * and value.
     */
    @JvmStatic
    fun trackedAppLovinSetting(key: String?, value: Any?): d? {
        Logger.d("AppLovin|SafeDK: Call> Lcom/applovin/impl/sdk/b/d;->a(Ljava/lang/String;Ljava/lang/Object;)Lcom/applovin/impl/sdk/b/d;")
        if (!DexBridge.isSDKEnabled("com.applovin")) {
            return null
        }
        val instance = StartTimeStats.getInstance()
        instance.startMeasure("com.applovin",
            "Lcom/applovin/impl/sdk/b/d;->a(Ljava/lang/String;Ljava/lang/Object;)Lcom/applovin/impl/sdk/b/d;")
        val setting = d.a(key, value)
        instance.stopMeasure("Lcom/applovin/impl/sdk/b/d;->a(Ljava/lang/String;Ljava/lang/Object;)Lcom/applovin/impl/sdk/b/d;")
        return setting
    }

    @JvmStatic
    fun trackedAdColonyController(controller: j?): ac? {
        Logger.d("AdColony|SafeDK: Call> Lcom/adcolony/sdk/j;->l()Lcom/adcolony/sdk/ac;")
        if (!DexBridge.isSDKEnabled("com.jirbo.adcolony")) {
            return null
        }
        val instance = StartTimeStats.getInstance()
        instance.startMeasure("com.jirbo.adcolony", "Lcom/adcolony/sdk/j;->l()Lcom/adcolony/sdk/ac;")
        val target = controller!!.l()
        instance.stopMeasure("Lcom/adcolony/sdk/j;->l()Lcom/adcolony/sdk/ac;")
        return target
    }

    @JvmStatic
    fun trackedAdsLog(message: String?, cause: Throwable?) {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Call> Lcom/google/android/gms/internal/ads/zzayu;->zzc(Ljava/lang/String;Ljava/lang/Throwable;)V")
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            return
        }
        val instance = StartTimeStats.getInstance()
        instance.startMeasure("com.google.ads",
            "Lcom/google/android/gms/internal/ads/zzayu;->zzc(Ljava/lang/String;Ljava/lang/Throwable;)V")
        zzayu.zzc(message, cause)
        instance.stopMeasure("Lcom/google/android/gms/internal/ads/zzayu;->zzc(Ljava/lang/String;Ljava/lang/Throwable;)V")
    }

    @JvmStatic
    fun trackedNewExecutorBinding(listener: Any?, executor: Executor?): zzbsu<*>? {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Call> Lcom/google/android/gms/internal/ads/zzbsu;-><init>(Ljava/lang/Object;Ljava/util/concurrent/Executor;)V")
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            return null
        }
        val instance = StartTimeStats.getInstance()
        instance.startMeasure("com.google.ads",
            "Lcom/google/android/gms/internal/ads/zzbsu;-><init>(Ljava/lang/Object;Ljava/util/concurrent/Executor;)V")
        val binding = zzbsu(listener, executor)
        instance.stopMeasure("Lcom/google/android/gms/internal/ads/zzbsu;-><init>(Ljava/lang/Object;Ljava/util/concurrent/Executor;)V")
        return binding
    }

    /**
     * The disabled fallback is the generated Object, and createAndRegister ignores this return
     * value either way.
     */
    @JvmStatic
    fun trackedVerify(value: Any?, message: String?): Any? {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Call> Lcom/google/android/gms/internal/ads/zzdxm;->zza(Ljava/lang/Object;Ljava/lang/String;)Ljava/lang/Object;")
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            return DexBridge.generateEmptyObject("Ljava/lang/Object;")
        }
        val instance = StartTimeStats.getInstance()
        instance.startMeasure("com.google.ads",
            "Lcom/google/android/gms/internal/ads/zzdxm;->zza(Ljava/lang/Object;Ljava/lang/String;)Ljava/lang/Object;")
        val result = zzdxm.zza(value, message)
        instance.stopMeasure("Lcom/google/android/gms/internal/ads/zzdxm;->zza(Ljava/lang/Object;Ljava/lang/String;)Ljava/lang/Object;")
        return result
    }

    /**
     * While disabled, the generated Parcel fallback is returned. The write and transact wrappers
     * that follow share this key, so they skip too.
     */
    @JvmStatic
    fun trackedObtainParcel(proxy: zzgc?): Parcel? {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Call> Lcom/google/android/gms/internal/ads/zzgc;->obtainAndWriteInterfaceToken()Landroid/os/Parcel;")
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            return DexBridge.generateEmptyObject("Landroid/os/Parcel;") as Parcel?
        }
        val instance = StartTimeStats.getInstance()
        instance.startMeasure("com.google.ads",
            "Lcom/google/android/gms/internal/ads/zzgc;->obtainAndWriteInterfaceToken()Landroid/os/Parcel;")
        val parcel = proxy!!.obtainAndWriteInterfaceToken()
        instance.stopMeasure("Lcom/google/android/gms/internal/ads/zzgc;->obtainAndWriteInterfaceToken()Landroid/os/Parcel;")
        return parcel
    }

    /**
     * Declares RemoteException for Java callers. The transact runs only while "com.google.ads" is
     * enabled, and proxy must then be non-null.
     */
    @JvmStatic
    @Throws(RemoteException::class)
    fun trackedTransact(proxy: zzgc?, code: Int, parcel: Parcel?) {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Call> Lcom/google/android/gms/internal/ads/zzgc;->zza(ILandroid/os/Parcel;)V")
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            return
        }
        val instance = StartTimeStats.getInstance()
        instance.startMeasure("com.google.ads",
            "Lcom/google/android/gms/internal/ads/zzgc;->zza(ILandroid/os/Parcel;)V")
        proxy!!.zza(code, parcel)
        instance.stopMeasure("Lcom/google/android/gms/internal/ads/zzgc;->zza(ILandroid/os/Parcel;)V")
    }

    @JvmStatic
    fun trackedWriteInterface(parcel: Parcel?, binder: IInterface?) {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Call> Lcom/google/android/gms/internal/ads/zzge;->zza(Landroid/os/Parcel;Landroid/os/IInterface;)V")
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            return
        }
        val instance = StartTimeStats.getInstance()
        instance.startMeasure("com.google.ads",
            "Lcom/google/android/gms/internal/ads/zzge;->zza(Landroid/os/Parcel;Landroid/os/IInterface;)V")
        zzge.zza(parcel, binder)
        instance.stopMeasure("Lcom/google/android/gms/internal/ads/zzge;->zza(Landroid/os/Parcel;Landroid/os/IInterface;)V")
    }

    /**
     * Parcelable form of trackedWriteInterface; the same key, and the same early return when
     * disabled.
     */
    @JvmStatic
    fun trackedWriteParcelable(parcel: Parcel?, parcelable: Parcelable?) {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Call> Lcom/google/android/gms/internal/ads/zzge;->zza(Landroid/os/Parcel;Landroid/os/Parcelable;)V")
        if (!DexBridge.isSDKEnabled("com.google.ads")) {
            return
        }
        val instance = StartTimeStats.getInstance()
        instance.startMeasure("com.google.ads",
            "Lcom/google/android/gms/internal/ads/zzge;->zza(Landroid/os/Parcel;Landroid/os/Parcelable;)V")
        zzge.zza(parcel, parcelable)
        instance.stopMeasure("Lcom/google/android/gms/internal/ads/zzge;->zza(Landroid/os/Parcel;Landroid/os/Parcelable;)V")
    }
}
