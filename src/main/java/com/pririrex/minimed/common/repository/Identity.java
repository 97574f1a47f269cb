/*
 * Marks a declaration with a required uuid string; RUNTIME retention keeps it readable through
 * reflection.
 */
package com.pririrex.minimed.common.repository;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Identifies the entity.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Identity {
    String uuid();
}
