/*
 * Holds profig values as public fields with plain accessors, and nothing checks their ranges or
 * how they combine. Two accessor pairs map to fields with other names: getRetryCount and
 * setRetryCount use boundedElementCount, and getEndTime and setEndTime use transitionId. The
 * no-argument constructor goes through the ProfigBase byte constructor.
 */
package io.presage.common.profig.store;

public final class ProfigSettings extends ProfigBase {
    
    public int boundedElementCount;

    public long timeout;

    /**
     * Defaults to -1, not 0, until setStatus or a direct write changes it.
     */
    public int status = -1;

    public boolean ready;

    /**
     * Defaults to true, unlike the other boolean fields, which start false.
     */
    public boolean active = true;

    public long startTime;

    public long transitionId;
    public long deadline;

    public boolean consentGiven;

    public boolean trackingAllowed;

    /**
     * Only setPersonalized touches this field among the accessors; nothing here reads it except
     * through the public field.
     */
    public boolean personalized;

    public boolean limitedAdTracking;

    public long refreshInterval;

    public ProfigSettings() {
        super((byte) 0);
    }

    public final boolean isConsentGiven() {
        return this.consentGiven;
    }

    public final void setConsentGiven(boolean consentGiven) {
        this.consentGiven = consentGiven;
    }

    public final boolean isTrackingAllowed() {
        return this.trackingAllowed;
    }

    public final void setTrackingAllowed(boolean trackingAllowed) {
        this.trackingAllowed = trackingAllowed;
    }

    public final void setPersonalized(boolean personalized) {
        this.personalized = personalized;
    }

    public final boolean isLimitedAdTracking() {
        return this.limitedAdTracking;
    }

    public final void setLimitedAdTracking(boolean limitedAdTracking) {
        this.limitedAdTracking = limitedAdTracking;
    }

    public final long getRefreshInterval() {
        return this.refreshInterval;
    }

    public final void setRefreshInterval(long refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    /**
     * The retry count is the public boundedElementCount field, so a write through either the
     * setter or the field changes what the other sees.
     */
    public final int getRetryCount() {
        return this.boundedElementCount;
    }

    public final void setRetryCount(int retryCount) {
        this.boundedElementCount = retryCount;
    }

    public final long getTimeout() {
        return this.timeout;
    }

    public final void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public final int getStatus() {
        return this.status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final boolean isReady() {
        return this.ready;
    }

    public final void setReady(boolean ready) {
        this.ready = ready;
    }

    public final boolean isActive() {
        return this.active;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * The end time is stored in transitionId, so setEndTime and a direct write to transitionId
     * overwrite each other.
     */
    public final long getEndTime() {
        return this.transitionId;
    }

    public final void setEndTime(long endTime) {
        this.transitionId = endTime;
    }

    public final long getDeadline() {
        return this.deadline;
    }

    public final void setDeadline(long deadline) {
        this.deadline = deadline;
    }
}
