/*
 * No instance of this type can be created outside it, so the only value that can be passed for it
 * is null.
 */
package app.consent;

/**
 * Type of the unread last argument of the {@link ConsentRequest} constructor.
 */
final class ConsentRequestAccess {

  private ConsentRequestAccess() {
  }
}
