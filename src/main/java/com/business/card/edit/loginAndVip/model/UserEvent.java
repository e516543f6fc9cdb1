/*
 * Empty marker type with no fields; its class alone carries the meaning.
 */
package com.business.card.edit.loginAndVip.model;

public final class UserEvent {
}
