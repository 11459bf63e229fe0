/*
 * Boots a Spring application that scans the whole gov.rentalin package tree and serves three GET
 * endpoints, each wrapping one string in a StringMessage: the resolved request locale, the
 * caller's authorities, or a generated code.
 */
package gov.rentalin.example;

import java.util.Locale;

import gov.rentalin.utility.api.utility.CodeGeneration;
import gov.rentalin.utility.module.StringMessage;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.security.core.Authentication;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Example app: does an app's part (scans gov.rentalin) and shows the locale, security and code jobs.
 */
@SpringBootApplication(scanBasePackages = "gov.rentalin")
@RestController
public class ExampleApplication {
    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }

    @GetMapping("/public/locale")
    public StringMessage locale(Locale locale) {
        // The Locale argument is resolved from the request, so an Accept-Language of fr-CA comes
        // back as the tag fr-CA.
        return new StringMessage(locale.toLanguageTag());
    }

    @GetMapping("/authorities")
    public StringMessage authorities(Authentication authentication) {
        return new StringMessage(authentication.getAuthorities().toString());
    }

    @GetMapping("/admin")
    @PreAuthorize("hasAuthority('admin')")
    public StringMessage admin() {
        // Only runs once the admin authority check passes; the code is APP followed by twenty
        // digits, the first fourteen a yyyyMMddHHmmss time.
        return new StringMessage(CodeGeneration.soapMessageSeq());
    }
}
