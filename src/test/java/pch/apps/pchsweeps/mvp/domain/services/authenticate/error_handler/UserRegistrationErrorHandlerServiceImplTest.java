/*
 * Checks UserRegistrationErrorHandlerServiceImpl on two kinds of input: a single ValidationError
 * from a refused request, and a ValidationResponses bundle of field and address validation. The
 * DAO is a dynamic proxy backed by a one-element array, so tests can read the PSTSUP counter the
 * handler stores. Each result is read synchronously with toBlocking().single() and checked through
 * its passed flag and its ordered error list.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate.error_handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.error_handler.model.Error;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.error_handler.model.FieldCode;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.error_handler.model.SpecialCaseDataTypes;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.error_handler.model.SpecialCaseTypes;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.error_handler.model.ValidationResult;
import pch.apps.pchsweeps.mvp.model.app_load.RegistrationError;
import pch.apps.pchsweeps.mvp.model.authentication.AddressWrapper;
import pch.apps.pchsweeps.mvp.model.authentication.ErrorResponse;
import pch.apps.pchsweeps.mvp.model.authentication.ValidationError;
import pch.apps.pchsweeps.mvp.model.authentication.ValidationResponse;
import pch.apps.pchsweeps.mvp.model.authentication.ValidationResponses;
import pch.apps.pchsweeps.persistence.authentication.RegistrationDAO;

/** The registration form's errors: the server's refusals and its field validation. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserRegistrationErrorHandlerServiceImplTest {
    /**
     * Starts at 2; an array so the proxy's lambda can change it.
     */
    private final int[] pstsupCounter = {2};
    // Keeps only the PSTSUP counter, which is all the handler reads or writes.
    private final RegistrationDAO dao = (RegistrationDAO) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[]{RegistrationDAO.class}, (proxy, method, args) -> method.getName().equals("getPSTSUPCounter")
                    ? Single.just(pstsupCounter[0]) : Completable.fromAction(() -> pstsupCounter[0] = (Integer) args[0]));
    private final UserRegistrationErrorHandlerServiceImpl service = new UserRegistrationErrorHandlerServiceImpl(dao);

    private ValidationResult refusal(String pstsup, String pstip, String code) {
        return service.validateError(new ValidationError(pstsup, pstip, code)).toBlocking().single();
    }

    @Test
    public void serverRefusalsKeepTheirPriority() {
        // A PSTIP of "IP" with code 1221 wins over the PSTSUP value: the error is IP_BLOCK_PSTIP
        // and the counter stays at 2.
        ValidationResult blocked = refusal("REF9", "IP", "1221");
        assertFalse(blocked.getPassedValidation());
        assertEquals(SpecialCaseTypes.IP_BLOCK_PSTIP, blocked.getErrorList().get(0).getSpecialCase());
        assertEquals(2, pstsupCounter[0]);

        // With only a PSTSUP reference, the error asks for email verification and carries the
        // reference as special-case data, and the counter goes from 2 to 3.
        Error verify = refusal("REF9", null, null).getErrorList().get(0);
        assertEquals(SpecialCaseTypes.EMAIL_VALIDATION_PSTSUP, verify.getSpecialCase());
        assertEquals("REF9", verify.getSpecialCaseData().get(SpecialCaseDataTypes.REF_CODE_EMAIL_VERIFICATION_PSTSUP));
        assertEquals(3, pstsupCounter[0]);

        // An empty PSTIP with code 1221 maps to INVALID_AUTH_TICKET; code 1222 with nothing else
        // maps to UNSUPPORTED_ERROR.
        assertEquals(SpecialCaseTypes.INVALID_AUTH_TICKET, refusal(null, "", "1221").getErrorList().get(0).getSpecialCase());
        assertEquals(SpecialCaseTypes.UNSUPPORTED_ERROR, refusal(null, null, "1222").getErrorList().get(0).getSpecialCase());
    }

    @Test
    public void fieldErrorsTakeTheConfiguredMessage() {
        // The field response has code 81, one 301 error and the field ids 20, 22 and 77.
        ValidationResponse fields = new ValidationResponse(new ErrorResponse(81, null, 0),
                new ErrorResponse[]{new ErrorResponse(301, "server text", 0)}, new Integer[]{20, 22, 77});
        ValidationResult result = service.validateResponses(
                new ValidationResponses(false, fields, null, null, null, null),
                Collections.singletonMap(301, new RegistrationError("Use another email", null)), false, false)
                .toBlocking().single();

        assertFalse(result.getPassedValidation());
        List<Error> errors = result.getErrorList();
        // Two errors result, EMAIL first and PASSWORD second, and the second carries the message
        // configured for code 301 instead of the server's text.
        assertEquals(2, errors.size());
        assertEquals(FieldCode.EMAIL, errors.get(0).getFieldCode());
        assertEquals(FieldCode.PASSWORD, errors.get(1).getFieldCode());
        assertEquals("Use another email", errors.get(1).getErrorMessage());

        // Code 82 passes with one error listed, no field ids and an empty message map.
        ValidationResponse ok = new ValidationResponse(new ErrorResponse(82, null, 0), new ErrorResponse[]{new ErrorResponse(301, "x", 12)}, null);
        assertTrue(service.validateResponses(new ValidationResponses(false, ok, null, null, null, null),
                Collections.emptyMap(), false, false).toBlocking().single().getPassedValidation());
    }

    @Test
    public void addressSuggestionFlagsTheWholeAddressOnlyWhenAsked() {
        // Field results pass with code 82 and an empty array, while the address result has code 84
        // and a 400 error, with one suggested address.
        ValidationResponse fieldsOk = new ValidationResponse(new ErrorResponse(82, null, 0), new ErrorResponse[0], null);
        ValidationResponse address = new ValidationResponse(new ErrorResponse(84, null, 0),
                new ErrorResponse[]{new ErrorResponse(400, "Did you mean", 16)}, null);
        AddressWrapper suggestion = new AddressWrapper(new AddressWrapper.Address("1 Main St", "Apt 2", "Springfield", "NY", "11111"));
        ValidationResponses responses = new ValidationResponses(false, fieldsOk, address, null, new AddressWrapper[]{suggestion}, null);

        // With the third argument true, the first error is CITY and carries the suggested address,
        // followed by ADDRESS_1, ADDRESS_2, STATE and ZIP_CODE.
        List<Error> errors = service.validateResponses(responses, Collections.emptyMap(), true, false).toBlocking().single().getErrorList();
        assertEquals(FieldCode.CITY, errors.get(0).getFieldCode());
        assertEquals("1 Main St", errors.get(0).getAddressSuggestions().get(0).getAddress());
        assertEquals(Arrays.asList(FieldCode.ADDRESS_1, FieldCode.ADDRESS_2, FieldCode.STATE, FieldCode.ZIP_CODE),
                Arrays.asList(errors.get(1).getFieldCode(), errors.get(2).getFieldCode(), errors.get(3).getFieldCode(), errors.get(4).getFieldCode()));

        // With that argument false, the same responses pass validation.
        assertTrue(service.validateResponses(responses, Collections.emptyMap(), false, false).toBlocking().single().getPassedValidation());
    }
}
