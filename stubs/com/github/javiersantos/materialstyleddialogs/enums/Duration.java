/*
 * Stand-in for the styled dialog library's animation speed, which no registry serves.
 */
package com.github.javiersantos.materialstyleddialogs.enums;

public enum Duration {
    /**
     * Only FAST exists here; the library has more speeds.
     */
    FAST
}
