/*
 * Holds the ad server settings chosen for one session: primary and secondary ad servers, their
 * rewarded counterparts, a placement id for each, and three fail-over-to-interstitial flags.
 * Instances come only from the nested Builder, either filled field by field or in one call to set,
 * which copies every value from an Action. set picks the A-suffixed or the plain getters of that
 * Action depending on the alpha flag. build then snapshots the builder's current values into a new
 * AdConfiguration.
 */
package pch.apps.pchsweeps.mvp.model.app_load;

import timber.log.Timber;

public class AdConfiguration {

    /**
     * Any server or placement id the builder never received is null here; nothing substitutes a
     * default.
     */
    public String primaryAdserver;
    public String secondaryAdserver;
    public String rewardedPrimaryAdserver;
    public String rewardedSecondaryAdserver;
    public String primaryAdserverPlacementId;
    public String secondaryAdserverPlacementId;
    public String rewardedPrimaryAdserverPlacementId;
    public String rewardedSecondaryAdserverPlacementId;
    /**
     * Boxed Boolean keeps null for a value the Action did not supply, so a caller that unboxes one
     * of these flags into a boolean gets a NullPointerException on null.
     */
    public Boolean failOverToInterstitialIfNoCache;
    public Boolean failOverToInterstitialIfOverDeclineLimit;
    public Boolean failOverToInterstitialIfOverPlayLimitExceeded;

    /**
     * Each getter returns its field as copied by the constructor, including null.
     */
    public String getPrimaryAdserver() {
        return primaryAdserver;
    }

    public String getSecondaryAdserver() {
        return secondaryAdserver;
    }

    public String getRewardedPrimaryAdserver() {
        return rewardedPrimaryAdserver;
    }

    public String getRewardedSecondaryAdserver() {
        return rewardedSecondaryAdserver;
    }

    public String getPrimaryAdserverPlacementId() {
        return primaryAdserverPlacementId;
    }

    public String getSecondaryAdserverPlacementId() {
        return secondaryAdserverPlacementId;
    }

    public String getRewardedPrimaryAdserverPlacementId() {
        return rewardedPrimaryAdserverPlacementId;
    }

    public String getRewardedSecondaryAdserverPlacementId() {
        return rewardedSecondaryAdserverPlacementId;
    }

    public Boolean getFailOverToInterstitialIfNoCache() {
        return failOverToInterstitialIfNoCache;
    }

    public Boolean getFailOverToInterstitialIfOverDeclineLimit() {
        return failOverToInterstitialIfOverDeclineLimit;
    }

    public Boolean getFailOverToInterstitialIfOverPlayLimitExceeded() {
        return failOverToInterstitialIfOverPlayLimitExceeded;
    }


    /**
     * Private, so build is the only way to create one; it copies all eleven builder fields, so
     * later changes to the builder do not reach this instance.
     */
    private AdConfiguration(Builder builder) {
        primaryAdserver = builder.primaryAdserver;
        secondaryAdserver = builder.secondaryAdserver;
        primaryAdserverPlacementId = builder.primaryAdserverPlacementId;
        secondaryAdserverPlacementId = builder.secondaryAdserverPlacementId;
        failOverToInterstitialIfNoCache = builder.failOverToInterstitialIfNoCache;
        failOverToInterstitialIfOverDeclineLimit = builder.failOverToInterstitialIfOverDeclineLimit;
        failOverToInterstitialIfOverPlayLimitExceeded = builder.failOverToInterstitialIfOverPlayLimitExceeded;
        rewardedPrimaryAdserver = builder.rewardedPrimaryAdserver;
        rewardedPrimaryAdserverPlacementId = builder.rewardedPrimaryAdserverPlacementId;
        rewardedSecondaryAdserver = builder.rewardedSecondaryAdserver;
        rewardedSecondaryAdserverPlacementId = builder.rewardedSecondaryAdserverPlacementId;
    }

    /**
     * Mutable collector for the eleven settings; every setter returns the same builder so calls
     * chain, and any field left unset reaches the configuration as null.
     */
    public static final class Builder {
        public String primaryAdserver;
        public String secondaryAdserver;
        public String primaryAdserverPlacementId;
        public String secondaryAdserverPlacementId;
        public String rewardedPrimaryAdserver;
        public String rewardedSecondaryAdserver;
        public String rewardedPrimaryAdserverPlacementId;
        public String rewardedSecondaryAdserverPlacementId;
        public Boolean failOverToInterstitialIfNoCache;
        public Boolean failOverToInterstitialIfOverDeclineLimit;
        public Boolean failOverToInterstitialIfOverPlayLimitExceeded;

        public Builder() {
        }

        public Builder primaryAdserver(String primaryAdserver) {
            this.primaryAdserver = primaryAdserver;
            return this;
        }

        public Builder secondaryAdserver(String secondaryAdserver) {
            this.secondaryAdserver = secondaryAdserver;
            return this;
        }

