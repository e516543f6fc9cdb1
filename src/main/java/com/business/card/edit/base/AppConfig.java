/*
 * Holds static switches that the card editors read before saving.
 */
package com.business.card.edit.base;

/**
 * App-wide switches of the card editors.
 */
public final class AppConfig {
    /** Whether a card may be saved; nothing turns it off yet. */
    public static boolean saveAllowed = true;

    private AppConfig() {
    }
}
