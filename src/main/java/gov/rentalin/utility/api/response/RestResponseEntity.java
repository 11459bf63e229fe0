/*
 * Annotates methods with an HTTP status and success message for their response, defaulting to 200
 * OK and Constants.SuccessMessage; runtime retention keeps it readable by reflection.
 */
package gov.rentalin.utility.api.response;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.http.HttpStatus;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RestResponseEntity {
    HttpStatus httpStatus() default HttpStatus.OK;
    String successMessage() default Constants.SuccessMessage;
}
