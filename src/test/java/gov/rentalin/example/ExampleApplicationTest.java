/*
 * Runs the full context against two mock OAuth2 servers and uses MockMvc to check that tokens from
 * either configured issuer are accepted, that any other token gets 401, and that the roles claim
 * alone decides authorities. Both servers start inside the property callback because their issuer
 * URLs must exist before the context reads them, and they stay up until the after-all hook.
 */
package gov.rentalin.example;

import static org.hamcrest.Matchers.matchesPattern;
import static org.springframework.http.HttpHeaders.AUTHORIZATION;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.util.List;
import java.util.Map;

import no.nav.security.mock.oauth2.MockOAuth2Server;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
class ExampleApplicationTest {
    static final MockOAuth2Server FIRST = new MockOAuth2Server();
    static final MockOAuth2Server SECOND = new MockOAuth2Server();

    @Autowired
    MockMvc mvc;

    @DynamicPropertySource
    static void issuers(DynamicPropertyRegistry registry) {
        FIRST.start();
        SECOND.start();
        // Each issuer URL ends in the issuer id rentalin, and this id must match the one used when
        // minting tokens.
        registry.add("spring.security.oauth2.issuers[0]", () -> FIRST.issuerUrl("rentalin").toString());
        registry.add("spring.security.oauth2.issuers[1]", () -> SECOND.issuerUrl("rentalin").toString());
    }

    @AfterAll
    static void stopIssuers() {
        FIRST.shutdown();
        SECOND.shutdown();
    }

    static String bearer(MockOAuth2Server server, String issuerId, Map<String, Object> claims) {
        // Mints a signed JWT with subject alice, audience api and the given claims; issuerId picks
        // which issuer the token names.
        return "Bearer " + server.issueToken(issuerId, "alice", "api", claims).serialize();
    }

    @Test
    void publicPathNeedsNoTokenAndAnswersTheAcceptLanguageLocale() throws Exception {
        mvc.perform(get("/public/locale").header("Accept-Language", "fr-CA"))
                .andExpect(status().isOk())
                .andExpect(content().json("{\"_message\":\"fr-CA\"}"));
    }

    @Test
    void missingMalformedAndUntrustedIssuerTokensGet401() throws Exception {
        mvc.perform(get("/authorities")).andExpect(status().isUnauthorized());
        mvc.perform(get("/authorities").header(AUTHORIZATION, "Bearer not-a-jwt"))
                .andExpect(status().isUnauthorized());
        // The right server but the issuer id other, so the token's issuer matches neither
        // configured URL and is refused despite the admin role.
        mvc.perform(get("/authorities").header(AUTHORIZATION, bearer(FIRST, "other", Map.of("roles", List.of("admin")))))
                .andExpect(status().isUnauthorized());
    }

    @Test
    void bothIssuersAreTrustedAndTheRolesClaimGivesTheAuthorities() throws Exception {
        mvc.perform(get("/admin").header(AUTHORIZATION, bearer(FIRST, "rentalin", Map.of("roles", List.of("admin")))))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$._message").value(matchesPattern("APP\\d{20}")));
        // The second server is trusted too, so this is 403, not 401: the user role lacks the admin
        // authority.
        mvc.perform(get("/admin").header(AUTHORIZATION, bearer(SECOND, "rentalin", Map.of("roles", List.of("user")))))
                .andExpect(status().isForbidden());
        // A valid token with no roles claim still authenticates but has no authorities, shown as
        // [] and forbidden on /admin.
        String noRoles = bearer(SECOND, "rentalin", Map.of());
        mvc.perform(get("/authorities").header(AUTHORIZATION, noRoles))
                .andExpect(status().isOk())
                .andExpect(content().json("{\"_message\":\"[]\"}"));
        mvc.perform(get("/admin").header(AUTHORIZATION, noRoles)).andExpect(status().isForbidden());
    }
}
