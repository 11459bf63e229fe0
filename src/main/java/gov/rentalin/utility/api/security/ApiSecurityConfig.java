/*
 * Configures the application as an OAuth2 resource server accepting JWTs from several issuers.
 * configure first builds one authentication manager per configured issuer into a shared map, then
 * installs a resolver that picks a manager by each token's issuer. Each manager turns a
 * configurable claim into granted authorities, and method-level pre/post authorization checks are
 * enabled.
 */
package gov.rentalin.utility.api.security;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.convert.converter.Converter;
import org.springframework.security.authentication.AbstractAuthenticationToken;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.config.annotation.method.configuration.EnableGlobalMethodSecurity;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configuration.EnableWebSecurity;
import org.springframework.security.config.annotation.web.configuration.WebSecurityConfigurerAdapter;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.oauth2.jwt.Jwt;
import org.springframework.security.oauth2.jwt.JwtDecoders;
import org.springframework.security.oauth2.server.resource.authentication.JwtAuthenticationConverter;
import org.springframework.security.oauth2.server.resource.authentication.JwtAuthenticationProvider;
import org.springframework.security.oauth2.server.resource.authentication.JwtIssuerAuthenticationManagerResolver;

@Configuration
@RequiredArgsConstructor
@EnableWebSecurity
@EnableGlobalMethodSecurity(prePostEnabled = true)
public class ApiSecurityConfig extends WebSecurityConfigurerAdapter {
    private final SecurityConfiguration securityConfiguration;

    /**
     * Filled in configure and read through get on each request, so later entries are seen, and an
     * unlisted issuer looks up null.
     */
    Map<String, AuthenticationManager> authenticationManagers = new HashMap<>();
    // Prepare a mapping between trusted issuers and their corresponding JwtDecoder
    JwtIssuerAuthenticationManagerResolver authenticationManagerResolver =
            new JwtIssuerAuthenticationManagerResolver(authenticationManagers::get);


    @Override
    protected void configure(HttpSecurity http) throws Exception {
        securityConfiguration.getIssuers().stream().forEach(issuer -> {
            addManager(authenticationManagers, issuer);
        });

        http
                .authorizeRequests(authorize -> authorize
                        .antMatchers(securityConfiguration.getUnauthorizedRequests()).permitAll()
                        .anyRequest().authenticated()
                )
                .oauth2ResourceServer(oauth2ResourceServer -> oauth2ResourceServer
                        // Build a resolver that knows how to look up every trusted JwtDecoder
                        .authenticationManagerResolver(authenticationManagerResolver));
    }

    public void addManager(Map<String, AuthenticationManager> authenticationManagers, String issuer) {
        // fromOidcIssuerLocation fetches the issuer's OpenID discovery metadata when called, so
        // each issuer must be reachable while security is configured.
        JwtAuthenticationProvider authenticationProvider =
                new JwtAuthenticationProvider(JwtDecoders.fromOidcIssuerLocation(issuer));
        authenticationProvider.setJwtAuthenticationConverter(getJwtAuthenticationConverter());
        // A repeated issuer replaces its earlier entry, leaving one manager.
        authenticationManagers.put(issuer,
                authenticationProvider::authenticate);

    }

    private Converter<Jwt, AbstractAuthenticationToken> getJwtAuthenticationConverter() {
        JwtAuthenticationConverter conv = new JwtAuthenticationConverter();
        // Setting this converter replaces the default scope-to-SCOPE_ mapping, so authorities come
        // only from the configured claim.
        conv.setJwtGrantedAuthoritiesConverter(jwt -> {
            List<String> roles = new ArrayList<>();
            // A missing claim leaves the list empty, giving an authenticated user with no
            // authorities.
            if (jwt.getClaims().get(securityConfiguration.getAuthorityClaimName()) != null) {
                roles = (List<String>) jwt.getClaims().get(securityConfiguration.getAuthorityClaimName());
            }
            // Values are used as-is: a claim of ["admin","user"] yields authorities admin and
            // user, with no prefix.
            return roles.stream().map(SimpleGrantedAuthority::new).collect(Collectors.toList());
        });
        return conv;
    }
}
