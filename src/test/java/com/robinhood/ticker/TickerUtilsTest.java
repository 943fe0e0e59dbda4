/*
 * Calls the static helpers on TickerUtils directly and asserts on their plain results. The helpers
 * covered are: bridging RxJava 1 and RxJava 2 streams in both directions, a null check with a
 * caller-given message, reading and parsing Retrofit error bodies, bitmap sample-size and bounds
 * decoding, HTML-to-clickable-span conversion, and an HTTP-method check. Robolectric supplies the
 * Android classes that the bitmap, preference and span helpers need.
 */
package com.robinhood.ticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pch.apps.pchsweeps.mvp.model.authentication.ValidationError;
import pch.apps.pchsweeps.ui.common.HtmlTextUtils;
import pch.apps.pchsweeps.utils.AppPrefImpl;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TickerUtilsTest {

    @Test
    public void rxStreamsCrossBetweenVersionsWithValuesAndErrors() {
        // rx.* types are RxJava 1 and io.reactivex.* types are RxJava 2; each line crosses one
        // way, or round-trips, and checks that values arrive unchanged.
        TickerUtils.toV2ObservableFromV1(rx.Observable.just(1, 2)).test().assertValues(1, 2);
        assertEquals("a", TickerUtils.toV1SingleFromSource(io.reactivex.Single.just("a")).toBlocking().value());
        // An error must cross versions as the same exception type, not wrapped in another one.
        TickerUtils.toV2SingleFromV1(rx.Single.<String>error(new IllegalStateException())).test().assertError(IllegalStateException.class);
        TickerUtils.toV2Completable(TickerUtils.toV1CompletableFromSource(io.reactivex.Completable.complete())).test().assertComplete();
        assertEquals(Integer.valueOf(3), TickerUtils.toV1Observable(io.reactivex.Observable.just(3)).toBlocking().single());
        try {
            // The helper must throw NullPointerException carrying the given message verbatim.
            TickerUtils.requireNonNullWithMessage(null, "Cannot return null from a non-@Nullable @Provides method");
            fail();
        } catch (NullPointerException e) {
            assertEquals("Cannot return null from a non-@Nullable @Provides method", e.getMessage());
        }
    }

    @Test
    public void serverErrorBodiesAreReadAndParsed() {
        // parseValidationError takes the app preferences, which are built here over Robolectric's
        // application context.
        AppPrefImpl pref = new AppPrefImpl(ApplicationProvider.getApplicationContext());
        // This is a 400 response with a JSON body; the parser must map its PSTSUP and code fields
        // to getVerifyEmailPSTSUP and getCode.
        Response<ResponseBody> invalid = Response.error(400,
                ResponseBody.create("{\"PSTSUP\":\"verify\",\"code\":\"E1\"}", MediaType.get("application/json")));
        ValidationError error = TickerUtils.parseValidationError(invalid, new Gson(), pref, "Test");
        assertEquals("verify", error.getVerifyEmailPSTSUP());
        assertEquals("E1", error.getCode());
        // With a plain-text body and no media type, readErrorBody returns the raw text.
        assertEquals("oops", TickerUtils.readErrorBody(Response.error(500, ResponseBody.create("oops", null))));
        try {
            // A body that is not JSON must surface as the Play services RuntimeExecutionException,
            // which the catch below expects, rather than escaping as a JSON parse exception.
            TickerUtils.parseValidationError(Response.error(400, ResponseBody.create("not json", null)), new Gson(), pref, "Test");
            fail("a body that isn't JSON is reported");
        } catch (RuntimeExecutionException expected) {
        }
    }

    @Test
    public void bitmapsAreSampledToTheRequestedSize() {
        // Sampling 2000×1000 down to 500×250 is a factor of 4 on each side, so the sample size is
        // 4. A 400×200 image is already below the target, so it is not sampled (1).
        assertEquals(4, TickerUtils.calculateInSampleSize(2000, 1000, 500, 250));
        assertEquals(1, TickerUtils.calculateInSampleSize(400, 200, 500, 250));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 40×20 PNG is encoded so that decodeBounds can read the width from its header into
        // the BitmapFactory.Options outWidth.
        Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        assertEquals(40, TickerUtils.decodeBounds(png.toByteArray()).outWidth);
    }

    @Test
    public void htmlLinksReportTheirIndexWhenClicked() {
        List<Integer> clicked = new ArrayList<>();
        // The callback is a Kotlin function type, so the lambda must return Unit.INSTANCE; the
        // HtmlTextUtils instance overrides nothing.
        SpannableStringBuilder text = TickerUtils.htmlToSpannable(new HtmlTextUtils() { },
                "Read the <a href=\"r\">rules</a> and <a href=\"f\">facts</a>", index -> {
                    clicked.add(index);
                    return Unit.INSTANCE;
                });
        // Two anchors give two spans. Clicking the span over "facts", the second link, must report
        // index 1, so indices are zero-based in document order.
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        for (ClickableSpan span : spans) {
            if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().equals("facts")) {
                span.onClick(new android.view.View(ApplicationProvider.getApplicationContext()));
            }
        }
        assertEquals(java.util.Collections.singletonList(1), clicked);
        // DELETE must be accepted as a method that can carry a request body.
        assertTrue(TickerUtils.allowsRequestBody("DELETE"));
    }
}
