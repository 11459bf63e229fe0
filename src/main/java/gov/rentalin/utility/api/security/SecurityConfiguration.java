/*
 * Binds spring.security.oauth2 properties (issuers, open request patterns, authority claim name)
 * that ApiSecurityConfig reads through Lombok-generated getters.
 */
package gov.rentalin.utility.api.security;

import java.util.List;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Component
@ConfigurationProperties("spring.security.oauth2")
@Data
public class SecurityConfiguration {
    private List<String> issuers;
    private String[] unauthorizedRequests;
    private String authorityClaimName;
}