        public Builder rewardedPrimaryAdserver(String rewardedPrimaryAdserver){
            this.rewardedPrimaryAdserver = rewardedPrimaryAdserver;
            return this;
        }

        public Builder rewardedSecondaryAdserver(String rewardedSecondaryAdserver){
            this.rewardedSecondaryAdserver = rewardedSecondaryAdserver;
            return this;
        }

        public Builder primaryAdserverPlacementId(String placementId) {
            this.primaryAdserverPlacementId = placementId;
            return this;
        }

        /**
         * Fills rewardedPrimaryAdserverPlacementId despite the lowercase id in the method name;
         * set calls it under this exact name.
         */
        public Builder rewardedPrimaryAdserverPlacementid(String placementId) {
            this.rewardedPrimaryAdserverPlacementId = placementId;
            return this;
        }

        public Builder secondaryAdserverPlacementId(String placementId) {
            this.secondaryAdserverPlacementId = placementId;
            return this;
        }

        public Builder rewardedSecondaryAdserverPlacementId(String placementId) {
            this.rewardedSecondaryAdserverPlacementId = placementId;
            return this;
        }

        public Builder failOverToInterstitialIfNoCache(Boolean value) {
            this.failOverToInterstitialIfNoCache = value;
            return this;
        }

        public Builder failOverToInterstitialIfOverDeclineLimit(Boolean value) {
            this.failOverToInterstitialIfOverDeclineLimit = value;
            return this;
        }

        public Builder failOverToInterstitialIfOverPlayLimitExceeded(Boolean value) {
            this.failOverToInterstitialIfOverPlayLimitExceeded = value;
            return this;
        }

        /**
         * Copies all eleven settings from action in one chain, overwriting anything set earlier,
         * including with null where the Action getter returns null.
         */
        public Builder set(Action action, boolean alpha) {
            // The alpha flag is logged before the null check, so a call with a null action is
            // still logged.
            Timber.tag("A/B Testing").d("Loading Alpha version " + alpha);
            // A null action leaves every builder field untouched, so earlier setter calls survive.
            if (action == null) {
                return this;
            }
            // Example: with alpha true, primaryAdserver takes getPrimaryAdserverA and the
            // play-limit flag takes getFailOverToInterstitialIfPlayLimitExceededA; with alpha
            // false, the same slots take the getters without the A suffix.
            if (alpha) {
                primaryAdserver(action.getPrimaryAdserverA())
                        .primaryAdserverPlacementId(action.getPrimaryAdserverPlacementIdA())
                        .secondaryAdserver(action.getSecondaryAdserverA())
                        .secondaryAdserverPlacementId(action.getSecondaryAdserverPlacementIdA())
                        .failOverToInterstitialIfNoCache(action.getFailOverToInterstitialIfNoCacheA())
                        .failOverToInterstitialIfOverDeclineLimit(action.getFailOverToInterstitialIfOverDeclineLimitA())
                        .failOverToInterstitialIfOverPlayLimitExceeded(action.getFailOverToInterstitialIfPlayLimitExceededA())
                        .rewardedPrimaryAdserver(action.getRewardedPrimaryAdserverA())
                        .rewardedPrimaryAdserverPlacementid(action.getRewardedPrimaryAdserverPlacementIdA())
                        .rewardedSecondaryAdserver(action.getRewardedSecondaryAdserverA())
                        .rewardedSecondaryAdserverPlacementId(action.getRewardedSecondaryAdserverPlacementIdA());
            } else {
                // Same eleven targets as the alpha branch, read from the unsuffixed Action
                // getters.
                primaryAdserver(action.getPrimaryAdserver())
                        .primaryAdserverPlacementId(action.getPrimaryAdserverPlacementId())
                        .secondaryAdserver(action.getSecondaryAdserver())
                        .secondaryAdserverPlacementId(action.getSecondaryAdserverPlacementId())
                        .failOverToInterstitialIfNoCache(action.getFailOverToInterstitialIfNoCache())
                        .failOverToInterstitialIfOverDeclineLimit(action.getFailOverToInterstitialIfOverDeclineLimit())
                        .failOverToInterstitialIfOverPlayLimitExceeded(action.getFailOverToInterstitialIfPlayLimitExceeded())
                        .rewardedPrimaryAdserver(action.getRewardedPrimaryAdserver())
                        .rewardedPrimaryAdserverPlacementid(action.getRewardedPrimaryAdserverPlacementId())
                        .rewardedSecondaryAdserver(action.getRewardedSecondaryAdserver())
                        .rewardedSecondaryAdserverPlacementId(action.getRewardedSecondaryAdserverPlacementId());
            }
            return this;
        }

        /**
         * Each call creates a fresh configuration from the builder's current values, so one
         * builder can produce several configurations.
         */
        public AdConfiguration build() {
            return new AdConfiguration(this);
        }
    }

}
