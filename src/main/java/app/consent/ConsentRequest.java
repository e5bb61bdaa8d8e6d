/*
 * Describes one consent update request. The Builder collects an under-age tag, an optional debug
 * identifier and optional ConsentParams, and build() hands itself to the ConsentRequest
 * constructor. That constructor copies the three values out through the Builder's static accessors
 * into final fields, while the Builder stays mutable and can build further requests.
 */
package app.consent;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

/**
 * A request to update the consent information.
 */
public class ConsentRequest {

  private final boolean tagForUnderAge;
  private final ConsentParams consentParams;
  private final String debugIdentifier;

  ConsentRequest(Builder builder, ConsentRequestAccess unused) {
    this.tagForUnderAge = Builder.tagForUnderAgeOf(builder);
    this.debugIdentifier = Builder.debugIdOf(builder);
    this.consentParams = Builder.consentParamsOf(builder);
  }

  /**
   * Returns the consent parameters.
   */
  @RecentlyNullable
  public ConsentParams getConsentParams() {
    return consentParams;
  }

  /**
   * Returns whether the request is tagged for users under age.
   */
  public boolean isTagForUnderAge() {
    return tagForUnderAge;
  }

  /**
   * Returns the debug identifier.
   */
  @RecentlyNullable
  public final String getDebugIdentifier() {
    return debugIdentifier;
  }

  /**
   * Builder of a {@link ConsentRequest}.
   */
  public static final class Builder {

    /**
     * Unset values stay at Java defaults: false here, and null for debugId and consentParams,
     * which is why their getters are marked nullable.
     */
    private boolean tagForUnderAge;
    private String debugId;
    private ConsentParams consentParams;

    static ConsentParams consentParamsOf(Builder builder) {
      return builder.consentParams;
    }

    static String debugIdOf(Builder builder) {
      return builder.debugId;
    }

    static boolean tagForUnderAgeOf(Builder builder) {
      return builder.tagForUnderAge;
    }

    @RecentlyNonNull
    public ConsentRequest build() {
      // Each call makes a new request from the builder's current values, so later setter calls do
      // not affect requests already built.
      return new ConsentRequest(this, null);
    }

    @RecentlyNonNull
    public Builder setTagForUnderAge(boolean tagForUnderAge) {
      this.tagForUnderAge = tagForUnderAge;
      return this;
    }

    @RecentlyNonNull
    public Builder setDebugIdentifier(@RecentlyNullable String debugId) {
      this.debugId = debugId;
      return this;
    }

    @RecentlyNonNull
    public Builder setConsentParams(@RecentlyNullable ConsentParams consentParams) {
      this.consentParams = consentParams;
      return this;
    }
  }
}
