package com.teldalio.moazen.scopes;

import java.lang.annotation.Retention;

import javax.inject.Scope;

import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * Scope of bindings that live as long as one Activity component.
 */
@Scope
@Retention(RUNTIME)
public @interface ForActivity {
}
